/*
 * Shows one comment and its replies, and lets the user reply to or like any of them. On creation
 * the root comment id is taken from the intent and handed to CommentDetailPresenter, which loads
 * data and answers through the View callbacks here. commentId is the root, replayCommentId is the
 * current reply target, and firstComment is put back at the top of the list on each refresh.
 * firstComment and objId are set only by onGetFirstCommentSuccess, so a refresh that lands before
 * it shows no root row, and a reply sent before it carries objId 0.
 */
package com.lorlanex.android.tiku.comment.detail

import services.LoginNavigator
import session.UserSession
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.AppMessage
import com.lorlanex.android.platform.utils.KeyboardUtil
import com.lorlanex.android.platform.utils.NetworkUtils
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.comment.detail.adapter.CommentDetailViewHolder
import com.lorlanex.android.tiku.common.base.BasePermissionActivity
import com.lorlanex.android.tiku.common.ui.question.CommentDetailAdapter
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.model.QuestionComment
import com.lorlanex.android.tiku.service.MyIntentService
import com.yy.android.educommon.log.Logger
import databinding.CommentDetailBinding
import de.greenrobot.event.EventBus
import errors.ServerException
import com.lorlanex.android.tiku.comment.detail.presenter.CommentDetailPresenter
import refresh.HqwxRefreshListener

class CommentDetailActivity : BasePermissionActivity(), CommentDetailContract.View {
    private lateinit var binding: CommentDetailBinding
    /**
     * Root comment id from the intent, 0 if the extra is absent. It is the default reply target
     * and the id the presenter loads for.
     */
    private var commentId: Long = 0

    /**
     * 真正回复的id
     */
    private var replayCommentId: Long = 0

    /**
     * 第一条评论的objId
     */
    private var objId: Long = 0
    private var firstComment: QuestionComment? = null
    private var mPresenter: CommentDetailContract.Presenter<CommentDetailContract.View>? = null
    private var mCommentDetailAdapter: CommentDetailAdapter? = null
    private var mIsFromMsg: Boolean = false

    private var mFinalCommentContent: String? = null //回复内容，带@xxx格式
    private var mToCommentUserName: String? = null //回复目标的name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        commentId = intent.getLongExtra("extra_comment_id", 0)
        mIsFromMsg = intent.getBooleanExtra("is_from_msg", false)
        var messageId = intent.getStringExtra("extra_message_id")
        binding = CommentDetailBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // Must be assigned before initListener, which attaches its retry click listener.
        mLoadingDataStatusView = binding.statusView
        // The presenter is bound to the root id and attached before getRefreshDataList runs
        // further down.
        mPresenter = CommentDetailPresenter(ApiFactory.getInstance().jApi, commentId)
        mPresenter?.onAttach(this)
        initListener()

        val onNoteItemEventListener = object : CommentDetailViewHolder.OnNoteItemEventListener {
            override fun onCommentItemClick(commentBean : QuestionComment) {
                //设置真正回复的评论的id
                commentBean.id.run {
                    // Tapping the root restores the default hint. Tapping a reply shows its author
                    // as a prefix, e.g. name "Li" gives "@Li:", and an empty or null name gives
                    // "@:".
                    if (this == commentId) {
                        binding.commentInput.hint = getString(R.string.comment_hint)
                    } else {
                        val prefix = if (commentBean.name.isNullOrEmpty()) "@:" else "@${commentBean.name}:"
                        binding.commentInput.hint = prefix
                    }
                }

                // The draft is cleared only when the target changes, so tapping the same comment
                // again keeps the typed text.
                if (commentBean.id != replayCommentId) {
                    binding.commentInput.setText("")
                }
                replayCommentId = commentBean.id
                //记录回复的目标开始输入
                mToCommentUserName = commentBean.name


                    // 设置光标位置
                val inputLength: Int = binding.commentInput.text.length
                binding.commentInput.setSelection(inputLength)
                binding.commentInput.requestFocus()
                showSoftInput(binding.commentInput)

            }

            override fun onCommentDelete(questionComment: QuestionComment) {

            }

            override fun onCommentLike(questionComment: QuestionComment) {
                // 赞
                mPresenter?.let {
                    // The request asks for the opposite of the current state, e.g. isLike false
                    // sends true. The local count and flag change only later, in onThumbUpSuccess.
                    it.thumpUp(UserSession.getInstance().getHqToken(), questionComment.id, commentId,
                        !questionComment.isLike)
                }
            }

            override fun onAddClicked(view: View) {

            }

            override fun onQuestionClick(questionComment: QuestionComment) {
            }

        }

        mCommentDetailAdapter = CommentDetailAdapter(this, onNoteItemEventListener)
        binding.refreshLayout.getRecyclerView().adapter = mCommentDetailAdapter
        binding.refreshLayout.getRecyclerView().addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView,
                state: RecyclerView.State
            ) {
                var adapter: CommentDetailAdapter? = null
                if (parent.adapter is CommentDetailAdapter) {
                    adapter = parent.adapter as CommentDetailAdapter?
                }
                if (adapter == null) return
                val position = parent.getChildAdapterPosition(view)
                val type = adapter.getItemViewType(position)
            }

            override fun onDrawOver(
                c: Canvas, parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.onDrawOver(c, parent, state)
            }
        })
        // First load. Its results arrive through onGetFirstCommentSuccess and onRefreshListData,
        // or through onNoData or onError.
        getRefreshDataList()
        // The message id goes to MyIntentService only when the screen was opened with a non-empty
        // one.
        if (!TextUtils.isEmpty(messageId)){
            MyIntentService.startWithMessageId(this@CommentDetailActivity,messageId)
        }

        KeyboardUtil.addKeyboardListener(this, object : KeyboardUtil.KeyboardListener {
            override fun keyBoardHide(keyboardHeight: Int) {
                // The no-more footer is hidden while the keyboard is up and shown again 100 ms
                // after it hides.
                binding.refreshLayout.postDelayed({ binding.refreshLayout.showNoMoreView() }, 100)
            }

            override fun keyBoardShow(keyboardHeight: Int) {
                binding.refreshLayout.hideNoMoreView()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching stops the presenter from calling back into a destroyed screen.
        if (mPresenter != null) {
            mPresenter?.onDetach()
        }
    }

    override fun onGetFirstCommentSuccess(questionComment: QuestionComment) {
        firstComment = questionComment
        objId = questionComment.objId
    }

    override fun onGetMoreListData(data: List<QuestionComment>, hasMore: Boolean) {
        // The refresh layout is told whether another page exists before the page is appended to
        // the adapter's data.
        binding.refreshLayout.handleFinishLoadMoreData(hasMore)
        mCommentDetailAdapter?.apply {
            this.addData(data)
            this.notifyDataSetChanged()
        }
    }

    /**
     * A refresh replaces all rows, then puts firstComment back at index 0 so the root stays on
     * top.
     */
    override fun onRefreshListData(data: List<QuestionComment>, hasMore: Boolean) {
        binding.refreshLayout.handleFinishRefreshData(hasMore)
        showDataView()
        mCommentDetailAdapter?.apply {
            this.setData(data)
            firstComment?.let { this.addData(0, it) }
            this.notifyDataSetChanged()
        }
    }

    /**
     * When replies are empty but the root is known, the list shows only the root. The return
     * inside apply leaves onNoData, so showEmptyView is skipped; with a null adapter it falls
     * through to the empty view.
     */
    override fun onNoData() {
        binding.refreshLayout.handleNoData()
        if (firstComment != null) {
            mCommentDetailAdapter?.apply {
                firstComment?.let { this.setData(listOf(it)) }
                this.notifyDataSetChanged()
                return
            }
        }
        showEmptyView()
    }

    override fun onNoMoreData() {
        binding.refreshLayout.handleNoData()
    }

    /**
     * A failed first load shows the error view. Later failures only end the refresh or load-more
     * animation and keep the current rows.
     */
    override fun onError(isFirstLoad: Boolean, e: Throwable) {
        if (isFirstLoad) {
            binding.refreshLayout.handleErrorData(isFirstLoad)
            binding.statusView.showErrorView()
        } else {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
    }

    override fun isActive(): Boolean = !isFinishing

    private fun getNextPageDataList() {
        mPresenter?.getNextPageDataList()
    }

    private fun getRefreshDataList() {
        mPresenter?.getRefreshDataList()
    }

    /**
     * The loading view appears only while the adapter is empty or null, so reloading a filled list
     * does not cover it.
     */
    override fun showLoadingView() {
        mCommentDetailAdapter?.let {
            if (!it.isEmpty) return
        }
        super.showLoadingView()
    }

    private fun initListener() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : HqwxRefreshListener {

            override fun onRefresh(layout: HqwxRefreshLayout) {
                // Without network the spinner is stopped at once and no request is made.
                // onLoadMore below follows the same rule.
                if (!NetworkUtils.isNetworkAvailable(applicationContext)) {
                    ToastUtils2.show(
                        applicationContext,
                        "当前网络不可用"
                    )
                    binding.refreshLayout.finishRefresh()
                    return
                }
                getRefreshDataList()
            }

            override fun onLoadMore(layout: HqwxRefreshLayout) {
                if (!NetworkUtils.isNetworkAvailable(applicationContext)) {
                    ToastUtils2.show(
                        applicationContext,
                        "当前网络不可用"
                    )
                    binding.refreshLayout.finishLoadMore()
                    return
                }
                getNextPageDataList()
            }

        })
        // Tapping the status view, e.g. the error view, shows progress and retries a full refresh.
        mLoadingDataStatusView.setOnClickListener { v ->
            mLoadingDataStatusView.showLoadingProgressBarView()
            getRefreshDataList()
        }
        // Any editor action sends, whatever actionId or event is.
        binding.commentInput.setOnEditorActionListener { v, actionId, event ->
            sendComment()
            true
        }
        binding.titleBar.setOnLeftClickListener { leftView, titleBar ->
            hideInputMethod()
            finish()
        }
    }

    override fun showSoftInput(view: View?) {
        super.showSoftInput(view)
    }

    private fun sendComment() {
        // Checks run in this order: login, empty text, length, network, reply target, trimming,
        // empty after trimming. The first check that fails shows its message or opens login and
        // stops.
        if (!UserSession.getInstance().isLogin()) {
            LoginNavigator.startLogin(this)
            return
        }
        val commentContent: CharSequence = binding.commentInput.text
        if (TextUtils.isEmpty(commentContent)) {
            ToastUtils2.show(
                this@CommentDetailActivity,
                "请填写正确的评论内容"
            )
            return
        }
        // Length is counted before trimming, so 199 characters plus two trailing spaces are
        // rejected.
        if (commentContent.length > 200) {
            ToastUtils2.show(
                this@CommentDetailActivity,
                "回复内容不能超过200字"

            )
            return
        }
        if (!NetworkUtils.isNetworkConnected(applicationContext)) {
            ToastUtils2.show(
                applicationContext,
                "当前网络不可用"
            )
            return
        }
        // 回复真正的id
        if (replayCommentId <= 0) {
            replayCommentId = commentId
        }
        // 去掉首尾的空白字符
        val tempContent = commentContent.toString()
        val len: Int = tempContent.length
        // Two-phase trim. While startFlag is false, st skips leading characters; after the first
        // visible character, end moves back over trailing ones. E.g. "  ab " gives st 2, end 3 and
        // the result "ab". "   " ends with st 3 past end 2, giving "" and the empty-content
        // message.
        var st = 0
        var end = len - 1
        var startFlag = false
        while (st <= end) {
            val cur = if (startFlag) end else st
            val char: Char = tempContent[cur]
            // Any character with code 32 or below counts as blank, the same rule as Java's
            // String.trim.
            val isSpace = char.code <= 32
            if (!startFlag) {
                if (isSpace) {
                    st++
                    startFlag = false
                } else {
                    startFlag = true
                }
            } else {
                if (isSpace) {
                    end--
                } else {
                    break
                }
            }
        }
        mFinalCommentContent = tempContent.subSequence(st, end + 1).toString()
        if (TextUtils.isEmpty(mFinalCommentContent)) {
            ToastUtils2.show(
                this@CommentDetailActivity,
                "请填写正确的评论内容"
            )
            return
        }
        // Replies to a non-root comment get the target name in front, e.g. "@Li hello", or "@
        // hello" when the name is null.
        if (replayCommentId != commentId) {
            mFinalCommentContent = "@${mToCommentUserName ?: ""} ${mFinalCommentContent}"
        }
        mPresenter?.addComment(
            UserSession.getInstance().getHqToken(),
            2,
            objId,
            commentId,
            replayCommentId,
            mFinalCommentContent)
        // The keyboard is hidden right after the request, without waiting for its result.
        hideInputMethod()
    }

    override fun onCommentQuestionSuccess(
        content: String?,
        messageId: Long,
        replyId: Long?
    ) {
        //新增评论成功
        getRefreshDataList()
        Logger.info(this@CommentDetailActivity, "keepon onCommentQuestionSuccess ")
        //变更hint
        binding.commentInput.hint = getString(R.string.comment_hint)
        replayCommentId = commentId
        mToCommentUserName = null
        binding.commentInput.setText("")
        ToastUtils2.show(this, "回复成功 ")
        //二级评论增加
        EventBus.getDefault().post(
            AppMessage.create(
                "on_refresh_question_second_comment",
                commentId
            )
        )
    }

    override fun onCommentQuestionFail(throwable: Throwable, id: Long?) {
        //新增评论失败
        Logger.e(this@CommentDetailActivity, "keepon onCommentQuestionFail ", throwable)
        // A ServerException shows its own message; any other error shows a generic retry message.
        if (throwable is ServerException) {
            ToastUtils2.show(this, throwable.message)
        } else
            ToastUtils2.show(this, "回复失败，请重试")
    }


    /**
     * The commentId parameter shadows the field. Only the first row with that id is changed: its
     * count moves by one, its flag is set and a like or unlike event is posted. If no row matches,
     * nothing changes but the list still redraws.
     */
    override fun onThumbUpSuccess(isLike: Boolean, commentId: Long) {
        Logger.info(this@CommentDetailActivity, "keepon onThumbUpSuccess ")
        var datas = mCommentDetailAdapter?.datas ?: return
        for (comment in datas) {
            if (comment.id == commentId) {
                if (isLike) {
                    comment.thumb_up_num++
                    EventBus.getDefault().post(
                        AppMessage.create(
                            "on_like_comment",
                            commentId
                        )
                    )
                } else {
                    comment.thumb_up_num--
                    EventBus.getDefault().post(
                        AppMessage.create(
                            "on_unlike_comment",
                            commentId
                        )
                    )
                }
                comment.isLike = isLike
                break
            }
        }
        mCommentDetailAdapter?.notifyDataSetChanged()
    }

    override fun onThumbUpFailed(
        isLike: Boolean,
        commentId: Long,
        throwable: Throwable
    ) {
        // Failure is only logged; nothing needs undoing, since local state changes only on
        // success.
        Logger.e(
            this@CommentDetailActivity,
            "keepon onThumbUpFailed ",
            throwable
        )
    }

    /**
     * 显示数据
     */
    private fun showDataView() {
        // Shows the list and hides the status view, which is used for loading, error and empty
        // states.
        binding.contentLayout.visibility = View.VISIBLE
        binding.statusView.visibility = View.GONE

    }

    /**
     * 无数据的占位
     */
    private fun showEmptyView() {
        binding.contentLayout.visibility = View.GONE
        binding.statusView.showEmptyView("暂无评论")

    }
    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen. messageId may be
         * null, and onCreate then skips the service call.
         */
        fun showActivity(context: Context, commentId: Long, isFromMsg: Boolean = false, messageId: String? = null) {
            val intent = Intent(context, CommentDetailActivity::class.java)
            intent.putExtra("extra_comment_id", commentId)
            intent.putExtra("is_from_msg", isFromMsg)
            intent.putExtra("extra_message_id", messageId)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
