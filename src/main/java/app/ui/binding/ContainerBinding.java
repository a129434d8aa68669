/*
 * Wraps the container layout, whose top view is a LinearLayout, in a ViewBinding holder that
 * stores only that root, since no child views are looked up. inflate builds the view tree and
 * passes it to bind, which checks for null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltenex.edu.R;

public final class ContainerBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout root;

    private ContainerBinding(@NonNull LinearLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContainerBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not checked at runtime, so this explicit test throws a
        // NullPointerException naming rootView before the cast can fail.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ContainerBinding((LinearLayout) rootView);
    }
}
