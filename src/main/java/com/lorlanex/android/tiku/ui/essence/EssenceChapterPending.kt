// Stand-in (qbank-home) while EssenceChapterActivity.kt (qbank-practice) is out of the build: only
// the member the practice home calls. Delete this file when that file comes in.
package com.lorlanex.android.tiku.ui.essence

import android.app.Activity
import android.content.Context
import android.content.Intent

class EssenceChapterActivity : Activity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, EssenceChapterActivity::class.java))
        }
    }
}
