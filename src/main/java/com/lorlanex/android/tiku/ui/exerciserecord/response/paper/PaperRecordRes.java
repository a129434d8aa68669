/*
 * The server's answer carrying one page of paper records.
 */
package com.lorlanex.android.tiku.ui.exerciserecord.response.paper;

import com.lorlanex.android.platform.server.BaseRes;

public class PaperRecordRes extends BaseRes {
    public PaperRecordDataBean data;
}
