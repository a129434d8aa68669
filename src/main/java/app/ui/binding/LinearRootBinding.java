/*
 * Wraps the linear_root layout, which has no child views bound by id, so the binding holds only
 * its LinearLayout root. inflate creates the layout, and bind wraps the resulting root after
 * checking only that it is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zaltenex.edu.R;

import androidx.viewbinding.ViewBinding;

public final class LinearRootBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    private LinearRootBinding(@androidx.annotation.NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static LinearRootBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LinearRootBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Inflated without attaching, so the returned view is the layout root that bind casts.
        // addView attaches it afterwards if requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.linear_root, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static LinearRootBinding bind(@androidx.annotation.NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LinearRootBinding((LinearLayout) rootView);
    }
}
