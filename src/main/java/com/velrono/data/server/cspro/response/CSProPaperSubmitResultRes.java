package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;

/** A handed-in paper: the id of the user's answer record. */
public class CSProPaperSubmitResultRes extends BaseRes {
    public long data;
}
