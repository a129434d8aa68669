/*
 * Pages, likes and adds comments on one estimate paper through JApi. MvpListPresenter holds the
 * paging position (from, rowsCount), and each call reports to the view. A page goes to
 * handleCallBackWithDataList, a like to onThumbUpSuccess and an added comment to onCommentAdded,
 * and each failure goes to its own error callback.
 */
package comment

import com.lorlanex.android.platform.kt.subscribeSafely
import com.lorlanex.android.platform.mvp.MvpListPresenter
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.data.mynote.ThumbUpBean
import com.lorlanex.android.tiku.model.QuestionComment
import com.lorlanex.android.tiku.ui.dayexercise.presenter.CommentContract
import com.lorlanex.android.tiku.utils.UserHelper
import errors.ServerException

/**
 * The comments on an estimate paper (comment type 7, the paper as their object): paged, liked
 * and added.
 */
class EstimateCommentPresenter(private val jApi: JApi, private val paperId: Long) :
    MvpListPresenter<QuestionComment, CommentContract.View2<QuestionComment>>(), CommentContract.Presenter<QuestionComment> {

    private var paperName: String? = null

    fun setPaperName(name: String?) {
        paperName = name
    }

    override fun getData(isRefresh: Boolean, showLoading: Boolean) {
        // paperId is the comment object. from and rowsCount come from the list presenter, and
        // isRefresh is passed on with the page's data.
        jApi.queryComment(UserHelper.getAuthorization(), paperId, 2, 7, from, rowsCount, null)
            .subscribeSafely(compositeSubscription, mvpView, next = {
                handleCallBackWithDataList(it.data, isRefresh)
            }, error = {
                mvpView.onError(isRefresh, it)
            })
    }

    override fun thumbUpComment2(token: String, childId: Long, isThumbUp: Boolean) {
        // The flag sent is the reverse of the Boolean: isThumbUp true sends 0, and false sends 1.
        jApi.thumbUpComment(token, childId, if (isThumbUp) 0 else 1)
            .subscribeSafely(compositeSubscription, mvpView, next = {
                val result = it.data
                if (it.isSuccessful && result != null && result.isSuccessful) {
                    // A like counts only when both the outer response and its nested data succeed;
                    // null data counts as a failure. The ThumbUpBean is built here from 0 and the
                    // nested message.
                    mvpView.onThumbUpSuccess(childId, ThumbUpBean(0, result.msg), isThumbUp)
                } else {
                    // The error text prefers the nested message and falls back to the outer one.
                    mvpView.showThumbUpError(ServerException(result?.msg ?: it.message))
                }
            }, error = {
                mvpView.showThumbUpError(it)
            })
    }

    override fun addComment2(token: String, type: Int, itemId: Long, content: String) {
        // type and itemId come from the caller, not from paperId. On success, the view gets back
        // the text it sent.
        jApi.addComment(token, type, itemId, content, null, null, 1)
            .subscribeSafely(compositeSubscription, mvpView, next = {
                if (it.isSuccessful) {
                    mvpView.onCommentAdded(content)
                } else {
                    // A response that is not successful is reported as its hqException.
                    mvpView.showAddCommentError(it.hqException)
                }
            }, error = {
                mvpView.showAddCommentError(it)
            })
    }
}
