/*
 * Shows a floating dialog with one user's result: a right or wrong icon and title, the user's
 * answer in a colour matching the result, and the right answer. showResult fills the views from
 * its arguments. show arms UserResultDismissHandler to dismiss after three seconds, and dismiss
 * stops it.
 */
package com.zaltenex.edu.module.brushquestion.answerresult

import android.content.Context
import android.graphics.Color
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import app.ui.binding.AnswerResultBinding2
import com.zaltenex.edu.R
import com.zaltenex.edu.common.group.ListenerGroup
import com.zaltenex.edu.common.widget.StateReportingView
import com.lorlanex.android.platform.utils.WeakHandler

class UserAnswerResultDialog(
    context: Context,
    listenerGroup: ListenerGroup
) : StateReportingView(context) {
    private val handler: UserResultDismissHandler
    private var binding: AnswerResultBinding2? = null
    fun showResult(isRight: Boolean, userAnswer: List<String>, rightAnswer: List<String>) {
        // For a right answer the user's answer row is hidden, though its text colour is still set
        // to the green value.
        if (isRight) {
            binding?.iconView?.setImageResource(R.drawable.lc_brush_question_icon_right)
            binding?.tvUserAnswerTitle?.visibility = View.GONE
            binding?.tvUserAnswer?.visibility = View.GONE
            binding?.tvAnswerResult?.text = "回答正确"
            binding?.tvUserAnswer?.setTextColor(Color.parseColor("#4ac7ac"))
        } else {
            binding?.iconView?.setImageResource(R.drawable.lc_brush_question_icon_wrong)
            binding?.tvUserAnswerTitle?.visibility = View.VISIBLE
            binding?.tvUserAnswer?.visibility = View.VISIBLE
            // 用户答案为空时显示“未作答”
            var userAnswerStr: String =
                userAnswer.joinToString(separator = "", transform = { it ?: ""})
            if (TextUtils.isEmpty(userAnswerStr)) {
                userAnswerStr = "未作答"
            }
            binding?.tvUserAnswer?.text = userAnswerStr
            binding?.tvAnswerResult?.text = "回答错误"
            binding?.tvUserAnswer?.setTextColor(Color.parseColor("#FC3D46"))
        }
        // The right answer is always shown, joined the same way, whatever the result.
        val rightAnswerStr: String =  rightAnswer.joinToString(separator = "", transform = { it ?: ""})
        binding?.tvRightAnswer?.text = rightAnswerStr
    }

    /**
     * The handler is stopped after closing; the next show resumes it.
     */
    override fun dismiss() {
        super.dismiss()
        handler.stop()
    }

    /**
     * Message 0 with a 3000 ms delay dismisses the dialog after three seconds unless it was closed
     * earlier.
     */
    override fun show() {
        super.show()
        handler.resume()
        handler.sendSignalMessageDelayed(handler.obtainMessage(0), 3000)
    }

    private class UserResultDismissHandler(
        reference: UserAnswerResultDialog
    ) : WeakHandler<UserAnswerResultDialog>(reference) {
        /**
         * Any message dismisses the dialog; a null dialog is ignored.
         */
        override fun handleMessage(dialog: UserAnswerResultDialog?, msg: Message) {
            if (dialog == null) return

            dialog.dismiss()
        }
    }

    /**
     * The handler is created first. The binding must be inflated before setContentView, whose !!
     * relies on it.
     */
    init {
        handler = UserResultDismissHandler(this)
        setShadowVisible(true)
        setAnimationEnable()
        setTouchOutside()
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setListenerGroup(listenerGroup)
        setGravity(Gravity.CENTER)
        setFloatingWindowType(2000)
        binding = AnswerResultBinding2.inflate(layoutInflater)
        setContentView(binding!!.root)
    }
}
