/*
 * Holds the last chapter exercise response data with an index and a completed flag; index starts
 * at 0, completed at false and lastExercise at null until set.
 */
package com.lorlanex.android.tiku.ui.home.index.model;

import com.lorlanex.android.tiku.ui.home.index.response.UserLastChapterExerciseRes;

public class LastExerciseInfo {
    private int index;
    /**
     * Can be null even when the wrapping object is passed to HomeView.showLastExercise, which
     * requires only the wrapper to be non-null.
     */
    private UserLastChapterExerciseRes.DataBean lastExercise;
    private boolean completed;

    public int getIndex() {
        return index;
    }

    public UserLastChapterExerciseRes.DataBean getLastExercise() {
        return lastExercise;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLastExercise(UserLastChapterExerciseRes.DataBean lastExercise) {
        this.lastExercise = lastExercise;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }
}
