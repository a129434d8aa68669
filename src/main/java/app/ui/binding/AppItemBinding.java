/*
 * Holds typed references to the three child views of the app_item layout, found once by id. Both
 * inflate overloads end in bind. bind checks lcAppHideView, then lcAppPreviewDisplay, then
 * lcAppShowView, and throws naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

public final class AppItemBinding implements ViewBinding {
    /**
     * The view given to bind, returned by getRoot. Unlike the children, it is not looked up by id.
     */
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final ImageView hideView;
    @NonNull
    public final RelativeLayout previewDisplay;
    @NonNull
    public final ImageView showView;

    private AppItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView hideView, @NonNull RelativeLayout previewDisplay, @NonNull ImageView showView) {
        this.root = rootView;
        this.hideView = hideView;
        this.previewDisplay = previewDisplay;
        this.showView = showView;
    }

    @NonNull
    public static AppItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The result is detached from any parent, so the caller must add it to a container itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AppItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating against the parent without attaching keeps its layout params. When attachToParent is true
        // viewGroup must be non-null, since addView is then called on it.
        View root = layoutInflater.inflate(R.layout.app_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppItemBinding bind(@NonNull View view) {
        // The cast comes before each null check, so an id present on a view of another class gives
        // ClassCastException, not the missing-id message.
        ImageView hideView = (ImageView) view.findViewById(R.id.lcAppHideView);
        String missingId;
        if (hideView != null) {
            RelativeLayout previewDisplay = (RelativeLayout) view.findViewById(R.id.lcAppPreviewDisplay);
            if (previewDisplay != null) {
                ImageView showView = (ImageView) view.findViewById(R.id.lcAppShowView);
                if (showView != null) {
                    // Success needs all three lookups to pass, and the passed view must itself be
                    // a RelativeLayout for this cast.
                    return new AppItemBinding((RelativeLayout)view,
                            hideView,
                            previewDisplay,
                            showView);
                }
                missingId = "lcAppShowView";
            } else {
                missingId = "lcAppPreviewDisplay";
            }
        } else {
            missingId = "lcAppHideView";
        }
        // For example, a layout that has lcAppHideView but lacks both other ids reports
        // lcAppPreviewDisplay, because the search stops there.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }
}
