package redirect;

import android.content.Context;

import router.UrlHandler;

/**
 * A url handler that implements redirect, which also gets the promotion plan, source and token the
 * url came with (null when there are none).
 */
public abstract class BaseRedirect extends UrlHandler {

    public abstract boolean redirect(Context context, String url, String strSfPlanID, String strSfSourceID,
            String strToken);

    @Override
    public boolean handleUrl(Context context, String url) {
        return redirect(context, url, null, null, null);
    }
}
