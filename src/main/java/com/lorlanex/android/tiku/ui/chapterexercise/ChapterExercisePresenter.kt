/*
 * Resets a chapter's practice records through JApi and then asks the view to refresh its records.
 * Every view call checks isActive first, so a detached view is never touched. The subscription is
 * added to compositeSubscription so the base presenter can hold it together with its others.
 */
package com.lorlanex.android.tiku.ui.chapterexercise

import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.JApi
import errors.ServerException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ChapterExercisePresenter<V : ChapterExerciseRecordContract.RecordView>(
    private val jApi: JApi
): BasePresenter<V>(), ChapterExerciseRecordContract.RecordPresenter<V> {

    override fun deleteRecords(boxId: Int, passport: String, chapterId: Long) {
        compositeSubscription.add(jApi.resetChapterPractice(boxId, passport, chapterId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    // The subscribeOn below this moves doOnSubscribe onto the main thread, so
                    // showLoading runs there. The network request itself runs on the io scheduler
                    // set above.
                    if (isActive) {
                        mvpView.showLoading()
                    }
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (isActive) {
                        mvpView.hideLoading()
                        // The response counts as success only if the call succeeded and its data
                        // reports success; otherwise the response message is wrapped in a
                        // ServerException.
                        if (it.isSuccessful && it.data.isSuccess) {
                            mvpView.refreshRecords()
                        } else {
                            mvpView.onError(ServerException(it.message))
                        }
                    }
                },
                    {
                        if (isActive) {
                            mvpView.hideLoading()
                            mvpView.onError(it)
                        }
                    }
                )

        )
    }
}
