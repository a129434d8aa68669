/*
 * Defines the like round trip: thumpUp goes to the presenter, which answers with onThumbUpSuccess
 * or onThumbUpFailed. Both callbacks carry the requested like state and the comment id.
 */
package com.lorlanex.android.tiku.ui.mynote.presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import androidx.annotation.NonNull;

public interface ThumbUpContract {
    /**
     * 点赞结果
     */
    interface ThumbUpView extends MvpView {

        void onThumbUpFailed(boolean thumbUp, long commentId, @NonNull Throwable throwable);

        void onThumbUpSuccess(boolean thumbUp, long commentId);
    }


    /**
     * 点赞
     */
    interface ThumbUpPresenter<V extends ThumbUpView> extends MvpPresenter2<V> {

        /**
         * 点赞
         */
        void thumpUp(@NonNull String authorization, long sourceId, long itemId, boolean thumbUp);
    }
}
