/*
 * Forwards the base handleUrl straight to handleUri, so subclasses implement only handleUri and
 * its result is returned unchanged.
 */
package handler;

import android.content.Context;

import router.UrlHandler;

/**
 * A url handler that implements handleUri.
 */
public abstract class UriHandler extends UrlHandler {

    public abstract boolean handleUri(Context context, String uri);

    @Override
    public boolean handleUrl(Context context, String url) {
        return handleUri(context, url);
    }
}
