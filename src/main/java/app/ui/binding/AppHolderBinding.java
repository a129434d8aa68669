/*
 * Binds the lc_app_holder layout to typed, final fields so callers reach its views without
 * repeated lookups. Either inflate overload creates the layout and hands its root to bind. bind
 * resolves six child views by ID in a fixed order and builds an instance only when all are found.
 * Each field is set once in the private constructor, so one binding serves one inflated view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltenex.edu.R;
import androidx.viewbinding.ViewBinding;

public final class AppHolderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final LinearLayout backgroundLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView image;
    @NonNull
    public final LinearLayout failLayout;
    @NonNull
    public final Button retryButton;
    @NonNull
    public final TextView loadingTv;

    /**
     * Private so instances come only from bind, which has already checked every argument for null.
     */
    private AppHolderBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout backgroundLayout,
                             @NonNull LinearLayout contentLayout, @NonNull ImageView image,
                             @NonNull LinearLayout failLayout, @NonNull Button retryButton,
                             @NonNull TextView loadingTv) {
        this.root = rootView;
        this.backgroundLayout = backgroundLayout;
        this.contentLayout = contentLayout;
        this.image = image;
        this.failLayout = failLayout;
        this.retryButton = retryButton;
        this.loadingTv = loadingTv;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static AppHolderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params from the root's
        // attributes; attaching separately keeps the returned view the layout root, which bind
        // needs. When attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.lc_app_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppHolderBinding bind(@NonNull View rootView) {
        // Holds the first ID whose lookup failed; the nested else chain stops at that failure.
        String missingId;
        // lcAppHolderBackground
        LinearLayout backgroundLayout = rootView.findViewById(R.id.lcAppHolderBackground);
        if (backgroundLayout == null) {
            missingId = "lcAppHolderBackground";
        } else {
            // lcAppHolderContentLayout
            LinearLayout contentLayout = rootView.findViewById(R.id.lcAppHolderContentLayout);
            if (contentLayout == null) {
                missingId = "lcAppHolderContentLayout";
            } else {
                // lcAppHolderImage
                ImageView image = rootView.findViewById(R.id.lcAppHolderImage);
                if (image == null) {
                    missingId = "lcAppHolderImage";
                } else {
                    // lcFailView
                    LinearLayout failLayout = rootView.findViewById(R.id.lcFailView);
                    if (failLayout == null) {
                        missingId = "lcFailView";
                    } else {
                        // lcRetryView
                        Button retryButton = rootView.findViewById(R.id.lcRetryView);
                        if (retryButton == null) {
                            missingId = "lcRetryView";
                        } else {
                            // loadingTv
                            TextView loadingTv = rootView.findViewById(R.id.loadingTv);
                            if (loadingTv != null) {
                                // The cast requires the layout root to be a RelativeLayout,
                                // otherwise ClassCastException.
                                return new AppHolderBinding((RelativeLayout) rootView, backgroundLayout,
                                        contentLayout, image, failLayout,
                                        retryButton, loadingTv
                                );
                            } else {
                                missingId = "loadingTv";
                            }
                        }
                    }
                }
            }
        }
        // Example: if the first three views exist but lcFailView is absent, the message reads
        // "Missing required view with ID: lcFailView" and the last two lookups never run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
