/*
 * View and presenter contract for deleting chapter exercise records by category, user passport and
 * material; the view exposes a refresh hook and an error hook.
 */
package com.lorlanex.android.tiku.ui.chapterexercise;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import androidx.annotation.NonNull;

public interface ChapterExerciseRecordContract {
    interface RecordView extends MvpView {
        void refreshRecords();

        void onError(@NonNull Throwable throwable);
    }

    interface RecordPresenter<V extends MvpView> extends MvpPresenter2<V> {
        void deleteRecords(int categoryId, @NonNull String passport, long materialId);
    }

}
