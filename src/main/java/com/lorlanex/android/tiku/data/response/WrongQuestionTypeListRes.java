package com.lorlanex.android.tiku.data.response;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** The user's wrong questions of a category by question type. */
public class WrongQuestionTypeListRes extends BaseRes {
    public List<DataBean> data;

    public static class DataBean {
        public int typeCode;
        public String typeName;
        public int total;
        public List<Long> questionIds;
    }
}
