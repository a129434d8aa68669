/*
 * Runs a paper-answering screen whose question pages share the view with a report panel;
 * subclasses supply the report's handler through createReportHandler. initHeaderView binds the
 * layout and creates that handler, so every member that touches binding needs it to have run
 * first. Server responses arrive through the onGet...Success callbacks, which call
 * setupFromHomeworkList to set paper type, video and countdown and to build the timer.
 * Answer-detail responses then fill in user answers and knowledge feedback and pass the data to
 * the report. After a successful submit, each topic's answer detail is written to the database and
 * the report is shown. countDownTime, examDuration, timeCounter and reportHandler are the shared
 * state these steps read and replace.
 */
package com.zaltenex.newclass.cspro.activity.question

import paperkit.CountDownPaperTimer
import paperkit.PaperReportHandler
import paperkit.PaperTimer
import paperkit.ReadOverReportHandler

import databinding.PaperWithReportBinding

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.velrono.data.db.entity.DBQuestionRecord
import com.velrono.data.server.entity.QuestionAnswerDetail as AnswerDetail
import com.velrono.data.server.entity.PaperContent
import com.velrono.data.server.entity.PaperQuestionAnswerDetailList
import com.velrono.data.server.response.HomeworkListRes
import com.velrono.data.server.response.PaperContentRes
import com.zaltenex.newclass.cspro.v2.forgettingconsolidate.review.ChapterForgettingConsolidateGuideDialog
import com.zaltenex.newclass.cspro.v2.widgets.CSProV7HomeworkMenuWindow
import com.zaltenex.newclass.cspro.widget.CSProV7Dialog
import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo
import com.lorlanex.android.studycenter.R
import com.velrono.data.server.response.PaperQuestionAnswerDetailListRes
import com.lorlanex.android.studycenter.response.PaperReportReadOverStatusData

import com.yy.android.educommon.log.Logger
import events.EventMessage
import events.EventType
import de.greenrobot.event.EventBus as EventDispatcher
import app.homework.util.applyUserAnswer
import parseutil.NumberParser
import dbaccess.DbManager

import userprefs.GuidePrefs
import userprefs.UserInfo

/**
 * 带报告页的试卷作答 activity 基类
 */
abstract class CSProBasePaperWithReportActivity : CSProBasePaperDataActivity() {
    /**
     * Stays null unless initTimeCounter decides a countdown should show. Every timer call goes
     * through ?., so start, pause and cancel do nothing while it is null.
     */
    private var timeCounter: PaperTimer? = null
    /**
     * Assigned in initHeaderView. Reading it earlier throws UninitializedPropertyAccessException,
     * which includes isReportLayoutVisible and the show/hide report methods.
     */
    lateinit var binding: PaperWithReportBinding
    /**
     * Created by the subclass in initHeaderView and fed by handleReportData. It is cast to
     * ReadOverReportHandler only for the summary and status text.
     */
    private var reportHandler: PaperReportHandler? = null
    /**
     * Milliseconds left on the countdown. It is set from minutes in setupFromHomeworkList, from
     * seconds in restoreTimeFromRecord, or from examDuration on resume. Any value of zero or less
     * hides the timer.
     */
    private var countDownTime: Long = 0
    /**
     * Full exam length in milliseconds. For example, 90 minutes gives 5,400,000. Only a positive
     * value makes a resume restart the countdown.
     */
    var examDuration: Long = 0
    private var paperVideo: PaperContent.PaperVideo? = null

    /**
     * 将用户作答信息填充到homeworkList中
     */
    fun fillUserAnswers(
        homeworkList: ArrayList<QuestionInfo>?,
        answerListRes: PaperQuestionAnswerDetailListRes
    ) {
        // Does nothing when the list is null or empty, or when the response has no data or no
        // answer map.
        if (!homeworkList.isNullOrEmpty() && answerListRes.data?.userAnswerDetailList != null) {
            val userAnswerDetailList: HashMap<String, PaperQuestionAnswerDetailList.PaperAnswerDetail> =
                answerListRes.data.userAnswerDetailList
            // Every question receives the whole answer map; picking out the matching entry is left
            // to applyUserAnswer.
            for (questionInfo in homeworkList) {
                applyUserAnswer(questionInfo.homework, userAnswerDetailList)
            }
        }
    }

    /**
     * 讲answer添加到list
     */
    fun collectAnswerDetails(userAnswerDetailList: HashMap<String, PaperQuestionAnswerDetailList.PaperAnswerDetail>): List<AnswerDetail> {
        val detailList: MutableList<AnswerDetail> = ArrayList()
        // Keys are ignored, and the result follows HashMap iteration order. Entries with a null
        // answerDetail add nothing, and an empty map gives an empty list.
        for ((_, value) in userAnswerDetailList) {
            if (value.answerDetail != null) {
                detailList.addAll(value.answerDetail)
            }
        }
        return detailList
    }

    override fun bindHomeworkMenuWindow(csProHomeworkMenuWindow: CSProV7HomeworkMenuWindow) {
        csProHomeworkMenuWindow.setAnchorView(binding.header.menuView)
    }

    override fun getPaperPageType(): Int {
        return 1
    }

    override fun getAssistantEntryName(): String {
        return "StudyPaperPage"
    }

    /**
     * Declared final because binding and the view lookups in initHeaderView expect the views of
     * this layout.
     */
    final override fun getContentLayoutResourceId(): Int {
        return R.layout.csp_activity_base_paper_with_report
    }

    override fun getCountDownTimeView(): TextView? {
        return binding.header.tvCountDown
    }

    /**
     * Builds a fresh record on each call. practiceTime is filled only once a timer exists;
     * otherwise it keeps the entity's default.
     */
    override fun getDBQuestionRecord(): DBQuestionRecord {
        val questionRecord = DBQuestionRecord()
        questionRecord.userId = UserInfo.getUserId()
        questionRecord.paperId = paperId
        questionRecord.source = 5
        if (timeCounter != null) {
            questionRecord.practiceTime = timeCounter!!.getPracticeTime()
        }
        questionRecord.paperType = paperType
        return questionRecord
    }

    override fun getHomeworkTitleString(): String? {
        // Analyze and report modes show a fixed title instead of the paper's own title.
        return if (isOpenTypeAnalyzeOrReport()) {
            "试卷解析"
        } else {
            paperTitle
        }
    }

    override fun getNotDoneQuestionTips(): String {
        return "不能交白卷哦"
    }

    override fun getQuestionDataFromServer() {
        hideFailedView()
        Logger.info(this, "keepon getQuestionDataFromServer userAnswerId=$userAnswerId openType=$openType")
        super.getQuestionDataFromServer()
    }

    override fun getTvHomeworkTitleTextView(): TextView? {
        return binding.header.tvTitle
    }

    override fun handleInitLayout() {
        // In report mode the report and assistant are shown directly, skipping the base layout
        // setup.
        if (isOpenTypeReport()) {
            showReportAndAssistant()
        } else {
            super.handleInitLayout()
        }
    }

    override fun hideLoadingView() {
        hideLoading()
    }

    open fun hideReportLayout() {
        // Paired with showReportLayout: each one sets the container's visibility and adjusts the
        // status bar margin to match what is on screen.
        binding.reportContainer.visibility = View.GONE
        setStatusBarStyleMarginTopForQuestionType()
    }

    fun handleReportData(answerListRes: PaperQuestionAnswerDetailListRes) {
        Logger.info(this, "keepon handleReportData reportHandler=${reportHandler} paperTitle=${paperTitle}")
        // Set before the report is shown, so that closing in analyze mode goes back to the report
        // rather than finishing.
        reportShown = true
        showReportLayout()
        reportHandler?.handleReport(answerListRes)
    }

    override fun initHeaderView() {
        super.initHeaderView()
        // Runs after super so the header views exist; the handler is then built on the report
        // container taken from this binding.
        binding = PaperWithReportBinding.bind(findViewById(R.id.question_report_in_paper_parsing_layout))
        reportHandler = createReportHandler(binding.reportContainer)
    }

    abstract fun createReportHandler(viewContainer: ViewGroup): PaperReportHandler

    override fun initListener() {
        super.initListener()
        // Tapping the countdown pauses it through stopExam, which is open for subclasses.
        binding.header.tvCountDown.setOnClickListener { stopExam() }
    }

    fun initTimeCounter() {
        // Returns with no timer when the header has no countdown view.
        val countDownTimeView = getCountDownTimeView() ?: return
        // Each call builds a new CountDownPaperTimer and stores it in timeCounter. When no
        // countdown should show, the view is set to INVISIBLE, so it keeps its space in the
        // header.
        if (isShouldShowTimeCountView()) {
            timeCounter = CountDownPaperTimer(this, countDownTimeView, object : PaperTimer.Callback {

                override fun getCountDownTime(): Long {
                    return getPracticeCountDown()
                }

                override fun getStopExamTips(): CharSequence? {
                    // The first element of getUnFinishedQuestionCount() is used as the number of
                    // unanswered questions.
                    val count = "" + getUnFinishedQuestionCount()[0]
                    return "休息一下,共 ${homeworkList.size}道题，还剩 ${count}道未做"
                }

                override fun onFinish() {
                    // Ignores the finish when the activity is already closing, so no dialog is
                    // shown on a dying window.
                    if (isFinishing) {
                        return
                    }
                    Logger.info(this, "keepon onFinish paperType=${paperType} ")
                    // The dialog appears only for paper types 2, 3 and 4, when the report is
                    // hidden and openType is neither 2 nor 5. For example, paperType 3 with
                    // openType 1 shows a non-cancelable dialog; in every other case the timer
                    // simply ends.
                    if ((paperType == 2 || paperType == 3 || paperType == 4)
                        && !isReportLayoutVisible()
                        && openType != 2
                        && openType != 5
                    ) {
                        val builder = CSProV7Dialog.Builder(this@CSProBasePaperWithReportActivity)
                            .setTitle(getCommonDialogTips())
                            .setMessage("考试时间到，请立即交卷？")
                        val dialog = builder.setRightButton("确定") { _, _ ->
                            submitToServer()
                        }.create()
                        // Only paperType 2 lets the user dismiss the dialog; for the other types
                        // the only way out is the button that submits.
                        if (paperType == 2) {
                            dialog.setCancelable(true)
                        } else {
                            dialog.setCancelable(false)
                        }
                        dialog.show()
                    }
                }
            })
        } else {
            countDownTimeView.visibility = View.INVISIBLE
        }
    }

    override fun initViews() {
        super.initViews()
        // Points the base class's root view at this layout's root, which exists only after
        // initHeaderView has bound it.
        mRootView = binding.rootLayout
    }

    /**
     * 获取倒计时
     *
     * @return 倒计时时长
     */
    fun getPracticeCountDown(): Long {
        return countDownTime
    }

    /**
     * 是否显示倒计时
     */
    fun isShouldShowTimeCountView(): Boolean {
        // True only when countDownTime is positive and the open type is answering. For example,
        // countDownTime 0 gives false, and so does analyze mode with 600,000.
        return !(countDownTime <= 0 || !isOpenTypeAnswerQuestion())
    }

    override fun isSaveQuestionRecordWhenExit(): Boolean {
        return true
    }

    override fun isUIFullScreen(): Boolean {
        return false
    }

    override fun loadQuestionData() {
        // Analyze and report modes always load from the server; answering first restores the last
        // local record.
        if (isOpenTypeAnalyzeOrReport()) {
            getQuestionDataFromServer()
        } else {
            getLastQuestionRecord()
        }
    }

    fun restoreOriginalHomework() {
        // Both branches show all analyses, go to page 0 and refresh. Only when
        // originalHomeworkList has items is homeworkList replaced by it and the adapter notified.
        // showAllAnalyze also hides the report and cancels the timer.
        if (!originalHomeworkList.isNullOrEmpty()) {
            homeworkList.clear()
            homeworkList.addAll(originalHomeworkList)
            mAdapter.notifyDataSetChanged()
            showAllAnalyze()
            viewPager.currentItem = 0
            refreshPageView()
        } else {
            showAllAnalyze()
            viewPager.currentItem = 0
            refreshPageView()
        }
    }

    fun restoreTimeFromRecord(dbQuestionRecord: DBQuestionRecord, homeWorkList: ArrayList<QuestionInfo>?) {
        var homeWorkList = homeWorkList
        //显示倒计时
        countDownTime = dbQuestionRecord.safePracticeTime.toLong() * 1000L
        // A null list is swapped for an empty one, which leaves examDuration unchanged.
        if (homeWorkList == null) {
            homeWorkList = ArrayList()
        }
        if (homeWorkList.size > 0) {
            //考试时长
            examDuration = (homeWorkList[0].examTime * 1000 * 60).toLong()
        }
    }

    fun setCountDownTime(countDownTime: Long) {
        this.countDownTime = countDownTime
    }

    fun getPaperVideo() = paperVideo

    fun setPaperVideo(paperVideo: PaperContent.PaperVideo?) {
        this.paperVideo = paperVideo
    }

    fun setupFromHomeworkList(homeworkListRes: HomeworkListRes) {
        paperType = homeworkListRes.paperType
        paperVideo = homeworkListRes.paperVideo
        // answerTime is in minutes and sets both the countdown and the exam length. For example,
        // 120 gives 7,200,000 ms for each.
        val countDownMinutes = homeworkListRes.answerTime
        countDownTime = (countDownMinutes * 60 * 1000).toLong()
        examDuration = (countDownMinutes * 60 * 1000).toLong() //考试时长
        // The fields must be set before this call, because initTimeCounter reads countDownTime to
        // decide whether to build the timer; the base success handler runs last.
        initTimeCounter()
        onGetHomeworkSuccess(homeworkListRes)
    }

    fun setReportHandler(reportHandler: PaperReportHandler?) {
        this.reportHandler = reportHandler
    }

    fun getReportHandler(): PaperReportHandler? {
        return reportHandler
    }

    /**
     * 保存知识点
     */
    fun saveKnowledgeList(answerListRes: PaperQuestionAnswerDetailListRes) {
        Logger.info(this, "keepon handlePaperQuestionAnswerDetailListRes ")
        // Overwrites knowledgeFeedbackList only with a non-empty list, so an earlier list survives
        // an empty response.
        if (!answerListRes.data?.feedback?.knowledgeList.isNullOrEmpty()) {
            knowledgeFeedbackList = answerListRes.data.feedback.knowledgeList
        }
    }

    fun setReportSummary(summary: String?) {
        (reportHandler as? ReadOverReportHandler)?.setReadOverSummary(summary)
    }

    /**
     * 显示报告和辅助工具
     */
    open fun showReportAndAssistant() {
        showReportLayout()
        handleAssistantLayoutVisible()
    }

    override fun onGetPaperAiReviewStatusSuccess(paperAiReviewStatusData: PaperReportReadOverStatusData) {
        super.onGetPaperAiReviewStatusSuccess(paperAiReviewStatusData)
        // The summary is applied only when it is non-empty and the review is not flagged by
        // isReviewedButNotCurrent.
        if (!TextUtils.isEmpty(paperAiReviewStatusData.paperReadOverSummary) && !paperAiReviewStatusData.isReviewedButNotCurrent()) {
            setReportSummary(paperAiReviewStatusData.paperReadOverSummary)
        }

    }

    override fun onGetPaperAnswerDetailFailed(e: Throwable) {
        super.onGetPaperAnswerDetailFailed(e)
        showFailedView()
        Logger.info(this, "keepon onGetPaperAnswerDetailFailed ")
    }

    override fun onGetPaperAnswerDetailSuccess(paperQuestionAnswerDetailListRes: PaperQuestionAnswerDetailListRes, homeworkListRes: HomeworkListRes, openType: Int) {
        super.onGetPaperAnswerDetailSuccess(paperQuestionAnswerDetailListRes, homeworkListRes, openType)
        // A title already set is kept; the response title fills it only when it is empty.
        if (TextUtils.isEmpty(paperTitle)) {
            paperTitle = paperQuestionAnswerDetailListRes.paperTitle
        }
        setupFromHomeworkList(homeworkListRes)
        saveKnowledgeList(paperQuestionAnswerDetailListRes)
        if (paperQuestionAnswerDetailListRes.data != null && paperQuestionAnswerDetailListRes.data.userAnswerDetailList != null) {
            fillUserAnswers(homeworkList, paperQuestionAnswerDetailListRes)
            //处理查看知识点信息
            if (paperQuestionAnswerDetailListRes.data.feedback != null) {
                knowledgeFeedbackList = paperQuestionAnswerDetailListRes.data.feedback.knowledgeList
                if (!knowledgeFeedbackList.isNullOrEmpty()) {
                    showKnowledgeFeedback(knowledgeFeedbackList)
                }
            }
        }
        // The report receives the response even when it carries no user answers.
        handleReportData(paperQuestionAnswerDetailListRes)
        // With openType 2 the report data is still handled, but reportShown is reset and the
        // analysis pages are shown, which hides the report. A later close in analyze mode then
        // finishes instead of reopening the report.
        if (openType == 2) {
            reportShown = false
            restoreOriginalHomework()
        }
    }

    override fun onGetPaperContentFailed(e: Throwable) {
        // Cleared on failure so the flag no longer marks the content as requested.
        paperContentRequested = false
        showFailedView()
        setHomeworkTitle(initialTitle)
        Logger.logThrowable(this, e)
    }

    override fun onGetPaperContentSuccess(paperContentRes: PaperContentRes, homeworkListRes: HomeworkListRes) {
        super.onGetPaperContentSuccess(paperContentRes, homeworkListRes)
        setupFromHomeworkList(homeworkListRes)
        Logger.info(this, "keepon onGetPaperContentSuccess reportHandler=${reportHandler}")
    }

    override fun onGetQuestionDataSuccess() {
        super.onGetQuestionDataSuccess()
        // Starts the countdown only if initTimeCounter created one, then runs the post-load hook.
        startExam()
        afterQuestionDataLoaded()
    }

    override fun onStatusTextChanged(statusText: String?) {
        super.onStatusTextChanged(statusText)
        (reportHandler as? ReadOverReportHandler)?.setStatusText(statusText)
    }

    override fun onBroadcastReceiver(context: Context, intent: Intent): Boolean {
        // The base class gets the first chance; if it consumes the broadcast, this class does not
        // act on it.
        if (super.onBroadcastReceiver(context, intent)) {
            return true
        }
        // A broadcast with no action is not handled.
        return when (intent.action ?: return false) {
            "action_case_show_weike_paper_analyse" -> {
                showAllAnalyze()
                viewPager.currentItem = 0
                true
            }
            else -> false
        }
    }

    override fun onCloseActivity() {
        // Report, failure and report mode close at once. Analyze mode returns to the report if it
        // was shown. Answering mode asks to save when any question has an answer.
        if (isReportLayoutVisible() || isFailedViewShow() || isOpenTypeReport()) {
            finish()
            return
        }
        if (isOpenTypeAnalyze()) {
            if (reportShown) {
                showReportAndAssistant()
            } else {
                finish()
            }
            return
        }
        if (!isSaveQuestionRecordWhenExit()) {
            finish()
            return
        }
        if (isAnswerAnyQuestion()) {
            showExitWithSaveRecordDialog()
        } else {
            showExitWithTipsDialog()
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        val id = v.id
        if (id == R.id.tv_next_paper) {
            // In analyze or report mode, the last page's next button opens the report instead of
            // submitting.
            if (isOpenTypeAnalyzeOrReport() && isEndPage()) {
                showReportLayout()
                return
            }
            submitAnswer()
        }
    }

    fun isReportLayoutVisible(): Boolean {
        return binding.reportContainer.visibility == View.VISIBLE
    }

    override fun onDestroy() {
        // Cancels the timer before teardown so its callbacks cannot reach a destroyed activity.
        stopTiming()
        super.onDestroy()
    }

    override fun refreshTitle() {
        super.refreshTitle()
        if (isOpenTypeAnalyzeOrReport()) {
            // The countdown is hidden whenever the title refreshes in analyze or report mode.
            showCountDownTimeViewVisible(false)
        }
    }

    /**
     * 计时恢复时按考试时长重新开始倒计时
     */
    override fun onTimingStateChanged(isPause: Boolean) {
        super.onTimingStateChanged(isPause)
        // On resume the countdown restarts from the full examDuration, not from the time left, and
        // mLastRecordTime is reset. For example, with 3,600,000 a resume restarts at 60 minutes. A
        // pause adds nothing beyond super.
        if (!isPause && examDuration > 0) {
            countDownTime = examDuration
            mLastRecordTime = 0
            initTimeCounter()
            startExam()
        }
    }

    override fun onPageChange(oldSelectPosition: Int, newSelectPosition: Int) {
        super.onPageChange(oldSelectPosition, newSelectPosition)
        // Only chapter-consolidate mode changes the header per page.
        if (isChapterConsolidateMode()) {
            //考点整合模式，试题头信息需要变化
            val questionInfo = getQuestion(newSelectPosition)
            if (isOpenTypeAnswerQuestion() && questionInfo?.homework != null
                && !TextUtils.isEmpty(questionInfo.homework.questionShowHeaderTitle)
            ) {
                setHomeworkTitle(questionInfo.homework.questionShowHeaderTitle)
                showCountDownTimeViewVisible(isShouldShowTimeCountView())
                // The guide is shown once per user and paper; the flag is stored before the dialog
                // opens.
                if (!GuidePrefs.isChapterGuideShown(this, UserInfo.getUserId(), paperId)) {
                    GuidePrefs.setChapterGuideShown(this, UserInfo.getUserId(), paperId)
                    //首次展示
                    ChapterForgettingConsolidateGuideDialog(this).show()
                }
            } else {
                showCountDownTimeViewVisible(isShouldShowTimeCountView())
                refreshTitle()
            }
        }
    }

    override fun onSubmitCSProPaperFailed(e: Throwable) {
        // Logs the error and takes the shared failure path without calling super.
        Logger.error(this, "onSubmitCSProPaperFailed", e)
        onSubmitAnswerFailed()
    }

    override fun onSubmitCSProPaperSuccess(answerDetailListRes: PaperQuestionAnswerDetailListRes) {
        super.onSubmitCSProPaperSuccess(answerDetailListRes)
        saveKnowledgeList(answerDetailListRes)
        fillUserAnswers(homeworkList, answerDetailListRes)
        // Without an answer map the submit counts as failed, even though saveKnowledgeList and
        // fillUserAnswers have already run and guard themselves.
        if (answerDetailListRes.data?.userAnswerDetailList != null) {
            // Set before onSubmitAnswerSuccess, which copies this id into every matched topic.
            userAnswerId = answerDetailListRes.userAnswerIdStr
            val answerDetails = collectAnswerDetails(answerDetailListRes.data.userAnswerDetailList)
            onSubmitAnswerSuccess(answerDetails)
            saveQuestionRecordState(answerDetailListRes.userAnswerId, 4)
            // Setting openType 5 stops the countdown dialog in onFinish from firing after
            // submission; the report is then shown and the AI review status requested for the new
            // id.
            openType = 5
            handleReportData(answerDetailListRes)
            getPaperAiReviewStatus(userAnswerId)
        } else {
            onSubmitAnswerFailed()
        }
    }

    fun onSubmitAnswerSuccess(answerDetails: List<AnswerDetail>) {
        Logger.info(this, "keepon onSubmitAnswerSuccess ")
        // Cancels the timer for good, unlike stopExam, which only pauses it.
        stopTiming()
        submitAnswerSuccess()
        // 刷新每个问题的作答结果
        for (answerDetail in answerDetails) {
            for (questionInfo in homeworkList) {
                for (topic in questionInfo.homework.topicList) {
                    if (topic != null && topic.qId == answerDetail.questionId
                            && topic.id == answerDetail.topicId) {
                        topic.answerDetail = answerDetail
                        if (!TextUtils.isEmpty(userAnswerId)) {
                            topic.answerDetail.userAnswerId = NumberParser.parseLong(userAnswerId)
                        }
                        val appDatabase = DbManager.getInstance().getAppDatabase()
                        appDatabase.saveTopicAnswerDetail(topic.dbId, answerDetail)
                    }
                }
            }
        }
        // Notifies listeners only after every matched topic has been updated and saved.
        sendBroadCastAfterHomeworkFinish()
        postEventAfterSubmit(userAnswerId)
        afterPaperSubmitted()
        sendSubmitPaperSuccessMsg()
    }

    /**
     * 开始倒计时
     */
    fun startExam() {
        timeCounter?.start()
    }

    /**
     * 倒计时点击停止时计时
     */
    open fun stopExam() {
        // Pauses rather than cancels, so startExam can resume the same timer.
        timeCounter?.pause()
    }

    /**
     * 考试被停止，倒计时定时器停止计时
     */
    private fun stopTiming() {
        // Cancels the timer; it is called on destroy, on showing all analyses and after a
        // successful submit.
        timeCounter?.cancel()
    }

    override fun showAllAnalyze() {
        // Showing the analyses hides the report, ends the countdown and re-shows any stored
        // knowledge feedback.
        super.showAllAnalyze()
        hideReportLayout()
        stopTiming()
        if (knowledgeFeedbackList?.isNotEmpty() == true) {
            showKnowledgeFeedback(knowledgeFeedbackList)
        }
    }

    override fun showLoadingView() {
        showLoading()
    }

    open fun showReportLayout() {
        binding.reportContainer.visibility = View.VISIBLE
        // Mirrors hideReportLayout, setting the status bar margin for the report.
        setStatusBarStyleMarginTopForReportType()
    }

    fun sendSubmitPaperSuccessMsg() {
        val eventData = EventMessage.obtain(EventType.ON_CS_PAPER_SUBMIT)
        // The event carries only the category id, posted on the default bus.
        eventData.put("categoryId", mCategoryId)
        EventDispatcher.getDefault().post(eventData)
    }
}
