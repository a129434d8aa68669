package com.lorlanex.android.tiku.comment.detail.bean;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.model.QuestionComment;

/** A comment with a page of its replies (secondCommentList). */
public class CommentDetailRes extends BaseRes {

    public QuestionComment data;

    public QuestionComment getData() {
        return data;
    }
}
