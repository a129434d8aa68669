package appservice;

import android.content.Context;

import service.BrowserLauncher;

/** Opens a web page of the app (e.g. paying with a study card) in the app's browser. */
public final class WebNavigator {

    private WebNavigator() {
    }

    public static void open(Context context, String url) {
        BrowserLauncher.openUrl(context, url);
    }
}
