/*
 * Drives a paged list of question comments, plus actions to add a comment and to like or unlike
 * one. getData requests a page with query type 2. On a full refresh it also runs a type 1 query,
 * whose items are kept in selfComments. handleCallBackWithDataList merges the two so those items
 * lead the refreshed list and are filtered out of later pages. addComment2 and thumbUpComment2 go
 * through ApiFactory's JApi, not the constructor's, and call the view only while isActive is true.
 */
package com.lorlanex.android.tiku.ui.dayexercise.presenter

import session.UserSession
import com.velrono.data.server.response.BooleanRes
import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.MvpListPresenter
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.data.mynote.ThumbUpRes
import com.lorlanex.android.tiku.model.QuestionComment
import errors.ServerException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

open class DayExerciseNotePresenterV2 @JvmOverloads constructor(
    private val jApi: JApi,
    private val questionId: Long,
    private val pageSize: Int = 4,
    private val startIndex: Int = 0
) : MvpListPresenter<QuestionComment, CommentContract.View2<QuestionComment>>(),
    CommentContract.Presenter<QuestionComment> {

    /**
     * Replaced only by a non-empty type 1 result, so a refresh that returns none keeps the
     * previous list. While it is empty, the filters in handleCallBackWithDataList pass every item
     * through.
     */
    private var selfComments: List<QuestionComment> = listOf()

    override fun addComment2(passport: String, relationId: Int, classId: Long, content: String) {
        // The first subscribeOn puts the request on the io scheduler. The later
        // subscribeOn(mainThread) makes doOnSubscribe, and so showLoading, run on the main thread,
        // and results are observed there too.
        compositeSubscription.add(
            ApiFactory.getInstance().jApi.addComment(passport, relationId, classId, content, null, null, 1)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { showLoadingAction() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<BooleanRes>() {
                    override fun onError(e: Throwable) {
                        if (isActive) {
                            mvpView.hideLoading()
                            mvpView.showAddCommentError(e)
                        }
                    }

                    override fun onNext(postResultRes: BooleanRes) {
                        if (isActive) {
                            mvpView.hideLoading()
                            // A reply that arrives but is not successful is wrapped in a
                            // ServerException with its message, so it shares the error callback
                            // with network failures.
                            if (postResultRes.isSuccessful) {
                                mvpView.onCommentAdded(content)
                            } else {
                                mvpView.showAddCommentError(ServerException(postResultRes.message))
                            }
                        }
                    }

                    override fun onComplete() {

                    }
                })
        )
    }

    override fun thumbUpComment2(passport: String, commentId: Long, isCancel: Boolean) {
        compositeSubscription.add(ApiFactory.getInstance().jApi.thumbUpComment(
            passport,
            commentId,
            if (isCancel) 0 else 1
        ).subscribeOn(Schedulers.io())
            .doOnSubscribe { }
            .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ThumbUpRes>() {
                override fun onError(e: Throwable) {
                    if (isActive) {
                        mvpView.showThumbUpError(e)
                    }
                }

                override fun onNext(thumbUpRes: ThumbUpRes) {
                    if (isActive) {
                        // There are three outcomes. Success with data and status 0 reports
                        // success. Any other data status reports data.msg. An unsuccessful reply
                        // or null data reports the response message.
                        if (thumbUpRes.isSuccessful && thumbUpRes.data != null) {
                            if (thumbUpRes.data.status == 0) {
                                mvpView.onThumbUpSuccess(
                                    commentId,
                                    thumbUpRes.data,
                                    isCancel
                                )
                            } else {
                                mvpView.showThumbUpError(ServerException(thumbUpRes.data.msg))
                            }
                        } else {
                            mvpView.showThumbUpError(ServerException(thumbUpRes.message))
                        }
                    }
                }

                override fun onComplete() {

                }
            })
        )
    }

    override fun getData(isRefresh: Boolean, isRefreshAll: Boolean) {
        val passport = UserSession.getInstance().getPassport()
        // A full refresh also reloads the type 1 comments. Otherwise only the next type 2 page is
        // requested.
        if (isRefreshAll) {
            val queryTeachersNoteEvaluation = jApi.queryComment(
                passport,
                questionId,
                2,
                pageSize,
                from,
                rowsCount,
                startIndex
            )
            // Uses the fixed arguments 0 and 50 instead of from and rowsCount. A failure here
            // becomes an empty list so the zip still emits, while a failure of the type 2 query
            // reaches mvpView.onError.
            val queryMyNote = jApi.queryComment(passport, questionId, 1, pageSize, 0, 50, startIndex)
                .map { t -> t.data }.onErrorResumeNext(Observable.just(ArrayList<QuestionComment>()))
            subscribeNextOnly(Observable.zip(
                queryMyNote,
                queryTeachersNoteEvaluation
            ) { responseMyNote, responseTeacherEvaluation ->
                Pair(
                    responseTeacherEvaluation,
                    responseMyNote
                )
            }, compositeSubscription, mvpView, { (teacherEvaluationRes, myNotes) ->
                if (myNotes.size > 0) selfComments = myNotes
                handleCallBackWithDataList(teacherEvaluationRes.data, isRefreshAll)
            }, { err -> mvpView.onError(isRefreshAll, err) })
        } else {
            val queryTeachersNoteEvaluation = jApi.queryComment(
                passport,
                questionId,
                2,
                pageSize,
                from,
                rowsCount,
                startIndex
            )
            subscribeNextOnly(queryTeachersNoteEvaluation, compositeSubscription, mvpView, {
                handleCallBackWithDataList(
                    it.data,
                    isRefreshAll
                )
            }, { err -> mvpView.onError(isRefreshAll, err) })
        }
    }

    /**
     * The raw page is appended to dataList before any filtering, so dataList can hold items the
     * view never received.
     */
    override fun handleCallBackWithDataList(dataList: List<QuestionComment>?, isRefresh: Boolean) {
        if (dataList != null && dataList.size > 0) {
            this.dataList.addAll(dataList)
            if (mvpView != null) {
                // A page shorter than onePageCount marks the last page. For example, if
                // onePageCount were 10, a page of 7 gives true.
                val isLastPage = dataList.size < onePageCount
                if (isRefresh) {
                    // own comments go first; later duplicates of them are dropped
                    val result = dataList.toMutableList()
                    // Example: selfComments [A, B] and page [C, A, D] give [A, B, C, A, D]. The
                    // filter keeps indices 0 and 1 and drops the later A, so the view gets [A, B,
                    // C, D]. Matching uses QuestionComment's equality.
                    result.addAll(0, selfComments)
                    mvpView.onRefreshListData(result.filterIndexed { index, questionComment ->
                        index < selfComments.size || !selfComments.contains(questionComment)
                    }, isLastPage)
                } else {
                    // Items already shown at the top through selfComments are removed from later
                    // pages.
                    mvpView.onGetMoreListData(
                        dataList.filter { questionComment ->
                            !selfComments.contains(
                                questionComment
                            )
                        } as MutableList<QuestionComment>?,
                        isLastPage
                    )
                }
            }
        } else {
            if (mvpView != null) {
                // With nothing new, the view gets onNoMoreData if items were collected before, and
                // onNoData if none ever were.
                if (this.dataList.size > 0) {
                    mvpView.onNoMoreData()
                } else {
                    mvpView.onNoData()
                }
            }
        }
    }

    private fun showLoadingAction() {
        if (isActive) {
            mvpView.showLoading()
        }
    }


}
