/*
 * Binds a layout with a RelativeLayout root and three required children: a plain View, a
 * FrameLayout and a ProgressBar. inflate builds the tree and calls bind. bind looks up the three
 * IDs in order and throws a NullPointerException naming the first one it cannot find; the private
 * constructor runs only after all three lookups succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

public final class WebLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as plain View, so whatever widget carries this ID is accepted with no type check.
     */
    @NonNull
    public final View lcWebBackground;

    /**
     * A FrameLayout child, so content can be added to it at runtime.
     */
    @NonNull
    public final FrameLayout lcWebContainer;

    @NonNull
    public final ProgressBar lcWebProgress;

    private WebLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View lcWebBackground, @NonNull FrameLayout lcWebContainer, @NonNull ProgressBar lcWebProgress) {
        this.rootView = rootView;
        this.lcWebBackground = lcWebBackground;
        this.lcWebContainer = lcWebContainer;
        this.lcWebProgress = lcWebProgress;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    ViewGroup parent, boolean attachToParent) {
        // A true attachToParent with a null parent makes addView throw a NullPointerException.
        View root = inflater.inflate(R.layout.L1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebLayoutBinding bind(@NonNull View rootView) {
        String missingId;
        // Lookups run in field order, so if both the container and the progress bar are missing,
        // only lcWebContainer is reported.
        missingId: {
            View lcWebBackground = rootView.findViewById(R.id.Cg);
            if (lcWebBackground == null) {
                missingId = "lcWebBackground";
                break missingId;
            }
            FrameLayout lcWebContainer = rootView.findViewById(R.id.Dg);
            if (lcWebContainer == null) {
                missingId = "lcWebContainer";
                break missingId;
            }
            ProgressBar lcWebProgress = rootView.findViewById(R.id.Eg);
            if (lcWebProgress == null) {
                missingId = "lcWebProgress";
                break missingId;
            }
            // The cast to RelativeLayout happens only after every child has been found, and throws
            // ClassCastException on any other root type.
            return new WebLayoutBinding((RelativeLayout) rootView, lcWebBackground, lcWebContainer, lcWebProgress);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
