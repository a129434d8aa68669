/*
 * Inflates a layout whose root is a ConstraintLayout and exposes only that root, with no child
 * fields. getRoot returns it typed as ConstraintLayout, so callers need no cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.constraint_item: an empty row. */
public final class ConstraintItemBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    private ConstraintItemBinding(ConstraintLayout root) {
        this.rootView = root;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.constraint_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the layout's top element to be a ConstraintLayout, and parent must be
        // non-null when attachToParent is true.
        return new ConstraintItemBinding((ConstraintLayout) root);
    }
}
