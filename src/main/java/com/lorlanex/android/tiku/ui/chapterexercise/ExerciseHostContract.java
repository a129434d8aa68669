/*
 * Merges the progress, practice and exercise presenter contracts from HomeContracts into one
 * presenter type with no members of its own.
 */
package com.lorlanex.android.tiku.ui.chapterexercise;

import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.presenter.HomeContracts;

public interface ExerciseHostContract {
    interface ExerciseHostPresenter<V extends MvpView>
            extends HomeContracts.ProgressPresenter<V>,
                    HomeContracts.PracticePresenter<V>,
                    HomeContracts.ExercisePresenter<V> {
    }
}
