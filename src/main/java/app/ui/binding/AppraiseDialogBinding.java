/*
 * Gives typed access to the close icon, web view and loading text of the appraise dialog layout,
 * so callers never look these views up themselves. Both inflate overloads end in bind. bind looks
 * up the three views by ID under the root and throws on the first one it cannot find. Otherwise it
 * builds an instance whose fields are set once and never reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.zaltenex.edu.module.teacherappraise.view.AppraiseWebView;

public final class AppraiseDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final AppraiseWebView webView;

    @NonNull
    public final TextView loadingView;

    /**
     * Private, so the only way to get an instance is through bind, which has already checked every
     * argument for null.
     */
    private AppraiseDialogBinding(@NonNull FrameLayout rootLayout,
            @NonNull ImageView closeIcon,
            @NonNull AppraiseWebView webView,
            @NonNull TextView loadingView) {
        this.rootLayout = rootLayout;
        this.closeIcon = closeIcon;
        this.webView = webView;
        this.loadingView = loadingView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AppraiseDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout params declared on the layout's root element are not applied,
        // and the view is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppraiseDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, because LayoutInflater would
        // otherwise return the parent instead of the inflated view. The parent is still passed so
        // the root's layout params are generated for it. When attachToParent is true, parent must
        // not be null, since addView is called on it directly.
        View root = inflater.inflate(R.layout.appraise_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppraiseDialogBinding bind(@NonNull View rootView) {
        // Each step records the view name that is reported if that view is missing.
        String missingId;
        // A break out of this labeled block skips the return and falls through to the throw, with
        // missingId holding the ID of the first view not found. For example, a layout lacking
        // lcDialogWebview yields "Missing required view with ID: lcDialogWebview", and
        // lcPLoadingView is never looked up.
        missingId: {
            missingId = "lcDialogClose";
            ImageView closeIcon = rootView.findViewById(R.id.lcDialogClose);
            if (closeIcon == null) {
                break missingId;
            }

            missingId = "lcDialogWebview";
            AppraiseWebView webView = rootView.findViewById(R.id.lcDialogWebview);
            if (webView == null) {
                break missingId;
            }

            missingId = "lcPLoadingView";
            TextView loadingView = rootView.findViewById(R.id.lcPLoadingView);
            if (loadingView == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a FrameLayout; any other root type
            // throws ClassCastException here.
            return new AppraiseDialogBinding((FrameLayout) rootView, closeIcon, webView,
                    loadingView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
