/*
 * Loads the comments on one question page by page for an MVP list view, and also posts new
 * comments and toggles thumb-ups. On refresh, getData zips two queryCommentV2 calls: the user's
 * own comments (type 1, first 50) and the normal page (type 2). handleQueryResult stores the own
 * list in selfComments before handleCallBackWithDataList merges it in. Load-more pages skip the
 * own-comment query and drop entries already in selfComments, so the list saved by the last
 * non-empty refresh carries over to later pages. Thumb-up and add-comment use ApiFactory's jApi
 * rather than the injected one, and reach the view only while isActive.
 */
package com.lorlanex.android.tiku.ui.dayexercise.presenter

import session.UserSession

import kotlin.jvm.JvmOverloads

import com.velrono.data.server.response.BooleanRes
import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.MvpListPresenter
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.data.mynote.QuestionCommentListRes
import com.lorlanex.android.tiku.data.mynote.ThumbUpRes
import com.lorlanex.android.tiku.model.QuestionComment

import errors.ServerException

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 * 查询[questionId]对应着笔记的Presenter，刷新时数据分两批：
 * 1、自己发的评论，排在最前
 * 2、其余评论，去掉与自己评论重复的部分
 */
open class NoteQueryPresenter @JvmOverloads constructor(
    private val jApi: JApi,
    private val questionId: Long,
    private val queryType: Int = 4,
    private val sortOrder : Int = 0) : MvpListPresenter<QuestionComment, CommentContract.View2<QuestionComment>>(),
        CommentContract.Presenter<QuestionComment> {

    //自己的所有评论
    private var selfComments: List<QuestionComment> = ArrayList()

    /**
     * Runs from doOnSubscribe in addComment2 and ignores the disposable. The loading shown here is
     * hidden again in both onNext and onError of that observer.
     */
    private fun showLoadingOnSubscribe(disposable: Disposable) {
        if (isActive) {
            mvpView!!.showLoading()
        }
    }

    private fun extractDataList(it: QuestionCommentListRes): MutableList<QuestionComment>? = it.data?.dataList

    private fun combineResults(
            selfCommentList: MutableList<QuestionComment>,
            queryCommentRes: QuestionCommentListRes): Pair<QuestionCommentListRes, List<QuestionComment>> = queryCommentRes to selfCommentList

    /**
     * Only a non-empty own list replaces selfComments. An empty or failed own-comment query
     * therefore keeps whatever the previous refresh stored.
     */
    private fun handleQueryResult(isRefresh: Boolean, result: Pair<QuestionCommentListRes, List<QuestionComment>>) {
        val dataList = result.first.data?.dataList
        if (result.second.isNotEmpty()) {
            selfComments = result.second
        }
        handleCallBackWithDataList(dataList, isRefresh)
    }

    private fun handleQueryError(isRefresh: Boolean, it: Throwable) = mvpView.onError(isRefresh, it)

    private fun handleCommentResult(isRefresh: Boolean, res: QuestionCommentListRes) = handleCallBackWithDataList(res.data?.dataList, isRefresh)

    private fun handleCommentError(isRefresh: Boolean, it: Throwable) = mvpView.onError(isRefresh, it)

    private fun doNothing(disposable: Disposable) {

    }

    /**
     * isLiked true sends 0 and false sends 1. Success needs isSuccessful, non-null data and
     * data.status == 0. Otherwise the error carries the response message, or data.msg when the
     * status is non-zero.
     */
    override fun thumbUpComment2(passport: String, commentId: Long, isLiked: Boolean) {
        compositeSubscription.add(ApiFactory.getInstance().jApi.thumbUpComment(passport, commentId, if (isLiked) 0 else 1)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { doNothing(it) }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ThumbUpRes>() {
                    override fun onComplete() {
                    }

                    override fun onNext(thumbUpRes: ThumbUpRes) {
                        if (isActive) {
                            if (!thumbUpRes.isSuccessful || thumbUpRes.data == null) {
                                mvpView!!.showThumbUpError(ServerException(thumbUpRes.message))
                                return
                            }
                            if (thumbUpRes.data.status == 0) {
                                mvpView!!.onThumbUpSuccess(commentId, thumbUpRes.data, isLiked)
                            } else {
                                mvpView!!.showThumbUpError(ServerException(thumbUpRes.data.msg))
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        if (isActive) {
                            mvpView!!.showThumbUpError(e)
                        }
                    }
                }))
    }

    override fun getData(showLoading: Boolean, isRefresh: Boolean) {
        val passport = UserSession.getInstance().getPassport()
        if (isRefresh) {
            // from and rowsCount come from the list base class and page the normal query.
            val responseObservable = jApi.queryCommentV2(passport, questionId, 2, queryType, from, rowsCount, sortOrder)
            // The own-comment query always starts at offset 0 and asks for at most 50 rows,
            // whatever page is being loaded.
            val privateAllCommentsObservable = jApi.queryCommentV2(passport, questionId, 1, queryType, 0,50, sortOrder)
            // 自己的评论查询失败时按空列表处理
            val privateAllCommentsListObservable = privateAllCommentsObservable.map<MutableList<QuestionComment>> {extractDataList(it)}
                .onErrorResumeNext(Observable.just(mutableListOf()))
            // zip waits for one emission from each source. Own-comment failures have already
            // become an empty list, so only a failure of the normal query reaches
            // handleQueryError.
            val allCommentRes = Observable.zip(privateAllCommentsListObservable, responseObservable, BiFunction<MutableList<QuestionComment>,
                    QuestionCommentListRes,
                    Pair<QuestionCommentListRes, List<QuestionComment>>> { t1, t2 -> combineResults(t1, t2) })
            allCommentRes.subscribeNextOnly(compositeSubscription, mvpView,
                    { handleQueryResult(isRefresh, it) },
                    { handleQueryError(isRefresh, it) })
        } else {
            // The load-more path sends only the normal query and relies on selfComments saved by
            // an earlier refresh.
            val subscribe = jApi.queryCommentV2(passport, questionId, 2, queryType, from, rowsCount, sortOrder)
            subscribe.subscribeNextOnly(compositeSubscription, mvpView,
                    { handleCommentResult(isRefresh, it) },
                    { handleCommentError(isRefresh, it) })
        }
    }

    /**
     * dataList gets the server rows before the own comments are prepended, so dataList.size counts
     * server rows only. bSizeLowerThanCount also uses the server page size against onePageCount.
     */
    override fun handleCallBackWithDataList(list: MutableList<QuestionComment>?, isRefresh: Boolean) {
        if (list != null && list.size > 0) {
            dataList.addAll(list)
            if (mvpView != null) {
                val bSizeLowerThanCount = list.size < onePageCount
                if (isRefresh) {
                    // 自己的评论放在最前，后面去掉与之重复的评论
                    list.addAll(0, selfComments)
                    // Example: selfComments = [A, B], server list = [C, A, D]. After the prepend
                    // the list is [A, B, C, A, D]. Indexes 0 and 1 are always kept, and the later
                    // A is dropped because selfComments contains it, giving [A, B, C, D]. contains
                    // relies on QuestionComment equality.
                    mvpView.onRefreshListData(list.filterIndexed { index, comment ->  index < selfComments.size || !selfComments.contains(comment) },
                            bSizeLowerThanCount)
                } else {
                    // Own comments were already shown at the top on refresh, so they are filtered
                    // out of every later page.
                    mvpView.onGetMoreListData(list.filter { !selfComments.contains(it) }, bSizeLowerThanCount)
                }
            }
        } else {
            // A null or empty page reports onNoMoreData if earlier pages added rows, otherwise
            // onNoData. On refresh this branch runs even when selfComments is non-empty.
            if (mvpView != null) {
                if (dataList.size > 0) {
                    mvpView.onNoMoreData();
                } else {
                    mvpView.onNoData();
                }
            }
        }
    }

    /**
     * On success the view gets back the same content string that was posted, not a comment object
     * from the server.
     */
    override fun addComment2(passport: String, books: Int, kid: Long, content: String) {
        compositeSubscription.add(ApiFactory.getInstance().jApi.addComment(passport, books, kid, content, null, null, 1)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { showLoadingOnSubscribe(it) }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<BooleanRes>() {
                    override fun onComplete() { }

                    override fun onNext(postResultRes: BooleanRes) {
                        if (isActive) {
                            mvpView!!.hideLoading()
                            if (postResultRes.isSuccessful) {
                                mvpView!!.onCommentAdded(content)
                            } else {
                                mvpView!!.showAddCommentError(ServerException(postResultRes.message))
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        if (isActive) {
                            mvpView!!.hideLoading()
                            mvpView!!.showAddCommentError(e)
                        }
                    }
                }))
    }

}
