/*
 * Presents an AI study assistant over MVP: each public call builds an Observable from the
 * assistant APIs, subscribes it into the shared compositeSubscription, and reports success or
 * failure to mvpView or to an optional callback. The chat path carries the most logic.
 * chatByStream opens a server-sent event stream and feeds every event into one
 * ChatMessageResponseBean, which accumulates system data, answer text, reasoning text and think
 * time while the view is notified. When audio is wanted, each finished sentence of streamed text
 * becomes an MsgTextMp3PlayItem sent for speech synthesis; after the stream ends, the leftover
 * fragment is flushed and a guarded completion request is sent. Recorded audio takes a separate
 * path, converted to MP3 locally and then uploaded as multipart form data, and a supplied
 * MessageCountProvider switches several calls to paged endpoints.
 */
package com.lorlanex.android.studycenter.assistant.ui.presenter

import android.content.Context
import android.text.TextUtils
import com.google.gson.GsonBuilder
import com.lorlanex.android.ai.chat.bean.MsgConvertToAudioCompleteBean
import com.lorlanex.android.ai.chat.bean.MsgTextMp3PlayItem
import com.lorlanex.android.ai.data.UploadFileRes
import com.lorlanex.android.ai.data.response.AccessTokenLocal
import com.lorlanex.android.ai.data.response.message.MessageReasoningTextContent
import com.lorlanex.android.ai.data.response.message.base.BaseMessageContent
import com.lorlanex.android.ai.data.response.message.base.BaseTextMessageContent
import com.lorlanex.android.ai.data.response.message.chat.ChatResponseExceptionMessageTextContent
import com.lorlanex.android.ai.data.response.message.chat.ChatResponseMessageTextContent
import com.lorlanex.android.ai.data.response.message.chat.ChatSystemMessage
import com.lorlanex.android.ai.data.response.message.item.ChatMessageResponseBean
import com.lorlanex.android.ai.data.response.message.item.MyMessageContent
import com.lorlanex.android.ai.utils.AudioFileUtils
import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.kt.subscribeWithLoadingIndicator
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.server.BaseRes
import com.lorlanex.android.platform.server.StringRes
import com.lorlanex.android.repository.sse.EventSourceClient
import com.lorlanex.android.repository.sse.EventStringBean
import com.lorlanex.android.service.assistant.AssistantParams
import com.lorlanex.android.studycenter.assistant.data.response.AssistantManualSubmit
import com.lorlanex.android.studycenter.assistant.data.response.ConversationRes
import com.lorlanex.android.studycenter.assistant.data.response.HistoryMessageListRes
import com.lorlanex.android.studycenter.assistant.data.response.InspirationRes
import com.lorlanex.android.studycenter.assistant.data.response.MessageContentListRes
import com.lorlanex.android.studycenter.assistant.data.response.MessageContentRes
import com.lorlanex.android.studycenter.assistant.data.response.message.ManualRes
import com.lorlanex.android.studycenter.assistant.data.response.message.MessageThinkTimeContent
import com.lorlanex.android.studycenter.assistant.data.response.message.probe.ProbeQuestionRes
import com.lorlanex.android.studycenter.assistant.repo.AssistantApi
import com.lorlanex.android.studycenter.assistant.repo.AudioApi
import com.lorlanex.android.studycenter.assistant.repo.RepositoryHolder
import com.lorlanex.android.studycenter.assistant.speech.utils.BaseMessageContentAdapter
import com.lorlanex.android.studycenter.assistant.ui.utils.AssistantPrefs
import com.yy.android.educommon.log.Logger
import dev.hupo.converter.Mp3ConverterConfig
import dev.hupo.converter.WavToMp3Converter
import io.noties.markwon.Markwon
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import session.UserSession
import java.io.File
import java.text.BreakIterator
import java.util.ArrayList
import java.util.Locale

/**
 * Both optional collaborators change behaviour. Without markwon no sentence ever becomes an audio
 * play item, so no speech is requested. Whether countProvider is present decides between paged and
 * unpaged endpoints and whether history fields go into the stream request.
 */
class AssistantPresenter<V : AssistantStreamContract.StreamView>(
    val context: Context,
    private val api: AssistantApi,
    val uploadApi: AudioApi,
    val markwon: Markwon? = null,
    val countProvider: MessageCountProvider? = null
) : BasePresenter<V>(), AssistantStreamContract.Presenter<V> {

    /**
     * Deserialising BaseMessageContent is delegated to BaseMessageContentAdapter. The content
     * branch of handleChatStreamEvent relies on getting concrete subclasses back that it can test
     * with is-checks.
     */
    val gson = GsonBuilder()
        .registerTypeAdapter(BaseMessageContent::class.java, BaseMessageContentAdapter())
        .create()

    /**
     * The fallback of 0 is not sent by the paged calls in this class, because they run only when
     * hasMessageCountProvider is true.
     */
    private val pageIndex: Int
        get() = countProvider?.pageIndex ?: 0

    private val pageSize: Int
        get() = countProvider?.pageSize ?: 0

    /**
     * This flag picks the endpoint in fetchProbeQuestions, loadInspirations and
     * getFrequencyQuestion. It also forces the history type and size, plus an extra flag of 1,
     * into chatByStream.
     */
    private val hasMessageCountProvider: Boolean
        get() = countProvider != null

    /**
     * Fetches a message list for the given ids; the result is routed to onMessagesLoaded or
     * onInitError.
     */
    override fun saveMessage(passport: String?, goodsId: Long, productId: Long, msgId: Long, aiMsgId: String?, messageId: String?) {
        val observable =
            api.getMessageList(passport, goodsId, productId, msgId, aiMsgId, messageId)

        subscribeNextOnly(
            observable,
            compositeSubscription,
            mvpView,
            { res: MessageContentListRes -> handleMessageListResult(res) },
            { throwable: Throwable -> handleMessageListError(throwable) })
    }

    /**
     * A response the server marks unsuccessful is reported through onInitError with its
     * hqException, the same view call used for transport failures.
     */
    private fun handleMessageListResult(res: MessageContentListRes) {
        if (res.isSuccessful) {
            mvpView.onMessagesLoaded(res.data)
        } else {
            mvpView.onInitError(res.hqException)
        }
    }

    private fun handleMessageListError(throwable: Throwable) {
        mvpView.onInitError(throwable)
    }

    /**
     * A successful manual submission ends the view's stream state via onStreamFinished. Both
     * server-side and transport failures go to onTitleError.
     */
    override fun submitManual(assistantManualSubmit: AssistantManualSubmit) {
        val observable = api.questionToManual(assistantManualSubmit)
        subscribeNextOnly(observable, compositeSubscription, mvpView, { res: ManualRes -> handleManualSubmitResult(res) }) { throwable: Throwable ->
            handleManualSubmitError(throwable)
        }
    }

    private fun handleManualSubmitResult(res: ManualRes) {
        if (res.isSuccessful) {
            mvpView.onStreamFinished()
        } else {
            mvpView.onTitleError(res.simpleHqException)
        }
    }

    private fun handleManualSubmitError(throwable: Throwable) {
        mvpView.onTitleError(throwable)
    }

    /**
     * Requests a new conversation. requestList is not used for the request; it is handed back
     * unchanged to onStateChanged together with the returned conversation id.
     */
    override fun fetchStreamResult(
        passport: String?, goodsId: Long, productId: Long, msgId: String?, requestList: Boolean,
        callback: AssistantStreamContract.StreamCallback?
    ) {
        val observable = api.generateConversation(passport, goodsId, productId, msgId)
        subscribeNextOnly(
            observable, compositeSubscription, mvpView,
            { res: ConversationRes -> handleConversationResult(callback, requestList, res) },
        ) { throwable: Throwable -> handleConversationError(callback, throwable) }
    }

    /**
     * An explicit callback takes precedence over the view. When callback is null, mvpView is cast
     * to StreamCallback, so a view that does not implement it fails with ClassCastException here.
     * The id is null when the response carries no data.
     */
    private fun handleConversationResult(
        callback: AssistantStreamContract.StreamCallback?,
        requestList: Boolean,
        res: ConversationRes
    ) {
        if (res.isSuccessful) {
            if (callback != null) {
                callback.onStateChanged(requestList, res.data?.id)
            } else {
                (mvpView as AssistantStreamContract.StreamCallback).onStateChanged(requestList, res.data?.id)
            }
        } else {
            if (callback != null) {
                callback.onError(res.hqException)
            } else {
                (mvpView as AssistantStreamContract.StreamCallback).onError(res.hqException)
            }
        }
    }

    private fun handleConversationError(
        callback: AssistantStreamContract.StreamCallback?,
        throwable: Throwable
    ) {
        if (callback != null) {
            callback.onError(throwable)
        } else {
            (mvpView as AssistantStreamContract.StreamCallback).onError(throwable)
        }
    }

    /**
     * msgId is passed to both outcome handlers so the view can tell which message the audio or
     * error belongs to.
     */
    override fun loadMessageList(
        passport: String?,
        goodsId: Int,
        productId: Long,
        msgId: String
    ) {
        val observable = api.getAudio(passport, goodsId, productId, msgId)
        subscribeNextOnly(observable, compositeSubscription, mvpView, { res: StringRes ->
            handleTtsResult(msgId, res)
        }) { throwable: Throwable ->
            handleTtsError(msgId, throwable)
        }
    }

    private fun handleTtsResult(msgId: String, res: StringRes) {
        if (res.isSuccessful) {
            mvpView.onMessageAudioLoaded(msgId, res.data)
        } else {
            mvpView.onSessionError(msgId, res.hqException)
        }
    }

    private fun handleTtsError(msgId: String, throwable: Throwable) {
        mvpView.onSessionError(msgId, throwable)
    }

    /**
     * Resolves an audio access token inside Observable.create. A cached token is used only when
     * isTokenValid is true. Otherwise a blocking execute() call fetches a new one, which is then
     * persisted. Whichever token results is emitted to onTokenLoaded; if none is obtained, an
     * IllegalAccessException goes to onSubmitError.
     */
    override fun initChat(passport: String?, context: Context) {
        val accessTokenObservable = Observable.create<AccessTokenLocal> { subscriber ->
            var localAccessTokenLocal = AssistantPrefs.getAudioAccessToken(context)
            if (localAccessTokenLocal != null) {
                Logger.info(this, "keepon getAudioAceessToken from local isTokenValid=${localAccessTokenLocal.isTokenValid}")
                // An expired cached token is discarded so that the fetch branch below runs.
                if (!localAccessTokenLocal.isTokenValid) {
                    localAccessTokenLocal = null
                }
            }
            // Request a new token when there is no valid cached one
            if (localAccessTokenLocal == null) {
                var accessTokenLocal: AccessTokenLocal? = null
                try {
                    // A null passport is sent as an empty string, and a response without a body
                    // yields a null token.
                    val response = api.getAudioAccessToken(passport ?: "").execute()
                    val res = response.body()
                    accessTokenLocal = res?.data
                } catch (e: Exception) {
                    localAccessTokenLocal = null
                    e.printStackTrace()
                }
                // Only a non-null token is stored. A failure to store it is swallowed, so the
                // freshly fetched token is still emitted to the view.
                if (accessTokenLocal != null) {
                    try {
                        AssistantPrefs.setAudioAccessToken(context, accessTokenLocal)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                localAccessTokenLocal = accessTokenLocal
            }
            if (localAccessTokenLocal != null) {
                subscriber.onNext(localAccessTokenLocal)
                subscriber.onComplete()
            } else {
                subscriber.onError(IllegalAccessException("get accessToken failed"))
            }
            subscriber.onComplete()
        }
        subscribeNextOnly(
            accessTokenObservable, compositeSubscription, mvpView,
            { accessTokenLocal: AccessTokenLocal -> handleAccessTokenResult(accessTokenLocal) }
        ) { throwable: Throwable ->
            handleAccessTokenError(
                throwable
            )
        }
    }

    /**
     * A resolved token goes straight to the view; token failures are reported through
     * onSubmitError.
     */
    private fun handleAccessTokenResult(accessTokenLocal: AccessTokenLocal) {
        mvpView.onTokenLoaded(accessTokenLocal)
    }

    private fun handleAccessTokenError(throwable: Throwable) {
        mvpView.onSubmitError(throwable)
    }

    override fun chatByStream(
        passport: String?, goodsId: Long, productId: Long, questionId: Long, sessionId: String?,
        topicId: String?, sceneName: String?, chatByStreamParams: ChatByStreamParams,
        historyListType: Int, historyPageSize: Int,
        canceledLastDialog: Boolean, newImageInput: Boolean
    ) {
        // The empty response bean is created and handed to the view before the request is built.
        // Every later stream event, the error handler and the completion handler all fill this
        // same instance.
        val chatMessage = ChatMessageResponseBean(
            includeAppCloseMessage = newImageInput
        )
        val figureId = chatByStreamParams.figureId
        mvpView?.onMessageReceived(chatMessage)
        // An empty scene name becomes null. When the last dialog was cancelled and the scene is
        // empty or "QuestionProblemQA", it is replaced: for example, sceneName "" with
        // canceledLastDialog true sends "TKQuestionProblemQA", while sceneName "Other" is sent
        // unchanged.
        var useSceneName = if (!TextUtils.isEmpty(sceneName)) sceneName else null
        if (canceledLastDialog && (TextUtils.isEmpty(useSceneName) || "QuestionProblemQA" == useSceneName)) {
            useSceneName = "TKQuestionProblemQA"
        }
        // Zero-valued ids are passed as null instead of 0, and so are an empty selectText and a
        // zero questionId. The cancel flag is sent as true or null. History type and size go along
        // only when the dialog was cancelled or a count provider exists. The last two arguments
        // are 1 or null for a new image input and for provider presence.
        val request = RepositoryHolder.instance.streamApi.chatByStream(
            passport, goodsId, productId, sessionId, topicId, chatByStreamParams.content, useSceneName,
            if (chatByStreamParams.pathId > 0L) chatByStreamParams.pathId else null,
            if (chatByStreamParams.resourceId > 0L) chatByStreamParams.resourceId else null,
            if (chatByStreamParams.questionId > 0L) chatByStreamParams.questionId else null,
            if (chatByStreamParams.classId > 0L) chatByStreamParams.classId else null,
            if (chatByStreamParams.planId > 0L) chatByStreamParams.planId else null,
            chatByStreamParams.audioTag,
            if (!TextUtils.isEmpty(chatByStreamParams.selectText)) chatByStreamParams.selectText else null,
            if (questionId > 0L) questionId else null, figureId, chatByStreamParams.tag, if (canceledLastDialog) true else null,
            if (!canceledLastDialog && !hasMessageCountProvider) null else historyListType,
            if (!canceledLastDialog && !hasMessageCountProvider) null else historyPageSize,
            if (newImageInput) 1 else null, if (hasMessageCountProvider) 1 else null
        ).request()
        // The built request is turned into an event Observable. The three handlers share
        // chatMessage and the request parameters, so events, error and completion all act on the
        // same accumulated message.
        val observable = EventSourceClient.instance.eventsWithClient(request)
        subscribeWithLoadingIndicator(observable, compositeSubscription, mvpView,
            { eventStringBean: EventStringBean -> handleChatStreamEvent(chatMessage, chatByStreamParams, goodsId, productId, eventStringBean) },
            { throwable: Throwable -> handleChatStreamError(chatMessage, throwable) }, { onChatStreamComplete(chatMessage, chatByStreamParams, goodsId, productId, passport) },
            false)
    }

    private fun handleChatStreamEvent(
        chatMessage: ChatMessageResponseBean,
        params: ChatByStreamParams,
        goodsId: Long,
        productId: Long,
        eventStringBean: EventStringBean
    ) {
        // Once the bean is marked as stopped by the app, each further event only triggers
        // onMessageSaved. The event's payload is then dropped, including a "[DONE]" marker.
        if (chatMessage.isStopAnswerFromApp) {
            val ruMessageController = mvpView as ChatMessageContract.View2
            ruMessageController.onMessageSaved(chatMessage)
        } else if ("[DONE]" != eventStringBean.response) {
            val type = eventStringBean.type
            if ("system" == type) {
                // The system message is stored on the bean before the text content exists. New
                // text content created later copies chatMessage.system, so a system event arriving
                // after the first text chunk leaves that content without it.
                val systemMessage = gson.fromJson(eventStringBean.response, ChatSystemMessage::class.java).also {
                    chatMessage.system = it
                }
                chatMessage.audioTag = params.audioTag
                chatMessage.setUseAskQuestionContent(params.content)
                val ruMessageController = mvpView as ChatMessageContract.View2
                ruMessageController.onSystemMessage(systemMessage!!)

                // A system message flagged as an error is shown as an exception text entry in the
                // same bean rather than through an error callback.
                if (systemMessage.isError) {
                    chatMessage.addMessageContent(ChatResponseExceptionMessageTextContent(systemMessage.exceptionMessage))
                    mvpView?.onMessageAdded(chatMessage)
                }
            } else if ("content" == type) {
                // When Gson yields null, as it does for an empty payload, the event is dropped.
                val messageContent = gson.fromJson(eventStringBean.response, BaseMessageContent::class.java)
                    ?: return
                // Text arrives as deltas. The first chunk becomes the content object and later
                // chunks are concatenated into it, so the view always receives the whole text so
                // far. For example, chunks "Hel" and "lo." give data "Hello." and onTextUpdated
                // with "Hello.".
                if (messageContent is ChatResponseMessageTextContent) {
                    val lastChatResponseMessageTextContent = chatMessage.lastChatResponseMessageTextContent
                    if (lastChatResponseMessageTextContent != null) {
                        lastChatResponseMessageTextContent.data += messageContent.data
                        mvpView?.onTextUpdated(lastChatResponseMessageTextContent.chatItemMsgId, lastChatResponseMessageTextContent.data)
                        // Synthesis runs on every chunk, so it depends on the bean's recorded end
                        // position to skip text already handled.
                        if (chatMessage.isNeedToSyntheticAudio) {
                            synthesizeAudioSegments(chatMessage, goodsId, productId, lastChatResponseMessageTextContent)
                        }
                    } else {
                        messageContent.systemMessageContent = chatMessage.system
                        chatMessage.addMessageContent(messageContent)
                        mvpView?.onMessageAdded(chatMessage)
                        if (chatMessage.isNeedToSyntheticAudio) {
                            synthesizeAudioSegments(chatMessage, goodsId, productId, messageContent)
                        }
                    }
                } else if (messageContent is MessageThinkTimeContent) {
                    val thinkTime = messageContent.data
                    chatMessage.upDateThinkTime(thinkTime)
                    mvpView?.onSessionStarted(chatMessage.chatItemMsgId)
                    Logger.info(this, "keepon chatByStream upDateThinkTime time=$thinkTime")
                } else if (messageContent is MessageReasoningTextContent) {
                    val reasoningTextContent = chatMessage.reasoningTextContent
                    if (reasoningTextContent != null) {
                        reasoningTextContent.data += messageContent.data
                        mvpView?.onSessionStarted(chatMessage.chatItemMsgId)
                    } else {
                        chatMessage.reasoningTextContent = messageContent
                        mvpView?.onSessionStarted(chatMessage.chatItemMsgId)
                    }
                } else {
                    chatMessage.addMessageContent(messageContent)
                    mvpView?.onMessageAdded(chatMessage)
                }
            }
        }
    }

    // Splits the not yet converted text into sentences and sends every finished one for audio synthesis
    private fun synthesizeAudioSegments(
        chatMessage: ChatMessageResponseBean,
        goodsId: Long,
        productId: Long,
        messageContent: ChatResponseMessageTextContent
    ) {
        // Checked again here, so the method does nothing when synthesis is off, whichever caller
        // invokes it.
        if (!chatMessage.isNeedToSyntheticAudio) {
            return
        }
        var leftString = messageContent.data ?: return
        // getLastEndPos gives the offset, per text content UUID, where unprocessed text begins,
        // with -1 meaning none is recorded. For example, data "你好。再见" with offset 3 leaves "再见" to
        // split.
        val lastEndPos = chatMessage.getLastEndPos(messageContent.appTexMsgUUid)
        if (lastEndPos != -1) {
            leftString = leftString.substring(lastEndPos, leftString.length)
        }
        // Colons count as sentence ends only while the bean has no convertAudioRender.
        val useColon = chatMessage.convertAudioRender == null
        val pattern = if (useColon) sentenceEndColonRegex else sentenceEndRegex

        // Pieces are handled in order, and noHandledSplitString ends up describing the last piece
        // only. The lookbehind keeps the punctuation at the end of each piece. For example,
        // "今天好。明天呢？还有" splits into "今天好。", "明天呢？" and "还有": the first two are converted and "还有"
        // is kept for convertLastSegmentToAudio. Text ending in punctuation yields a final empty
        // piece, which is stored as empty.
        pattern.split(leftString, 0).forEachIndexed { index, match ->
            val splitString = match.trim()

            // Both ASCII and full-width marks are accepted; the colon forms count only in colon
            // mode.
            val isStandardEnding = splitString.endsWith("。") || splitString.endsWith("!") || splitString.endsWith("！") || splitString.endsWith("?") || splitString.endsWith("？")
            val shouldConvert = isStandardEnding || (useColon && (splitString.endsWith("：") || splitString.endsWith(":")))

            if (shouldConvert) {
                // The untrimmed piece is passed so that addMp3PlayItem can find it verbatim in the
                // full text with indexOf.
                addMp3PlayItem(match, goodsId, productId, chatMessage, messageContent)
                messageContent.noHandledSplitString = null
            } else {
                messageContent.noHandledSplitString = match
            }
        }

    }

    // Locates the segment in both the raw and the markdown-rendered text and requests its audio
    fun addMp3PlayItem(
        part: String,
        goodsId: Long,
        productId: Long,
        chatMessageResponseBean: ChatMessageResponseBean,
        chatResponseMessageTextContent: ChatResponseMessageTextContent
    ) {
        // Without a markdown renderer no play item is created, so this sentence gets no audio.
        if (markwon == null) {
            return
        }
        val data = chatResponseMessageTextContent.data ?: return
        // Markdown rendering changes lengths, so the item carries one range in the raw text and
        // one in the rendered text. For example, with data "**Hi**。Bye。" and part "**Hi**。", the
        // raw range is 0 to 7 and the rendered part "Hi。" spans 0 to 3 in "Hi。Bye。".
        val renderedPart = markwon.toMarkdown(part).toString()
        val renderedData = markwon.toMarkdown(data).toString()
        // indexOf takes the first occurrence, so a sentence that repeats earlier in the answer
        // gets the earlier range.
        val startIndex = data.indexOf(part)
        val endIndex = part.length + startIndex
        val renderedStartIndex = renderedData.indexOf(renderedPart)
        val renderedEndIndex = renderedStartIndex + renderedPart.length
        // A bean without a chat item id gets no play item.
        val chatItemMsgId = chatMessageResponseBean.chatItemMsgId ?: return
        if (renderedEndIndex >= 0) {
            val item = MsgTextMp3PlayItem(
                chatItemMsgId, part, startIndex, endIndex, renderedStartIndex, renderedEndIndex,
                chatResponseMessageTextContent.appTexMsgUUid
            )
            // The item is registered on the bean first. Its synthesis is then requested
            // immediately with the session's passport, not the passport given to chatByStream.
            chatMessageResponseBean.addMsgMp3PlayItem(item)
            playMessageAudio(UserSession.getAccountService().getPassport(), goodsId, productId, chatMessageResponseBean, item)
        }
    }

    private fun onChatStreamComplete(
        chatMessage: ChatMessageResponseBean,
        params: ChatByStreamParams,
        goodsId: Long,
        productId: Long,
        passport: String?
    ) {
        // Audio wrap-up happens only when the message has an id and the request carried an
        // audioTag. The order matters: the leftover fragment is queued first, the completion bean
        // is attached next, and only then is completion reporting attempted. The view gets
        // onMessageUpdated in every case.
        if (!chatMessage.chatItemMsgId.isNullOrEmpty() && !params.audioTag.isNullOrEmpty()) {
            convertLastSegmentToAudio(chatMessage, goodsId, productId)
            chatMessage.addMsgConvertToAudioCompleteBean(
                MsgConvertToAudioCompleteBean(
                    chatMessage.chatItemMsgId!!, goodsId, productId,
                    false, params.audioTag!!
                )
            )
            // convertTextToAudioComplete is also called after each sentence's synthesis result.
            // Before this point the bean has no completion bean, so those earlier calls return at
            // once and completion can be reported only after the stream ends.
            convertTextToAudioComplete(passport, chatMessage)
        }
        val ruMessageController = mvpView as ChatMessageContract.View2
        ruMessageController.onMessageUpdated(chatMessage)
    }

    private fun convertLastSegmentToAudio(
        chatMessage: ChatMessageResponseBean,
        goodsId: Long,
        productId: Long
    ) {
        // Flushes the trailing fragment that lacked sentence-ending punctuation. For example, an
        // answer ending in "谢谢" produces one last item for "谢谢". An empty or null fragment is
        // skipped.
        if (!chatMessage.isNeedToSyntheticAudio) return
        val messageContent = chatMessage.lastChatResponseMessageTextContent ?: return
        val splitString = messageContent.noHandledSplitString
        if (!TextUtils.isEmpty(splitString)) {
            addMp3PlayItem(splitString!!, goodsId, productId, chatMessage, messageContent)
        }
    }

    /**
     * Sends the completion request for a bean's audio at most once. It returns early when no
     * completion bean is attached or when one is already marked as uploading.
     */
    fun convertTextToAudioComplete(passport: String?, chatMessage: ChatMessageResponseBean) {
        val convertAudioCompleteBean =
            chatMessage.msgConvertToAudioCompleteBean ?: return
        Logger.info(this, "keepon convertTextToAudioComplete ")
        if (convertAudioCompleteBean.isUploading) {
            return
        }
        // The flag is set before the request and this class never clears it, so further calls
        // return at the check above even after a failed request.
        convertAudioCompleteBean.isUploading = true
        val observable = api.toAudioComplete(
            passport,
            convertAudioCompleteBean.goodsId,
            convertAudioCompleteBean.productId,
            convertAudioCompleteBean.msgId,
            convertAudioCompleteBean.audioTag
        )
        subscribeNextOnly(
            observable,
            compositeSubscription,
            mvpView,
            { res: BaseRes -> handleAudioCompleteResult(chatMessage, res) }
        ) { throwable: Throwable ->
            handleAudioCompleteError(
                chatMessage,
                throwable
            )
        }
    }

    /**
     * Success is reported with onResponseStarted; a server-side failure is reported through
     * onMessageFailed, the same call used for transport errors.
     */
    private fun handleAudioCompleteResult(
        chatMessageResponseBean: ChatMessageResponseBean,
        res: BaseRes
    ) {
        if (res.isSuccessful) {
            mvpView.onResponseStarted(chatMessageResponseBean)
        } else {
            mvpView.onMessageFailed(chatMessageResponseBean, res.hqException)
        }
    }

    private fun handleAudioCompleteError(chatMessageResponseBean: ChatMessageResponseBean, throwable: Throwable) {
        mvpView.onMessageFailed(chatMessageResponseBean, throwable)
    }

    /**
     * A stream failure goes to the View2 interface together with the partially filled bean, so the
     * view can mark that message.
     */
    private fun handleChatStreamError(chatMessageResponseBean: ChatMessageResponseBean, throwable: Throwable) {
        (mvpView as ChatMessageContract.View2).onMessageError(throwable, chatMessageResponseBean)
    }

    /**
     * Sends one sentence's text for synthesis. Both the success and the error handler update the
     * item, notify the view and then retry completion reporting.
     */
    override fun playMessageAudio(passport: String?, goodsId: Long, productId: Long, chatMessage: ChatMessageResponseBean, msgTextMp3PlayItem: MsgTextMp3PlayItem) {
        val finalMp3FilePathObservable = buildTextMp3UploadObservable(passport, goodsId, productId, msgTextMp3PlayItem)
        subscribeNextOnly(
            finalMp3FilePathObservable,
            compositeSubscription,
            mvpView, { response: UploadFileRes ->
                handleMp3ConvertSuccess(
                    msgTextMp3PlayItem,
                    chatMessage,
                    passport,
                    response
                )
            }) { throwable: Throwable ->
            handleMp3ConvertError(
                msgTextMp3PlayItem,
                chatMessage,
                passport,
                throwable
            )
        }
    }

    /**
     * The item is completed with whatever data the response carries, even null or empty. The view
     * is notified through onAudioReady, and completion reporting is then attempted.
     */
    private fun handleMp3ConvertSuccess(
        textMp3PlayItem: MsgTextMp3PlayItem,
        chatMessageResponseBean: ChatMessageResponseBean,
        passport: String?,
        response: UploadFileRes
    ) {
        textMp3PlayItem.updateComplete(response.data)
        if (response.isSuccessful && !response.data.isNullOrEmpty()) {
            mvpView.onAudioReady(chatMessageResponseBean, textMp3PlayItem)
        } else {
            mvpView.onAudioReady(chatMessageResponseBean, textMp3PlayItem)
        }
        convertTextToAudioComplete(passport, chatMessageResponseBean)
    }

    /**
     * On failure the item is completed without data and the view is still notified, followed by
     * the same completion attempt as on success.
     */
    private fun handleMp3ConvertError(
        textMp3PlayItem: MsgTextMp3PlayItem,
        chatMessageResponseBean: ChatMessageResponseBean,
        passport: String?,
        throwable: Throwable
    ) {
        textMp3PlayItem.updateComplete()
        mvpView.onAudioReady(chatMessageResponseBean, textMp3PlayItem)
        convertTextToAudioComplete(passport, chatMessageResponseBean)
    }

    /**
     * Only builds the request; subscription and result handling are done by playMessageAudio.
     */
    fun buildTextMp3UploadObservable(passport: String?, goodsId: Long, productId: Long, msgTextMp3PlayItem: MsgTextMp3PlayItem)
            : Observable<UploadFileRes> {
        val formData = buildAudioTextRequest(passport, goodsId, productId, msgTextMp3PlayItem)
        return uploadApi.textToAudio(formData)
    }

    /**
     * Only a fixed message is logged; the throwable's details are not written out.
     */
    private fun logOptimizeParamsError(throwable: Throwable) {
        Logger.info(this, "keepon optimizeParams err")
    }

    /**
     * Uploads a converted recording. The view first receives the MP3 path through
     * onSessionTitleChanged, even when it is empty. An empty path means conversion failed and
     * becomes an error Observable.
     */
    private fun buildAudioUploadObservable(
        msgId: String,
        passport: String?,
        goodsId: Int,
        productId: Long,
        audioType: Int,
        audioTag: String?,
        path: String?,
        url: String
    ): Observable<UploadFileRes> {
        mvpView.onSessionTitleChanged(msgId, url)
        if (TextUtils.isEmpty(url)) {
            return Observable.error(RuntimeException("convert mp3 failed"))
        }
        val formBuilder = MultipartBody.Builder()
            .addFormDataPart("passport", passport ?: "")
            .addFormDataPart("goodsId", goodsId.toString())
            .addFormDataPart("productId", productId.toString())
            .addFormDataPart("audioType", audioType.toString())
        // audioType 1 adds only a non-empty audioTag; type 2 also adds msgId; any other type adds
        // neither.
        if (audioType == 1) {
            if (!TextUtils.isEmpty(audioTag)) {
                formBuilder.addFormDataPart("audioTag", audioTag!!)
            }
        } else if (audioType == 2) {
            if (!TextUtils.isEmpty(audioTag)) {
                formBuilder.addFormDataPart("audioTag", audioTag!!)
            }
            formBuilder.addFormDataPart("msgId", msgId)
        }
        // An exception thrown here, inside the flatMap started by submitQuestionAnswer, reaches
        // the subscriber as an error.
        if (TextUtils.isEmpty(path)) {
            throw RuntimeException("imagePath can not empty or null!")
        }
        val file = File(url)
        // The file part is added only when the converted file exists; otherwise the form is
        // uploaded without audio.
        if (file.exists()) {
            formBuilder.addFormDataPart(
                "audioFile", org.apache.commons.io.l_2.o(url),
                RequestBody.create("application/octet-stream".toMediaTypeOrNull(), file)
            )
        }
        return uploadApi.uploadAudio(formBuilder.build())
    }

    /**
     * Conversion failures show up as an empty string rather than onError, so callers must check
     * for an empty result.
     */
    private fun createMp3ConvertObservable(audioType: Int, path: String?): Observable<String> {
        return Observable.create { emitter: ObservableEmitter<String> ->
            convertPcmToMp3(path, emitter)
        }
    }

    /**
     * An empty input path emits an empty string at once.
     */
    private fun convertPcmToMp3(path: String?, emitter: ObservableEmitter<String>) {
        if (TextUtils.isEmpty(path)) {
            emitter.onNext("")
            emitter.onComplete()
            return
        }

        try {
            val config = Mp3ConverterConfig()
            // The input is read at a 16000 sample rate with a bit-rate setting of 256. The output
            // goes to the path AudioFileUtils provides.
            val inputSampleRate = 16000
            val inputFile = path
            config.setInputSampleRate(inputSampleRate)
            config.setbRate(256)
            config.setInputFile(inputFile)
            val outputFile = AudioFileUtils.getMp3OutputPath(context)
            config.setOutputFile(outputFile)
            // A ".pcm" file is converted as raw samples; any other extension goes through the
            // general convert call.
            if (path!!.endsWith(".pcm")) {
                WavToMp3Converter.convertPcm(config)
            } else {
                WavToMp3Converter.convert(config)
            }
            Logger.info(this, "keepon convert success upLoadAIAudio mp3Path=$outputFile")
            // The source file is deleted only after a successful conversion. If an exception is
            // thrown, the catch below skips the delete and the source remains.
            AudioFileUtils.deleteFile(path)
            if (outputFile == null) {
                emitter.onNext("")
            } else {
                emitter.onNext(outputFile)
            }
            emitter.onComplete()
        } catch (e: Throwable) {
            Logger.e(this, "keepon upLoadAIAudio covert failed ", e)
            emitter.onNext("")
            emitter.onComplete()
        }
    }

    /**
     * The text is trimmed before sending, and isComplete is always "0" for these per-sentence
     * requests. index comes from the play item.
     */
    fun buildAudioTextRequest(passport: String?, goodsId: Long, productId: Long, msgTextMp3PlayItem: MsgTextMp3PlayItem): MultipartBody {
        val filterText = msgTextMp3PlayItem.text
        val text = filterText.trim()
        return MultipartBody.Builder()
            .addFormDataPart("passport", passport ?: "")
            .addFormDataPart("msgId", msgTextMp3PlayItem.msgId)
            .addFormDataPart("text", text)
            .addFormDataPart("index", msgTextMp3PlayItem.index.toString())
            .addFormDataPart("goodsId", goodsId.toString())
            .addFormDataPart("productId", productId.toString())
            .addFormDataPart("isComplete", "0")
            .build()
    }

    /**
     * The paged variant sends 0 for goodsId and productId and null for questionId. The unpaged
     * variant turns a questionId of null or 0 into null. Either way the response is flattened into
     * a display list before it reaches the view.
     */
    override fun fetchProbeQuestions(passport: String?, goodsId: Long, productId: Long, sceneName: String?, learningId: String?, msgId: String?, type: Int, questionId: Long?) {
        val observable = if (hasMessageCountProvider) {
            RepositoryHolder.instance.historyApi.getPagedHistoryMessages(passport, 0L, 0L, pageSize, pageIndex, sceneName, learningId, msgId, type, null)
        } else {
            RepositoryHolder.instance.historyApi.getHistoryMessages(
                passport, goodsId, productId, sceneName, learningId, msgId,
                type, (if ((questionId == null) || (questionId == 0L)) null else questionId)
            )
        }
        val historyObservable = observable.flatMap { messageCollectListRes ->
            buildHistoryMessages(messageCollectListRes)
        }
        subscribeNextOnly(
            historyObservable,
            compositeSubscription,
            mvpView,
            { messageList -> handleHistoryResult(type, messageList) }
        ) { throwable -> handleHistoryError(throwable) }
    }

    /**
     * Each history item contributes its question, then its answer, which keeps server order. For
     * the question, only the first content is used, and only if it is text. An unsuccessful or
     * empty response produces an empty list rather than an error.
     */
    private fun buildHistoryMessages(messageCollectListRes: HistoryMessageListRes): Observable<List<Any>> {
        val messageList: MutableList<Any> = ArrayList()
        if (messageCollectListRes.isSuccessful && !messageCollectListRes.data.isNullOrEmpty()) {
            for (messageCollectItem in messageCollectListRes.data) {
                if (!messageCollectItem.finalQuestionContentList.isNullOrEmpty()) {
                    val bean = messageCollectItem.finalQuestionContentList[0]
                    if (bean is BaseTextMessageContent) {
                        val myMessageContent = MyMessageContent(bean.data)
                        myMessageContent.msgId = messageCollectItem.msgId
                        messageList.add(myMessageContent)
                    }
                }
                if (!messageCollectItem.finalAnswerContentList.isNullOrEmpty()) {
                    // A system message carrying only the item's msgId and sceneName is built here
                    // because history answers arrive without one.
                    val message = ChatSystemMessage(
                    ).also {
                        it.msgId = messageCollectItem.msgId
                        it.sceneName = messageCollectItem.sceneName
                    }

                    val chatResponseMessage = ChatMessageResponseBean(
                        message,
                        messageCollectItem.finalAnswerContentList,
                        true
                    ).also {
                        // isLike 1 marks the message as liked and -1 sets msgTRead; isCollect 1
                        // marks it as collected.
                        it.msgLiked = messageCollectItem.isLike == 1
                        it.msgTRead = messageCollectItem.isLike == -1
                        it.msgCollected = messageCollectItem.isCollect == 1
                    }

                    messageList.add(chatResponseMessage)
                }
            }
        }
        return Observable.just(messageList)
    }

    private fun handleHistoryResult(historyListType: Int, messageList: List<Any>) {
        mvpView.onContentsLoaded(messageList, historyListType)
    }

    private fun handleHistoryError(throwable: Throwable) {
        mvpView.onStreamError(throwable)
    }

    /**
     * The emitted value is the same object as assistantParams, so the view receives the parameters
     * after optimizeParams has run on them.
     */
    override fun startAssistant(assistantParams: AssistantParams) {
        val observable = Observable.create<AssistantParams> { emitter ->
            saveAssistantParams(assistantParams, emitter)
        }
        subscribeNextOnly(
            observable,
            compositeSubscription,
            mvpView, { response: AssistantParams? ->
                handleOptimizedParamsResult(
                    assistantParams,
                    response
                )
            }) { throwable: Throwable ->
            logOptimizeParamsError(
                throwable
            )
        }
    }

    private fun saveAssistantParams(assistantParams: AssistantParams, emitter: ObservableEmitter<AssistantParams>) {
        val assistantService = UserSession.getAssistantService()
        // When no assistant service is available, the parameters are emitted without optimisation.
        assistantService?.optimizeParams(assistantParams)
        emitter.onNext(assistantParams)
        emitter.onComplete()
    }

    private fun handleOptimizedParamsResult(assistantParams: AssistantParams, response: AssistantParams?) {
        Logger.info(this, "keepon optimizeParams assistantParams=$assistantParams ")
        mvpView?.onParamsLoaded(assistantParams)
    }

    override fun updateSessionTitle(passport: String?, msgId: String?, title: String?) {
        // title is forwarded to onProbeQuestionsLoaded so the view can pair the loaded questions
        // with it.
        val observable = api.getProbeQuestion(passport, title)
        subscribeNextOnly(observable, compositeSubscription, mvpView, { res: ProbeQuestionRes ->
            handleProbeResult(title, res)
        }) { throwable: Throwable ->
            handleProbeError(throwable)
        }
    }

    override fun sendText(passport: String?, audioTag: String) {
        val convertText = createMp3ConvertObservable(1, passport)
        subscribeNextOnly(
            convertText,
            compositeSubscription,
            mvpView,
            { url: String ->
                handleMp3PathResult(audioTag, url)
            },
            { throwable: Throwable ->
                handleMp3PathError(throwable)
            })
    }

    /**
     * A non-empty path is delivered with the caller's audioTag; an empty one is turned into a
     * RuntimeException for onTopicError.
     */
    private fun handleMp3PathResult(audioTag: String, url: String?) {
        if (!url.isNullOrEmpty()) {
            mvpView.onTextReceived(audioTag, url)
        } else {
            mvpView.onTopicError(RuntimeException("convert" + " mp3 failed"))
        }
    }

    private fun handleMp3PathError(throwable: Throwable) {
        mvpView.onTopicError(throwable)
    }

    /**
     * Success requires non-null data as well as a successful status; otherwise simpleHqException
     * is reported.
     */
    private fun handleProbeResult(title: String?, res: ProbeQuestionRes) {
        if (res.isSuccessful && res.data != null) {
            mvpView.onProbeQuestionsLoaded(res.data!!, title)
        } else {
            mvpView.onProbeQuestionsError(res.simpleHqException)
        }
    }

    private fun handleProbeError(throwable: Throwable) {
        mvpView.onProbeQuestionsError(throwable)
    }

    /**
     * The paged variant sends 0 for goodsId and productId. As with conversations, a supplied
     * callback takes precedence over the view for both outcomes.
     */
    override fun loadInspirations(passport: String?, goodsId: Long, productId: Long, sceneName: String?, learningId: String?, callback: InspirationContract.Callback2?) {
        val observable = if (hasMessageCountProvider) {
            api.getPagedInspirations(passport, 0L, 0L, pageSize, pageIndex, sceneName, learningId)
        } else {
            api.getInspirations(passport, goodsId, productId, sceneName, learningId)
        }

        subscribeNextOnly(
            observable,
            compositeSubscription,
            mvpView, { res: InspirationRes -> handleInspirationResult(callback, res) }
        ) { throwable: Throwable ->
            handleInspirationError(callback, throwable)
        }
    }

    private fun handleInspirationResult(callback: InspirationContract.Callback2?, res: InspirationRes) {
        if (res.isSuccessful) {
            if (callback != null) {
                callback.onInspirationsLoaded(res.data)
            } else {
                mvpView.onInspirationsLoaded(res.data)
            }
        } else {
            if (callback != null) {
                callback.onInspirationError(res.hqException)
            } else {
                mvpView.onInspirationError(res.hqException)
            }
        }
    }

    private fun handleInspirationError(callback: InspirationContract.Callback2?, throwable: Throwable) {
        if (callback != null) {
            callback.onInspirationError(throwable)
        } else {
            mvpView.onInspirationError(throwable)
        }
    }

    override fun getFrequencyQuestion(passport: String?, goodsId: Long, productId: Long, scene: String?, learningId: String?, questionId: Int, pathId: Int, isOnlyAi: Boolean) {
        // The provider check comes first, so isOnlyAi has no effect when paging is active. The
        // plain variant sends neither questionId nor pathId.
        val observable = if (hasMessageCountProvider) {
            api.getPagedFrequencyQuestion(passport, goodsId, productId, scene, learningId, questionId, pathId)
        } else if (isOnlyAi) {
            this.api.getAiFrequencyQuestion(passport, goodsId, productId, scene, learningId, true, questionId, pathId)
        } else {
            this.api.getFrequencyQuestion(
                passport, goodsId, productId, scene, learningId
            )
        }

        subscribeNextOnly(
            observable,
            compositeSubscription,
            mvpView, { res: MessageContentRes -> handleFrequencyQuestionResult(res) }
        ) { throwable: Throwable ->
            handleFrequencyQuestionError(throwable)
        }
    }

    private fun handleFrequencyQuestionResult(res: MessageContentRes) {
        if (res.isSuccessful) {
            mvpView.onFrequencyQuestionLoaded(res.data)
        } else {
            mvpView.onFrequencyError(res.simpleHqException)
        }
    }

    private fun handleFrequencyQuestionError(throwable: Throwable) {
        mvpView.onFrequencyError(throwable)
    }

    companion object {
        // Splits after sentence-ending punctuation
        val sentenceEndRegex = "(?<=[。!?！？])\\s*".toRegex()
        // Same as sentenceEndRegex, but also splits after colons
        val sentenceEndColonRegex = "(?<=[。!?！？：:])\\s*".toRegex()
    }

    /**
     * Uses the locale's BreakIterator sentence rules instead of the fixed punctuation regexes.
     * Each sentence is trimmed, and blank ones are dropped.
     */
    private fun splitIntoSentences(text: String, locale: Locale = Locale.getDefault()): List<String> {
        val sentences = mutableListOf<String>()
        val bi = BreakIterator.getSentenceInstance(locale)
        bi.setText(text)

        var start = bi.first()
        var end = bi.next()
        while (end != BreakIterator.DONE) {
            val sentence = text.substring(start, end)
            if (!sentence.isBlank()) {
                sentences.add(sentence.trim())
            }
            start = end
            end = bi.next()
        }
        return sentences
    }

    override fun submitQuestionAnswer(passport: String?, goodsId: Int, productId: Long, audioType: Int, imagePath: String?, msgId: String, audioTag: String?) {
        // The recording is converted first, and the resulting MP3 path drives the upload. A
        // successful upload goes to onSessionUpdated; a server or transport failure goes to
        // onRequestError with the same msgId.
        val convertMp3Observable = createMp3ConvertObservable(audioType, imagePath)
        val standardUrlObservable = convertMp3Observable
            .flatMap { url ->
                buildAudioUploadObservable(
                    msgId,
                    passport,
                    goodsId,
                    productId,
                    audioType,
                    audioTag,
                    imagePath,
                    url
                )
            }

        subscribeNextOnly(
            standardUrlObservable,
            compositeSubscription,
            mvpView, { res: UploadFileRes -> handleUploadResult(msgId, res) }
        ) { throwable: Throwable ->
            handleUploadError(msgId, throwable)
        }
    }

    private fun handleUploadResult(msgId: String, res: UploadFileRes) {
        if (res.isSuccessful) {
            mvpView.onSessionUpdated(msgId, res.data)
        } else {
            mvpView.onRequestError(msgId, res.hqException)
        }
    }

    private fun handleUploadError(msgId: String, throwable: Throwable) {
        mvpView.onRequestError(msgId, throwable)
    }

    /**
     * Both values are read through getters on each call, so paging changes made between calls take
     * effect on the next request.
     */
    interface MessageCountProvider {
        val pageSize: Int
        val pageIndex: Int
    }
}
