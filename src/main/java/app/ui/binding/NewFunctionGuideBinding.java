/*
 * Binds a layout with a FrameLayout root and one required ImageView found by ID. inflate creates
 * the tree and calls bind, which throws a NullPointerException naming the field if the image is
 * missing; otherwise it casts the root and returns the binding.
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

public final class NewFunctionGuideBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The only child this binding exposes; the rest of the layout's tree stays reachable only
     * through getRoot.
     */
    @NonNull
    public final ImageView lcDialogNewFunctionGuideIv5;

    private NewFunctionGuideBinding(@NonNull FrameLayout rootView, @NonNull ImageView lcDialogNewFunctionGuideIv5) {
        this.rootView = rootView;
        this.lcDialogNewFunctionGuideIv5 = lcDialogNewFunctionGuideIv5;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewFunctionGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewFunctionGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.N0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewFunctionGuideBinding bind(@NonNull View rootView) {
        String missingId;
        // A missing image breaks out to the throw; a found one returns from inside the block.
        missingId: {
            ImageView lcDialogNewFunctionGuideIv5 = rootView.findViewById(R.id.W7);
            if (lcDialogNewFunctionGuideIv5 == null) {
                missingId = "lcDialogNewFunctionGuideIv5";
                break missingId;
            }
            // Throws ClassCastException if the view given to bind is not a FrameLayout.
            return new NewFunctionGuideBinding((FrameLayout) rootView, lcDialogNewFunctionGuideIv5);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
