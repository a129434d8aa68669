package com.zaltenex.newclass.cspro.v2.forgettingconsolidate.review

import android.app.AlertDialog
import android.content.Context
import android.view.Gravity

/** Before a review is handed in: how many cards are not remembered and questions not right, review them again or hand in. */
class ForgettingConsolidateResultDialog(
    private val context: Context,
    private val result: ForgettingConsolidateResult,
    private val listener: OnResultActionListener
) {

    class ForgettingConsolidateResult(val unmasteredCount: Int, val wrongOrUnansweredCount: Int)

    interface OnResultActionListener {
        fun onReviewAgain()
        fun onSubmit()
    }

    fun showAtBottom() {
        val dialog = AlertDialog.Builder(context)
            .setMessage("还有${result.unmasteredCount}张记忆卡未熟记，${result.wrongOrUnansweredCount}道题未答对")
            .setNegativeButton("再复习一遍") { _, _ -> listener.onReviewAgain() }
            .setPositiveButton("提交") { _, _ -> listener.onSubmit() }
            .create()
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.show()
    }
}
