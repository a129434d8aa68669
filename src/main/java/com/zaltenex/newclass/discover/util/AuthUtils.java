package com.zaltenex.newclass.discover.util;

import session.UserSession;

/** The credentials that the discover calls send. */
public final class AuthUtils {

    private AuthUtils() {
    }

    /** The logged-in user's passport; "" when nobody is logged in. */
    public static String getAuthorization() {
        return UserSession.getInstance().getToken();
    }
}
