/*
 * Pairs the account-binding screen with its presenter: verifyBindCode checks a binding code for
 * the given token, and the view hears the result through showSuccess or showError.
 */
package com.lorlanex.android.account.presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import androidx.annotation.NonNull;

public interface BindAccountContract {

    interface BindAccountView extends MvpView {

        /**
         * 失败提示
         *
         * @param error 错误
         */
        void showError(@NonNull Throwable error);

        /**
         * 成功提示
         */
        void showSuccess();
    }

    /**
     * V is bounded only by MvpView, not by BindAccountView.
     */
    interface BindAccountPresenter<V extends MvpView> extends
        MvpPresenter2<V> {

        /**
         * 验证账号绑定验证码
         *
         * @param token 用户令牌
         * @param code  账号绑定验证码
         */
        void verifyBindCode(@NonNull String token, @NonNull String code);
    }
}
