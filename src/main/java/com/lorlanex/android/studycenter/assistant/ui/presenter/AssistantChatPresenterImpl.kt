/*
 * Runs one chat page's conversation: loadInitialData fills the list from messages handed in, makes
 * sure a conversation exists, sends the pending question, and loads settings and rights. Each
 * question adds an empty answer row, then streams server events into it until onEnd. onEnd is the
 * single place that clears the stream state, adds a fallback text on failure, completes the row
 * and reloads rights. One-shot requests share request(), and handleDestroy drops them all.
 */
package com.lorlanex.android.studycenter.assistant.ui.presenter

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.lorlanex.android.ai.data.response.message.item.ChatMessageResponseBean
import com.lorlanex.android.ai.data.response.message.item.MessageContentBean
import com.lorlanex.android.repository.sse.EventSourceClient
import com.lorlanex.android.repository.sse.EventStringBean
import com.lorlanex.android.studycenter.assistant.data.response.message.config.AssistantConfigRes
import com.lorlanex.android.studycenter.assistant.repo.RepositoryHolder
import com.lorlanex.android.studycenter.assistant.ui.adapter.ChatListHelper
import com.lorlanex.android.tiku.utils.UserHelper
import errors.ServerException
import group.GroupDetailPresenterImpl
import io.noties.markwon.Markwon
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The chat behind a chat page: opens its conversation, streams each question's answer
 * (/al/assistant/chatByStream) into the list, and keeps the user's rights, settings, likes and
 * collections on the server. isFree asks the rights of the free trial.
 */
class AssistantChatPresenterImpl(
    private val context: Context,
    private val view: AssistantChatView,
    private val paramsGetter: GroupDetailPresenterImpl,
    private val chatList: ChatListHelper,
    private val markwon: Markwon,
    private val isFree: Boolean
) {
    private val api = RepositoryHolder.getInstance().getAssistantRepo()
    private val disposables = CompositeDisposable()
    /**
     * Non-null from the moment a stream is subscribed until onEnd, and isAnswering reads it; while
     * it is null, isAnswering gives false.
     */
    private var stream: Disposable? = null
    /**
     * The row the running stream writes into, kept so that stopChat can end it.
     */
    private var answer: ChatMessageResponseBean? = null

    private fun passport(): String? = UserHelper.getUserPassport(context)

    private fun params() = paramsGetter.getAssistantParams()

    /**
     * Runs on the io scheduler and delivers on the main thread. Results and errors that arrive
     * after the view became inactive are dropped, and errors are ignored unless onError is given.
     */
    private fun <T> request(observable: Observable<T>, onNext: (T) -> Unit, onError: (Throwable) -> Unit = {}) {
        disposables.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (view.isActive()) onNext(it) }, { if (view.isActive()) onError(it) }))
    }

    /** The messages handed in, the conversation (a new one without a session), the question handed in, the settings and the rights. */
    fun loadInitialData() {
        // Each message handed in becomes a finished answer row, and a null text becomes an empty
        // one.
        view.getPendingMessageList()?.forEach { chatList.addAnswer(it.data ?: "", it.msgId) }
        view.clearPassMessageList()
        // Both branches send the pending question: here at once, or after the new conversation's
        // request returns.
        if (TextUtils.isEmpty(params().getSessionId())) {
            createNewSession(false, null)
        } else {
            view.sendPendingQuestion()
        }
        requestConfig()
        loadUserRight()
    }

    fun refreshData() {
        // The running answer is ended before the list is cleared, so that onEnd still finds its
        // row.
        stopChat()
        chatList.clear()
        loadInitialData()
    }

    fun createNewSession(needClear: Boolean, sessionId: String?) {
        stopChat()
        if (needClear) {
            chatList.clear()
        }
        val params = params()
        request(api.generateConversation(passport(), params.getGoodsId(), params.getProductId(), params.getSource()), {
            val id = it.data?.id
            // The pending question is sent after any reply, even an unsuccessful one or one
            // without an id; only a failed request skips it, and that case reports the sessionId
            // that was passed in.
            view.onGenerationConversationSuccess(it.isSuccessful && id != null, id)
            view.sendPendingQuestion()
        }, { view.onGenerationConversationSuccess(false, sessionId) })
    }

    /** Older messages are not kept apart from the collected ones, so the pull only ends. */
    fun loadHistoryMessages(firstMsgId: String?) {
        view.onHandleHistoryMessageList(true)
    }

    fun isAnswering(): Boolean = stream?.isDisposed == false

    fun sendQuestion(params: ChatByStreamParams, entryName: String?) {
        sendChatByStream(params)
    }

    fun sendChatByStream(chatParams: ChatByStreamParams) {
        val params = params()
        // The empty row exists before the request starts, so the first event already has a row to
        // fill.
        val current = chatList.startAnswer()
        answer = current
        view.onStartChatResponse(current)
        val call = api.chatByStream(
            passport(), params.getGoodsId(), params.getProductId(), params.getSessionId(), params.getEntryName(),
            chatParams.content, params.getSceneName(), idOrNull(chatParams.pathId), idOrNull(chatParams.resourceId),
            idOrNull(chatParams.questionId), idOrNull(params.getTopicId()), null, chatParams.audioTag,
            chatParams.quoteContent ?: chatParams.selectText, null
        )
        // Each event goes to onEvent; an error and a normal completion both end in onEnd, the
        // first with its error.
        stream = EventSourceClient.getInstance().events(call.request())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onEvent(current, it) }, { onEnd(current, it) }, { onEnd(current, null) })
    }

    /** An id the params do not hold (0) is left out of the request. */
    private fun idOrNull(id: Long): Long? = if (id > 0L) id else null

    private fun onEvent(current: ChatMessageResponseBean, event: EventStringBean) {
        val data = event.response
        // Only content events count; the literal [DONE] marker and events without data are
        // skipped.
        if (event.type != "content" || data == null || data == "[DONE]") {
            return
        }
        chatList.appendContent(current, Gson().fromJson(data, MessageContentBean::class.java))
    }

    private fun onEnd(current: ChatMessageResponseBean, error: Throwable?) {
        // State is cleared before the activity check, so isAnswering turns false even for a closed
        // page.
        stream = null
        answer = null
        if (!view.isActive()) {
            return
        }
        // The fallback text is added only when the answer failed with nothing received, so a
        // partly streamed answer keeps its text. A ServerException's detail is used before the
        // default message.
        if (error != null && current.isContentMessageEmpty()) {
            chatList.appendContent(current, MessageContentBean("text", null, (error as? ServerException)?.detail ?: "回答失败，请稍后重试"))
        }
        chatList.completeAnswer(current)
        if (error != null) {
            view.onGetChatByStreamFailure(error)
        } else {
            view.onChatByStreamEnd(current)
        }
        // Rights are reloaded after each answer, whether it ended, failed or was stopped.
        loadUserRight()
    }

    /** Stops the answer that is coming; what came of it stays. */
    fun stopChat() {
        val current = answer ?: return
        // Disposing stops the stream's own callbacks, so onEnd runs only once, here, with no
        // error; a stopped answer therefore ends like a finished one.
        stream?.dispose()
        onEnd(current, null)
    }

    fun loadUserRight() {
        val params = params()
        // The last argument is 1 for the free trial and null otherwise.
        request(api.getUserRight(passport(), params.getGoodsId(), params.getProductId(), if (isFree) 1 else null), {
            view.onGetUserRightSuccess(it.data)
        })
    }

    fun requestConfig() {
        request(api.getUserAssistantConfig(passport()), { res -> res.data?.let { view.onGetAssistantConfigSuccess(it) } })
    }

    fun updateAssistantConfig(token: String?, config: AssistantConfigRes.AssistantConfig) {
        request(api.setUserAssistantConfig(passport(), config.uid.toString(), config.assistantFigureId, 1), {
            if (it.isSuccessful) {
                view.onAssistantConfigChanged(config)
            }
        })
    }

    fun praiseUp(isToPraise: Boolean, msgId: String?) {
        // The third argument is 1 here and 0 in praiseDown, and the fourth is 1 to set and 0 to
        // unset. The reply is not read.
        request(api.handleLikeMsg(passport(), params().getSessionId(), 1, if (isToPraise) 1L else 0L, msgId), {})
    }

    fun praiseDown(isToTread: Boolean, msgId: String?) {
        request(api.handleLikeMsg(passport(), params().getSessionId(), 0, if (isToTread) 1L else 0L, msgId), {})
    }

    fun collectMessage(isCollect: Boolean, msgId: String?) {
        val params = params()
        request(api.handleCollectMsg(passport(), params.getSessionId(), if (isCollect) 1L else 0L, msgId,
            params.getGoodsId(), params.getProductId(), params.getEntryName()), {
            // An unsuccessful reply and a failed request both report false for this msgId.
            view.onCollectResult(msgId, it.isSuccessful)
        }, { view.onCollectResult(msgId, false) })
    }

    fun requestInspiration(callback: InspirationContract.Callback2) {
        val params = params()
        request(api.getInspirationList(passport(), params.getGoodsId(), params.getProductId(), params.getSessionId(), params.getEntryName()),
            { callback.onInspirationsLoaded(it.data) }, { callback.onInspirationError(it) })
    }

    /** Recordings come only from the speech service, a stand-in here that records none; nothing is uploaded. */
    fun uploadVoice(type: Int, localAudioPath: String?, msgId: String, audioTag: String?) {}

    fun handleDestroy() {
        // The stream is not in disposables, so it is disposed on its own; clear() disposes the
        // rest but leaves the container usable.
        stream?.dispose()
        disposables.clear()
    }
}
