/*
 * Binds root_view_layout, keeping both the view passed to bind and the RelativeLayout found under
 * it by the id rootView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

public final class RootViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final RelativeLayout rootView;

    private RootViewBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout rootView) {
        this.root = root;
        this.rootView = rootView;
    }

    @NonNull
    public static RootViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies layout params only, and addView on a null parent throws when
     * attachToParent is true.
     */
    @NonNull
    public static RootViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.root_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RootViewBinding bind(@NonNull View rootView) {
        // findViewById also tests the view it is called on, so if the outer view carries this id,
        // both fields hold the same object.
        RelativeLayout rootLayout = (RelativeLayout) rootView.findViewById(R.id.rootView);
        // This is the only required child, and its absence throws with a message ending in
        // rootView.
        if (rootLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("rootView"));
        }
        // The passed view is cast to RelativeLayout for root, so any other root type throws
        // ClassCastException.
        return new RootViewBinding((RelativeLayout)rootView, rootLayout);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }
}
