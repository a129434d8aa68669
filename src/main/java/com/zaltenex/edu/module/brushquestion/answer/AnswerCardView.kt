/*
 * Answer card for single- and multi-choice questions, shown over a question and driven by a
 * presenter. setAnswerData fills the adapter with option rows, and showCardDelayed then makes the
 * card visible, sets the selection mode and starts a timeout on AnswerCardHandler. Picking an
 * option enables the submit button, whose throttled click submits through the presenter. If the
 * timeout fires first, the handler either auto-submits or loads the answer detail, depending on
 * the shared submitted flag. Presenter callbacks hide the card and show a result dialog or request
 * detail, and matching answer-rate info is rebroadcast on EventBus. The presenter exists only
 * while the view is attached.
 */
package com.zaltenex.edu.module.brushquestion.answer

import android.content.Context
import android.graphics.Rect
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AnswerCardBinding
import app.ui.binding.OptionItemBinding
import com.zaltenex.edu.EduLogger
import com.zaltenex.edu.R
import com.zaltenex.edu.common.group.ListenerGroup
import com.zaltenex.edu.module.brushquestion.BrushQuestionInfoCache
import com.zaltenex.edu.module.brushquestion.answerresult.UserAnswerResultDialog
import com.zaltenex.edu.module.brushquestion.entity.BrushQuestionAnswerRateInfo
import com.zaltenex.ghost.utils.DimenUtils
import com.lorlanex.android.platform.adapter.BaseViewHolder2
import com.lorlanex.android.platform.model.BaseItemInfo
import com.lorlanex.android.platform.model.BaseModel
import com.lorlanex.android.platform.model.CouponModel
import com.lorlanex.android.platform.utils.LoadingUtils
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.platform.utils.WeakHandler
import com.lorlanex.android.platform.widgets.SelectableAdapter
import com.jakewharton.rxbinding3.view.clicks
import de.greenrobot.event.EventBus
import io.reactivex.functions.Consumer
import event.AnswerRateEvent
import event.AnswerRateMessage
import java.util.concurrent.TimeUnit

/**
 * 答题卡：单选、多选
 *
 */
class AnswerCardView : ConstraintLayout, BrushQuestionAnswerContract.View {

    // 答题卡
    private lateinit var mBinding: AnswerCardBinding

    /**
     * Reported by isActive; it is true only between onAttachedToWindow and onDetachedFromWindow.
     */
    private var attached = false
    /**
     * A new instance is built on every attach. Before the first attach it is null, so
     * submitAnswers and detail loading do nothing.
     */
    private var presenter: BrushQuestionAnswerContract.Presenter? = null

    /** 题目ID*/
    var questionId: Long = 0
        /**
         * Set only by setAnswerData. onAnswerRate and onAnswerSubmitted compare incoming ids
         * against it to ignore other questions.
         */
        private set
    /** 任务ID*/
    private var taskId: Long = 0

    /** 答题类型*/
    private var answerCardType = 0

    /**
     * Stored here, but only read while building the adapter rows in setAnswerData.
     */
    private var answerCardData: List<String>? = null

    /** 正确答案 */
    private var rightAnswer: List<String>? = null

    /** 提交的答案 */
    private var submitAnswers: List<String>? = null

    /**
     * Holds this view weakly. Message 0 is the display timeout that triggers auto-submit or detail
     * loading.
     */
    private var handler: AnswerCardHandler? = null

    /**
     * Set when a submission reaches the presenter or a result arrives. Cleared on submit error and
     * when the card is shown again. It chooses the handler's branch.
     */
    private var submitted = false
    private var adapter: AnswerCardAdapter? = null

    /**
     * Created only for a result on the current question without detail loading. It is dismissed
     * whenever the card is shown again.
     */
    private var resultDialog: UserAnswerResultDialog? = null

    /** 是否显示解析的标志*/
    private var showAnalysis = false

    private var groupManager: ListenerGroup? = null

    /**
     * The only constructor, so the view is built in code. The constructor and setGroupManager both
     * take a non-null ListenerGroup, which keeps groupManager set.
     */
    constructor(context: Context, groupManager: ListenerGroup) : super(context) {
        this.groupManager = groupManager
        initView(context)
    }

    private fun initView(context: Context) {
        // Passing true attaches the inflated layout directly to this ConstraintLayout.
        mBinding = AnswerCardBinding.inflate(LayoutInflater.from(context), this, true)

        mBinding.answerCardRecyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Starts disabled until SelectionListener sees at least one selected option.
        mBinding.submitView.isEnabled = false

        val adapter = AnswerCardAdapter(context)
        // The listener keeps the submit button's enabled state in step with the selection.
        adapter.setOnSelectionChangedListener(SelectionListener<OptionItemInfo>(adapter, this))
        this.adapter = adapter
        mBinding.answerCardRecyclerView.adapter = this.adapter
        mBinding.answerCardRecyclerView.addItemDecoration(object :
            RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // The first row gets a 14dp top gap and each later row 12dp, so three options give
                // 14, 12 and 12dp.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = DimenUtils.dp2px(context, 14f)
                } else {
                    outRect.top = DimenUtils.dp2px(context, 12f)
                }
            }
        })

        mBinding.closeIcon.setOnClickListener {
            hideCard()
        }

        mBinding.expandIcon.setOnClickListener {
            showCard()
        }

        // throttleFirst ignores taps within 2 seconds of the first one, so a double tap sends one
        // submission.
        mBinding.submitView.clicks()
            .throttleFirst(2L, TimeUnit.SECONDS)
            .subscribe(
                object : Consumer<Unit> {
                    override fun accept(value: Unit) {
                        // Nothing is submitted if the adapter has not been set.
                        val adapter: AnswerCardAdapter = this@AnswerCardView.adapter ?: return
                        // Submits the option texts of the selected rows, in the order selectItems
                        // returns them.
                        val answers = adapter.selectItems.map { it -> it.option }
                        answers?.let {
                            submitAnswers(
                                questionId,
                                it,
                                false
                            )
                        }
                    }
                })
        handler = AnswerCardHandler(this)
    }

    /**
     * 提交答案
     *
     * @param auto       是否为停止答题后自动提交答案
     */
    private fun submitAnswers(questionId: Long, answers: List<String>, auto: Boolean) {
        // Kept even when no presenter exists, so postAnswerRate can still report what the user
        // chose.
        submitAnswers = answers
        if (presenter != null) {
            submitted = true
            val cache = BrushQuestionInfoCache.getInstance()
            // The live task id falls back to 0 when the cache has no liveRelateInfo, and a missing
            // right answer is sent as an empty list.
            presenter!!.submitAnswer(
                cache.liveRelateInfo?.liveQuestionTaskId ?: 0L,
                questionId,
                answerCardType,
                taskId,
                answers,
                rightAnswer ?: listOf(),
                auto
            )
        }
    }

    /** 隐藏答题卡*/
    private fun hideCard() {
        // INVISIBLE keeps the card's layout space, and the expand icon lets the user reopen it.
        mBinding.answerCardView.visibility = INVISIBLE
        mBinding.expandIcon.visibility = VISIBLE
    }

    /** 显示答题卡*/
    private fun showCard() {
        mBinding.answerCardView.visibility = VISIBLE
        mBinding.expandIcon.visibility = GONE
    }

    /**
     * Intentionally empty; a missing rate leaves the UI unchanged.
     */
    override fun onNoRateInfo() {

    }

    override fun onAnswerRate(info: BrushQuestionAnswerRateInfo) {
        // Rates for other questions are dropped.
        if (info.getQuestionId() == questionId) {
            postAnswerRate(info)
        }
    }

    /**
     * 抛出答题结果
     */
    private fun postAnswerRate(info: BrushQuestionAnswerRateInfo) {
        // Combines the submitted and right answers, the right and total counts from info, and the
        // showAnalysis flag from the last onAnswerSubmitted.
        val rateEvent = AnswerRateEvent(
            questionId,
            submitAnswers,
            rightAnswer,
            info.getRight(),
            info.getTotal(),
            showAnalysis
        )
        EventBus.getDefault().post(AnswerRateMessage(rateEvent))
    }

    override fun onSubmitError(throwable: Throwable) {
        // Cleared so the user can retry, and so a later timeout auto-submits instead of loading
        // detail.
        submitted = false
        throwable.printStackTrace()
        EduLogger.log("AnswerCard", Log.getStackTraceString(throwable))
        ToastUtils2.show(context, "提交失败，请重试")
    }

    /**
     * Empty; only showLoading and hideLoading, which use the shared LoadingUtils, do anything.
     */
    override fun showLoadingView() {

    }

    override fun hideLoadingView() {

    }

    override fun showLoading() {
        LoadingUtils.show(context)
    }

    override fun hideLoading() {
        LoadingUtils.hide()
    }

    override fun isActive(): Boolean {
        return attached
    }

    /** 关闭答题结果显示dialog*/
    fun dismissResult() {
        resultDialog?.dismiss()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
        // A fresh presenter each attach; the previous one was detached in onDetachedFromWindow.
        presenter = BrushQuestionAnswerPresenter()
        presenter?.onAttach(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
        presenter?.onDetach()
        // Stops the timeout handler. showCardWithTimeout resumes it the next time the card is
        // shown.
        handler?.stop()
    }

    fun hideCardView() {
        visibility = GONE
    }

    override fun onAnswerSubmitted(
        questionId: Long,
        userAnswer: MutableList<String>,
        rightAnswer: MutableList<String>,
        showAnalysis: Boolean,
        isLoadDetail: Boolean
    ) {
        // The card hides for any result, even one for a different question id.
        hideCardView()
        submitted = true
        this.showAnalysis = showAnalysis
        // With isLoadDetail, no dialog is shown here; detail is requested for the passed
        // questionId instead.
        if (isLoadDetail) {
            if (presenter != null) {
                val cache = BrushQuestionInfoCache.getInstance()
                presenter!!.loadQuestionAnswerDetail(
                    questionId,
                    cache.liveRelateInfo?.liveQuestionTaskId ?: 0L
                )
            }
        } else {
            // A result dialog appears only for the question currently on the card.
            if (questionId == this.questionId) {
                resultDialog = UserAnswerResultDialog(context, groupManager!!)
                resultDialog!!.showResult(showAnalysis, userAnswer, rightAnswer)
                resultDialog!!.show()
            }
        }
    }

    fun setGroupManager(groupManager: ListenerGroup) {
        this.groupManager = groupManager
    }

    /**
     * 设置选项个数
     *
     * @param questionId 题目Id
     */
    fun setAnswerData(
        questionId: Long, answerCardType: Int,
        taskId: Long,
        answerCardData: List<String>, rightAnswer: List<String>
    ) {
        // New question data replaces the old, and submit is disabled again because the previous
        // selection is cleared.
        this.questionId = questionId
        this.answerCardType = answerCardType
        this.taskId = taskId
        this.answerCardData = answerCardData
        this.rightAnswer = rightAnswer

        mBinding.submitView.isEnabled = false
        // Each option text becomes one row carrying the card type, so ["A","B","C"] gives three
        // rows.
        adapter?.let {
            it.clearData()
            val models: MutableList<CouponModel> = ArrayList(answerCardData.size)
            for (option in answerCardData) {
                models.add(AnswerCardItem(OptionItemInfo(option, answerCardType)))
            }
            it.setData(models)
            it.notifyDataSetChanged()
        }

        // Only the inner card is shown here; the whole view stays hidden until showCardWithTimeout
        // sets it VISIBLE.
        showCard()
    }

    /**
     * 延时显示答题卡
     * delayed：延时 ms
     * timeout：显示后自动提交或刷新的时长，不大于0时为2000ms
     */
    fun showCardDelayed(delayed: Long, timeout: Long) {
        // A delay of 0 or less shows the card immediately; 500 shows it after 500ms, posted on
        // this view.
        if (delayed > 0) {
            postDelayed(object : Runnable {
                override fun run() {
                    showCardWithTimeout(timeout)
                }
            }, delayed)
        } else {
            showCardWithTimeout(timeout)
        }
    }

    private fun showCardWithTimeout(timeout: Long) {
        // Types 0 and 3 get select mode 1, and types 1 and 2 get mode 2. Any other type keeps the
        // adapter's previous mode. The view holder picks its background from the same type split.
        if (answerCardType == 0 || answerCardType == 3) {
            adapter?.setSelectMode(1)
        } else if (answerCardType == 1 || answerCardType == 2) {
            adapter?.setSelectMode(2)
        }

        visibility = VISIBLE
        // Cleared so the coming timeout auto-submits unless the user submits first.
        submitted = false
        handler?.let {
            // Removing message 0 first leaves only one pending timeout. A timeout of 0 or less
            // becomes 2000ms, while 5000 stays 5000ms.
            it.removeMessages(0)
            it.resume()
            it.sendSignalMessageDelayed(it.obtainMessage(0), if (timeout <= 0) 2000 else timeout)
        }
        // Closes any result dialog left from the previous question.
        dismissResult()
    }

    class AnswerCardAdapter(context: Context?) :
        SelectableAdapter<CouponModel, OptionItemInfo>(context) {

        override fun getSelectViewId(): Int {
            return R.id.answer_card_option
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return AnswerCardViewHolder(
                OptionItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    private class AnswerCardViewHolder(private val binding: OptionItemBinding) :
        BaseViewHolder2<AnswerCardItem>(binding.root) {

        override fun onBindViewHolder(
            context: Context,
            model: AnswerCardItem,
            position: Int
        ) {
            super.onBindViewHolder(context, model, position)
            val answerType = model.itemInfo.type
            // The view's selected state follows the row's isChecked, which drives the selected
            // look of the option background.
            binding.optionView.isSelected = (model.itemInfo as OptionItemInfo).isChecked
            binding.optionView.text = model.itemInfo.option
            if (answerType == 0 || answerType == 3) {
                binding.optionView.setBackgroundResource(R.drawable.answer_option_single_bg)
            } else {
                binding.optionView.setBackgroundResource(R.drawable.answer_option_multi_bg)
            }
        }
    }

    class OptionItemInfo(
        var option: String, var type: Int = 0
    ) : BaseItemInfo() {
        override fun getItemId(): Int {
            // The id is the option text's hash, so two options with the same text share an id.
            return option.hashCode()
        }
    }

    private class AnswerCardItem(itemInfo: OptionItemInfo) :
        BaseModel<OptionItemInfo>(itemInfo) {

        override fun type(): Int {
            // Every row uses the single view type 1.
            return 1
        }
    }

    private class AnswerCardHandler(reference: AnswerCardView) :
        WeakHandler<AnswerCardView?>(reference) {

        protected override fun handleMessage(reference: AnswerCardView?, msg: Message?) {
            // Does nothing once the view has been garbage-collected.
            reference ?: return
            // Not yet submitted: sends whatever is selected, possibly an empty list, with auto set
            // to true.
            if (!reference.submitted) {
                // 自动提交
                val answers =
                    reference.adapter?.selectItems?.map { it -> it.option }
                        ?: listOf()
                answers.let {
                    reference.submitAnswers(reference.questionId, it, true)
                }
            } else {
                // 已提交：加载答题详情
                val presenter: BrushQuestionAnswerContract.Presenter? = reference.presenter
                if (presenter != null) {
                    val cache = BrushQuestionInfoCache.getInstance()
                    presenter.loadQuestionAnswerDetail(reference.questionId, cache.liveRelateInfo?.liveQuestionTaskId ?: 0L)
                }
            }
        }
    }

    class SelectionListener<T : BaseItemInfo?> :
        SelectableAdapter.OnSelectionChangedListener<OptionItemInfo> {
        private val view: AnswerCardView
        private val adapter: AnswerCardAdapter

        constructor(adapter: AnswerCardAdapter, view: AnswerCardView) {
            this.adapter = adapter
            this.view = view
        }

        override fun onSelectionChanged(value: OptionItemInfo) {
            val submitView = view.mBinding.submitView
            // Enabled exactly when at least one option is selected.
            submitView.isEnabled = adapter.selectItems.isNotEmpty()
        }
    }
}
