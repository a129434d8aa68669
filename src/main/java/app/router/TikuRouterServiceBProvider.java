package app.router;

import android.content.Context;

import com.didi.drouter.store.b_2;
import com.lorlanex.android.tiku.routerservice.TikuRouterServiceB;

/**
 * a returns a new TikuRouterServiceB on every call; the context is ignored.
 */
public class TikuRouterServiceBProvider implements b_2 {

    @Override
    public Object a(Context context) {
        return new TikuRouterServiceB();
    }

    /**
     * Always throws b_2.a_2.
     */
    @Override
    public Object b(Object service, String actionName, Object[] params) throws b_2.a_2 {
        throw new b_2.a_2();
    }
}
