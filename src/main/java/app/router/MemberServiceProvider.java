package app.router;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;
import com.zaltenex.newclass.member.MemberServiceImpl;

/**
 * newInstance ignores the context and returns a new MemberServiceImpl on every call.
 */
public class MemberServiceProvider implements IRouterProxy {

    @Override
    public Object newInstance(Context context) {
        return new MemberServiceImpl();
    }

    /**
     * Always throws IRouterProxy.RemovedMethodException, whatever the arguments.
     */
    @Override
    public Object execute(Object service, String actionName, Object[] params) throws IRouterProxy.RemovedMethodException {
        throw new IRouterProxy.RemovedMethodException();
    }

}
