package app.router;

import android.content.Context;

import com.didi.drouter.store.b_2;
import com.lorlanex.android.studycenter.assistant.ui.widget.AssistantHomeDialogFragment;

/**
 * a returns a new AssistantHomeDialogFragment on every call, so callers never share one instance.
 */
public class AssistantWidgetVProvider implements b_2 {

    @Override
    public Object a(Context context) {
        return new AssistantHomeDialogFragment();
    }

    /**
     * Always returns null and never throws.
     */
    @Override
    public Object b(Object obj, String s, Object[] o) {
        return null;
    }

}
