/*
 * Loads a chapter tree and a "last exercise" summary for the top of the chapter page, and shows
 * them in the view. loadPracticeByBox zips the tree with the summary so both appear together.
 * loadRecords refreshes only the summary. buildRecordObservable produces the summary for both: it
 * fetches the user's statistics over the network, then marks the record completed when a matching
 * local record exists. Any failure in that chain turns into an empty summary instead of an error.
 */
package com.lorlanex.android.tiku.presenter

import com.lorlanex.android.platform.kt.completeWithLoadingIndicator
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.storage.ChapterOrPaperExerciseRecordDao
import com.lorlanex.android.tiku.ui.chapterexercise.model.ChapterExerciseRecord
import com.lorlanex.android.tiku.ui.home.index.model.LastExerciseInfo
import com.lorlanex.android.tiku.ui.home.index.response.UserLastChapterExerciseRes
import com.lorlanex.android.tiku.utils.UserHelper
import com.lorlanex.android.tiku.widgets.recyclertree.TreeNode
import com.yy.android.educommon.log.Logger
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers

/**
 * 章节选题 Presenter，继承自 [ChapterListPresenter]
 */
class ChapterExercisePresenter<V : HomeContracts.ChapterView<ChapterExerciseRecord>>(
        jApi: JApi,
        private val courseId: Long
) :ChapterListPresenter<V>(jApi), HomeContracts.RecordPresenter  {

    /**
     * Holds the constructor's jApi so buildRecordObservable can call it; the superclass gets the
     * same instance.
     */
    private val api2: JApi = jApi

    /**
     * 同时加载章节树与顶部刷题记录，合并后一并展示
     */
    override fun loadPracticeByBox(token: String, userId: Long,
                          boxId: Int, productId: Int) {
        // Inherited loader; its tree list is the first input of the zip below.
        val chapterObservable = fetchChapterNodes(token, userId, boxId, productId)

        // 记录使用构造时传入的 courseId
        val chapterRecordObservable = buildRecordObservable(token, courseId, productId, userId)

        // Observable.zip pairs the n-th emission of each source, so a pair appears only once both
        // the tree and the summary have emitted.
        val zipFunc = { t1: List<TreeNode<ChapterExerciseRecord>>, t2: LastExerciseInfo ->
            Pair(t1, t2)
        }

        // The summary source never errors, so only a failing chapter source can send this chain to
        // onError.
        val chapterObservableZip = Observable.zip(chapterObservable, chapterRecordObservable, zipFunc)

        // The summary is passed to the view before the chapter tree.
        chapterObservableZip.completeWithLoadingIndicator(compositeSubscription, mvpView, { pair ->
            (mvpView as HomeContracts.HomeIndexView).showHomeIndex(pair.second)
            mvpView.showChapterTree(pair.first)
        }, { e ->
            mvpView.onError(e)
        })
    }


    // **** 章节选题顶部刷题记录数据加载
    /**
     * 获取章节选择 顶部刷题记录，
     * 从tiku获取最后一次做的练习
     */
    override fun loadRecords(passport: String, courseId: Long,
                    productId: Int, userId: Long) {
        // Uses the courseId parameter, not the constructor field. Because record errors are
        // already replaced by an empty summary, this error callback only logs failures that occur
        // after that point.
        buildRecordObservable(passport, courseId, productId, userId)
                .completeWithLoadingIndicator(compositeSubscription, mvpView, { baseRet ->
                    (mvpView as HomeContracts.HomeIndexView).showHomeIndex(baseRet)
                }, { e ->
                    Logger.e(this, "keepon refreshHeadRecord error", e)
                })
    }

    /**
     * Runs on Schedulers.io(), so the network request and the DAO lookup stay off the caller's
     * thread.
     */
    private fun buildRecordObservable(passport: String, courseId: Long, productId: Int, userId: Long): Observable<LastExerciseInfo> {
        //网络接口数据
        val chapterRecordObservable = api2.getUserExerciseStatisticByCategory(userId, courseId,productId.toLong(),passport)

        // If data or tikuLastChapterExercise is null, objId is null and the lookup key becomes the
        // text "null".
        val mapFunc: (UserLastChapterExerciseRes) -> ObservableSource<LastExerciseInfo> = {
            lastChapterRecordRes ->
            val lastRecord = LastExerciseInfo()
            val exerciseDao = ChapterOrPaperExerciseRecordDao.getInstance()
            val tikuUserId = UserHelper.getUserId().toString()
            val objId = lastChapterRecordRes.data?.tikuLastChapterExercise?.objId
            // 本地存在该练习记录则视为已完成
            if (exerciseDao.findPaperRecord(tikuUserId, "0", objId.toString()) != null) {
                // Otherwise isCompleted keeps its default value.
                lastRecord.isCompleted = true
            }
            lastRecord.index = productId
            lastRecord.lastExercise = lastChapterRecordRes.data
            Observable.just(lastRecord)
        }

        // flatMap with Observable.just works as a one-to-one map here. onErrorResumeNext turns any
        // request or mapping error into one blank summary followed by completion.
        return chapterRecordObservable.flatMap(mapFunc)
                .onErrorResumeNext { e: Throwable ->
                    Logger.warn(this@ChapterExercisePresenter, "keepon chapterRecordObservable: ", e)
                    // The blank summary has neither index nor lastExercise set.
                    Observable.just(LastExerciseInfo())
                }
                .subscribeOn(Schedulers.io())
    }

}
