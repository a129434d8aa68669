/*
 * Response carrying a list of Question objects in its public data field, on top of BaseRes.
 */
package com.lorlanex.android.tiku.data.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.model.Question;

import java.util.List;

public class QuestionListRes extends BaseRes {
    public List<Question> data;
}
