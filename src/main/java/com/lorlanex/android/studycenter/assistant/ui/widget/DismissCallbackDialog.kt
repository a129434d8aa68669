/*
 * Dialog that runs an optional dismissCallback before its normal dismissal; show and hide pass
 * straight through, so hiding never invokes the callback.
 */
package com.lorlanex.android.studycenter.assistant.ui.widget

import android.app.Dialog
import android.content.Context
import android.view.View

class DismissCallbackDialog @JvmOverloads constructor(context: Context, themeResId: Int = 0) :
    Dialog(context, themeResId) {

    var dismissCallback: (() -> Unit)? = null

    override fun show() {
        super.show()
    }

    override fun hide() {
        super.hide()
    }

    override fun dismiss() {
        dismissCallback?.invoke()
        super.dismiss()
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
    }
}
