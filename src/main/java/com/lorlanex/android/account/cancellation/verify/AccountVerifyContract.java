/*
 * Pairs the account verification screen with its presenter: sendVerifyCode takes the user's token,
 * and the outcome comes back to the view as showError or showSuccess.
 */
package com.lorlanex.android.account.cancellation.verify;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import androidx.annotation.NonNull;

/**
 * 账号验证页面
 */
public interface AccountVerifyContract {

    /**
     * 账号认证页面接口
     */
    interface AccountVerifyView extends MvpView {

        /**
         * 验证失败提示
         *
         * @param error 异常
         */
        void showError(@NonNull Throwable error);

        /**
         * 验证成功提示
         */
        void showSuccess();
    }

    /**
     * V is bounded only by MvpView, so a presenter of this type can be bound to any view, not just
     * AccountVerifyView.
     */
    interface AccountVerifyPresenter<V extends MvpView> extends
        MvpPresenter2<V> {

        /**
         * 发送验证码请求
         *
         * @param token 用户令牌
         */
        void sendVerifyCode(@NonNull String token);
    }
}
