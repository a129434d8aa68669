package com.lorlanex.android.tiku.ui.chapterexercise.active;

import android.app.Activity;

/** Serves a page's request to practise a chapter, opening the activation page where it is needed. */
public interface ChapterExerciseActiveHost extends ActiveLoadingView, ActiveChapterExerciseHost {

    void onChapterExerciseClick(Activity activity, String belongPage, boolean needActive, BelongPageCallback callback);

    void onNetworkRestored();

    @Override
    default void onPermissionRequested(Activity activity, String chapter, boolean permission, BelongPageCallback callback) {
        onChapterExerciseClick(activity, chapter, permission, callback);
    }

    @Override
    default void onRefreshRequested() {
        onNetworkRestored();
    }
}
