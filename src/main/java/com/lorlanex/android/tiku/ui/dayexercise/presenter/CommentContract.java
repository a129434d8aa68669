/*
 * Defines the contract for a comment list screen. The presenter sends thumb-up and add-comment
 * requests, and the view gets one success and one error callback for each. The view also receives
 * the paged list through MvpListView.
 */
package com.lorlanex.android.tiku.ui.dayexercise.presenter;

import androidx.compose.runtime.internal.StabilityInferred;

import com.lorlanex.android.platform.mvp.MvpListView;
import com.lorlanex.android.platform.mvp.MvpPresenter;
import com.lorlanex.android.tiku.data.mynote.ThumbUpBean;

import androidx.annotation.NonNull;

@StabilityInferred(parameters = 1)
public final class CommentContract {

    public interface Presenter<T> extends MvpPresenter<View2<T>> {
        void thumbUpComment2(@NonNull String token, long childId, boolean isThumbUp);
        void addComment2(@NonNull String token, int type, long itemId, @NonNull String content);
    }

    public interface View2<T> extends MvpListView<T> {

        /**
         * Gets back the childId and isThumbUp the request was made with, so the view can update
         * the matching comment.
         */
        void onThumbUpSuccess(long childId, @NonNull ThumbUpBean bean, boolean isThumbUp);
        void showThumbUpError(@NonNull Throwable throwable);

        void onCommentAdded(@NonNull String content);
        void showAddCommentError(@NonNull Throwable throwable);
    }
}
