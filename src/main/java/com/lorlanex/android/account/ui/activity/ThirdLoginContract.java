/*
 * Declares the presenter requests and view callbacks for third-party login: SMS-code login, a
 * check of whether a third-party account is bound, phone binding, and registration. In
 * ThirdLoginPresenter each request answers through its own success and failure pair. loginWithCode
 * uses onLogin, checkAccountBound uses onCheckBound, bindPhone uses onBindPhone, and
 * registerThirdAccount uses onRegister.
 */
package com.lorlanex.android.account.ui.activity;

import com.lorlanex.android.account.entity.ThirdAddInfoBean;
import com.lorlanex.android.account.entity.ThirdOpenIdBean;
import com.lorlanex.android.account.presenter.UserUpdateContract;
import com.lorlanex.android.account.response.ThirdUserResponse;
import com.lorlanex.android.account.response.UserResponseRes;

import java.util.List;

public interface ThirdLoginContract {

    public interface ThirdLoginPresenterContract extends UserUpdateContract.UserUpdatePresenter {

        public void loginWithCode(String phoneNum, String verifyCode, String loginOpt, boolean acceptProtocol);

        public void checkAccountBound(long uid, String code);

        public void bindPhone(long uid, String phone, String verifyCode, String token);

        public void registerThirdAccount(String token, long uid,
                                         List<ThirdOpenIdBean> openIdList,
                                         ThirdAddInfoBean addInfo, String deviceId);
    }

    public interface ThirdLoginView extends UserUpdateContract.UserUpdateView {

        /**
         * Receives a ThirdUserResponse rather than the UserResponseRes that the other success
         * callbacks get.
         */
        public void onRegisterSuccess(ThirdUserResponse response);

        public void onRegisterFailure(Throwable e);

        public void onLoginSuccess(UserResponseRes userResponseRes);

        public void onLoginFailure(Throwable e);

        public void onCheckBoundSuccess(UserResponseRes userResponseRes);

        public void onCheckBoundFailure(Throwable e);

        public void onBindPhoneSuccess(UserResponseRes userResponseRes);

        public void onBindPhoneFailure(Throwable e);
    }
}
