/*
 * Wraps an answer record and reads its id and paper title with a null check on data.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.PaperQuestionAnswerDetailList;

/** The user's answers to a paper (the answer record). */
public class PaperQuestionAnswerDetailListRes extends BaseRes {
    public PaperQuestionAnswerDetailList data;

    public long getUserAnswerId() {
        return data == null ? 0 : data.userAnswerId;
    }

    public String getUserAnswerIdStr() {
        // Returns null, not the string "0", when data is missing; a userAnswerId of 123 gives
        // "123".
        return data == null ? null : String.valueOf(data.userAnswerId);
    }

    public String getPaperTitle() {
        return data == null ? null : data.paperTitle;
    }
}
