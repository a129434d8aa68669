/*
 * Binds the loading layout, a FrameLayout root that contains a FrameLayout and an ImageView.
 * inflate loads loading_layout and always goes through bind. bind builds the holder only if both
 * children are found; otherwise it throws a NullPointerException with the missing id name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

public final class LoadingLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    /**
     * Same type as the root, and findViewById matches the receiver too. A root carrying
     * layoutLoading would therefore make this field and rootView one object.
     */
    @NonNull
    public final FrameLayout loadingLayout;
    @NonNull
    public final ImageView loadingProgressBar;

    private LoadingLayoutBinding(@NonNull FrameLayout rootView,
                                 @NonNull FrameLayout loadingLayout,
                                 @NonNull ImageView loadingProgressBar) {
        this.rootView = rootView;
        this.loadingLayout = loadingLayout;
        this.loadingProgressBar = loadingProgressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot makes the inflater return the layout's root rather than
        // the parent, which is what bind expects.
        View root = inflater.inflate(R.layout.loading_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingLayoutBinding bind(@NonNull View view) {
        // Look up every required child view; the first one missing is reported by its id name.
        String missingId;
        missingId:
        {
            FrameLayout loadingLayout = view.findViewById(R.id.layoutLoading);
            if (loadingLayout == null) {
                missingId = "layoutLoading";
                break missingId;
            }
            // Reached only when layoutLoading was found; if both ids are absent, the message names
            // layoutLoading alone.
            ImageView loadingProgressBar = view.findViewById(R.id.lcLoadingProgressBar);
            if (loadingProgressBar == null) {
                missingId = "lcLoadingProgressBar";
                break missingId;
            }
            // A root that is not a FrameLayout throws ClassCastException here, after both lookups.
            return new LoadingLayoutBinding((FrameLayout) view, loadingLayout, loadingProgressBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
