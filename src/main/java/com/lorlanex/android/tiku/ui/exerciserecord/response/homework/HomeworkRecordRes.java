/*
 * The server's answer carrying one page of exercise records.
 */
package com.lorlanex.android.tiku.ui.exerciserecord.response.homework;

import com.lorlanex.android.platform.server.BaseRes;

public class HomeworkRecordRes extends BaseRes {
    public HomeworkRecordDataBean data;
}
