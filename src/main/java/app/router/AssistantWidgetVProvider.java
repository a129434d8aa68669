package app.router;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;
import com.lorlanex.android.studycenter.assistant.ui.widget.AssistantHomeDialogFragment;

/**
 * newInstance returns a new AssistantHomeDialogFragment on every call, so callers never share one instance.
 */
public class AssistantWidgetVProvider implements IRouterProxy {

    @Override
    public Object newInstance(Context context) {
        return new AssistantHomeDialogFragment();
    }

    /**
     * Always returns null and never throws.
     */
    @Override
    public Object execute(Object service, String actionName, Object[] params) {
        return null;
    }

}
