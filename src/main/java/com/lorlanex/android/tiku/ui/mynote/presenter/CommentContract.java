/*
 * Pairs a comment list view, which also receives like results, with a presenter that deletes
 * comments by id. The view hears the outcome through onDeleteSuccess or onDeleteError.
 */
package com.lorlanex.android.tiku.ui.mynote.presenter;

import androidx.annotation.NonNull;

import com.lorlanex.android.platform.mvp.MvpListView;
import com.lorlanex.android.platform.mvp.MvpPresenter;

public interface CommentContract {
    interface CommentView<T> extends MvpListView<T>, ThumbUpContract.ThumbUpView {
        void onDeleteError(long id, @NonNull Throwable throwable);

        void onDeleteSuccess(long id);
    }

    interface CommentPresenter<T, V extends CommentView<T>> extends MvpPresenter<V> {
        void deleteComment2(@NonNull String authorization, long id);
    }
}
