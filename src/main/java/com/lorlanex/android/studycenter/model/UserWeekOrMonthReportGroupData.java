/*
 * Gson-mapped summary of a user's weekly or monthly study report: ranks, totals, a list of per-day
 * statistics and the state of report generation. Only the daily list and the state have setters;
 * every other value is set only by deserialization.
 */
package com.lorlanex.android.studycenter.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import androidx.annotation.Nullable;

/**
 * Not final, so CSProV7WeekReportInfo can add fields to the same report.
 */
@Keep
public class UserWeekOrMonthReportGroupData {

    @SerializedName("answerQuestionAboveRank")
    private int answerQuestionAboveRank;

    @SerializedName("dailyReportStatDTOList")
    @Nullable
    private List<DailyReportStatModel> dailyReportStatDTOList;

    @SerializedName("learnLengthAboveRank")
    private int learnLengthAboveRank;

    /**
     * 0：未学习 1：报告生成中
     */
    @SerializedName("reportGenState")
    private int reportGenState;

    @SerializedName("totalAnswerQuestionCount")
    private int totalAnswerQuestionCount;

    @SerializedName("totalDaysLearnLength")
    private int totalDaysLearnLength;

    @SerializedName("totalKnowledgeLearnNum")
    private int totalKnowledgeLearnNum;

    @SerializedName("totalKnowledgeMasterNum")
    private int totalKnowledgeMasterNum;

    @SerializedName("totalLearnDaysCount")
    private int totalLearnDaysCount;

    public final int getAnswerQuestionAboveRank() {
        return this.answerQuestionAboveRank;
    }

    @Nullable
    public final List<DailyReportStatModel> getDailyReportStatDTOList() {
        return this.dailyReportStatDTOList;
    }

    public final int getLearnLengthAboveRank() {
        return this.learnLengthAboveRank;
    }

    public final int getReportGenState() {
        return this.reportGenState;
    }

    public final int getTotalAnswerQuestionCount() {
        return this.totalAnswerQuestionCount;
    }

    public final int getTotalDaysLearnLength() {
        return this.totalDaysLearnLength;
    }

    public final int getTotalKnowledgeLearnNum() {
        return this.totalKnowledgeLearnNum;
    }

    public final int getTotalKnowledgeMasterNum() {
        return this.totalKnowledgeMasterNum;
    }

    public final int getTotalLearnDaysCount() {
        return this.totalLearnDaysCount;
    }

    /**
     * True only for state 0; any state other than 0 or 1 makes both this and isReportGenerating
     * false.
     */
    public final boolean isNotStudy() {
        return this.reportGenState == 0;
    }

    /**
     * True only for state 1, the state the field comment gives for a report still being generated.
     */
    public final boolean isReportGenerating() {
        return this.reportGenState == 1;
    }

    public final void setDailyReportStatDTOList(@Nullable List<DailyReportStatModel> dailyReportStatDTOList) {
        this.dailyReportStatDTOList = dailyReportStatDTOList;
    }

    public final void setReportGenState(int reportGenState) {
        this.reportGenState = reportGenState;
    }
}
