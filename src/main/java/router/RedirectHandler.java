package router;

import android.content.Context;

/**
 * A url handler that overrides handleRedirectUrl.
 */
public class RedirectHandler extends UrlHandler {

    public boolean handleRedirectUrl(Context context, String url) {
        return false;
    }

    @Override
    public boolean handleUrl(Context context, String url) {
        // handle reaches here through handleUrl, so subclasses override handleRedirectUrl; the
        // base false leaves the url to the next handler.
        return handleRedirectUrl(context, url);
    }
}
