package com.lorlanex.android.account.response;

import com.lorlanex.android.account.entity.ThirdAddInfoBean;

/** The account service's reply with the user's profile. */
public class UserInfoBeanResponse extends UserBaseRes {

    public UserInfoBean data;

    /** The profile: the chat app's nickname and avatar shown beside the binding. */
    public static class UserInfoBean {
        public long uid;
        public String nickName;
        public String city;
        public String profile;
        public ThirdAddInfoBean thirdAddInfo;
    }
}
