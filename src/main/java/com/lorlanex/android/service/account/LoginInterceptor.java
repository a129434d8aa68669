package com.lorlanex.android.service.account;

import com.didi.drouter.router.IRouterInterceptor;
import com.didi.drouter.router.Request;
import com.lorlanex.android.account.util.AccountHelper;
import com.sankuai.waimai.router.core.UriInterceptor;

import router.Router2;

/**
 * Guards the routes that need a logged-in user: a logged-out user is sent to the login screen
 * instead of the route.
 */
public class LoginInterceptor implements IRouterInterceptor, UriInterceptor {

    /** The code a route stops with when the user is not logged in. */
    public static final int NOT_LOGGED_IN = 401;

    @Override
    public void handle(Request request) {
        if (AccountHelper.getInstance().isLogin()) {
            request.getInterceptor().onContinue();
        } else {
            request.getInterceptor().onInterrupt(NOT_LOGGED_IN);
            Router2.build("/phoneLogin").start(request.getContext());
        }
    }
}
