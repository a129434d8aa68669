package com.zaltenex.newclass.cspro.v2.memorycard.adapter

import android.app.AlertDialog
import android.content.Context

/** The result of a round of memory cards (how many forgotten, how many vague), with its two answers. */
class MemoryCardDialog(
    private val context: Context,
    private val result: MemoryCardResult,
    private val listener: OnButtonClickListener
) {

    class MemoryCardResult(val content: CharSequence, val total: Int, val forgetCount: Int, val vogueCount: Int)

    interface OnButtonClickListener {
        fun onLeftClick()
        fun onRightClick()
    }

    fun show() {
        AlertDialog.Builder(context).setMessage(result.content)
            .setNegativeButton("退出") { _, _ -> listener.onLeftClick() }
            .setPositiveButton("重新学习") { _, _ -> listener.onRightClick() }
            .show()
    }
}
