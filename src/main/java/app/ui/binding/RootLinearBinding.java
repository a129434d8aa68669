/*
 * Wraps an inflated root_linear layout, a LinearLayout with no child references, so the only view
 * it exposes is the root from getRoot; bind just checks and casts that root.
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

public final class RootLinearBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private RootLinearBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RootLinearBinding bind(@NonNull View rootView) {
        // With no child lookups nothing else would dereference rootView, and casting null succeeds
        // in Java, so this check keeps a null root from producing a binding.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any class other than LinearLayout throws ClassCastException here.
        return new RootLinearBinding((LinearLayout) rootView);
    }

    @NonNull
    public static RootLinearBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RootLinearBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.root_linear, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
