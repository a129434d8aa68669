package com.lorlanex.android.account.entity;

import java.io.Serializable;
import java.util.List;

/** The third-party accounts bound to a user. */
public class ThirdUserInfoArrayBean implements Serializable {

    public List<ThirdUserInfoBean> userInfoArr;

    /** One bound account: its source (8 the chat app's union id), open id and service name. */
    public static class ThirdUserInfoBean implements Serializable {
        public long uid;
        public String openId;
        public int source;
        public String srvName;
    }
}
