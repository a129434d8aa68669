/*
 * Binds the lc_common_status layout, a RelativeLayout root that holds a background view, an image
 * and a text. bind looks the three up in that order and builds the instance when all are found.
 * Otherwise it throws a NullPointerException naming the first missing ID. The inflate overloads
 * inflate the layout and delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltenex.edu.R;
import androidx.viewbinding.ViewBinding;

public final class CommonStatusBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Typed as plain View, so any view class with this ID satisfies the lookup.
     */
    @NonNull
    public final View statusBackground;
    @NonNull
    public final ImageView statusImage;
    @NonNull
    public final TextView statusText;

    private CommonStatusBinding(@NonNull RelativeLayout rootView, @NonNull View statusBackground,
                                @NonNull ImageView statusImage, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.statusBackground = statusBackground;
        this.statusImage = statusImage;
        this.statusText = statusText;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CommonStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonStatusBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent
    ) {
        // Attaching separately keeps the inflated root as the value passed to bind. Parent must
        // not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.lc_common_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonStatusBinding bind(@NonNull View rootView) {
        // Records the first failing ID; later lookups are skipped once one fails.
        String missingId;
        // lcCommonStatusBackground
        View statusBackground = rootView.findViewById(R.id.lcCommonStatusBackground);
        if (statusBackground == null) {
            missingId = "lcCommonStatusBackground";
        } else {
            // lcCommonStatusImage
            ImageView statusImage = rootView.findViewById(R.id.lcCommonStatusImage);
            if (statusImage == null) {
                missingId = "lcCommonStatusImage";
            } else {
                // lcCommonStatusText
                TextView statusText = rootView.findViewById(R.id.lcCommonStatusText);
                if (statusText != null) {
                    // The root cast throws ClassCastException unless the layout root is a
                    // RelativeLayout.
                    return new CommonStatusBinding((RelativeLayout) rootView, statusBackground,
                            statusImage, statusText
                    );
                }
                missingId = "lcCommonStatusText";
            }
        }
        // Example: if only lcCommonStatusText is absent, the first two lookups succeed and the
        // message ends in lcCommonStatusText.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
