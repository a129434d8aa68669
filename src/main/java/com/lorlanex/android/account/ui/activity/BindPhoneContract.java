/*
 * Declares the two halves of phone binding: bindPhone answers through onBindSuccess or
 * onBindFailure, fetchBindStatus answers through onFetchSuccess or onFetchFailure, and both halves
 * extend the user update contract.
 */
package com.lorlanex.android.account.ui.activity;

import com.lorlanex.android.account.presenter.UserUpdateContract;
import com.lorlanex.android.account.response.UserResponseRes;

/**<br/>
 * 绑定手机号接口定义<br>
*/
public interface BindPhoneContract {

    public interface BindPhonePresenterContract extends UserUpdateContract.UserUpdatePresenter {

        public void bindPhone(long tpId, String phoneNum, String signature);

        public void fetchBindStatus(String signature);
    }

    public interface BindPhoneView extends UserUpdateContract.UserUpdateView {

        public void onBindSuccess(UserResponseRes res);

        public void onBindFailure(Throwable throwable);

        public void onFetchSuccess(UserResponseRes res);

        public void onFetchFailure(Throwable throwable);
    }
}
