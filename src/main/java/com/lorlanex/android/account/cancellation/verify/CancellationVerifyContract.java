/*
 * Pairs the cancellation verification screen with its presenter: submitVerification sends the
 * token together with the entered code, and the result reaches the view as showCancelSuccess or
 * showError.
 */
package com.lorlanex.android.account.cancellation.verify;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import androidx.annotation.NonNull;

public interface CancellationVerifyContract {
    /**
     * 注销验证页面
     */
    interface CancellationVerifyView extends MvpView {

        /**
         * 验证失败
         *
         * @param error 异常
         */
        void showError(@NonNull Throwable error);

        /**
         * 注销成功
         */
        void showCancelSuccess();
    }

    /**
     * The type bound is MvpView rather than CancellationVerifyView, so nothing here ties the two
     * together.
     */
    interface CancellationVerifyPresenter<V extends MvpView> extends
        MvpPresenter2<V> {

        /**
         * 提交注销验证请求
         *
         * @param token 用户令牌
         * @param code  验证码
         */
        void submitVerification(@NonNull String token, @NonNull String code);
    }
}
