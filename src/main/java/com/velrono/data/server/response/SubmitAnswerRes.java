/*
 * Holds the answer details of a submit response and derives one identifier from them.
 */
package com.velrono.data.server.response;

import android.text.TextUtils;

import com.velrono.data.server.entity.AnswerDetail;
import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

public class SubmitAnswerRes extends BaseRes {

    public List<AnswerDetail> data;

    /**
     * data 多个结果对象， 取第一个 userHomeworkIdStr 非空的
     */
    public String getUserAnswerIdString() {
        if (data != null && data.size() > 0) {
            for (AnswerDetail answerDetail : data) {
                if (answerDetail != null && !TextUtils.isEmpty(answerDetail.userHomeworkIdStr)) {
                    return answerDetail.userHomeworkIdStr;
                }
            }
        }
        // Returns an empty string, never null, when data is null or empty, or when every entry is
        // null or has an empty userHomeworkIdStr, so callers need only an emptiness check.
        return "";
    }
}
