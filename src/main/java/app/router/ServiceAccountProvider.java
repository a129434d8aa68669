package app.router;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;
import com.lorlanex.android.service.account.LoginInterceptor;

/**
 * newInstance returns a new LoginInterceptor each call; context is unused.
 */
public class ServiceAccountProvider implements IRouterProxy {

    @Override
    public Object newInstance(Context context) {
        return new LoginInterceptor();
    }

    /**
     * Always returns null and never throws.
     */
    @Override
    public Object execute(Object service, String actionName, Object[] params) {
        return null;
    }
}
