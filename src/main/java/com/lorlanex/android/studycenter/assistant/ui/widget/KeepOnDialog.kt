/*
 * A Dialog whose show() can be vetoed by an optional ShowInterceptor. Without one it shows
 * normally; with one, shouldShow() is asked on every show() call, and false skips the platform
 * show.
 */
package com.lorlanex.android.studycenter.assistant.ui.widget

import android.app.Dialog
import android.content.Context
import android.view.View
import com.yy.android.educommon.log.Logger
import kotlin.jvm.JvmOverloads

class KeepOnDialog @JvmOverloads constructor(
    context: Context, themeResId: Int = 0,
    var showCallback: ShowInterceptor? = null
) : Dialog(context, themeResId) {

    override fun hide() {
        super.hide()
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        Logger.log(this, "keepon setContentView ")
    }

    override fun show() {
        if (showCallback != null) {
            // The answer is logged whether or not the dialog then shows.
            val needToShow = showCallback!!.shouldShow()
            Logger.log(this, "keepon show needToShow=$needToShow")
            if (needToShow) {
                super.show()
            }
        } else{
            super.show()
        }
    }

    interface ShowInterceptor {
        fun shouldShow(): Boolean
    }
}
