/*
 * Loads the replies to one comment page by page and hands the parent comment to the view
 * separately. Adding comments, replying and thumbs-up are forwarded to an inner
 * CommentActionPresenterImpl, which is attached to and detached from the same view as this
 * presenter. getData requests commentId's second-level comments from offset from, rowsCount rows
 * at a time. The parent comment has its reply list replaced with an empty one before the view gets
 * it. The replies themselves go through handleCallBackWithDataList into the paged list.
 */
package com.lorlanex.android.tiku.comment.detail.presenter

import com.lorlanex.android.tiku.comment.detail.CommentDetailContract
import com.lorlanex.android.tiku.data.JApi

import com.lorlanex.android.platform.mvp.BaseListDataPresenter
import com.lorlanex.android.tiku.comment.CommentActionContract
import com.lorlanex.android.tiku.comment.CommentActionPresenterImpl
import com.lorlanex.android.tiku.model.QuestionComment

import session.UserSession

import reactive.subscribeWithView

class CommentDetailPresenter<V : CommentDetailContract.View> @JvmOverloads constructor(
    private val api: JApi,
    private var commentId: Long
) : BaseListDataPresenter<QuestionComment, V>(), CommentDetailContract.Presenter<V>,
    CommentActionContract.Presenter<V> {
    private var firstComment: QuestionComment? = null

    /**
     * Uses the same api as this presenter, and its lifecycle follows onAttach and onDetach below.
     */
    private val commentActionPresenter: CommentActionContract.Presenter<CommentActionContract.View> =
        CommentActionPresenterImpl(api)

    override fun addComment(content: String?, type: Int, pid: Long, objId: Long?, objId2: Long?,  token: String?) {
        commentActionPresenter.addComment(content, type, pid, objId, objId2,token)
    }

    override fun addComment(content: String?, id: Long, token: String?, showLoading: Boolean) {
        commentActionPresenter.addComment(content, id, token, showLoading)
    }

    override fun addSecondComment(content: String?, pid: Long, objId: Long?, objId2: Long?, token: String?) {
        commentActionPresenter.addSecondComment(content, pid, objId, objId2, token)
    }

    override fun thumpUp(token: String, id: Long, targetId: Long, status: Boolean) {
        commentActionPresenter.thumpUp(token, id, targetId, status)
    }


    override fun getData(showLoading: Boolean, isRefresh: Boolean) {
        val observable = api.querySecondComment(
            UserSession.getInstance().getToken(),
            commentId,
            from, rowsCount
        )

        observable.subscribeWithView(compositeSubscription, mvpView,
                { res ->
                    firstComment = res.getData()
                    // The replies are read before the parent's reply list is replaced below, so
                    // they still reach the paged list.
                    val dataList: MutableList<QuestionComment> =
                        res.getData()?.getSecondCommentList() ?: mutableListOf()
                    if (firstComment != null && isActive) {
                        // 过滤掉二级评论
                        firstComment!!.secondCommentList = mutableListOf()
                        mvpView.onGetFirstCommentSuccess(firstComment!!)
                    }
                    handleCallBackWithDataList(dataList, isRefresh)
                },  { e -> mvpView.onError(isRefresh, e)})
    }

    /**
     * A non-empty page is appended to dataList. With onePageCount 20, a page of 12 rows reports no
     * more data, and a page of 20 leaves paging open. An empty page gives onNoMoreData if earlier
     * rows exist, and onNoData otherwise.
     */
    override fun handleCallBackWithDataList(dataListFromResult: MutableList<QuestionComment>, isRefresh: Boolean) {
        if (dataListFromResult.size > 0) {
            // Rows are stored before the view check, so they stay in dataList even when no view is
            // bound.
            dataList.addAll(dataListFromResult)
            // view 没bind，直接return
            if (mvpView == null) {
                return
            }

            val isNoMoreData: Boolean = dataListFromResult.size < onePageCount
            if (isRefresh) {
                mvpView?.onRefreshListData(dataListFromResult, isNoMoreData)
            } else {
                mvpView?.onGetMoreListData(dataListFromResult, isNoMoreData)
            }
        } else {
            // 如果没有下一页数据
            if (mvpView == null) {
                return
            }

            if (dataList.size > 0) {
                mvpView?.onNoMoreData()
            } else {
                mvpView?.onNoData()
            }
        }
    }


    override fun onAttach(mvpView: V) {
        // The inner presenter receives the view first, so its callbacks have a target before the
        // base attach finishes.
        commentActionPresenter.onAttach(mvpView)
        super.onAttach(mvpView)
    }

    override fun onDetach() {
        commentActionPresenter.onDetach()
        super.onDetach()
    }

    /**
     * Null before the first successful load, or when the response carried no data.
     */
    fun getFirstComment(): QuestionComment? {
        return firstComment
    }

    fun setFirstComment(firstComment: QuestionComment?) {
        this.firstComment = firstComment
    }
}
