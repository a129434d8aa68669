/*
 * Hosts the assistant chat screen: it reads an AssistantParams from the launch intent, inflates
 * the binding, and builds an AssistantUiHandler that drives the chat through the view getters and
 * ChatHost callbacks this activity implements. The text input layout and the speech recording
 * layout both route user actions through BottomLayoutListener and SpeechLayoutListener. Those
 * actions go to the handler, and the handler calls back through a ViewHandler to update the
 * header, input and speech views. Keyboard show and hide events from SoftKeyboardUtils restyle the
 * input area and keep a keyboardShown flag. The handler and the listeners exist only when the
 * intent carried valid params, so code outside those listeners checks isInitialized before
 * touching the handler.
 */
package com.lorlanex.android.studycenter.assistant.ui

import runtime.EntryPoint
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import chat.ChatHost
import group.GroupDetailPresenterImpl
import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.ImmersionBar
import com.lorlanex.android.ai.adapter.pagemodel.BaseMessagePageModel
import com.lorlanex.android.ai.data.response.AccessTokenLocal
import com.lorlanex.android.ai.data.response.AssistUserRightRes
import com.lorlanex.android.ai.data.response.message.item.MyMessageContent
import com.lorlanex.android.ai.utils.SoftKeyboardUtils
import com.lorlanex.android.base.module.ModuleBaseActivity
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout
import com.lorlanex.android.service.assistant.AssistantParams
import com.lorlanex.android.studycenter.assistant.data.response.InspirationRes
import com.lorlanex.android.studycenter.assistant.data.response.message.config.AssistantConfigRes
import com.lorlanex.android.studycenter.assistant.speech.widgets.CustomTextNormalLayout
import com.lorlanex.android.studycenter.assistant.ui.adapter.inspiration.InspirationListener
import com.lorlanex.android.studycenter.assistant.ui.presenter.BelongPageCallback
import com.lorlanex.android.studycenter.assistant.ui.widget.AssistantUiHandler
import com.lorlanex.android.studycenter.assistant.ui.widget.inspiration.BaseInspirationDialog
import com.lorlanex.android.studycenter.assistant.ui.widget.role.RoleHelper
import com.yy.android.educommon.log.Logger
import databinding.ActivityAssistantBinding
import keyboard.KeyboardChangeHost
import keyboard.KeyboardObserver
import kotlin.jvm.JvmStatic
import app.message.DestroyListener
import listener.BottomLayoutListener
import listener.SpeechLayoutListener
import res.R
import router.Router2

/**
 * The router path is the same string that start() passes to Router2.build, so the two must change
 * together.
 */
@Router(path = "/assistantAct", interceptor = [GetSessionInterceptor::class])
class AssistantActivity : ModuleBaseActivity(), BaseMessagePageModel.Listener, ChatHost, AssistantUiHandler.ViewGetter, KeyboardChangeHost,
    KeyboardObserver, GroupDetailPresenterImpl {

    /**
     * 展开态高度
     */
    private var expandedWindowHeight: Int = 0

    /**
     * 折叠态高度
     */
    private var collapsedWindowHeight: Int = 0

    /**
     * Last keyboard state reported by SoftKeyboardUtils; the bottom layout reads it through
     * isKeyboardShown().
     */
    private var keyboardShown: Boolean = false
    private lateinit var binding: ActivityAssistantBinding
    /**
     * Null when the intent had no extra or the extra was not an AssistantParams;
     * getAssistantParams() then supplies a fallback.
     */
    private var assistantParams: AssistantParams? = null

    /**
     * Assigned only in initView when assistantParams is non-null, so code that can run without it
     * (keyboard change, loadParams, onDestroy) guards with isInitialized.
     */
    lateinit var assistantUiHandler: AssistantUiHandler

    override fun getRefreshLayout(): HqwxRefreshLayout = binding.smartRefreshLayout

    override fun getRootView(): View = binding.header.root

    override fun getTextContainer(): ViewGroup {
        return binding.layoutText
    }

    override fun getClearRecordView(): View = binding.header.headerIvClearRecord

    override fun getSpeechLayout(): DestroyListener = binding.layoutSpeechRecording

    override fun getRecyclerView3(): RecyclerView = binding.smartRefreshLayout.getRecyclerView()

    override fun getInputEditText(): TextView = binding.layoutText.getInputEditText()

    override fun getScrollToBottomButton(): ImageView = binding.ivScrollToBottom

    override fun setSpeechCallback(belongPageCallback: BelongPageCallback.Callback2) {
    }

    override fun getTextLayout(): CustomTextNormalLayout {
        return binding.layoutText
    }

    override fun getOverlayView(): View? {
        return null
    }

    override fun isUIFullScreen(): Boolean = false

    /**
     * Docks the window at the bottom and switches between the two precomputed heights, toggling
     * outside-touch pass-through and the dim behind the window to match.
     */
    private fun applyWindowMode(expand: Boolean) {
        val window = window ?: return
        window.setGravity(Gravity.BOTTOM)
        if (expand) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, expandedWindowHeight)
            //展开态：窗口外的触摸交给下层窗口，并接收窗口外触摸通知，不加遮罩
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            window.addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH)
            window.setDimAmount(0.0f)
        } else {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, collapsedWindowHeight)
            //折叠态：恢复默认触摸行为，并加半透明遮罩
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            window.clearFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH)
            window.setDimAmount(0.5f)
        }
    }

    /**
     * The keyboard being hidden counts as the shrink state, so isShow is inverted; keyboardShown
     * is written only after the layout has been restyled.
     */
    override fun onKeyboardChange(isShow: Boolean, keyboardHeight: Int) {
        updateLayoutForKeyboard(!isShow)
        keyboardShown = isShow
    }

    /**
     * Shrink state makes the input row transparent with the plain background; the raised state
     * paints it white and lets the handler react, for example by scrolling, only once it exists.
     */
    private fun updateLayoutForKeyboard(isShrinkState: Boolean) {
        if (isShrinkState) {
            binding.layoutText.getEtLayout().setBackgroundColor(Color.TRANSPARENT)
            binding.layoutText.updateInputBackground(false)
        } else {
            binding.layoutText.getEtLayout().setBackgroundColor(Color.WHITE)
            binding.layoutText.updateInputBackground(true)
            if (::assistantUiHandler.isInitialized) assistantUiHandler.onKeyboardShown()
        }
    }

    /**
     * Both window heights are derived from the screen height before any layout runs; with a 2400px
     * screen at density 3, the collapsed height is 2400 - 98*3 = 2106px.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screenHeight = DensityUtils.getScreenHeight(this)
        collapsedWindowHeight = screenHeight - DensityUtils.dp2px(this, 98f)
        expandedWindowHeight = screenHeight - DensityUtils.dp2px(this, 212f)
        binding = ActivityAssistantBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // Intent params must be read before initView, because initView decides from
        // assistantParams whether to build the handler at all.
        intent?.also {
            initIntentParams(it)
        }
        initView()
        //初始化监听
        initListener()
    }


    /**
     * Hiding the speech panel re-shows the text input, so exactly one of the two input modes is
     * visible after this or showSpeechLayout.
     */
    override fun hideSpeechLayout() {
        binding.layoutSpeechRecording.setVisibility(View.GONE)
        binding.layoutText.showInputLayout()
    }

    /**
     * When no params came in, a new zero-valued AssistantParams is built on every call, so setters
     * applied to that fallback are not kept between calls.
     */
    override fun getAssistantParams(): AssistantParams {
        return assistantParams ?: AssistantParams(0, 0L, "")
    }

    override fun showSpeechLayout() {
        binding.layoutSpeechRecording.setVisibility(View.VISIBLE)
        binding.layoutText.hideInputLayout()
    }

    override fun onStop() {
        super.onStop()
    }


    /**
     * Figure id 1 or 2 sets both avatar and name; any other id only sets the generic name and
     * leaves the avatar as RoleHelper bound it in initView.
     */
    fun showAssistantFigure(config: AssistantConfigRes.AssistantConfig) {
        when (config.getAssistantFigureId()) {
            1 -> {
                binding.header.headerIvRoleAvatar.setImageResource(R.drawable.assistant_figure_avatar_one)
                binding.header.headerTvRoleName.setText("青青老师")
            }
            2 -> {
                binding.header.headerIvRoleAvatar.setImageResource(R.drawable.assistant_figure_avatar_two)
                binding.header.headerTvRoleName.setText("藤藤老师")
            }
            else -> {
                binding.header.headerTvRoleName.setText("智能教辅")
            }
        }
    }

    /**
     * The handler is released before the base class tears down, while its views are still
     * attached.
     */
    override fun onDestroy() {
        if (::assistantUiHandler.isInitialized) assistantUiHandler.handleDestroy()
        super.onDestroy()
    }

    /**
     * Opened only from the input and speech listeners, which exist only after the handler is
     * created, so the unguarded sendInspiration call has a handler to use.
     */
    private fun showInspirationDialog() {
        val assistantParams = getAssistantParams()
        // The dialog receives the category, goods, object and source type from the current params;
        // the category id is widened to Long for its constructor.
        BaseInspirationDialog(
            assistantParams.getCategoryId().toLong(), assistantParams.getGoodsId(), assistantParams.getObjectId(), assistantParams.getSourceType(),
            object : InspirationListener {
                override fun onInspirationSelected(inspiration: InspirationRes.Inspiration) {
                    Logger.i(this, "keepon onClick Inspiration=$inspiration ")
                    assistantUiHandler.sendInspiration(inspiration)
                }

                override fun onClose() {
                    super.onClose()
                }
            }).show(supportFragmentManager, "inspirationDialog")
    }

    /**
     * Without params the handler is never built, so this becomes a no-op.
     */
    private fun loadParams(assistantParams: AssistantParams) {
        if (::assistantUiHandler.isInitialized) assistantUiHandler.loadParams(assistantParams)
    }

    private fun bindParams() {
        binding.layoutText.bindAssistantParams(getAssistantParams())
    }

    /**
     * Runs only when assistantParams was non-null, so the local copy captured here and
     * getAssistantParams() refer to the same object that onAttachRemoved and onQuoteRemoved clear.
     */
    private fun setListeners() {
        val assistantParams = getAssistantParams()
        binding.layoutSpeechRecording.speechLayoutListener = object : SpeechLayoutListener {
            override fun onSwitchToText() {
                hideSpeechLayout()
            }

            // For the speech layout, busy means a recording is in progress; the text layout below
            // instead treats an answer in progress as busy.
            override fun isBusy(): Boolean {
                return assistantUiHandler.isRecording()
            }

            override fun onRecordCancel() {
                assistantUiHandler.cancelRecord()
            }

            override fun onRecordStart() {
                assistantUiHandler.startRecord()
            }

            override fun onRecordResult(msgContent: MyMessageContent) {
                assistantUiHandler.handleRecordResult(msgContent)
            }

            override fun getRecordMessage(): MyMessageContent? {
                return assistantUiHandler.getRecordMessage()
            }

            override fun onStopAnswer() {
                assistantUiHandler.stopAnswer()
            }

            // Both listeners hand back this activity as the chat presenter, since it implements
            // GroupDetailPresenterImpl.
            override fun getChatPresenter(): GroupDetailPresenterImpl {
                return this@AssistantActivity
            }

            override fun onShowInspiration() {
                showInspirationDialog()
            }

            override fun onInspirationClick(inspiration: InspirationRes.Inspiration) {
                assistantUiHandler.sendInspiration(inspiration)
            }
        }
        binding.layoutText.bottomLayoutListener = object : BottomLayoutListener {
            override fun onShowInspiration() {
                showInspirationDialog()
            }

            override fun isReadOnly(): Boolean {
                return false
            }

            override fun isBusy(): Boolean {
                return assistantUiHandler.isAnswering()
            }

            override fun onStopAnswer() {
                assistantUiHandler.stopAnswer()
            }

            override fun onSendText(speakText: String) {
                assistantUiHandler.send(speakText)
            }

            override fun onSwitchToSpeech() {
                showSpeechLayout()
            }

            // Reports the flag maintained by onKeyboardChange, not a fresh query of the window.
            override fun isKeyboardShown(): Boolean {
                return keyboardShown
            }

            override fun getChatPresenter(): GroupDetailPresenterImpl {
                return this@AssistantActivity
            }

            override fun onInspirationClick(inspiration: InspirationRes.Inspiration) {
                assistantUiHandler.sendInspiration(inspiration)
            }

            override fun getSessionTitle(): String {
                return assistantUiHandler.getSessionTitle()
            }

            override fun onNewSessionClick() {
                assistantUiHandler.startNewSession()
            }

            override fun onHistoryClick() {
                assistantUiHandler.showHistory()
            }

            // Clearing attach and quote content on the shared params means the next send no longer
            // carries them.
            override fun onAttachRemoved() {
                assistantParams.setAttachContent(null)
            }

            override fun onQuoteRemoved() {
                getAssistantParams().setQuoteContent(null)
            }

        }
    }

    /**
     * The extra key must match the one used in start(); a missing or wrongly typed extra leaves
     * assistantParams null through the safe cast.
     */
    private fun initIntentParams(intent: Intent) {
        val parcelableExtra: Parcelable? = intent.getParcelableExtra("extra_assistant_params")
        assistantParams = parcelableExtra as? AssistantParams
        Logger.i(this, "keepon initIntentParams passAssistantParams=${assistantParams}")
    }

    private fun initListener() {
        // Closing the header finishes the activity, which then reaches onDestroy and releases the
        // handler.
        binding.header.headerIvClose.setOnClickListener { finish() }
        val window = window
        if (window != null) {
            val decorView = window.decorView
            if (decorView != null) {
                // Keyboard visibility is tracked on the window, and both callbacks funnel into
                // onKeyboardChange with the reported height.
                SoftKeyboardUtils.setSoftKeyboardListener(window, object : SoftKeyboardUtils.SoftKeyboardListener {
                    override fun keyBoardShow(height: Int) {
                        onKeyboardChange(true, height)
                    }

                    override fun keyBoardHide(height: Int) {
                        onKeyboardChange(false, height)
                    }
                })
            }
        }
    }

    private fun initView() {
        if (assistantParams != null) {
            // The activity is passed in several roles (view getter, chat host, keyboard host,
            // observer and presenter), so the handler reads views and reports back only through
            // these interfaces.
            assistantUiHandler = AssistantUiHandler(
                this,
                this,
                object : AssistantUiHandler.ViewHandler {
                    @SuppressLint("SetTextI18n")
                    override fun onUserRightChanged(right: AssistUserRightRes.AssistUserRight?) {
                        //设置请求次数信息
                        val tv = binding.header.headerTvUserRightCount
                        // The count label shows only when a right object exists and asks to be
                        // shown; otherwise it is emptied and removed from layout.
                        if (right != null && right.isShowRight()) {
                            tv.visibility = View.VISIBLE
                            // More than three remaining requests shows grey, three or fewer shows
                            // red; for example 4 is grey and 3 is red.
                            if (right.getRestRequestCount() > 3) {
                                tv.setTextColor(Color.parseColor("#9796AF"))
                            } else {
                                tv.setTextColor(Color.parseColor("#FF5F58"))
                            }
                            // Renders as the remaining count followed by the unit, for example 5
                            // gives "剩5次".
                            tv.setText("剩" + right.getRestRequestCount() + "次")
                        } else {
                            tv.setText("")
                            tv.visibility = View.GONE
                        }
                    }

                    override fun onTokenReceived(token: AccessTokenLocal) {
                        binding.layoutSpeechRecording.updateAccessToken(token)
                    }

                    override fun onEnterVoiceMode() {
                        binding.layoutText.enterVoiceMode()
                        binding.layoutSpeechRecording.setListening()
                    }

                    override fun isSpeechVisible(): Boolean {
                        return (binding.layoutSpeechRecording.getVisibility() == View.VISIBLE)
                    }

                    // The hint goes to both the text layout and the speech waiting view so
                    // whichever is visible shows it; returning true reports that it was handled.
                    override fun onHintAndVoiceStart(text: String): Boolean {
                        binding.layoutText.showHint(text)
                        binding.layoutSpeechRecording.showWaitingHint(text)
                        return true
                    }

                    override fun onAppendText(text: String?) {
                        binding.layoutText.appendText(text)
                    }

                    override fun onRefreshParams() {
                        bindParams()
                    }

                    // Resets the text input and returns the speech layout to idle together, so
                    // neither keeps a stale recording or typing state.
                    override fun onInputReset() {
                        binding.layoutText.resetState()
                        binding.layoutSpeechRecording.setIdle()
                    }

                    override fun onSessionEmpty() {
                    }

                    override fun onResetAll() {
                        binding.layoutText.clearAll()
                        binding.layoutText.hideAssistantHint()
                    }

                    override fun onSessionChanged(msgId: String, sessionId: String) {
                    }

                    override fun onConfigLoaded(config: AssistantConfigRes.AssistantConfig) {
                            showAssistantFigure(config)
                    }

                    override fun onConfigUpdated(config: AssistantConfigRes.AssistantConfig) {
                        showAssistantFigure(config)
                    }

                    override fun onClearText() {
                        binding.layoutText.clearAll()
                    }

                },
                this,
                this,
                this
            )
            // Listeners are attached only here, after the handler exists, because every listener
            // method forwards to it.
            setListeners()
        }
        // Binding and loading use getAssistantParams(), so they also run on the zero-valued
        // fallback when no params arrived, although loading then finds no handler.
        bindParams()
        loadParams(getAssistantParams())

        // Dark status bar text and navigation icons are set for the light header.
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).init()

        //headerView
        RoleHelper.bindAvatar(binding.header.headerIvRoleAvatar)
        // RoleHelper sets the default avatar and name; showAssistantFigure may overwrite them once
        // the config arrives.
        RoleHelper.bindRoleName(binding.header.headerTvRoleName)
    }

    companion object {
        private val TAG: String = AssistantActivity::class.java.getSimpleName()
        fun getTag(): String = TAG

        @JvmStatic
        @EntryPoint
        fun start(context: Context, assistantParams: AssistantParams) {
            // The params are sent under the same extra key that initIntentParams reads.
            val builder = Router2.build("/assistantAct")
                .putExtra("extra_assistant_params", assistantParams)
            // Starting an activity from a context that is not an Activity, such as an application
            // or service context, needs FLAG_ACTIVITY_NEW_TASK on Android.
            if (context !is Activity) {
                builder.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            builder.start(context)
        }
    }
}
