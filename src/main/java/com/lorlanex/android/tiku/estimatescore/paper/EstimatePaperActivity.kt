/*
 * Lets the user estimate their own score on a paper one question and topic at a time, then submit
 * the estimate and open the report. Paper id, name and box id come from the launch intent, and
 * PaperPresenter loads the questions together with an EstimatePaperRecordHolder. Each page's
 * wrapper shares one EstimateSubmitInfo with that record's submitInfoMap, so marking right, wrong,
 * fewer or a manual score updates the saved record and the header total, then a delayed message
 * moves to the next topic or page. Submission serialises every submit info to JSON through
 * EstimateSubmitPresenter, and on success deletes the record and launches EstimateReportActivity.
 */
package com.lorlanex.android.tiku.estimatescore.paper

import session.UserSession
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.util.Pair
import androidx.viewpager.widget.ViewPager
import com.velrono.data.server.faq.entity.HomeWorkListDialogItemBean
import com.google.gson.Gson
import com.lorlanex.android.platform.model.ButtonItem
import com.lorlanex.android.platform.utils.ShareHelper
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.platform.widgets.CommonDialog
import com.lorlanex.android.platform.widgets.ListDialog2
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.activity.BaseQuestionActivityV2
import com.lorlanex.android.tiku.common.base.BaseActivity.MessageHandler
import com.lorlanex.android.tiku.common.ui.question.EstimateBottomLayout
import com.lorlanex.android.tiku.common.ui.question.EstimateHeaderLayout
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.estimatescore.data.entity.EstimateSubmitInfo
import com.lorlanex.android.tiku.estimatescore.data.entity.QuestionSeq
import com.lorlanex.android.tiku.estimatescore.record.EstimatePaperRecordHolder
import com.lorlanex.android.tiku.estimatescore.report.EstimateReportActivity
import com.lorlanex.android.tiku.model.CategoryModel
import com.lorlanex.android.tiku.model.QType
import com.lorlanex.android.tiku.model.Question
import com.lorlanex.android.tiku.model.view.IAnswerCard
import com.lorlanex.android.tiku.model.wrapper.EstimateQuestionWrapper
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper
import com.lorlanex.android.tiku.net.ServerConfig
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.ui.exercise.answercard.AnswerCardDialog
import com.lorlanex.android.tiku.ui.exercise.answercard.TextAnswerCardViewHolder
import com.lorlanex.android.tiku.utils.TikuStatAgent
import com.lorlanex.android.tiku.widgets.GuidePedometer
import com.lorlanex.android.tiku.widgets.GuideWindow
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.yy.android.educommon.log.Logger
import databinding.ActivityEstimatePaperBinding
import de.greenrobot.event.EventBus
import events.AnnounceReadEvent
import java.util.UUID

class EstimatePaperActivity : BaseQuestionActivityV2<ActivityEstimatePaperBinding>(), EstimatePaperContract.View, EstimateHeaderLayout.OnPracticeHeaderItemClickListener, EstimateBottomLayout.OnBottomLayoutItemClickListener, EstimateSubmitContract.View,
    ViewPager.OnPageChangeListener {

    /**
     * Paper name and id from the intent; they stay empty when the extra is missing or null, and
     * the id is sent to both presenters and the share link.
     */
    private var paperName2: String = ""
    private var paperId2: String = ""
    private var handler: MessageHandler? = null
    private var paperPresenter: EstimatePaperContract.Presenter<EstimatePaperContract.View>? = null
    /**
     * Total from the latest refreshScore, kept so the success callback can report it in the
     * homework statistics.
     */
    private var lastTotalScore: Double = 0.0
    /**
     * Wall-clock millis: start is set when content loads and end when answers are sent; their
     * difference is the reported use time.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0

    override fun isShowAnswer(): Boolean = true
    override fun isThemeEnable() = false

    override fun handleIntent(intent: Intent) {
        // Each extra falls back to the field's current value, so a missing extra leaves "" for the
        // strings and 0 for boxId.
        paperId2 = intent.getStringExtra(EXTRA_ES_PAPER_ID) ?: paperId2
        paperName2 = intent.getStringExtra(EXTRA_ES_PAPER_NAME) ?: paperName2
        boxId = intent.getLongExtra(EXTRA_BOX_ID, boxId)
    }

    override fun initView() {
        mLoadingDataStatusView = binding.statusView
        binding.header.setOnPracticeHeaderItemClickListener(this)
        binding.bottomLayout.setOnBottomLayoutItemClickListener(this)
    }

    override fun initListener() {
        binding.practicesViewPager.addOnPageChangeListener(object :ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                syncPosition(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

        binding.btnShare.setOnClickListener {
            handleShare()
        }
    }

    override fun startTaskExecutor() {
        super.startTaskExecutor()
        // The presenter is attached before loadContent so its success or failure callback can
        // reach this view.
        paperPresenter = PaperPresenter(ApiFactory.getInstance().retrofitKjApi)
        paperPresenter!!.onAttach(this)
        paperPresenter?.loadContent(boxId, UserSession.getInstance().hqToken, paperId2)
    }

    private var scorePresenter: EstimateSubmitContract.Presenter<EstimateSubmitContract.View>? = null

    private var isScoreDialogDismissed = false

    /**
     * Null while no record has loaded, and callers then skip both lookup and storing.
     */
    private fun getSubmitInfoMap(): MutableMap<Long, EstimateSubmitInfo>? {
        return exerciseRecordHandler?.getEstimatePaperRecord()?.submitInfoMap
    }

    /**
     * Reuses the submit info already saved for this question id, so a resumed paper keeps its
     * earlier marks. Otherwise it builds a fresh one holding one TopicInfo per topic with that
     * topic's score, and puts it in the record's map so a later save includes it. If no record
     * exists yet, the new info lives only in the wrapper.
     */
    override fun createWrapper(position: Int, question: Question): QuestionWrapper {
        var estimateSubmitInfo = getSubmitInfoMap()?.get(question.id)
        if (estimateSubmitInfo == null) {
            estimateSubmitInfo = EstimateSubmitInfo(question.id, question.qtype, position)
            val topicList = question.topic_list
            if (topicList != null && topicList.size > 0) {
                for (topic in topicList) {
                    val topicInfo =
                        EstimateSubmitInfo.TopicInfo(topic.id, topic.qtype, topic.topicScore)
                    estimateSubmitInfo.topicList.add(topicInfo)
                }
            }
            getSubmitInfoMap()?.put(question.id, estimateSubmitInfo)
        }
        return EstimateQuestionWrapper(estimateSubmitInfo)
    }

    override fun createBinding(): ActivityEstimatePaperBinding {
        return ActivityEstimatePaperBinding.inflate(LayoutInflater.from(this))
    }

    override fun createViewPager(): ViewPager {
        return binding.practicesViewPager
    }

    /**
     * Reads the wrapper behind the page now shown in the main pager; null when there are no
     * wrappers or that page is not an estimate wrapper.
     */
    private fun getCurrentWrapper(): EstimateQuestionWrapper? {
        val position = binding.practicesViewPager.currentItem
        if (wrappers.size == 0 || position > wrappers.size) {
            return null
        }
        val wrapper = wrappers[position]
        return if (wrapper is EstimateQuestionWrapper) wrapper else null
    }

    /**
     * Created and attached lazily, on the first submission only.
     */
    private fun getScorePresenter(): EstimateSubmitContract.Presenter<EstimateSubmitContract.View> {
        if (scorePresenter == null) {
            scorePresenter = EstimateSubmitPresenter(ApiFactory.getInstance().retrofitKjApi)
            scorePresenter!!.onAttach(this)
        }
        return scorePresenter!!
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Passes the pager's current item as the question and this callback's position as the topic
     * index to the bottom-bar refresh.
     */
    override fun onPageSelected(position: Int) {
        val viewPager = viewPager ?: return
        refreshBottomStatus(viewPager.currentItem, position)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * Order matters: the record holder must be stored before loadQuestions, because createWrapper
     * reads its submitInfoMap, and startPosition comes from the same record. refreshScore runs
     * after the pages exist so restored scores show at once, and it may open the completion dialog
     * straight away if the saved paper was already fully scored.
     */
    override fun onGetEstimatePaperContentSuccess(
        questionList: List<Question>,
        exerciseRecordHandler: EstimatePaperRecordHolder
    ) {
        startTime = System.currentTimeMillis()
        this.exerciseRecordHandler = exerciseRecordHandler
        startPosition = exerciseRecordHandler.getEstimatePaperRecord().startPosition
        Logger.d(this, "keepon onGetEstimatePaperContentSuccess ${questionList.size}")
        loadQuestions(questionList)
        setupViewPager()
        syncPosition(startPosition)
        refreshScore()
        showHomeworkGuide()
    }

    /**
     * Sums totalScore over wrappers that carry submit info; other wrappers add nothing. Example:
     * wrappers scoring 2.0 and 3.5 plus one plain wrapper give 5.5.
     */
    private fun calculateTotalScore(): Double {
        return wrappers.fold(0.0) { total, wrapper ->
            (wrapper as? EstimateQuestionWrapper)?.estimateSubmitInfo?.let {
                total + it.totalScore
            } ?: total
        }
    }

    override fun onGetEstimatePaperContentFailed(throwable: Throwable) {
        Logger.e(this, "keepon onGetEstimatePaperContentFailed ", throwable)
        showEmptyView()
    }

    private fun showEmptyView() {
        binding.statusView.showEmptyView("暂无试题")
    }

    private var exerciseRecordHandler: EstimatePaperRecordHolder? = null

    /**
     * Stores the page as the record's progress and shows the bottom bar for that page's first
     * topic.
     */
    private fun syncPosition(position: Int) {
        exerciseRecordHandler?.updateProgress(position)
        refreshBottomStatus(position, 0)
    }

    /**
     * Right and wrong marks go to the topic at typePosition of the page now shown; the score is
     * recomputed before the auto-advance is scheduled.
     */
    override fun onWrongItemClick(questionPosition: Int, typePosition: Int, view: View) {
        val estimateSubmitInfo = getCurrentWrapper()?.estimateSubmitInfo ?: return
        estimateSubmitInfo.setAnswerWrong(typePosition)
        refreshScore()
        scheduleSeqMessage(questionPosition, typePosition, estimateSubmitInfo.topListSize)
    }

    override fun onRightItemClick(questionPosition: Int, typePosition: Int, v: View) {
        val estimateSubmitInfo = getCurrentWrapper()?.estimateSubmitInfo ?: return
        estimateSubmitInfo.setAnswerRight(typePosition)
        refreshScore()
        scheduleSeqMessage(questionPosition, typePosition, estimateSubmitInfo.topListSize)
    }

    /**
     * Marks the topic as fewer, then opens the same score input as a manual score, so the flow
     * finishes in onManualScoreSet.
     */
    override fun onFewerItemClick(questionPosition: Int, typePosition: Int, view: View) {
        getCurrentWrapper()?.estimateSubmitInfo?.setAnswerFewer(typePosition)
        onManualScoreItemClick(questionPosition, typePosition, view)
    }

    override fun onManualScoreItemClick(questionPosition: Int, typePosition: Int, view: View) {
        // The dialog is given the topic's topicScoreAfterParse and its current estimateScore;
        // nothing opens when the topic index has no topic.
        getCurrentWrapper()?.estimateSubmitInfo?.getTopic(typePosition)?.let { topic ->
            EstimateScoreInputDialog(
                this,
                topic.topicScoreAfterParse,
                topic.estimateScore
            ) { score -> onManualScoreSet(typePosition, questionPosition, score) }.show()
        }
    }

    /**
     * The score may be null and is passed on to setManualScore unchanged.
     */
    private fun onManualScoreSet(typePosition: Int, questionPosition: Int, score: Double?) {
        var estimateSubmitInfo = getCurrentWrapper()?.estimateSubmitInfo ?: return
        estimateSubmitInfo.setManualScore(typePosition, score)
        refreshScore()
        scheduleSeqMessage(questionPosition, typePosition, estimateSubmitInfo.topListSize)
    }

    private var boxId: Long = 0

    // Moves on to the next topic or question shortly after an answer is scored
    private fun scheduleSeqMessage(position: Int, topicIndex: Int, topicSize: Int) {
        // The handler is created on first use and reused afterwards.
        if (handler == null) {
            handler = MessageHandler(this)
        }
        // Dropping any pending step first means several quick taps within 250 ms produce one
        // advance, based on the last tap.
        handler?.removeMessages(MSG_WHAT_SEQ)
        val message = Message()
        message.what = MSG_WHAT_SEQ
        message.obj = QuestionSeq(position, topicIndex, topicSize)
        handler?.sendMessageDelayed(message, 250)
    }

    /**
     * Steps are recognised by the QuestionSeq object rather than by msg.what; other messages
     * return after the base handling.
     */
    override fun onHandleMessage(mainActivity: Activity?, msg: Message?) {
        super.onHandleMessage(mainActivity, msg)
        val seq = msg?.obj as? QuestionSeq ?: return
        Logger.d(
            this,
            "keepon onHandleMessage position=${seq.position}  topicIndex=${seq.topicIndex}"
        )
        // The last topic of a question, or a question with one topic, moves the main pager on;
        // otherwise the inner answer panel moves. Example: topicSize 3 and topicIndex 2 turn the
        // page, while topicIndex 0 shows topic 1.
        if (seq.topicSize == 1 || seq.topicIndex == seq.topicSize - 1) {
            moveToNextPage()
        } else {
            advanceAnswerPanel()
        }
    }

    private fun advanceAnswerPanel() {
        getCurrentSolutionFragment()?.let {
            // The return in the adapter check leaves the whole method, so the panel stays on its
            // last page instead of going past it.
            val answerPanelViewPager = it.questionLayout?.answerPanelViewPager ?: return@let
            val currentItem = answerPanelViewPager.currentItem + 1
            if (currentItem >= (answerPanelViewPager.adapter?.count ?: 0)) return
            answerPanelViewPager.currentItem = currentItem
        }
    }

    private fun refreshBottomStatus(questionPosition: Int, topicPosition: Int) {
        // questionPosition must index wrappers. The method does nothing when the page has
        // no submit info or no topic at topicPosition.
        var estimateSubmitInfo = (wrappers[questionPosition] as? EstimateQuestionWrapper)?.estimateSubmitInfo
            ?: return
        val topic = estimateSubmitInfo.getTopic(topicPosition) ?: return
        binding.bottomLayout.handleBottomLayoutStatus(
            questionPosition,
            topicPosition,
            estimateSubmitInfo.topListSize,
            estimateSubmitInfo.getTopicQType(topicPosition),
            topic
        )
    }

    private fun moveToNextPage() {
        val position = binding.practicesViewPager.currentItem + 1
        if (wrappers.size == 0 || position > wrappers.size) {
            return
        }
        binding.practicesViewPager.currentItem = position
    }

    /**
     * Does nothing without questions. A paper counts as complete only when finished infos equal
     * wrappers.size, so a wrapper without submit info also leads to the confirmation dialog.
     */
    private fun submitPaper() {
        if (!wrappers.isNullOrEmpty()) {
            val estimateSubmitInfoList = mutableListOf<EstimateSubmitInfo>()
            var count = 0
            for (wrapper in wrappers) {
                val estimateSubmitInfo =
                    (wrapper as? EstimateQuestionWrapper)?.estimateSubmitInfo ?: continue
                estimateSubmitInfoList.add(estimateSubmitInfo)
                if (estimateSubmitInfo.isFinish) {
                    count++
                }
            }
            // The JSON is serialised before any dialog shows, so confirming sends the marks as
            // they stood when submit was tapped.
            val json = Gson().toJson(estimateSubmitInfoList)
            if (wrappers.size == count) {
                submitAnswers(json)
            } else {
                CommonDialog.Builder(this)
                    .setMessage("你还有题目未进行估分")
                    .setNegativeButton("继续估分", null)
                    .setPositiveButton("确认提交", object : CommonDialog.MessageDialogListener {
                        override fun onClick(dialog: CommonDialog, id: Int) {
                            submitAnswers(json)
                        }
                    }).show()
            }
        }
    }

    /**
     * Clears the saved record first, since the paper no longer needs resuming. Use time is whole
     * seconds by integer division: 125400 ms gives 125.
     */
    override fun onSubmitEstimatePaperSuccess() {
        exerciseRecordHandler?.delete()
        val useTime = (endTime - startTime) / 1000
        val categoryModel = CategoryModel.create(this.applicationContext)
        TikuStatAgent.homeworkAction(
            categoryModel.secondCategoryId,
            categoryModel.secondCategoryName,
            categoryModel.categoryId,
            categoryModel.categoryName,
            13,
            lastTotalScore,
            useTime,
            startTime,
            endTime,
            paperName2
        )
        EventBus.getDefault()
            .post(AnnounceReadEvent(AnnounceReadEvent.EventType.ESTIMATE_PAPER_SUBMIT))
        // This screen finishes before the report opens, so back from the report does not return to
        // the scoring pages.
        finish()

        EstimateReportActivity.start(this, boxId, paperId2, paperName2, true)
    }

    override fun onSubmitEstimatePaperFailed(throwable: Throwable) {
        Logger.e(this, "keepon onSubmitEstimatePaperFailed ", throwable)
        ToastUtils2.showFailure(this, "提交失败")
    }

    /**
     * The end time is taken here, before the request, so network delay is not counted in use time.
     */
    private fun submitAnswers(paperAnswerJson: String) {
        endTime = System.currentTimeMillis()
        getScorePresenter().submitEstimatePaper(
            UserSession.getInstance().hqToken,
            paperId2,
            1,
            paperAnswerJson
        )
    }

    private fun saveRecordData() {
        exerciseRecordHandler?.save()
    }

    /**
     * The completion dialog opens each time a change leaves every question finished, until it has
     * been dismissed once; after that it does not appear again for this activity.
     */
    private fun refreshScore() {
        val totalScore = calculateTotalScore()
        binding.header.updateHeaderScore(totalScore)
        if (!isScoreDialogDismissed && isAllFinished) {
            showScoreCompleteDialog()
        }
        lastTotalScore = totalScore
    }

    // True only when every question with submit info has been fully scored
    private val isAllFinished: Boolean
        get() {
            // Wrappers without submit info are skipped in the loop, but the final count must still
            // equal wrappers.size, so any such wrapper makes the result false. Example: three
            // wrappers, two finished estimates and one plain wrapper give num 2 and false.
            if (!wrappers.isNullOrEmpty()) {
                var num = 0
                for (wrapper in wrappers) {
                    val estimateSubmitInfo =
                        (wrapper as? EstimateQuestionWrapper)?.estimateSubmitInfo
                            ?: continue
                    if (estimateSubmitInfo.isFinish) {
                        num++
                        continue
                    }
                    return false
                }
                if (num == wrappers.size) {
                    return true
                }
            }
            return false
        }

    private fun showScoreCompleteDialog() {
        CommonDialog.Builder(this)
            .setMessage("你的估分已完成")
            .setNegativeButton("我再看看", null)
            .setPositiveButton("确认提交", object : CommonDialog.MessageDialogListener {
                override fun onClick(dialog: CommonDialog, id: Int) {
                    submitPaper()
                }
            })
            .create()
            .apply {
                // Dismissing by any button sets the flag, including after the submit button.
                setOnDismissListener { isScoreDialogDismissed = true }
                show()
            }
    }

    /**
     * Builds one answer-card section per question type 0 to 7, in that fixed order, leaving out
     * empty sections and any other type.
     */
    private fun showAnswerCard() {
        if (!wrappers.isNullOrEmpty()) {
            val parent = ArrayList<Pair<String, List<AnswerCardItem>>>()
            val mMcAnswerCardItems = ArrayList<AnswerCardItem>(0)
            val mUnCertainAnswerCardItems = ArrayList<AnswerCardItem>(0)
            val mFillBlankAnswerCardItems = ArrayList<AnswerCardItem>(0)
            val mCaseAnswerCardItems = ArrayList<AnswerCardItem>(0)
            val mMainCaseAnswerCardItems = ArrayList<AnswerCardItem>(0)
            val mChoiceCardAnswerCardItems = ArrayList<AnswerCardItem>(0)
            val mReadingAnswerCardItems = ArrayList<AnswerCardItem>(0)
            val mContinueCardAnswerCardItems = ArrayList<AnswerCardItem>(0)
            var tempReCount = 0
            // Display numbers skip wrappers that have a group: each such wrapper raises
            // tempReCount before its own number is taken. Example: if only index 1 has a group,
            // indexes 0, 1, 2 and 3 show 1, 1, 2 and 3.
            for (i in 0 until wrappers.size) {
                val wrapper = wrappers[i]
                if (null != wrapper.group) {
                    tempReCount++
                }
                val tempQuestion = wrapper.question ?: continue
                // Every wrapper with a question is cast to EstimateQuestionWrapper here, and any
                // other wrapper type throws.
                val item = AnswerCardItem(i, (i + 1 - tempReCount).toString(), wrapper as EstimateQuestionWrapper)
                when (tempQuestion.qtype) {
                    0 -> mMcAnswerCardItems.add(item)
                    1 -> mUnCertainAnswerCardItems.add(item)
                    2 -> mFillBlankAnswerCardItems.add(item)
                    3 -> mCaseAnswerCardItems.add(item)
                    4 -> mMainCaseAnswerCardItems.add(item)
                    5 -> mChoiceCardAnswerCardItems.add(item)
                    6 -> mReadingAnswerCardItems.add(item)
                    7 -> mContinueCardAnswerCardItems.add(item)
                    else -> {}
                }
            }
            if (mMcAnswerCardItems.size > 0) {
                parent.add(Pair(QType.getQuestionTypeString(0), mMcAnswerCardItems))
            }
            if (mUnCertainAnswerCardItems.size > 0) {
                parent.add(Pair(QType.getQuestionTypeString(1), mUnCertainAnswerCardItems))
            }
            if (mFillBlankAnswerCardItems.size > 0) {
                parent.add(Pair(QType.getQuestionTypeString(2), mFillBlankAnswerCardItems))
            }
            if (mCaseAnswerCardItems.size > 0) {
                parent.add(Pair(QType.getQuestionTypeString(3), mCaseAnswerCardItems))
            }
            if (mMainCaseAnswerCardItems.size > 0) {
                parent.add(
                    Pair(
                        QType.getQuestionTypeString(4),
                        mMainCaseAnswerCardItems
                    )
                )
            }
            if (mChoiceCardAnswerCardItems.size > 0) {
                parent.add(
                    Pair(
                        QType.getQuestionTypeString(5),
                        mChoiceCardAnswerCardItems
                    )
                )
            }
            if (mReadingAnswerCardItems.size > 0) {
                parent.add(Pair(QType.getQuestionTypeString(6), mReadingAnswerCardItems))
            }
            if (mContinueCardAnswerCardItems.size > 0) {
                parent.add(
                    Pair(
                        QType.getQuestionTypeString(7),
                        mContinueCardAnswerCardItems
                    )
                )
            }
            AnswerCardDialog(
                this, parent, object : AnswerCardDialog.OnAnswerCardListener {
                    override fun onResetClick(resetView: View) {}

                    override fun onCardClick(iAnswerCard: IAnswerCard) {
                        if (iAnswerCard is AnswerCardItem) {
                            // Jumps straight to the chosen question without page animation.
                            viewPager.setCurrentItem(iAnswerCard.getQuestionPosition(), false)
                        }
                    }

                    override fun onSubmitClick(view: View) {
                        submitPaper()
                    }
                }, TextAnswerCardViewHolder.STYLE_RIGHT_WRONG).showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
            hideKeyboard()
        }
    }

    /**
     * Choice 0 saves the record and leaves so the paper can be resumed, choice 1 submits, and any
     * other choice only closes the list.
     */
    private fun showExitDialog() {
        ListDialog2<ButtonItem>(this).apply {
            setTitle(R.string.dialog_title)
            setMessage("您还没完成估分")
            setData(
                *arrayOf(
                    HomeWorkListDialogItemBean(0, getString(R.string.keep_estimate)),
                    HomeWorkListDialogItemBean(1, "直接提交"),
                    HomeWorkListDialogItemBean(2, "继续估分"),
                )
            )
            setOnItemClickListener { _, position ->
                when (position) {
                    0 -> {
                        saveRecordData()
                        finish()
                    }

                    1 ->
                        // 直接提交
                        submitPaper()

                    else -> {
                    }
                }
                // The list is closed after every choice, including after the finish in choice 0.
                dismiss()
            }
            showAtCenter()
        }
    }

    override fun onBackPressed() {
        // With loaded questions, back asks how to leave; with none it simply finishes.
        if (wrappers != null && wrappers.size != 0) {
            showExitDialog()
        } else {
            finish()
        }
    }

    override fun onPracticeHeaderAnswerCardClick(view: View) {
        showAnswerCard()
    }

    override fun onPracticeHeaderLeftClick(v: View) {
        onBackPressed()
    }

    override fun onPracticeHeaderSubmitClick(view: View) {
        submitPaper()
    }

    /**
     * Each share gets a fresh random appShareId, and the mini-program path carries the paper id
     * and that id as query parameters.
     */
    private fun handleShare() {
        Logger.d(this, "keepon handleShare ")
        val appShareId = UUID.randomUUID().toString()
        AppPrefs.getInstance()
            .getCurrentSecondCategory(this)
        val shareUrl =
            "pages/questionAssessment/questionAssessment?paperId=${paperId2}&utm_source=快题库app&appShareId=${appShareId}"

        val bitmap = BitmapFactory.decodeResource(this.resources, R.drawable.bg_mini_program_share)
        // Nothing is shared when the share image cannot be decoded.
        if (bitmap != null) {
            ShareHelper.shareMiniProgram(
                this,
                ServerConfig.getInstance().getWebHost(),
                getString(
                    R.string.assessment_share_mini_main_title,
                    AppPrefs.getInstance().getCategoryName(this)
                ),
                shareUrl,
                "YOUR_MINI_PROGRAM_ID",
                bitmap,
                false,
                object : UMShareListener {
                    override fun onStart(share_media: SHARE_MEDIA) {}

                    // Only a completed share gives feedback; start, error and cancel do nothing.
                    override fun onResult(share_media: SHARE_MEDIA) {
                        ToastUtils2.showSuccess(this@EstimatePaperActivity, "分享成功")
                    }

                    override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {}

                    override fun onCancel(share_media: SHARE_MEDIA) {

                    }
                })
        }
    }

    override fun onDestroy() {
        // Detaches both presenters before the base teardown; scorePresenter stays null if nothing
        // was submitted.
        paperPresenter?.onDetach()
        scorePresenter?.onDetach()
        super.onDestroy()
    }

    /**
     * Skipped when the guide preference is already set or the activity is finishing. The window is
     * shown from a post on the root view so it runs after the current layout pass, and only step 0
     * supplies a view, which a tap on its gap completes.
     */
    private fun showHomeworkGuide() {
        if (AppPrefs.getBoolean(this, KEY_SHOW_HOMEWORK_GUIDE)) {
            return
        }
        if (isFinishing) {
            return
        }
        binding.root.post {
            GuideWindow.show(this, binding.root) { pedometer: GuidePedometer, step: Int ->
                var view: View? = null
                if (step == 0) {
                    view = layoutInflater.inflate(R.layout.layout_dialog_estimate_1, null)
                    view.findViewById<View>(R.id.view_gap_1).setOnClickListener {
                        pedometer.onComplete()
                    }
                }
                view!!
            }
        }
    }

    companion object Launcher {

        /**
         * The what value set on auto-advance messages by scheduleSeqMessage.
         */
        const val MSG_WHAT_SEQ = 100001

        private const val EXTRA_BOX_ID = "extra_box_id"

        private const val EXTRA_ES_PAPER_NAME = "extra_es_paperName"

        private const val EXTRA_ES_PAPER_ID = "extra_es_paperId"

        const val MSG_WHAT_ALT = 100002

        private const val KEY_SHOW_HOMEWORK_GUIDE = "TAG_SHOW_HOMEWORK_GUIDE"

        /**
         * A null paperName is stored as a null extra, which handleIntent turns back into the empty
         * default name.
         */
        @JvmStatic
        fun start(
            context: Context,
            boxId: Long,
            esPaperId: String,
            paperName: String?,
        ) {
            val starter = Intent(
                context, EstimatePaperActivity::class.java
            )
            starter.putExtra(EXTRA_ES_PAPER_ID, esPaperId)
            starter.putExtra(EXTRA_ES_PAPER_NAME, paperName)
            starter.putExtra(EXTRA_BOX_ID, boxId)
            context.startActivity(starter)
        }
    }
}
