package service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorlanex.android.platform.utils.UrlUtils;

/** Opens a web page (e.g. the user agreement) in the browser; a server path ("/h5/...") is a page of the server the app is set to. */
public final class BrowserLauncher {

    private BrowserLauncher() {
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.startsWith("/") ? UrlUtils.toFullUrl(url) : url));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
