/*
 * Collects the divider, icon, name and status views of the im_user_item layout into final fields,
 * and keeps the RelativeLayout root separately for getRoot. The views come either from inflating
 * the layout or from an existing view passed to bind. bind finds the four children in order and
 * throws a NullPointerException naming the first absent id.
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
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

public final class ImUserItemBinding implements ViewBinding {
    /**
     * Unlike the other fields this one is private, so callers reach it only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Typed only as View, so any widget class under lcListitemImUserDivider is accepted.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView userIcon;
    @NonNull
    public final TextView userName;
    @NonNull
    public final TextView userStatus;

    private ImUserItemBinding(@NonNull RelativeLayout rootView, @NonNull View divider, @NonNull ImageView userIcon, @NonNull TextView userName, @NonNull TextView userStatus) {
        this.rootView = rootView;
        this.divider = divider;
        this.userIcon = userIcon;
        this.userName = userName;
        this.userStatus = userStatus;
    }

    @NonNull
    public static ImUserItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ImUserItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attach false lets it supply layout params only; attaching
        // happens below, and only when attachToParent is true. With attachToParent true the parent must not be null, or
        // addView throws.
        View root = layoutInflater.inflate(R.layout.im_user_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImUserItemBinding bind(@NonNull View view) {
        // There is no cast here, so this lookup fails only when the id is absent. The later three
        // lookups can also fail with ClassCastException when the view has the wrong class.
        View divider = view.findViewById(R.id.lcListitemImUserDivider);
        String missingId;
        if (divider != null) {
            ImageView userIcon = (ImageView) view.findViewById(R.id.lcListitemImUserIcon);
            if (userIcon != null) {
                TextView userName = (TextView) view.findViewById(R.id.lcListitemImUserName);
                if (userName != null) {
                    TextView userStatus = (TextView) view.findViewById(R.id.lcListitemImUserStatus);
                    if (userStatus != null) {
                        // The outer view is cast to RelativeLayout. Any other root type throws
                        // ClassCastException even though all four children were found.
                        return new ImUserItemBinding((RelativeLayout)view, divider, userIcon, userName, userStatus);
                    }
                    missingId = "lcListitemImUserStatus";
                } else {
                    missingId = "lcListitemImUserName";
                }
            } else {
                missingId = "lcListitemImUserIcon";
            }
        } else {
            missingId = "lcListitemImUserDivider";
        }
        // For example, a layout lacking only lcListitemImUserStatus passes three lookups and then
        // throws with that id in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
