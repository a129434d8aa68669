package com.velrono.data.server.renvinix.response;

import com.lorlanex.android.platform.server.BaseRes;

public class CrmSaleCodeRes extends BaseRes {

    public Data data;

    /** The sale code found for the asked resource; addFlag 1 when the user has added it already. */
    public static class Data {
        public int addFlag;
    }
}
