/*
 * Sits between the assistant chat screen and four presenters that do the network and audio work: a
 * streaming chat presenter, a config presenter, a like/tread feedback presenter and a collect
 * presenter. The constructor builds and attaches them in a fixed order, fetches the audio token,
 * optionally loads the config, then either creates a session or goes straight to requesting the
 * first frequency question. Every request reads its ids and flags live from the params getter, and
 * results come back through the contract callbacks, which update the page model and forward state
 * to the view. The field currentMessage holds the answer being streamed; it is set when a stream
 * starts and cleared on error, completion or abort. handleDestroy detaches all four presenters.
 */
package com.lorlanex.android.studycenter.assistant.ui.presenter

import session.UserSession
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.lorlanex.android.ai.chat.bean.MsgTextMp3PlayItem
import com.lorlanex.android.ai.data.response.AccessTokenLocal
import com.lorlanex.android.ai.data.response.AssistUserRightRes
import com.lorlanex.android.ai.data.response.message.ChatMessage
import com.lorlanex.android.ai.data.response.message.chat.ChatSystemMessage
import com.lorlanex.android.ai.data.response.message.item.ChatMessageResponseBean
import com.lorlanex.android.ai.data.response.message.item.MessageContentBean
import com.lorlanex.android.ai.utils.NumberParser
import com.lorlanex.android.platform.AppMessage
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.service.assistant.AssistantParams
import com.lorlanex.android.studycenter.assistant.data.response.AssistantManualSubmit
import com.lorlanex.android.studycenter.assistant.data.response.InspirationRes
import com.lorlanex.android.studycenter.assistant.data.response.message.config.AssistantConfigRes
import com.lorlanex.android.studycenter.assistant.data.response.message.probe.ProbeQuestionRes
import com.lorlanex.android.studycenter.assistant.repo.RepositoryHolder
import com.lorlanex.android.studycenter.assistant.ui.adapter.MessageListPageModel
import com.lorlanex.android.studycenter.assistant.ui.utils.AssistantPrefs
import com.yy.android.educommon.log.Logger
import de.greenrobot.event.EventBus
import errors.ServerException
import io.noties.markwon.l_2
import assistant.IAssistantParamsGetter

/**
 * Implements five contracts so that one object can be the view for every presenter it creates;
 * callBack receives UI updates, pageModel holds the message list, markwon is only handed to the
 * chat presenter, and autoGenerate chooses the count provider and whether resetChat runs during
 * construction.
 */
class AssistantDataDelegate(
    val context: Context,
    private val callBack: AssistantChatView,
    private val iAssistantParamsGetter: IAssistantParamsGetter,
    private val pageModel: MessageListPageModel,
    markwon: l_2? = null,
    private val autoGenerate: Boolean,
) : AssistantChatPresenter,
    AssistantFeedbackContract.View2,
    AssistantConfigContract.View2,
    AssistantLearningContract.View2,
    AssistantStreamContract.StreamView {

    /**
     * Presenters stay nullable and are called with ?. everywhere; the !! uses sit in init, right
     * after assignment, where they cannot be null.
     */
    private var chatPresenter: AssistantStreamContract.Presenter<AssistantStreamContract.StreamView>? =
        null
    private var configPresenter: AssistantConfigContract.Presenter<AssistantConfigContract.View2>? =
        null
    private var likePresenter: AssistantFeedbackContract.Presenter<AssistantFeedbackContract.View2>? =
        null
    private var audioPresenter: AssistantLearningContract.Presenter<AssistantLearningContract.View2>? =
        null

    /**
     * The streamed answer still in progress. Non-null makes isAnswering() true, and
     * startNewSession aborts this message.
     */
    var currentMessage: ChatMessageResponseBean? = null

    init {
        // In auto-generate mode the provider reports chatRound as the page size and roleType as
        // the page index. Both are read through the getters at call time, so they follow later
        // params changes. Otherwise null is passed and the presenter gets no provider.
        val messageCountProvider = if (autoGenerate) {
            object : AssistantPresenter.MessageCountProvider {
                override fun getPageSize(): Int {
                    return chatRound
                }

                override fun getPageIndex(): Int {
                    return roleType
                }

            }
        } else {
            null
        }

        chatPresenter = TextToAudioPresenter(
            context,
            RepositoryHolder.repo().assistantApi(),
            RepositoryHolder.repo().uploadApi(),
            markwon,
            messageCountProvider
        )

        // Attached before startAssistant so that results from the start call can reach this
        // delegate through the view contract.
        chatPresenter!!.onAttach(this)
        chatPresenter!!.startAssistant(iAssistantParamsGetter.params())

        configPresenter =
            AssistantConfigPresenter(RepositoryHolder.repo().assistantApi())
        configPresenter!!.onAttach(this)

        // release() calls initChat to request the audio access token. It has to run after
        // chatPresenter is assigned, because the ?. call would do nothing while the field is still
        // null.
        release()

        // Loads the assistant config only when not auto-generating; the result arrives at
        // onConfigLoaded or onRequestError.
        if (!autoGenerate) {
            resetChat()
        }

        // 点赞与点踩
        likePresenter = LikePresenter(RepositoryHolder.repo().assistantApi())
        likePresenter!!.onAttach(this)

        audioPresenter =
            MessageCollectPresenter(RepositoryHolder.repo().assistantApi())
        audioPresenter!!.onAttach(this)

        // With no session id yet, a conversation is created first using the id from
        // sessionIdFor(userIdLong). The callback stores the returned id in params, so the
        // sessionId getter sees it, and then requests the first question. onError is empty, so a
        // failed creation requests no question.
        if (TextUtils.isEmpty(sessionId)) {
            generateConversation(
                false,
                iAssistantParamsGetter.params().sessionIdFor(UserSession.get().userIdLong()),
                object : AssistantStreamContract.StreamCallback {
                    override fun onStateChanged(isStart: Boolean, finalSessionId: String?) {
                        iAssistantParamsGetter.params().setSessionId(finalSessionId)
                        Logger.d(
                            this,
                            "keepon onGenerationConversationSuccess 初始化获取的 sessionId=$finalSessionId"
                        )
                        getFirstFrequencyQuestion()
                    }

                    override fun onError(error: Throwable) {
                    }
                }
            )
        } else {
            // A session already exists, so the first frequency question is requested right away.
            getFirstFrequencyQuestion()
        }
    }


    /**
     * These getters have no backing fields and read params on every access. That makes them usable
     * from init even though they are declared after it, and values such as sessionId reflect any
     * later setSessionId.
     */
    private val userId: String
        get() = UserSession.get().userId()

    private val sessionIdLong: Long
        get() = iAssistantParamsGetter.params().sessionIdLong()

    private val assistantId: Long
        get() = iAssistantParamsGetter.params().assistantId()

    private val sessionTag: String
        get() = iAssistantParamsGetter.params().sessionTag()

    private val roleType: Int
        get() = iAssistantParamsGetter.params().roleType()

    private val sessionId: String
        get() = iAssistantParamsGetter.params().sessionId()

    private val isVoiceEnabled: Boolean
        get() = iAssistantParamsGetter.params().voiceEnabled()

    private val hasFrequencyQuestion: Boolean
        get() = iAssistantParamsGetter.params().hasFrequencyQuestion()

    private val chatRound: Int
        get() = iAssistantParamsGetter.params().chatRound()

    private val modelName: String
        get() = iAssistantParamsGetter.params().modelName()

    private val messageIndex: Long
        get() = iAssistantParamsGetter.params().messageIndex()

    private val chatTimestamp: Long
        get() = iAssistantParamsGetter.params().chatTimestamp()

    /**
     * Comes from the view's isChatEnabled() and is sent with every chatByStream request.
     */
    private val isShowingQuestion: Boolean
        get() = callBack.isChatEnabled()

    /**
     * Feedback failures are only logged, so the like/tread state in the page model is left as it
     * was.
     */
    override fun onLoadFeedbackError(
        msgId: String?,
        state: Boolean,
        throwable: Throwable
    ) {
        Logger.e(this, "keepon onHandleTreadFailed msgId=${msgId} ", throwable)
    }

    /**
     * A submitted tread refreshes the tread state, while onFeedbackLoaded below refreshes the like
     * state for the same message id.
     */
    override fun onFeedbackSubmitted(msgId: String?, isHit: Boolean) {
        Logger.d(this, "keepon onHandleTreadSuccess msgId=${msgId} isToTread=${isHit}")
        pageModel.refreshThreadState(msgId, isHit)
    }


    override fun onSubmitFeedbackError(
        msgId: String?,
        state: Boolean,
        throwable: Throwable
    ) {
        Logger.e(this, "keepon onHandleLikeFailed msgId=${msgId} ", throwable)
    }

    override fun onFeedbackLoaded(msgId: String?, isHit: Boolean) {
        Logger.d(this, "keepon onHandleLikeSuccess msgId=${msgId}")
        pageModel.refreshLikeState(msgId, isHit)
    }

    /**
     * Collect state goes both to the list item and to the view.
     */
    override fun onLearningLoaded(msgId: String?, state: Boolean) {
        pageModel.refreshCollectState(msgId, state)
        callBack.onAnswerState(msgId, state)
    }

    override fun onLearningError(msgId: String?, state: Boolean, throwable: Throwable) {
    }

    override fun onSessionError(msgId: String?, throwable: Throwable) {
        Logger.w(this, "keepon onGetAudioSuccess ", throwable)
    }

    override fun onSessionUpdated(msgId: String?, mp3FilePath: String?) {
        Logger.d(this, "keepon onConvertAudioSuccess  msgId=${msgId} mp3FilePath=${mp3FilePath}")
        pageModel.updateAudioLocalPath(msgId, mp3FilePath)
    }

    override fun onAudioFailed(
        chatMessage: ChatMessageResponseBean,
        item: MsgTextMp3PlayItem,
        throwable: Throwable
    ) {

    }

    override fun onAudioCompleteError(chatMessage: ChatMessageResponseBean, throwable: Throwable) {
        Logger.d(this, "keepon onCovertTextToAudioCompleteFailed ")
    }

    override fun onRequestError(throwable: Throwable) {
        Logger.e(this, "keepon onSaveConfigFailed ", throwable)
    }

    override fun onRequestError(msgId: String?, throwable: Throwable) {
        Logger.e(this, "keepon onUploadAudioFailed msg=${msgId}", throwable)
    }

    override fun onAudioUploaded(msgId: String?, audioUrl: String?) {
        Logger.d(this, "keepon onUploadAudioSuccess msgId=${msgId}")
        pageModel.updateUploadedAudio(msgId, audioUrl)
    }

    override fun onTokenLoaded(token: AccessTokenLocal) {
        callBack.onTokenLoaded(token)
        Logger.d(this, "keepon onGetAudioTokenSuccess token=$token")
    }

    /**
     * Shows a toast and tells the view recording is false, the same flag that onContentsLoaded
     * sets after a history page.
     */
    override fun onAudioError(throwable: Throwable) {
        ToastUtils2.show(context, "获取历史会话失败!")
        callBack.onRecordingChanged(false)
        Logger.e(this, "keepon onGetHistoryMessageListFailed ", throwable)
    }

    override fun onInspirationsLoaded(list: List<InspirationRes.Inspiration>?) {

    }

    override fun onInspirationsError(throwable: Throwable) {
        Logger.e(this, "keepon onGetInspirationListFailed ", throwable)
    }

    /**
     * An empty probe list adds nothing to the page.
     */
    override fun onProbeQuestionsLoaded(
        messageList: List<ProbeQuestionRes.ProbeQuestion>,
        msgId: String?
    ) {
        Logger.d(this, "keepon onGetProbeQuestionSuccess messageList=$messageList")
        if (messageList.isNotEmpty()) {
            pageModel.addProbeQuestions(msgId, messageList)
        }
    }

    override fun onProbeQuestionsError(throwable: Throwable) {
        Logger.e(this, "keepon onGetProbeQuestionFailed ", throwable)
    }

    /**
     * Runs the fallback flow first whatever the error. A ServerException with code -1 is logged at
     * debug level as the no-question case; every other error is logged as an error.
     */
    override fun onDetailError(throwable: Throwable) {
        handleLoadMessageListAfterFrequencyQuestion()
        if (throwable is ServerException && throwable.code == -1) {
            Logger.d(this, "keepon onGetFrequencyQuestionFailed no frequency question")
        } else {
            Logger.e(this, "keepon onGetFrequencyQuestionFailed ", throwable)
        }
    }

    override fun onInitError(throwable: Throwable) {
        Logger.e(this, "keepon onGetMessageListFailed ", throwable)
    }

    override fun onUserConfigError(throwable: Throwable) {
        Logger.e(this, "keepon onGetUserConfigFailed ", throwable)
    }

    /**
     * Shared tail of the frequency-question flow. If the view already holds question content, chat
     * starts and nothing more happens. Otherwise, when hasFrequencyQuestion is set, cached message
     * contents from the view are loaded and the chat is marked finished, or the session is saved
     * through stopSession when there are none. With neither condition true, the method does
     * nothing.
     */
    private fun handleLoadMessageListAfterFrequencyQuestion() {
        Logger.d(this, "keepon handleLoadMessageListAfterFrequencyQuestion ")
        if (callBack.getQuestionContent() != null) {
            callBack.onChatStarted()
            return
        }
        if (hasFrequencyQuestion) {
            val messageContents = callBack.getMessageContents()
            if (!messageContents.isNullOrEmpty()) {
                onMessagesLoaded(messageContents)
                callBack.onChatFinished()
            } else {
                stopSession()
            }
        }
    }

    /**
     * Enqueues the list, then loads the user config through stopRecording.
     */
    override fun onMessagesLoaded(list: List<MessageContentBean>?) {
        pageModel.enqueueMessages(list)
        Logger.d(this, "keepon onGetMessageListListSuccess ")
        stopRecording()
    }

    /**
     * Only asks the config presenter for this user's config; the result arrives at onConfigSaved
     * or onUserConfigError.
     */
    override fun stopRecording() {
        configPresenter?.loadUserConfig(userId)
        Logger.d(this, "keepon getUserConfig ")
    }

    /**
     * The start notice goes into the list before the request. clearChat sends the frequency
     * question request, whose result arrives at onContentAdded or onDetailError.
     */
    private fun getFirstFrequencyQuestion() {
        pageModel.addNewChatStartNotice()
        clearChat()
        Logger.d(this, "keepon getFirstFrequencyQuestion ")
    }

    /**
     * Empties the list, then repeats the first-question flow in the same session.
     */
    override fun restartConversation() {
        pageModel.clearMessages()
        getFirstFrequencyQuestion()
    }

    override fun onSpeechState(isPlaying: Boolean, msgId: String?) {
        callBack.onSpeechState(isPlaying, msgId)
        Logger.d(this, "keepon onGenerationConversationSuccess sessionId=${msgId} ")
    }

    override fun onConversationError(throwable: Throwable) {
        Logger.e(this, "keepon onGenerationConversationFailed ", throwable)
    }

    override fun onParamsLoaded(params: AssistantParams) {

    }

    /**
     * A ServerException shows its own detail text; any other error shows a fixed message.
     */
    override fun onTitleError(throwable: Throwable) {
        if (throwable is ServerException) {
            ToastUtils2.show(context, throwable.detail)
        } else {
            ToastUtils2.show(context, "转人工答疑提交失败")
        }
        Logger.e(this, "keepon onQuestionToManualFailed ", throwable)
    }

    override fun onTopicError(throwable: Throwable) {
        Logger.e(this, "keepon onOnlyConvertAudioFailed ", throwable)
    }

    /**
     * A null bean adds nothing, but the follow-up flow still runs, so the chat can still start or
     * load cached contents.
     */
    override fun onContentAdded(bean: MessageContentBean?) {
        Logger.d(this, "keepon onGetFrequencyQuestionSuccess ")
        bean?.let {
            pageModel.enqueueMessageContent(it)
        }

        handleLoadMessageListAfterFrequencyQuestion()
    }

    /**
     * The timestamp argument is passed to updateSessionTitle as its third value; onMessageUpdated
     * passes a message id here. sessionIdLong is parsed with a fallback of 0 and only logged, so
     * "abc" logs 0.
     */
    override fun loadHistory(timestamp: String?) {
        val sessionId = sessionId
        val sessionIdLong = NumberParser.parseLongOr(sessionId, 0)
        chatPresenter?.updateSessionTitle(userId, sessionId, timestamp)
        Logger.d(this, "keepon getUserConfig sessionId=$sessionId sessionIdLong=$sessionIdLong")
    }

    /**
     * Requests inspirations with the given callback plus the current user, index, assistant,
     * session and model.
     */
    override fun setInspirationCallback(callback: InspirationContract.Callback2) {
        chatPresenter?.loadInspirations(userId, messageIndex, assistantId, sessionId,modelName, callback)
    }

    /**
     * Requests the frequency question with the full current params, including chatRound, roleType
     * and the voice flag.
     */
    override fun clearChat() {
        chatPresenter?.getFrequencyQuestion(
            userId,
            messageIndex,
            assistantId,
            sessionId,
            modelName,
            chatRound,
            roleType,
            isVoiceEnabled
        )
    }

    override fun resetChat() {
        configPresenter?.loadConfig(userId, messageIndex, assistantId, autoGenerate)
    }

    /**
     * Besides the toast and the view update, stores the figure id per user in AssistantPrefs and
     * posts "assistant_change_role" on EventBus; onConfigSaved below does the same steps without
     * the toast.
     */
    override fun onConfigLoaded(config: AssistantConfigRes.AssistantConfig) {
        Logger.d(this, "keepon onSaveConfigSuccess ")
        ToastUtils2.show(context, "性别已保存，快来跟我提问吧")
        callBack.onConfigLoaded(config)
        AssistantPrefs.setRole(
            context,
            UserSession.get().userIdLong(),
            config.assistantFigureId
        )
        EventBus.getDefault().post(AppMessage.create("assistant_change_role", null))
    }

    override fun onConfigSaved(config: AssistantConfigRes.AssistantConfig) {
        Logger.d(this, "keepon onGetUserConfigSuccess ")
        callBack.onConfigSaved(config)
        AssistantPrefs.setRole(
            context,
            UserSession.get().userIdLong(),
            config.assistantFigureId
        )
        EventBus.getDefault().post(AppMessage.create("assistant_change_role", null))
    }


    override fun onUserRightLoaded(userRight: AssistUserRightRes.AssistUserRight) {
        Logger.d(this, "keepon onGetUserRightSuccess ")
        callBack.onUserRightLoaded(userRight)
    }

    /**
     * A failed user-right load passes null to the view instead of leaving it waiting.
     */
    override fun onLoadError(throwable: Throwable) {
        callBack.onUserRightLoaded(null)
        Logger.e(this, "keepon onGetUserRightFailed ", throwable)
    }

    /**
     * The stream's system message carries the user right and is forwarded the same way as a direct
     * user-right load.
     */
    override fun onSystemMessageLoaded(chatSystemMessage: ChatSystemMessage) {
        callBack.onUserRightLoaded(chatSystemMessage.userAssistantRightDto)
        Logger.d(this, "keepon onGetChatByStreamSystemSuccess chatSystemMessage=$chatSystemMessage ")
    }

    /**
     * Takes the session id as an argument rather than from the getter, so the caller picks it: the
     * init path passes a freshly derived id and updateTts passes a message id. callback may be
     * null.
     */
    fun generateConversation(
        isAbort: Boolean,
        finalSessionId: String?,
        callback: AssistantStreamContract.StreamCallback?
    ) {
        chatPresenter?.fetchStreamResult(
            userId,
            messageIndex,
            assistantId,
            finalSessionId,
            isAbort,
            callback
        )
        Logger.d(this, "keepon generateConversation ")
    }

    /**
     * Null or empty data sets the recording flag to true. Otherwise the page is added, and the
     * flag is true when fewer items came back than total, false when they match. Example: 10 of 25
     * gives true, 25 of 25 gives false.
     */
    override fun onContentsLoaded(data: List<ChatMessage>?, total: Int) {
        if (data.isNullOrEmpty()) {
            callBack.onRecordingChanged(true)
        } else {
            pageModel.addHistoryMessages(data)
            if (data.size < total) {
                //达到底部
                callBack.onRecordingChanged(true)
            } else {
                callBack.onRecordingChanged(false)
            }
        }
        Logger.d(this, "keepon onGetHistoryMessageListSuccess ")
    }

    override fun onSubmitError(throwable: Throwable) {
        Logger.e(this, "keepon onGetAudioTokenFailed ", throwable)
    }

    override fun onReasoningStreamRefreshed(msgId: String?) {
        pageModel.refreshChatItemPayload(msgId, "refresh_reasoning_stream_text")
        Logger.d(this, "keepon onRefreshReasoningStreamSuccess chatMessage $msgId ")
    }

    override fun onStreamTextRefreshed(msgId: String?, text: String?) {
        pageModel.refreshChatItemPayload(msgId, "refresh_stream_text")
    }

    override fun onTextUpdated(msgId: String?, msgText: String?) {
        Logger.d(this, "keepon onGetAudioSuccess msgId=${msgId}")
    }

    override fun onTextReceived(audioTag: String, mp3FilePath: String?) {
        pageModel.updateLocalAudioPathByTag(audioTag, mp3FilePath)
        Logger.d(this, "keepon onOnlyConvertAudioSuccess audioTag=$audioTag")
    }

    override fun onAudioReady(chatMessage: ChatMessageResponseBean, item: MsgTextMp3PlayItem) {
        callBack.onMessagePlayItem(chatMessage, item)
        Logger.d(this, "keepon onCovertTextToAudioSuccess msgTextMp3PlayItem=$item")
    }

    /**
     * After 5000 ms the message list for this answer is loaded. The delay is posted on the
     * Activity's decor view, so when context is not an Activity nothing is scheduled.
     */
    override fun onResponseStarted(chatMessage: ChatMessageResponseBean) {
        Logger.d(
            this,
            "keepon onCovertTextToAudioCompleteSuccess chatMessage=${chatMessage.chatItemMsgId}"
        )
        (context as? Activity)?.window?.decorView?.postDelayed({
            postStopAnswerCallback(chatMessage)
        }, 5000)

    }

    private fun postStopAnswerCallback(
        chatMessage: ChatMessageResponseBean
    ) {
        // A message without an id skips this step. messageIndex is narrowed with toInt(),
        // so values outside the Int range wrap.
        val msgId = chatMessage.chatItemMsgId ?: return
        // Loads the message list for the finished answer's id with the narrowed index.
        chatPresenter?.loadMessageList(
            userId,
            messageIndex.toInt(),
            assistantId,
            msgId
        )
    }

    /**
     * messageIndex is narrowed with toInt() here as well; the result arrives at onAudioUploaded or
     * onRequestError.
     */
    override fun uploadAudio(audioType: Int, filePath: String?, msgId: String, audioTag: String?) {
        chatPresenter?.uploadAudio(
            userId,
            messageIndex.toInt(),
            assistantId,
            audioType,
            filePath,
            msgId,
            audioTag
        )
        Logger.d(this, "keepon uploadAudio audioType=$audioType msgId=$msgId")
    }

    /**
     * Calls the same chatByStream as setQuestion. The only difference is the sixth argument: msgId
     * here, modelName there.
     */
    override fun sendQuestion(params: ChatByStreamParams, msgId: String?) {
        chatPresenter?.chatByStream(
            userId,
            messageIndex,
            assistantId,
            chatTimestamp,
            sessionId,
            msgId,
            sessionTag,
            params,
            chatRound,
            roleType,
            isVoiceEnabled,
            isShowingQuestion
        )
    }

    /**
     * Saves the session's messages for the current user, index, assistant, timestamp, session and
     * model.
     */
    override fun stopSession() {
        chatPresenter?.saveMessage(
            userId,
            messageIndex,
            assistantId,
            chatTimestamp,
            sessionId,
            modelName
        )
    }

    /**
     * Aborts from the app side. The message is flagged as stopped, so a later onMessageUpdated
     * returns early, and it is then finished through onMessageSaved, which clears currentMessage.
     * With no current message nothing happens.
     */
    override fun startNewSession() {
        currentMessage?.let {
            it.handleToStopAnswerFromApp()
            onMessageSaved(it)
        }
    }

    /**
     * Hands the text and tag to the chat presenter; the converted audio comes back by tag in
     * onTextReceived.
     */
    override fun speakText(text: String?, audioTag: String) {
        chatPresenter?.sendText(text, audioTag)
    }

    /**
     * Detaches all four presenters but keeps the references, so later calls still reach the
     * detached presenters.
     */
    override fun handleDestroy() {
        likePresenter?.onDetach()
        configPresenter?.onDetach()
        chatPresenter?.onDetach()
        audioPresenter?.onDetach()
        Logger.d(this, "keepon handleDestroy ")
    }

    override fun updateRecording(isRecording: Boolean, msgId: String?) {
        // Collect request; the isRecording value is sent as the state flag, and results arrive at
        // onLearningLoaded.
        audioPresenter?.loadLearningContent(
            userId,
            sessionId,
            isRecording,
            msgId,
            messageIndex,
            assistantId,
            modelName
        )
    }

    /**
     * Reuses generateConversation with isPlaying as the abort flag, msgId as the session id and no
     * callback.
     */
    override fun updateTts(isPlaying: Boolean, msgId: String?) {
        generateConversation(isPlaying, msgId, null)
        Logger.d(this, "keepon generateConversation ")
    }

    override fun applyConfig(key: String?, config: AssistantConfigRes.AssistantConfig) {
        configPresenter?.saveConfig(key, config)
    }

    /**
     * Like request with isPlaying as the like flag; results arrive at onFeedbackLoaded or
     * onSubmitFeedbackError.
     */
    override fun updateSpeechState(isPlaying: Boolean, msgId: String?) {
        likePresenter?.loadFeedback(userId, sessionId, isPlaying, msgId)
        Logger.d(this, "keepon handleLikeMsg msgId=${msgId} isToLike=${isPlaying}")
    }

    override fun updateTread(isToTread: Boolean, msgId: String?) {
        likePresenter?.submitFeedback(userId, sessionId, isToTread, msgId)
        Logger.d(this, "keepon handleTreadMsg msgId=${msgId} isToTread=${isToTread}")
    }

    override fun setQuestion(params: ChatByStreamParams) {
        Logger.d(this, "keepon chatByStream chatByStreamParams=${params}")
        chatPresenter?.chatByStream(
            userId,
            messageIndex,
            assistantId,
            chatTimestamp,
            sessionId,
            modelName,
            sessionTag,
            params,
            chatRound,
            roleType,
            isVoiceEnabled,
            isShowingQuestion
        )
    }

    /**
     * The text goes to the probe question request together with the fixed value 15 and
     * sessionIdLong; results arrive at onProbeQuestionsLoaded.
     */
    override fun setSessionId(text: String?) {
        chatPresenter?.fetchProbeQuestions(
            userId,
            messageIndex,
            assistantId,
            modelName,
            sessionId,
            text,
            15,
            sessionIdLong
        )
    }

    /**
     * Adds an empty placeholder item to the list when the stream presenter reports that it has
     * finished.
     */
    override fun onStreamFinished() {
        pageModel.addEmptyPlaceholder()
        Logger.d(this, "keepon onQuestionToManualSuccess ")
    }

    /**
     * True from the start of a stream until error, completion or abort clears currentMessage.
     */
    override fun isAnswering(): Boolean {
        return currentMessage != null
    }

    override fun isActive(): Boolean {
        return callBack.isActive()
    }

    /**
     * Stream start: the message is recorded as current before the view and the list are updated.
     */
    override fun onMessageReceived(chatMessageContent: ChatMessageResponseBean) {
        currentMessage = chatMessageContent
        callBack.onMessageReceived(chatMessageContent)
        pageModel.updateChatMessage(chatMessageContent)
        Logger.d(this, "keepon onChatMessageStart ")
    }

    override fun onMessageContentReceived(chatMessageContent: ChatMessageResponseBean) {
        pageModel.updateChatMessage(chatMessageContent)
        Logger.d(this, "keepon onGetChatByStreamContentSuccess chatMessageContent=$chatMessageContent")
    }

    /**
     * On error the answer is cleared and completed with the error flag set to true, and the view
     * is told about the error.
     */
    override fun onMessageError(e: Throwable, chatMessage: ChatMessageResponseBean) {
        currentMessage = null
        pageModel.handleChatMessageCompleted(chatMessage, true)
        callBack.onChatError(e)
        Logger.e(this, "keepon onGetChatByStreamFailure ", e)
    }

    /**
     * Messages stopped from the app were already finished by onMessageSaved, so they return early.
     * Otherwise the answer is cleared, completed without error and passed to the view, and a
     * message with an id then triggers loadHistory with that id.
     */
    override fun onMessageUpdated(chatMessage: ChatMessageResponseBean) {
        val stopAnswerFromApp = chatMessage.isStopAnswerFromApp
        Logger.d(this, "keepon onGetChatByStreamCompleted  "
                + "${chatMessage.chatMessageListString}      isStopAnswerFromApp=${stopAnswerFromApp}"
        )
        if (stopAnswerFromApp) return
        currentMessage = null
        pageModel.handleChatMessageCompleted(chatMessage, false)
        callBack.onMessageUpdated(chatMessage)
        val msgId = chatMessage.chatItemMsgId ?: return
        loadHistory(msgId)
    }

    override fun onMessageSaved(chatMessage: ChatMessageResponseBean) {
        // The flag makes this run once per message: when startNewSession has already finished it,
        // a later abort callback for the same message returns here.
        if (chatMessage.isNoNeedToCallBackAbort) return
        chatMessage.setNoNeedToCallBackAbort(true)
        Logger.d(this, "keepon onAbortChatByStreamCompleted ")
        currentMessage = null
        pageModel.handleChatMessage(chatMessage)
        callBack.onMessageUpdated(chatMessage)
    }

    override fun showLoadingView() {
        callBack.showLoadingView()
    }

    override fun hideLoadingView() {
        callBack.hideLoadingView()
    }

    override fun showLoading() {
        callBack.showLoading()
    }

    override fun hideLoading() {
        callBack.hideLoading()
    }

    /**
     * Despite its name, this only requests the chat/audio token through initChat for the current
     * user.
     */
    override fun release() {
        Logger.d(this, "keepon getAudioAccessToken ")
        //获取token
        chatPresenter?.initChat(UserSession.get().userId(), context)
    }

    /**
     * 转人工答疑
     *
     * @param content
     */
    override fun submitAnswer(msgId: String, content: String) {
        // Builds the manual-question submission; messageIndex is narrowed to Int and chatRound and
        // assistantId are included. A failure is shown by onTitleError.
        val assistantManualSubmit = AssistantManualSubmit(
            msgId,
            sessionId,
            chatRound,
            messageIndex.toInt(),
            assistantId,
            content
        )
        Logger.d(this, "keepon questionToManual assistantManualSubmit=${assistantManualSubmit}")
        chatPresenter?.submitManual(assistantManualSubmit)
    }
}
