// Stand-in (qbank-home) while CategoryChapterExerciseActivity.java (qbank-practice) is out of the
// build: only the member the study guide calls. Delete this file when that file comes in.
package com.lorlanex.android.tiku.ui.chapterexercise

import android.app.Activity
import android.content.Context
import android.content.Intent

class CategoryChapterExerciseActivity : Activity() {
    companion object {
        @JvmStatic
        fun start(context: Context, arrowTitle: String?) {
            context.startActivity(Intent(context, CategoryChapterExerciseActivity::class.java)
                .putExtra("arrowTitle", arrowTitle))
        }
    }
}
