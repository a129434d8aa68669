/*
 * Server reply to a homework submission; data carries the saved record.
 */
package com.lorlanex.android.tiku.model.wrapper;

import com.lorlanex.android.platform.server.BaseRes;

public class SubmitHomeworkRes extends BaseRes {
    public SubmitHomework data;
}
