/*
 * Adapts one course lesson, pairing a lesson detail with an optional study result, to the product
 * interfaces for recorded, live, paper and material lessons. Most getters read a nested field of
 * the lesson or study result and return 0, -1, an empty string or null when any link is missing.
 * lesson.type picks the kind: 0 is recorded and 1 is live. A few methods write state back:
 * progress and homework completion change the study result, while homework-record flags are kept
 * only on this object. Playback detection first scans childNodeListForLive, which callers fill,
 * then falls back to the lesson's playback resource list.
 */
package com.lorlanex.android.studycenter.data.course.product

import androidx.annotation.Keep

import com.velrono.data.server.cspro.v7.readover.ReadOverStatusInfo
import com.velrono.data.server.entity.AIContentAgent
import com.velrono.data.server.studycenter.preclass.PreClassExerciseInfo
import com.lorlanex.android.studycenter.model.product.IProductLive
import com.lorlanex.android.studycenter.model.product.IProductLivePlayback
import com.lorlanex.android.studycenter.model.product.IProductLiveRoom
import com.lorlanex.android.studycenter.model.product.IProductMaterial
import com.lorlanex.android.studycenter.model.product.IProductPaper
import com.lorlanex.android.studycenter.model.product.IProductRecord

@Keep
class CombineLessonInfo(val lesson: CombineLessonDetail? = null, val studyResult: CombineStudyResult? = null) :
    IProductRecord, IProductLive, IProductPaper, IProductMaterial {
    var aiContentAgentDtoList: List<AIContentAgent>? = null
    override var courseVideoIndex: Int = -1
    /**
     * Star-projected list filled from outside; getFirstPlayBack picks IProductLivePlayback items
     * out of it and passes over elements of other types.
     */
    override var childNodeListForLive: MutableList<*>? = null
    override fun isProductLiveType(): Boolean {
        return lesson?.type == 1
    }

    override fun isProductRecordType(): Boolean {
        return lesson?.type == 0
    }

    override fun getAiReviewInfo(): ReadOverStatusInfo? {
        return this.studyResult?.aiReviewInfo
    }

    override fun getHqLessonIdForLesson(): Long {
        return lesson?.id ?: 0
    }

    /**
     * Returns exercise info only when pre-class info exists with a positive exercise id and a
     * known type. Type 2 also needs a non-empty homework question id list, type 1 needs nothing
     * more, and any other type yields null. For example, id 5 with type 2 and an empty list gives
     * null.
     */
    override fun getCSProPreClassExerciseInfo(): PreClassExerciseInfo? {
        val info = lesson?.preClassInfo ?: return null
        if (info.preClassExerciseId <= 0) {
            return null
        }
        when (info.preClassExerciseType) {
            2 -> {
                if (info.preClassHomeworkQuestionIdList.isNullOrEmpty()) {
                    return null
                }
            }

            1 -> {}
            else -> return null
        }
        // The video id and lesson id fall back to 0, and the lesson id is passed as an Int. Both
        // answer ids stay null when there is no study result.
        return PreClassExerciseInfo(
            lesson?.videoInfo?.id ?: 0,
            lesson?.id?.toInt() ?: 0,
            info.preClassExerciseType,
            info.preClassExerciseId,
            info.preClassHomeworkQuestionIdList,
            studyResult?.preClassHomeworkAnswerId,
            studyResult?.preClassPaperAnswerId,
        )
    }

    /**
     * Returns the first playback element in list order, or null when the list is null, empty or
     * holds none.
     */
    fun getFirstPlayBack(): IProductLivePlayback? {
        val list = childNodeListForLive
        if (!list.isNullOrEmpty()) {
            for (baseLiveData in list) {
                if (baseLiveData is IProductLivePlayback) {
                    return baseLiveData
                }
            }
        }
        return null
    }

    override fun hasPlayBackListForLive(): Boolean {
        // Locally filled child nodes come first; the lesson's playbackResList is consulted only
        // when none of them is a playback.
        return if (getFirstPlayBack() != null) true else lesson?.liveInfo?.playbackResList?.isNotEmpty() == true
    }

    override fun isMockPaper(): Boolean {
        return lesson?.isMockPaper ?: false
    }

    override fun isNotUpdateForRecord(): Boolean {
        // Not yet published: expected publish time still ahead and no video resource attached
        val expectPublishTime = lesson?.expectPublishTime
        // For example, an expected time one hour ahead with video id 0 gives true; once a video id
        // is set the result is false whatever the time.
        return expectPublishTime != null && expectPublishTime > System.currentTimeMillis() && getResourceIdForRecord() == 0L
    }

    override fun getEnableStatusForRecord(): Int {
        return 1
    }

    override fun getResourceIdForRecord(): Long {
        return lesson?.videoInfo?.id ?: 0
    }

    override fun getFileResourceSizeForMaterial(): Long {
        return lesson?.materialFileInfo?.size ?: 0
    }

    override fun getFileResourceUrlForMaterial(): String {
        return lesson?.materialFileInfo?.url ?: ""
    }

    override fun getFileResourceNameForMaterial(): String {
        return lesson?.materialFileInfo?.name ?: ""
    }

    override fun getFileResourceIdForMaterial(): Long {
        return lesson?.materialFileInfo?.id ?: 0
    }

    /**
     * Type 0 takes the video's material file URL and type 1 takes the live info's, either of which
     * may be null; any other or missing type gives an empty string.
     */
    override fun getDraftDownloadUrlForLesson(): String? {
        return when (lesson?.type) {
            0 -> {
                lesson?.videoInfo?.materialFile?.url
            }

            1 -> {
                lesson?.liveInfo?.materialFile?.url
            }

            else -> {
                ""
            }
        }
    }

    override fun getStartTimeForLive(): Long {
        return lesson?.liveInfo?.startTime ?: 0
    }

    override fun getEndTimeForLive(): Long {
        return lesson?.liveInfo?.endTime ?: 0
    }

    override fun getLiveRoom(): IProductLiveRoom {
        return IProductLiveRoom(
            lesson?.liveInfo?.name ?: "",
            lesson?.liveInfo?.lessonId ?: 0L,
            0L,
            0L,
            lesson?.liveInfo?.roomId ?: 0L
        )
    }

    /**
     * The key joins the live id, the lesson id and the lesson name: live 7, lesson 42 and name
     * "Intro" give "live_key7_42_Intro", so renaming a lesson changes the key.
     */
    override fun getLocalLiveRemindKey(liveId: Long): String {
        return "live_key${liveId}_${getHqLessonIdForLesson()}_${getNameForLesson()}"
    }

    override fun getNameForLesson(): String {
        return lesson?.name ?: ""
    }

    override fun getPaperNameForLesson(): String {
        return lesson?.paperInfo?.name ?: ""
    }

    override fun getFinishRateForLesson(): Int {
        return studyResult?.finishPercent?.toInt() ?: 0
    }

    override fun getPaperQuestionCountForLesson(): Int {
        return lesson?.paperInfo?.total ?: 0
    }

    override fun getPaperIdForLesson(): Long {
        return lesson?.paperInfo?.id ?: 0
    }

    /**
     * Gives -1 when there is no study result; isFinishLessonForLesson treats status 1 as finished.
     */
    override fun getStudyProgressForLesson(): Int {
        return studyResult?.studyStatus ?: -1
    }

    override fun getDurationForRecord(): Long {
        return lesson?.videoInfo?.duration ?: 0
    }

    override fun getQuestionIdListForLesson(): List<Long>? {
        return lesson?.lessonHomework?.questionIdList
    }

    override fun getCustomHomeworkStatusForLesson(): Int {
        return studyResult?.homeworkStatus ?: 0
    }

    override fun getExamEndTimeForPaper(): Long {
        return lesson?.examEndTime ?: 0
    }

    override fun getExamStartTimeForPaper(): Long {
        return lesson?.examStartTime ?: 0
    }

    override fun hasOrdinaryHomeworkForLesson(): Boolean {
        return lesson?.lessonHomework?.hasOrdinaryHomework() ?: false
    }

    override fun hasCustomHomeworkForLesson(): Boolean {
        return lesson?.lessonHomework?.hasCustomHomework() ?: false
    }

    override fun getDeadLineForLesson(): Long {
        return lesson?.lessonHomework?.deadline ?: 0
    }

    override fun getHomeworkIdForLesson(): Long {
        return lesson?.homeworkId ?: 0
    }

    override fun getExpectPublishTimeForRecord(): Long? {
        return lesson?.expectPublishTime
    }

    override fun getHomeworkProgressForLesson(): Int {
        return 0
    }

    /**
     * Falls back to an empty string, so a missing HTML resource returns "" rather than null.
     */
    override fun getHtmlDraftNameForLesson(): String? {
        return lesson?.htmlFileResourceDto?.htmlResourceName ?: ""
    }

    override fun getHtmlDraftUrlForLesson(): String? {
        return lesson?.htmlFileResourceDto?.htmlResourceUrl ?: ""
    }

    override fun getHtmlDraftResourceId(): Long {
        return lesson?.htmlFileResourceDto?.htmlResourceId ?: 0
    }

    /**
     * Does nothing when studyResult is null; otherwise it changes the shared result object, which
     * other holders of it will also see.
     */
    override fun updateProgressForLesson(progress: Int) {
        studyResult?.studyStatus = progress
    }

    /**
     * These flags exist only on this object: they start false, only upDateHomeworkRecord sets
     * them, and the isHas...Record methods read them back.
     */
    var hasCustomHomeworkRecordLocal: Boolean = false
    var hasHomeworkRecordLocal: Boolean = false

    // Homework status 1 or 2 both count as done
    override val isHasDoneCustomHomeworkForLesson: Boolean
        get() = (studyResult?.homeworkStatus == 1 || studyResult?.homeworkStatus == 2)
    override val isHasDoneHomeworkForLesson: Boolean
        get() = (studyResult?.homeworkStatus == 1 || studyResult?.homeworkStatus == 2)

    override fun isFinishLessonForLesson(): Boolean {
        return studyResult?.studyStatus == 1
    }

    /**
     * Can only mark homework finished, by setting status 1. isFinish false leaves the status
     * unchanged, and nothing happens without a study result.
     */
    override fun upDateHomeworkFinish(isCustom: Boolean, isFinish: Boolean) {
        studyResult?.let { it ->
            val homeworkStatus = it.homeworkStatus
            if (isFinish) {
                //需要设置为完成状态
                it.homeworkStatus = 1
            }
        }
    }

    /**
     * isCustom chooses which flag is written; hasNewRecord is stored as given, so passing false
     * clears the flag.
     */
    override fun upDateHomeworkRecord(isCustom: Boolean, hasNewRecord: Boolean) {
        if (isCustom) {
            //更新课后作业
            hasCustomHomeworkRecordLocal = hasNewRecord
        } else {
            hasHomeworkRecordLocal = hasNewRecord
        }
    }

    override fun isHasHomeworkRecordForLesson(): Boolean {
        return hasHomeworkRecordLocal
    }

    override fun isHasCustomHomeworkRecordForLesson(): Boolean {
        return hasCustomHomeworkRecordLocal
    }
}
