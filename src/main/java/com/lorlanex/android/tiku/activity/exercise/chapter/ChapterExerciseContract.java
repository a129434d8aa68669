/*
 * Pairs a presenter and view for chapter selection. The presenter asks for the user's question
 * count using an authorization string, category, object id and type, exercise kind, tech id and
 * mode. The view shows a ChapterExerciseSelectBean and, as an ErrorView, also takes errors.
 */
package com.lorlanex.android.tiku.activity.exercise.chapter;

import androidx.compose.runtime.internal.StabilityInferred;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.tiku.data.chapterexercise.ChapterExerciseSelectBean;
import com.lorlanex.android.tiku.presenter.ErrorView;

import androidx.annotation.NonNull;

@StabilityInferred(
    parameters = 1
)
public final class ChapterExerciseContract {
    public static final int VERSION = 0;

    /**
     * Bound to a view type through MvpPresenter2, so getUserQuestionNum is the only call added for
     * chapter selection.
     */
    public interface ChapterExercisePresenter<V extends ChapterExerciseContract.ChapterExerciseView> extends MvpPresenter2<V>  {
        void getUserQuestionNum(@NonNull String authorization, long categoryId, int objId, @NonNull String objType, int exerciseKind, long techId, int mode);
    }

    public interface ChapterExerciseView extends ErrorView {
        void showChapterSelect(@NonNull ChapterExerciseSelectBean bean);
    }
}
