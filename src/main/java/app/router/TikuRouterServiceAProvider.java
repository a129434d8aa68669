package app.router;

import android.content.Context;

import com.didi.drouter.store.b_2;
import com.lorlanex.android.tiku.routerservice.TikuRouterServiceA;

/**
 * a returns a new TikuRouterServiceA on every call; the context is ignored.
 */
public class TikuRouterServiceAProvider implements b_2 {

    @Override
    public Object a(Context context) {
        return new TikuRouterServiceA();
    }

    /**
     * Always throws b_2.a_2.
     */
    @Override
    public Object b(Object service, String actionName, Object[] params) throws b_2.a_2 {
        throw new b_2.a_2();
    }
}
