/*
 * Binds the im_message_item layout for one chat message: an icon, the message text, and a status
 * area with a loading ProgressBar and an error icon. The class name ends in 2, but the layout it
 * inflates is im_message_item. Callers use inflate or call bind on an existing view, and either
 * way bind returns only a fully populated binding or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

/**
 * View binding for an IM message item.
 */
public final class ImMessageItemBinding2 implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView errorIcon;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final TextView message;

    @NonNull
    public final LinearLayout statusLayout;

    private ImMessageItemBinding2(@NonNull RelativeLayout root, @NonNull ImageView errorIcon,
            @NonNull ImageView icon, @NonNull ProgressBar loading, @NonNull TextView message,
            @NonNull LinearLayout statusLayout) {
        this.root = root;
        this.errorIcon = errorIcon;
        this.icon = icon;
        this.loading = loading;
        this.message = message;
        this.statusLayout = statusLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout passed to bind. Through the ViewBinding interface, generic
        // code can reach it without knowing this class.
        return root;
    }

    @NonNull
    public static ImMessageItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImMessageItemBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching. When attachToParent is true the parent must be
        // non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.im_message_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImMessageItemBinding2 bind(@NonNull View rootView) {
        String missingId;
        // Lookups run err, icon, loading, msg, status. For example, a tree with everything but
        // lcImMessageItemLoading and lcImMessageItemStatus throws naming lcImMessageItemLoading,
        // because the chain stops at the first null.
        ImageView errorIcon = rootView.findViewById(R.id.lcImMessageItemErr);
        if (errorIcon != null) {
            ImageView icon = rootView.findViewById(R.id.lcImMessageItemIcon);
            if (icon != null) {
                ProgressBar loading = rootView.findViewById(R.id.lcImMessageItemLoading);
                if (loading != null) {
                    TextView message = rootView.findViewById(R.id.lcImMessageItemMsg);
                    if (message != null) {
                        LinearLayout statusLayout = rootView.findViewById(R.id.lcImMessageItemStatus);
                        if (statusLayout != null) {
                            // The root must be a RelativeLayout. Another root type throws
                            // ClassCastException here even though every child was found.
                            return new ImMessageItemBinding2((RelativeLayout) rootView, errorIcon, icon, loading, message, statusLayout);
                        } else {
                            missingId = "lcImMessageItemStatus";
                        }
                    } else {
                        missingId = "lcImMessageItemMsg";
                    }
                } else {
                    missingId = "lcImMessageItemLoading";
                }
            } else {
                missingId = "lcImMessageItemIcon";
            }
        } else {
            missingId = "lcImMessageItemErr";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
