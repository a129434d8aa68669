package app.router;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;
import com.lorlanex.android.tiku.routerservice.TikuRouterServiceA;

/**
 * newInstance returns a new TikuRouterServiceA on every call; the context is ignored.
 */
public class TikuRouterServiceAProvider implements IRouterProxy {

    @Override
    public Object newInstance(Context context) {
        return new TikuRouterServiceA();
    }

    /**
     * Always throws IRouterProxy.RemovedMethodException.
     */
    @Override
    public Object execute(Object service, String actionName, Object[] params) throws IRouterProxy.RemovedMethodException {
        throw new IRouterProxy.RemovedMethodException();
    }
}
