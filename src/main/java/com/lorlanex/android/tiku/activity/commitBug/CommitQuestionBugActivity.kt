/*
 * Lets a user report errors in one question and shows how an earlier report was handled. onCreate
 * reads the question and source ids from the launch intent, builds a checkable list of error
 * types, and asks the presenter for the question's report status. The presenter answers through
 * onStatusLoaded or onStatusError, which choose between the form (showUnfixedState) and the result
 * page (showResultState). A submit goes back through the presenter and ends in onSubmitSuccess or
 * onSubmitError. The adapter's selections and the detail text together decide whether the submit
 * button is enabled, and the stored questionStatus is what lets the form be refilled from an
 * earlier unfixed report.
 */
package com.lorlanex.android.tiku.activity.commitBug

import databinding.ActivityCommitQuestionBugBinding
import session.UserSession
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import app.integration.IntegrationNavigator
import com.didi.drouter.annotation.Router
import com.lorlanex.android.platform.stat.PlatformStatHelper
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.platform.widgets.TitleBar
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.common.base.BaseActivity
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.data.commitbug.RectifyQuestionStatusRes.RectifyQuestionStatus
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.yy.android.educommon.log.Logger
import rectify.CommitQuestionBugContract
import rectify.CommitQuestionBugPresenterImpl

@Router(path = "/commitQuestionBugAct")
class CommitQuestionBugActivity : BaseActivity(),
    CommitQuestionBugContract.CommitQuestionBugView {

    /**
     * Assigned first in onCreate; every other method reads it after that.
     */
    lateinit var binding: ActivityCommitQuestionBugBinding

    /**
     * Built in setupOptionList, so it is null only before onCreate reaches that call; the safe
     * calls elsewhere return or skip work in that case.
     */
    private var adapter: CommitQuestionBugAdapter? = null
    /**
     * Attached in onCreate and detached in onDestroy; its results arrive through the four
     * overridden view callbacks below.
     */
    private var presenter: CommitQuestionBugContract.CommitQuestionBugPresenter<CommitQuestionBugContract.CommitQuestionBugView>? =
        null
    /**
     * Filled by initData from intent extras; a missing extra becomes 0, giving the strings "0" for
     * the source fields, and all three go unchanged into rectifyQuestion.
     */
    private var sourceType: String? = null
    private var sourceId: String? = null
    private var questionId: Long = 0
    /**
     * Last status from the presenter; the "再次提交" handler clears it so showUnfixedState does not
     * refill or lock the form again.
     */
    private var questionStatus: RectifyQuestionStatus? = null

    /**
     * Switches to the form layout. With no stored status it stops right after the visibility
     * changes. With an earlier unfixed report it shows the tips, refills the detail, locks the
     * text and options, and marks the earlier choices.
     */
    private fun showUnfixedState() {
        binding.statusView.hide()
        binding.layoutFeedback.visibility = View.VISIBLE
        binding.layoutResult.visibility = View.GONE
        binding.tvTips.visibility = View.GONE

        val questionStatus = this.questionStatus ?: return
        if (questionStatus.isHasNotFixQuestion) {
            binding.tvTips.visibility = View.VISIBLE
            val spanBuilder = SpannableStringBuilder("感谢您的反馈，教研老师核查中")
            // The reward line is added only when addCredit is positive; its wording stays the same
            // whatever the amount.
            if (questionStatus.addCredit > 0) {
                spanBuilder.append("\n成功反馈可赠 10积分呦～")
            }
            binding.tvTips.text = spanBuilder
            // 填充上次的答案和反馈补充
            binding.etDetail.setText(questionStatus.errorDetail ?: "")
            // submitCorrection checks for this label to unlock the form instead of sending a
            // report.
            binding.tvSubmit.text = EDIT_LABEL
            // 禁用编辑
            binding.etDetail.isEnabled = false

            // If the earlier report has no option list, the option marking and the button update
            // below are skipped.
            val userSelect: List<Int> = questionStatus.selectedOptionList ?: return
            adapter?.apply { 
                selectable = false
                // Server ids are one-based and QuestionOption.index is zero-based, so
                // selectedOptionList [2, 4] marks indices 1 and 3. Options not in the list keep
                // whatever selection they already had.
                mOptions.forEachIndexed { itemIndex: Int, optionIndex: QuestionOption ->
                    if (userSelect.contains(optionIndex.index + 1)) {
                        optionIndex.selected = true
                    }
                }
                notifyDataSetChanged()
            }
            // The result depends on the refilled selections and detail, so the locked form's 编辑
            // button can still be enabled and tapped.
            updateSubmitButton()

        }
    }

    /**
     * Only the fixed and no-fix cases set the icon and text; any other status switches layouts and
     * leaves both as they were.
     */
    private fun showResultState(questionStatus: RectifyQuestionStatus) {
        binding.statusView.hide()
        binding.layoutFeedback.visibility = View.GONE
        binding.layoutResult.visibility = View.VISIBLE

        if (questionStatus.isHasFixQuestion) { // 已修订后的状态
            binding.ivResult.setImageResource(R.drawable.img_commit_qb_success)
            val spanBuilder = SpannableStringBuilder("感谢您的反馈，教研老师已进行修订。")
            if (questionStatus.addCredit > 0) {
                // Without LinkMovementMethod the ClickableSpan below would not receive taps.
                binding.tvResult.movementMethod = LinkMovementMethod.getInstance()
                spanBuilder.append("\n奖励10积分已发放，可到个人中心/")
                val endSpanBuilder = SpannableString("积分商城")
                // Both spans cover the whole "积分商城" text, so every character is coloured and
                // clickable; appending the spanned string keeps its spans.
                endSpanBuilder.setSpan(
                    ForegroundColorSpan(Color.parseColor("#4F46E5")),
                    0,
                    endSpanBuilder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                endSpanBuilder.setSpan(
                    PointsMallSpan(),
                    0,
                    endSpanBuilder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spanBuilder.append(endSpanBuilder)
                spanBuilder.append("中查看。")
            }
            binding.tvResult.text = spanBuilder
            binding.titleBar.setRightText("再次提交")
            // Clearing the field first makes showUnfixedState return right after switching
            // layouts, and hides the right action so it cannot be tapped again from the form.
            binding.titleBar.setOnRightClickListener { _: View?, _: TitleBar? ->
                this@CommitQuestionBugActivity.questionStatus = null
                binding.titleBar.setRightVisibility(View.GONE)
                showUnfixedState()
            }
        } else if (questionStatus.isNoNeedFixQuestion) { // 无误状态
            binding.ivResult.setImageResource(R.drawable.img_commit_qb_nofix)
            val spanBuilder = SpannableStringBuilder("感谢您的反馈，此题无误。")
            binding.tvResult.text = spanBuilder
        }
    }

    /**
     * 积分商城 spannable
     */
    class PointsMallSpan: ClickableSpan() {
        override fun onClick(widget: View) {
            Logger.info(this, "keepon onClick ")
            val context = widget.context
            IntegrationNavigator.openFlutterPage(context)
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }

    /**
     * Works in two modes chosen by the button label: with EDIT_LABEL it unlocks the form and
     * returns; otherwise it validates and sends the report. Setting selectable needs no list
     * refresh, because row listeners read the flag when tapped.
     */
    private fun submitCorrection() {
        val currentText = binding.tvSubmit.text?.trim() ?: ""
        Logger.info(this, "keepon tryToCommit currentText=$currentText")
        if (TextUtils.equals(EDIT_LABEL, currentText)) {
            binding.tvSubmit.text = "提交"
            // 重置为编辑状态
            binding.tvTips.visibility = View.GONE
            binding.etDetail.isEnabled = true
            adapter?.apply { 
                selectable = true
            }
            return
        }

        // Returns silently if the adapter is not built yet. Only an empty selection is rejected
        // here; a blank detail is kept out only by the button's enabled state.
        val selectedOptions = adapter?.selectedIds ?: return
        val desc = binding.etDetail.text.toString()
        if (selectedOptions.isEmpty()) {
            ToastUtils2.showToast(this, "请选择错误类型")
            return
        }

        // The result arrives through onSubmitSuccess or onSubmitError.
        presenter?.rectifyQuestion(
            UserSession.getInstance().getToken(),
            questionId,
            sourceType,
            sourceId,
            joinSelectedOptions(selectedOptions),
            desc
        )
    }

    /**
     * The int and long extras are read with the getters that match start(), then turned into
     * strings for the request.
     */
    private fun initData() {
        intent?.let {
            sourceType = it.getIntExtra("extra_source_type", 0).toString()
            sourceId = it.getLongExtra("extra_source_id", 0).toString()
            questionId = it.getLongExtra("extra_questionId", 0)
        }
        Logger.info(this, "keepon initData source=$sourceType sourceId=$sourceId questionId=$questionId")
    }

    /**
     * Returns null for null or empty input. Otherwise each id is followed by a comma and the last
     * comma is cut off, so [2, 5] builds "2,5," and returns "2,5".
     */
    private fun joinSelectedOptions(selectedIds: List<Int>?): String? {
        if (selectedIds == null || selectedIds.isEmpty()) {
            return null
        }
        val builder = StringBuilder()
        for (selectedId in selectedIds) {
            builder.append(selectedId)
                .append(",")
        }
        if (builder.isEmpty()) {
            return null
        }
        return builder.substring(0, builder.length - 1)
    }

    /**
     * Enabled only with at least one option and non-blank detail; a detail of "  " trims to empty
     * and leaves the button disabled at half alpha.
     */
    private fun updateSubmitButton() {
        val ids: List<Int>? = adapter?.selectedIds
        val error: String? = binding.etDetail.text?.trim()?.toString()
        val enable = ids != null && ids.isNotEmpty() && !TextUtils.isEmpty(error)
        binding.tvSubmit.isEnabled = enable
        Logger.info(this, "keepon handleSubmitEnable enable=$enable")
        if (enable) {
            binding.tvSubmit.alpha = 1.0f
        } else {
            binding.tvSubmit.alpha = 0.5f
        }
    }

    /**
     * The event is recorded before submitCorrection runs, so unlock taps and real submits are both
     * counted.
     */
    private fun setupSubmitButton() {
        binding.tvSubmit.setOnClickListener { view: View ->
            PlatformStatHelper.onEvent(
                this,
                "TestAnalysis_ErrorCorrection_clickSubmit"
            )
            submitCorrection()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Each array entry becomes an option whose index is its position; the adapter later turns that
     * index into a one-based id.
     */
    private fun setupOptionList() {
        val rawOptions = resources.getStringArray(R.array.report_q_error_type)
        val options = ArrayList<QuestionOption>()
        var index = 0
        for (item in rawOptions) {
            options.add(QuestionOption(item, index))
            index++
        }
        adapter = CommitQuestionBugAdapter(this, options)
        binding.optionListView.adapter = adapter
        adapter!!.setOnItemClickListener(object : CommitQuestionBugAdapter.OnOptionClickListener {
            override fun onOptionClick(item: QuestionOption) {
                // Mutates the shared QuestionOption, so selectedIds sees the change at once; the
                // refresh redraws the check marks and the button follows.
                item.selected = !item.selected
                adapter!!.notifyDataSetChanged()
                updateSubmitButton()
            }
        })
        binding.etDetail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, st: Int, len: Int, last: Int) {}
            // Over the limit it shows a toast, keeps the first 100 characters and restores the
            // caret. setText fires this watcher again with length 100, and that pass updates the
            // counter. The caret comes from the editable captured before setText and is clamped to
            // the new length, so pasting to 105 characters with the caret at the end puts it at
            // 100.
            override fun onTextChanged(s: CharSequence, st: Int, before: Int, len: Int) {
                val editable = binding.etDetail.text ?: return
                val length = editable.length
                if (length > MAX_TEXT_LENGTH) {
                    ToastUtils2.showToast(this@CommitQuestionBugActivity, "最多可输入100个字")
                    val cacheInput = editable.toString()
                    val newText = cacheInput.substring(0, MAX_TEXT_LENGTH)
                    binding.etDetail.setText(newText)
                    val newEditable = binding.etDetail.text ?: editable
                    val newLen = newEditable.length
                    val selectEndIndex = Selection.getSelectionEnd(editable)
                    Selection.setSelection(
                        newEditable,
                        if (selectEndIndex > newLen) newEditable.length else selectEndIndex
                    )
                } else {
                    // Shows the count against the limit, for example "37/100".
                    binding.tvCount.text = length.toString() + "/" + MAX_TEXT_LENGTH
                }
                updateSubmitButton()
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * Closing the screen ends the flow after a successful submit.
     */
    override fun onSubmitSuccess() {
        ToastUtils2.showToast(this, "提交成功！感谢您的反馈～")
        finish()
    }

    override fun onStatusLoaded(questionStatus: RectifyQuestionStatus) {
        // Stored before branching, because showUnfixedState reads the field, not a parameter.
        this.questionStatus = questionStatus
        // An unfixed report reopens the form with the earlier answer filled in. A question never
        // reported shows a blank form. A fixed or no-fix status shows the result page.
        if (questionStatus.isHasNotFixQuestion ||
            !(questionStatus.isHasFixQuestion || questionStatus.isNoNeedFixQuestion)) { // 未修订的状态
            showUnfixedState()
        } else {
            showResultState(questionStatus)
        }
    }

    /**
     * The form stays as it is, so the user can submit again.
     */
    override fun onSubmitError(throwable: Throwable) {
        ToastUtils2.showToast(this, "提交失败，请稍后再试")
        Logger.error("", "纠错失败 ： ", throwable)
    }

    /**
     * A failed status load falls back to the form; questionStatus keeps its previous value,
     * normally null, so the form is blank.
     */
    override fun onStatusError(throwable: Throwable) {
        showUnfixedState()
    }

    /**
     * The adapter is built before the status request, so showUnfixedState has options to mark when
     * the status arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommitQuestionBugBinding.inflate(LayoutInflater.from(this));
        // Hands this layout's status view to the inherited mLoadingDataStatusView field.
        mLoadingDataStatusView = binding.statusView

        setContentView(binding.root)
        initData()
        setupSubmitButton()
        setupOptionList()

        presenter = CommitQuestionBugPresenterImpl(ApiFactory.getInstance().jApi)
        presenter?.onAttach(this)
        presenter?.getRectifyQuestionStatus(UserSession.getInstance().getToken(), questionId)
    }

    override fun onDestroy() {
        // Detaching first keeps presenter results from reaching the view while it is destroyed.
        presenter?.onDetach()
        super.onDestroy()
    }

    companion object {
        /**
         * Puts the three ids under the keys initData reads, with types matching its getters; a
         * mismatched type would be read back as 0.
         */
        @JvmStatic
        fun start(
            context: Context,
            questionId: Long,
            sourceType: Int,
            sourceId: Long
        ) {
            val intent = Intent(context, CommitQuestionBugActivity::class.java)
            intent.putExtra("extra_questionId", questionId)
            intent.putExtra("extra_source_type", sourceType)
            intent.putExtra("extra_source_id", sourceId)
            context.startActivity(intent)
        }

        /**
         * Both the button text in locked mode and the marker submitCorrection compares against.
         */
        private const val EDIT_LABEL = "编辑"

        /**
         * Character limit enforced by the text watcher and shown in the counter.
         */
        private const val MAX_TEXT_LENGTH = 100
    }
}
