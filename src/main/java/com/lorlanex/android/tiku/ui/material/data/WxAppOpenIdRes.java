package com.lorlanex.android.tiku.ui.material.data;

import com.lorlanex.android.platform.server.BaseRes;

/** The user's id in the study-materials mini program, which its other requests take as open_id. */
public class WxAppOpenIdRes extends BaseRes {

    public DataBean data;

    public static class DataBean {
        public String openid;
    }
}
