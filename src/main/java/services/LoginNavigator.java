package services;

import android.content.Context;

import service.BrowserLauncher;

/** Where the login screens send the user: web pages such as the agreements. */
public final class LoginNavigator {

    private LoginNavigator() {
    }

    public static void openUrl(Context context, String url) {
        BrowserLauncher.openUrl(context, url);
    }
}
