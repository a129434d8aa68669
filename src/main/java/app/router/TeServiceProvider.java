package app.router;

import android.content.Context;

import com.didi.drouter.store.b_2;

import extservice.ExtRouterService;

/**
 * a returns a new ExtRouterService each call; context is unused.
 */
public class TeServiceProvider implements b_2 {

    @Override
    public Object a(Context context) {
        return new ExtRouterService();
    }

    /**
     * Always throws b_2.a_2.
     */
    @Override
    public Object b(Object obj, String s, Object[] o) throws b_2.a_2 {
        throw new b_2.a_2();
    }
}
