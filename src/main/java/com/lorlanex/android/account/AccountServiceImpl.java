package com.lorlanex.android.account;

import com.lorlanex.android.service.account.AccountService;

import session.UserSession;

/** The account service that DRouter's AccountServiceProvider makes: the login state UserSession keeps. */
public class AccountServiceImpl implements AccountService {

    @Override
    public boolean isLogin() {
        return UserSession.getInstance().isLogin();
    }

    @Override
    public void refresh() {
        UserSession.getInstance().refresh();
    }
}
