/*
 * Holds one error-type choice: title, zero-based position and a mutable selection flag.
 */
package com.lorlanex.android.tiku.activity.commitBug

class QuestionOption(var title: String, var index: Int, var selected: Boolean = false)
