/*
 * Holds a single constant, MAX_QUESTION_COUNT, set to 200.
 */
package com.lorlanex.android.tiku.activity.exercise.chapter;

public final class ChapterExerciseConstants {
    public static final int MAX_QUESTION_COUNT = 200;
}
