package com.lorlanex.android.tiku.model;

/**
 * The whole site's figures for one topic: how often it was answered, the right rate as shown
 * ("88%"), and the option most often chosen wrongly.
 */
public class UserQuestionAnswerStatistics {

    public int answer_amount;
    public String right_answer_percent;
    private String errorProneChoose;

    public int getAnswerNum() {
        return answer_amount;
    }

    public String getRightRate() {
        return right_answer_percent;
    }

    public String getErrorProneChoose() {
        return errorProneChoose;
    }

    public void setErrorProneChoose(String errorProneChoose) {
        this.errorProneChoose = errorProneChoose;
    }
}
