/*
 * Drives the assistant chat screen without owning its views: the host hands views in through
 * ViewGetter and takes state changes through ViewHandler, while this class keeps the chat rows and
 * feeds a RecyclerView through its inner adapter. A question goes through send, which appends a
 * question row and an empty answer row. It then subscribes to a server-sent event stream whose
 * content pieces are appended to that answer row on the main thread. The stream's Disposable
 * doubles as the answering flag. Three presenters, attached in init, load rights and role config,
 * create conversations and page history, calling back into the View2 overrides here. handleDestroy
 * detaches them and sets destroyed, which several late callbacks check before touching the screen.
 */
package com.lorlanex.android.studycenter.assistant.ui.widget

import android.app.AlertDialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chat.ChatHost
import com.google.gson.Gson
import com.lorlanex.android.ai.adapter.pagemodel.BaseMessagePageModel
import com.lorlanex.android.ai.data.response.AccessTokenLocal
import com.lorlanex.android.ai.data.response.AssistUserRightRes
import com.lorlanex.android.ai.data.response.message.item.MessageContentBean
import com.lorlanex.android.ai.data.response.message.item.MyMessageContent
import com.lorlanex.android.platform.mvp.MvpView
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout
import com.lorlanex.android.repository.sse.EventSourceClient
import com.lorlanex.android.repository.sse.EventStringBean
import com.lorlanex.android.service.assistant.AssistantParams
import com.lorlanex.android.studycenter.assistant.data.response.HistoryMessageListRes
import com.lorlanex.android.studycenter.assistant.data.response.InspirationRes
import com.lorlanex.android.studycenter.assistant.data.response.message.config.AssistantConfigRes
import com.lorlanex.android.studycenter.assistant.repo.RepositoryHolder
import com.lorlanex.android.studycenter.assistant.speech.widgets.CustomTextNormalLayout
import com.lorlanex.android.studycenter.assistant.ui.presenter.AssistantConfigContract
import com.lorlanex.android.studycenter.assistant.ui.presenter.AssistantConfigPresenter
import com.lorlanex.android.studycenter.assistant.ui.presenter.AssistantHistoryContract
import com.lorlanex.android.studycenter.assistant.ui.presenter.AssistantHistoryPresenter
import com.lorlanex.android.studycenter.assistant.ui.presenter.BelongPageCallback
import com.lorlanex.android.studycenter.assistant.ui.presenter.AssistantRecordContract
import com.lorlanex.android.studycenter.assistant.ui.presenter.ConversationPresenter
import com.lorlanex.android.tiku.utils.UserHelper
import app.message.DestroyListener
import errors.ServerException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import group.GroupDetailPresenterImpl
import keyboard.KeyboardListener
import res.R

/**
 * The assistant chat's logic behind its screen: sends what the user types or says, streams the
 * answer (/al/assistant/chatByStream) into the message list, and keeps the user's rights and the
 * assistant's role shown.
 */
class AssistantUiHandler(
    private val context: Context,
    private val viewGetter: ViewGetter,
    private val viewHandler: ViewHandler,
    private val chatHost: ChatHost,
    private val keyboardHost: KeyboardListener,
    private val pageListener: BaseMessagePageModel.Listener
) : MvpView, AssistantConfigContract.View2, AssistantRecordContract.View2, AssistantHistoryContract.View2, GroupDetailPresenterImpl {

    /** One row of the chat: a question of the user or an answer of the assistant, of the message msgId once known. */
    class ChatRow(val question: Boolean, val text: StringBuilder, var msgId: String? = null)

    /**
     * Backing list of the adapter. Every change to it is followed by the matching notify call, so
     * RecyclerView positions stay in step. Rows sent here come in question-answer pairs, but rows
     * built from history can start with an answer.
     */
    private val rows = mutableListOf<ChatRow>()
    private val adapter = ChatAdapter()
    private val configPresenter = AssistantConfigPresenter<AssistantConfigContract.View2>(RepositoryHolder.getInstance().getAssistantRepo())
    private val conversationPresenter = ConversationPresenter<AssistantRecordContract.View2>(RepositoryHolder.getInstance().getAssistantRepo())
    private val historyPresenter = AssistantHistoryPresenter<AssistantHistoryContract.View2>(context, RepositoryHolder.getInstance().historyApi)
    /**
     * Subscription of the answer being streamed. isAnswering reads it, so it is set to null when
     * an answer ends or is stopped.
     */
    private var stream: Disposable? = null
    /**
     * Subscription of the conversation list request. showHistory disposes the previous one so only
     * the latest list opens.
     */
    private var history: Disposable? = null
    /** Whether the history being loaded is the page before the chat's first message. */
    private var loadingEarlier = false
    /**
     * Set by startRecord and cleared by finishSpeech, cancelRecord and handleRecordResult. isReady
     * is false while it is set.
     */
    private var recording = false
    /**
     * Empty message created when recording starts and handed out by getRecordMessage. It is
     * dropped when recording is cancelled or its result is handled.
     */
    private var recordMessage: MyMessageContent? = null
    /**
     * Set once in handleDestroy. Callbacks that may arrive later check it so they do not touch a
     * screen that is gone.
     */
    private var destroyed = false
    /**
     * Updated both when a config is loaded and when one is saved.
     */
    private var config: AssistantConfigRes.AssistantConfig? = null

    /**
     * Attaches the three presenters before any load can call back, then wires the clear,
     * scroll-to-bottom and pull-to-refresh controls. The history button is wired only when the
     * root view holds a view with that id.
     */
    init {
        val recyclerView = viewGetter.getRecyclerView3()
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        configPresenter.onAttach(this)
        conversationPresenter.onAttach(this)
        historyPresenter.onAttach(this)
        viewGetter.getClearRecordView().setOnClickListener { startNewSession() }
        viewGetter.getRootView().findViewById<View>(R.id.headerIvHistory)?.setOnClickListener { showHistory() }
        viewGetter.getScrollToBottomButton().setOnClickListener { scrollToBottom() }
        viewGetter.getRefreshLayout().setOnRefreshListener { loadEarlier() }
    }

    /**
     * May be null; it is passed on to every request as it is.
     */
    private fun passport(): String? = UserHelper.getUserPassport(context)

    /**
     * Read from the host on every call rather than cached, so each request uses the host's current
     * goods, product and session.
     */
    private fun params(): AssistantParams = chatHost.getAssistantParams()

    override fun getAssistantParams(): AssistantParams = params()

    fun refreshParams(assistantParams: AssistantParams) = loadParams(assistantParams)

    fun loadData() = loadParams(params())

    /** The role and settings last loaded for the user, null until they come. */
    fun getAssistantConfig(): AssistantConfigRes.AssistantConfig? = config

    /** Saves the role the user picked; the header shows it once saved. */
    fun updateConfig(config: AssistantConfigRes.AssistantConfig) {
        configPresenter.saveConfig(passport(), config)
    }

    /**
     * False while an answer streams or a recording is open.
     */
    fun isReady(): Boolean = !isAnswering() && !recording

    /**
     * Voice may start during a recording but not while an answer streams.
     */
    fun canStartVoice(): Boolean = !isAnswering()

    fun getInputText(): String? = viewGetter.getInputEditText().text?.toString()

    /** Shows the role and the questions left for the goods the assistant was opened with. */
    fun loadParams(assistantParams: AssistantParams) {
        viewHandler.onRefreshParams()
        // Rights and config are two independent requests. Their results come back through the
        // View2 callbacks further down.
        configPresenter.checkRight(passport())
        configPresenter.loadConfig(passport(), assistantParams.getGoodsId(), assistantParams.getProductId(), false)
    }

    /**
     * A null stream gives false, because null == false is false. A disposed one also gives false.
     */
    fun isAnswering(): Boolean = stream?.isDisposed == false

    /** Asks the question; while an answer is still coming, only says to wait. */
    fun send(text: String?) {
        // Null, empty and whitespace-only text are ignored before any state changes.
        if (TextUtils.isEmpty(text?.trim())) {
            return
        }
        // A second question while one streams is not queued. The host is sent an empty hint
        // instead.
        if (isAnswering()) {
            viewHandler.onHintAndVoiceStart("")
            return
        }
        val params = params()
        // The answer row exists before the request, so every streamed piece has a row to append
        // to. The callbacks capture the row itself and find its position with indexOf, so rows
        // prepended meanwhile by loadEarlier do not misplace the text.
        val answer = ChatRow(false, StringBuilder())
        rows.add(ChatRow(true, StringBuilder(text!!)))
        rows.add(answer)
        // Two rows were just added, so with six rows the insert starts at position 4 and covers 4
        // and 5.
        adapter.notifyItemRangeInserted(rows.size - 2, 2)
        scrollToBottom()
        viewHandler.onInputReset()
        // The field is cleared before the request is built. The request still uses the local text.
        viewGetter.getInputEditText().text = ""
        // The repository call is used only for the request it builds. The event-source client
        // below is what executes it.
        val request = RepositoryHolder.getInstance().getAssistantRepo().chatByStream(
            passport(), params.getGoodsId(), params.getProductId(), params.getSessionId(), params.getEntryName(), text,
            params.getSceneCode(), idOrNull(params.getPathId()), idOrNull(params.getResourceId()), idOrNull(params.getQuestionId()),
            idOrNull(params.getTopicId()), null, null, params.getQuoteContent(), null
        ).request()
        // Events are read on an io thread and delivered on the main thread, where rows and the
        // adapter are touched. An error and normal completion both end in onAnswerEnd, with a null
        // error on completion.
        stream = EventSourceClient.getInstance().events(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onAnswerEvent(answer, it) }, { onAnswerEnd(answer, it) }, { onAnswerEnd(answer, null) })
    }

    /** An id the params do not hold (0) is left out of the request. */
    private fun idOrNull(id: Long): Long? = if (id > 0L) id else null

    private fun onAnswerEvent(answer: ChatRow, event: EventStringBean) {
        // Only events of type content are used, and the end marker is skipped. Each remaining
        // piece is parsed and its data appended, so the row grows as pieces arrive.
        if (event.type != "content" || event.response == "[DONE]") {
            return
        }
        // each piece is a content of the answer, as the server keeps it
        val content = Gson().fromJson(event.response, MessageContentBean::class.java)
        answer.text.append(content.data ?: "")
        // Overwritten by each piece, so the row keeps the msgId of the last piece. loadEarlier
        // later pages from it.
        answer.msgId = content.msgId
        adapter.notifyItemChanged(rows.indexOf(answer))
        scrollToBottom()
    }

    private fun onAnswerEnd(answer: ChatRow, error: Throwable?) {
        // Cleared first, so isAnswering turns false even when the screen is already gone.
        stream = null
        if (destroyed) {
            return
        }
        // Error text is written only when nothing arrived. A partly streamed answer keeps its text
        // and shows no error.
        if (error != null && answer.text.isEmpty()) {
            // The server's detail is preferred. Any other failure gets the fixed message.
            answer.text.append((error as? ServerException)?.detail ?: "回答失败，请稍后重试")
            adapter.notifyItemChanged(rows.indexOf(answer))
        }
        viewHandler.onInputReset()
        // The config is reloaded after every answer ends, whether it succeeded or failed.
        configPresenter.loadConfig(passport(), params().getGoodsId(), params().getProductId(), false)
    }

    fun stopVoice() = stopAnswer()

    /**
     * Disposing an Rx subscription does not run onAnswerEnd, so the flag reset and input reset
     * happen here. The partial answer stays in its row and no config reload follows.
     */
    fun stopAnswer() {
        stream?.dispose()
        stream = null
        viewHandler.onInputReset()
    }

    /** A suggested question is asked as typed; the source names the panel it was picked in. */
    @JvmOverloads
    fun sendInspiration(inspiration: InspirationRes.Inspiration, source: String? = null) {
        send(inspiration.name)
    }

    fun isRecording(): Boolean = recording

    fun startSpeechRecording() = startRecord()

    fun beginSpeech() = startRecord()

    /** The recording ends; what was recognised comes through sendSpeechContent. */
    fun finishSpeech() {
        // Only the flag is cleared. recordMessage stays until handleRecordResult or cancelRecord.
        recording = false
    }

    fun cancelSpeech() = cancelRecord()

    fun getCurrentContent(): MyMessageContent? = getRecordMessage()

    fun sendSpeechContent(content: MyMessageContent) = handleRecordResult(content)

    /**
     * Does not check isAnswering; canStartVoice is the check callers can make first.
     */
    fun startRecord() {
        recording = true
        recordMessage = MyMessageContent("")
    }

    fun cancelRecord() {
        recording = false
        recordMessage = null
    }

    fun getRecordMessage(): MyMessageContent? = recordMessage

    /** Speech that was recognised is asked as typed text; speech that was not leaves a hint. */
    fun handleRecordResult(msgContent: MyMessageContent) {
        // Recording state is cleared before sending, so isReady already reflects the send.
        recording = false
        recordMessage = null
        // Null or empty recognised text gives the hint. Any other text goes through send, which
        // still drops whitespace-only text and refuses while an answer streams.
        if (TextUtils.isEmpty(msgContent.getData())) {
            viewHandler.onHintAndVoiceStart("没有听清，请再说一遍")
        } else {
            send(msgContent.getData())
        }
    }

    /**
     * The text of the first question row, or a fixed title when the chat holds no question yet.
     */
    fun getSessionTitle(): String = rows.firstOrNull { it.question }?.text?.toString() ?: "新对话"

    /** Clears the chat and opens a new conversation on the server, which later questions belong to. */
    fun startNewSession() {
        // The stream is stopped first so no piece is written into a row about to be removed.
        stopAnswer()
        // The size is taken before clearing, because the removal notice needs the old count.
        val count = rows.size
        rows.clear()
        adapter.notifyItemRangeRemoved(0, count)
        viewHandler.onResetAll()
        viewHandler.onSessionEmpty()
        // The new conversation's id arrives in onRecordsLoaded.
        conversationPresenter.loadRecords(passport(), params().getGoodsId(), params().getProductId(), null)
    }

    /**
     * An empty or null result leaves the previous session id in place.
     */
    override fun onRecordsLoaded(result: String?) {
        if (!TextUtils.isEmpty(result)) {
            params().setSessionId(result)
            viewHandler.onSessionChanged("", result!!)
        }
    }

    /**
     * Ignored once destroyed; otherwise the server's detail is shown when there is one.
     */
    override fun onRecordsError(error: Throwable) {
        if (destroyed) {
            return
        }
        ToastUtils2.showMessage(context, (error as? ServerException)?.detail ?: "新对话创建失败，请稍后重试")
    }

    /**
     * Lists the user's conversations of the latest hundred questions, the latest first, each by its
     * first question; the one picked opens in the chat.
     */
    fun showHistory() {
        history?.dispose()
        // A failed request reports through onHistoryError with request id 0.
        history = RepositoryHolder.getInstance().historyApi.getHistoryMessageList(
            passport(), params().getGoodsId(), params().getProductId(), null, null, null, 100, null
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showConversations(it) }, { onHistoryError(0L, it) })
    }

    private fun showConversations(res: HistoryMessageListRes) {
        if (destroyed) {
            return
        }
        // A reply that arrived but failed takes the same path as a network error.
        if (!res.isSuccessful) {
            onHistoryError(0L, res.hqException)
            return
        }
        val titles = LinkedHashMap<String, String>()
        // The records are walked in reverse and keyed by sessionId in a LinkedHashMap. A session's
        // first occurrence fixes its place in the list, and each later record of it overwrites the
        // title. For example, the reversed records A1, B1, A2 give the order A, B, with A titled
        // from A2. Records without a sessionId are skipped, and a record without question content
        // gives an empty title.
        for (record in res.data.orEmpty().asReversed()) {
            titles[record.sessionId ?: continue] = record.finalQuestionContentList?.firstOrNull()?.data ?: ""
        }
        if (titles.isEmpty()) {
            ToastUtils2.showMessage(context, "暂无历史对话")
            return
        }
        // The keys are copied to a list so the picked index maps back to its session. Keys and
        // values share the map's order.
        val sessions = titles.keys.toList()
        AlertDialog.Builder(context)
            .setTitle("历史对话")
            .setItems(titles.values.toTypedArray()) { _, which -> openConversation(sessions[which], titles[sessions[which]]) }
            .show()
    }

    /** Later questions belong to the conversation opened. */
    private fun openConversation(sessionId: String, title: String?) {
        // The stream is stopped so no piece lands in a row that the loaded history replaces.
        stopAnswer()
        // Set before loading, so later questions and onHistoryUpdated both use the opened session.
        params().setSessionId(sessionId)
        historyPresenter.loadHistory(sessionId, params().getGoodsId(), params().getProductId(), title)
    }

    /** Pulled down, the chat shows the page of the conversation before its first message. */
    private fun loadEarlier() {
        // Uses the msgId of the first row that has one. If that id is not numeric, or a stream is
        // running, the refresh indicator is closed and nothing loads.
        val first = rows.firstOrNull { it.msgId != null }?.msgId?.toLongOrNull()
        if (first == null || isAnswering()) {
            viewGetter.getRefreshLayout().finishRefresh()
            return
        }
        // Set before the request so onHistoryLoaded prepends the page instead of replacing the
        // chat.
        loadingEarlier = true
        historyPresenter.loadHistoryPage(params().getSessionId(), params().getGoodsId(), params().getProductId(), first, null, null)
    }

    /** The chat shows the conversation's questions and answers in place of what it held, or an earlier page before them. */
    override fun onHistoryLoaded(requestId: Long, messages: List<MessageContentBean>?) {
        val loaded = mutableListOf<ChatRow>()
        for (message in messages.orEmpty()) {
            val question = message.type == AssistantHistoryPresenter.TYPE_QUESTION
            // A question message always starts a row. An answer message starts a row only when
            // there is none yet or the previous row is a question, so consecutive answer messages
            // join one row. For example, Q, A, A, Q gives the rows Q, AA, Q, and each row keeps
            // the msgId of its first message.
            if (question || loaded.lastOrNull()?.question != false) {
                loaded.add(ChatRow(question, StringBuilder(), message.msgId))
            }
            loaded.last().text.append(message.data ?: "")
        }
        // On a full load the old rows are removed first. In both cases the loaded rows are
        // inserted at position 0, so an earlier page lands above the current chat.
        if (!loadingEarlier) {
            val count = rows.size
            rows.clear()
            adapter.notifyItemRangeRemoved(0, count)
        }
        rows.addAll(0, loaded)
        adapter.notifyItemRangeInserted(0, loaded.size)
        // Only a full load scrolls to the bottom. An earlier page leaves the position where the
        // user pulled.
        if (!loadingEarlier) {
            scrollToBottom()
        }
        // Reset so the next load replaces the chat unless loadEarlier sets the flag again.
        loadingEarlier = false
        viewGetter.getRefreshLayout().finishRefresh()
    }

    override fun onHistoryUpdated(requestId: Long, title: String?) {
        // The title is not passed on. A null session id is sent as an empty string.
        viewHandler.onSessionChanged("", params().getSessionId() ?: "")
    }

    override fun onHistoryError(requestId: Long, error: Throwable) {
        // Cleared here too, so a failed page does not turn the next full load into a prepend.
        loadingEarlier = false
        viewGetter.getRefreshLayout().finishRefresh()
        ToastUtils2.showMessage(context, (error as? ServerException)?.detail ?: "历史对话加载失败")
    }

    override fun onDeleteError(requestId: Long, error: Throwable) {
    }

    fun onKeyboardShown() {
        scrollToBottom()
    }

    /** The list stays where the user left it when the keyboard closes. */
    fun onKeyboardClosed() {
    }

    /**
     * Skipped on an empty list, where the last position would be -1.
     */
    private fun scrollToBottom() {
        if (rows.isNotEmpty()) {
            viewGetter.getRecyclerView3().scrollToPosition(rows.size - 1)
        }
    }

    fun handleDestroy() {
        // Set before disposing, so any callback still in flight returns early where it checks the
        // flag.
        destroyed = true
        stream?.dispose()
        history?.dispose()
        configPresenter.onDetach()
        conversationPresenter.onDetach()
        historyPresenter.onDetach()
        viewGetter.getSpeechLayout().handleDestroy()
    }

    override fun onUserRightLoaded(right: AssistUserRightRes.AssistUserRight) {
        viewHandler.onUserRightChanged(right)
    }

    /**
     * A loaded config goes to onConfigUpdated, which the host must implement. A saved one goes to
     * ViewHandler.onConfigLoaded, whose default forwards to onRoleChanged.
     */
    override fun onConfigLoaded(config: AssistantConfigRes.AssistantConfig) {
        this.config = config
        viewHandler.onConfigUpdated(config)
    }

    override fun onConfigSaved(config: AssistantConfigRes.AssistantConfig) {
        this.config = config
        viewHandler.onConfigLoaded(config)
    }

    override fun onLoadError(error: Throwable) {
        // A load error passes null to onUserRightChanged.
        viewHandler.onUserRightChanged(null)
    }

    override fun onSaveError(error: Throwable) {
    }

    override fun onRequestError(throwable: Throwable) {
    }

    /**
     * Reports false once handleDestroy has run.
     */
    override fun isActive(): Boolean = !destroyed

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun showLoadingView() {}

    override fun hideLoadingView() {}

    /**
     * Each row is a bare TextView built in code. View type 1 (a question) is aligned to the end
     * and 0 (an answer) to the start.
     */
    private inner class ChatAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemViewType(position: Int): Int = if (rows[position].question) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val textView = TextView(parent.context)
            // 12dp horizontally and half that vertically, converted by screen density. At density
            // 3 this gives 36 px and 18 px.
            val padding = (12 * parent.resources.displayMetrics.density).toInt()
            textView.setPadding(padding, padding / 2, padding, padding / 2)
            textView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            textView.gravity = if (viewType == 1) android.view.Gravity.END else android.view.Gravity.START
            return object : RecyclerView.ViewHolder(textView) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = rows[position].text
        }

        override fun getItemCount(): Int = rows.size
    }

    /** The views of the chat screen that the handler works on, in the activity's and dialog's words or the fragment's. */
    interface ViewGetter {
        fun getRefreshLayout(): HqwxRefreshLayout
        /**
         * The defaulted pairs fall back on each other: getRootView and getHeaderView,
         * getTextContainer and getTextLayout, getRecyclerView3 and getMessageList,
         * getScrollToBottomButton and getScrollToBottomView. An implementer must override at least
         * one of each recursive pair, or the call recurses without end.
         */
        fun getRootView(): View = getHeaderView()
        fun getTextContainer(): ViewGroup = getTextLayout()
        fun getClearRecordView(): View
        fun getSpeechLayout(): DestroyListener
        fun getRecyclerView3(): RecyclerView = getMessageList()
        fun getInputEditText(): TextView
        fun getScrollToBottomButton(): ImageView = getScrollToBottomView()
        fun setSpeechCallback(belongPageCallback: BelongPageCallback.Callback2) {}
        fun getTextLayout(): ViewGroup
        fun getOverlayView(): View? = null
        fun isUIFullScreen(): Boolean = false

        fun getHeaderView(): View = getRootView()
        fun getMessageList(): RecyclerView = getRecyclerView3()
        fun getScrollToBottomView(): ImageView = getScrollToBottomButton()
        /**
         * Throws ClassCastException if the text layout is not a CustomTextNormalLayout.
         */
        fun getTextNormalLayout(): CustomTextNormalLayout = getTextLayout() as CustomTextNormalLayout
    }

    /** What the chat screen changes on its views as the chat goes on, in the activity's and dialog's words or the fragment's. */
    interface ViewHandler {
        /**
         * onUserRightChanged, isSpeechVisible, onAppendText and onConfigUpdated have no default
         * and must be implemented.
         */
        fun onUserRightChanged(right: AssistUserRightRes.AssistUserRight?)
        /**
         * Each defaulted method forwards to a second name further down, whose default does nothing
         * or returns false. A host may override either name.
         */
        fun onTokenReceived(token: AccessTokenLocal) = onTokenUpdated(token)
        fun onEnterVoiceMode() = onVoiceModeEntered()
        fun isSpeechVisible(): Boolean
        fun onHintAndVoiceStart(text: String): Boolean = onHintReceived(text)
        fun onAppendText(text: String?)
        fun onRefreshParams() = onBindParams()
        fun onInputReset() = onReset()
        fun onSessionEmpty() {}
        fun onResetAll() = onClearContent()
        fun onSessionChanged(msgId: String, sessionId: String) {}
        fun onConfigLoaded(config: AssistantConfigRes.AssistantConfig) = onRoleChanged(config)
        fun onConfigUpdated(config: AssistantConfigRes.AssistantConfig)
        fun onClearText() = onClearAllText()

        fun onTokenUpdated(token: AccessTokenLocal) {}
        fun onVoiceModeEntered() {}
        fun onHintReceived(hint: String?): Boolean = false
        fun onBindParams() {}
        fun onReset() {}
        fun onClearContent() {}
        fun onRoleChanged(config: AssistantConfigRes.AssistantConfig) {}
        fun onClearAllText() {}
        fun onUnlike(msgId: String, sessionId: String) {}
        fun showFloatingLayout() {}
        fun isTikuPlus(): Boolean = false
    }
}
