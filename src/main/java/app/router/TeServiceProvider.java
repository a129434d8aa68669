package app.router;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;

import extservice.ExtRouterService;

/**
 * newInstance returns a new ExtRouterService each call; context is unused.
 */
public class TeServiceProvider implements IRouterProxy {

    @Override
    public Object newInstance(Context context) {
        return new ExtRouterService();
    }

    /**
     * Always throws IRouterProxy.RemovedMethodException.
     */
    @Override
    public Object execute(Object service, String actionName, Object[] params) throws IRouterProxy.RemovedMethodException {
        throw new IRouterProxy.RemovedMethodException();
    }
}
