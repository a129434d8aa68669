/*
 * Binds a layout with a FrameLayout root and one required inner FrameLayout container, found by
 * ID. inflate builds the tree and bind resolves the container, throwing a NullPointerException
 * that names the field when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

public final class GuideDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * A second FrameLayout inside the root, kept apart from the root itself so content can be
     * placed in it.
     */
    @NonNull
    public final FrameLayout lcDlgNewFunGuideContainer;

    private GuideDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout lcDlgNewFunGuideContainer) {
        this.rootView = rootView;
        this.lcDlgNewFunGuideContainer = lcDlgNewFunGuideContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.I0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideDialogBinding bind(@NonNull View rootView) {
        String missingId;
        // A successful lookup returns from inside the block; a missing view breaks out to the
        // throw.
        missingId: {
            FrameLayout lcDlgNewFunGuideContainer = rootView.findViewById(R.id.b9);
            if (lcDlgNewFunGuideContainer == null) {
                missingId = "lcDlgNewFunGuideContainer";
                break missingId;
            }
            // Throws ClassCastException if the root is not a FrameLayout.
            return new GuideDialogBinding((FrameLayout) rootView, lcDlgNewFunGuideContainer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
