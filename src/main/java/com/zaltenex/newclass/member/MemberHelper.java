package com.zaltenex.newclass.member;

import android.content.Context;

/** The user's membership, read for the current user; the home shell starts it with the app context. */
public final class MemberHelper {

    private static Context appContext;

    private MemberHelper() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
