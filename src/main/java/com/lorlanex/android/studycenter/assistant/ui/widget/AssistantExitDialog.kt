/*
 * Builds a new AlertDialog on each call to show and keeps it in dialog, so callers can dismiss or
 * inspect the latest one.
 */
package com.lorlanex.android.studycenter.assistant.ui.widget

import android.app.AlertDialog
import android.content.Context
import android.view.View

/** Asked on leaving the assistant: look at the collected answers first, or leave. */
class AssistantExitDialog(private val context: Context, private val cancelable: Boolean) {

    interface ConfirmListener {
        fun onConfirm()
    }

    private var confirmListener: ConfirmListener? = null
    var dialog: AlertDialog? = null
        private set

    /**
     * The listener is read only when the positive button is clicked, so setting it after show
     * still takes effect. With none set, the click just closes the dialog.
     */
    fun setConfirmListener(listener: ConfirmListener) {
        confirmListener = listener
    }

    fun show(anchor: View) {
        dialog = AlertDialog.Builder(anchor.context ?: context)
            .setMessage("回答可以收藏起来，随时在“我的收藏”里查看")
            .setCancelable(cancelable)
            .setPositiveButton("查看收藏") { _, _ -> confirmListener?.onConfirm() }
            .setNegativeButton("知道了", null)
            .show()
    }
}
