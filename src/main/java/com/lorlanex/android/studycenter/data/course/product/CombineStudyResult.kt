/*
 * Holds one lesson's study progress, homework and pre-class answer state, and extends
 * ReadOverStatusInfo so it also carries review status. Per-video playback progress sits in a
 * nested list, looked up by video resource id.
 */
package com.lorlanex.android.studycenter.data.course.product

import androidx.annotation.Keep
import com.velrono.data.server.cspro.v7.readover.ReadOverStatusInfo

@Keep
data class CombineStudyResult(
        var didHomework: Boolean,
        var homeworkStatus: Int,
        var duration: Long,
        var finishPercent: Float,
        var isFinished: Boolean,
        var latestStudyLogId: Long,
        var latestStudyTime: Long?,
        var lessonId: Long,
        var lessonType: Int,
        var studyLength: Long,
        var studyStatus: Int?,
        var totalQuestionCount: Int,
        var preClassPaperLatestAnswerId: Long,
        var playbackResourceStudyStatus: List<PlaybackResourceStudyStatus>?,
        var preClassHomeworkAnswerId: String? = null,
        var preClassPaperAnswerId: String? = null,
        var preClassAnswerStatus: Int? = null
) : ReadOverStatusInfo() {


    // 仅在已批改或批改中时返回自身
    fun getAiReviewInfo(): ReadOverStatusInfo? {
        return if (isReviewedStatus || isUnderReviewStatus) this else null
    }

    /**
     * Returns the first entry whose videoResId matches. It returns null when the list is null or
     * nothing matches; for example, entries for ids 5 and 7 with videoId 9 give null.
     */
    fun getPlaybackResourceStudyStatusByVideoId(videoId: Long): PlaybackResourceStudyStatus? {
        return playbackResourceStudyStatus?.find {
            it.videoResId == videoId
        }
    }


    /**
     * Per-video progress record keyed by videoResId, mirroring the lesson-level study fields.
     */
    @Keep
    data class PlaybackResourceStudyStatus(
            val videoResId: Long,
            val studyStatus: Int?,
            val finishPercent: Float,
            val studyLength: Long
    )

}
