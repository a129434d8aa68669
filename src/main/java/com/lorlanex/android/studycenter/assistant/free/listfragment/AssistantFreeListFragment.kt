/*
 * Hosts the assistant chat list inside a hosting activity. It reads AssistantParams from its
 * arguments, builds an AssistantFreeUiHandler that receives the fragment as every callback
 * argument, and then mostly passes handler callbacks through to views. The text input layout,
 * speech layout, title and header views are looked up on each call by casting the activity to the
 * handler's provider interfaces, so they are null when the host is some other activity or the
 * fragment is detached. Only the recycler, refresh layout and scroll-to-bottom button come from
 * the fragment's own binding. The handler exists only after onViewCreated, so reload,
 * setRefreshing and setCallback do nothing before then.
 */
package com.lorlanex.android.studycenter.assistant.free.listfragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.ai.adapter.pagemodel.BaseMessagePageModel
import com.lorlanex.android.ai.data.response.AccessTokenLocal
import com.lorlanex.android.ai.data.response.AssistUserRightRes
import com.lorlanex.android.base.module.TrackedFragment
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout
import com.lorlanex.android.service.assistant.AssistantParams
import com.lorlanex.android.studycenter.assistant.data.response.message.config.AssistantConfigRes
import com.lorlanex.android.studycenter.assistant.free.AssistantFreeCategoryActivity
import com.lorlanex.android.studycenter.assistant.free.AssistantFreeUiHandler
import com.lorlanex.android.studycenter.assistant.speech.widgets.CustomSpeechLayout
import com.lorlanex.android.studycenter.assistant.speech.widgets.CustomTextNormalLayout
import com.lorlanex.android.studycenter.assistant.ui.presenter.InspirationContract
import com.lorlanex.android.studycenter.assistant.ui.widget.unlike.UnLikeDialog
import com.yy.android.educommon.log.Logger
import group.GroupDetailPresenterImpl
import com.lorlanex.android.platform.mvp.MvpView as LiveSaleContract
import databinding.MessageDialog

class AssistantFreeListFragment : TrackedFragment(), AssistantFreeUiHandler.ChatViewHandler,
    LiveSaleContract, AssistantFreeUiHandler.ChatViewGetter,
    GroupDetailPresenterImpl,
    BaseMessagePageModel.IHandlerActive {

    /**
     * Null until initIntentParams runs in onViewCreated; getAssistantParams returns a default
     * instance while it is null.
     */
    private var assistantParams: AssistantParams? = null
    /**
     * Assigned in onCreateView, so the binding-backed overrides throw if they are called before
     * the view exists.
     */
    private lateinit var binding: MessageDialog
    /**
     * Every call site uses a safe call, so calls made before onViewCreated are dropped rather than
     * queued.
     */
    var presenter: AssistantFreeUiHandler? = null

    companion object {
        /**
         * Stores the params under the same key that initIntentParams reads back; a null value
         * stays null and later falls back to the default in getAssistantParams.
         */
        fun newInstance(assistantParams: AssistantParams?): AssistantFreeListFragment {
            val bundle = Bundle()
            val subjectWorkFragment =
                AssistantFreeListFragment()
            bundle.putParcelable("extra_assistant_params", assistantParams)
            subjectWorkFragment.arguments = bundle
            return subjectWorkFragment
        }
    }

    /**
     * Called before initView in onViewCreated, so the params are already set when the handler is
     * constructed.
     */
    private fun initIntentParams() {
        arguments?.let {
            assistantParams = it.getParcelable("extra_assistant_params")
            Logger.info(this, "keepon initIntentParams passAssistantParams=" + assistantParams)
        }
    }

    private fun initView() {
        // The fragment itself is passed for all five listener arguments, since it implements each
        // handler-facing interface.
        presenter = AssistantFreeUiHandler(activity ?: requireContext(),
            this, this, this, this, this)
    }

    private fun hideKeyboard() {
        activity.let {
            (it as? AssistantFreeCategoryActivity)?.hideKeyboardIfNeeded()
        }
    }

    override fun recyclerView(): RecyclerView = binding.smartRefreshLayout.recyclerView


    /**
     * Always reports the input as handled, after showing it as a hint in both the text and speech
     * layouts.
     */
    override fun onTextChanged(input: String?): Boolean {
        textNormalLayout()?.showHint(input)
        speechLayout()?.showWaitingHint(input)
        return true
    }

    /**
     * Returns early unless both layouts exist, so voice mode, the listening state and the
     * activity's cacheController happen together or not at all.
     */
    override fun onRecognitionEnd() {
        val textLayout = textNormalLayout() ?: return
        val speech = speechLayout() ?: return
        textLayout.enterVoiceMode()
        speech.setListening()
        (activity as? AssistantFreeCategoryActivity)?.cacheController()
    }

    /**
     * Counterpart of onRecognitionEnd, with the same both-or-nothing guard: resets the text
     * layout, idles speech and calls clearController.
     */
    override fun onRecognitionStop() {
        val textLayout = textNormalLayout() ?: return
        val speech = speechLayout() ?: return
        textLayout.resetState()
        speech.setIdle()
        (activity as? AssistantFreeCategoryActivity)?.clearController()
    }

    override fun getAssistantParams(): AssistantParams = assistantParams ?: AssistantParams(0, 0L, "")

    /**
     * Is false when the speech layout is absent, because a null visibility never equals VISIBLE.
     */
    override fun isSpeechVisible() = speechLayout()?.visibility == View.VISIBLE

    fun setRefreshing(isShow: Boolean = true) {
        presenter?.handleNewSession(isShow)
    }

    fun reload() {
        presenter?.loadInitialData()
    }
    // --------------------------  view层透传 start--------------------------------
    override fun titleView(): TextView? =
        (activity as? AssistantFreeUiHandler.ViewProvider)?.getInputTextView()

    override fun applyParams() {
        textNormalLayout()?.bindAssistantParams(getAssistantParams())
    }

    /**
     * Yields false when the host is not AssistantFreeCategoryActivity.
     */
    override fun hasCategoryPermission(): Boolean =
         (activity as? AssistantFreeCategoryActivity)?.isCurrentBusy() ?: false

    fun onSwitchCategory() {
        (activity as? AssistantFreeCategoryActivity)?.showRecommendDialogIfNeed(type = 2)
    }

    override fun headerView(): View? {
        return (activity as? AssistantFreeUiHandler.LoadingViewProvider)?.getRootView()
    }

    override fun scrollToBottomView(): ImageView {
        return binding.ivScrollToBottom
    }

    fun setCallback(callback: InspirationContract.Callback2) {
        presenter?.requestInspiration(callback)
    }

    /**
     * Does nothing if the fragment is no longer attached to an activity.
     */
    override fun showUnlikeDialog(msgId: String, sessionId: String) {
        val activity = activity ?: return
        val dialog = UnLikeDialog(activity, msgId, sessionId)
        // Hide the keyboard once the dialog has been dismissed
        dialog.dismissListener = DialogInterface.OnDismissListener {
            // Posting defers the keyboard hide until after the dismiss callback has returned.
            binding.root.post { hideKeyboard() }
        }
        dialog.show()
    }

    fun onEmptyState() {

    }

    override fun refreshLayout(): HqwxRefreshLayout {
        return binding.smartRefreshLayout
    }

    /**
     * A null rights value is ignored and is not forwarded to the activity.
     */
    override fun onUserRight(userRight: AssistUserRightRes.AssistUserRight?) {
        if (userRight != null) {
            (activity as? AssistantFreeCategoryActivity)?.handleUserRight(userRight)
        }
    }

    /**
     * Clears the input and hides the assistant hint, but only when a text layout is available.
     */
    override fun resetLayout() {
        textNormalLayout()?.run {
            clearAll()
            hideAssistantHint()
        }
    }

    override fun onConfigLoaded(config: AssistantConfigRes.AssistantConfig) {
    }

    override fun onConfigUpdated(config: AssistantConfigRes.AssistantConfig) {
    }
    /**
     * The token is dropped if no speech layout is present.
     */
    override fun onAccessToken(newToken: AccessTokenLocal) {
        speechLayout()?.updateAccessToken(newToken)
    }

    /**
     * Looked up again on each call rather than cached, so the result always reflects the current
     * host activity.
     */
    override fun textNormalLayout(): CustomTextNormalLayout? {
        return (activity as? AssistantFreeUiHandler.ViewProvider)?.getTextLayout()
    }

    override fun speechLayout(): CustomSpeechLayout? {
        return (activity as? AssistantFreeUiHandler.ViewProvider)?.getSpeechLayout()
    }

    override fun stopRecording() {
        textNormalLayout()?.clearAll()
    }

    override fun showInputText(input: String?) {
        textNormalLayout()?.appendText(input)
    }
    // --------------------------  view层透传 end--------------------------------


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root is returned unattached because the fragment framework adds it to the container
        // itself.
        binding = MessageDialog.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initIntentParams()
        initView()
    }

    /**
     * The handler is notified before super.onDestroyView, so the binding's views are still in
     * place when it tears down.
     */
    override fun onDestroyView() {
        presenter?.handleDestroy()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        presenter?.handlePause()
    }

}
