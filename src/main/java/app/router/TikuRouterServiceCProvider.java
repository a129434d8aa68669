package app.router;

import android.content.Context;

import com.didi.drouter.store.b_2;
import com.lorlanex.android.tiku.routerservice.TikuRouterServiceC;

/**
 * a returns a new TikuRouterServiceC on every call; the context is ignored.
 */
public class TikuRouterServiceCProvider implements b_2 {

    @Override
    public Object a(Context context) {
        return new TikuRouterServiceC();
    }

    /**
     * Always throws b_2.a_2.
     */
    @Override
    public Object b(Object service, String actionName, Object[] params) throws b_2.a_2 {
        throw new b_2.a_2();
    }
}
