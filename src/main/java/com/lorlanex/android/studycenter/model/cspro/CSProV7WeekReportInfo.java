/*
 * Extends the week or month report with the answer accuracy, both as a float and as a preformatted
 * string, and a study motivation text. The float and the string have separate setters, so nothing
 * keeps them in step; display code should choose one.
 */
package com.lorlanex.android.studycenter.model.cspro;

import androidx.annotation.Keep;

import com.lorlanex.android.studycenter.model.UserWeekOrMonthReportGroupData;

import androidx.annotation.Nullable;

@Keep
public final class CSProV7WeekReportInfo extends UserWeekOrMonthReportGroupData {

    private float answerQuestionRightRate;

    @Nullable
    private String answerQuestionRightRateStr;

    @Nullable
    private String studyMotivation;

    public final float getAnswerQuestionRightRate() {
        return this.answerQuestionRightRate;
    }

    @Nullable
    public final String getAnswerQuestionRightRateStr() {
        return this.answerQuestionRightRateStr;
    }

    @Nullable
    public final String getStudyMotivation() {
        return this.studyMotivation;
    }

    public final void setAnswerQuestionRightRate(float answerQuestionRightRate) {
        this.answerQuestionRightRate = answerQuestionRightRate;
    }

    public final void setAnswerQuestionRightRateStr(@Nullable String answerQuestionRightRateStr) {
        this.answerQuestionRightRateStr = answerQuestionRightRateStr;
    }

    public final void setStudyMotivation(@Nullable String studyMotivation) {
        this.studyMotivation = studyMotivation;
    }
}
