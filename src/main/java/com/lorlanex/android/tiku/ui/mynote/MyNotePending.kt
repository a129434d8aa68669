// Stand-in (qbank-home) while MyNoteActivity.kt (qbank-practice) is out of the build: only the
// member the "me" tab calls. Delete this file when that file comes in.
package com.lorlanex.android.tiku.ui.mynote

import android.app.Activity
import android.content.Context
import android.content.Intent

class MyNoteActivity : Activity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MyNoteActivity::class.java))
        }
    }
}
