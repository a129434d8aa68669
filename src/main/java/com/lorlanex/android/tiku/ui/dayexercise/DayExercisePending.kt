// Stand-in (qbank-home) while CategoryDayExerciseActivity.kt and DayExerciseClockSettingActivity.kt
// (qbank-practice) are out of the build: only the members the home page calls. Delete this file
// when those files come in.
package com.lorlanex.android.tiku.ui.dayexercise

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.lorlanex.android.tiku.storage.sp.AppPrefs

class CategoryDayExerciseActivity : Activity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, CategoryDayExerciseActivity::class.java))
        }
    }
}

class DayExerciseClockSettingActivity : Activity() {
    companion object {
        @JvmStatic
        fun isClockEnabled(context: Context): Boolean = AppPrefs.getInstance().isDayExerciseClockRemind

        @JvmStatic
        fun resetCalendarEvents(context: Context) {
        }
    }
}
