/*
 * Shows one sub-topic of a case question inside a host fragment and saves the user's answer for
 * it. Rendering and input are delegated to a CaseQuestionAdapter built over the binding's refresh
 * layout. The question arrives through the newInstance arguments, which onCreateView reads back
 * before building the adapter, or through setQuestionInfo. Adapter callbacks are forwarded to a
 * CaseAnswerHost, which is set explicitly or looked up lazily from a TkNewQuestionViewFragment
 * parent; comment params and question-type flags come from the parent fragment. Equity-card state
 * gates the "from one to other" entry and video-analysis trials, and the player, broadcast
 * receiver and message-bus registration follow the fragment lifecycle.
 */
package com.lorlanex.android.tiku.frg

import databinding.FragmentNewCaseAnswerBinding
import databinding.LayoutCanNotDoBinding

import keyboard.KeyboardHeightProvider

import callback.AiAnalysisResultTrigger
import callback.HostActionListener
import callback.HqQuestionCommentParamsProvider
import callback.QuestionTypeProvider
import callback.UploadMediaCallback

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import equity.EquityInfoHelper
import equity.VideoTrialManager

import com.velrono.data.server.response.UploadFileRes
import com.lorlanex.android.platform.EventMessage
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout
import com.lorlanex.android.tiku.activity.exercise.FromOneToOtherExerciseActivity
import com.lorlanex.android.tiku.activity.solution.HomeworkSolutionActivity
import com.lorlanex.android.tiku.comment.question.IQuestionCommentContract
import com.lorlanex.android.tiku.common.base.AppScreenAutoBaseFragment
import com.lorlanex.android.tiku.common.ui.question.present.FromOneToOtherChecker
import com.lorlanex.android.tiku.data.equitycard.EquityCardInfoModel
import com.lorlanex.android.tiku.data.equitycard.UserEquityCardModel
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper
import com.lorlanex.android.tiku.question.behavior.StopOverBottomSheetBehavior
import com.lorlanex.android.tiku.question.listener.IUploadImageListener
import com.lorlanex.android.tiku.question.model.BaseQuestion
import com.lorlanex.android.tiku.question.model.BaseQuestionWrapper
import com.lorlanex.android.tiku.question.model.BaseTopic
import com.lorlanex.android.tiku.model.KnowledgePoint
import com.lorlanex.android.tiku.question.model.OneCaseToMoreInfo
import com.lorlanex.android.tiku.model.QType
import com.lorlanex.android.tiku.model.RichText
import com.lorlanex.android.tiku.question.model.ScreenshotConfig
import com.lorlanex.android.tiku.question.model.Topic
import com.lorlanex.android.tiku.model.TopicAnswer
import com.lorlanex.android.tiku.question.model.UserQuestionStatistics
import com.lorlanex.android.tiku.question.player.QuestionVideoPlayer
import com.lorlanex.android.tiku.question.viewholder.CaseQuestionAdapter
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.ui.equitycard.dialog.OpenEquityCardDialog
import com.lorlanex.android.tiku.ui.equitycard.utils.EquityCardStore

import events.MessageBus
import font.FontSizeManager
import host.CaseAnswerHost
import com.yy.android.educommon.log.Logger
import media.MediaItem
import media.UploadInfo
import player.ReceiverGroupFactory
import stat.QuestionStat

import upload.UploadProgress as UploadProgressData

class NewCaseAnswerFragment : AppScreenAutoBaseFragment(), HqQuestionCommentParamsProvider,
    KeyboardHeightProvider.KeyboardListener, QuestionTypeProvider, AiAnalysisResultTrigger, IUploadImageListener {
    /**
     * Assigned in onCreateView; the ViewProvider methods read it lazily, so the adapter must not
     * ask for views before inflation.
     */
    private lateinit var binding: FragmentNewCaseAnswerBinding
    /**
     * Created in onViewCreated and released in onDestroyView. The adapter reaches it only through
     * providePlayer, so it sees null before the view is created.
     */
    var videoPlayer: QuestionVideoPlayer? = null
    /**
     * Read live by the adapter through getCurrentQuestionInfo, and written by updateScore and
     * saveUserAnswer.
     */
    private var questionWrapper: QuestionWrapper? = null
    /**
     * Selects both the topic and the answers entry that updateScore and saveUserAnswer touch; the
     * adapter receives its own copy when it is built.
     */
    private var topicIndex: Int = 0
    /**
     * Cache for getCaseCallbackOrParent; setHostCallback overrides it.
     */
    private var caseCallback: CaseAnswerHost? = null

    private var questionAdapter: CaseQuestionAdapter? = null
    var equityHelper: EquityInfoHelper? = null
    private var fromOneToOtherChecker: FromOneToOtherChecker? = null

    /**
     * A host given through setHostCallback wins. Otherwise the first call made while the cache is
     * null asks a TkNewQuestionViewFragment parent and caches the result. With any other parent
     * the cache stays null, the lookup repeats on every call, and the forwarding callbacks do
     * nothing.
     */
    private fun getCaseCallbackOrParent(): CaseAnswerHost? {
        if (caseCallback == null) {
            val pf = parentFragment
            caseCallback = (if (pf is TkNewQuestionViewFragment) pf else null)?.getCaseAnswerHost()
        }
        return caseCallback
    }

    /**
     * Passing null clears the cache, so the next lookup falls back to the parent fragment.
     */
    fun setHostCallback(callback: CaseAnswerHost?) {
        this.caseCallback = callback
    }

    /**
     * Always takes topic 0, whatever topicIndex is; checkFromOneToOther reads the knowledge ids
     * from it. Returns null when there is no question or the topic list is empty.
     */
    private fun getFirstTopic(): BaseTopic? {
        val topics = questionWrapper?.getBaseQuestion()?.topics
        return if (topics.isNullOrEmpty()) null else topics[0]
    }

    companion object {
        /**
         * The bundle keys must match the ones onCreateView reads. Because a bundle always exists,
         * onCreateView also overwrites any wrapper set earlier through setQuestionInfo, and sets
         * it to null when questionInfo was null here.
         */
        fun newInstance(topicIndex: Int, questionInfo: QuestionWrapper?): NewCaseAnswerFragment {
            val fragment = NewCaseAnswerFragment()
            val bundle = Bundle()
            bundle.putInt("topicIndex", topicIndex)
            if (questionInfo != null) {
                bundle.putParcelable("questionInfo", questionInfo)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    // 设置题目与小题序号
    fun setQuestionInfo(questionInfo: QuestionWrapper?, topicIndex: Int) {
        // Does not rebuild the adapter, which keeps the topicIndex it was constructed with.
        this.questionWrapper = questionInfo
        this.topicIndex = topicIndex
    }

    override fun triggerAiAnalysisResult() {
        // The isAdded guards here and in the upload and font handlers drop calls that arrive while
        // the fragment is detached.
        if (!isAdded) return
        questionAdapter?.triggerAiAnalysisResult()
    }
    
    /**
     * Returns null when the parent does not provide params. initRecyclerView then creates no
     * adapter, and every questionAdapter?. call becomes a no-op.
     */
    override fun getHqQuestionCommentParams(): IQuestionCommentContract.HqQuestionCommentParams? {
        val pf = parentFragment
        if (pf is HqQuestionCommentParamsProvider) {
            return pf.getHqQuestionCommentParams()
        }
        return null
    }

    fun handleConfirmAnswerViewVisible() {
        Logger.info(this, "keepon handleConfirmAnswerViewVisible ")
        questionAdapter?.handleConfirmAnswerViewVisible()
    }

    override fun notifyUploadFileComplete(
        questionId: Long,
        topicId: Long,
        filePath: String,
        bean: UploadFileRes.DataBean?
    ) {
        if (!isAdded) return
        Logger.info(this, "notifyUploadFileComplete")
        questionAdapter?.notifyUploadFileComplete(questionId, topicId, filePath, bean)
    }

    override fun notifyUploadFileProgress(
        questionId: Long,
        topicId: Long,
        filePath: String,
        data: UploadProgressData
    ) {
        if (!isAdded) return
        Logger.info(this, "notifyUploadFileProgress")
        questionAdapter?.notifyUploadFileProgress(questionId, topicId, filePath, data)
    }

    /**
     * 字体改变，adapter处理
     */
    fun handleFontSize(fontSize: Int) {
        if (!isAdded) return
        questionAdapter?.handleFontSize(fontSize)
    }

    /**
     * 切换是否显示解析
     */
    fun handleShowAnalyze() {
        // Starts a trial-count refresh first; the new count reaches the adapter later through the
        // refresh callback in checkVideoTrial.
        checkVideoTrial()

        questionAdapter?.showAnalyze()
    }

    /**
     * 传递试听视频次数
     */
    private fun setVideoTrialInfo(remainCount: Int?) {
        // Stores the trial text, looked up by question id, and the caller's remaining count on the
        // base question, where the adapter's views can read them. Nothing is stored when the
        // wrapper has no base question.
        val questionId = getQuestionId()
        val baseQuestion = questionWrapper?.getBaseQuestion()
        if (baseQuestion != null) {
            val trialText = VideoTrialManager.getTrialText(questionId)
            baseQuestion.videoTrialText = trialText
            baseQuestion.videoTrialRemainCount = remainCount
        }
    }

    /**
     * Result callback handed to FromOneToOtherChecker. True marks the topic and shows the entry,
     * false hides it. It keeps a strong reference to the fragment until the check answers.
     */
    class HasQuestionsCallback(private val topic: BaseTopic?, private val fragment: NewCaseAnswerFragment) :
        Function1<Boolean, Unit> {
        override fun invoke(result: Boolean) {
            onResult(result)
        }

        fun onResult(result: Boolean) {
            if (result) {
                if (topic != null) {
                    topic.setHasFromOneToOtherQuestion(true)
                }
                fragment.questionAdapter?.updateFromOneToOther(true, 0, "")
            } else {
                fragment.questionAdapter?.updateFromOneToOther(false, 0, "")
            }
        }
    }

    /**
     * The entry is hidden unless cached equity info exists, grants the benefit, and the fragment
     * is not inside an exercise or solution screen. For example, before EquityInfoHelper has
     * loaded the info, this hides the entry; the helper's onGetEquityInfo calls this method again
     * afterwards.
     */
    fun checkFromOneToOther() {
        val equityCardInfoModel: EquityCardInfoModel? = EquityCardStore.getInstance().equityCardInfo
        val checker = equityCardInfoModel != null && equityCardInfoModel.hasFromOneCaseToAnotherBenefits() && !this.isFromExerciseOrSolution

        if (!checker) {
            this.questionAdapter?.updateFromOneToOther(false, 0, "")
            return
        } else {
            // One checker is created lazily and reused for later checks.
            if (this.fromOneToOtherChecker == null) {
                val newChecker = FromOneToOtherChecker()
                this.fromOneToOtherChecker = newChecker
            }

            val groupId: Int = AppPrefs.getInstance().getCurrentQuestionCategoryId(this.context).toInt()
            val topic = getFirstTopic()
            val knowledgeId = topic?.knowledgeId
            val knowledgeIdList = topic?.knowledgeIdList
            var hasKnowledgeId = false
            if (knowledgeId != null) {
                hasKnowledgeId = true
            }

            // Only the first topic's knowledgeId decides whether a remote check is made; without
            // it the entry is hidden.
            if (!hasKnowledgeId) {
                this.questionAdapter?.updateFromOneToOther(false, 0, "")
            } else {
                val questionId = getQuestionId()
                val currentChecker: FromOneToOtherChecker? = this.fromOneToOtherChecker
                if (currentChecker != null) {
                    // knowledgeId!! cannot fail here because hasKnowledgeId is true only when
                    // knowledgeId is non-null. The literals 2 and 5 are passed on unchanged.
                    currentChecker.checkHasQuestions(
                        questionId,
                        groupId,
                        knowledgeId!!,
                        knowledgeIdList,
                        2,
                        5,
                        NewCaseAnswerFragment.HasQuestionsCallback(topic, this)
                    )
                }

            }
        }
    }

    /**
     * Runs only for a positive question id whose base question has a non-empty video URL.
     * requireContext needs the fragment to be attached.
     */
    private fun checkVideoTrial() {
        val questionId = getQuestionId()
        if (questionId <= 0) {
            return
        }
        val url = questionWrapper?.getBaseQuestion()?.video?.url
        if (url.isNullOrEmpty()) {
            return
        }
        val context = requireContext()
        // When the refresh answers, the remaining count is written onto the question and the
        // adapter redraws its trial views.
        VideoTrialManager.refreshTrialCount(context, questionId) {
            setVideoTrialInfo(VideoTrialManager.getRemainCount())
            questionAdapter?.notifyVideoTrialChanged()
        }
    }

    /**
     * Falls back to 0 when there is no wrapper, and checkVideoTrial treats that as "no question".
     */
    private fun getQuestionId(): Long = questionWrapper?.question?.safeId ?: 0L

    /**
     * Builds the adapter once per view. It returns early, leaving questionAdapter null, when there
     * are no comment params or no context; the activity is preferred over the fragment context.
     */
    private fun initRecyclerView() {
        val commentParams = getHqQuestionCommentParams() ?: return
        val ctx: Context? = this.activity ?: this.context ?: return
        val context: Context = ctx ?: return
        // The case layout provides only the recycler view, its refresh layout and the can-not-do
        // panel; it has no extra layouts and no bottom sheet, so those return null.
        questionAdapter = CaseQuestionAdapter(context, this, this, object : CaseQuestionAdapter.ViewProvider {
            override fun getExtraLayouts(): List<ConstraintLayout>? {
                return null
            }

            override fun getCanNotDoBinding(): LayoutCanNotDoBinding {
                return binding.layoutCanNotDo
            }

            override fun getRecyclerview(): RecyclerView {
                return binding.caseRefreshLayout.recyclerView
            }

            override fun getRefreshLayout(): HqwxRefreshLayout {
                return binding.caseRefreshLayout
            }

            override fun getBottomSheetLayout(): ViewGroup? {
                return null
            }

            override fun getStopOverBottomSheetBehavior(): StopOverBottomSheetBehavior<*>? {
                return null
            }
        }, commentParams, topicIndex, true, object : CaseQuestionAdapter.Callback {
            // First records the score on this topic's answers entry, then passes it to the host.
            override fun onTotalScoreChange(totalScore: Float) {
                updateScore(totalScore)
                val parent = getCaseCallbackOrParent()
                parent?.onTotalScoreChange(totalScore)
            }

            override fun onCheckFromOneToOther() {
                checkFromOneToOther()
            }

            // Writes the flag on the wrapper's first topic, not on the topic at topicIndex.
            override fun onAnalyzeOpenChange(isShowAnalyze: Boolean, questionInfo: BaseQuestionWrapper?) {
                (questionWrapper)?.getFirstTopic()?.isOpenAnalyze = isShowAnalyze
            }

            override fun onKnowledgePointsLoaded(mistake: List<KnowledgePoint>, mistakeAndGrade: List<String>) {
            }

            override fun onUserQuestionStatistics(userQuestionStatistics: UserQuestionStatistics) {
            }

            // False when there is no host.
            override fun isShowScoreWhenAnalyze(): Boolean {
                val parent = getCaseCallbackOrParent()
                return parent?.isShowScoreWhenAnalyze() ?: false
            }

            override fun getCurrentCaseIndex(): Int? {
                return null
            }

            // The click is reported only when the equity helper asks for it. A user who still
            // needs an equity card gets the card dialog and no exercise; otherwise the exercise
            // screen opens with the tapped topic's knowledge ids.
            override fun onFromOneToOtherClick(topic: Topic) {
                if (equityHelper?.needReport(0L, 2) ?: false) {
                    QuestionStat.reportClick(
                        context,
                        "答题解析页",
                        "举一反三",
                        AppPrefs.getInstance().getSecondCategoryId(context),
                        AppPrefs.getInstance().getSecondCategoryName(context),
                        EquityCardStore.getInstance().getStatEquityInfo()
                    )
                }
                if (needsOpenEquityCard()) {
                    val fragmentActivity = this@NewCaseAnswerFragment.activity
                    if (fragmentActivity != null) {
                        OpenEquityCardDialog.show(fragmentActivity)
                    }
                    return
                }
                // The exercise of the current question box; a non-numeric box id throws.
                val boxId = AppPrefs.getInstance().getCurrentQuestionBoxId(this@NewCaseAnswerFragment.context)
                activity?.also {
                    FromOneToOtherExerciseActivity.launch(
                        it, boxId.toLong(), topic.knowledgeId,
                        topic.knowledgeIdList, 2, "举一反三", 5
                    )
                }
            }

            override fun onOptionBlankContentChange(s: String?, answerList: ArrayList<String>) {
                getCaseCallbackOrParent()?.onOptionBlankContentChange(s)
            }

            override fun onOptionSelectedChange(
                questionId: String,
                questionType: Int,
                answer: ArrayList<String>,
                optionValue: String?
            ) {
                // The host is told about every selection change, including an empty answer. Only a
                // non-empty answer goes on to the subtype dispatch below.
                getCaseCallbackOrParent()?.onOptionSelected(questionId, questionType, answer)

                if (answer.isEmpty()) return

                Logger.info(this, "keepon onOptionSelectedChange questionType=${questionType} optionValue=${optionValue}")
                val index = answer[0]
                val questionInfo = getCurrentQuestionInfo()
                questionInfo?.getBaseQuestion()?.let { baseQuestion ->
                    when (baseQuestion.safeSubType) {
                        0 -> {
                            getCaseCallbackOrParent()?.onCaseFillBlankOptionChange(questionId, optionValue)
                        }
                        1 -> {
                            getCaseCallbackOrParent()?.onCaseFillBlankOptionChange(questionId, optionValue)
                        }
                        2 -> {
                            getCaseCallbackOrParent()?.onCaseFillBlankOptionChange(questionId, optionValue)
                        }
                    }
                }
            }

            override fun getCurrentQuestionInfo(): BaseQuestionWrapper? {
                return questionWrapper
            }

            // Shows the card dialog only when needsOpenEquityCard is true and the fragment still
            // has an activity.
            override fun onCheckEquityCard() {
                if (needsOpenEquityCard()) {
                    activity?.let { OpenEquityCardDialog.show(it) }
                }
            }

            // Gives the adapter two fixed screenshot sections, each with its own list of ids,
            // passed as they stand.
            override fun getScreenshotConfigs(): List<ScreenshotConfig> {
                return listOf(
                    ScreenshotConfig(
                        "题目部分",
                        listOf(1, 2, 3, 4, 5, 6, 7, 10),
                        true
                    ),
                    ScreenshotConfig(
                        "解析部分",
                        listOf(11, 12, 15, 16, 14),
                        true
                    )
                )
            }

            override fun onQuestionTitleClick(view: View) {
            }

            override fun onCanNotDoClick(isOpen: Boolean) {
                getCaseCallbackOrParent()?.onCanNotDoClick(isOpen)
            }

            override fun onConfirmAnswerClick(isOpen: Boolean) {
                getCaseCallbackOrParent()?.onConfirmAnswerClick(isOpen)
            }

            // Forwarded only when the host also implements HostActionListener.
            override fun onHostAction() {
                val parent = getCaseCallbackOrParent()
                if (parent is HostActionListener) {
                    parent.onHostAction()
                }
            }

            override fun providePlayer(): QuestionVideoPlayer? {
                return videoPlayer
            }

            override fun provideFragment(): Fragment {
                return this@NewCaseAnswerFragment
            }

            override fun onOneCaseToMore(qid: Long, oneCaseToMoreInfo: OneCaseToMoreInfo) {
                getCaseCallbackOrParent()?.onOneCaseToMore(qid, oneCaseToMoreInfo)
            }

            // Ignored when there is no video or no URL. An allowed trial runs callBack and then
            // refreshes the count. A failed request is only logged. Any other result opens the
            // equity-card dialog. The remaining count is stored in every case, and the trailing
            // block tells the adapter that the trial state changed.
            override fun onVideoAnalyzeClick(videoInfo: RichText?, callBack: Runnable) {
                if (videoInfo == null) {
                    return
                }
                if (videoInfo.url == null) {
                    return
                }
                val helper = equityHelper
                if (helper?.needReport(0L, 1) ?: false) {
                    QuestionStat.reportClick(
                        context,
                        "答题解析页",
                        "观看视频解析",
                        AppPrefs.getInstance().getSecondCategoryId(context),
                        AppPrefs.getInstance().getSecondCategoryName(context),
                        EquityCardStore.getInstance().getStatEquityInfo()
                    )
                }
                VideoTrialManager.checkTrial(requireContext(), getQuestionId(), VideoTrialManager.OnTrialCheckListener { result ->
                    setVideoTrialInfo(result.remainCount())
                    if (result.isAllowed()) {
                        callBack.run()
                        checkVideoTrial()
                    } else if (result.isRequestFailed()) {
                        Logger.debug(this, "onCheck: requestFailed")
                    } else {
                        showEquityCardDialog()
                    }
                }) {
                    questionAdapter?.notifyVideoTrialChanged()
                }
            }
        }, false, object : UploadMediaCallback {
            // Upload bookkeeping is owned by the host. Without a host, put is dropped and
            // getUploadInfo returns null.
            override fun onMediaClick(questionInfo: BaseQuestion, topic: BaseTopic, imageEntity: MediaItem) {
                val parent = getCaseCallbackOrParent()
                parent?.onMediaClick(questionInfo, topic, imageEntity)
            }

            override fun putUploadInfo(key: String, info: UploadInfo) {
                val parent = getCaseCallbackOrParent()
                parent?.putUploadInfo(key, info)
            }

            override fun getUploadInfo(key: String): UploadInfo? {
                val parent = getCaseCallbackOrParent()
                return parent?.getUploadInfo(key)
            }
        })
    }

    /**
     * False when the user's card model has not been loaded.
     */
    private fun needsOpenEquityCard(): Boolean {
        val userEquityCardModel: UserEquityCardModel? = EquityCardStore.getInstance().userEquityCard
        return userEquityCardModel != null && userEquityCardModel.isNeedOpenEquityCard()
    }

    /**
     * True inside the from-one-to-other exercise activity, or in a homework solution whose
     * getFromType() is 11; checkFromOneToOther then hides the entry.
     */
    val isFromExerciseOrSolution: Boolean
        get() {
            if (this.activity is FromOneToOtherExerciseActivity) {
                return true
            } else {
                if (this.activity is HomeworkSolutionActivity) {
                    val solutionActivity = activity as HomeworkSolutionActivity
                    if (solutionActivity.getFromType() == 11) {
                        return true
                    }
                }

                return false
            }
        }

    private fun showEquityCardDialog() {
        val fragmentActivity = activity
        if (fragmentActivity != null) {
            OpenEquityCardDialog.show(fragmentActivity)
        }
    }

    /**
     * Each type flag comes from a parent implementing QuestionTypeProvider and is false otherwise.
     */
    override fun isCSProType(): Boolean {
        val parent = parentFragment
        if (parent is QuestionTypeProvider) {
            return parent.isCSProType()
        }
        return false
    }

    override fun isCSProV7Type(): Boolean {
        val parent = parentFragment
        if (parent is QuestionTypeProvider) {
            return parent.isCSProV7Type()
        }
        return false
    }

    override fun isPreHomeworkType(): Boolean {
        val parent = parentFragment
        if (parent is QuestionTypeProvider) {
            return parent.isPreHomeworkType()
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers only when the bus reports it can; onDestroy unregisters.
        if (MessageBus.getDefault().canRegister(this)) {
            MessageBus.getDefault().register(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentNewCaseAnswerBinding.inflate(inflater)

        // Arguments must be restored before initRecyclerView, because the adapter captures
        // topicIndex and reads the wrapper.
        arguments?.let { args ->
            topicIndex = args.getInt("topicIndex")
            questionWrapper = args.getParcelable("questionInfo")
        }
        initRecyclerView()
        // Registered once per view and unregistered in onDestroyView, so the view-scoped pairs
        // stay balanced.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            broadcastReceiver,
            IntentFilter("video_play_back"))
        return binding.root
    }

    override fun onDestroy() {
        MessageBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Releases everything tied to the view. onViewCreated creates a fresh player and helper if the
     * view is built again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.questionAdapter?.handleDestroy()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(broadcastReceiver)
        videoPlayer?.stopPlayback()
        videoPlayer?.releasePlayer()
        this.equityHelper?.release()
    }


    /**
     * Reacts only to the font-size key and reads the current size from FontSizeManager rather than
     * from the message.
     */
    fun onEventMainThread(msg: EventMessage) {
        if ("tiku_question_change_font_size" == msg.key) {
            handleFontSize(FontSizeManager.getInstance().currentFontSize())
        }
    }

    /**
     * The player pauses before the fragment does, and resumes after both super.onResume and the
     * adapter.
     */
    override fun onPause() {
        videoPlayer?.onHostPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        this.questionAdapter?.onHostResume()
        videoPlayer?.onHostResume()
    }

    /**
     * The player is created here, after onCreateView has built the adapter, so providePlayer
     * returns it from now on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        videoPlayer = QuestionVideoPlayer.newInstance(requireContext())
        val receiverGroup = ReceiverGroupFactory.getInstance().createReceiverGroup(context, null)
        videoPlayer?.setReceiverGroup(receiverGroup)

        this.questionAdapter?.onHostViewCreated()
        checkVideoTrial()
        // After one second the parent is told the case view is ready. The parent type is checked
        // when the delayed task runs, not when it is posted.
        binding.root.postDelayed({
            val parent = parentFragment
            if (parent is TkNewQuestionViewFragment) {
                parent.onCaseAnswerViewReady()
            }
        }, 1000)

        // Once equity info arrives, the listener re-runs both gates and refreshes the trial views.
        // Without a context no helper exists, and no request is made.
        val helperContext = getContext()
        equityHelper = if (helperContext != null) {
            EquityInfoHelper(helperContext, object : EquityInfoHelper.OnEquityInfoListener {
                override fun onGetEquityInfo() {
                    checkFromOneToOther()
                    checkVideoTrial()
                    questionAdapter?.notifyVideoTrialChanged()
                }
            }, null)
        } else {
            null
        }
        equityHelper?.requestEquityInfo()
    }

    /**
     * Registered while the fragment is being constructed, as the result API requires. An OK result
     * seeks the player to the returned position, defaulting to 0, but returns without seeking when
     * the video_url extra is missing.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val position = result.data?.getIntExtra("playback_position", 0) ?: 0
            val videoUrl = result.data?.getStringExtra("video_url") ?: return@registerForActivityResult
            videoPlayer?.seekTo(position)
        }
    }

    /**
     * On the local "video_play_back" action, seeks to the sent position (default 0) and resumes
     * playback.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "video_play_back") {
                val position = intent.getIntExtra("videoPlayPosition", 0)
                val videoId = intent.getIntExtra("id", 0)
                videoPlayer?.seekTo(position)
                videoPlayer?.resume()
            }
        }
    }


    /**
     * 设置综合得分
     */
    fun updateScore(score: Float) {
        // Ignored unless the answers list has an entry for topicIndex; for example, topicIndex 2
        // with two answers changes nothing.
        this.questionWrapper?.answers?.let {
            if (it.size > this.topicIndex) {
                it[this.topicIndex].score = score
            }
        }
    }

    /**
     * Saves the adapter's current answer on the topic and on the matching answers entry. That
     * entry gets the same list as both option answers and blank answers.
     */
    fun saveUserAnswer() {
        val topic = getTopicAt(this.questionWrapper, this.topicIndex)
        topic?.userAnswer = buildTopicAnswer()

        buildTopicAnswer()?.also { answer ->
            this.questionWrapper?.also { wrapper ->
                wrapper.answers?.takeIf { it.size > this.topicIndex }?.also {
                    it[this.topicIndex].optionAnswers = answer.answer
                    it[this.topicIndex].blankAnswers = answer.answer.toTypedArray()
                }
            }
        }
    }

    /**
     * Returns null outside 0 until topicListSize; for example, size 3 with index 3 gives null.
     * Index 0 goes through getFirstTopic and other indexes through getTopicByIndex.
     */
    fun getTopicAt(questionInfo: BaseQuestionWrapper?, topicIndex: Int): BaseTopic? {
        val size = questionInfo?.topicListSize ?: 0
        return when {
            topicIndex < 0 || topicIndex >= size -> null // 角标越界
            topicIndex > 0 -> questionInfo?.getTopicByIndex(topicIndex)
            else -> questionInfo?.getFirstTopic()
        }
    }

    /**
     * Returns null when the topic is out of range. Otherwise the answer list is empty unless the
     * adapter exists and returns answers.
     */
    private fun buildTopicAnswer(): TopicAnswer? {
        val topic = this.getTopicAt(this.questionWrapper, this.topicIndex)
        topic ?: return null
        val topicAnswer = TopicAnswer()
        topicAnswer.answer = ArrayList()
        topicAnswer.id = topic.topicId
        topicAnswer.question_id = topic.questionId
        val answer = this.questionAdapter?.getUserAnswers()
        val questionTypeName = QType.getQuestionTypeString(topic.qType)
        Logger.info(this,"keepon getUserAnswer 小题 answers=$answer questionTypeName=$questionTypeName ")
        if (answer != null) {
            topicAnswer.answer.addAll(answer)
        }
        return topicAnswer
    }

    /**
     * The keyboard callbacks are required by the listener interface and do nothing here.
     */
    override fun keyBoardHide(height: Int) {
    }

    override fun keyBoardShow(height: Int) {
    }
}
