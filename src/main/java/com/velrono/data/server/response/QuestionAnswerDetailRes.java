package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.QuestionAnswerDetail;

import java.util.HashMap;

/** The user's last answers, by topic id. */
public class QuestionAnswerDetailRes extends BaseRes {
    public HashMap<String, QuestionAnswerDetail> data;
}
