package app.router;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;
import com.lorlanex.android.studycenter.assistant.ui.widget.AssistantDialogFragment;

/**
 * newInstance returns a new AssistantDialogFragment on every call, so callers never share one instance.
 */
public class AssistantWidgetQProvider implements IRouterProxy {

    @Override
    public Object newInstance(Context context) {
        return new AssistantDialogFragment();
    }

    /**
     * Always returns null and never throws.
     */
    @Override
    public Object execute(Object service, String actionName, Object[] params) {
        return null;
    }

}
