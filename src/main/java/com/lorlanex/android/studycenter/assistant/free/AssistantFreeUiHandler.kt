/*
 * Runs the free-mode assistant chat screen by tying a RecyclerView adapter, a ChatListHelper that
 * owns the message list, and a presenter that sends questions and streams answers. Typed text,
 * voice results and taps on questions, probe questions, FAQ entries and inspirations are turned
 * into ChatByStreamParams and handed to the presenter. Results come back through the
 * AssistantChatView overrides, and the ChatListHelper callback turns list changes into
 * bounds-checked adapter notifications and auto-scrolling. Two pieces of state are shared across
 * these paths: currentChatParams carries a scene preview tag from an FAQ or inspiration entry
 * until the stream ends, and isScrolling suppresses auto-scroll while the user drags. The
 * constructor builds the adapter before the presenter, and handleDestroy unregisters from EventBus
 * and cancels posted inspiration tasks.
 */
package com.lorlanex.android.studycenter.assistant.free

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import session.UserSession
import group.GroupDetailPresenterImpl as AssistantParamsGetter
import assistant.MessageOperationView
import assistant.SceneHandler
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.lorlanex.android.ai.adapter.pagemodel.BaseMessagePageModel
import com.lorlanex.android.ai.base.audio.AudioPlayControl
import com.lorlanex.android.ai.base.audio.AudioPlayer
import com.lorlanex.android.ai.base.audio.AudioPlayerHelper
import com.lorlanex.android.ai.chat.bean.MsgMp3PlayItem
import com.lorlanex.android.ai.chat.bean.MsgTextMp3PlayItem
import com.lorlanex.android.ai.chat.speech.ChatSpeechHelper
import com.lorlanex.android.ai.data.AudioInfo
import com.lorlanex.android.ai.data.response.AccessTokenLocal
import com.lorlanex.android.ai.data.response.AssistUserRightRes
import com.lorlanex.android.ai.data.response.message.item.ChatMessageResponseBean
import com.lorlanex.android.ai.data.response.message.item.MessageContentBean
import com.lorlanex.android.ai.data.response.message.item.MyMessageContent
import com.lorlanex.android.ai.markwon.MarkwonFactory
import com.lorlanex.android.platform.AppMessage
import com.lorlanex.android.platform.mvp.MvpView
import com.lorlanex.android.platform.utils.NetworkUtils
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout
import com.lorlanex.android.playercontroller.mp3.Mp3PlayerController
import com.lorlanex.android.playercontroller.mp3.SimpleMp3PlayItem
import com.lorlanex.android.service.assistant.AssistantParams
import com.lorlanex.android.studycenter.assistant.data.response.InspirationRes
import com.lorlanex.android.studycenter.assistant.data.response.message.MessageQuestionContent
import com.lorlanex.android.studycenter.assistant.data.response.message.MessageStudyReportContent
import com.lorlanex.android.studycenter.assistant.data.response.message.MessageStudyReportPathListContent
import com.lorlanex.android.studycenter.assistant.data.response.message.MessageVideoButtonContent
import com.lorlanex.android.studycenter.assistant.data.response.message.config.AssistantConfigRes
import com.lorlanex.android.studycenter.assistant.data.response.message.feature.BaseMessageFeatureContent
import com.lorlanex.android.studycenter.assistant.data.response.message.probe.ProbeQuestionRes
import com.lorlanex.android.studycenter.assistant.speech.utils.MessageContentDeserializer
import com.lorlanex.android.studycenter.assistant.speech.widgets.CustomSpeechLayout
import com.lorlanex.android.studycenter.assistant.speech.widgets.CustomTextNormalLayout
import com.lorlanex.android.studycenter.assistant.ui.adapter.AssistantChatAdapter
import com.lorlanex.android.studycenter.assistant.ui.adapter.ChatListHelper
import com.lorlanex.android.studycenter.assistant.ui.presenter.AssistantChatPresenter
import com.lorlanex.android.studycenter.assistant.ui.presenter.AssistantChatPresenterImpl
import com.lorlanex.android.studycenter.assistant.ui.presenter.AssistantChatView
import com.lorlanex.android.studycenter.assistant.ui.presenter.ChatByStreamParams
import com.lorlanex.android.studycenter.assistant.ui.presenter.InspirationContract
import com.lorlanex.android.studycenter.assistant.ui.utils.GuidePrefs
import com.lorlanex.android.studycenter.assistant.ui.viewholder.AssistantConfigViewHolder
import com.lorlanex.android.studycenter.assistant.ui.viewholder.AssistantHtmlSpanner
import com.lorlanex.android.studycenter.assistant.ui.viewholder.ProbeQuestionViewHolder
import com.lorlanex.android.studycenter.assistant.ui.viewholder.VideoButtonViewHolder
import com.lorlanex.android.studycenter.assistant.ui.viewholder.scene.InspirationViewHolder
import com.lorlanex.android.studycenter.assistant.ui.viewholder.studyreport.StudyReportPathViewHolder
import com.lorlanex.android.studycenter.assistant.ui.viewholder.studyreport.StudyReportViewHolder
import com.lorlanex.android.studycenter.assistant.ui.widget.SpacingItemDecoration
import com.lorlanex.android.studycenter.memorycard.htmlspanner.TagHandlerWrapper
import com.lorlanex.android.studycenter.memorycard.widget.hanlder.HeaderTagHandler
import com.yy.android.educommon.log.EduLog
import de.greenrobot.event.EventBus
import app.message.DestroyListener
import feature.FeatureViewHolder
import handler.ChatPageHandler
import inputmode.InputModeProvider
import io.noties.markwon.Markwon
import messageload.DestroyListener2
import questionclick.QuestionClickListener
import com.lorlanex.android.service.assistant.AssistantRouter
import speech.ChatSpeaker
import tracker.AssistantTracker
import java.lang.reflect.Type

/**
 * 自由模式UI类
 */
class AssistantFreeUiHandler constructor(
    private val context: Context,
    private val mvpView: MvpView,
    private val viewHandler: ChatViewHandler,
    private val viewGetter: ChatViewGetter,
    private val assistantParamsGetter: AssistantParamsGetter,
    private val iHandlerActive: BaseMessagePageModel.IHandlerActive
) : AssistantChatView, AudioPlayControl, AudioPlayer, DestroyListener, ChatPageHandler,
    SceneHandler, AssistantFreeHandler {

    /**
     * Receives this instance as its view and chatListAdapter as its list, so the data it changes
     * is the data the callbacks below render; it is assigned last in init, after the adapter,
     * renderer and scroll listeners exist.
     */
    private var presenter: AssistantChatPresenterImpl

    /**
     * Created lazily by initSpeechHelper the first time a message needs synthesized speech; until
     * then it is null and every use goes through a safe call.
     */
    private var speechHelper: ChatSpeaker? = null

    /**
     * Built by initAdapter during initRecyclerView; the ChatListHelper callbacks null-check it and
     * bound each position against its itemCount before notifying.
     */
    private var chatAdapter: AssistantChatAdapter? = null

    /**
     * Created on first playback by obtainAudioPlayer; stopPlayAudio and resumeSpeaking only use it
     * if it already exists, so they do nothing before any audio has played.
     */
    private var audioPlayer: AudioPlayerHelper? = null

    /**
     * Params that outlive a single send: FAQ and inspiration entries fill them with scene fields
     * and a preview tag before the user types, send and sendVoiceMessage then reuse them instead
     * of building new ones, and they are cleared when the stream ends, on refreshData or by
     * resetScenePreview.
     */
    private var currentChatParams: ChatByStreamParams? = null

    /**
     * Source of the previous updateAssistantParams call; a repeated question-problem entry with
     * the same source is ignored.
     */
    private var lastEntryType: String? = null

    /**
     * Filled from the shared assistant params each time initParams runs, so refreshData reloads
     * them.
     */
    private var appType: Int = 0
    private var subjectId: Int = 0
    private var pathId: Long = 0L

    /**
     * Category name read from the params in initParams.
     */
    private var categoryName: String? = null

    /**
     * Holds the scene code from the params in initParams.
     */
    private var productName: String? = null

    /**
     * Message list decoded from the params' message-list JSON; keeps its previous value if
     * decoding fails, and clearPassMessageList sets it to null.
     */
    private var passMessageList: MutableList<MessageContentBean>? = null

    /**
     * Question waiting to be sent, filled from the params' question JSON or from
     * handleQuestionJson; sendPendingQuestion sends it at most once and then nulls it.
     */
    private var questionContent: MessageQuestionContent? = null

    /**
     * HTML renderer with header handlers for h1 to h6 registered in initAdapter and passed to the
     * chat adapter.
     */
    private var htmlHandlerRegistry: AssistantHtmlSpanner? = null

    /**
     * One Markdown renderer shared by the adapter and the presenter, so both render message text
     * with the same setup.
     */
    private val markwonRenderer: Markwon

    /**
     * Owns the message list; its callback, defined in init, is how list changes made by the
     * presenter reach the RecyclerView adapter and the scroll helpers.
     */
    private val chatListAdapter: ChatListHelper

    /**
     * Read once from viewGetter at construction and reused for scroll math and listeners.
     */
    private val recyclerView: RecyclerView

    /**
     * Text field cleared after each send; its window token is used to hide the keyboard, and it
     * may be null.
     */
    private val inputView: TextView?

    private var isScrolling: Boolean = false

    /**
     * Keeps the extra scroll listener in initParams from being added again when refreshData calls
     * initParams a second time.
     */
    private var paramsScrollListenerAdded: Boolean = false

    /**
     * Latest config, stored by onGetAssistantConfigSuccess or setAssistantConfig and read back
     * through getAssistantConfig.
     */
    private var assistantConfig: AssistantConfigRes.AssistantConfig? = null

    /**
     * Main-looper handler created on the first inspiration click; it carries the deferred
     * inspiration task, and handleDestroy clears all its callbacks.
     */
    private var mainHandler: Handler? = null

    /**
     * The single deferred inspiration click; a newer click inside the debounce window removes it
     * before posting its own.
     */
    private var pendingInspirationTask: Runnable? = null

    /**
     * Time the last inspiration actually ran; it is also set at the end of init, so a click within
     * the first window after construction is deferred rather than run at once.
     */
    private var lastInspirationTime: Long = 0

    /**
     * Debounce window for inspiration clicks, in milliseconds.
     */
    private val inspirationIntervalMs: Long = 2000L

    /**
     * Order matters here: views are read first, then the helper and its callback, the Markdown
     * renderer, the list and adapter, the params, and only then the presenter, which needs
     * chatListAdapter and markwonRenderer already set.
     */
    init {
        recyclerView = viewGetter.recyclerView()
        inputView = viewGetter.titleView()
        chatListAdapter = ChatListHelper(context, object : ChatListHelper.Callback {
            override fun onHeadMessageRemoved() {
                onHeadRemoved()
            }

            override fun notifyItemRemoved(position: Int) {
                // Unlike the other notify methods this accepts a position equal to itemCount,
                // which still lets the last index through when the count already excludes the
                // removed item; negative positions or a null adapter skip the notification.
                if (chatAdapter != null && position >= 0 && position <= chatAdapter!!.itemCount) {
                    chatAdapter!!.notifyItemRemoved(position)
                }
            }

            override fun onHandleStreamComplete(position: Int, chatMessage: ChatMessageResponseBean) {
                // 一组消息流处理完成
                chatMessage.upDateChatCompleted()
                // Empty answers are still marked complete but get no bottom-layout refresh and no
                // scroll.
                if (chatMessage.isContentMessageEmpty()) {
                    return
                }
                EduLog.info(
                    this,
                    "keepon onHandleStreamComplete position=" + position + " chatMessage=" + chatMessage
                )
                // After 100 ms on the list's message queue, the finished item is rebound with a
                // partial payload, the FAQ bottom payload for FAQ answers and the normal bottom
                // payload otherwise, so only its bottom area updates; then the list follows to the
                // end unless the user is dragging.
                viewGetter.recyclerView().postDelayed({
                    if (chatMessage.isFaqAnswer()) {
                        notifyItemChanged(position, "refresh_bottom_faq")
                    } else {
                        notifyItemChanged(
                            position,
                            "refresh_bottom_layout"
                        )
                    }
                    this@AssistantFreeUiHandler.smoothScrollToBottom()
                }, 100)
            }

            override fun isSpeaking(): Boolean {
                // With no speech helper created yet, nothing can be speaking, so this reports
                // false.
                return speechHelper?.isSpeaking() ?: false
            }

            override fun notifyDataSetChanged() {
                chatAdapter?.notifyDataSetChanged()
            }

            override fun notifyItemInserted(position: Int) {
                // Out-of-range positions get no insert notification; separately, an insert at the
                // last index other than 0 jumps to the bottom, e.g. with 6 items an insert at 5
                // scrolls and one at 2 does not.
                if (chatAdapter != null && position >= 0 && position < chatAdapter!!.itemCount) {
                    chatAdapter!!.notifyItemInserted(position)
                }
                if (position > 0 && chatAdapter!!.itemCount > 0 && position == chatAdapter!!.itemCount - 1
                ) {
                    this@AssistantFreeUiHandler.scrollToBottom()
                }
            }

            override fun scrollToBottom() {
                this@AssistantFreeUiHandler.scrollToBottom()
            }

            override fun notifyItemChanged(position: Int) {
                if (chatAdapter != null && position >= 0 && position < chatAdapter!!.itemCount) {
                    chatAdapter!!.notifyItemChanged(position)
                }
            }

            override fun notifyItemChanged(position: Int, payLoad: Any) {
                if (chatAdapter != null && position >= 0 && position < chatAdapter!!.itemCount) {
                    chatAdapter!!.notifyItemChanged(position, payLoad)
                }
            }

            override fun onRefreshBottom() {
                refreshBottomStatus()
            }

            override fun isActive(): Boolean {
                return getHandlerActive().isActive()
            }

            override fun isAnswering(): Boolean {
                return this@AssistantFreeUiHandler.isAnswering()
            }
        })
        // Built before initRecyclerView runs because initAdapter passes it to the adapter.
        markwonRenderer = MarkwonFactory.create(context)

        // initRecyclerView calls initAdapter, so chatAdapter is non-null from here on.
        initRecyclerView()
        initViews()
        initParams()
        presenter = AssistantChatPresenterImpl(
            context,
            this,
            assistantParamsGetter,
            chatListAdapter,
            markwonRenderer,
            true
        )
        // Registers for EventBus so onEventMainThread receives collect-delete messages on the main
        // thread; handleDestroy unregisters.
        EventBus.getDefault().register(this)
        // Starting the inspiration clock here sends clicks in the first 2000 ms after construction
        // through the deferred path.
        lastInspirationTime = System.currentTimeMillis()
    }

    private fun onHeadRemoved() {
        smoothScrollToBottom()
    }

    private fun refreshBottomStatus() {
        smoothScrollToBottom()
    }

    private fun refreshFaqBottomLayout() {
        if (chatAdapter == null) {
            return
        }
        // A negative position means the list has no FAQ item, so nothing is refreshed.
        val faqPosition: Int = chatAdapter!!.getFaqPosition()
        if (faqPosition < 0) {
            return
        }
        // The FAQ item is rebound with the normal bottom-layout payload, not the FAQ one, before
        // each typed send.
        chatAdapter!!.notifyItemChanged(faqPosition, "refresh_bottom_layout")
    }

    private fun getAssistantParams(): AssistantParams {
        return assistantParamsGetter.getAssistantParams()
    }

    /**
     * Creates the player only once; the lifecycle observer is added only on that first creation,
     * so later calls just return the same instance.
     */
    private fun obtainAudioPlayer(): AudioPlayerHelper {
        if (audioPlayer == null) {
            audioPlayer = AudioPlayerHelper(
                context,
                object : Mp3PlayerController.PlayerListener {
                    override fun onCompletion(simpleMp3PlayItem: SimpleMp3PlayItem?) {
                        EduLog.info(
                            this,
                            "keepon playerFinish simpleMp3PlayItem=$simpleMp3PlayItem"
                        )
                        // Only message audio items carry a tag the list can match; any other
                        // finished item is ignored after logging.
                        if (simpleMp3PlayItem !is MsgMp3PlayItem) {
                            return
                        }
                        chatListAdapter.onAudioPlayFinish(simpleMp3PlayItem.audioTag)
                    }

                    override fun onPrepared() {
                    }

                    override fun onError() {
                        EduLog.info(this, "keepon playerError ")
                    }

                    override fun onProgress() {
                    }
                }
            )
            // When the context is not a LifecycleOwner the new player is returned without an
            // observer, so it will not follow the host lifecycle.
            val lifecycle: Lifecycle = findLifecycle()
                ?: return audioPlayer!!
            lifecycle.addObserver(audioPlayer!!)
        }
        return audioPlayer!!
    }

    private fun initAdapter() {
        // Each header tag from h1 to h6 gets its own HeaderTagHandler; only h1 passes an explicit
        // 15.0f, the others use the handler's default.
        htmlHandlerRegistry = AssistantHtmlSpanner(context)
        htmlHandlerRegistry!!.registerHandler(
            "h1",
            TagHandlerWrapper.wrap(
                HeaderTagHandler(
                    context,
                    15.0f
                )
            )
        )
        htmlHandlerRegistry!!.registerHandler(
            "h2",
            TagHandlerWrapper.wrap(
                HeaderTagHandler(
                    context
                )
            )
        )
        htmlHandlerRegistry!!.registerHandler(
            "h3",
            TagHandlerWrapper.wrap(
                HeaderTagHandler(
                    context
                )
            )
        )
        htmlHandlerRegistry!!.registerHandler(
            "h4",
            TagHandlerWrapper.wrap(
                HeaderTagHandler(
                    context
                )
            )
        )
        htmlHandlerRegistry!!.registerHandler(
            "h5",
            TagHandlerWrapper.wrap(
                HeaderTagHandler(
                    context
                )
            )
        )
        htmlHandlerRegistry!!.registerHandler(
            "h6",
            TagHandlerWrapper.wrap(
                HeaderTagHandler(
                    context
                )
            )
        )
        // The listeners below route each kind of item tap back into this class or out through
        // AssistantRouter.
        chatAdapter = AssistantChatAdapter(iHandlerActive, markwonRenderer, htmlHandlerRegistry, true)
        chatAdapter!!.setOnConfigClickListener(object : AssistantConfigViewHolder.OnConfigSelectedListener {
            override fun onConfigChosen(config: AssistantConfigRes.AssistantConfig) {
                handleConfigClick(config)
            }
        })
        chatAdapter!!.setOnProbeQuestionClickListener(object : ProbeQuestionViewHolder.OnProbeQuestionClickListener {
            override fun onProbeQuestionClick(item: ProbeQuestionRes.ProbeQuestion) {
                EduLog.info(this, "keepon onClick item=$item")
                this@AssistantFreeUiHandler.handleProbeQuestionClick(item)
            }
        })
        chatAdapter!!.setOnVideoButtonClickListener(object : VideoButtonViewHolder.OnVideoButtonClickListener {
            override fun onVideoButtonClick(messageFeatureContent: MessageVideoButtonContent) {
                // Example: data "categoryId=3&pathId=12&productId=5" yields {categoryId=3,
                // pathId=12, productId=5}; a piece without exactly one '=' is skipped, and a
                // non-numeric value throws NumberFormatException, caught below so the tap only
                // logs.
                val data = messageFeatureContent.data
                val params: MutableMap<String, Long> = LinkedHashMap()
                try {
                    if (!TextUtils.isEmpty(data)) {
                        val pairs = data!!.split("&")
                        for (param in pairs) {
                            val keyValue = param.split("=")
                            if (keyValue.size == 2) {
                                params[keyValue[0]] = keyValue[1].toLong()
                            }
                        }
                        // All three keys must be present; if any is missing no page opens and
                        // nothing is logged.
                        params["categoryId"]?.let { 
                            categoryId ->
                            params["pathId"]?.let { 
                                pathId ->
                                params["productId"]?.let { 
                                    productId ->
                                    EduLog.info(
                                        this,
                                        "keepon onClick categoryId =${categoryId} pathId=${pathId} productId=${productId}"
                                    )
                                    val assistantParams: AssistantParams =
                                        getAssistantParams()
                                    // Starts from the current category, path and scene code plus
                                    // course id, then overrides path, product and category with
                                    // the tapped values; categoryId.toInt() keeps only the low 32
                                    // bits of the Long.
                                    val targetParams =
                                        AssistantParams(
                                            assistantParams.getCategoryId(),
                                            assistantParams.getPathId(),
                                            assistantParams.getSceneCode()
                                        )
                                    targetParams.setCourseId(assistantParams.getCourseId())
                                    targetParams.setPathId(pathId)
                                    targetParams.setProductId(productId)
                                    targetParams.setCategoryId(categoryId.toInt())
                                    AssistantRouter.open(getContext(), targetParams)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    EduLog.error(this, "keepon onClick ", e)
                }
            }
        })

        chatAdapter!!.setOnFeatureClickListener(object : FeatureViewHolder.OnFeatureClickListener {
            override fun onFeatureClick(messageFeatureContent: BaseMessageFeatureContent) {
                AssistantRouter.openFeature(
                    getContext(),
                    getAssistantParams(),
                    messageFeatureContent
                )
            }
        })

        chatAdapter!!.setOnStudyReportClickListener(object : StudyReportViewHolder.StudyReportItemListener {
            override fun onStudyReportClick(messageContent: MessageStudyReportContent) {
                AssistantRouter.openFeature(
                    getContext(),
                    getAssistantParams(),
                    BaseMessageFeatureContent().apply {
                        data = "study_report"
                    })

            }
        })
        chatAdapter!!.setOnQuestionClickListener(object : QuestionClickListener {
            override fun onQuestionClick(messageQuestionContent: MessageQuestionContent) {
                val question = messageQuestionContent.data
                // Question items whose data is null are ignored.
                if (question != null) {
                    this@AssistantFreeUiHandler.handleQuestionClick(question)
                }
            }
        })

        chatAdapter!!.setOnMessageLoadListener(object : DestroyListener2 {
            override fun onMessageLoadComplete(s: String?) {
                // Passes the loaded message id to the helper first, then follows the list to the
                // end.
                chatListAdapter.onMessageLoadComplete(s)
                smoothScrollToBottom()
                EduLog.info(
                    this,
                    "keepon oneMessageLoadComplete msgId=$s"
                )
            }

            override fun onMessageLoading() {
                smoothScrollToBottom()
            }
        })
        chatAdapter!!.setOnMessageOperationListener(object : MessageOperationView.OnOperationListener {
            override fun onCollectClick(s: String?, isCollect: Boolean) {
                // The request is always sent, but the local state only flips when the network is
                // reported available, so an offline tap leaves the shown state unchanged; praise
                // up and down below follow the same rule.
                presenter.collectMessage(isCollect, s)
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    chatListAdapter.updateCollectState(s, isCollect)
                }
            }

            override fun onMessageEdit(msgId: String, content: String) {
                this@AssistantFreeUiHandler.viewHandler.onMessageEdit()
            }

            override fun isCollected(msgId: String?): Boolean {
                return chatListAdapter.isCollected(msgId)
            }

            override fun onPraiseUpClick(msgId: String?, isToPraise: Boolean) {
                presenter.praiseUp(isToPraise, msgId)
                if (NetworkUtils.isNetworkAvailable(this@AssistantFreeUiHandler.getContext())) {
                    chatListAdapter.updatePraiseUpState(msgId, isToPraise)
                }
            }

            override fun onPraiseDownClick(msgId: String?, isToTread: Boolean) {
                presenter.praiseDown(isToTread, msgId)
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    chatListAdapter.updatePraiseDownState(msgId, isToTread)
                }
                EduLog.info(
                    this,
                    "keepon onPraiseDownClick isToTread=$isToTread "
                )
                // The dislike dialog only opens when disliking rather than undoing, with a
                // non-empty message id and category name; the category name goes in as the
                // dialog's second argument.
                val categoryName = assistantParamsGetter.getAssistantParams().getCategoryName()
                if (isToTread && !TextUtils.isEmpty(msgId) && !TextUtils.isEmpty(
                        categoryName
                    )
                ) {
                    this@AssistantFreeUiHandler.viewHandler.showUnlikeDialog(msgId!!, categoryName!!)
                }
            }
        })
        // The adapter gets this instance as its audio handler, so item play, pause and resume
        // requests land in startPlayAudio, pauseSpeaking, resumeSpeaking and handleTextAudioPlay
        // here.
        chatAdapter!!.setAudioHandler(this)
        chatAdapter!!.setOnInspirationClickListener(object : InspirationViewHolder.Listener {
            override fun onInspirationClick(item: InspirationRes.Inspiration) {
                handleInspirationItemClick(item)
            }
        })
        chatAdapter!!.setOnStudyReportPathClickListener(object : StudyReportPathViewHolder.StudyReportActionListener {
            override fun onPathItemClick(item: MessageStudyReportPathListContent.MessageStudyReportPathItem) {

                // Builds new params with an empty scene code and the tapped item's path id, then
                // opens the study report path with the current active flag.
                val appAssistantParams: AssistantParams = assistantParamsGetter.getAssistantParams()
                val assistantParams = AssistantParams(
                    appAssistantParams.getCategoryId(),
                    appAssistantParams.getPathId(),
                    ""
                )
                assistantParams.setPathId(item.pathId)
                AssistantRouter.openStudyReportPath(getContext(), assistantParams, item.pathId, getHandlerActive().isActive())
            }
        })
        // Gives the adapter the helper's pairs so both work from the same data.
        chatAdapter!!.setMPairs(chatListAdapter.getPairs())
    }

    private fun initSpeechHelper() {
        // Created once; its listener keeps the list's speaking marker in step, setting it on
        // progress and resetting it on completion or pause, keyed by the message id.
        if (speechHelper == null) {
            speechHelper = ChatSpeechHelper(
                context,
                object : ChatSpeaker.OnSpeakListener {
                    override fun onCompleteSpeechSpeak(chatMessage: ChatMessageResponseBean) {
                        EduLog.info(
                            this,
                            "keepon onCompleteSpeechSpeak "
                        )
                        chatMessage.getAudioInfo()
                        chatListAdapter.resetSpeakingState(chatMessage.itemMsgId)
                    }

                    override fun onSpeechSpeakProgress(chatMessage: ChatMessageResponseBean, curPosition: Int, curText: Int) {
                        chatListAdapter.updateSpeakingState(chatMessage.itemMsgId)
                    }

                    override fun onPauseSpeechSpeak(chatMessage: ChatMessageResponseBean) {
                        EduLog.info(
                            this,
                            "keepon onPauseSpeechSpeak "
                        )
                        chatListAdapter.resetSpeakingState(chatMessage.itemMsgId)
                    }
                })
        }
    }

    private fun initViews() {
    }

    private fun uploadVoice(
        type: Int,
        localAudioPath: String?,
        simpleMp3PlayItem: String,
        audioTag: String?
    ) {
        // In sendVoiceMessage the third argument carries the message id and the first is always 1.
        presenter.uploadVoice(
            type,
            localAudioPath,
            simpleMp3PlayItem,
            audioTag
        )
    }

    private fun initParams() {
        // Runs from the constructor and again from refreshData, so every field here is refreshed
        // from the shared params each time.
        val assistantParams: AssistantParams = getAssistantParams()
        appType = assistantParams.getCategoryId()
        subjectId = assistantParams.getCategoryId()
        pathId = assistantParams.getPathId()
        categoryName = assistantParams.getCategoryName()
        productName = assistantParams.getSceneCode()
        if (!TextUtils.isEmpty(assistantParams.getMessageListJson())) {
            val type: Type =
                object : TypeToken<MutableList<MessageContentBean?>?>() {
                }.type
            // The list is decoded with MessageContentDeserializer registered for
            // MessageContentBean, given the key "finalContentList"; a decode error is logged and
            // leaves passMessageList as it was.
            try {
                val gsonBuilder = GsonBuilder()
                gsonBuilder.registerTypeAdapter(
                    MessageContentBean::class.java,
                    MessageContentDeserializer("finalContentList")
                )
                passMessageList =
                    gsonBuilder.create().fromJson<MutableList<MessageContentBean>>(
                        assistantParams.getMessageListJson(),
                        type
                    )
                EduLog.info(
                    this,
                    "keepon initParams passMessageList=$passMessageList"
                )
            } catch (e: Exception) {
                EduLog.error(this, "keepon  gson format error ", e)
            }
        }
        // The question JSON is parsed outside any try, so a malformed value throws out of
        // initParams; an empty value sets questionContent to null, dropping any earlier pending
        // question.
        questionContent = if (!TextUtils.isEmpty(assistantParams.getQuestionJson())) {
            Gson().fromJson(
                assistantParams.getQuestionJson(),
                MessageQuestionContent::class.java
            )
        } else {
            null
        }
        EduLog.info(
            this,
            "keepon initParams assistantParams=$assistantParams "
        )
        // Everything below runs once per instance, however many times refreshData calls
        // initParams.
        if (paramsScrollListenerAdded) {
            return
        }
        paramsScrollListenerAdded = true
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Dragging marks the user as scrolling; reaching idle with no room left downward
                // clears the flag, so auto-scroll resumes only once the user is back at the
                // bottom.
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        setUserScrolling(true)
                    }

                    RecyclerView.SCROLL_STATE_IDLE -> if (isUserScrolling() && !recyclerView.canScrollVertically(
                            1
                        )
                    ) {
                        setUserScrolling(false)
                    }
                }
            }
        })
    }

    private fun initRecyclerView() {
        DefaultItemAnimator().setMoveDuration(1200L)
        // With no item animator, change notifications during streaming redraw items in place
        // without animation.
        recyclerView.setItemAnimator(null)
        // Wide or normal spacing is chosen on each decoration pass by asking the helper whether
        // top space is needed.
        recyclerView.addItemDecoration(
            SpacingItemDecoration(
                context,
                object : SpacingItemDecoration.SpacingCallback {
                    override fun shouldUseWideSpacing(): Boolean {
                        return chatListAdapter.isNeedTopSpace()
                    }
                }
            ))
        initAdapter()
        // The adapter exists here because initAdapter ran just above.
        recyclerView.setAdapter(chatAdapter)
        // Besides the same drag tracking as in initParams, this listener toggles the
        // jump-to-bottom button on every scroll.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> setUserScrolling(true)
                    RecyclerView.SCROLL_STATE_IDLE -> if (isUserScrolling() && !recyclerView.canScrollVertically(
                            1
                        )
                    ) {
                        setUserScrolling(false)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.getLayoutManager() as LinearLayoutManager
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                val itemCount: Int = layoutManager.itemCount
                // Example: with 10 items and last visible index 7 the button shows; at index 9 it
                // hides, and an empty list also hides it.
                if (itemCount > 0 && lastVisibleItemPosition < itemCount - 1) {
                    //没滑动到最后一个位置
                    viewGetter.scrollToBottomView().setVisibility(View.VISIBLE)
                } else {
                    viewGetter.scrollToBottomView().setVisibility(View.GONE)
                }
            }
        })
        // Pull-to-refresh loads older history keyed by the first item's message id; an empty list
        // or a first item of any other type passes null.
        viewGetter.refreshLayout().setOnRefreshListener { refreshLayout ->
            var firstMsgId: String? = null
            if ((chatAdapter?.itemCount ?: 0) > 0) {
                val chatItem = chatAdapter?.getItem(0)
                if (chatItem != null) {
                    if (chatItem is MyMessageContent) {
                        val firstMyMsg: MyMessageContent = chatItem
                        firstMsgId = firstMyMsg.getItemMsgId()
                    } else if (chatItem is ChatMessageResponseBean) {
                        val firstAiMsg: ChatMessageResponseBean = chatItem
                        firstMsgId = firstAiMsg.itemMsgId
                    }
                }
            }
            presenter.loadHistoryMessages(firstMsgId)
        }
        viewGetter.scrollToBottomView().setOnClickListener {
            // Targets the last index, or 0 when the list is empty and the count minus one is -1.
            val itemCount: Int = (chatAdapter?.itemCount ?: 0) - 1
            recyclerView.smoothScrollToPosition(if (itemCount >= 0) itemCount else 0)
        }
    }

    /**
     * 获取生命周期
     */
    private fun findLifecycle(): Lifecycle? {
        // Returns null when the context is not a LifecycleOwner.
        return (context as? LifecycleOwner)?.lifecycle ?: null
    }

    /**
     * 去掉用户输入开头的场景预览标签
     */
    private fun getSendTextFinal(
        s: String,
        chatByStreamParams: ChatByStreamParams
    ): String {
        // Example: with tag "Scene: " (7 chars), "Scene: fix it" becomes "fix it"; text shorter
        // than the tag, or whose first 7 characters differ from it, is returned unchanged.
        if (TextUtils.isEmpty(chatByStreamParams.sceneNamePreviewTag)) {
            return s
        }
        val sceneNamePreviewTag = chatByStreamParams.sceneNamePreviewTag
        val sceneNamePreviewTagLength = sceneNamePreviewTag?.length ?: 0
        EduLog.info(
            this,
            "keepon getSendTextFinal userText=$s sceneNamePreviewTagLength=$sceneNamePreviewTagLength"
        )
        if (sceneNamePreviewTagLength <= 0 || sceneNamePreviewTagLength > s.length) {
            return s
        }
        val prefix = s.substring(0, sceneNamePreviewTagLength)
        if (TextUtils.equals(prefix, sceneNamePreviewTag)) {
            return s.substring(sceneNamePreviewTagLength)
        } else {
            EduLog.info(
                this,
                "keepon getSendTextFinal substring=$prefix"
            )
        }
        return s
    }

    private fun clearSceneName(assistantParams: AssistantParams) {
        assistantParams.setSceneName(null)
    }

    private fun handleFaqClick() {
        // Does nothing while an answer is in progress or checkIsAnswering otherwise blocks.
        if (checkIsAnswering()) {
            return
        }
        val assistantParams: AssistantParams = getAssistantParams()
        // Replaces any pending params with FAQ params, so an earlier inspiration tag is dropped;
        // the tag shown in the input below is stripped again by getSendTextFinal on send.
        currentChatParams = ChatByStreamParams()
        currentChatParams?.apply {
            this.sceneId = assistantParams.getSceneId()
            this.lessonId = assistantParams.getLessonId()
            this.chapterId = assistantParams.getChapterId()
            this.knowledgeId = assistantParams.getKnowledgeId()
            this.goodsId = assistantParams.getGoodsId()
            sceneNamePreviewTag = "题目答疑: "
        }

        // 输入框设置内容结束后，再发送焦点事件
        viewHandler.showInputText("题目答疑: ")
        // The focus step runs once per needFocus flag because it clears the flag, and is skipped
        // while the speech input is visible.
        viewGetter.recyclerView().postDelayed({
            if (viewHandler.isSpeechVisible() || !assistantParams.isNeedFocus()) {
                return@postDelayed
            }
            assistantParams.setNeedFocus(false)
            this@AssistantFreeUiHandler.viewGetter.titleView()?.requestFocus()
            showKeyboard(viewGetter.titleView())
        }, 500)
        EduLog.info(this, "keepon handleFaqClick ")
    }

    private fun showCollectGuide() {
        viewHandler.showCollectGuide()
    }

    private fun resetInputView() {
        viewHandler.resetLayout()
    }

    private fun handleDelayedInspirationClick(
        inspiration: InspirationRes.Inspiration,
        source: String
    ) {
        // Runs the deferred click only if a full window has passed since the last inspiration that
        // ran; otherwise it is dropped.
        if (System.currentTimeMillis() - lastInspirationTime >= inspirationIntervalMs) {
            handleInspirationItemClickInner(inspiration, source)
        }
    }

    private fun handleInspirationItemClickInner(
        inspiration: InspirationRes.Inspiration,
        source: String = "对话框"
    ) {
        // Timestamp is taken first so the debounce window measures from this run.
        lastInspirationTime = System.currentTimeMillis()
        viewGetter.textNormalLayout()?.clearAll()
        // 停语音
        handlePause()

        // Existing params are kept, so only the preview tag is replaced below while other fields
        // stay; new params get chatType 2.
        if (currentChatParams == null) {
            currentChatParams = ChatByStreamParams().apply {
                val assistantParams: AssistantParams = getAssistantParams()
                sceneId = assistantParams.getSceneId()
                lessonId = assistantParams.getLessonId()
                chapterId = assistantParams.getChapterId()
                knowledgeId = assistantParams.getKnowledgeId()
                goodsId = assistantParams.getGoodsId()
                chatType = 2
            }
        }
        val assistantParams: AssistantParams = getAssistantParams()
        assistantParams.setSceneName(inspiration.name)
        // Example: frontName "Essay" makes the tag "Essay: ", which is put in the input; sending
        // "Essay: fix this" then goes out as "fix this" under this inspiration's scene name.
        val content: String = inspiration.frontName + ": "
        currentChatParams?.apply {
            sceneNamePreviewTag = content
        }
        // A greeting is added to the list only when the inspiration has a non-empty one.
        if (!TextUtils.isEmpty(inspiration.greetingMessage)) {
            chatListAdapter.addGreetingMessage(inspiration.greetingMessage!!)
        }

        EduLog.info(this, "keepon handleInspirationClick ")
        val assistantParams1: AssistantParams = getAssistantParams()
        AssistantTracker.trackInspirationClick(context, assistantParams1, source, inspiration.id)
        viewGetter.textNormalLayout()?.setInputText(content)
    }

    /**
     * Clears the input, quote and scene name, hides the keyboard and asks the host to reapply
     * params; currentChatParams is left alone here and lives until the stream ends.
     */
    private fun resetAfterSend() {
        inputView?.setText(null)
        // 置空
        val assistantParams: AssistantParams = getAssistantParams()
        assistantParams.setQuoteContent(null)
        clearSceneName(assistantParams)
        hideKeyboard()
        viewHandler.applyParams()
    }

    override fun handlePause() {
        // Stops speech, then audio playback, then the chat stream, so a paused screen neither
        // talks nor keeps receiving an answer.
        pauseSpeaking(null)
        stopPlayAudio()
        handleStopChat()
        EduLog.info(this, "keepon handlePause ")
    }

    override fun handleInspirationItemClick(item: InspirationRes.Inspiration) {
        if (mainHandler == null) {
            mainHandler = Handler(Looper.getMainLooper())
        }
        // 检查间隔时间
        if (System.currentTimeMillis() - lastInspirationTime >= inspirationIntervalMs) {
            // The immediate path clears every callback on the handler, including any deferred
            // click, before running.
            mainHandler?.removeCallbacksAndMessages(null)
            handleInspirationItemClickInner(item, "对话框")
            EduLog.info(this, "keepon handleInspirationItemClick 第一次点击 ")
        } else {
            // 在间隔时间内：如果有待执行的任务，取消它；然后创建新任务
            pendingInspirationTask?.let {
                mainHandler?.removeCallbacks(it)
            }
            // Example: a click runs at t=0; a click at t=500 posts for t=2500; a click at t=1500
            // removes that and posts for t=3500, which runs because 3500 is past the window from
            // t=0. Only the last click of a burst is delivered.
            pendingInspirationTask = Runnable {
                handleDelayedInspirationClick(item, "对话框")
            }
            // 延迟执行新任务
            mainHandler?.postDelayed(pendingInspirationTask!!, inspirationIntervalMs)
        }
    }

    override fun resetScenePreview() {
        // Nothing to reset unless a preview tag is pending.
        if (currentChatParams?.sceneNamePreviewTag == null) {
            return
        }
        resetCurrentHandleChatByStreamParams()
        clearSceneName(getAssistantParams())
    }

    override fun onGetChatByStreamFailure(e: Throwable) {
        EduLog.info(this, "keepon onGetChatByStreamFailure ")
        viewHandler.onRecognitionStop()
    }

    override fun onGetUserRightSuccess(userRight: AssistUserRightRes.AssistUserRight?) {
        EduLog.info(
            this,
            "keepon onGetUserRightSuccess userRight=$userRight"
        )
        viewHandler.onUserRight(userRight)
        // Null rights count as 0 remaining of 0 with display off, so no tip shows; with display on
        // and 0 remaining the no-right tip is added, while 3 remaining adds nothing.
        val restRequestCount: Int = userRight?.restRequestCount ?: 0
        chatListAdapter.setRestRequestCount(restRequestCount)
        chatListAdapter.setTotalRequestCount(userRight?.totalRequestCount ?: 0)
        val isShowRight: Boolean = userRight?.isShowRight ?: false
        chatListAdapter.setShowRight(isShowRight)

        if (isShowRight && restRequestCount == 0) {
            chatListAdapter.showNoRightTip()
        }
    }

    override fun sendPendingQuestion() {
        // Clears the pending question whether or not it had data, so it is sent at most once.
        questionContent?.data?.let { 
            handleQuestionClick(it)
        }
        questionContent = null
    }

    override fun clearPassMessageList() {
        passMessageList = null
    }

    override fun handleTextAudioPlay(
        chatMessage: ChatMessageResponseBean,
        msgTextMp3PlayItem: MsgTextMp3PlayItem
    ) {
        // Only messages that need synthesized audio start speech, creating the speech helper on
        // first use.
        if (chatMessage.isNeedToSyntheticAudio()) {
            initSpeechHelper()
            speechHelper?.startSpeak(chatMessage)
        }

    }

    override fun handleQuestionJson(
        questionJson: String,
        isNeedToSend: Boolean
    ) {
        if (TextUtils.isEmpty(questionJson)) {
            return
        }
        // Replaces any pending question; a parse error propagates to the caller.
        questionContent = Gson().fromJson(
            questionJson,
            MessageQuestionContent::class.java
        )
        if (isNeedToSend) {
            sendPendingQuestion()
        }
    }

    override fun onAssistantConfigChanged(config: AssistantConfigRes.AssistantConfig) {
        viewHandler.onConfigUpdated(config)
    }

    fun getAssistantConfig(): AssistantConfigRes.AssistantConfig? {
        return assistantConfig
    }

    fun getContext(): Context {
        return context
    }

    override fun onStartChatResponse(chatMessageContent: ChatMessageResponseBean) {
        viewHandler.onRecognitionEnd()
        // A new response clears the drag flag so the streamed answer is followed by auto-scroll.
        isScrolling = false
    }

    fun getHtmlSpanner(): AssistantHtmlSpanner? {
        return htmlHandlerRegistry
    }

    override fun handleStopChat() {
        presenter.stopChat()
        EduLog.info(this, "keepon handleStopChat ")
    }

    fun getHandlerActive(): BaseMessagePageModel.IHandlerActive {
        return iHandlerActive
    }

    override fun onChatByStreamEnd(bean: ChatMessageResponseBean?) {
        viewHandler.onRecognitionStop()
        // Clearing the params makes the next send build fresh ones from the shared assistant
        // params.
        resetCurrentHandleChatByStreamParams()
    }

    fun getAudioPlayer(): AudioPlayerHelper? {
        return audioPlayer
    }

    fun smoothScrollToBottom() {
        // Example: scroll range 3000, height 1000, offset 1800 give 200, so the list scrolls 200
        // px; at offset 2000 the gap is 0 and nothing happens. While the user drags, no scroll is
        // attempted.
        if (isScrolling) {
            return
        }
        val diffBottom: Int = (recyclerView.computeVerticalScrollRange()
                - recyclerView.height
                - recyclerView.computeVerticalScrollOffset())
        if (diffBottom <= 0) {
            return
        }
        recyclerView.smoothScrollBy(0, diffBottom)
    }

    fun getMarkwon(): Markwon {
        return markwonRenderer
    }

    override fun resetCurrentHandleChatByStreamParams() {
        currentChatParams = null
        EduLog.info(
            this,
            "keepon resetCurrentHandleChatByStreamParams "
        )
    }

    fun requestConfig() {
        presenter.requestConfig()
    }

    override fun addLoadingMessage(): MyMessageContent {
        val loadingMessage = MyMessageContent("")
        // Adds a user-side message with empty text marked as loading and returns it to the caller.
        loadingMessage.addLoading()
        chatListAdapter.addMessage(loadingMessage)
        return loadingMessage
    }

    fun getMvpView(): MvpView {
        return mvpView
    }

    fun setAssistantConfig(config: AssistantConfigRes.AssistantConfig?) {
        assistantConfig = config
    }

    fun refreshData() {
        // Drops pending scene params, rereads the shared params, then lets the presenter reload.
        currentChatParams = null
        initParams()
        presenter.refreshData()
        EduLog.info(this, "keepon refreshData ")
    }

    fun getPassMessageList(): MutableList<MessageContentBean>? {
        return passMessageList
    }

    fun setHtmlSpanner(htmlHandlerRegistry: AssistantHtmlSpanner?) {
        this.htmlHandlerRegistry = htmlHandlerRegistry
    }

    override fun requestInspiration(callback: InspirationContract.Callback2) {
        presenter.requestInspiration(callback)
    }

    fun getQuestionContent(): MessageQuestionContent? {
        return questionContent
    }

    fun setAudioPlayer(audioPlayer: AudioPlayerHelper?) {
        this.audioPlayer = audioPlayer
    }

    fun setPassMessageList(passMessageList: MutableList<MessageContentBean>?) {
        this.passMessageList = passMessageList
    }

    override fun startPlayAudio(simpleMp3PlayItem: SimpleMp3PlayItem) {
        // Speech is paused before playback starts so the two outputs do not overlap.
        pauseSpeaking(null)
        EduLog.info(
            this,
            "keepon startPlayAudio path=${simpleMp3PlayItem.audioPath}"
        )
        obtainAudioPlayer().startPlayAudio(simpleMp3PlayItem)
    }

    override fun stopPlayAudio() {
        audioPlayer?.stopPlayAudio()
    }

    override fun resumeSpeaking(localAudioFilePath: Any?) {
        EduLog.info(this, "keepon resumeSpeaking ")
        // Resumes both the audio player and the speech helper; whichever is still null is skipped.
        audioPlayer?.resumePlayAudio()

        speechHelper?.resumeSpeaking(localAudioFilePath)
    }

    fun setQuestionContent(questionContent: MessageQuestionContent?) {
        this.questionContent = questionContent
    }

    override fun pauseSpeaking(localAudioFilePath: Any?) {
        EduLog.info(this, "keepon pauseSpeaking ")
        speechHelper?.pauseSpeaking(localAudioFilePath)

        // The list's speaking markers are paused even when no speech helper exists.
        chatListAdapter.pauseSpeaking(localAudioFilePath)
    }

    override fun onGenerationConversationSuccess(
        isSuccess: Boolean,
        conversationId: String?
    ) {
        EduLog.info(
            this,
            "keepon onGenerationConversationSuccess sessionId=${conversationId}"
        )
        // The session id is stored in the shared params regardless of isSuccess, then the helper
        // is told a session exists.
        getAssistantParams().setSessionId(conversationId)
        chatListAdapter.onSessionCreated()
    }

    override fun onGetAssistantConfigSuccess(config: AssistantConfigRes.AssistantConfig) {
        assistantConfig = config
        // A config message is added to the list only on the first config set; the host is notified
        // every time.
        if (config.isFirstConfigSet) {
            chatListAdapter.addConfigMessage(config)
        }
        viewHandler.onConfigLoaded(config)
    }

    override fun getPendingQuestionContent(): MessageQuestionContent? {
        return questionContent
    }

    fun setUserScrolling(isScrolling: Boolean) {
        this.isScrolling = isScrolling
    }

    fun isUserScrolling(): Boolean {
        return isScrolling
    }

    override fun handleDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        EventBus.getDefault().unregister(this)
        // After EventBus, tears down the speech layout, the presenter and the speech helper, then
        // drops any pending inspiration task.
        viewGetter.speechLayout()?.handleDestroy()
        presenter.handleDestroy()
        speechHelper?.handleDestroy()
        // 清理 inspiration 防抖任务
        mainHandler?.removeCallbacksAndMessages(null)
    }

    override fun hideLoading() {
        mvpView.hideLoading()
    }

    override fun hideLoadingView() {
        mvpView.hideLoadingView()
    }

    /**
     * 显示键盘
     */
    fun showKeyboard(inputView: View?) {
        val imm: InputMethodManager? =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Without an input method service this is a no-op; the same holds in hideKeyboard.
        if (imm == null) {
            return
        }
        imm.showSoftInput(inputView, 0)
    }

    /**
     * 隐藏键盘
     */
    private fun hideKeyboard() {
        val imm: InputMethodManager? =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        if (imm == null) {
            return
        }
        imm.hideSoftInputFromWindow(
            inputView?.windowToken ?: null,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

    override fun isActive(): Boolean {
        return mvpView.isActive()
    }

    override fun onCollectResult(msgId: String?, isSuccess: Boolean) {
        // The collect guide shows after a successful collect only while the prefs do not mark it
        // as shown.
        if (isSuccess && !GuidePrefs.hasShown(context, "collect_guide")) {
            showCollectGuide()
        }
    }

    fun loadUserRight() {
        presenter.loadUserRight()
    }

    fun handleNewSession(needClear: Boolean = true) {
        // A new session is refused while answering, with its own tip; otherwise the current
        // session id goes to the presenter with the clear flag.
        if (checkIsAnswering("请等待智能教辅回复完再清除对话")) {
            return
        }
        val sessionId = getAssistantParams().getSessionId()
        presenter.createNewSession(needClear, sessionId)
    }

    fun onEventMainThread(msg: AppMessage) {
        if (msg.getTag() == "assistant_collect_delete") {
            // Any non-String param is ignored.
            val msgId = msg.getParam() as? String ?: return
            chatListAdapter.updateCollectState(msgId, false)
        }
    }

    override fun isTextInputShowing(): Boolean {
        // A missing layout or edit area counts as not showing.
        return viewGetter.textNormalLayout()?.getEtLayout()?.visibility == View.VISIBLE
    }

    override fun onHandleHistoryMessageList(noMore: Boolean) {
        EduLog.info(this, "keepon onHandleHistoryMessageList noMore=$noMore")
        viewGetter.refreshLayout().finishRefresh()
        if (noMore) {
            // Once history reports no more pages, pull-to-refresh is disabled.
            viewGetter.refreshLayout().setEnableRefresh(false)
        }
    }

    override fun isAnswering(): Boolean {
        return presenter.isAnswering()
    }

    fun handleProbeQuestionClick(question: ProbeQuestionRes.ProbeQuestion) {
        if (checkIsAnswering()) {
            return
        }
        // Probe flow: scene name from the question, a user bubble with the probe text, then params
        // with chatType 5 and the question id sent with the scene code.
        getAssistantParams().setSceneName(question.businessSceneName)
        val probeQuestion = question.probeQuestion
        val content = MyMessageContent(probeQuestion)
        chatListAdapter.addMessage(content)
        val chatParams = ChatByStreamParams(probeQuestion)
        val assistantParams: AssistantParams = getAssistantParams()
        chatParams.sceneId = assistantParams.getSceneId()
        chatParams.knowledgeId = assistantParams.getKnowledgeId()
        chatParams.goodsId = assistantParams.getGoodsId()
        chatParams.chatType = 5
        chatParams.questionId = question.id
        presenter.sendQuestion(chatParams, assistantParams.getSceneCode())
        resetAfterSend()
        EduLog.info(this, "keepon handleProbeQuestionClick ")
    }

    override fun send(text: String?) {
        // Typed-send flow: blocked while answering or for null text, strip the preview tag, add
        // the user bubble, reuse or build params, send, then reset input state.
        if (!checkIsAnswering() && text != null) {
            var sendTextFinal: String = text
            val assistantParams: AssistantParams = getAssistantParams()
            refreshFaqBottomLayout()
            if (currentChatParams != null) {
                sendTextFinal = getSendTextFinal(text, currentChatParams!!)
            }
            EduLog.info(
                this,
                "keepon send sendTextFinal=$sendTextFinal currentHandleChatByStreamParams=$currentChatParams "
            )
            // Text that was only the tag or whitespace is neither shown nor sent, and the input is
            // not reset.
            if (TextUtils.isEmpty(sendTextFinal.trim())) {
                return
            }
            val content = MyMessageContent(sendTextFinal, assistantParams.getQuoteContent())
            chatListAdapter.addMessage(content)
            val chatParams: ChatByStreamParams
            // Reused params keep their scene fields and preview tag and only take the new content;
            // fresh params copy scene, lesson, chapter, knowledge and goods ids plus any quote.
            if (currentChatParams != null) {
                currentChatParams!!.content = sendTextFinal
                chatParams = currentChatParams!!
            } else {
                chatParams = ChatByStreamParams(sendTextFinal)
                chatParams.sceneId = assistantParams.getSceneId()
                chatParams.lessonId = assistantParams.getLessonId()
                chatParams.chapterId = assistantParams.getChapterId()
                chatParams.knowledgeId = assistantParams.getKnowledgeId()
                chatParams.goodsId = assistantParams.getGoodsId()
                if (!TextUtils.isEmpty(assistantParams.getQuoteContent())) {
                    chatParams.quoteContent = assistantParams.getQuoteContent()
                }
            }
            // For source "TKOpenQA" coming from a question, lessonId is forced to 0, also on
            // reused params.
            if (assistantParams.isFromQuestion() && assistantParams.getSource() == "TKOpenQA") {
                chatParams.lessonId = 0L
            }
            presenter.sendChatByStream(chatParams)
            resetAfterSend()
        }
    }

    override fun showLoading() {
        mvpView.showLoading()
    }

    override fun showLoadingView() {
        mvpView.showLoadingView()
    }

    override fun onGetAccessTokenSuccess(token: AccessTokenLocal) {
        viewHandler.onAccessToken(token)
    }

    fun handleQuestionClick(question: MessageQuestionContent.Question) {
        if (checkIsAnswering()) {
            return
        }
        getAssistantParams().setSceneName(question.sceneName)
        val topicContent = question.topicContent
        val content = MyMessageContent(topicContent)
        chatListAdapter.addMessage(content)
        val chatParams = ChatByStreamParams(topicContent)
        val assistantParams: AssistantParams = getAssistantParams()
        chatParams.sceneId = assistantParams.getSceneId()
        chatParams.knowledgeId = assistantParams.getKnowledgeId()
        chatParams.goodsId = assistantParams.getGoodsId()
        // chatType 1, and lessonId is copied only when the params say the entry came from a
        // question; the entry name goes to sendQuestion.
        chatParams.chatType = 1
        if (assistantParams.isFromQuestion()) {
            chatParams.lessonId = assistantParams.getLessonId()
        }
        presenter.sendQuestion(chatParams, question.entryName)
        resetAfterSend()
    }

    override fun loadInitialData() {
        presenter.loadInitialData()
    }

    fun handleConfigClick(config: AssistantConfigRes.AssistantConfig) {
        // Config changes are sent with the current user session's token.
        presenter.updateAssistantConfig(UserSession.getInstance().getUserToken(), config)
    }

    override fun scrollToBottom() {
        // Clears the drag flag so later smooth scrolls are allowed again.
        isScrolling = false
        val layoutManager = viewGetter.recyclerView().getLayoutManager() as? LinearLayoutManager
            ?: return
        val adapter = chatAdapter
        if (adapter != null) {
            // Int.MIN_VALUE is LinearLayoutManager's invalid-offset value, so this jumps to the
            // last item like scrollToPosition.
            layoutManager.scrollToPositionWithOffset(adapter.itemCount - 1, Int.MIN_VALUE)
        }
    }

    override fun getPendingMessageList(): MutableList<MessageContentBean>? {
        return passMessageList
    }

    override fun getSceneNamePreviewTag(): String? {
        return currentChatParams?.sceneNamePreviewTag
    }

    fun updateAssistantParams(assistantParams: AssistantParams) {
        // An empty source clears the scene name, stops recording and resets the input layout.
        if (TextUtils.isEmpty(assistantParams.getSource())) {
            clearSceneName(assistantParams)
            viewHandler.stopRecording()
            resetInputView()
        } else {
            when (assistantParams.getSource()) {
                "QuestionProblemQA" -> {
                    // The same question-problem source as last time is ignored, so the FAQ tag is
                    // not reapplied.
                    if (TextUtils.equals(lastEntryType, assistantParams.getSource())) {
                        return
                    }
                    assistantParams.setSceneName(assistantParams.getSource())
                    assistantParams.setNeedFocus(assistantParams.isNeedFocus())
                    handleFaqClick()
                }

                "HighlightQA" -> {
                    // Highlight entries keep the quote in the params, where the next send copies
                    // it into quoteContent.
                    assistantParams.setQuoteContent(assistantParams.getQuoteContent())
                    resetInputView()
                }

                null -> {
                    clearSceneName(assistantParams)
                    viewHandler.stopRecording()
                }
            }
        }
        // Every path except the early return above records the source.
        lastEntryType = assistantParams.getSource()
    }

    override fun sendVoiceMessage(content: MyMessageContent?) {
        if (content != null) {
            // The user bubble is updated even if the send is then blocked because an answer is in
            // progress.
            chatListAdapter.updateMyMessage(content)
        }
        var audioTag: String? = null
        if (checkIsAnswering()) {
            return
        }
        val data: String? = content?.data
        // Voice with recognized text is uploaded when audio info exists, then sent like typed text
        // with the audio tag attached; empty text just resets input and stops recognition.
        if (data != null && !TextUtils.isEmpty(data)) {
            val audioInfo: AudioInfo? = content?.audioInfo
            val assistantParams: AssistantParams = getAssistantParams()
            if (audioInfo != null) {
                audioTag = audioInfo.audioTag
                val msgId = content!!.msgId!!
                uploadVoice(1, audioInfo.audioFileLocalPath, msgId, audioTag)
            }
            val chatParams: ChatByStreamParams
            if (currentChatParams != null) {
                currentChatParams!!.content = data
                currentChatParams!!.audioTag = audioTag
                chatParams = currentChatParams!!
            } else {
                chatParams = ChatByStreamParams(data, audioTag = audioTag)
                chatParams.sceneId = assistantParams.getSceneId()
                chatParams.lessonId = assistantParams.getLessonId()
                chatParams.chapterId = assistantParams.getChapterId()
                chatParams.knowledgeId = assistantParams.getKnowledgeId()
                chatParams.goodsId = assistantParams.getGoodsId()
                if (!TextUtils.isEmpty(assistantParams.getQuoteContent())) {
                    chatParams.quoteContent = assistantParams.getQuoteContent()
                }
            }
            presenter.sendChatByStream(chatParams)
            resetAfterSend()
            return
        }
        resetAfterSend()
        viewHandler.onRecognitionStop()
    }

    /**
     * 正在回答时提示并返回 true
     */
    override fun checkIsAnswering(tip: String?): Boolean {
        // Returns false only when nothing is being answered and hasCategoryPermission is false;
        // otherwise it shows the tip through the host, or a toast when the host returns false, and
        // reports true.
        if (!isAnswering() && !viewHandler.hasCategoryPermission()) {
            return false
        }
        if (!viewHandler.onTextChanged(tip)) {
            ToastUtil.showToast(context, "正在回答，请稍后重试")
        }
        return true
    }

    /**
     * Host-side callbacks this class uses to drive the input area, recording state and dialogs.
     */
    interface ChatViewHandler : InputModeProvider {
        fun resetLayout()

        fun stopRecording()

        fun showInputText(input: String?)

        fun showCollectGuide() {}

        fun onMessageEdit() {}

        fun onAccessToken(newToken: AccessTokenLocal)

        fun onRecognitionStop()

        /** Shows the tip as the input's hint; false when it can't, so a toast says it. */
        fun onTextChanged(input: String?): Boolean

        fun onRecognitionEnd()

        fun onConfigUpdated(config: AssistantConfigRes.AssistantConfig)

        /**
         * Receives the category name as its second argument from the dislike handler.
         */
        fun showUnlikeDialog(msgId: String, sessionId: String)

        fun onUserRight(userRight: AssistUserRightRes.AssistUserRight?)

        fun onConfigLoaded(config: AssistantConfigRes.AssistantConfig)

        fun applyParams()

        /**
         * A true result makes checkIsAnswering block sends.
         */
        fun hasCategoryPermission(): Boolean

    }

    /**
     *   所需View合集接口
     */
    interface ChatViewGetter {

        /**
         * Read at construction and again inside callbacks, so it should return the same view each
         * time.
         */
        fun recyclerView(): RecyclerView

        fun scrollToBottomView(): ImageView

        fun refreshLayout(): HqwxRefreshLayout

        /**
         *  返回对话框
         */
        fun titleView(): TextView?

        fun textNormalLayout(): CustomTextNormalLayout?

        fun speechLayout(): CustomSpeechLayout?

        fun headerView(): View?
    }

    /**
     * Nested contract exposing the input text view and the text and speech layouts.
     */
    interface ViewProvider {

        fun getInputTextView(): TextView?

        fun getTextLayout(): CustomTextNormalLayout?

        fun getSpeechLayout(): CustomSpeechLayout?
    }

    /**
     * Nested contract exposing a root view.
     */
    interface LoadingViewProvider {

        fun getRootView(): View?
    }
}
