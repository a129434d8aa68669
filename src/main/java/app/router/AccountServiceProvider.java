package app.router;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;
import com.lorlanex.android.account.AccountServiceImpl;

/**
 * newInstance ignores the context and returns a new AccountServiceImpl each call.
 */
public class AccountServiceProvider implements IRouterProxy {

    @Override
    public Object newInstance(Context context) {
        return new AccountServiceImpl();
    }

    /**
     * Always throws IRouterProxy.RemovedMethodException.
     */
    @Override
    public Object execute(Object service, String actionName, Object[] params) throws IRouterProxy.RemovedMethodException {
        throw new IRouterProxy.RemovedMethodException();
    }
}
