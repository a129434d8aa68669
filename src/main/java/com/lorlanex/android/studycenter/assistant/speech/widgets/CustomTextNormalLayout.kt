/*
 * A chat input bar that inflates the AiAgentTab binding and passes the user's actions (send, mic,
 * inspiration pick, hint close, text-input switch) to an externally set BottomLayoutListener.
 * Typing goes through TextChangeWatcher, which caps input at 1000 characters and switches the
 * button row between send mode, text mode and voice mode, unless chatMessageStatus is VoiceInput
 * or Streaming. Keyboard callbacks from KeyboardChangeHost hide or restore the tool row, collapse
 * the inspiration panel, shift the R1 toggle's margin and swap the input backgrounds. Voice input
 * first calls the listener's prepare, then requests RECORD_AUDIO through XXPermissions, and
 * reports the grant only when every permission was granted. The fields chatMessageStatus, tikuPlus
 * and currentIsPopup are shared by the watcher and the public mode methods.
 */
package com.lorlanex.android.studycenter.assistant.speech.widgets

import status.ChatMessageStatus
import callback.InputLayoutHost
import keyboard.KeyboardChangeHost
import studycenter.R
import databinding.AiAgentTab
import bottomlayout.BottomLayoutListener
import group.GroupDetailPresenterImpl
import textspan.TextSpan
import spanutils.SpanUtils
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.hjq.permissions.XXPermissions
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.FastClickChecker
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.platform.utils.permission.inteceptor.RecordAudioInterceptor
import com.lorlanex.android.platform.widgets.text.editText.LimitTextWatcher
import com.lorlanex.android.service.assistant.AssistantParams
import com.lorlanex.android.studycenter.assistant.data.response.InspirationRes
import com.lorlanex.android.studycenter.assistant.ui.adapter.inspiration.InspirationListener
import com.sunhapper.x.spedit.view.SpXEditText
import com.yy.android.educommon.log.Logger

/**
 * Implements KeyboardChangeHost through onKeyboardChange and InputLayoutHost through
 * showInputLayout and hideInputLayout. The binding is inflated with this view as its parent, so
 * every child view exists before init runs.
 */
class CustomTextNormalLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KeyboardChangeHost, InputLayoutHost {

    // 绑定视图的引用
    private val binding: AiAgentTab =
        AiAgentTab.inflate(LayoutInflater.from(context), this)

    /**
     * Every use goes through ?., so while this is null, actions are dropped, interceptInputTouch
     * counts as false, isReady as false and isPopupMode as false.
     */
    var bottomLayoutListener: BottomLayoutListener? = null
    /**
     * When true, setSendButtonVisible keeps ivInspiration hidden whatever visibility is asked for.
     */
    private var tikuPlus = false
    /**
     * VoiceInput and Streaming make the text watcher skip its mode switching; enterVoiceMode sets
     * VoiceInput and resetState returns to Idle.
     */
    var chatMessageStatus: ChatMessageStatus = ChatMessageStatus.Idle
    /**
     * A single instance is kept so that showHint can remove a pending hide before posting again,
     * which restarts the delay.
     */
    private val hideHintRunnable = Runnable { hideHintAfterDelay() }

    init {
        // 初始化
        initUI(binding)
    }

    /**
     * Wires all listeners once from init, then sets the R1 toggle to its unselected grey fill so
     * the views start in a consistent state.
     */
    private fun initUI(binding: AiAgentTab) {
        binding.etInput.setOnTouchListener { v: View?, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_UP) {
                // Only down and up events are offered to the listener; returning true consumes
                // them, so the field does not take focus or open the keyboard. Other actions such
                // as move always pass through.
                return@setOnTouchListener bottomLayoutListener?.interceptInputTouch() ?: false
            }
            return@setOnTouchListener false
        }
        binding.etInput.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            // Returns true only for an Enter key event while the field is empty. IME action
            // buttons that arrive with a null event return false and keep their default handling.
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Swallow the enter key while the input is empty
                return event?.keyCode == KeyEvent.KEYCODE_ENTER
                        && TextUtils.isEmpty(
                    binding.etInput.text.toString()
                )
            }
        })
        binding.etInput.addTextChangedListener(TextChangeWatcher(
            binding.etInput,
            MaxLengthToastListener(context)
        ))
        binding.ivVoice.setOnClickListener { view: View -> onMicClick(view) }
        binding.ivSend.setOnClickListener { view: View -> onSendClick(view) }
        binding.ivInspiration.setOnClickListener { view: View -> onInspirationToggleClick(view) }
        binding.ivHintClose.setOnClickListener { view: View -> onHintCloseClick(view) }
        binding.ivTextInput.setOnClickListener { view: View -> onInputSwitchClick(view) }
        // A picked inspiration is forwarded first, then the panel is collapsed and the collapsed
        // icon restored.
        binding.inspirationView.inspirationClickListener = object : InspirationListener {
            override fun onInspirationSelected(inspiration: InspirationRes.Inspiration) {
                bottomLayoutListener?.onInspirationPicked(inspiration)
                hideInspiration()
            }
        }
        binding.layoutR1Mode.setOnClickListener { v: View -> onKeepOnClick(v) }
        setToolSelected(false)
    }

    private fun hideHintAfterDelay() {
        setHintVisible(false)
    }

    private fun setHintVisible(visible: Boolean) {
        if (visible) {
            binding.tvWaitTip.visibility = VISIBLE
        } else {
            binding.tvWaitTip.visibility = GONE
        }
    }

    /**
     * A partial grant (all == false) returns without any callback. On a full grant the keyboard is
     * hidden before the listener is told, so the voice UI does not share the screen with the IME.
     */
    private fun onAudioPermissionResult(successPermissions: List<String>, all: Boolean) {
        if (!all) {
            return
        }
        hideInputMethod()
        bottomLayoutListener?.onAudioPermissionGranted()
    }

    private fun onMicClick(view: View) {
        startVoiceInput()
    }

    /**
     * TextUtils.isEmpty treats null as empty, so the !! below cannot throw. Empty input shows a
     * toast and sends nothing.
     */
    private fun onSendClick(view: View) {
        val text = binding.etInput.text?.toString()
        if (TextUtils.isEmpty(text)) {
            ToastUtils2.showMessage(binding.root.context, "内容不能为空")
            return
        }
        bottomLayoutListener?.onSendText(text!!)
    }

    /**
     * The local currentIsPopup comes from the listener's isPopupMode, not from the field of the
     * same name. The panel opens only when a group exists and it is not already visible; in every
     * other case the click collapses it, so a null group makes the button act as a close.
     */
    private fun onInspirationToggleClick(view: View) {
        val inspirationGroup: GroupDetailPresenterImpl? =
            bottomLayoutListener?.inspirationGroup
        val currentIsPopup: Boolean = bottomLayoutListener?.isPopupMode ?: false
        if (inspirationGroup != null && binding.inspirationView.visibility != VISIBLE) {
            binding.inspirationView.bindAndShow(inspirationGroup, !currentIsPopup)
            binding.inspirationView.visibility = VISIBLE
            binding.ivInspiration.setImageResource(R.drawable.ic_inspiration_expanded)
            hideInputMethod()
        } else {
            hideInspiration()
        }
    }


    /**
     * The selected flag is kept in step on the icon, the label and the container, because
     * isR1Selected reads only the container. The fill color is refreshed explicitly in both
     * branches.
     */
    private fun setToolSelected(selected: Boolean) {
        if (selected) {
            binding.layoutR1Mode.setFillColor(Color.parseColor("#244F46E5")).refresh()
            binding.ivR1Mode.isSelected = true
            binding.tvR1Mode.isSelected = true
            binding.layoutR1Mode.isSelected = true
        } else {
            binding.ivR1Mode.isSelected = false
            binding.tvR1Mode.isSelected = false
            binding.layoutR1Mode.isSelected = false
            binding.layoutR1Mode.setFillColor(Color.parseColor("#DDE0EB")).refresh()
        }
    }

    private fun onHintCloseClick(view: View) {
        binding.layoutAssistantHint.visibility = GONE
        bottomLayoutListener?.onHintClosed()
    }

    private fun onInputSwitchClick(view: View) {
        showTextInput()
    }

    /**
     * The clicked view is layoutR1Mode, so its own selected state is flipped: unselected becomes
     * selected, and the reverse.
     */
    private fun onKeepOnClick(v: View) {
        val selected = !v.isSelected
        Logger.info(this, "keepon  selected=" + selected)
        setToolSelected(selected)
    }

    private fun showTextInput() {
        showSendMode()
        bottomLayoutListener?.requestTextInput()
    }

    private fun hideInspiration() {
        binding.ivInspiration.setImageResource(R.drawable.ic_inspiration_collapsed)
        binding.inspirationView.visibility = GONE
    }

    private fun isSendable(): Boolean {
        return bottomLayoutListener?.isReady() ?: false
    }

    /**
     * Keyboard shown: the tools are hidden, inspiration collapses and the R1 toggle gets an 8dp
     * bottom margin. Keyboard hidden: the margin returns to 0 and the tools come back.
     * updateBackground passes isShow as isPopup, so currentIsPopup follows the keyboard state from
     * then on.
     */
    override fun onKeyboardChange(isShow: Boolean, height: Int) {
        if (isShow) {
            binding.layoutTools.visibility = GONE
            hideInspiration()
            setBottomMargin(binding.layoutR1Mode, DensityUtils.dp2px(context, 8f))
        } else {
            setBottomMargin(binding.layoutR1Mode, DensityUtils.dp2px(context, 0f))
            binding.layoutTools.visibility = VISIBLE
        }
        updateBackground(isShow)
        binding.inspirationView.onKeyboardChange(isShow, height)
    }

    private fun updateBackground(isShow: Boolean) {
        if (isShow) {
            binding.etLayout.setBackgroundColor(Color.WHITE)
            updateInputBackground(true)
        } else {
            binding.etLayout.setBackgroundColor(Color.TRANSPARENT)
            updateInputBackground(false)
        }
    }

    /**
     * Does nothing if the params are not MarginLayoutParams. Assigning the params back is what
     * requests a new layout with the changed margin.
     */
    private fun setBottomMargin(view: ViewGroup, bottomMargin: Int) {
        val layoutParams = view.layoutParams
        val marginLayoutParams = layoutParams as? MarginLayoutParams ?: return
        marginLayoutParams.bottomMargin = bottomMargin
        view.layoutParams = marginLayoutParams
    }

    private fun setTopMargin(view: ViewGroup, topMargin: Int) {
        val layoutParams = view.layoutParams
        val marginLayoutParams = layoutParams as? MarginLayoutParams ?: return
        marginLayoutParams.topMargin = topMargin
        view.layoutParams = marginLayoutParams
    }

    /**
     * Voice mode: ivInspiration and ivSend are hidden and only the switch back to text input is
     * shown.
     */
    private fun showVoiceInput() {
        setSendButtonVisible(false)
        binding.ivSend.visibility = View.GONE
        binding.ivTextInput.visibility = VISIBLE
    }

    /**
     * Despite its name, this sets only ivInspiration's visibility. With tikuPlus set, it always
     * hides it.
     */
    fun setSendButtonVisible(visible: Boolean) {
        if (tikuPlus) {
            binding.ivInspiration.visibility = GONE
            return
        }
        if (visible) {
            binding.ivInspiration.visibility = VISIBLE
        } else {
            binding.ivInspiration.visibility = GONE
        }
    }

    /**
     * Text mode: the send button is shown and the inspiration and text-switch buttons are hidden;
     * the watcher picks this mode when the text differs from the listener's text.
     */
    fun showTextMode() {
        setSendButtonVisible(false)
        binding.ivSend.visibility = View.VISIBLE
        binding.ivTextInput.visibility = View.GONE
    }

    fun showKeyboard(view: View?) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(
            view,
            0
        )
    }


    /**
     * Send mode: only ivInspiration may show (unless tikuPlus), with send and text-switch hidden.
     * It is used for empty input and for text that matches the listener's currentText.
     */
    fun showSendMode() {
        setSendButtonVisible(true)
        binding.ivSend.visibility = View.GONE
        binding.ivTextInput.visibility = View.GONE
    }

    fun focusInput() {
        binding.etInput.requestFocus()
        showKeyboard(binding.etInput)
    }

    var currentIsPopup = false

    /**
     * currentIsPopup is stored before the enabled check, so a later call from the watcher uses the
     * latest value even if this call returned early. lineCount is 0 before the first layout, so
     * the single-line background applies until the text wraps to 2 or more lines.
     */
    fun updateInputBackground(isPopup: Boolean) {
        currentIsPopup = isPopup
        if (!binding.etInput.isEnabled) {
            return
        }
        val lineCount = binding.etInput.lineCount
        if (isPopup) {
            if (lineCount > 1) {
                binding.etInput.setBackgroundResource(R.drawable.bg_input_popup_multi_line)
            } else {
                binding.etInput.setBackgroundResource(R.drawable.bg_input_popup_single_line)
            }
        } else {
            if (lineCount > 1) {
                binding.etInput.setBackgroundResource(R.drawable.bg_input_normal_multi_line)
            } else {
                binding.etInput.setBackgroundResource(R.drawable.bg_input_normal_single_line)
            }
        }
    }

    /**
     * prepare is called before and regardless of the permission outcome. Only a full grant reaches
     * onAudioPermissionGranted.
     */
    fun startVoiceInput() {
        bottomLayoutListener?.prepare()
        XXPermissions.with(context)
            .permission("android.permission.RECORD_AUDIO")
            .interceptor(RecordAudioInterceptor())
            .request { permissions, all -> onAudioPermissionResult(permissions, all) }
    }

    /**
     * An empty or null hint text hides the banner; otherwise it shows it with that text.
     */
    fun bindAssistantParams(assistantParams: AssistantParams) {
        if (TextUtils.isEmpty(assistantParams.hintText())) {
            binding.layoutAssistantHint.visibility = GONE
        } else {
            binding.layoutAssistantHint.visibility = VISIBLE
            binding.tvAssistantHint.text = assistantParams.hintText()
        }
    }

    override fun showInputLayout() {
        binding.etLayout.visibility = VISIBLE
    }

    /**
     * INVISIBLE rather than GONE keeps the input's space in the layout.
     */
    override fun hideInputLayout() {
        binding.etLayout.visibility = INVISIBLE
    }

    fun getEtLayout(): ViewGroup {
      return binding.etLayout
    }

    fun getInputEditText(): EditText {
      return binding.etInput
    }

    /**
     * Returns early when the input method service is missing. Clearing focus after hiding stops
     * the field from reopening the keyboard by itself.
     */
    fun hideInputMethod() {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        val b = inputMethodManager.hideSoftInputFromWindow(
            binding.etInput.windowToken, 0
        )
        binding.etInput.clearFocus()
        Logger.info(this, "keepon hideInputMethod hideSoftInputFromWindow=$b")
    }

    /**
     * Null or empty text does nothing. Unlike appendText, this does not check whether the field is
     * enabled or already holds the text.
     */
    fun setInputText(text: String?) {
        if (!TextUtils.isEmpty(text)) {
            val build: Spannable = TextSpan(text!!).build()
            val spannable = binding.etInput.text ?: return
            SpanUtils.applySpan(spannable, build)
        }
    }

    fun isR1Selected(): Boolean {
        return binding.layoutR1Mode.isSelected
    }

    /**
     * The field is wiped only if it holds at least one TextSpan, so plain typed text without spans
     * stays. The listener is told about the clear in both cases.
     */
    fun clearAll() {
        val spannable = binding.etInput.text
        if (spannable != null) {
            val spans =
                spannable.getSpans(0, spannable.length, TextSpan::class.java)
            if (spans.isNotEmpty()) {
                binding.etInput.setText("")
            }
        }
        bottomLayoutListener?.onTextCleared()
    }

    fun clearInputText() {
        binding.etInput.setText("")
    }

    fun hideAssistantHint() {
        binding.layoutAssistantHint.visibility = GONE
    }

    /**
     * Limits input to 1000 characters; going over reports to MaxLengthToastListener, and
     * onLimitedTextChanged runs after each change.
     */
    private inner class TextChangeWatcher(
        text: SpXEditText,
        listener: MaxLengthToastListener
    ) : LimitTextWatcher(1000, text, listener) {

        override fun onLimitedTextChanged(text: Editable, start: Int) {
            // During voice input or streaming, text written into the field must not switch the
            // button row.
            if (chatMessageStatus is ChatMessageStatus.VoiceInput || chatMessageStatus is ChatMessageStatus.Streaming) {
                return
            }
            val currentText = text.toString()
            if (TextUtils.isEmpty(currentText)) {
                showSendMode()
                bottomLayoutListener?.onInputEmpty()
            } else {
                // Example: the listener reports "abc" and the field holds "abc", so send mode
                // stays; typing "abcd" switches to text mode.
                val listenText = bottomLayoutListener?.currentText()
                if (listenText != null && TextUtils.equals(
                        listenText,
                        currentText
                    )
                ) {
                    showSendMode()
                } else {
                    showTextMode()
                }
            }
            // Editing can change the line count, so the background is recomputed with the last
            // known popup state.
            updateInputBackground(currentIsPopup)
        }
    }

    fun isTikuPlus(): Boolean {
        return tikuPlus
    }

    fun setTikuPlus(tikuPlus: Boolean) {
        this.tikuPlus = tikuPlus
    }

    /**
     * Hides the wait tip, returns the status to Idle and picks the mode from the current text:
     * empty gives send mode, otherwise text mode.
     */
    fun resetState() {
        setHintVisible(false)
        chatMessageStatus = ChatMessageStatus.Idle

        if (TextUtils.isEmpty(binding.etInput.editableText?.toString())) {
            showSendMode()
        } else {
            showTextMode()
        }
    }

    fun enterVoiceMode() {
        chatMessageStatus = ChatMessageStatus.VoiceInput
        showVoiceInput()
    }

    /**
     * Null or empty msg falls back to the built-in wait text. A repeated call cancels the earlier
     * pending hide, so the tip stays 2000ms after the latest call.
     */
    fun showHint(msg: String? = "") {
        val hideStr = "请等待智能教辅助回复完再提问～"
        if (TextUtils.isEmpty(msg)) {
            binding.tvWaitTip.text = hideStr
        } else {
            binding.tvWaitTip.text = msg
        }
        setHintVisible(true)
        binding.root.removeCallbacks(hideHintRunnable)
        binding.root.postDelayed(hideHintRunnable, 2000)
    }

    // Appends the text as a span unless the input already contains it
    fun appendText(text: String?) {
        if (TextUtils.isEmpty(text) || !binding.etInput.isEnabled) {
            return
        }
        // The check is a plain substring test: with "xabc" in the field, appending "ab" does
        // nothing.
        if (binding.etInput.text?.toString()?.contains(text!!) == true) {
            return
        }
        val build: Spannable = TextSpan(text!!).build()
        val spannable = binding.etInput.text ?: return
        SpanUtils.applySpan(spannable, build)
    }

    /**
     * FastClickChecker throttles the toast, so repeated overflow while typing does not stack
     * messages.
     */
    private class MaxLengthToastListener(
        private val context: Context
    ) : LimitTextWatcher.Listener {

        override fun onMaxLengthExceeded(maxLength: Int) {
            if (!FastClickChecker.isValidClick()) {
                return
            }
            ToastUtils2.showToast(context, "最多可输入$maxLength" + "字")
        }
    }


    /**
     * Being inside the class, the companion can reach the private onAudioPermissionResult, which
     * the static bridge exposes.
     */
    companion object {
        /** Hands a permission request's grant to the layout (LayoutPermissionCallback). */
        @JvmStatic
        fun onAudioPermissionResultBridge(layout: CustomTextNormalLayout, permissions: List<String>, all: Boolean) =
            layout.onAudioPermissionResult(permissions, all)
    }
}
