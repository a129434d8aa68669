/*
 * Declares the view and presenter contracts for exercise records. The view shows a total count and
 * errors. The presenter saves one record, keyed by user, box, material and sheet, with its JSON,
 * title, total time, mode and count.
 */
package com.lorlanex.android.tiku.ui.challengequestions.exercise;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import androidx.annotation.NonNull;

public interface ExerciseContract {
    interface ExerciseView extends MvpView {
        void showTotalCount(long count);

        void showError(@NonNull Throwable e);
    }

    interface ExerciseRecordPresenter<V extends MvpView> extends MvpPresenter2<V> {
        void saveExerciseRecord(@NonNull String uid,
                                int custom_index,
                                long boxId,
                                long materialId,
                                long sheetId,
                                @NonNull String recordJson,
                                @NonNull String exerciseTitle,
                                long totalTime,
                                int exerciseMode,
                                int exerciseCount
        );
    }
}
