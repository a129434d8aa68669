/*
 * Lays out a confirm dialog in code when the dialog is created. One column holds an optional
 * title, the message, a check box, a cancel label and a confirm label. Checking the box reports
 * its state at once without closing the dialog. The cancel label goes through cancel, which fires
 * the cancel listener set at the end of onCreate. The confirm label dismisses first and then runs
 * onConfirm, so onCancel is not run on confirm.
 */
package com.lorlanex.android.platform.widgets

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A question to confirm, with a "don't ask again" box: confirm runs onConfirm, the box tells
 * onChecked, closing otherwise runs onCancel.
 */
class ConfirmDialog(
    context: Context,
    private val title: String?,
    private val message: String?,
    private val confirmText: String?,
    private val onConfirm: (() -> Unit)?,
    private val onChecked: ((ConfirmDialog, Boolean) -> Unit)?,
    private val cancelText: String?,
    private val onCancel: (() -> Unit)?
) : Dialog(context) {

    /** The form the Java screens use: a click listener for the confirm button, a checked listener for the box. */
    constructor(
        context: Context,
        title: String?,
        message: String?,
        confirmText: String?,
        onConfirm: View.OnClickListener,
        onChecked: CompoundButton.OnCheckedChangeListener
    ) : this(context, title, message, confirmText, { onConfirm.onClick(null) },
        { _, checked -> onChecked.onCheckedChanged(null, checked) }, null, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        // A null or empty title adds no view at all, while the message is added even when it is
        // null.
        if (!title.isNullOrEmpty()) {
            content.addView(TextView(context).apply { text = title })
        }
        content.addView(TextView(context).apply { text = message })
        content.addView(CheckBox(context).apply {
            text = "不再提示"
            setOnCheckedChangeListener { _, checked -> onChecked?.invoke(this@ConfirmDialog, checked) }
        })
        content.addView(TextView(context).apply {
            text = cancelText ?: "取消"
            // Uses cancel rather than dismiss so the cancel listener below, and onCancel with it,
            // also runs. Back presses and outside touches reach it the same way.
            setOnClickListener { cancel() }
        })
        content.addView(TextView(context).apply {
            text = confirmText
            setOnClickListener {
                dismiss()
                onConfirm?.invoke()
            }
        })
        setContentView(content)
        setOnCancelListener { onCancel?.invoke() }
    }
}
