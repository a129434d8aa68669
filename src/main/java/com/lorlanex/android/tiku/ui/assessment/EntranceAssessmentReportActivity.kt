/*
 * Displays the result screen of an entrance assessment. readIntent stores the paper id, answer id
 * and home-jump flag, which loadData then sends to the presenter. showReport keeps the report in
 * paperReport, fills the score views, requests recommendations and marks each knowledge item's
 * questions with their overall position and correctness. It then lists the first two knowledge
 * items, with the rest behind an expand toggle. The bottom buttons and answer-card taps read
 * paperReport to open EntranceAssessmentSolutionActivity in different modes, and both back paths
 * go through exitReport.
 */
package com.lorlanex.android.tiku.ui.assessment

import databinding.ActivityEntranceAssessmentReportBinding
import services.LoginNavigator
import app.assessment.contract.AssessmentReportPresenter
import app.assessment.contract.ReportContract
import runtime.EntryPoint
import adapter.BaseAnswerCardAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorlanex.android.platform.model.CouponModel
import com.lorlanex.android.platform.utils.statusbar.StatusBarUtils
import com.lorlanex.android.platform.viewholder.SectionViewHolder
import com.lorlanex.android.platform.widgets.TypedRecycleViewAdapter
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.data.assessment.entity.EntranceAssessmentPaperReport
import com.lorlanex.android.tiku.data.homework.PaperAdviceInfo
import com.lorlanex.android.tiku.model.view.IAnswerCard
import com.lorlanex.android.tiku.ui.home.index.PackageChecker
import com.lorlanex.android.tiku.utils.UserHelper
import com.lorlanex.android.tiku.utils.cache.SimpleDiskLruCache
import com.lorlanex.android.tiku.widgets.CustomScrollView
import com.lorlanex.android.tiku.widgets.EntranceAssessmentShareLayout
import com.lorlanex.android.tiku.widgets.ShareImageContentView
import com.lorlanex.android.tiku.widgets.ShareLayout
import reportmodel.KnowledgeReportItem
import toggle.ExpandToggleItem

open class EntranceAssessmentReportActivity : BaseReportActivity<ReportContract.ReportPresenter<ReportContract.ReportView>>(),
    ReportContract.ReportView {

    /**
     * Both ids stay 0 when the launching intent lacks the extras, and are then passed as-is to
     * submitReport.
     */
    private var paperId = 0L
    private var userAnswerId = 0L
    lateinit var binding: ActivityEntranceAssessmentReportBinding
    /**
     * Null until showReport runs; every solution launcher below does nothing while it is null.
     */
    var paperReport: EntranceAssessmentPaperReport? = null
    var jumpToHome = false

    // 默认只显示2个具体题型（知识点）
    private val initialVisibleCount = 2

    override fun getStatPageName(): String {
        return "入学报告页"
    }

    /**
     * The background and status bar change only on the first call while atTop is false, but the
     * app check below runs on every call.
     */
    override fun applyLightTheme() {
        if (!atTop) {
            atTop = true

            topBar.setBackgroundColor(Color.parseColor("#20253E"))
            StatusBarUtils.applyStatusBarStyle(this, true)
        }

        var isEconomist = PackageChecker.isEconomistApp(this)
        if(isEconomist) {
            binding.ivBackHome.setImageResource(2131689900)
            binding.ivShare.setImageResource(2131689906)
        }
    }

    override fun readIntent(intent: Intent) {
        super.readIntent(intent)
        userAnswerId = intent.getLongExtra(EXTRA_USER_ANSWER_ID, 0)
        paperId = intent.getLongExtra(EXTRA_PAPER_ID, 0)
        jumpToHome = intent.getBooleanExtra(EXTRA_IS_JUMP_TO_HOME, false)
    }

    override fun shareImage() {
        shareToWechatMiniProgram()
    }

    /**
     * binding is assigned here, so every later use of binding depends on this running first; the
     * button listeners forward this activity to the companion launchers.
     */
    override fun createContentView(): View {
        binding = ActivityEntranceAssessmentReportBinding.inflate(layoutInflater)
        binding.bottomLayout.tvWrongSolution.setOnClickListener { startWrongQuestionSolution(this, it) }
        binding.bottomLayout.tvAllSolution.setOnClickListener { startAllQuestionSolution(this, it) }

        return binding.root
    }

    override fun createShareImageView(topDefaultArea: Boolean): ShareImageContentView {
        return ShareImageContentView(this)
    }

    override fun createShareLayout(): ShareLayout {
        return EntranceAssessmentShareLayout(this)
    }

    override fun getShareAppName(): String = getString(R.string.app_name_student)

    override fun getShareBitmap(): Bitmap {
        return BitmapFactory.decodeResource(resources, R.drawable.img_assessment_share)
    }

    override fun getScrollView(): CustomScrollView = binding.scrollView

    /**
     * The view is attached before the presenter is returned, so it already has this activity when
     * loadData calls submitReport.
     */
    override fun createPresenter(): ReportContract.ReportPresenter<ReportContract.ReportView> {
        val presenter = AssessmentReportPresenter<ReportContract.ReportView>(ApiFactory.getInstance().jApi, ApiFactory.getInstance().tikuApi)
        presenter.onAttach(this)
        return presenter
    }

    override fun loadData() {
        // Uses the current authorization together with the ids read in readIntent.
        presenter.submitReport(UserHelper.getAuthorization(), paperId, userAnswerId)
    }

    override fun initData() {
        super.initData()
        // Drops the disk cache entry stored under ENTRANCE_ASSESSMENT_SOLUTION_CACHE each time the
        // screen initializes.
        SimpleDiskLruCache(this).remove(ENTRANCE_ASSESSMENT_SOLUTION_CACHE)

        titleText = "入学评测结果"
        titleBar.setOnLeftClickListener { v, _ -> onTitleBarLeftClick(v) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the advice view's refresh once the base teardown has run.
        binding.adviceView.stopRefresh()
    }

    /**
     * Shows the title text only while the top bar is visible, then lets the base class apply its
     * own state.
     */
    override fun setTopBarState(visible: Boolean) {
        if (visible) {
            titleBar.middleTextView.visibility = View.VISIBLE
        } else {
            titleBar.middleTextView.visibility = View.GONE
        }
        super.setTopBarState(visible)
    }

    private fun onTitleBarLeftClick(v: View) {
        exitReport()
    }

    override fun onBackPressed() {
        exitReport()
    }

    /**
     * Both title-bar left clicks and back presses end here. The activity always finishes, and when
     * jumpToHome is set it first navigates home with a false flag.
     */
    private fun exitReport() {
        if (jumpToHome) {
            LoginNavigator.goHome(this, false)
            finish()
        } else {
            finish()
        }
    }

    /**
     * The page and seat labels are set before the data so the view has them when it receives the
     * suggestions.
     */
    override fun onGetPaperAdvice(paperAdviceInfo: PaperAdviceInfo) {
        binding.adviceView.visibility = View.VISIBLE
        binding.adviceView.setBelongPageAndSeat("入学报告页", "入学报告页推荐位")
        binding.adviceView.setSuggestData(paperAdviceInfo)
    }

    override fun onLoadError(throwable: Throwable) {
        binding.adviceView.setVisibility(View.GONE)
    }

    override fun showReport(data: EntranceAssessmentPaperReport) {
        // Advice stays hidden until onGetPaperAdvice makes it visible again; a load error also
        // keeps it hidden.
        binding.adviceView.setVisibility(View.GONE)

        this.paperReport = data

        // The wrong-question button is disabled when the wrong list is null or empty, matching the
        // check in startWrongQuestionSolution.
        binding.bottomLayout.tvWrongSolution.setEnabled(!data.wrongQuestionIdList.isNullOrEmpty())
        // categoryId is stored before the advice request because that request reads it, along with
        // the rate converted to a float.
        categoryId = data.categoryId

        advicePresenter.loadPaperAdvice(UserHelper.getAuthorization(), categoryId, secondCategoryId, 1, data.rightRate.toFloat())

        // A rightRate of 80 is shown as "80%", and the same value drives the progress view.
        binding.tvRightRate.setText("${data.rightRate}%")
        binding.tvRightCount.setText(data.right_question_total.toString())
        binding.tvQuestionTotal.setText(data.questionTotal.toString())
        binding.tvTotalTime.setText(data.totalTimes.toString())

        binding.progressView.setProgress(data.rightRate)

        // Tapping an answer card opens the solutions in mode 1 at the card's questionPosition, but
        // only once a report with a non-empty question list is held.
        val adapter =  AssessmentSolutionAdapter(this, object : BaseAnswerCardAdapter.AnswerCardClickListener {
            override fun onAnswerCardClick(answerItem: IAnswerCard) {
                paperReport?.let {
                    if (!it.allQuestionIdList.isNullOrEmpty()) {
                        EntranceAssessmentSolutionActivity.start(
                            this@EntranceAssessmentReportActivity,
                            it.categoryId,
                            it.paperId.toString(),
                            it.userAnswerId,
                            it.wrongQuestionIdList,
                            it.allQuestionIdList,
                            1,
                            answerItem.questionPosition
                        )
                    }
                }
            }
        })

        // A null knowledge list becomes empty, so the marking loops below simply do nothing.
        val datas = data.knowledgeRoports.orEmpty()
        val allQuestionIds = data.allQuestionIdList
        val wrongQuestionIds = data.wrongQuestionIdList
        val rightQuestionIds = data.rightQuestionIdList

        // Gives each question item its index in allQuestionIdList; with ids [11, 12, 13], the item
        // whose id is 13 gets childIndex 2. The index also advances for null ids, so positions
        // stay aligned, and a repeated id keeps its last position.
        var reportIndex = 0
        for (allQuestionId in allQuestionIds) {
            for (knowledgeReportsBean in datas) {
                for (questionItem in knowledgeReportsBean.questionItems) {
                    if (allQuestionId != null && questionItem.getQuestionId() == allQuestionId) {
                        questionItem.childIndex = reportIndex
                    }
                }
            }
            reportIndex++
        }
        // Items listed as right get isCorrect 2; items in neither list keep whatever value they
        // already had.
        if (rightQuestionIds != null) {
            for (rightQuestionId in rightQuestionIds) {
                for (knowledgeReportsBean in datas) {
                    for (questionItem in knowledgeReportsBean.questionItems) {
                        if (rightQuestionId != null && questionItem.getQuestionId() == rightQuestionId) {
                            questionItem.isCorrect = 2
                        }
                    }
                }
            }
        }
        // This pass runs after the right pass, so an id found in both lists ends as 0.
        if (wrongQuestionIds != null) {
            for (rightQuestionId in wrongQuestionIds) {
                for (knowledgeReportsBean in datas) {
                    for (questionItem in knowledgeReportsBean.questionItems) {
                        if (rightQuestionId != null && questionItem.getQuestionId() == rightQuestionId) {
                            questionItem.isCorrect = 0
                        }
                    }
                }
            }
        }

        if (data.knowledgeRoports != null && data.knowledgeRoports.size > 0) {
            binding.knowledgeLayout.setVisibility(View.VISIBLE)
            binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
            binding.recyclerView.setAdapter(adapter)
            val viewHolders: ArrayList<CouponModel> = ArrayList<CouponModel>()
            for (bean in data.knowledgeRoports) {
                val item = KnowledgeReportItem(bean!!)

                // The adapter is new, so the first items fill it up to initialVisibleCount and the
                // rest are held back; with five reports, two are shown and three wait in
                // viewHolders.
                if (adapter.getItemCount() < initialVisibleCount) {
                    adapter.addData(item)
                } else {
                    viewHolders.add(item)
                }
            }
            // The section is built even when nothing is held back, but it is only handed to a
            // toggle when there are hidden items.
            val section = ExpandToggleSection(viewHolders, adapter)
            if (viewHolders.size > 0) {
                val toggleItem = ExpandToggleItem()
                toggleItem.setCollapseText("点击收起")
                toggleItem.setExpandText("展开更多")
                toggleItem.setExpandIcon(2131690274)
                toggleItem.setCollapseIcon(2131690273)
                toggleItem.setSection(section)
                // Hidden items exist only once the adapter already holds initialVisibleCount
                // items, so the last shown item is always there to anchor the toggle, which is
                // appended after it.
                var lastItem = adapter.getItem(adapter.getItemCount() - 1)
                toggleItem.setAnchorItem(lastItem)
                adapter.addData(toggleItem)
            }
            // A single full refresh covers all the items and the toggle added above.
            adapter.notifyDataSetChanged()
        } else {
            binding.knowledgeLayout.setVisibility(View.GONE)
        }

        // Called last, after the report fields and the list are filled.
        showShareLayout()
    }

    /**
     * Exposes the held-back items and the adapter that displays them through the SectionViewHolder
     * contract; the toggle item receives it through setSection.
     */
    private class ExpandToggleSection(private val items: List<CouponModel>, private val adapter: AssessmentSolutionAdapter) :
        SectionViewHolder<CouponModel>() {
        override fun getAdapter(): TypedRecycleViewAdapter<*> {
            return adapter
        }

        override fun getItems(): List<CouponModel> {
            return items
        }

    }

    companion object {

        const val EXTRA_PAPER_ID = "extra_paper_id"
        const val EXTRA_USER_ANSWER_ID = "extra_user_answer_id"
        const val EXTRA_IS_JUMP_TO_HOME: String = "extra_is_jump_to_home"

        @JvmStatic
        @EntryPoint
        fun start(context: Context, paperId: Long, userAnswerId: Long, categoryId: Int, isJumpToHome: Boolean = false) {
            val intent = Intent(context, EntranceAssessmentReportActivity::class.java).apply {
                putExtra(EXTRA_USER_ANSWER_ID, userAnswerId)
                putExtra(EXTRA_PAPER_ID, paperId)
                putExtra("extra_category_id", categoryId)
                putExtra(EXTRA_IS_JUMP_TO_HOME, isJumpToHome)
            }
            context.startActivity(intent)
        }

        /**
         * Opens the solutions in mode 2 starting at position 0, only when the stored report has
         * wrong questions.
         */
        private fun startWrongQuestionSolution(activity: EntranceAssessmentReportActivity, v: View?) {
            activity.paperReport?.let {
                if (!it.wrongQuestionIdList.isNullOrEmpty()) {
                    EntranceAssessmentSolutionActivity.start(
                        activity,
                        it.categoryId,
                        it.paperId.toString(),
                        it.userAnswerId,
                        it.wrongQuestionIdList,
                        it.allQuestionIdList,
                        2,
                        0
                    )
                }
            }
        }

        /**
         * Opens the solutions in mode 3 with position -1, passing both lists, only when the stored
         * report has a non-empty question list.
         */
        private fun startAllQuestionSolution(activity: EntranceAssessmentReportActivity, v: View?) {
            activity.paperReport?.let {
                if (!it.allQuestionIdList.isNullOrEmpty()) {
                    EntranceAssessmentSolutionActivity.start(
                        activity,
                        it.categoryId,
                        it.paperId.toString(),
                        it.userAnswerId,
                        it.wrongQuestionIdList,
                        it.allQuestionIdList,
                        3,
                        -1
                    )
                }
            }
        }
    }
}
