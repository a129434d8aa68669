// Stand-in (qbank-home) while MyWrongQuestionActivity.java (qbank-practice) is out of the build:
// the screen the "me" tab and the practice home open. Delete this file when that file comes in.
package com.lorlanex.android.tiku.ui.wrong

import android.app.Activity
import android.content.Context
import android.content.Intent

class MyWrongQuestionActivity : Activity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MyWrongQuestionActivity::class.java))
        }
    }
}
