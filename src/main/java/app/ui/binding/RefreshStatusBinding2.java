/*
 * Binds the refresh_status layout, a ConstraintLayout root holding an HqwxRefreshLayout, a
 * LoadingDataStatusView and a CanvasClipTextView. inflate always ends in bind, which looks up the
 * three views by ID in the order refresh layout, status view, submit button. bind throws a
 * NullPointerException naming the first ID it cannot find, so a returned binding has all three
 * fields set, each pointing into the view tree passed to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;

/**
 * View binding for {@link R.layout#refresh_status}.
 */
public final class RefreshStatusBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final HqwxRefreshLayout smartRefreshLayout;

    @NonNull
    public final LoadingDataStatusView statusView;

    @NonNull
    public final CanvasClipTextView submitButton;

    private RefreshStatusBinding2(@NonNull ConstraintLayout root,
            @NonNull HqwxRefreshLayout smartRefreshLayout, @NonNull LoadingDataStatusView statusView,
            @NonNull CanvasClipTextView submitButton) {
        this.root = root;
        this.smartRefreshLayout = smartRefreshLayout;
        this.statusView = statusView;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RefreshStatusBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshStatusBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params, and attaching is done by hand. With
        // attachToParent true, a null parent fails at addView.
        View root = inflater.inflate(R.layout.refresh_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshStatusBinding2 bind(@NonNull View rootView) {
        String missingId;
        // Field names differ from the XML IDs: smartRefreshLayout is smartRefreshLayout and
        // submitButton is submitBtn. The error message always reports the XML ID.
        HqwxRefreshLayout smartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        if (smartRefreshLayout != null) {
            // This lookup is reached only when the refresh layout exists. If both statusView and
            // submitBtn are absent, the message names statusView.
            LoadingDataStatusView statusView = rootView.findViewById(R.id.statusView);
            if (statusView != null) {
                CanvasClipTextView submitButton = rootView.findViewById(R.id.submitBtn);
                if (submitButton != null) {
                    // The root is cast to ConstraintLayout last, after every child is found. A
                    // root of another type throws ClassCastException.
                    return new RefreshStatusBinding2((ConstraintLayout) rootView, smartRefreshLayout, statusView, submitButton);
                } else {
                    missingId = "submitBtn";
                }
            } else {
                missingId = "statusView";
            }
        } else {
            missingId = "smartRefreshLayout";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
