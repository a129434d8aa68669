/*
 * Server reply whose data tells whether an exercise finished its chapter, and names the next
 * chapter and section.
 */
package com.lorlanex.android.tiku.ui.report.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.ui.report.response.entity.CheckChapterAllDoneBean;

public class CheckChapterAllDoneRes extends BaseRes {
    public CheckChapterAllDoneBean data;
}
