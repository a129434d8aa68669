/*
 * Wraps an inflated loading_dialog view tree, a LinearLayout root holding a ProgressBar and a
 * TextView, in typed references. The inflate overloads build the tree and pass it to bind, which
 * creates an instance only once both children are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltenex.edu.R;

import androidx.viewbinding.ViewBinding;

public final class LoadingDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar lcDialogLoadingProgress;

    @NonNull
    public final TextView lcDialogLoadingText;

    private LoadingDialogBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar lcDialogLoadingProgress, @NonNull TextView lcDialogLoadingText) {
        this.rootView = rootView;
        this.lcDialogLoadingProgress = lcDialogLoadingProgress;
        this.lcDialogLoadingText = lcDialogLoadingText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingDialogBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one aborts with its name.
        String id;
        // id is set before each of the two lookups, so after a break it names the failing one: if
        // only lcDialogLoadingText is absent, the progress lookup succeeds and the message reads
        // "Missing required view with ID: lcDialogLoadingText".
        missingId: {
            id = "lcDialogLoadingProgress";
            ProgressBar lcDialogLoadingProgress = rootView.findViewById(R.id.lcDialogLoadingProgress);
            if (lcDialogLoadingProgress == null) {
                break missingId;
            }

            id = "lcDialogLoadingText";
            TextView lcDialogLoadingText = rootView.findViewById(R.id.lcDialogLoadingText);
            if (lcDialogLoadingText == null) {
                break missingId;
            }

            // The root is cast only after both children are found; a root that is not a
            // LinearLayout throws ClassCastException.
            return new LoadingDialogBinding((LinearLayout) rootView, lcDialogLoadingProgress, lcDialogLoadingText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }

    @NonNull
    public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate from attaching, so it returns the new root for bind; parent only
        // supplies layout params, and must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.loading_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
