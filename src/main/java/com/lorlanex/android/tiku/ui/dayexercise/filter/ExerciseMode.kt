package com.lorlanex.android.tiku.ui.dayexercise.filter

/** How questions are answered: as a test, studying with the answer shown, or reciting. */
enum class ExerciseMode {
    MODE_TEST,
    MODE_STUDY_EXERCISE,
    MODE_RECITE
}
