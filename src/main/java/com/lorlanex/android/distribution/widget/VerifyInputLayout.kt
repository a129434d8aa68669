/*
 * Wraps a form field so callers can watch its text and toggle an error line without knowing its
 * child layout. The input is found by a depth-first search the first time it is used. The error
 * TextView is created and appended as the last child on its first show or hide.
 */
package com.lorlanex.android.distribution.widget

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/** A field of the real-name form: its input (the first EditText inside) and the error under it. */
class VerifyInputLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Throws on first use if no EditText is nested anywhere inside.
     */
    private val input: EditText by lazy { findChild(this, EditText::class.java)!! }
    /**
     * Built lazily, so a field that never shows or hides an error gets no extra child.
     */
    private val errorText: TextView by lazy {
        TextView(context).apply {
            text = "格式不正确，请检查"
            setTextColor(0xFFFF3F3C.toInt())
            visibility = View.GONE
            this@VerifyInputLayout.addView(this)
        }
    }

    fun addTextWatcher(watcher: TextWatcher) = input.addTextChangedListener(watcher)

    fun showError() {
        errorText.visibility = View.VISIBLE
    }

    fun hideError() {
        errorText.visibility = View.GONE
    }

    /**
     * Depth-first in child order: a nested group is searched fully before its later siblings, so
     * the first EditText in layout order is the one returned.
     */
    private fun <T : View> findChild(group: android.view.ViewGroup, type: Class<T>): T? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (type.isInstance(child)) return type.cast(child)
            if (child is android.view.ViewGroup) findChild(child, type)?.let { return it }
        }
        return null
    }
}
