package com.velrono.data.server.studycenter.response;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

public class SCQuestionSetHomeworkRes extends BaseRes {

    public List<HomeworkProd> data;

    /** A question set of the category with the number of the user's questions in it. */
    public static class HomeworkProd {
        public long productId;
        public String productName;
        public int questionNum;
    }
}
