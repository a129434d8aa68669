/*
 * Contract for an exam paper item: exam start and end times, paper id, name, question count, a
 * mock flag and AI review info. getAiReviewInfo matches the signature in IProductLesson, so one
 * method can serve both interfaces.
 */
package com.lorlanex.android.studycenter.model.product;

import com.velrono.data.server.cspro.v7.readover.ReadOverStatusInfo;
import com.velrono.data.server.studycenter.MyCourseContract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IProductPaper extends MyCourseContract {

    @Nullable
    ReadOverStatusInfo getAiReviewInfo();

    long getExamEndTimeForPaper();

    long getExamStartTimeForPaper();

    long getPaperIdForLesson();

    @NonNull
    String getPaperNameForLesson();

    /**
     * 获取试卷中的题目数量
     */
    int getPaperQuestionCountForLesson();

    boolean isMockPaper();
}
