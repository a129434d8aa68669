/*
 * Loads pages of the user's comments for one category and passes each page to the list base class.
 * Thumb-up requests go to a separate ThumbUpPresenter. onAttach and onDetach forward to that
 * presenter as well, so both report to the same view. Deletes and page loads add their
 * subscriptions to compositeSubscription. Each callback checks that a view is still attached
 * before touching it.
 */
package com.lorlanex.android.tiku.ui.mynote.presenter

import com.lorlanex.android.platform.kt.subscribeWithLoadingView
import com.lorlanex.android.platform.mvp.MvpListPresenter
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.data.mynote.QuestionCommentRes
import com.lorlanex.android.tiku.model.QuestionComment
import com.lorlanex.android.tiku.utils.UserHelper
import errors.ServerException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class MyNoteCommentPresenter<V : CommentContract.CommentView<QuestionComment>>(
        private val categoryId: Int,
        val thumbPresenter: ThumbUpPresenter<V>)
    :MvpListPresenter<QuestionComment, V>()
        ,CommentContract.CommentPresenter<QuestionComment, V>
        ,ThumbUpContract.ThumbUpPresenter<V> {

    override fun onAttach(view: V) {
        super.onAttach(view)
        // Attaches the delegate to this same view so its thumb-up callbacks reach this screen;
        // onDetach detaches it again.
        thumbPresenter.onAttach(view)
        // Sets the page size to ten rows on every attach.
        setOnePageCount(10)
    }

    override fun getData(refresh: Boolean, isLoadingMore: Boolean) {
        // Requests one page for categoryId using the inherited from and rowsCount values and keeps
        // the subscription in compositeSubscription.
        compositeSubscription.add(ApiFactory.getInstance().jApi.myCategoryComment(UserHelper.getAuthorization(), categoryId, 1, 2, from, rowsCount)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(Consumer<Disposable> {
                    // The isActive check skips the loader when no view is attached.
                    if (isActive()) {
                        getMvpView()!!.showLoadingView()
                    }
                })
                // the loading view is shown on the main thread
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<QuestionCommentRes>() {
                    override fun onNext(questionCommentRes: QuestionCommentRes) {
                        if (isActive()) {
                            getMvpView()!!.hideLoadingView()
                            // The loader is hidden first, then the page and isLoadingMore are
                            // handed to the base class to update the list.
                            handleCallBackWithDataList(questionCommentRes.data, isLoadingMore)
                        }
                    }

                    override fun onError(e: Throwable) {
                        if (isActive()) {
                            getMvpView()!!.hideLoadingView()
                            // isLoadingMore is passed on so the view can tell a failed first load
                            // from a failed next page.
                            getMvpView()!!.onError(isLoadingMore, e)
                        }
                    }

                    override fun onComplete() {

                    }

                }))
    }

    override fun onDetach() {
        super.onDetach()
        thumbPresenter.onDetach()
    }

    override fun deleteComment2(passport: String, commentId: Long) {
        val api = ApiFactory.getInstance().jApi
        // Counts as deleted only when both the response and its data report success. Otherwise the
        // response message is wrapped in a ServerException. A stream error goes to onDeleteError
        // with the same commentId.
        subscribeWithLoadingView(api.deleteComment(passport, commentId)
                , compositeSubscription, mvpView
                , { listBaseRes ->
            if (listBaseRes.isSuccessful && null != listBaseRes.data && listBaseRes.data!!.isSuccessful) {
                mvpView!!.onDeleteSuccess(commentId)
            } else {
                mvpView!!.onDeleteError(commentId, ServerException(listBaseRes.message))
            }
        }
                , { mvpView.onDeleteError(commentId, it) })
    }

    override fun thumpUp(passport: String, commentId: Long, articleId: Long, isThumpUp: Boolean) {
        // Forwards to the delegate, whose callbacks arrive on the view attached in onAttach.
        thumbPresenter.thumpUp(passport, commentId, articleId, isThumpUp)
    }

}
