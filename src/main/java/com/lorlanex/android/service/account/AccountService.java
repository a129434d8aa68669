package com.lorlanex.android.service.account;

/** The login state as the app's services see it. */
public interface AccountService {

    boolean isLogin();

    /** Reads the logged-in user again after a login. */
    void refresh();
}
