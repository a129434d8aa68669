/*
 * Declares the exercise record screen's contract. The presenter loads records for a course and box
 * from the start, as the next page, as a page after a cursor id, or through loadCategoryRecords.
 * The view gets a first list, appended lists, a has-more signal, loading and errors.
 */
package com.lorlanex.android.tiku.ui.exerciserecord;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import java.util.List;

import androidx.annotation.NonNull;

public interface ExerciseRecordContract {
  interface View2 extends MvpView {
    void showRecords(@NonNull List<RecordItem<Object>> recordItems);

    void showLoading();

    void showMoreRecords(@NonNull List<RecordItem<Object>> recordItems);

    void hasMore();

    void onError(@NonNull Throwable throwable);
  }

  interface Presenter<V extends MvpView> extends MvpPresenter2<V> {
    void loadRecords(long courseId, long boxId, int fromStart, int InitMaxRequestRowsCount);

    void loadMoreRecords(long courseId, long boxId, int InitMaxRequestRowsCount);

    void loadRecordsPage(
        long courseId, long boxId, int cursorId, int InitMaxRequestRowsCount);

    void loadCategoryRecords(long courseId, long boxId, int boxId1);
  }
}
