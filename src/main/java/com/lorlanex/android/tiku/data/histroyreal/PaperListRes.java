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

    /** The name of a paper type, as the report titles name them. */
    public static String getPaperTypeString(int type) {
        switch (type) {
            case 2: return "历年真题";
            case 3: return "真题模考";
            case 4: return "万人模考";
            case 8: return "月月考";
            case 9: return "入学测评";
            case 10: return "周周测";
            case 11: return "考前预测";
            default: return "试卷";
        }
    }

    /** Papers whose record keeps a score (past and simulated papers, mock, monthly, weekly and forecast exams). */
    public static boolean isSupportSaveRecord(int type) {
        return type == 2 || type == 3 || type == 4 || type == 8 || type == 10 || type == 11;
    }

    /** Papers whose report shows the advice that came with the record (past and simulated papers). */
    public static boolean isTypeSupportPaperAdvice(int type) {
        return type == 2 || type == 3;
    }
}
