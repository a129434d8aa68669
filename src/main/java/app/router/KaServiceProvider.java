package app.router;

import android.content.Context;

import com.didi.drouter.store.b_2;

import coreservice.CoreRouterService;

/**
 * a returns a new CoreRouterService each call; context is unused.
 */
public class KaServiceProvider implements b_2 {

    @Override
    public Object a(Context context) {
        return new CoreRouterService();
    }

    /**
     * Always throws b_2.a_2.
     */
    @Override
    public Object b(Object obj, String s, Object[] o) throws b_2.a_2 {
        throw new b_2.a_2();
    }
}
