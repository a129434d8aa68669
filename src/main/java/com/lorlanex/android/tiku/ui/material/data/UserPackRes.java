package com.lorlanex.android.tiku.ui.material.data;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** The material packages the user has claimed. */
public class UserPackRes extends BaseRes {

    public List<DataBean> data;

    public static class DataBean {
        /** The package id that its detail page takes as "pid". */
        public long id;
        public String name;
    }
}
