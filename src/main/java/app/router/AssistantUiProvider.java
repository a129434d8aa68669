/*
 * Supplies GetSessionInterceptor objects through DRouter's IRouterProxy; execute ignores its
 * arguments and returns null, so no action runs through this proxy.
 */
package app.router;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;
import com.lorlanex.android.studycenter.assistant.ui.GetSessionInterceptor;

/**
 * newInstance returns a new GetSessionInterceptor each call; context is unused.
 */
public class AssistantUiProvider implements IRouterProxy {

    @Override
    public Object newInstance(Context context) {
        return new GetSessionInterceptor();
    }

    @Override
    public Object execute(Object service, String actionName, Object[] params) {
        return null;
    }

}
