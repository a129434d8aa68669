/*
 * Server reply on top of BaseRes. Its data field carries the answer trend detail.
 */
package com.lorlanex.android.tiku.ui.report.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.model.AnswerTrendDetail;

public class AnswerTrendDetailRes extends BaseRes {

    public AnswerTrendDetail data;
}
