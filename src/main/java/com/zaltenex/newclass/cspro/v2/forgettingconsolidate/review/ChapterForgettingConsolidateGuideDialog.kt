package com.zaltenex.newclass.cspro.v2.forgettingconsolidate.review

import android.app.Dialog
import android.content.Context
import android.widget.TextView

/** The first-time guide of a chapter-consolidate paper: its questions come chapter by chapter. */
class ChapterForgettingConsolidateGuideDialog(context: Context) : Dialog(context) {
    init {
        setContentView(TextView(context).apply { text = "考点整合：按章节巩固作答，每组题目的标题在顶部显示" })
    }
}
