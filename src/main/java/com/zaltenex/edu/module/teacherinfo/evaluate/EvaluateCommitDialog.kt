/*
 * Shows a dialog where the user rates a course and its teacher and writes a text review, then
 * sends it through SubmitEvaluatePresenter. onCreate makes sure evaluateInfo exists. onCreateView
 * then inflates the binding, attaches the presenter and runs initViews, in that order. Rating and
 * text listeners keep the commit button in step through updateSubmitButton. A commit click is
 * checked by validateInput and then passed to submitEvaluate, and the presenter's callbacks show
 * the outcome. A success posts EvaluateSubmitEvent and dismisses. The started flag is true from
 * onStart until onDestroyView and is reported through isActive.
 */
package com.zaltenex.edu.module.teacherinfo.evaluate

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.ActionMode
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment

import app.ui.binding.CourseEvaluateBinding

import com.zaltenex.edu.Edu
import com.zaltenex.edu.R
import com.zaltenex.edu.app.AppConstants
import com.lorlanex.android.platform.stat.PlatformStatHelper
import com.lorlanex.android.platform.utils.LoadingUtils
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.platform.widgets.text.editText.MaxCountTextWatcher
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import de.greenrobot.event.EventBus

import org.json.JSONException
import org.json.JSONObject

/**
 * 写评价
 */
open class EvaluateCommitDialog : AppCompatDialogFragment, EvaluateContract.View2,
    View.OnClickListener {
    /**
     * Assigned in onCreateView, so any member that reads it before then throws, as lateinit
     * requires.
     */
    protected lateinit var mBinding: CourseEvaluateBinding
    /**
     * Filled in initViews from R.array.evaluateScoreTexts; setScoreLabelText reads indices 0 to 4
     * for ratings 1 to 5.
     */
    private var scoreTexts: Array<String>? = null
    private var presenter: SubmitEvaluatePresenter? = null
    private var started = false

    protected var dismissListener: () -> Unit = {}
    protected var hostContext: Context? = null
    /**
     * May be null from the constructor; onCreate replaces null with an empty instance, so the
     * later !! reads rely on onCreate running first.
     */
    protected var evaluateInfo: SubmitEvaluteInfo? = null

    /**
     * Leaves hostContext and evaluateInfo null and dismissListener as a no-op; onCreate supplies
     * the missing evaluateInfo.
     */
    constructor()

    constructor(
        curContext: Context,
        info: SubmitEvaluteInfo?,
        dismissListener: () -> Unit = {}
    ) {
        this.hostContext = curContext
        this.evaluateInfo = info
        this.dismissListener = dismissListener
    }

    /**
     * Returns true when the input is invalid, after showing a toast. It checks only the course
     * rating and the text; the teacher rating is only enforced through the button state in
     * updateSubmitButton.
     */
    private fun validateInput(): Boolean {
        if (mBinding.rbCourseEvaluate.rating <= 0) {
            ToastUtils2.show(hostContext, "请选择课程评价~")
            return true
        }
        val evaluateContent = mBinding.etEvaluateContent.text.toString()
        if (TextUtils.isEmpty(evaluateContent)) {
            ToastUtils2.show(hostContext, "请输入评价内容~")
            return true
        }
        return false
    }

    /**
     * A new presenter is made on each view creation and detached again in onDestroyView.
     */
    private fun attachPresenter() {
        presenter = SubmitEvaluatePresenter().also { it.onAttach(this) }
    }

    private fun postEvaluateEvent() {
        // Without evaluateInfo the event carries course id 0.
        val event = EvaluateSubmitEvent(evaluateInfo?.courseId ?: 0)
        EventBus.getDefault().post(event)
    }

    /**
     * Matches only whole values, so a rating of 3.5 falls to else and clears the label; if
     * scoreTexts is still null the label becomes null text.
     */
    private fun setScoreLabelText(ratingValue: Float, v: TextView) {
        when (ratingValue) {
            1f -> v.text = scoreTexts?.get(0)
            2f -> v.text = scoreTexts?.get(1)
            3f -> v.text = scoreTexts?.get(2)
            4f -> v.text = scoreTexts?.get(3)
            5f -> v.text = scoreTexts?.get(4)
            else -> v.text = ""
        }
    }

    override fun showError(e: Throwable) {
        // Hides the shared LoadingUtils indicator, which is separate from the in-layout
        // statusView.
        LoadingUtils.hide()
        ToastUtils2.show(hostContext, "评价失败")
    }

    override fun showMessage(tips: String) {
        // Counts as a publish click, the same as showProgress; an empty tip falls back to the
        // generic failure text.
        trackClick("写评价", "发布")
        ToastUtils2.show(hostContext, if (TextUtils.isEmpty(tips)) "评价失败" else tips)
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    /**
     * Only a success posts the event and closes the dialog; a failure keeps it open so the user
     * can retry.
     */
    override fun showProgress(isSuccess: Boolean) {
        trackClick("写评价", "发布")
        if (isSuccess) {
            ToastUtils2.show(hostContext, "评价成功")
            postEvaluateEvent()
            dismiss()
        } else {
            ToastUtils2.show(hostContext, "评价失败")
        }
    }

    /**
     * toInt() truncates, so a rating of 0.5 counts as none. For example, course 3 with teacher 0.5
     * leaves the button disabled. All three conditions must hold.
     */
    protected fun updateSubmitButton() {
        val courseRating = mBinding.rbCourseEvaluate.rating.toInt() > 0
        val teacherRating = mBinding.teacherEvaluateCommitActRatingBar.rating.toInt() > 0
        val hasContent = mBinding.etEvaluateContent.text.toString().length > 0
        mBinding.tvCommit.isEnabled = courseRating && teacherRating && hasContent
    }

    /**
     * Whether [mBinding.etEvaluateContent] has text.
     */
    protected open fun hasContent(): Boolean =
        !TextUtils.isEmpty(mBinding.etEvaluateContent.text)


    /**
     * Builds a two-key JSON payload. A JSONException is only printed, and the event is still sent
     * with whatever was put.
     */
    open fun trackClick(
        belongPage: String?,
        clickElement: String?
    ) {
        val properties = JSONObject()
        try {
            properties.put("belongPage", belongPage) //属于页面
            properties.put("clickElement", clickElement) //点击元素
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        SensorsDataAPI.sharedInstance().track("appContentClick", properties)
    }


    /**
     * Drives the statusView inside this dialog's layout, not the global LoadingUtils.
     */
    override fun showLoadingView() {
        mBinding.statusView.showLoadingProgressBarView()
    }

    override fun hideLoadingView() {
        mBinding.statusView.hide()
    }

    /**
     * Loads scoreTexts before any listener can fire. The course rating is set from avgScore only
     * after its listener is attached, so the initial value also updates the label and the button.
     */
    protected open fun initViews() {
        scoreTexts = resources.getStringArray(R.array.evaluateScoreTexts)

        // The watcher caps input at the field's maxLength and reports each change.
        mBinding.etEvaluateContent.addTextChangedListener(object : MaxCountTextWatcher(
            mBinding.etEvaluateContent.maxLength,
            mBinding.etEvaluateContent,
            object : MaxCountTextWatcher.OnCountExceedListener {
                override fun onCountExceeded(count: Int) {
                    // The count shown here is the limit passed by the watcher.
                    val msg = "字数不能超过$count"
                    Toast.makeText(hostContext, msg, Toast.LENGTH_SHORT).show()
                }
            }) {
            override fun onCountChanged(s: Editable, count: Int) {
                // The counter label is hidden while the field is empty and otherwise reads as the
                // length over count, for example "12/" plus count.
                if (s.isNotEmpty()) {
                    mBinding.tvEvaluateContentLimit.visibility = View.VISIBLE
                } else {
                    mBinding.tvEvaluateContentLimit.visibility = View.GONE
                }
                mBinding.tvEvaluateContentLimit.text = s.length.toString() + "/" + count
                updateSubmitButton()
            }
        })

        // The callback refuses to start the action mode, and long-click is also turned off, so no
        // selection copy/paste menu appears.
        mBinding.etEvaluateContent.setCustomSelectionActionModeCallback(
            EmptyActionModeCallback()
        )
        mBinding.etEvaluateContent.isLongClickable = false

        mBinding.rbCourseEvaluate.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { ratingBar, rating, _ ->
                setScoreLabelText(rating, mBinding.tvCourseEvaluateScore)
                updateSubmitButton()
                // The Sensors click is reported by hand because this is a rating listener, not an
                // onClick.
                SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar)
            }

        mBinding.teacherEvaluateCommitActRatingBar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { ratingBar, rating, _ ->
                setScoreLabelText(rating, mBinding.teacherEvaluateScore)
                updateSubmitButton()
                SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar)
            }

        //默认是分数
        mBinding.rbCourseEvaluate.rating = evaluateInfo!!.avgScore

        mBinding.tvCommit.setOnClickListener(this)
        mBinding.closeView.setOnClickListener(this)
    }

    override fun isActive(): Boolean = started

    /**
     * Sends both rating bars truncated to Int. Optional scores from evaluateInfo are sent only
     * when positive, so contentScore 0 becomes null and 4 becomes 4L. The arguments are
     * positional, so their order must match the presenter's signature. Nothing is sent while the
     * presenter is null.
     */
    protected open fun submitEvaluate() {
        val avgScore = mBinding.rbCourseEvaluate.rating
        presenter?.let { presenter ->
            presenter.submitEvaluate(
                Edu.INSTANCE.launcher.appToken,
                evaluateInfo!!.teacherId.toLong(),
                evaluateInfo!!.courseId,
                evaluateInfo!!.content,
                1,
                (if (evaluateInfo!!.contentScore > 0) evaluateInfo!!.contentScore else null)?.toLong(),
                (if (evaluateInfo!!.attitudeScore > 0) evaluateInfo!!.attitudeScore else null)?.toLong(),
                (if (evaluateInfo!!.score > 0) evaluateInfo!!.score else null)?.toLong(),
                avgScore.toInt(),
                mBinding.etEvaluateContent.text.toString(),
                (if (evaluateInfo!!.anonymous > 0) evaluateInfo!!.anonymous else null)?.toLong(),
                evaluateInfo!!.remark,
                mBinding.teacherEvaluateCommitActRatingBar.rating.toInt(),
                null, null, null
            )
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Invalid input tracks the click and returns early. A valid commit logs the stat event and
        // submits. The tracking call at the end covers both the close path and the commit path.
        when (v.id) {
            R.id.tvCommit -> {
                if (validateInput()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                PlatformStatHelper.onEvent(hostContext, "Evaluate_clickPublic")//埋点统计
                submitEvaluate()
            }
            R.id.closeView -> dismiss()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built, so it sits in onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar)
        dialog?.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)

            this.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
        // The host activity also gets ADJUST_NOTHING, so the keyboard does not resize or pan the
        // screen behind the dialog.
        activity
            ?.window
            ?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        // With the no-arg constructor this gives initViews and submitEvaluate a non-null object
        // with zero scores, so their !! reads do not throw.
        if (evaluateInfo == null) {
            evaluateInfo = SubmitEvaluteInfo()
            evaluateInfo!!.run {
                avgScore = 0f
                totalScore = 0f
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The presenter is attached before initViews, so listeners that fire during setup already
        // have a presenter.
        mBinding = CourseEvaluateBinding.inflate(inflater, container, false)
        attachPresenter()
        initViews()
        return mBinding.root
    }

    override fun onDestroyView() {
        // Cleared before detaching, so isActive reports false while the presenter lets go of the
        // view.
        started = false
        presenter?.onDetach()
        super.onDestroyView()
    }

    override fun onStart() {
        // The window is configured before super.onStart shows the dialog. Landscape gives a
        // right-hand panel of fixed width and full height, while portrait gives a full-width
        // bottom sheet 595 dp tall.
        dialog?.window?.run {
            decorView.setPadding(0, 0, 0, 0)
            addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            setBackgroundDrawable(ColorDrawable(context.resources.getColor(android.R.color.transparent)))
            val params = attributes
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setWindowAnimations(R.style.landscapeDialogAnimation)
                params.gravity = Gravity.RIGHT
                params.width = AppConstants.LayoutSizes.dialogWidth
                params.height = WindowManager.LayoutParams.MATCH_PARENT

                mBinding.run {
                    root.setBackgroundResource(R.drawable.landscapeDialogBackground)
                }
            } else {
                setWindowAnimations(R.style.portraitDialogAnimation)
                params.gravity = Gravity.BOTTOM
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = AppConstants.dp(595)

                mBinding.run {
                    root.setBackgroundResource(R.drawable.portraitDialogBackground)
                }
            }
            // Writing the params back through attributes makes the window apply the changes.
            attributes = params
        }
        super.onStart()
        // Set only after super.onStart, so isActive turns true once the dialog is shown.
        started = true
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Every callback returns false, which stops the selection action mode from being created.
     */
    class EmptyActionModeCallback : ActionMode.Callback {
        override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onActionItemClicked(actionMode: ActionMode, item: MenuItem): Boolean {
            return false
        }

        override fun onDestroyActionMode(actionMode: ActionMode) {
        }
    }

    //region: auto tracked code
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        // Each override in this region calls super first and then forwards the same event to
        // FragmentTrackHelper.
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
    //endregion
}
