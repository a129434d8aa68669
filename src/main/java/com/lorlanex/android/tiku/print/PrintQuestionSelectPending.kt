// Stand-in (qbank-practice) while W5's PrintQuestionSelectActivity, missing from the first commit, is
// not written: the screen the wrong-question book's print entry opens (shown only with an opened
// equity card). Delete this file when that screen comes in.
package com.lorlanex.android.tiku.print

import android.app.Activity
import android.content.Context
import android.content.Intent

class PrintQuestionSelectActivity : Activity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, PrintQuestionSelectActivity::class.java))
        }
    }
}
