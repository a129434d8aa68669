/*
 * Holds one question's entry on the answer card and the methods that mark each of its topics. Gson
 * reads and writes it with snake_case keys. setAnswerRight gives a topic its full score, parsed
 * from topicScore. setAnswerWrong gives it 0. setAnswerFewer clears the score, so isFinish stays
 * false until setManualScore fills it in. Every setter ignores an index outside topicList, and
 * getTotalScore sums only the scores set so far.
 */
package com.lorlanex.android.tiku.estimatescore.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One question of the answer card that an estimate hands in: for each of its topics whether the
 * user marks it right, wrong or partly right, and the score the user gives it.
 */
public class EstimateSubmitInfo {

    /**
     * STATUS_NONE equals the int default of TopicInfo.status, so a topic whose status was never
     * set counts as unmarked.
     */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_RIGHT = 1;
    public static final int STATUS_WRONG = 2;
    public static final int STATUS_FEWER = 3;
    public static final int STATUS_MANUAL = 4;

    @SerializedName("question_id")
    public long questionId;
    public int qtype;
    @SerializedName("order")
    public int position;
    @SerializedName("topic_list")
    public List<TopicInfo> topicList = new ArrayList<>();

    public EstimateSubmitInfo(long questionId, int qtype, int position) {
        this.questionId = questionId;
        this.qtype = qtype;
        this.position = position;
    }

    public int getTopListSize() {
        return topicList.size();
    }

    public TopicInfo getTopic(int index) {
        // An index outside the list returns null instead of throwing, and each setter below relies
        // on this to ignore that index.
        return index >= 0 && index < topicList.size() ? topicList.get(index) : null;
    }

    public int getTopicQType(int index) {
        TopicInfo topic = getTopic(index);
        // Falls back to the question's own qtype when the index has no topic.
        return topic != null ? topic.qtype : qtype;
    }

    public void setAnswerRight(int index) {
        // A null or unparsable topicScore gives 0.0. For example, "2.5" gives 2.5.
        setStatus(index, STATUS_RIGHT, getTopic(index) != null ? getTopic(index).getTopicScoreAfterParse() : null);
    }

    public void setAnswerWrong(int index) {
        setStatus(index, STATUS_WRONG, 0.0);
    }

    /** Partly right: the score is given afterwards through setManualScore. */
    public void setAnswerFewer(int index) {
        setStatus(index, STATUS_FEWER, null);
    }

    public void setManualScore(int index, Double score) {
        TopicInfo topic = getTopic(index);
        if (topic != null) {
            // A topic marked partly right keeps STATUS_FEWER, so the card still shows it half
            // right. Any other status becomes STATUS_MANUAL. A null score leaves the topic
            // unfinished.
            setStatus(index, topic.status == STATUS_FEWER ? STATUS_FEWER : STATUS_MANUAL, score);
        }
    }

    private void setStatus(int index, int status, Double score) {
        TopicInfo topic = getTopic(index);
        if (topic != null) {
            topic.status = status;
            topic.estimateScore = score;
        }
    }

    /** Every topic marked and scored. */
    public boolean isFinish() {
        for (TopicInfo topic : topicList) {
            // A marked topic with a null score, as after setAnswerFewer, still counts as
            // unfinished. An empty topicList returns true.
            if (topic.status == STATUS_NONE || topic.estimateScore == null) {
                return false;
            }
        }
        return true;
    }

    public double getTotalScore() {
        double total = 0;
        for (TopicInfo topic : topicList) {
            // Unscored topics add nothing. For example, scores 2.0, null and 1.5 total 3.5.
            if (topic.estimateScore != null) {
                total += topic.estimateScore;
            }
        }
        return total;
    }

    public static class TopicInfo {
        @SerializedName("topic_id")
        public long topicId;
        public int qtype;
        @SerializedName("topic_score")
        public String topicScore;
        public int status;
        @SerializedName("estimate_score")
        public Double estimateScore;

        public TopicInfo(long topicId, int qtype, String topicScore) {
            this.topicId = topicId;
            this.qtype = qtype;
            this.topicScore = topicScore;
        }

        /** The topic's full score; 0 when the paper gives none. */
        public double getTopicScoreAfterParse() {
            try {
                return topicScore == null ? 0 : Double.parseDouble(topicScore);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
