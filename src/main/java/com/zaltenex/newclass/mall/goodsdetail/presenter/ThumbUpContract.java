/*
 * Pairs a like or unlike presenter with its view: thumbUp2 takes an action index, a comment id and
 * the direction, and the view's success and failure callbacks echo the direction and the comment
 * id.
 */
package com.zaltenex.newclass.mall.goodsdetail.presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import androidx.annotation.NonNull;

public interface ThumbUpContract {
    interface ThumbUpPresenter<V extends ThumbUpView> extends MvpPresenter2<V> {
        void thumbUp2(@NonNull String actionIndex, long commentId, boolean up);
    }

    interface ThumbUpView extends MvpView {
        void onThumbUpSuccess(boolean isUp, long commentId);

        void onThumbUpFailed(boolean isUp, long commentId, @NonNull Throwable ex);
    }

}
