/*
 * Contract for a lesson item in a course listing, exposing its homework state, deadlines,
 * draft-paper resources and AI review info. Lives and records extend it, so a live item answers
 * all of these queries as well. Homework answers cover both ordinary and custom homework, and the
 * two update methods take a flag for each kind in one call.
 */
package com.lorlanex.android.studycenter.model.product;

import com.velrono.data.server.cspro.v7.readover.ReadOverStatusInfo;
import com.velrono.data.server.studycenter.MyCourseContract;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IProductLesson extends MyCourseContract {

    /**
     * The same 0 and 1 values are repeated in Companion, so a change must be made in both places.
     */
    int ITEM_ENABLE_FALSE = 0;

    int ITEM_ENABLE_TRUE = 1;

    /**
     * Exposes the Companion singleton, whose constructor is private.
     */
    @NonNull
    Companion COMPANION = Companion.INSTANCE;

    @Nullable
    ReadOverStatusInfo getAiReviewInfo();

    /**
     * 作业状态
     */
    int getCustomHomeworkStatusForLesson();

    /**
     * 作业截止时间
     */
    long getDeadLineForLesson();

    /**
     * 草稿纸下载地址
     */
    @Nullable
    String getDraftDownloadUrlForLesson();

    /**
     * homework id
     */
    long getHomeworkIdForLesson();

    /**
     * 作业进度
     */
    int getHomeworkProgressForLesson();

    /**
     * 草稿纸（html）名称
     */
    @Nullable
    String getHtmlDraftNameForLesson();

    /**
     * 草稿纸（html）resourceId
     */
    long getHtmlDraftResourceId();

    /**
     * 草稿纸（html）的url
     */
    @Nullable
    String getHtmlDraftUrlForLesson();

    /**
     * question id list
     */
    @Nullable
    List<Long> getQuestionIdListForLesson();

    /**
     * 是否有自定义作业
     */
    boolean hasCustomHomeworkForLesson();

    /**
     * 是否有普通作业
     */
    boolean hasOrdinaryHomeworkForLesson();

    boolean isHasCustomHomeworkRecordForLesson();

    boolean isHasDoneCustomHomeworkForLesson();

    boolean isHasDoneHomeworkForLesson();

    boolean isHasHomeworkRecordForLesson();

    /**
     * Parameter order is ordinary homework first, then custom homework; setRecord below takes its
     * flags in the same order.
     */
    void upDateHomeworkFinish(boolean homeworkFinished, boolean customHomeworkFinished);

    void upDateHomeworkRecord(boolean homeworkRecorded, boolean customHomeworkRecorded);

    public static final class Companion {
        public static final int ITEM_ENABLE_FALSE = 0;
        public static final int ITEM_ENABLE_TRUE = 1;
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
