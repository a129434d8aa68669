package com.lorlanex.android.account.ui.activity;

import com.lorlanex.android.account.presenter.UserUpdateContract;
import com.lorlanex.android.account.response.UserResponseRes;

/**
 * The SMS code screen's contract: it asks for a code (UserUpdateView) and logs in with it
 * (View2, through DisplayUtil.loginBySms).
 */
public interface RenviNixContract {

    interface View2 extends UserUpdateContract.UserUpdateView {

        void onLoginSuccess(UserResponseRes userResponse);

        void onLoginFailure(Throwable e);
    }
}
