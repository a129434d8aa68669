/*
 * Pairs a presenter that verifies a phone and code with a view that shows loading and receives the
 * outcome; in VerifyCodePresenter, onVerifyFailure receives a null response when the request
 * itself failed.
 */
package com.lorlanex.android.account.ui.activity;

import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.platform.BasePresenter;
import com.lorlanex.android.platform.BaseView;

public interface VerifyCodeContract {

    public interface VerifyCodePresenterContract extends BasePresenter {
        void verifyCode(String phone, String verifyCode);
    }

    public interface VerifyCodeView extends BaseView<VerifyCodePresenterContract> {
        void showLoading();

        void hideLoading();

        void onVerifySuccess(UserResponseRes userResponseRes);

        void onVerifyFailure(UserResponseRes userResponseRes, Throwable e);
    }

}
