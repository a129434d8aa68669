package router;

import android.content.Context;

/**
 * Handles one kind of app url: opens the page the url names and returns true, or returns false to
 * leave the url to the next handler. AppRedirecter asks its handlers in turn.
 */
public class UrlHandler {

    public boolean handle(Context context, String url) {
        return handleUrl(context, url);
    }

    public boolean handleUrl(Context context, String url) {
        return false;
    }
}
