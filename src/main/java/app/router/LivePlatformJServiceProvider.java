/*
 * Supplies LivePlatformRouteService objects through DRouter's IRouterProxy; execute ignores
 * service, action name and parameters and returns null instead of throwing RemovedMethodException.
 */
package app.router;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;
import com.lorlanex.android.liveplatform.LivePlatformRouteService;

/**
 * newInstance returns a new LivePlatformRouteService each call; context is unused.
 */
public class LivePlatformJServiceProvider implements IRouterProxy {

    @Override
    public Object newInstance(Context context) {
        return new LivePlatformRouteService();
    }

    @Override
    public Object execute(Object service, String actionName, Object[] params)  {
        return null;
    }
}
