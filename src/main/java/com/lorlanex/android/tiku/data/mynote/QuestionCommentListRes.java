package com.lorlanex.android.tiku.data.mynote;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.model.QuestionComment;

import java.util.List;

/** A page of the comments (notes) on a question. */
public class QuestionCommentListRes extends BaseRes {
    public DataBean data;

    public static class DataBean {
        public List<QuestionComment> dataList;
    }
}
