package com.lorlanex.android.distribution.data.response;

import com.lorlanex.android.platform.server.BaseRes;

/** The user's ambassador record; no data when the user is not one. */
public class DistributionAmbassadorRes extends BaseRes {

    public AmbassadorBean data;

    public AmbassadorBean getData() {
        return data;
    }

    public static class AmbassadorBean {
        /** Above 0 once registered. */
        public int role;
        public String uid;

        public int getRole() {
            return role;
        }

        public String getUid() {
            return uid;
        }
    }
}
