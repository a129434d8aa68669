package app.router;

import android.content.Context;

import com.didi.drouter.store.b_2;
import com.lorlanex.android.service.account.LoginInterceptor;

/**
 * a returns a new LoginInterceptor each call; context is unused.
 */
public class ServiceAccountProvider implements b_2 {

    @Override
    public Object a(Context context) {
        return new LoginInterceptor();
    }

    /**
     * Always returns null and never throws.
     */
    @Override
    public Object b(Object obj, String s, Object[] o) {
        return null;
    }
}
