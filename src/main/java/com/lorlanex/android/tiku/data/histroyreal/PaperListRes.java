package com.lorlanex.android.tiku.data.histroyreal;

import com.google.gson.annotations.SerializedName;
import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

public class PaperListRes extends BaseRes {

    public List<Paper> data;

    /** A paper of a question box: its name and how many questions it holds. */
    public static class Paper {
        public long id;
        public String title;
        @SerializedName("question_num")
        public int questionNum;
    }
}
