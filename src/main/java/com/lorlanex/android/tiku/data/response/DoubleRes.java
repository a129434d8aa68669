package com.lorlanex.android.tiku.data.response;

import com.lorlanex.android.platform.server.BaseRes;

public class DoubleRes extends BaseRes {

    /** Null when there is nothing to compute it from. */
    public Double data;
}
