/*
 * Pairs a view and a presenter for the activation check. The presenter's
 * checkChapterPracticeActive takes a context and a token. The outcome reaches the view as
 * onActiveCheckSuccess with the active state, or as onActiveCheckFailed with the error.
 */
package com.lorlanex.android.tiku.ui.chapterexercise.active;

import android.content.Context;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

/** Whether chapter practice of the current exam needs activation first. */
public interface ChapterExerciseActiveContract {

    interface ChapterExerciseView extends MvpView {
        void onActiveCheckSuccess(boolean activeState);

        void onActiveCheckFailed(Throwable throwable);
    }

    interface ChapterExercisePresenter<V extends ChapterExerciseView> extends MvpPresenter2<V> {
        void checkChapterPracticeActive(Context context, String hqToken);
    }
}
