package com.lorlanex.android.tiku.ui.chapterexercise.active;

/** A screen that keeps the chapter-exercise activation state: it refreshes it when a chapter exercise opens. */
public interface ActiveChapterExerciseHost {
    void onRefreshRequested();

    default void onChapterExerciseOpened() {
        onRefreshRequested();
    }
}
