package com.lorlanex.android.tiku.data.mynote;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.model.QuestionComment;

import java.util.List;

/** A page of the comments on a question. */
public class QuestionCommentRes extends BaseRes {

    public List<QuestionComment> data;

    public List<QuestionComment> getData() {
        return data;
    }
}
