package com.lorlanex.android.tiku.data.chapterexercise;

/** What the question-count page of a chapter offers (the user's question numbers by difficulty). */
public class ChapterExerciseSelectBean {
}
