/*
 * Renders a practice or paper report screen: the answer card, a knowledge-point summary, paper
 * advice and a sale card, and back handling that can prompt the user to open the analysis. Report
 * data arrives through bindReport. Knowledge results arrive from knowledgePresenter through
 * onGetReportKnowledgeSuccess. Each of these paths checks for the other's stored value, so
 * whichever arrives second builds the knowledge list. Paper advice and sale data are stored in
 * fields and redrawn together by refreshAdviceAndSale. ReportStore is registered as the listener
 * in initListener, receives the full knowledge list before the detail page opens, and is cleared
 * in onDestroy.
 */
package com.lorlanex.android.tiku.ui.report

import adapter.BaseAnswerCardAdapter
import adapter.BaseAnswerCardPairAdapter
import databinding.ExerciseReportBinding
import databinding.ExerciseReportHeaderBinding
import databinding.PaperReportHeaderBinding
import knowledge.KnowledgeReportAdapter
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrono.data.server.entity.GoodsGroupListBean
import com.velrono.data.server.response.GoodsGroupRes
import com.velrono.data.server.renvinix.entity.CrmSaleCodeBean
import com.velrono.data.server.renvinix.entity.ISaleBean
import com.lorlanex.android.platform.mvp.MvpPresenter2
import com.lorlanex.android.platform.utils.CollectionUtils2
import com.lorlanex.android.platform.widgets.ConfirmDialog
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.data.homework.PaperAdviceInfo
import com.lorlanex.android.tiku.dataconverter.report.ReportBase
import com.lorlanex.android.tiku.model.view.IAnswerCard
import com.lorlanex.android.tiku.model.view.ReportQuestionItem
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.storage.sp.PaperSp
import com.lorlanex.android.tiku.ui.assessment.BaseReportActivity
import com.lorlanex.android.tiku.ui.home.task.network.TaskNetwork
import com.lorlanex.android.tiku.ui.report.response.entity.KnowledgeReportsBean
import com.lorlanex.android.tiku.utils.Manifest
import com.lorlanex.android.tiku.utils.UserHelper
import com.lorlanex.android.tiku.widgets.CustomScrollView
import com.yy.android.educommon.log.Logger
import app.report.KnowledgeReportPresenter
import app.report.ReportContract
import reportmodel.KnowledgeReportItem
import salecode.SaleCodeClickListener
import helper.CalendarHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.min

/**
 * Implements click handling, the report view callbacks and the ReportStore listener, so one
 * instance receives UI, presenter and store events.
 */
abstract class ExerciseAndPaperReportBaseActivityV2<P : MvpPresenter2<*>> : BaseReportActivity<P>(),
    View.OnClickListener, ReportContract.ReportView, ReportStore.ReportListener {

    lateinit var binding: ExerciseReportBinding
    /**
     * Set only through updateWrongIds; while it is null or empty, the wrong-question button opens
     * nothing.
     */
    var questionIds: List<Long>? = null
    /**
     * Read from the intent extra "extra_fromExercise" and left false when the extra is absent; it
     * gates the back-press dialog.
     */
    var fromExercise: Boolean = false
    /**
     * Becomes true once the analysis or wrong questions are opened or the dialog's last callback
     * runs; after that, interceptBackPress always returns false.
     */
    var answerShow: Boolean = false
    var reportBase: ReportBase? = null
    /**
     * Null makes refreshAdviceAndSale hide the advice view.
     */
    private var paperAdviceInfo: PaperAdviceInfo? = null
    /**
     * May be filled before reportBase exists and is held until the report is bound; it also feeds
     * getReportSubtitle.
     */
    protected var knowledgeReports: List<KnowledgeReportsBean>? = null
    /** The time used and the hand-in time as the poster shows them. */
    protected var categoryName2: String = ""
    protected var submitTime: String = ""

    /** The head of an exercise report, put above the content on first use. */
    val reportBinding: ExerciseReportHeaderBinding by lazy {
        ExerciseReportHeaderBinding.inflate(layoutInflater, binding.reportHeader, true)
    }

    /** The head of a paper report, put above the content on first use. */
    val achievementBinding: PaperReportHeaderBinding by lazy {
        PaperReportHeaderBinding.inflate(layoutInflater, binding.reportHeader, true)
    }

    /** The completion is counted only when the report follows the exercise just handed in. */
    open fun shouldTrackCompletion(): Boolean = fromExercise

    /** Narrowed by the paper report to its monthly and weekly papers. */
    open fun isMonthlyOrWeeklyType(): Boolean = true

    /** The wrong questions the wrong-question button opens. */
    fun updateWrongIds(wrongIds: List<Long>) {
        questionIds = wrongIds
    }

    /** Keeps the report and shows its answer card and knowledge points. */
    fun bindReport(report: ReportBase) {
        reportBase = report
        showExerciseReport(report)
    }

    /**
     * Also passed to bindSaleBean as the page name for the sale card.
     */
    override fun getStatPageName(): String {
        return "练习报告页"
    }

    /**
     * Assigns the lateinit binding, which every later view access depends on. Both bottom buttons
     * route to onClick.
     */
    override fun createContentView(): View {
        binding = ExerciseReportBinding.inflate(layoutInflater)
        binding.layoutBottom.layoutBtnPaperAnalysis.setOnClickListener(this)
        binding.layoutBottom.tvWornQuestionBook.setOnClickListener(this)
        return binding.root
    }

    /**
     * Joins up to three knowledge names in list order, each with the same prefix and a newline
     * between them but none after the last. For five reports, entries 0, 1 and 2 are used. A null
     * or empty list gives "".
     */
    override fun getReportSubtitle(): String {
        val knowledgeReportsBeans = knowledgeReports
        var subtitle = ""
        if (!CollectionUtils2.isEmpty(knowledgeReportsBeans)) {
            val size = min(knowledgeReportsBeans!!.size, 3)
            for (i in 0 until size) {
                val bean = knowledgeReportsBeans[i]
                subtitle += if (i == size - 1) {
                    "\\u2705" + bean?.knowledgeName
                } else {
                    "\\u2705" + bean?.knowledgeName + "\n"
                }
            }
        }
        return subtitle
    }

    override fun getScrollView(): CustomScrollView {
        return binding.scrollView
    }

    override fun readIntent(intent: Intent) {
        super.readIntent(intent)
        fromExercise = intent.getBooleanExtra("extra_fromExercise", fromExercise)
    }

    /**
     * Builds a fresh adapter on every call, so binding a new report replaces the previous answer
     * card entirely.
     */
    protected fun showExerciseReport(exerciseReportDataConverter: ReportBase) {
        binding.answerCardRecyclerView.layoutManager = LinearLayoutManager(this)
        val multiPairAdapter = BaseAnswerCardPairAdapter(object : BaseAnswerCardAdapter.AnswerCardClickListener {
            override fun onAnswerCardClick(answerItem: IAnswerCard) {
                if (answerItem is ReportQuestionItem) {
                    // An answer card opens the question at the item's childIndex, using mode 1
                    // with no id list.
                    onResult2(answerItem.childIndex, 1, null)
                }
            }
        })
        @Suppress("UNCHECKED_CAST")
        multiPairAdapter.setMPairs(exerciseReportDataConverter.groups as List<androidx.core.util.Pair<String, List<IAnswerCard>>>)
        binding.answerCardRecyclerView.adapter = multiPairAdapter
        multiPairAdapter.notifyDataSetChanged()
        // Uses the report's own wrongIds, while the click handler reads questionIds from
        // updateWrongIds, so both must be supplied.
        binding.layoutBottom.tvWornQuestionBook.isEnabled = !exerciseReportDataConverter.wrongIds.isNullOrEmpty()
        // Builds the knowledge section only if the knowledge results came in before this report.
        knowledgeReports?.let { showKnowledgeList(it, exerciseReportDataConverter) }
    }

    /**
     * Created and attached in initPresenter and detached in onDestroy.
     */
    var knowledgePresenter: ReportContract.ReportPresenter<ReportContract.ReportView>? = null

    /**
     * Fetches trial goods on the Default dispatcher and switches to Main to await the result. It
     * passes the data to onGoodsGroupsLoaded only when the response is non-null and successful;
     * otherwise nothing happens. Running in lifecycleScope cancels the work when the activity is
     * destroyed.
     */
    fun getTrialCourse() {
        lifecycleScope.launch(Dispatchers.Default) {
            val async = async {
                val userToken = UserHelper.getAuthorization()
                TaskNetwork.fetchHomeTrialGoodsGroupList(
                    userToken,
                    getSecondCategoryId2(),
                    2
                )
            }
            withContext(Dispatchers.Main) {
                // await suspends this main-thread coroutine without blocking the thread.
                val goodsGroupRes: GoodsGroupRes? = async.await()
                if (goodsGroupRes != null && goodsGroupRes.isSuccessful) {
                    onGoodsGroupsLoaded(goodsGroupRes.data)
                    Log.e("TAG", "ExerciseAndPaperReportBaseActivityV2 getTrialCourse [] $goodsGroupRes:")
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        // Registered here and cleared in onDestroy, so store callbacks reach only a live screen.
        ReportStore.getInstance().setListener(this)
        // The title bar's back button applies the same check as the system back key.
        titleBar.setOnLeftClickListener { _, _ ->
            if (interceptBackPress()) {
                showUnviewedAnswerDialog()
            } else {
                finish()
            }
        }
    }

    /**
     * Returns true only when all of these hold: the report follows an exercise, the analysis has
     * not been opened, the user has not stored true under "report_back_show_dialog", and
     * PaperSp.shouldShowBackDialog agrees.
     */
    open fun interceptBackPress(): Boolean {
        if (fromExercise && !answerShow && !AppPrefs.getInstance().getUserBoolean(this, "report_back_show_dialog")) {
            val shouldShowDialog = PaperSp.shouldShowBackDialog(this)
            Logger.info(this, "keepon interceptBackPress showReportBackDialog ${shouldShowDialog}")
            return shouldShowDialog
        }
        return false
    }

    // Subclasses decide how to show the trial courses
    open fun onGoodsGroupsLoaded(goodsGroupListBean: List<GoodsGroupListBean>) {

    }

    /**
     * Resets the PaperSp back-dialog state before showing the dialog. The checkbox value is saved
     * under "report_back_show_dialog", so true suppresses the dialog on later visits. The last
     * callback sets answerShow, so this screen will not intercept back again.
     */
    open fun showUnviewedAnswerDialog() {
        PaperSp.resetBackDialog(this)
        ConfirmDialog(
            this,
            "",
            "本次练习解析还未查看哦，\n快去看看吧？",
            "查看解析",
            {
                // Goes through onClick instead of calling onResult2 directly, so answerShow is set
                // the same way as a real tap.
                binding?.layoutBottom?.layoutBtnPaperAnalysis?.performClick()
            },
            { _, checked ->
                AppPrefs.getInstance().setUserBoolean(this@ExerciseAndPaperReportBaseActivityV2, "report_back_show_dialog", checked)
            },
            null,
            {
                answerShow = true
            }
        ).show()
    }

    override fun onBackPressed() {
        if (interceptBackPress()) {
            showUnviewedAnswerDialog()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Both buttons set answerShow before navigating. Wrong questions open at index 0 with mode 2
     * and only when questionIds has at least one id. The analysis opens with mode 3 and no list.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.tv_worn_question_book -> {
                answerShow = true
                questionIds?.let {
                    if (it.size > 0 ) {
                        onResult2(0, 2, it)
                    }
                }
            }
            R.id.layout_btn_paper_analysis -> {
                answerShow = true
                onResult2(0, 3, null)
            }
        }
    }

    /**
     * Attaching this activity as the view routes the presenter's results to the
     * onGetReportKnowledge callbacks.
     */
    override fun initPresenter() {
        super.initPresenter()

        knowledgePresenter =
            KnowledgeReportPresenter(ApiFactory.getInstance().jApi)
        knowledgePresenter?.onAttach(this)
    }

    /**
     * Clears the shared ReportStore, detaches the presenter and stops the suggest view's refresh.
     * This relies on binding having been set in createContentView.
     */
    override fun onDestroy() {
        super.onDestroy()
        ReportStore.getInstance().clear()
        knowledgePresenter?.onDetach()
        binding.paperSuggestView.stopRefresh()
    }

    /**
     * Always keeps the list, but draws it only when a report is already bound; otherwise
     * showExerciseReport draws it later.
     */
    override fun onGetReportKnowledgeSuccess(knowledgeReportsBeans: List<KnowledgeReportsBean>) {
        Logger.info(this, "keepon onGetReportKnowledgeSuccess ")
        val converter = reportBase
        if (converter != null) {
            knowledgeReports = knowledgeReportsBeans
            showKnowledgeList(knowledgeReportsBeans, converter)
        } else {
            // Kept until the report data arrives
            knowledgeReports = knowledgeReportsBeans
        }
    }

    /**
     * Only logged, so the knowledge layout is not made visible here.
     */
    override fun onGetReportKnowledgeFailed(throwable: Throwable) {
        Logger.e(this, "keepon onGetReportKnowledgeFailed ", throwable)
    }

    override fun onPaperAdviceLoaded(paperAdviceInfo: PaperAdviceInfo) {
        this.paperAdviceInfo = paperAdviceInfo
        refreshAdviceAndSale()
    }

    /**
     * Hides only the advice view; the sale view keeps its current state.
     */
    override fun onError(throwable: Throwable) {
        binding?.paperSuggestView?.visibility = View.GONE
    }

    /**
     * Stores the bean and redraws both sections, so the order in which advice and sale data arrive
     * does not matter.
     */
    override fun onGetRenviNixSuccess(isRefresh: Boolean, bean: ISaleBean?) {
        renviNixBean = bean
        refreshAdviceAndSale()
    }

    /**
     * A failure leaves the previous bean and sale view unchanged.
     */
    override fun onGetRenviNixFailed(isRefresh: Boolean, e: Throwable?) {}

    /**
     * Redraws the advice and sale views from the stored fields each time. A null field hides its
     * view.
     */
    private fun refreshAdviceAndSale() {
        Logger.info(
            this,
            "keepon  paperAdviceInfo $paperAdviceInfo  renviNixBean=$renviNixBean "
        )
        paperAdviceInfo?.let {
            binding?.paperSuggestView?.visibility = View.VISIBLE
            binding?.paperSuggestView?.setSuggestData(it)
        }?: kotlin.run {
            binding?.paperSuggestView?.visibility = View.GONE
        }

        renviNixBean?.let { bean ->
            var isGone = false
            // Only a CrmSaleCodeBean whose addFlag is 1 hides the sale view; any other bean is
            // shown.
            if (bean is CrmSaleCodeBean) {
                if (bean.addFlag == 1) {
                    binding?.renviNixView?.visibility = View.GONE
                    isGone = true
                }
            }
            if (!isGone) {
                binding?.renviNixView?.visibility = View.VISIBLE
                // The click listener is set before bindSaleBean binds the data.
                binding?.renviNixView?.setWechatAddClickListener(object : SaleCodeClickListener {
                    override fun onWechatAddClick(view: View, iSaleBean: ISaleBean) {
                        val packageName = Manifest.getAppId(view.context)
                        val businessType: String
                        val businessLineValue: Int
                        // TextUtils.equals is null-safe, so a null app id is unequal to "tikuapp"
                        // and takes the else branch.
                        if (TextUtils.equals(packageName, "tikuapp")) {
                            businessLineValue = 2
                            businessType = "37"
                        } else {
                            businessLineValue = 3
                            businessType = "41"
                        }
                        // Passes the category id, the chosen businessType twice, the chosen line
                        // value and the stat page id to the calendar helper.
                        CalendarHelper.addEvent(
                            view.context, getSecondCategoryId2(),
                            4,
                            businessType,
                            2, businessLineValue,
                            businessType, getStatPageId()
                        )
                    }

                })
                binding?.renviNixView?.bindSaleBean(bean, getStatPageName(), 1)
            }
        }?:kotlin.run {
            binding?.renviNixView?.visibility = View.GONE
        }
    }

    /**
     * Returns early on an empty list, leaving the layout as it was. For each bean it looks up the
     * question ids in reportBase.itemMap, skips ids missing from the map, counts right answers,
     * and writes the rate and totals back onto the bean itself. Example: 4 ids, 3 found, 2 right
     * gives total 3 and rate 66.
     */
    private fun showKnowledgeList(knowledgeReportsBeans: List<KnowledgeReportsBean>, reportBase: ReportBase) {

        if (knowledgeReportsBeans.isEmpty()) {
            return
        }
        binding.knowledgeLayout.visibility = View.VISIBLE
        val items: MutableList<KnowledgeReportItem> = ArrayList()
        binding.knowledgeRecyclerView.layoutManager = LinearLayoutManager(this)
        val adapter: KnowledgeReportAdapter = KnowledgeReportAdapter(this, object : BaseAnswerCardAdapter.AnswerCardClickListener {
            override fun onAnswerCardClick(answerItem: IAnswerCard) {
                if (answerItem is ReportQuestionItem) {
                    onResult2(answerItem.childIndex, 1, null)
                }
            }
        })
        knowledgeReportsBeans.forEach { bean ->
            val questionIds = bean.questionIds
            val answerItems = reportBase.itemMap
            val questionItems: MutableList<ReportQuestionItem> = ArrayList()
            var rightCount = 0
            // A bean whose questionIds is null throws here.
            questionIds!!.forEach { id ->
                val item = answerItems[id]
                if (item != null) {
                    if (item.isAnswerRight) {
                        rightCount++
                    }
                    questionItems.add(item)
                }
            }
            val total = questionItems.size
            // Truncates rather than rounds, so 2 of 3 gives 66. When no ids were found, 0.0/0 is
            // NaN and toInt() yields 0.
            val rate: Int = (rightCount * 1.0 / total * 100).toInt()
            bean.knowledgeRightRate = rate
            bean.questionItems = (questionItems)
            bean.setQuestionTotal(total)
            bean.setRightQuestionTotal(rightCount)
            items.add(KnowledgeReportItem(bean))
        }

        // Only the first two knowledge points are shown here, the rest on the detail page
        adapter.setData(items.subList(0, 2.coerceAtMost(items.size)))
        binding.knowledgeRecyclerView.adapter = adapter
        binding.knowledgeMoreView.setOnClickListener { v ->
            ReportStore.getInstance().items = ArrayList(items)
            ReportKnowledgeActivity.start(v.context)
        }
    }
}
