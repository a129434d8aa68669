/*
 * Shows the estimated-score report for one paper, with the score, the participant count,
 * per-question-type scores laid out three to a row, and a paged comment list where users can like
 * and post. The launcher puts the paper id, name, box id and poster flag into the intent.
 * readIntent copies them into fields, and loadData asks the report presenter for the report using
 * the session token. onGetEstimateReportSuccess fills the views, then creates the comment
 * presenter and refreshes comments. The comment presenter is created only at that point because
 * the paper id comes from the report. Until then presenter3 is null, so comment actions and
 * load-more calls made through it do nothing.
 */
package com.lorlanex.android.tiku.estimatescore.report

import databinding.EstimateReportBinding
import com.lorlanex.android.platform.widgets.pullrefresh.CustomSmartRefreshLayout
import comment.EstimateCommentAdapter
import comment.EstimateCommentPresenter
import services.LoginNavigator
import session.UserSession
import errors.ServerException
import app.lifecycle.PresenterLifecycleObserver
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.stat.PlatformStatHelper
import com.lorlanex.android.platform.utils.FastClickChecker
import com.lorlanex.android.platform.utils.LoadingUtils
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.statusbar.StatusBarUtils
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.common.ui.question.EstimateReportQuestionItemLayout
import com.lorlanex.android.tiku.common.ui.question.viewholder.QuestionNoteViewHolder
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.data.mynote.ThumbUpBean
import com.lorlanex.android.tiku.estimatescore.EstimateShareActivity
import com.lorlanex.android.tiku.estimatescore.data.entity.EstimateScoreInfo
import com.lorlanex.android.tiku.estimatescore.paper.EstimatePaperActivity
import com.lorlanex.android.tiku.model.QuestionComment
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.ui.assessment.BaseReportActivity
import com.lorlanex.android.tiku.ui.dayexercise.presenter.CommentContract
import com.lorlanex.android.tiku.utils.ToastUtils
import com.lorlanex.android.tiku.utils.UserHelper
import com.lorlanex.android.tiku.utils.getNeatString
import com.lorlanex.android.tiku.utils.getSafeDouble
import com.lorlanex.android.tiku.utils.handleFinishLoadMoreData
import com.lorlanex.android.tiku.utils.handleFinishRefreshData
import com.lorlanex.android.tiku.widgets.CustomScrollView
import com.lorlanex.android.tiku.widgets.InputPopupWindow
import com.lorlanex.android.tiku.widgets.ShareImageContentView
import com.yy.android.educommon.log.Logger
import item.LoadingItem

class EstimateReportActivity :
        BaseReportActivity<EstimateReportContract.Presenter<EstimateReportContract.View2>>(),
        EstimateReportContract.View2, CommentContract.View2<QuestionComment> {

    /**
     * Stays empty unless the intent carries a paper id extra.
     */
    private var esPaperId = ""
    private var esPaperName = ""
    /** 弹出海报页 */
    private var popPoster = false

    lateinit var binding: EstimateReportBinding
    lateinit var adapter: EstimateCommentAdapter
    /**
     * Stays null until the first report arrives. Every use goes through ?., so earlier calls are
     * silently skipped.
     */
    private var presenter3: CommentContract.Presenter<QuestionComment>? = null

    /**
     * Null until the report loads. It suppresses the full-screen loading view and supplies the
     * paper id and the share score.
     */
    private var estimateScoreInfo: EstimateScoreInfo? = null
    /**
     * Handed back to EstimatePaperActivity when the user redoes the paper.
     */
    private var boxId: Long = 0

    companion object LAUNCHER {

        /** 进行跳转 */
        @JvmStatic
        fun start(context: Context, boxId: Long, esPaperId: String, esPaperName: String?, popPoster: Boolean = false) {
            val intent = Intent(context, EstimateReportActivity::class.java).apply {
                putExtra("extra_es_paperId", esPaperId)
                putExtra("extra_es_paperName", esPaperName)
                putExtra("extra_pop_poster", popPoster)
                putExtra("extra_box_id", boxId)
            }
            context.startActivity(intent)
        }
    }

    override fun createPresenter(): EstimateReportContract.Presenter<EstimateReportContract.View2> {
        val presenter: EstimateReportContract.Presenter<EstimateReportContract.View2> = EstimateScorePresenter(
                ApiFactory.getInstance().retrofitKjApi
        )
        // The presenter is attached before it is returned, so it already holds this view when the
        // base class first uses it.
        presenter.onAttach(this)
        return presenter
    }

    /**
     * Each extra falls back to the field's current value when it is absent. For example, with no
     * name extra, esPaperName stays "".
     */
    override fun readIntent(intent: Intent) {
        super.readIntent(intent)
        esPaperId = intent.getStringExtra("extra_es_paperId") ?: esPaperId // 试卷Id
        boxId = intent.getLongExtra("extra_box_id", boxId)
        esPaperName = intent.getStringExtra("extra_es_paperName") ?: esPaperName // 试卷名称
        popPoster = intent.getBooleanExtra("extra_pop_poster", popPoster) // 弹出海报页
    }

    override fun loadData() {
        val token = UserSession.getInstance().hqToken
        presenter.getEstimateReport(token, esPaperId)
    }

    override fun initData() {
        super.initData()
        titleText = "估分结果"
        // Only the add and like callbacks do anything. Item click, delete and question click are
        // left empty on this screen.
        adapter = EstimateCommentAdapter(this, object : QuestionNoteViewHolder.OnNoteItemEventListener {
            override fun onAddClicked(v: View) {
                onAddCommentClick(v)
            }

            override fun onCommentItemClick(commentBean: QuestionComment) {
            }

            override fun onCommentDelete(questionComment: QuestionComment) {
            }

            override fun onCommentLike(questionComment: QuestionComment) {
                if (!FastClickChecker.isValidClick()) return
                // The third argument is the new like state. A comment that is already liked sends
                // false, which unlikes it.
                presenter3?.thumbUpComment2(UserHelper.getAuthorization(), questionComment!!.id, !questionComment.isLike)
            }

            override fun onQuestionClick(questionComment: QuestionComment) {
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        addLoadingItem()
    }


    override fun initView() {
        super.initView()
        // Pull-to-refresh is off, so only load-more fetches comments. The no-more flag is set
        // again later by addLoadingItem and onRefreshListData.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setNoMoreData(true)
        binding.refreshLayout.setOnLoadMoreListener {
            onLoadMore(it)
        }

        // Adds 16dp side insets only to the two comment item layouts, and a bottom inset only when
        // the item is the adapter's last. For example, with 5 items only position 4 gets bottom
        // space.
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {

            val space = DensityUtils.dp2px(this@EstimateReportActivity, 16f)
            val paint = Paint()

            init {
                paint.isAntiAlias = true
                paint.color = -0x1
            }

            override fun getItemOffsets(outRect: Rect, position: Int, parent: RecyclerView) {
                val adapter = parent.adapter
                if (adapter != null) {
                    // The view type is read from the activity's own adapter field rather than
                    // parent.adapter. The null check on parent.adapter only guards against the
                    // list having no adapter attached yet.
                    val viewType = this@EstimateReportActivity.adapter.getItemViewType(position)
                    if (viewType == R.layout.item_answer_comment_layout_estimate
                            || viewType == R.layout.item_note_detail_comment) {
                        outRect.left = space
                        outRect.right = space
                        if (position == adapter.itemCount - 1) {
                            outRect.bottom = space
                        } else {
                            outRect.bottom = 0
                        }
                    }
                }
            }
        })

        binding.statusView.visibility = View.VISIBLE
    }

    override fun initPresenter() {
        super.initPresenter()
    }

    override fun initListener() {
        super.initListener()
        binding.bottomBar.btnShare.setOnClickListener {
            shareReport()
        }

        binding.bottomBar.btnRedo.setOnClickListener {
            // Restarts the paper with the same box, id and name, then finishes this activity so
            // the old report is not left on the back stack.
            EstimatePaperActivity.start(it.context, boxId, esPaperId, esPaperName)
            finish()
        }

        binding.banner.setOnClickListener {
            onBannerClick(it)
        }

    }

    override fun createContentView(): View {
        binding = EstimateReportBinding.inflate(LayoutInflater.from(this))
        return binding.root
    }

    /**
     * No share image is built here. Sharing on this screen goes through shareReport.
     */
    override fun createShareImageView(isCopy: Boolean): ShareImageContentView? {
        return null
    }

    override fun getScrollView(): CustomScrollView {
        return binding.scrollView
    }

    override fun applyLightTheme() {
        // This acts only when the page has scrolled away from the top. applyTransparentTheme acts
        // only at the top, so each switch happens once per transition.
        if (!atTop) {
            titleBar.setLeftTextBackground(R.drawable.bg_back_btn)
            shareLayout.changeToWhiteTheme(true)
            titleBar.setTitleTextColor(resources.getColor(android.R.color.black))
            topBar.setBackgroundColor(resources.getColor(android.R.color.white))
            StatusBarUtils.setStatusBarLightMode(this, true)
            applyTitle(titleText, true)
        }
    }

    override fun applyTransparentTheme() {
        if (atTop) {
            titleBar.setLeftTextBackground(R.drawable.bg_back_btn)
            shareLayout.changeToWhiteTheme(false)
            titleBar.setTitleTextColor(resources.getColor(android.R.color.black))
            topBar.setBackgroundColor(resources.getColor(android.R.color.transparent))
            StatusBarUtils.setStatusBarLightMode(this, false)
            StatusBarUtils.setStatusBarColor(this, 0)
            applyTitle(titleText, false)
        }
    }

    override fun showLoading() {
        LoadingUtils.show(this)
    }

    override fun showLoadingView() {
        // Once a report is shown, later loads do not cover it with the loading view.
        if (estimateScoreInfo != null) return
        super.showLoadingView()
    }

    override fun hideLoading() {
        LoadingUtils.hide()
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
    }

    override fun onGetEstimateReportSuccess(estimateScoreInfo: EstimateScoreInfo) {
        Logger.info(this@EstimateReportActivity, "keepon onGetEstimateReportSuccess ")
        this.estimateScoreInfo = estimateScoreInfo
        (presenter3 as? EstimateCommentPresenter)?.setPaperName(estimateScoreInfo.paperName)
        binding.tvPaperName.text = estimateScoreInfo?.paperName

        binding.tvScore.text = estimateScoreInfo.score.getNeatString()

        estimateScoreInfo.espInfo?.let {
            binding.tvJoinCount.text = "${it.count}人已参与"
        }

        estimateScoreInfo.questionTypeScoreList?.let {
            binding.questionTypeContainer.removeAllViews()
            // Rows of three items. With 5 types, indices 0-2 fill the first row, which is added
            // when it reaches 3 children, and indices 3-4 form the second row, which is added at
            // the last index.
            var currentRootView: LinearLayout? = null
            it.forEachIndexed { index, questionTypeScore ->
                if (currentRootView == null) {
                    currentRootView = LinearLayout(this)
                }
                val itemView = EstimateReportQuestionItemLayout(this)
                // True for the third cell of each row and for the final item. For those cells,
                // setData receives false.
                val last = index == it.size - 1 || ((index + 1) % 3 == 0)
                itemView.setData(questionTypeScore, !last)
                // Each cell gets one third of the container's measured width.
                val width = binding.questionTypeContainer.measuredWidth / 3f
                currentRootView?.addView(itemView, LinearLayout.LayoutParams(width.toInt(), LinearLayout.LayoutParams.WRAP_CONTENT))

                // 每行放三个题型，满一行或到最后一个时加入容器
                if (currentRootView!!.childCount == 3 || index == it.size - 1) {
                    binding.questionTypeContainer.addView(currentRootView)
                    currentRootView = null
                }
            }
        }
        // initPresenter2 does nothing on later successes, so repeated reports reuse one comment
        // presenter.
        initPresenter2()
        refreshCommentList()
        // The share page opens as soon as the data is shown, and a lifecycle observer is
        // registered with fixed arguments.
        if (popPoster) {
            shareReport()
            lifecycle.addObserver(PresenterLifecycleObserver(UserHelper.getAuthorization(), 100011, "完成估分", true))
        }
    }

    override fun onThumbUpSuccess(commentId: Long, data: ThumbUpBean, isLike: Boolean) {
        // Finds the comment by id, changes its count by one in the liked direction, records the
        // new state, and stops at the first match. The whole list is then redrawn.
        for (m in adapter.getDatas()) {
            if (m is QuestionComment) {
                if (m.id == commentId) {
                    if (isLike) {
                        m.thumb_up_num++
                    } else {
                        m.thumb_up_num--
                    }
                    m.setLike(isLike)
                    break
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun showThumbUpError(throwable: Throwable) {
        if (throwable is ServerException) {
            ToastUtils2.showMessage(this@EstimateReportActivity,
                    throwable.message)
        } else {
            ToastUtils2.showMessage(this@EstimateReportActivity,
                    "点赞失败")
        }
    }

    private fun addLoadingItem() {
        // The LoadingItem becomes the adapter's first entry. It stays there until
        // onRefreshListData clears the list.
        val loading = LoadingItem()
        // With no-more switched off, load-more can fire before comments arrive. It does nothing
        // until presenter3 exists.
        adapter.addData(loading)
        adapter.notifyDataSetChanged()
        binding.refreshLayout.setNoMoreData(false)
    }

    private fun initPresenter2() {
        if (presenter3 == null) {
            val presenter2 = EstimateCommentPresenter(
                    ApiFactory.getInstance().jApi, parsePaperId()
            )
            presenter3 = presenter2
            presenter2.onAttach(this)
        }
    }

    override fun onNoMoreData() {
        binding.refreshLayout.finishLoadMoreWithNoMoreData()
    }

    /**
     * Replaces the whole list: it clears the adapter, adds LoadingItem(false) as the header, then
     * each comment tagged fromType 101. The no-more flag is the inverse of hasMore.
     */
    override fun onRefreshListData(commentBeans: MutableList<QuestionComment>?, hasMore: Boolean) {
        binding.refreshLayout.handleFinishRefreshData(hasMore)
        val loadingItem = LoadingItem(false)
        adapter.clearData()
        adapter.addData(loadingItem)
        // A null list would throw here.
        commentBeans!!.forEach {
            it.fromType = 101
            adapter.addData(it)
        }
        adapter.notifyDataSetChanged()
        binding.refreshLayout.setNoMoreData(!hasMore)
    }

    /**
     * Appends the page after the existing entries without clearing them, tagging each comment like
     * a refresh does.
     */
    override fun onGetMoreListData(commentBeans: MutableList<QuestionComment>?, hasMore: Boolean) {
        binding.refreshLayout.handleFinishLoadMoreData(hasMore)
        commentBeans!!.forEach {
            it.fromType = 101
            adapter.addData(it)
        }
        adapter.notifyDataSetChanged()
    }

    override fun onNoData() {
    }

    override fun showAddCommentError(throwable: Throwable) {
        if (throwable is ServerException) {
            ToastUtils2.showMessage(this@EstimateReportActivity,
                    throwable.message)
        } else {
            ToastUtils2.showMessage(this@EstimateReportActivity,
                    "评论失败")
        }
    }

    override fun onError(isRefresh: Boolean, throwable: Throwable?) {
        // Stops whichever spinner is running, then shows the server's message or a generic failure
        // text.
        if (isRefresh) {
            binding.refreshLayout.finishRefresh()
        } else {
            binding.refreshLayout.finishLoadMore()
        }
        if (throwable is ServerException) {
            ToastUtils2.showMessage(this@EstimateReportActivity,
                    throwable.message)
        } else {
            ToastUtils2.showMessage(this@EstimateReportActivity,
                    "加载失败")
        }
    }

    override fun onCommentAdded(content: String) {
        ToastUtils.show(this, "评论成功", Toast.LENGTH_SHORT)
        // Reloads from the first page so the new comment appears.
        refreshCommentList()
    }

    override fun onDestroy() {
        // The comment presenter is created here rather than in createPresenter, so it is detached
        // here before the base teardown.
        presenter3?.onDetach()
        super.onDestroy()
    }

    private fun refreshCommentList() {
        presenter3?.getRefreshDataList()
    }

    private fun onLoadMore(it: CustomSmartRefreshLayout) {
        presenter3?.getNextPageDataList()
    }

    private fun onAddCommentClick(v: View?) {
        showCommentInputPopup(v!!)
    }

    /**
     * Converts the report's paperId string to a Long. It returns 0 when the report or paperId is
     * null, or when the text is not numeric. For example, "123" gives 123 and "abc" gives 0.
     */
    private fun parsePaperId(): Long {
        return try {
            estimateScoreInfo?.paperId?.toLong() ?: 0L
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
    }

    private fun shareReport() {
        // Falls back to 0.0 when no report has loaded. This can happen when the share button is
        // tapped early.
        EstimateShareActivity.start(this, estimateScoreInfo?.score?.getSafeDouble() ?: 0.0, secondCategoryId)
    }

    private fun showCommentInputPopup(anchor: View) {
        val context = anchor.context
        val inputPopup: InputPopupWindow?
        inputPopup = InputPopupWindow(context, null, object : InputPopupWindow.OnInputSaveListener {
            override fun onInputSaved(content: CharSequence?) {
                // Posts with type 7 and the parsed paper id. Before the report loads, presenter3
                // is null and the input is dropped.
                presenter3?.addComment2(
                    UserHelper.getAuthorization(),
                    7,
                    parsePaperId(),
                    content.toString()
                )

            }
        }, "请输入留言内容")
        // Shows a character counter and sets an empty BitmapDrawable as the popup background
        // before display.
        inputPopup.isShowTextCountLimit = true
        inputPopup.setBackgroundDrawable(BitmapDrawable())
        inputPopup.show()
    }

    private fun onBannerClick(view: View) {
        // Logs the banner click first, then navigates using the saved current second category.
        PlatformStatHelper.onClickBanner(view.context, "估分结果页", "", "估分结果页直播banner", "", "1")
        LoginNavigator.navigate(this, AppPrefs.getInstance().getCurrentSecondCategory(this))
    }
}
