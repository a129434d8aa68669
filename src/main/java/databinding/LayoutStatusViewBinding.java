/*
 * Binds the page's loading, empty and error status layout and exposes its status view. Both bind
 * and inflate pass a root to the same constructor, which performs the one lookup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.layout_status_view, the loading, empty and error view of a page. */
public final class LayoutStatusViewBinding implements ViewBinding {

    private final View rootView;
    public final LoadingDataStatusView statusView;

    private LayoutStatusViewBinding(View root) {
        rootView = root;
        // The generic lookup throws ClassCastException if status_view is not a
        // LoadingDataStatusView, and gives null if the id is absent.
        statusView = root.findViewById(R.id.status_view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutStatusViewBinding bind(@NonNull View root) {
        // Wraps a view that is already in the hierarchy, such as an included status layout,
        // without inflating it again.
        return new LayoutStatusViewBinding(root);
    }

    @NonNull
    public static LayoutStatusViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the status layout itself, with parent used only for layout params.
        View root = inflater.inflate(R.layout.layout_status_view, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return new LayoutStatusViewBinding(root);
    }
}
