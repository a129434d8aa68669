/*
 * Wraps a platform AlertDialog around a decimal number field pre-filled with the current score. On
 * confirm it parses the text and hands onScore the value clamped to the range, or null when the
 * text doesn't parse.
 */
package com.lorlanex.android.tiku.estimatescore.paper

import android.app.AlertDialog
import android.content.Context
import android.text.InputType
import android.widget.EditText

/** Asks the score of one topic, between 0 and its full score; an empty input gives null. */
class EstimateScoreInputDialog(
    context: Context,
    private val fullScore: Double,
    current: Double?,
    private val onScore: (Double?) -> Unit
) {
    private val input = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        hint = "0-$fullScore"
        current?.let { setText(it.toString()) }
    }

    /**
     * Cancel never calls onScore, so the caller's score stays as it was. With a full score of 5,
     * an entry of 7 is passed on as 5.0.
     */
    private val dialog = AlertDialog.Builder(context)
        .setTitle("手动估分")
        .setView(input)
        .setNegativeButton("取消", null)
        .setPositiveButton("确定") { _, _ ->
            onScore(input.text.toString().toDoubleOrNull()?.coerceIn(0.0, fullScore))
        }
        .create()

    fun show() = dialog.show()
}
