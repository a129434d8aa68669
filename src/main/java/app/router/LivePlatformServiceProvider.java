/*
 * Supplies LivePlatformServiceImpl objects through DRouter's IRouterProxy; execute ignores its
 * arguments and returns null instead of throwing RemovedMethodException.
 */
package app.router;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;
import com.lorlanex.android.liveplatform.LivePlatformServiceImpl;

/**
 * newInstance returns a new LivePlatformServiceImpl each call; context is unused.
 */
public class LivePlatformServiceProvider implements IRouterProxy {

    @Override
    public Object newInstance(Context context) {
        return new LivePlatformServiceImpl();
    }

    @Override
    public Object execute(Object service, String actionName, Object[] params)  {
        return null;
    }
}
