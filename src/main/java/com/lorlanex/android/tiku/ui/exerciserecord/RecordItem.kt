package com.lorlanex.android.tiku.ui.exerciserecord

/** A row of the exercise records: the exercise or paper, when, how many questions and right ones, its state, and its record. */
data class RecordItem<T>(
    val id: Long,
    val name: String?,
    val date: Long,
    val num: Int,
    val rightCount: Int,
    val statusName: String,
    val data: T
)
