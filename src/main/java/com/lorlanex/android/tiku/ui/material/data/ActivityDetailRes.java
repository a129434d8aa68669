package com.lorlanex.android.tiku.ui.material.data;

import com.google.gson.annotations.SerializedName;
import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** One group-claim activity with the user's own group in it (none before the user opens one). */
public class ActivityDetailRes extends BaseRes {

    public DataBean data;

    public static class DataBean {
        public ActivityInfoBean activityInfo;
        /** Null while the user has opened no group in this activity. */
        public GroupInfoBean groupInfo;

        public static class ActivityInfoBean {
            public int id;
            public long categoryId;
            public String activityName;
            /** 1: taken down. */
            @SerializedName("status")
            public int statusX;
            /** In seconds; 0 or less: no end. */
            public long activityEndTime;
            public int groupMembers;
            public int groupHour;
            public int openGroupNum;
            public List<PacksBean> packs;

            public static class PacksBean {
                public Long id;
                public String packName;
            }
        }

        public static class GroupInfoBean {
            public long id;
            /** 1: gathering members, 2: complete, 3: expired. */
            @SerializedName("status")
            public int statusX;
            /** In seconds. */
            public long endTime;
            public List<MembersBean> members;

            public static class MembersBean {
                public String headImg;
            }
        }
    }
}
