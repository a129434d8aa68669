/*
 * Runs the "unlike" feedback form, where the user picks a reason in a three-column grid and/or
 * types text, then submits both through the presenter. The presenter reports back through the
 * View2 callbacks: onQuestionsLoaded and onLoadError fill the grid, while onQuestionsEmpty and
 * onSubmitError show thanks, reset the form and ask the host to dismiss it. Loaded reasons are
 * cached in the companion reasonList, which every instance shares, so loadReasons asks the
 * presenter only while that cache is empty. The submit button is enabled only when a reason is
 * selected or text is present. The host must call handleDestroy to detach the presenter created in
 * init.
 */
package com.lorlanex.android.studycenter.assistant.ui.widget.unlike

import session.UserSession
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.mvp.MvpView
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.FastClickChecker
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.platform.widgets.text.editText.MaxCountLimitEditText
import com.lorlanex.android.platform.widgets.text.editText.MaxLengthTextWatcher
import com.lorlanex.android.studycenter.assistant.repo.RepositoryHolder
import com.lorlanex.android.studycenter.assistant.ui.presenter.AssistantQuestionListContract
import com.lorlanex.android.studycenter.assistant.ui.presenter.UnlikeReasonPresenter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.yy.android.educommon.log.Logger
import input.InputClickInterceptor
import app.message.DestroyListener

class AssistantUnlikeHandler(
        val context: Context,
        val mvpView: MvpView,
        val viewGetter: ViewGetter,
        val actionListener: OnUnlikeActionListener,
        private val paramsGetter: ParamsGetter
) : AssistantQuestionListContract.View2, DestroyListener {

    /**
     * isTouchConsumed defaults to false, so the edit text handles its own taps unless the host
     * overrides it.
     */
    interface OnUnlikeActionListener: InputClickInterceptor {

        override val isTouchConsumed: Boolean
            get() = false

        fun onDismissRequested()

        fun onClose()
    }

    /**
     * Both ids are read at submit time, and a null id is sent as an empty string through orEmpty.
     */
    interface ParamsGetter {
        fun getSourceId(): String?
        fun getSessionId(): String?
    }

    interface ViewGetter {
        val recyclerView: RecyclerView
        val editText: MaxCountLimitEditText
        /**
         * Optional: when null, the length counter is simply not shown.
         */
        val counterView: TextView?
        val submitView: TextView
        val closeView: View
    }

    val recyclerView: RecyclerView
    val editText: MaxCountLimitEditText
    private val submitView: TextView
    private var presenter: AssistantQuestionListContract.Presenter<AssistantQuestionListContract.View2>? = null
    private var adapter: UnLikeAdapter? = null

    companion object {
        /**
         * Shared by all instances for the life of the process, and only replaced by a non-empty
         * load.
         */
        var reasonList = mutableListOf<String>()
    }

    init {
        recyclerView = viewGetter.recyclerView
        editText = viewGetter.editText
        submitView = viewGetter.submitView
        // Attached here and detached only in handleDestroy.
        presenter = UnlikeReasonPresenter(RepositoryHolder.get().getAssistantRepo())
        presenter?.onAttach(this)

        adapter = UnLikeAdapter(context)
        adapter?.setOnSelectionChanged {
            updateSubmitState()
        }

        // The three columns must match the spanCount of 3 given to the decoration below.
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        recyclerView.addItemDecoration(GridSpacingItemDecoration2(3, DensityUtils.dp2px(context, 14f), DensityUtils.dp2px(context, 16f)))
        recyclerView.adapter = adapter

        val maxLength = editText.getMaxLength()
        val overflowListener: MaxLengthTextWatcher.OnMaxLengthListener = object : MaxLengthTextWatcher.OnMaxLengthListener {
            override fun onMaxLengthReached(maxLength: Int) {
                // Throttles the limit toast so repeated overflow input does not stack messages.
                if (!FastClickChecker.isValidClick()) {
                    return
                }
                ToastUtils2.show(context, "最多可输入" + maxLength + "字")
            }
        }
        editText.addTextChangedListener(object : MaxLengthTextWatcher(maxLength, editText, overflowListener) {
            override fun onLengthChanged(s: Editable, maxLength: Int) {
                val length = s.length
                // Digit count of the current length: for 12 of 200, the text is "12/200" and the
                // span colours only the first 2 characters.
                val length1 = length.toString().length
                val builder = SpannableStringBuilder(length.toString() + "/" + maxLength)
                // Uses one colour when the field is empty, another when it has text, and a third
                // once the length reaches the maximum.
                var parseColor = Color.parseColor("#4d1B1B48")
                if (length >= maxLength) {
                    parseColor = Color.parseColor("#FF5F58")
                } else if (length > 0) {
                    parseColor = Color.parseColor("#1B1B48")
                }
                val foregroundColorSpan = ForegroundColorSpan(parseColor)
                builder.setSpan(foregroundColorSpan, 0, length1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                viewGetter.counterView?.text = builder
                // Typing changes whether submit is allowed, so the button state is recomputed on
                // every length change.
                updateSubmitState()
            }
        })

        submitView.setOnClickListener { v ->
            var reason: String? = null
            // Only the first selected item's content is sent, and the cast expects selected items
            // to be UnlikeReasonItem.
            val list: List<Any>? = adapter?.getSelectedList()
            if (list != null && !list.isEmpty()) {
                reason = (list.get(0) as UnlikeReasonItem).content
            }
            val inputText = editText.getText()
            val text = inputText?.toString()
            // Repeats the enable rule, so a click with neither a reason nor text sends nothing.
            if (!TextUtils.isEmpty(reason) || !TextUtils.isEmpty(text)) {
                presenter?.submitQuestion(UserSession.getInstance().getUserToken(), paramsGetter.getSourceId().orEmpty(), paramsGetter.getSessionId().orEmpty(), reason, text)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        viewGetter.closeView.setOnClickListener { view ->
            actionListener.onClose()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Sets the starting state to disabled, because nothing is selected or typed yet.
        updateSubmitState()
        editText.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent): Boolean {
                // For down and up events, returning the host's isTouchConsumed as true swallows
                // the tap before the edit text sees it, and all other actions pass through.
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
                    val flag = actionListener.isTouchConsumed
                    return flag ?: false
                }
                return false
            }
        })
    }

    override fun onQuestionsLoaded(list: List<String>) {
        Logger.info(this, "keepon onGetTypeListSuccess list=" + list)

        // An empty result keeps the previous cache, but the grid then shows the built-in defaults.
        if (!list.isEmpty()) {
            reasonList.clear()
            reasonList.addAll(list)
        }
        showReasons(list)
    }

    private fun showReasons(reasons: List<String>?) {
        adapter?.setData(buildReasonItems(reasons))
        adapter?.notifyDataSetChanged()
    }

    /**
     * Submit is enabled when the text is non-empty, or when the text is empty and at least one
     * reason is selected; when disabled, the button is dimmed to 40% alpha.
     */
    private fun updateSubmitState() {
        val data: List<Any>? = adapter?.getSelectedList()
        var enable = false

        val inputText = editText.getText()
        if (TextUtils.isEmpty(inputText?.toString())) {
            if (data != null && !data.isEmpty()) {
                enable = true
            }
        } else {
            enable = true
        }

        submitView.isEnabled = enable
        if (enable) {
            submitView.alpha = 1f
        } else {
            submitView.alpha = 0.4f
        }
    }

    // Falls back to the built-in reasons when none were loaded
    private fun buildReasonItems(reasons: List<String>?): List<UnlikeReasonModel> {
        // Each reason takes its list index as its id, so the second default gets 1.
        val s = (if (reasons.isNullOrEmpty()) arrayListOf("没有帮助", "信息有误", "有害信息", "答非所问", "格式问题", "响应太慢") else reasons).mapIndexed { i, t ->
            UnlikeReasonModel(UnlikeReasonItem(i, t))
        }
        return s
    }

    fun loadReasons() {
        // A cached list is shown without a request; otherwise the result arrives in
        // onQuestionsLoaded or onLoadError.
        if(!reasonList.isEmpty()) {
            showReasons(reasonList);
        } else {
            presenter?.loadQuestions(UserSession.getInstance().getUserToken())
            Logger.info(this, "keepon getTypeList ")
        }
    }

    /**
     * Called after a submit result so the next opening starts with no selection and no text.
     */
    fun resetForm() {
        adapter?.clearSelection()
        adapter?.notifyDataSetChanged()
        viewGetter.editText.setText(null)
        updateSubmitState()
    }

    override fun onSubmitError(throwable: Throwable) {
        Logger.e(this, "keepon onSaveUnLikeReasonFailed ", throwable)
        onQuestionsEmpty()
    }

    /**
     * Shows thanks, clears the form, then asks the host to dismiss the form. onSubmitError routes here as
     * well.
     */
    override fun onQuestionsEmpty() {
        Logger.info(this, "keepon onSaveUnLikeReasonSuccess ")
        ToastUtils2.showMessage(context, "感谢反馈！")
        resetForm()
        actionListener.onDismissRequested()
    }

    /**
     * Passing null makes showReasons fall back to the built-in defaults, so the grid is never left
     * empty.
     */
    override fun onLoadError(throwable: Throwable) {
        Logger.warn(this, "keepon onGetTypeListFailed ", throwable)
        showReasons(null)
    }

    override fun handleDestroy() {
        presenter?.onDetach()
    }

    /**
     * Intentionally empty; loading is shown through showLoading, which delegates to the host
     * MvpView.
     */
    override fun showLoadingView() {
    }

    override fun hideLoadingView() {
    }

    override fun showLoading() {
        mvpView.showLoading()
    }

    override fun hideLoading() {
        mvpView.hideLoading()
    }

    override fun isActive(): Boolean {
        return mvpView.isActive()
    }
}
