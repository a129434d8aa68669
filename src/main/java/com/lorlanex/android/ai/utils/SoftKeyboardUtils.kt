/*
 * Routes keyboard show and hide callbacks to a listener by attaching SoftKeyBoardListener to a
 * view; setSoftKeyboardListener uses the window's decor view, while WindowKeyboardHelper.attach
 * takes any view.
 */
package com.lorlanex.android.ai.utils

import android.view.View
import android.view.Window
import com.lorlanex.android.studycenter.assistant.ui.utils.SoftKeyBoardListener

/** Tells when the soft keyboard shows or hides, from the window's content moving (SoftKeyBoardListener). */
object SoftKeyboardUtils {

    interface SoftKeyboardListener {
        fun keyBoardShow(height: Int)

        fun keyBoardHide(height: Int)
    }

    @JvmStatic
    fun setSoftKeyboardListener(window: Window, listener: SoftKeyboardListener) {
        WindowKeyboardHelper.setKeyboardListener(window, listener)
    }

    /**
     * Exposes WindowKeyboardHelper for callers that want to attach to a view of their own.
     */
    val windowHelper get() = WindowKeyboardHelper

    object WindowKeyboardHelper {
        fun attach(view: View, listener: SoftKeyboardListener) {
            SoftKeyBoardListener.attach(view, listener)
        }


        @JvmStatic
        fun setKeyboardListener(window: Window, listener: SoftKeyboardListener) {
            SoftKeyBoardListener.attach(window.decorView, listener)
        }
    }
}
