/*
 * Shows a floating dialog with the user's answer, the right answer and a right/wrong percentage
 * bar. The user's avatar is centred over the segment of the bar that matches the outcome. init
 * configures the window and inflates AnswerResultBinding, and showResult fills the views from its
 * arguments. show arms TotalResultDismissHandler to close the dialog three seconds later, and
 * dismiss stops that handler.
 */
package com.zaltenex.edu.module.brushquestion.answerresult

import android.content.Context
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import app.ui.binding.AnswerResultBinding
import com.bumptech.glide.Glide
import com.zaltenex.edu.Edu
import com.zaltenex.edu.R
import com.zaltenex.edu.common.group.ListenerGroup
import com.zaltenex.edu.common.widget.StateReportingView
import com.lorlanex.android.platform.utils.WeakHandler

class TotalAnswerResultDialog(context: Context, listenerGroup: ListenerGroup) : StateReportingView(context) {
    private val handler: TotalResultDismissHandler
    private var binding: AnswerResultBinding? = null
    fun showResult(
        onlySubmit: Boolean,
        userAnswer: List<String>,
        rightAnswer: List<String>,
        rightCount: Int,
        allCount: Int
    ) {
        // Integer division truncates the percentage. For example, 7 right out of 9 gives 700 / 9 =
        // 77, and the wrong label then shows 23.
        val percent = rightCount * 100 / allCount
        if (onlySubmit) {
            binding?.tvUserAnswerTitle?.visibility=View.GONE
            binding?.tvUserAnswer?.visibility=View.GONE
        } else {
            binding?.tvUserAnswerTitle?.visibility=View.VISIBLE
            binding?.tvUserAnswer?.visibility=View.VISIBLE
            // 用户答案为空时显示“未作答”
            var userAnswerStr: String =
                userAnswer.joinToString(separator = "", transform = { it ?:"" })
            if (TextUtils.isEmpty(userAnswerStr)) {
                userAnswerStr = "未作答"
            }
            binding?.tvUserAnswer?.text = userAnswerStr
        }
        val rightAnswerStr: String =
            rightAnswer.joinToString(separator = "", transform = { it ?:"" })
        binding?.tvRightAnswer?.text = rightAnswerStr
        binding?.answerPercentView?.progress = percent
        // onlySubmit selects the right-style avatar background; otherwise the wrong-style one is
        // used.
        if (onlySubmit) {
            binding?.avatarBg?.setImageResource(R.drawable.lc_brush_question_avatar_bg_right)
        } else {
            binding?.avatarBg?.setImageResource(R.drawable.lc_brush_question_avatar_bg_wrong)
        }
        // Loads the launcher face URL into the avatar, with a default placeholder. The !! depends
        // on init having inflated the binding.
        Glide.with(context)
            .load(Edu.INSTANCE.launcher.faceUrl)
            .placeholder(R.drawable.lc_brush_question_avatar_default)
            .into(binding?.avatar!!)
        // Segment and avatar widths exist only after layout, so the margin is computed in a global
        // layout listener. The listener removes itself on its first call, so it runs once per
        // showResult.
        binding?.answerPercentView?.getViewTreeObserver()?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding?.answerPercentView?.getViewTreeObserver()?.removeOnGlobalLayoutListener(this)
                val lp: ViewGroup.MarginLayoutParams =
                    binding?.avatar?.getLayoutParams() as ViewGroup.MarginLayoutParams
                // Centres the avatar over the correct segment: a correct width of 200 and an
                // avatar width of 40 give 200/2 - 40/2 = 80.
                if (onlySubmit) {
                    lp.leftMargin =
                        binding?.answerPercentView?.getCorrectProgressWidth()
                            ?.div(2)
                            ?.minus(binding?.avatar?.measuredWidth?.div(2) ?: (0))!!
                } else {
                    // Puts the avatar's centre half the wrong-segment width in from the bar's
                    // right edge: a bar of 300, wrong segment of 100 and avatar of 40 give 300 -
                    // (50 + 20) = 230.
                    lp.leftMargin =
                        binding?.answerPercentView?.getMeasuredWidth()?.minus(
                            binding?.answerPercentView?.getWrongProgressWidth()
                                ?.div(2)
                                ?.plus(binding?.avatar?.measuredWidth?.div(2) ?: (0))
                                ?: (0)
                        )!!
                }
                binding?.avatar?.setLayoutParams(lp)
            }
        })
        // The two labels use percent and 100 - percent, so together they always show 100.
        binding?.rightPercent?.text = "答对$percent%"
        binding?.wrongPercent?.text = "答错" + (100 - percent) + "%"
        binding?.tvAnswerResult?.text = "答题结果"
    }

    /**
     * The handler is stopped after the dialog closes; only the next show resumes it.
     */
    override fun dismiss() {
        super.dismiss()
        handler.stop()
    }

    /**
     * resume re-arms a handler stopped by an earlier dismiss. Message 0, posted with a 3000 ms
     * delay, closes the dialog after three seconds unless it has already been dismissed.
     */
    override fun show() {
        super.show()
        handler.resume()
        handler.sendSignalMessageDelayed(handler.obtainMessage(0), 3000)
    }

    private class TotalResultDismissHandler(
        reference: TotalAnswerResultDialog) :
        WeakHandler<TotalAnswerResultDialog>(reference) {
        /**
         * Dismisses on any message, and returns without action when handed no dialog.
         */
        override fun handleMessage(dialog: TotalAnswerResultDialog?, msg: Message) {
            if (dialog == null) return
            dialog.dismiss()
        }
    }

    /**
     * The handler is created before the window setup, and the binding is inflated from
     * layoutInflater before setContentView, whose !! relies on it.
     */
    init {
        handler = TotalResultDismissHandler(this)
        setShadowVisible(true)
        setAnimationEnable()
        setupWindowStyle()
        setTouchOutside()
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setListenerGroup(listenerGroup)
        setFloatingWindowType(2000)
        binding = AnswerResultBinding.inflate(layoutInflater)
        setGravity(Gravity.CENTER)
        setFloatingWindowParams(ViewGroup.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        setContentView(binding!!.root)
    }
}
