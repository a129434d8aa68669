/*
 * Stand-in for the data binding runtime (androidx.databinding:databinding-runtime, not served):
 * without generated binding classes, bind answers the binding made on the view, or null.
 */
package androidx.databinding;

import android.view.View;

public class DataBindingUtil {

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        Object tag = root.getTag(ViewDataBinding.TAG_KEY);
        return tag instanceof ViewDataBinding ? (T) tag : null;
    }
}
