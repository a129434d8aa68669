package com.lorlanex.android.tiku.estimatescore.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's latest estimate of a paper: the score the server computed from the handed-in
 * answer card, how many users estimated the paper, and the score by question type.
 */
public class EstimateScoreInfo {
    @SerializedName("paper_id")
    public String paperId;
    @SerializedName("paper_name")
    public String paperName;
    public String score;
    @SerializedName("esp_info")
    public EspInfo espInfo;
    @SerializedName("question_type_score_list")
    public List<QuestionTypeScore> questionTypeScoreList;

    public static class EspInfo {
        public int count;
    }

    public static class QuestionTypeScore {
        @SerializedName("type_name")
        public String typeName;
        public String score;
        @SerializedName("total_score")
        public String totalScore;
    }
}
