/*
 * Shows a report's answer card as a six-column grid of question cells and redraws it when the
 * theme changes. setHomeworkList creates the adapter, so until it is called applyTheme does
 * nothing because adapter is still null.
 */
package com.lorlanex.android.tiku.adapter

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.tiku.model.view.IAnswerCard
import com.lorlanex.android.tiku.theme.Themeable
import com.lorlanex.android.tiku.theme.ThemePlugin

/**
 * 报告页答题卡
 */
class ReportAnswerItemRecyclerview : RecyclerView, Themeable {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context, attrs, defStyleAttr
    )

    fun setHomeworkList(
        homeworkList: List<IAnswerCard>,
        listener: AnswerCardAdapter.AnswerCardClickListener? = null,
        style: Int = 2,
        isExerciseStyle : Boolean = false
    ) {
        // A fresh layout manager is set on every call, placing each cell in one of six columns.
        layoutManager = GridLayoutManager(context, 6)
        // isExerciseStyle picks the exercise-screen adapter; both adapters get the same list,
        // style and listener.
        val answerCardAdapter =  if (isExerciseStyle) {//是做作业
            // The list must be an ArrayList at runtime for this cast to succeed.
            com.lorlanex.android.tiku.ui.exercise.answercard.AnswerCardAdapter(context, (homeworkList as ArrayList<IAnswerCard>?)!!, style)
        } else {
            AnswerCardAdapter(context, (homeworkList as ArrayList<IAnswerCard>?)!!, style)
        }
        answerCardAdapter.setClickListener(listener)
        setAdapter(answerCardAdapter)
    }

    override fun applyTheme() {
        // Rebinds every cell so the cards are drawn again after a theme switch.
        adapter?.notifyDataSetChanged()
    }
    override fun getThemePlugin(): ThemePlugin {
        return ThemePlugin.getInstance()
    }
    override fun isThemeEnable(): Boolean {
        return true
    }
}
