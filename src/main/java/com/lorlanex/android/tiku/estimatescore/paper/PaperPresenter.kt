/*
 * Loads an estimate paper for the view. It fetches the questions, then on the same stream reads or
 * creates the device's saved record, and delivers both as one pair. An unsuccessful or data-less
 * reply is thrown as its hqException inside map, so it reaches the error callback rather than
 * next.
 */
package com.lorlanex.android.tiku.estimatescore.paper

import com.google.gson.Gson
import com.lorlanex.android.platform.kt.subscribeSafely
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.IRetrofitKjApi
import com.lorlanex.android.tiku.estimatescore.record.EstimatePaperRecord
import com.lorlanex.android.tiku.estimatescore.record.EstimatePaperRecordHolder
import com.lorlanex.android.tiku.storage.ChapterOrPaperExerciseRecordDao
import com.lorlanex.android.tiku.storage.bean.ChapterOrPaperExerciseRecord
import com.lorlanex.android.tiku.utils.UserHelper

/**
 * 估分试卷Presenter：试卷题目，以及本机保存的估分记录（类型 1001，估分列表按它标记）
 */
class PaperPresenter(private val api: IRetrofitKjApi) : BasePresenter<EstimatePaperContract.View>(),
    EstimatePaperContract.Presenter<EstimatePaperContract.View> {

    override fun loadContent(boxId: Long, token: String, esPaperId: String) {
        api.getQuestionListByEspId(token, esPaperId)
            .map {
                if (!it.isSuccessful || it.data == null) throw it.hqException
                Pair(it.data, loadRecord(boxId, esPaperId))
            }
            .subscribeSafely(compositeSubscription, mvpView, next = {
                mvpView.onGetEstimatePaperContentSuccess(it.first, it.second)
            }, error = {
                mvpView.onGetEstimatePaperContentFailed(it)
            })
    }

    private fun loadRecord(boxId: Long, esPaperId: String): EstimatePaperRecordHolder {
        val uid = UserHelper.getUserId().toString()
        // The lookup keys are user, box, record type 1001 and paper id, all passed as text.
        val saved = ChapterOrPaperExerciseRecordDao.getInstance().getRecord(uid, boxId.toString(), RECORD_TYPE, esPaperId)
        if (saved != null) {
            // A stored row is reused, with its recordJson parsed back into the saved position and
            // answers.
            return EstimatePaperRecordHolder(saved, Gson().fromJson(saved.recordJson, EstimatePaperRecord::class.java))
        }
        // With no saved row, a new row keyed like the lookup is made, not stored here, together
        // with an empty record.
        val record = ChapterOrPaperExerciseRecord()
        record.uid = UserHelper.getUserId().toLong()
        record.boxId = boxId
        record.type = RECORD_TYPE.toInt()
        // A paper id that isn't a number becomes 0. For example, "123" gives 123 and "abc" gives
        // 0.
        record.chapterIdOrPaperId = esPaperId.toLongOrNull() ?: 0L
        return EstimatePaperRecordHolder(record, EstimatePaperRecord())
    }

    companion object {
        /**
         * Kept as text for the DAO lookup; the new row stores it converted to an int.
         */
        const val RECORD_TYPE = "1001"
    }
}
