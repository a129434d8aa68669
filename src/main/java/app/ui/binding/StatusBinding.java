/*
 * Binds the status layout: a RelativeLayout root with a background view, an image, a text, and a
 * loading frame with three point images. inflate creates the tree first, and bind then resolves
 * the seven views by ID in a fixed order, building the holder only if every one is found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltenex.edu.R;

public final class StatusBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final RelativeLayout root;

    /**
     * Typed as a plain View, so any widget with this ID passes the lookup.
     */
    @NonNull
    public final View background;

    @NonNull
    public final ImageView image;

    /**
     * The loading frame and the three point images are stored as separate fields; nothing here
     * animates them or changes their visibility, so that is left to callers.
     */
    @NonNull
    public final FrameLayout loading;

    @NonNull
    public final ImageView loadingPointH1;

    @NonNull
    public final ImageView loadingPointH2;

    @NonNull
    public final ImageView loadingPointH3;

    @NonNull
    public final TextView text;

    private StatusBinding(@NonNull RelativeLayout root, @NonNull View background, @NonNull ImageView image, @NonNull FrameLayout loading, @NonNull ImageView loadingPointH1, @NonNull ImageView loadingPointH2, @NonNull ImageView loadingPointH3, @NonNull TextView text) {
        this.root = root;
        this.background = background;
        this.image = image;
        this.loading = loading;
        this.loadingPointH1 = loadingPointH1;
        this.loadingPointH2 = loadingPointH2;
        this.loadingPointH3 = loadingPointH3;
        this.text = text;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static StatusBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied and the view is not
        // attached; use the three-argument form to get the parent's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatusBinding bind(@NonNull View rootView) {
        // Breaks out with the name of the first required view that is missing.
        String missingId;
        // For example, if the layout lacks lcStatusLoadingPointH2, the H1 lookup passes, missingId
        // becomes lcStatusLoadingPointH2, the break fires, and the exception reads "Missing
        // required view with ID: lcStatusLoadingPointH2"; H3 and the text are never searched.
        missingId: {
            missingId = "lcStatusBackground";
            View background = rootView.findViewById(R.id.lcStatusBackground);
            if (background == null) {
                break missingId;
            }

            missingId = "lcStatusImage";
            ImageView image = rootView.findViewById(R.id.lcStatusImage);
            if (image == null) {
                break missingId;
            }

            missingId = "lcStatusLoading";
            FrameLayout loading = rootView.findViewById(R.id.lcStatusLoading);
            if (loading == null) {
                break missingId;
            }

            missingId = "lcStatusLoadingPointH1";
            ImageView loadingPointH1 = rootView.findViewById(R.id.lcStatusLoadingPointH1);
            if (loadingPointH1 == null) {
                break missingId;
            }

            missingId = "lcStatusLoadingPointH2";
            ImageView loadingPointH2 = rootView.findViewById(R.id.lcStatusLoadingPointH2);
            if (loadingPointH2 == null) {
                break missingId;
            }

            missingId = "lcStatusLoadingPointH3";
            ImageView loadingPointH3 = rootView.findViewById(R.id.lcStatusLoadingPointH3);
            if (loadingPointH3 == null) {
                break missingId;
            }

            missingId = "lcStatusText";
            TextView text = rootView.findViewById(R.id.lcStatusText);
            if (text == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed. The three point images share the
            // ImageView type, so their order must follow the constructor's parameters.
            return new StatusBinding((RelativeLayout) rootView, background, image, loading, loadingPointH1, loadingPointH2, loadingPointH3, text);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
