/*
 * Hosts the assistant chat in a dialog: onCreateView inflates the layout, reads the params from
 * the arguments and calls initView, which builds an AssistantUiHandler and hands the params to it
 * and to the text layout. After that, the fragment passes actions both ways. The speech and text
 * layouts' listeners forward the user's actions to the handler, and viewHandler turns the
 * handler's events back into changes of those layouts and the header. The speech and text inputs
 * replace each other on screen, and onDestroyView releases the handler first.
 */
package com.lorlanex.android.studycenter.assistant.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import chat.ChatHost
import com.lorlanex.android.ai.adapter.pagemodel.BaseMessagePageModel
import com.lorlanex.android.ai.data.response.AccessTokenLocal
import com.lorlanex.android.ai.data.response.AssistUserRightRes
import com.lorlanex.android.ai.data.response.message.item.MyMessageContent
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout
import com.lorlanex.android.service.assistant.AssistantParams
import com.lorlanex.android.studycenter.assistant.data.response.InspirationRes
import com.lorlanex.android.studycenter.assistant.data.response.message.config.AssistantConfigRes
import com.lorlanex.android.studycenter.assistant.speech.widgets.CustomTextNormalLayout
import com.lorlanex.android.studycenter.assistant.ui.adapter.inspiration.InspirationListener
import com.lorlanex.android.studycenter.assistant.ui.presenter.BelongPageCallback
import com.lorlanex.android.studycenter.assistant.ui.widget.inspiration.BaseInspirationDialog
import com.lorlanex.android.studycenter.assistant.ui.widget.role.RoleHelper
import app.message.DestroyListener
import databinding.DialogAssistantBinding
import group.GroupDetailPresenterImpl
import keyboard.KeyboardObserver
import listener.BottomLayoutListener
import listener.SpeechLayoutListener

/**
 * The assistant's chat as a dialog over a page (the providers hand it out; the study-center home
 * opens AssistantHomeDialogFragment): the same chat as AssistantActivity, on the params in its
 * arguments ("extra_assistant_params").
 */
open class AssistantDialogFragment : BaseDialogFragment(), BaseMessagePageModel.Listener, ChatHost,
    AssistantUiHandler.ViewGetter, KeyboardObserver, GroupDetailPresenterImpl {

    /**
     * Set in onCreateView; reading it before then throws.
     */
    lateinit var binding: DialogAssistantBinding
    /**
     * Set in initView, so handleDestroy in onDestroyView relies on initView having run.
     */
    lateinit var assistantUiHandler: AssistantUiHandler
    /**
     * Null when the arguments carry no params under that key; getAssistantParams then builds a
     * default object on each call.
     */
    private var assistantParams: AssistantParams? = null
    /**
     * Updated last in onKeyboardChange and read by the text layout's listener.
     */
    private var keyboardShown = false

    /**
     * Recomputed on each read; requireContext throws when the fragment is not attached.
     */
    val screenHeight: Int
        get() = getScreenHeight(requireContext())

    fun getDisplayHeight(context: Context): Int = getScreenHeight(context)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogAssistantBinding.inflate(inflater, container, false)
        assistantParams = arguments?.getParcelable("extra_assistant_params")
        initView()
        return binding.root
    }

    /** Builds the chat on the params, then tells the subclass about them. */
    open fun initView() {
        // viewHandler is already set here, since property initializers run when the fragment is
        // constructed, and the fragment itself fills the other four places.
        assistantUiHandler = AssistantUiHandler(requireContext(), this, viewHandler, this, this, this)
        setListeners()
        binding.layoutText.bindAssistantParams(getAssistantParams())
        // The handler gets the params before onParamsChanged below, which sends their content
        // through it.
        assistantUiHandler.loadParams(getAssistantParams())
        RoleHelper.bindAvatar(binding.collapsedHeader.headerIvRoleAvatar)
        RoleHelper.bindRoleName(binding.collapsedHeader.headerTvRoleName)
        binding.collapsedHeader.headerIvClose.setOnClickListener { dismissAllowingStateLoss() }
        binding.expandedHeader.ivHeaderClose.setOnClickListener { dismissAllowingStateLoss() }
        onParamsChanged(getAssistantParams())
    }

    /** A dialog opened with a question (content) asks it at once. */
    open fun onParamsChanged(assistantParams: AssistantParams) {
        assistantUiHandler.send(assistantParams.getContent())
    }

    /** The header shows the assistant's role. */
    open fun setupHeaderConfig(headerText: TextView, headerArrow: ImageView, headerClickView: View) {
        RoleHelper.bindRoleName(headerText)
    }

    /** A touch outside the dialog puts the keyboard away. */
    open fun onTouchOutside() {
        binding.layoutText.hideInputMethod()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun configureWindow(window: Window) {
        super.configureWindow(window)
        // With this flag the window receives ACTION_OUTSIDE for touches outside it.
        window.addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH)
        window.decorView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_OUTSIDE) {
                onTouchOutside()
            }
            // Returning false leaves every touch, outside ones too, to normal handling.
            false
        }
    }

    fun hideSpeechPanel() {
        hideSpeechLayout()
    }

    fun showInspirationDialog() {
        val params = getAssistantParams()
        // The category id is widened to Long for the dialog, and the chosen inspiration is sent
        // the same way as the layouts' inspiration clicks.
        BaseInspirationDialog(params.getCategoryId().toLong(), params.getGoodsId(), params.getObjectId(), params.getSourceType(),
            object : InspirationListener {
                override fun onInspirationSelected(inspiration: InspirationRes.Inspiration) {
                    assistantUiHandler.sendInspiration(inspiration)
                }
            }).show(childFragmentManager, "inspirationDialog")
    }

    override fun onKeyboardChange(isShow: Boolean, keyboardHeight: Int) {
        binding.layoutText.onKeyboardChange(isShow, keyboardHeight)
        // The handler hears only of the keyboard opening; closing only updates the layout and the
        // flag.
        if (isShow) {
            assistantUiHandler.onKeyboardShown()
        }
        keyboardShown = isShow
    }

    override fun onDestroyView() {
        // The handler is released before the base class's own teardown.
        assistantUiHandler.handleDestroy()
        super.onDestroyView()
    }

    override fun getAssistantParams(): AssistantParams = assistantParams ?: AssistantParams(0, 0L, "")

    override fun showSpeechLayout() {
        // Showing the speech panel hides the text input, and hideSpeechLayout restores it, so
        // these two methods never show both together.
        binding.layoutSpeechRecording.visibility = View.VISIBLE
        binding.layoutText.hideInputLayout()
    }

    override fun hideSpeechLayout() {
        binding.layoutSpeechRecording.visibility = View.GONE
        binding.layoutText.showInputLayout()
    }

    override fun getRefreshLayout(): HqwxRefreshLayout = binding.smartRefreshLayout

    override fun getRootView(): View = binding.root

    override fun getTextContainer(): ViewGroup = binding.layoutText

    override fun getClearRecordView(): View = binding.collapsedHeader.headerIvClearRecord

    override fun getSpeechLayout(): DestroyListener = binding.layoutSpeechRecording

    override fun getRecyclerView3(): RecyclerView = binding.smartRefreshLayout.getRecyclerView()

    override fun getInputEditText(): TextView = binding.layoutText.getInputEditText()

    override fun getScrollToBottomButton(): ImageView = binding.ivScrollToBottom

    override fun setSpeechCallback(belongPageCallback: BelongPageCallback.Callback2) {
    }

    override fun getTextLayout(): CustomTextNormalLayout = binding.layoutText

    override fun getOverlayView(): View? = null

    override fun isUIFullScreen(): Boolean = false

    private fun setListeners() {
        // In the speech listener, busy means a recording is running, and recording start, cancel
        // and result all go to the handler.
        binding.layoutSpeechRecording.speechLayoutListener = object : SpeechLayoutListener {
            override fun onSwitchToText() = hideSpeechLayout()
            override fun isBusy(): Boolean = assistantUiHandler.isRecording()
            override fun onRecordCancel() = assistantUiHandler.cancelRecord()
            override fun onRecordStart() = assistantUiHandler.startRecord()
            override fun onRecordResult(msgContent: MyMessageContent) = assistantUiHandler.handleRecordResult(msgContent)
            override fun getRecordMessage(): MyMessageContent? = assistantUiHandler.getRecordMessage()
            override fun onStopAnswer() = assistantUiHandler.stopAnswer()
            override fun getChatPresenter(): GroupDetailPresenterImpl = this@AssistantDialogFragment
            override fun onShowInspiration() = showInspirationDialog()
            override fun onInspirationClick(inspiration: InspirationRes.Inspiration) = assistantUiHandler.sendInspiration(inspiration)
        }
        // In the text listener, busy means an answer is streaming; text is sent through the
        // handler, and the session, history and inspiration actions go to it as well.
        binding.layoutText.bottomLayoutListener = object : BottomLayoutListener {
            override fun onShowInspiration() = showInspirationDialog()
            // The dialog never opens its input read-only.
            override fun isReadOnly(): Boolean = false
            override fun isBusy(): Boolean = assistantUiHandler.isAnswering()
            override fun onStopAnswer() = assistantUiHandler.stopAnswer()
            override fun onSendText(speakText: String) = assistantUiHandler.send(speakText)
            override fun onSwitchToSpeech() = showSpeechLayout()
            override fun isKeyboardShown(): Boolean = keyboardShown
            override fun getChatPresenter(): GroupDetailPresenterImpl = this@AssistantDialogFragment
            override fun onInspirationClick(inspiration: InspirationRes.Inspiration) = assistantUiHandler.sendInspiration(inspiration)
            override fun getSessionTitle(): String = assistantUiHandler.getSessionTitle()
            override fun onNewSessionClick() = assistantUiHandler.startNewSession()
            override fun onHistoryClick() = assistantUiHandler.showHistory()
            // Removing an attachment or a quote clears it only on the params object, and the
            // layout is not rebound here.
            override fun onAttachRemoved() = getAssistantParams().setAttachContent(null)
            override fun onQuoteRemoved() = getAssistantParams().setQuoteContent(null)
        }
    }

    /**
     * Initialized at construction, before initView uses it; its methods read binding only when
     * they are called, after binding is set.
     */
    private val viewHandler = object : AssistantUiHandler.ViewHandler {
        override fun onUserRightChanged(right: AssistUserRightRes.AssistUserRight?) {
            val tv = binding.collapsedHeader.headerTvUserRightCount
            // The count shows only when rights exist and should be shown, in the form 剩N次, so 3
            // gives 剩3次; otherwise the text is emptied and the view hidden.
            if (right != null && right.isShowRight()) {
                tv.visibility = View.VISIBLE
                tv.text = "剩" + right.getRestRequestCount() + "次"
            } else {
                tv.text = ""
                tv.visibility = View.GONE
            }
        }

        override fun onTokenReceived(token: AccessTokenLocal) = binding.layoutSpeechRecording.updateAccessToken(token)

        override fun onEnterVoiceMode() {
            binding.layoutText.enterVoiceMode()
            // Voice mode switches both layouts: the text layout's mode and the speech panel's
            // listening state.
            binding.layoutSpeechRecording.setListening()
        }

        override fun isSpeechVisible(): Boolean = binding.layoutSpeechRecording.visibility == View.VISIBLE

        override fun onHintAndVoiceStart(text: String): Boolean {
            binding.layoutText.showHint(text)
            binding.layoutSpeechRecording.showWaitingHint(text)
            // Always reports the hint as shown, after putting it in both layouts.
            return true
        }

        override fun onAppendText(text: String?) = binding.layoutText.appendText(text)

        override fun onRefreshParams() = binding.layoutText.bindAssistantParams(getAssistantParams())

        override fun onInputReset() {
            binding.layoutText.resetState()
            // Resets both inputs together, setting the speech panel to idle.
            binding.layoutSpeechRecording.setIdle()
        }

        override fun onSessionEmpty() {
        }

        override fun onResetAll() {
            // Clears the input and hides the assistant's hint, whereas onClearText only clears.
            binding.layoutText.clearAll()
            binding.layoutText.hideAssistantHint()
        }

        override fun onSessionChanged(msgId: String, sessionId: String) {
        }

        override fun onConfigLoaded(config: AssistantConfigRes.AssistantConfig) {
        }

        override fun onConfigUpdated(config: AssistantConfigRes.AssistantConfig) {
        }

        override fun onClearText() = binding.layoutText.clearAll()
    }
}
