/*
 * Wraps the root LinearLayout of R.layout.lc_fragment_course_detail_switch_class and exposes no
 * child views. bind therefore only checks for null and casts, and inflate creates the layout and
 * passes its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltenex.edu.R;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding 风格适配；布局 R.layout.lc_fragment_course_detail_switch_class
 */
public final class LinearRootBinding2 implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    private LinearRootBinding2(@NonNull LinearLayout root) {
        this.root = root;
    }

    @NonNull
    public static LinearRootBinding2 bind(@NonNull View rootView) {
        // A null would pass the cast below unchanged, and getRoot would then return null despite
        // its @NonNull. The check throws with the message "rootView" instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LinearRootBinding2((LinearLayout) rootView);
    }

    @NonNull
    public static LinearRootBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearRootBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false returns the layout root, not parent. Attaching, which needs a non-null parent,
        // happens just below.
        View root = inflater.inflate(R.layout.lc_fragment_course_detail_switch_class, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
