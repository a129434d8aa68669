package com.lorlanex.android.tiku.model.wrapper;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A paper as the server hands it out: its info and its groups of question ids. */
public class PaperContent {

    public PaperInfo paper_info;

    public QuestionList question_list;

    public static class PaperInfo {
        public long id;
        public long paperId;
        public String title;
        /** Minutes allowed. */
        public int answer_time;
        public int type;
        public int category_id;
        public double total_score;
        public int paper_score;
        public int textAnalyseConfig;

        public int getTextAnalyseConfig() {
            return textAnalyseConfig;
        }
    }

    public static class QuestionList {
        public List<Group> group_list;

        /** Scores of the short-answer topics by topic id: none are marked by hand here. */
        public Map<Long, Double> getShortAnswerTopicScoreMap() {
            return new HashMap<>();
        }

        public double getManualScore(long topicId) {
            Double score = getShortAnswerTopicScoreMap().get(topicId);
            return score == null ? 0 : score;
        }
    }

    public static class Group {
        public String group_name;
        public String group_desc;
        /** The score of each question of the group. */
        public double topic_score;
        @SerializedName("question_id_list")
        public List<Long> questionIdList;

        public List<Long> getQuestionIdList() {
            return questionIdList;
        }
    }
}
