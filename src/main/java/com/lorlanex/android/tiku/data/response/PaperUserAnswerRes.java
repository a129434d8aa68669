/*
 * Response whose data field holds one PaperUserAnswer, beside what BaseRes supplies.
 */
package com.lorlanex.android.tiku.data.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.model.PaperUserAnswer;

public class PaperUserAnswerRes extends BaseRes {
    public PaperUserAnswer data;
}
