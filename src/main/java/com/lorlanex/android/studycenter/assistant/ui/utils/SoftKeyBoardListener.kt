/*
 * Detects the soft keyboard showing and hiding by watching how far a view moves within its window
 * on each global layout pass, and reports the distance to a SoftKeyboardUtils listener. attach
 * builds the instance and sets its listener. The layout observer then holds the only reference to
 * that instance.
 */
package com.lorlanex.android.studycenter.assistant.ui.utils

import android.view.View
import com.lorlanex.android.ai.utils.SoftKeyboardUtils

class SoftKeyBoardListener(rootView: View) {
    // 上次记录的根视图在窗口中的纵坐标，0 表示尚未记录
    var lastHeight = 0

    private var listener: SoftKeyboardUtils.SoftKeyboardListener? = null

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            handleLayoutChange(rootView, this)
        }
    }

    private fun setListener(listener: SoftKeyboardUtils.SoftKeyboardListener) {
        this.listener = listener
    }

    companion object {
        private fun handleLayoutChange(view: View, host: SoftKeyBoardListener) {
            val location = intArrayOf(0, 0)
            view.getLocationInWindow(location)
            val currentHeight = location[1]
            // The first pass only records the baseline position and reports nothing.
            if (host.lastHeight == 0) {
                host.lastHeight = currentHeight
                return
            }
            if (host.lastHeight == currentHeight) {
                return
            }
            // A rise of more than 200 px counts as show, so a move from 600 to 100 reports 500.
            // Moves of 200 px or less keep the old baseline.
            if (host.lastHeight - currentHeight > 200) {
                host.listener?.keyBoardShow(host.lastHeight - currentHeight)
                host.lastHeight = currentHeight
                return
            }
            if (currentHeight - host.lastHeight > 200) {
                host.listener?.keyBoardHide(currentHeight - host.lastHeight)
                host.lastHeight = currentHeight
                return
            }
        }

        fun attach(view: View, onSoftKeyBoardChangeListener: SoftKeyboardUtils.SoftKeyboardListener) {
            SoftKeyBoardListener(view).setListener(onSoftKeyBoardChangeListener)
        }
    }
}
