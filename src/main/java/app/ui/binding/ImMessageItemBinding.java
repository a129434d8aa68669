/*
 * Binds the im_message_item1 layout, whose root must be a LinearLayout, to typed fields for its
 * icon and message text. Inflation passes the new root to bind, which requires both children and
 * throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

public final class ImMessageItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView messageText;

    private ImMessageItemBinding(@NonNull LinearLayout root,
                                 @NonNull ImageView icon,
                                 @NonNull TextView messageText) {
        this.root = root;
        this.icon = icon;
        this.messageText = messageText;
    }

    @NonNull
    public static ImMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached result, with no parent supplying layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. With attachToParent true, a null parent makes
        // addView throw.
        View root = inflater.inflate(R.layout.im_message_item1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImMessageItemBinding bind(@NonNull View rootView) {
        // The icon is checked before the message text, so a layout missing both reports
        // lcImMessageItemIcon.
        ImageView iconView = (ImageView) rootView.findViewById(R.id.lcImMessageItemIcon);
        String missingId;
        if (iconView != null) {
            TextView msgView = (TextView) rootView.findViewById(R.id.lcImMessageItemMsg);
            if (msgView != null) {
                // A ClassCastException is thrown here if the root is not a LinearLayout.
                return new ImMessageItemBinding((LinearLayout)rootView, iconView, msgView);
            }
            missingId = "lcImMessageItemMsg";
        } else {
            missingId = "lcImMessageItemIcon";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
