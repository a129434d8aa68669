package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

public class SignServicesEntranceInfoRes extends BaseRes {
    private SignServicesEntranceInfo data;

    public SignServicesEntranceInfo getData() {
        return data;
    }

    /** Whether the goods has a signing service and where it opens. */
    public static class SignServicesEntranceInfo {
        public int showEntrance;
        public String url;
    }
}
