/*
 * Runs the assistant chat screen. The fragment inflates its binding and reads the params and two
 * flags from its arguments. It then builds an AssistantUiHandler, which gets its views through the
 * ViewGetter overrides here and calls back through a ViewHandler that updates the text bar, speech
 * panel and header. Events from the text bar, speech panel, inspiration list, unlike panel, header
 * and soft keyboard are passed to that handler or to the host's inputCallback and actionListener.
 * The companion factory builds instances, first asking the repository API for a conversation id
 * when the params lack one, and reports the result through AssistantFragmentCallback.
 */
package com.lorlanex.android.studycenter.assistant.ui.widget

import session.UserSession
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorlanex.android.ai.adapter.pagemodel.BaseMessagePageModel
import com.lorlanex.android.ai.data.response.AccessTokenLocal
import com.lorlanex.android.ai.data.response.AssistUserRightRes
import com.lorlanex.android.ai.data.response.message.item.MyMessageContent
import com.lorlanex.android.ai.utils.SoftKeyboardUtils
import com.lorlanex.android.base.module.TrackedFragment
import com.lorlanex.android.platform.mvp.MvpView
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.dropdownmenu.TitleCheckMenu
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout
import com.lorlanex.android.service.assistant.AssistantParams
import com.lorlanex.android.studycenter.assistant.collect.AssistCollectMessageListActivity
import com.lorlanex.android.studycenter.assistant.data.response.ConversationRes
import com.lorlanex.android.studycenter.assistant.data.response.InspirationRes
import com.lorlanex.android.studycenter.assistant.data.response.message.config.AssistantConfigRes
import com.lorlanex.android.studycenter.assistant.repo.RepositoryHolder
import com.lorlanex.android.studycenter.assistant.speech.widgets.CustomTextNormalLayout
import com.lorlanex.android.studycenter.assistant.ui.adapter.inspiration.InspirationListener
import com.lorlanex.android.studycenter.assistant.ui.widget.role.RoleHelper
import com.lorlanex.android.studycenter.assistant.ui.widget.unlike.AssistantUnlikeHandler
import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.yy.android.educommon.log.Logger

import app.message.DestroyListener

import databinding.AssistantBinding

import input.InputClickInterceptor
import input.InputModeProvider

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import keyboard.KeyboardListener

import listener.BottomLayoutListener
import listener.SpeechLayoutListener

import contract.LiveSaleContract
import contract.GroupDetailPresenterImpl

import studycenter.R

/**
 * 智能辅导聊天界面
 */
open class AssistantFragment : TrackedFragment(), MvpView,
    BaseMessagePageModel.Listener, LiveSaleContract,
    AssistantUiHandler.ViewGetter, KeyboardListener {

    /**
     * Host hooks for input behaviour and the close button. While it is null, isTikuPlus answers
     * false, bottom-bar click interception answers false and unlike-panel click interception
     * answers true.
     */
    var inputCallback: AssistantInputCallback? = null

    /**
     * Set in onCreateView. Every view accessor and listener here reads it, so nothing may touch it
     * before the view is inflated.
     */
    lateinit var binding: AssistantBinding
    /**
     * Created in initView and used by every listener afterwards. onStart and onDestroy also reach
     * it, so they rely on onCreateView having run first.
     */
    lateinit var assistantUiHandler: AssistantUiHandler

    /**
     * Read from the arguments in onCreateView and replaced by updateAssistantParams. Callers
     * should read it through getAssistantParams, which supplies a default when it is null.
     */
    private var assistantParams: AssistantParams? = null

    /**
     * When the argument sets this, initView gives the text input TYPE_NULL, so it takes no typed
     * input.
     */
    private var disableBottomInputEdit = false

    /**
     * Only read from the arguments and logged here.
     */
    private var fromPreClass = false
    var titleCheckMenu: TitleCheckMenu? = null

    /**
     * Last keyboard state reported to onKeyboardChange. The bottom bar reads it through
     * isKeyboardVisible.
     */
    private var keyboardPopup = false

    var actionListener: AssistantActionListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AssistantBinding.inflate(inflater, container, false)
        arguments?.let {
            // These keys must match the ones the companion factory writes. If a key is missing,
            // the current default value stays in place.
            assistantParams = it.getParcelable<Parcelable>("extra_assistant_params") as? AssistantParams
            disableBottomInputEdit = it.getBoolean("extra_disable_bottom_input_edit", disableBottomInputEdit)
            fromPreClass = it.getBoolean("extra_from_pre_class", fromPreClass)
        }
        Logger.info(this, "keepon onCreateView passAssistantParams=$assistantParams")
        Logger.info(this, "keepon onCreateView fromPreClass=$fromPreClass")
        initView()
        initListener()
        // Must run after initView. Its header click and config listener call assistantUiHandler,
        // and it reads binding.filterView.
        setupHeaderConfig(binding.header.tvRoleName, binding.header.ivHeaderArrowDown, binding.header.layoutLeft)
        return binding.root
    }

    /**
     * Asks the input method service to show the keyboard for the given view. If there is no
     * context or no service, nothing happens.
     */
    open fun showKeyboard(mEditText: View?) {
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(mEditText, 0)
    }

    private fun initView() {
        binding.layoutText.also {  layout ->
            if (disableBottomInputEdit) {
                layout.getInputEditText().inputType = InputType.TYPE_NULL
            }
        }
        // Rounds the corners from the initial params. updateAssistantParams runs this again when
        // the params change.
        updateCornerEdge()

        // Resizes the window for the soft keyboard, which the keyboard height callbacks attached
        // in initListener depend on.
        activity?.window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)

        RoleHelper.bindAvatar(binding.header.ivRoleAvatar)
        RoleHelper.bindRoleName(binding.header.tvRoleName)
        // Uses the hosting activity when there is one, otherwise the fragment's context.
        val targetActivity = activity ?: requireContext()
        assistantUiHandler = AssistantUiHandler(
            targetActivity,
            this,
            object : AssistantUiHandler.ViewHandler {
                override fun onBindParams() {
                    binding.layoutText.bindAssistantParams(getAssistantParams())
                }

                // Returns both input panels to their starting state, then notifies the host.
                override fun onReset() {
                    binding.layoutText.resetState()
                    binding.layoutSpeechRecording.setIdle()
                    actionListener?.onReset()
                }

                override fun isSpeechVisible(): Boolean {
                    return binding.layoutSpeechRecording.visibility == View.VISIBLE
                }

                override fun onAppendText(text: String?) {
                    binding.layoutText.appendText(text)
                }

                // Switches the text bar and speech panel into voice listening together, then
                // notifies the host through onRestore.
                override fun onVoiceModeEntered() {
                    binding.layoutText.enterVoiceMode()
                    binding.layoutSpeechRecording.setListening()
                    actionListener?.onRestore()
                }

                // Shows the hint in both panels and always reports it as handled.
                override fun onHintReceived(hint: String?): Boolean {
                    binding.layoutText.showHint(hint)
                    binding.layoutSpeechRecording.showWaitingHint(hint)
                    return true
                }

                override fun onTokenUpdated(token: AccessTokenLocal) {
                    binding.layoutSpeechRecording.updateAccessToken(token)
                }

                override fun onUnlike(msgId: String, sessionId: String) {
                    handleUnlike(msgId, sessionId)
                }

                // Shows the remaining-count label only when the right exists and isShowRight is
                // set. A count above 3 gets the first color: 4 uses the first color, 3 uses the
                // second. A null or hidden right clears the text and removes the label from
                // layout.
                override fun onUserRightChanged(assistUserRight: AssistUserRightRes.AssistUserRight?) {
                    binding.header.tvUserRightCount.apply {
                        if (assistUserRight != null && assistUserRight.isShowRight) {
                            visibility = View.VISIBLE
                            if (assistUserRight.restRequestCount > 3) {
                                setTextColor(Color.parseColor("#9796AF"))
                            } else {
                                setTextColor(Color.parseColor("#FF5F58"))
                            }
                            text = "剩${assistUserRight.restRequestCount}次"
                        } else {
                            text = ""
                            visibility = View.GONE
                        }
                    }
                }

                // Applies the new role, then closes the header config menu if it is open, so the
                // dropdown collapses after a config is chosen.
                override fun onConfigUpdated(config: AssistantConfigRes.AssistantConfig) {
                    applyAssistantRole(config)
                    titleCheckMenu?.takeIf { it.isChecked }?.toggle()
                }

                override fun onRoleChanged(config: AssistantConfigRes.AssistantConfig) {
                    applyAssistantRole(config)
                }

                // Unlike onClearAllText, this also hides the assistant hint.
                override fun onClearContent() {
                    binding.layoutText.clearAll()
                    binding.layoutText.hideAssistantHint()
                }

                override fun onClearAllText() {
                    binding.layoutText.clearAll()
                }

                override fun showFloatingLayout() {
                    binding.floatingLayout.visibility = View.VISIBLE
                }

                override fun isTikuPlus(): Boolean {
                    return inputCallback?.isTiKuPlus() ?: false
                }
            },
            this,
            this,
            this
        )
    }

    /**
     * Wires the header buttons, the floating and inspiration overlays, the unlike panel and
     * keyboard visibility tracking on the activity's decor view. Keyboard tracking is skipped when
     * there is no activity window.
     */
    private fun initListener() {
        setupSpeechListeners()
        binding.header.collectButton.setOnClickListener { onCollectClick() }
        binding.floatingLayout.setOnClickListener { binding.floatingLayout.visibility = View.GONE }
        (activity?.window)?.let { window ->
            SoftKeyboardUtils.windowHelper.attach(window.decorView, object : SoftKeyboardUtils.SoftKeyboardListener {
                // Both keyboard callbacks pass through onKeyboardChange, which subclasses may
                // override.
                override fun keyBoardHide(height: Int) {
                    onKeyboardChange(false, height)
                }

                override fun keyBoardShow(height: Int) {
                    onKeyboardChange(true, height)
                }
            })
        }
        binding.floatingLayout.setOnClickListener { binding.floatingLayout.visibility = View.GONE }
        // Without a callback this answers true, so unlike-panel clicks are intercepted by default.
        binding.unlikeLayout.iEtInputClickInterceptor = object : InputClickInterceptor {
            override fun shouldInterceptClick(): Boolean {
                return inputCallback?.shouldInterceptBack() ?: true
            }
        }
        binding.header.closeButton.setOnClickListener { onCloseBtnClick(it) }

        //灵感列表的点击回调
        binding.inspirationList.inspirationClickListener = object : InspirationListener {
            // Hides the inspiration overlay after the listener's default close handling.
            override fun onClose() {
                super.onClose()
                binding.inspirationLayout.visibility = View.GONE
            }

            // Hides the overlay before sending, so the chosen inspiration goes out through the
            // handler with no source label.
            override fun onInspirationSelected(inspiration: InspirationRes.Inspiration) {
                binding.inspirationLayout.visibility = View.GONE
                assistantUiHandler.sendInspiration(inspiration)
            }
        }
        // Tapping the overlay background dismisses it without a selection.
        binding.inspirationLayout.setOnClickListener {
            binding.inspirationLayout.visibility = View.GONE
        }
    }

    /**
     * Connects the speech panel and the text bar to assistantUiHandler. Both also reach the
     * handler as their presenter, because AssistantUiHandler is usable as a
     * GroupDetailPresenterImpl.
     */
    private fun setupSpeechListeners() {
        binding.layoutSpeechRecording.speechLayoutListener = object : SpeechLayoutListener {
            override fun onReturnToTextInput() {
                hideSpeechInput()
            }

            override fun onSpeechContent(content: MyMessageContent) {
                assistantUiHandler.sendSpeechContent(content)
            }

            override fun getSpeechContent(): MyMessageContent? {
                return assistantUiHandler.getCurrentContent()
            }

            override fun onSpeechStart() {
                assistantUiHandler.startSpeechRecording()
            }

            override fun onSpeechStop() {
                assistantUiHandler.finishSpeech()
            }

            override fun isVoiceAvailable(): Boolean {
                return assistantUiHandler.canStartVoice()
            }

            override fun onInspirationRequested() {
                showInspiration()
            }

            // Inspirations picked from the speech panel or the text bar's drawer are sent with the
            // "功能抽屉" source label. Picks from the overlay list carry no label.
            override fun onInspirationSelected(inspiration: InspirationRes.Inspiration) {
                assistantUiHandler.sendInspiration(inspiration, "功能抽屉")
            }

            override fun cancelSpeech() {
                assistantUiHandler.cancelSpeech()
            }

            override fun getPresenter(): GroupDetailPresenterImpl = assistantUiHandler
        }
        binding.layoutText.bottomLayoutListener = object : BottomLayoutListener {
            override fun onRecordStart() = assistantUiHandler.beginSpeech()
            override fun onSpeechStop() = assistantUiHandler.finishSpeech()
            // Both reset calls go through getAssistantParams, so with no params set they act on a
            // freshly built default.
            override fun onSessionReset() = getAssistantParams().resetSession(null)
            override fun onShowSpeech() = showSpeechInput()
            override fun onHistoryClear() = getAssistantParams().resetInput(null)
            override fun onShowInspirationRequested() = showInspiration()
            override fun onInspirationSelected(inspiration: InspirationRes.Inspiration) {
                assistantUiHandler.sendInspiration(inspiration, "功能抽屉")
            }

            override fun onSpeakText(text: String) { assistantUiHandler.send(text) }
            override fun onStopVoice() { assistantUiHandler.stopVoice() }
            override fun shouldInterceptClick(): Boolean { return inputCallback?.shouldInterceptClick() ?: false }
            override fun isVoiceAvailable(): Boolean { return assistantUiHandler.canStartVoice() }
            override fun getPresenter(): GroupDetailPresenterImpl { return assistantUiHandler }
            // Reports the state last stored by onKeyboardChange.
            override fun isKeyboardVisible(): Boolean { return keyboardPopup }
            override fun getInputText(): String? { return assistantUiHandler.getInputText() }
            override fun isTikuPlus(): Boolean { return inputCallback?.isTiKuPlus() ?: false }
        }
    }

    /**
     * Passing true makes the input area transparent and turns the input background flag off.
     * Passing false makes it white, turns the flag on and calls onKeyboardClosed on the handler.
     */
    private fun setKeyboardMode(isKeyboard: Boolean) {
        if (isKeyboard) {
            binding.layoutText.getEtLayout().setBackgroundColor(Color.TRANSPARENT)
            binding.layoutText.updateInputBackground(false)
        } else {
            binding.layoutText.getEtLayout().setBackgroundColor(Color.WHITE)
            binding.layoutText.updateInputBackground(true)
            assistantUiHandler.onKeyboardClosed()
        }
    }

    /**
     * Returns without opening anything when the fragment has no activity. Otherwise it opens the
     * saved-message list for the current biz and session ids.
     */
    private fun openCollectList() {
        val context = activity ?: return
        val params = getAssistantParams()
        AssistCollectMessageListActivity.start(context, params.getBizId(), params.getSessionId())
    }

    private fun onCollectClick() {
        openCollectList()
    }

    /**
     * Full screen gets square corners. Otherwise the two corners in the first and third positions
     * use 14dp converted to pixels, and the other two stay 0.
     */
    private fun updateCornerEdge() {
        if (getAssistantParams().isFullScreen) {
            binding.root.setCornerEdge(0,0,0,0)
        } else {
            val cornerEdge = DensityUtils.dpToPx(context,14f)
            binding.root.setCornerEdge(cornerEdge, 0, cornerEdge, 0)
        }
    }

    /**
     * Open so subclasses can react to keyboard changes. The state is stored last, so
     * isKeyboardVisible still reports the previous value while the layouts update.
     */
    open fun onKeyboardChange(isPopup: Boolean, keyboardHeight: Int) {
        Logger.info(this, "keepon onKeyboardChange isPopup=$isPopup keyboardHeight=$keyboardHeight")
        // The mode is the inverse of visibility. Keyboard shown (true) gives
        // setKeyboardMode(false), the white background. Keyboard hidden gives the transparent one.
        val state = !isPopup
        setKeyboardMode(state)
        binding.layoutText.onKeyboardChange(isPopup, keyboardHeight)
        keyboardPopup = isPopup
    }

    override fun onDestroy() {
        // Lets the handler release its work before the fragment's own destroy runs.
        assistantUiHandler.handleDestroy()
        super.onDestroy()
        Logger.info(this, "keepon onDestroy ")
    }

    private fun onCloseBtnClick(view: View) {
        inputCallback?.onCloseClick(view)
    }

    /**
     * Shows the overlay first, then loads the list for the current params.
     */
    private fun showInspiration() {
        binding.inspirationLayout.visibility = View.VISIBLE
        binding.inspirationList.loadInspirations(getAssistantParams())
    }

    /**
     * Opens the unlike panel and hands it the message and session ids as its params.
     */
    private fun handleUnlike(msgId: String?, sessionId: String?) {
        binding.unlikeLayout.visibility = View.VISIBLE
        binding.unlikeLayout.setParamsGetter(UnlikeParams(msgId, sessionId))
        Logger.info(this, "keepon handleUnLikeClick ")
    }

    override fun hideLoading() {
    }

    override fun showLoading() {
    }

    override fun hideLoadingView() {

    }

    override fun showLoadingView() {
    }

    /**
     * Gives the unlike handler fixed ids. The message id is reported as the source id.
     */
    private class UnlikeParams(private val msgId: String?, private val sessionId: String?) : AssistantUnlikeHandler.ParamsGetter {
        override fun getSourceId(): String? {
            return msgId
        }
        override fun getSessionId(): String? {
            return sessionId
        }
    }
    /**
     * Returns null when the unlike input has no text object.
     */
    fun getUnlikeText(): String? {
        return binding.unlikeLayout.getUnlikeEditInput().text?.toString()
    }

    fun setUnlikeText(text: String?) {
        binding.unlikeLayout.setInputText(text)
    }

    /**
     * When no params are stored, a new default is built on every call, so state set on it does not
     * carry over between calls.
     */
    override fun getAssistantParams(): AssistantParams {
        return assistantParams ?: AssistantParams(0, 0L, "")
    }

    /**
     * The speech panel and the text input are shown alternately. This method and hideSpeechInput
     * always change both together.
     */
    override fun showSpeechInput() {
        binding.layoutSpeechRecording.visibility = View.VISIBLE
        binding.layoutText.hideInputLayout()
    }

    override fun hideSpeechInput() {
        binding.layoutSpeechRecording.visibility = View.GONE
        binding.layoutText.showInputLayout()
    }

    override fun getInputEditText(): EditText {
        return binding.layoutText.getInputEditText()
    }

    override fun getMessageList(): RecyclerView {
        return binding.smartRefreshLayout.recyclerView
    }

    override fun getRefreshLayout(): HqwxRefreshLayout {
        return binding.smartRefreshLayout
    }

    override fun getHeaderView(): View {
        return binding.header.root
    }
    override fun getTextLayout(): ViewGroup {
        return binding.layoutText
    }

    override fun getSpeechLayout(): DestroyListener {
        return binding.layoutSpeechRecording
    }

    override fun getClearRecordView(): View {
        return binding.header.ivClearRecord
    }

    override fun getScrollToBottomView(): ImageView {
        return binding.ivScrollToBottom
    }

    /**
     * The handler treats the fragment as active only while it is added to its host.
     */
    override fun isActive(): Boolean {
        return isAdded
    }

    override fun getTextNormalLayout(): CustomTextNormalLayout {
        return binding.layoutText
    }

    /**
     * Params equal by == are not stored again. They only refresh the handler. New params replace
     * the stored ones and trigger a data load, but only while the fragment is added.
     */
    fun updateAssistantParams(params: AssistantParams) {
        updateCornerEdge()
        if (assistantParams == params) {
            assistantUiHandler.refreshParams(params)
            Logger.info(this, "keepon upDateAssistantParamsAndGetData --------return")
            return
        }
        Logger.info(this, "keepon upDateAssistantParamsAndGetData ")
        assistantParams = params
        // Runs after the assignment, so the corner shape follows the new params' isFullScreen.
        updateCornerEdge()
        if (isAdded) {
            assistantUiHandler.loadData()
        }
    }

    override fun onStart() {
        super.onStart()
        // Pushes the current params to the handler each time the fragment becomes visible.
        assistantUiHandler.refreshParams(getAssistantParams())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Open so subclasses can build their own header. It needs an activity and does nothing without
     * one. The title menu and config dropdown share binding.filterView, and tapping the dim
     * background toggles the menu closed.
     */
    open fun setupHeaderConfig(headerText: TextView, headerArrow: ImageView, headerClickView: View) {
        val context = activity ?: return
        val configLayout = ScAssistantHeaderChangeConfigLayout(context).also {
            it.setListener(object : ScAssistantHeaderChangeConfigLayout.ConfigChangeListener {
                // A config picked in the dropdown goes to the handler, which later calls back into
                // onConfigUpdated.
                override fun onConfigChanged(config: AssistantConfigRes.AssistantConfig) {
                    assistantUiHandler.updateConfig(config)
                }
            })
        }
        val filterView = binding.filterView
        val checkTitle = TitleCheckMenu(context, headerText, headerArrow)
        this.titleCheckMenu = checkTitle
        checkTitle.setCheckedText(R.drawable.ic_assistant_header_arrow_checked)
        checkTitle.setUncheckedText(R.drawable.ic_assistant_header_arrow_unchecked)
        filterView.setFilterContentView(configLayout, 0, 300)
        checkTitle.attachTo(filterView)
        filterView.setFilterBgClickListener { checkTitle.toggle() }
        configLayout.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Opens the menu only once the handler has a config. Before then the tap does nothing.
        headerClickView.setOnClickListener {
            val config = assistantUiHandler.getAssistantConfig()
            if (config != null) {
                configLayout.bindConfig(config)
                checkTitle.toggle()
            }
        }
    }

    /**
     * Figure ids 1 and 2 set a matching avatar and name. Any other id changes only the name,
     * leaving the avatar untouched.
     */
    fun applyAssistantRole(config: AssistantConfigRes.AssistantConfig) {
        when (config.getAssistantFigureId()) {
            1 -> {
                binding.header.ivRoleAvatar.setImageResource(R.drawable.ic_assistant_role_avatar_1)
                binding.header.tvRoleName.text = "青青老师"
            }
            2 -> {
                binding.header.ivRoleAvatar.setImageResource(R.drawable.ic_assistant_role_avatar_2)
                binding.header.tvRoleName.text = "藤藤老师"
            }
            else -> {
                binding.header.tvRoleName.text = "智能教辅"
            }
        }
    }

    /**
     * Cancels any speech in progress. It is ignored while the fragment is not added.
     */
    fun refreshSpeech() {
        if (!isAdded) {
            return
        }
        assistantUiHandler.cancelSpeech()
    }

    /**
     * False while detached. Otherwise the handler decides.
     */
    fun isReady(): Boolean {
        if (!isActive()) {
            return false
        }
        return assistantUiHandler.isReady()
    }

    /**
     * Confirming the exit dialog opens the saved-message list. The dialog is shown against the
     * header view.
     */
    protected open fun showExitDialog() {
        val context = activity ?: return
        val dialog = AssistantExitDialog(context, false)
        dialog.setConfirmListener(object : AssistantExitDialog.ConfirmListener {
            override fun onConfirm() {
                openCollectList()
            }
        })
        dialog.show(getHeaderView())
    }

    /**
     * Sends through the handler only while attached. Otherwise the message is dropped.
     */
    fun sendMessageIfAdded(msg: String?) {
        if (!isAdded) {
            return
        }
        assistantUiHandler.send(msg)
    }

    companion object AssistantFragmentFactory {

        /**
         * Always delivers the fragment or an error through the callback, with one exception: when
         * a conversation id is needed but disposable is null, it returns without calling either.
         */
        @JvmStatic
        @JvmOverloads
        fun launchAssistantFlags(
            assistantParams: AssistantParams,
            mvpView: MvpView,
            disposable: CompositeDisposable?,
            assistantFragmentGetter: AssistantFragmentCallback,
            disableBottomInputEdit: Boolean = false,
            fromPreClass: Boolean = false
        ) {
            // TextUtils.isEmpty treats both null and "" as missing, so either triggers a
            // conversation request.
            if (TextUtils.isEmpty(assistantParams.getConversationId())) {
                if (disposable == null) {
                    return
                }
                // The request carries the session's user id, the biz and session ids, and the
                // params combined with the session token.
                val observable: Observable<ConversationRes> =
                    RepositoryHolder.getAssistantRepo().getApi()
                        .generateConversation(
                            UserSession.getInstance().getUserId(),
                            assistantParams.getBizId(),
                            assistantParams.getSessionId(),
                            assistantParams.withUserInfo(UserSession.getInstance().getToken())
                        )
                subscribeNextOnly(observable, disposable, mvpView,
                    { conversationRes ->
                        createFragmentOnSuccess(assistantParams, disableBottomInputEdit, fromPreClass, assistantFragmentGetter, conversationRes)
                    },
                    {
                        onCreateError(assistantFragmentGetter, it)
                    }
                )

            } else {
                // The id is already present, so the fragment is built at once with the same
                // argument keys that onCreateView reads.
                val bundle = Bundle()
                bundle.putParcelable("extra_assistant_params", assistantParams)
                bundle.putBoolean("extra_disable_bottom_input_edit", disableBottomInputEdit)
                bundle.putBoolean("extra_from_pre_class", fromPreClass)
                val fragment = AssistantFragment()
                fragment.arguments = bundle
                assistantFragmentGetter.onSuccess(fragment)
            }
        }

        /**
         * The response must be successful and carry a non-empty id. The id is written into the
         * params before they are bundled, so the fragment receives it. A successful response with
         * an empty id is reported as an error, the same as a failed one.
         */
        private fun createFragmentOnSuccess(assistantParams: AssistantParams, disableBottomInputEdit: Boolean, fromPreClass: Boolean, assistantFragmentGetter: AssistantFragmentCallback, it: ConversationRes) {
            if (it.isSuccessful) {
                if (!TextUtils.isEmpty(it.data?.id)) {
                    assistantParams.setConversationId(it.data?.id)
                    val bundle = Bundle()
                    bundle.putParcelable("extra_assistant_params", assistantParams)
                    bundle.putBoolean("extra_disable_bottom_input_edit", disableBottomInputEdit)
                    bundle.putBoolean("extra_from_pre_class", fromPreClass)
                    val fragment = AssistantFragment()
                    fragment.arguments = bundle
                    assistantFragmentGetter.onSuccess(fragment)
                } else {
                    assistantFragmentGetter.onError(it.hqException)
                }
            } else {
                assistantFragmentGetter.onError(it.hqException)
            }
        }

        /**
         * Network or subscription failures go to the callback unchanged.
         */
        private fun onCreateError(assistantFragmentGetter: AssistantFragmentCallback, it: Throwable) {
            assistantFragmentGetter.onError(it)
        }
    }

    /**
     * Both interception checks answer false by default, so implementers need only onCloseClick and
     * the InputModeProvider members.
     */
    interface AssistantInputCallback : InputModeProvider, InputClickInterceptor {
        fun shouldInterceptBack(): Boolean = false
        override fun shouldInterceptClick(): Boolean = false
        fun onCloseClick(view: View)
    }

    /**
     * Called from the handler's reset and voice-mode callbacks.
     */
    interface AssistantActionListener {
        fun onReset()
        fun onRestore()
    }

    /**
     * Receives the result of launchAssistantFlags.
     */
    interface AssistantFragmentCallback {
        fun onSuccess(fragment: AssistantFragment)
        fun onError(it: Throwable)
    }
}
