/*
 * Loads the paged comment list for one object and merges it with the list the code treats as the
 * user's own comments. On refresh, the regular page query (third argument 2, paging from
 * `from`/`rowsCount`) is zipped with an own-comments query (third argument 1, rows 0–50). The own
 * list is cached so that it sits on top of refreshed lists and is filtered out of later pages.
 * Adding comments and thumbs-up go to an inner action presenter, which is attached and detached
 * together with this one.
 */
package com.lorlanex.android.tiku.comment.question

import session.UserSession
import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.MvpListPresenter
import com.lorlanex.android.tiku.comment.CommentActionContract
import com.lorlanex.android.tiku.comment.CommentActionPresenterImpl
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.data.mynote.QuestionCommentRes
import com.lorlanex.android.tiku.model.QuestionComment
import com.yy.android.educommon.log.Logger
import io.reactivex.Observable
import kotlin.jvm.JvmOverloads

/**
 * 答疑评论列表 presenter
 */
class QuestionCommentPresenter<V : IQuestionCommentContract.View<QuestionComment>> @JvmOverloads constructor(
        private val jApi: JApi,
        private var objId: Long,
        private val type: Int = 2,
        private val needCommentReply: Int = 1
):  MvpListPresenter<QuestionComment,V>(),
        IQuestionCommentContract.Presenter<V> {


    /**
     * Shares `jApi` with this presenter; its view is the same view passed to `onAttach`.
     */
    private var commentActonPresenter: CommentActionPresenterImpl<CommentActionContract.View> = CommentActionPresenterImpl(jApi)

    /**
     * Cache of own comments; it is only replaced when a refresh returns a non-empty own list, so
     * an empty result keeps the previous entries.
     */
    private var selfQuestionCommentList:List<QuestionComment> = ArrayList()


    override fun onAttach(mvpView: V) {
        // The delegate is attached before `super.onAttach`, so both presenters report to the same
        // view.
        commentActonPresenter.onAttach(mvpView)
        super.onAttach(mvpView)
    }

    override fun onDetach() {
        commentActonPresenter.onDetach()
        super.onDetach()
    }

    /**
     * The `objId` parameter shadows the field, so a comment may target a different object than the
     * one being listed.
     */
    override fun addComment(token: String?, commentType: Int,  objId: Long, parentId: Long?, replyId: Long?, content: String?) {
        commentActonPresenter.addComment(token, commentType,objId,parentId,replyId,content)
    }

    override fun updateObjId(objId: Long) {
        // Only later queries use the new id; items already shown are not reloaded.
        this.objId = objId
    }

    override fun getData(isLoadMore: Boolean , isRefresh:Boolean) {
        var token = UserSession.getInstance().getToken()
        if (isRefresh) {

            var queryNewComment: Observable<QuestionCommentRes> = jApi.queryComment(token, this.objId, 2, type, from, rowsCount,needCommentReply)
            var Observable1 = jApi.queryComment(token, this.objId, 1, type, 0, 50,needCommentReply)
            var Observable2:Observable<List<QuestionComment>> = Observable1.map{
                it.data}
                .onErrorResumeNext(Observable.just(ArrayList()))

            var Observable3 = Observable.zip(Observable2, queryNewComment, {
                // The pair is reordered so `first` holds the page response and `second` the own
                // list.
                mine,other ->Pair(other,mine)
            } )

            subscribeNextOnly(Observable3, compositeSubscription, mvpView,{
                if (it.second.size > 0) {
                    selfQuestionCommentList = it.second
                }
                // The own list is cached before the page is handled, because
                // `handleCallBackWithDataList` merges that cache into the refreshed list.
                handleCallBackWithDataList(it.first.data,isRefresh)
            },{
                mvpView.onError(isRefresh, it)
            })

        }else{
            var queryNewComment: Observable<QuestionCommentRes> = jApi.queryComment(token, this.objId, 2, type, from, rowsCount,needCommentReply)

            subscribeNextOnly(queryNewComment, compositeSubscription, mvpView, {
                handleCallBackWithDataList(it.data, isRefresh)
            }, {
                mvpView.onError(isRefresh, it)
            })
        }

    }

    /**
     * 把接口返回的数据展示到界面
     * @param isRefresh 是否为刷新动作
     * @param list 接口返回的数据列表
     */
    override fun handleCallBackWithDataList( list: MutableList<QuestionComment>?,isRefresh: Boolean){
        if (list != null && list.size > 0) {
            // The raw page is stored before filtering, so `dataList` also counts items that are
            // hidden later.
            dataList.addAll(list)
            if (mvpView != null) {
                // With `onePageCount` 20, a page of 12 items gives true and a page of 20 gives
                // false.
                val isLastPage = list.size < onePageCount
                if (isRefresh){
                    // This mutates the caller's list. Example: own list [A,B] and page [C,A,D]
                    // give [A,B,C,A,D], which filters down to [A,B,C,D]. Matching relies on
                    // `QuestionComment` equality.
                    list.addAll(0,selfQuestionCommentList)
                    var tempList:ArrayList<QuestionComment> = ArrayList()
                    for ((index, comment) in list.withIndex()) {
                        //前面插入的自己的评论保留，后面与自己的评论重复的删掉
                        if (index<selfQuestionCommentList.size || !selfQuestionCommentList.contains(comment)){
                            tempList.add(comment)
                        }
                    }
                    mvpView.onRefreshListData(tempList, isLastPage)
                }else{
                    var tempList:ArrayList<QuestionComment> = ArrayList()
                    for (comment in list) {
                        // When loading more, comments already pinned at the top are dropped from
                        // each new page.
                        if (!selfQuestionCommentList.contains(comment)){
                            tempList.add(comment)
                        }
                    }
                    mvpView.onGetMoreListData(tempList,isLastPage)
                }
            }
        } else {
            if (mvpView != null) {
                // An empty or null page counts as the end of the list when earlier data exists,
                // and as an empty list otherwise.
                if (dataList.size > 0) {
                    mvpView.onNoMoreData()
                } else {
                    mvpView.onNoData()
                }
            }
        }
    }

    override fun refreshSecondComment( token: String?, commentId: Long) {
        // Runs the same zipped queries as a refresh, but leaves the cache and the list untouched.
        var queryNewComment: Observable<QuestionCommentRes> = jApi.queryComment(token, this.objId, 2, type, from, rowsCount,needCommentReply)
        var Observable1 = jApi.queryComment(token,  this.objId, 1, type, 0, 50,needCommentReply)
        var Observable2:Observable<List<QuestionComment>> = Observable1.map{
            it.data}
                .onErrorResumeNext(Observable.just(ArrayList()))

        var Observable3 = Observable.zip(Observable2, queryNewComment, {
            mine,other ->Pair(other,mine)
        } )

        subscribeNextOnly(Observable3, compositeSubscription, mvpView, {
            Logger.d(this,"keepon refreshSecondComment ")
            var list = it.first.data
            var tempList:List<QuestionComment> = it.second
            var refreshSuccess = false
            // The page is searched first. Every match with a non-empty reply list is sent to the
            // view.
            if (list.isNotEmpty()){
                list.forEach {item ->
                    if (item.id == commentId && item.secondCommentList.isNotEmpty()){
                        mvpView.onRefreshSecondCommentSuccess(commentId, item.secondCommentList)
                        refreshSuccess =true
                    }
                }
            }

            // The own list is searched only when no page item matched. For example, a reply to a
            // pinned comment that is outside the current page is still found here.
            if (!refreshSuccess && tempList.isNotEmpty()){
                tempList.forEach {item ->
                    if (item.id == commentId && item.secondCommentList.isNotEmpty()){
                        mvpView.onRefreshSecondCommentSuccess(commentId, item.secondCommentList)
                    }
                }
            }
        }, {
            // Failures are only logged, and the view is not told.
            Logger.e(this,"keepon refreshSecondComment error ",it)
        })
    }

    override fun thumpUp(token:String,commentId: Long,parentId:Long,up: Boolean) {
        commentActonPresenter.thumpUp(token,commentId,parentId,up)
    }
}
