package app.router;

import android.content.Context;

import com.didi.drouter.store.b_2;
import com.lorlanex.android.studycenter.assistant.ui.GetSessionInterceptor;

/**
 * a returns a new GetSessionInterceptor each call; context is unused.
 */
public class AssistantUiProvider implements b_2 {

    @Override
    public Object a(Context context) {
        return new GetSessionInterceptor();
    }

    /**
     * Always returns null and never throws.
     */
    @Override
    public Object b(Object obj, String s, Object[] o) {
        return null;
    }

}
