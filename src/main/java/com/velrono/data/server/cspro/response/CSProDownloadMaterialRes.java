package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;

public class CSProDownloadMaterialRes extends BaseRes {

    /** The study center's materials of a download page. */
    public static class Details {
    }
}
