/*
 * Contract for a recorded replay of a live lesson, covering duration, completion rate, study
 * progress, ids, name and draft-paper resources. The HTML draft getters have the same signatures
 * as those in IProductLesson, so one implementing method satisfies both interfaces.
 */
package com.lorlanex.android.studycenter.model.product;

import androidx.annotation.Nullable;

public interface IProductLivePlayback extends IProductPlay {

    /**
     * 获取草稿纸下载地址
     */
    @Nullable
    String getDraftDownloadUrlForPlayback();

    /**
     * 获取播放总时长
     */
    long getDurationForPlayback();

    /**
     * 获取直播的完课率
     */
    int getFinishRateForPlayback();

    /**
     * 获取草稿纸（html）名称
     */
    @Nullable
    String getHtmlDraftNameForLesson();

    /**
     * 草稿纸（html）resourceId
     */
    long getHtmlDraftResourceId();

    /**
     * 获取草稿纸（html）的url
     */
    @Nullable
    String getHtmlDraftUrlForLesson();

    long getLessonIdForPlayback();

    @Nullable
    String getNameForPlayback();

    long getResourceIdForPlayback();

    /**
     * 获取课时看课进度
     */
    int getStudyProgressForPlayback();
}
