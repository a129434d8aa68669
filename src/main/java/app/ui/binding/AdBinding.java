/*
 * Inflates or wraps the ad layout and gives callers typed references to its RelativeLayout root, a
 * close ImageView and an AdWebView. Both inflate overloads end in bind, which looks up each child
 * by ID in a fixed order and throws naming the first one absent, so a returned binding always
 * holds both views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltenex.edu.R;
import com.zaltenex.edu.module.ad.widget.AdWebView;

import androidx.viewbinding.ViewBinding;

public final class AdBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final ImageView lcAdCloseP;
    @NonNull
    public final AdWebView lcAdWebview;

    private AdBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView lcAdCloseP, @NonNull AdWebView lcAdWebview) {
        this.rootLayout = rootLayout;
        this.lcAdCloseP = lcAdCloseP;
        this.lcAdWebview = lcAdWebview;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdBinding bind(@NonNull View rootView) {
        String missingId;
        // The labeled block lets a failed lookup jump straight to the throw; missingId is set
        // before each lookup, so the message names the view that was not found.
        missingId: {
            missingId = "lcAdCloseP";
            ImageView lcAdCloseP = rootView.findViewById(R.id.lcAdCloseP);
            if (lcAdCloseP == null) {
                break missingId;
            }
            missingId = "lcAdWebview";
            AdWebView lcAdWebview = rootView.findViewById(R.id.lcAdWebview);
            if (lcAdWebview == null) {
                break missingId;
            }

            // rootView must itself be a RelativeLayout, otherwise this cast throws
            // ClassCastException.
            return new AdBinding((RelativeLayout) rootView, lcAdCloseP, lcAdWebview);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
