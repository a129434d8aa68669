/*
 * Loads estimate papers for one category and flags those with local answer records before the view
 * sees them. getData calls the API with the constructor's token and ids, runs markLocalRecords on
 * each response, and then either reports an error or hands the data to the list paging logic.
 */
package com.lorlanex.android.tiku.estimatescore.categorylist

import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.MvpListPresenter
import com.lorlanex.android.platform.mvp.MvpListView
import com.lorlanex.android.tiku.data.IRetrofitKjApi
import com.lorlanex.android.tiku.estimatescore.data.entity.EstimatePaperInfo
import com.lorlanex.android.tiku.estimatescore.data.response.EstimatePaperListRes
import com.lorlanex.android.tiku.storage.ChapterOrPaperExerciseRecordDao
import errors.ServerException
import io.reactivex.Observable
import session.UserSession

/**
 * 估分试卷列表Presenter，标记本地有作答记录的试卷
 */
class EstimatePaperListPresenter(
        private val api: IRetrofitKjApi,
        private val token: String,
        private val userId: Long,
        var esId: String,
        var esCategoryId: String,
        var categoryId: String) :
    MvpListPresenter<EstimatePaperInfo, MvpListView<EstimatePaperInfo>>() {

    /**
     * Marks papers in place and re-emits the same response, and an empty or null list skips the
     * database query.
     */
    private fun markLocalRecords(it: EstimatePaperListRes): Observable<EstimatePaperListRes> {
        val data = it.data
        if (!data.isNullOrEmpty()) {
            // The user id fills both of the first two arguments.
            val records = ChapterOrPaperExerciseRecordDao.getInstance().queryRecords(userId.toString(), userId.toString(), "1001")
            records?.forEachIndexed { _, record ->
                data.forEach estimatePaper@{ paper ->
                    if (paper.id == record.chapterIdOrPaperId.toString()) {
                        paper.isHasLocalRecord = true
                        return@estimatePaper
                    }
                }
            }
        }
        return Observable.just(it)
    }

    override fun getData(showLoading: Boolean, isRefresh: Boolean) {
        api.getPaperByEstimateCategoryId(token, esId, esCategoryId, categoryId)
                .flatMap(this::markLocalRecords)
                .subscribeNextOnly(
                        compositeSubscription,
                        mvpView,
                        {
                            // Only a failed refresh shows an error, while a failed load-more still
                            // passes its data on.
                            if (isRefresh && !it.isSuccessful) {
                                mvpView.onError(true, ServerException(it.statusCode, it.message))
                            } else {
                                handleCallBackWithDataList(it.data ?: null, isRefresh)
                            }
                        },
                        {
                            mvpView.onNoData()
                        }
                )
    }
}
