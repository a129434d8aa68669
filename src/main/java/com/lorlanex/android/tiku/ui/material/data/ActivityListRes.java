/*
 * Holds a reply listing group-claim activities: data wraps a list whose entries each carry an
 * activity id, a category id and a name.
 */
package com.lorlanex.android.tiku.ui.material.data;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** The study-material activities (group claims) of an exam category. */
public class ActivityListRes extends BaseRes {

    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public int id;
            public int categoryId;
            public String name;
        }
    }
}
