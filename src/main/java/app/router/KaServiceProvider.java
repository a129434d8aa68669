package app.router;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;

import coreservice.CoreRouterService;

/**
 * newInstance returns a new CoreRouterService each call; context is unused.
 */
public class KaServiceProvider implements IRouterProxy {

    @Override
    public Object newInstance(Context context) {
        return new CoreRouterService();
    }

    /**
     * Always throws IRouterProxy.RemovedMethodException.
     */
    @Override
    public Object execute(Object service, String actionName, Object[] params) throws IRouterProxy.RemovedMethodException {
        throw new IRouterProxy.RemovedMethodException();
    }
}
