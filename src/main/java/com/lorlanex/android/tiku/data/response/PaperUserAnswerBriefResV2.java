package com.lorlanex.android.tiku.data.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.model.PaperUserAnswerBrief;

/** One handed-in answer record of a paper, by its id. */
public class PaperUserAnswerBriefResV2 extends BaseRes {
    public PaperUserAnswerBrief data;
}
