/*
 * Wraps the root of the answer page's can't-do button layout without looking up any children. The
 * only factory is bind, which takes an existing view.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binds R.layout.layout_can_not_do, a case answer page's "不会做" button. */
public final class LayoutCanNotDoBinding implements ViewBinding {

    private final View rootView;

    /**
     * Only stores the root, so callers work with the root view directly.
     */
    private LayoutCanNotDoBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCanNotDoBinding bind(@NonNull View rootView) {
        return new LayoutCanNotDoBinding(rootView);
    }
}
