package com.lorlanex.android.tiku.ui.monthly

/** What the entry of an exercise or a paper offers: start, continue, redo, see, or an estimate's state. */
enum class MonthlyExerciseType {
    TYPE_EXERCISE,
    TYPE_CONTINUE,
    TYPE_REDO,
    TYPE_SEE,
    TYPE_EXERCISE_NOT_OPEN,
    TYPE_ESTIMATE_START,
    TYPE_ESTIMATE_CONTINUE,
    TYPE_ESTIMATE_FINISH,
    TYPE_ESTIMATE_NOT_START_BOOKED,
    TYPE_ESTIMATE_NOT_START_NO_BOOK
}
