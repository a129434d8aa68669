/*
 * Pairs a stored exercise record with its estimate-paper record so that both are saved and removed
 * together. save() writes the estimate record's toString() into recordJson, persists it through
 * the DAO and posts ESTIMATE_PAPER_SAVE on the default EventBus. delete() removes the row only
 * when it has a positive id, but posts ESTIMATE_PAPER_DELETE in every case.
 */
package com.lorlanex.android.tiku.estimatescore.record

import events.AnnounceReadEvent
import com.lorlanex.android.tiku.storage.ChapterOrPaperExerciseRecordDao
import com.lorlanex.android.tiku.storage.bean.ChapterOrPaperExerciseRecord
import de.greenrobot.event.EventBus

class EstimatePaperRecordHolder(
    private val chapterOrPaperExerciseRecord: ChapterOrPaperExerciseRecord,
    private val estimatePaperRecord: EstimatePaperRecord
) {

    fun getChapterOrPaperExerciseRecord() = chapterOrPaperExerciseRecord

    fun getEstimatePaperRecord() = estimatePaperRecord

    fun updateProgress(progress: Int) {
        estimatePaperRecord.updateProgress(progress)
    }

    fun save() {
        // This must run before the DAO save, or the stored JSON would miss progress set through
        // updateProgress.
        chapterOrPaperExerciseRecord.recordJson = estimatePaperRecord.toString()
        ChapterOrPaperExerciseRecordDao.getInstance().save(chapterOrPaperExerciseRecord)
        EventBus.getDefault().post(
            AnnounceReadEvent(
                AnnounceReadEvent.EventType.ESTIMATE_PAPER_SAVE
            )
        )
    }

    fun delete() {
        if (chapterOrPaperExerciseRecord.safeId() > 0) {
            // 如果id > 0 说明数据库中已有该记录，删除本地记录
            ChapterOrPaperExerciseRecordDao.getInstance().delete(chapterOrPaperExerciseRecord)
        }
        EventBus.getDefault().post(
            AnnounceReadEvent(
                AnnounceReadEvent.EventType.ESTIMATE_PAPER_DELETE
            )
        )
    }

}
