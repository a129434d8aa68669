/*
 * Binds the touping_dialog layout: a LinearLayout root holding an ImageView and a nested
 * LinearLayout. inflate creates the layout and hands its root to bind. bind looks up both children
 * by ID in order and throws a NullPointerException naming the first missing one. Only when both
 * are found is the binding built, with the root cast to LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

public final class ToupingDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView lcDlgToupingClose;

    @NonNull
    public final LinearLayout lcDlgToupingRoot;

    /**
     * Reached only from bind after both lookups succeed, so neither field is ever null.
     */
    private ToupingDialogBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView lcDlgToupingClose, @NonNull LinearLayout lcDlgToupingRoot) {
        this.rootView = rootView;
        this.lcDlgToupingClose = lcDlgToupingClose;
        this.lcDlgToupingRoot = lcDlgToupingRoot;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToupingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToupingDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so bind always receives the layout root. When attaching is
        // requested, it is done below and requires a non-null parent.
        View root = inflater.inflate(R.layout.touping_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToupingDialogBinding bind(@NonNull View rootView) {
        // missingId holds the name of the view looked up last, reported if it is absent.
        String missingId;
        missingId: {
            missingId = "lcDlgToupingClose";
            ImageView lcDlgToupingClose = rootView.findViewById(R.id.lcDlgToupingClose);
            if (lcDlgToupingClose == null) {
                break missingId;
            }

            missingId = "lcDlgToupingRoot";
            // lcDlgToupingRoot is a child found by ID and is separate from the root returned by
            // getRoot. If the layout gave this ID to the root itself, findViewById would return
            // the root, since it checks the view it is called on first.
            LinearLayout lcDlgToupingRoot = rootView.findViewById(R.id.lcDlgToupingRoot);
            if (lcDlgToupingRoot == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless rootView is a LinearLayout.
            return new ToupingDialogBinding((LinearLayout) rootView, lcDlgToupingClose,
                    lcDlgToupingRoot);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
