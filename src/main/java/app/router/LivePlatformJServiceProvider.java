package app.router;

import android.content.Context;

import com.didi.drouter.store.b_2;
import com.lorlanex.android.liveplatform.LivePlatformRouteService;

/**
 * a returns a new LivePlatformRouteService each call; context is unused.
 */
public class LivePlatformJServiceProvider implements b_2 {

    @Override
    public Object a(Context context) {
        return new LivePlatformRouteService();
    }

    /**
     * Always returns null and never throws.
     */
    @Override
    public Object b(Object obj, String s, Object[] o)  {
        return null;
    }
}
