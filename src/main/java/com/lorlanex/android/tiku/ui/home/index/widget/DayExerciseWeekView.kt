/*
 * Defines a custom week row for the com.haibin CalendarView library. It subclasses its WeekView
 * with a Context-only constructor and overrides the three per-day drawing hooks: the selected
 * state, the scheme mark and the day text.
 */
package com.lorlanex.android.tiku.ui.home.index.widget

import android.content.Context
import android.graphics.Canvas
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.WeekView

class DayExerciseWeekView(context: Context) : WeekView(context) {

    override fun onDrawSelected(canvas: Canvas?, calendar: Calendar?, x: Int, hasScheme: Boolean): Boolean {
        TODO("Not yet implemented")
    }

    override fun onDrawScheme(canvas: Canvas?, calendar: Calendar?, x: Int) {
        TODO("Not yet implemented")
    }

    override fun onDrawText(canvas: Canvas?, calendar: Calendar?, x: Int, hasScheme: Boolean, isSelected: Boolean) {
        TODO("Not yet implemented")
    }
}
