package com.lorlanex.android.account.ui.activity;

import android.os.Bundle;

import com.lorlanex.android.platform.BaseActivity;

import com.lorlanex.android.account.response.UserResponseRes;

/**
 * The login screens' base: a login reply goes through the screen's LoginHandler, which saves the
 * user and closes the screen on success, or shows the server's message.
 */
public abstract class BaseLoginActivity extends BaseActivity {

    protected LoginHandler loginHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginHandler = LoginHandler.create(this, true);
        loginHandler.showLoginDialog();
    }

    @Override
    protected void onDestroy() {
        loginHandler.release();
        super.onDestroy();
    }

    /** A login reply: saves the user and finishes, or shows why it failed. */
    protected void onUserUpdated(UserResponseRes userResponse) {
        loginHandler.onLogin(userResponse);
    }

    /** A login reply without a password to keep. */
    protected void handleLoginSuccess(UserResponseRes userResponse) {
        loginHandler.handleLoginSuccess(userResponse, "");
    }

    /** A failed reply: shows the server's message. */
    protected void onUserResponse(UserResponseRes userResponse) {
        loginHandler.showErrorMessage(userResponse);
    }

    /** A password login's reply; the password is kept for the next auto-login. */
    protected void onUserResponseWithMessage(UserResponseRes userResponse, String sec) {
        loginHandler.handleLoginSuccess(userResponse, sec);
    }
}
