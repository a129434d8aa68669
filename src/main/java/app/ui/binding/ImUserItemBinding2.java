/*
 * Exposes a user list row's root layout together with its name and status texts, a red-dot image
 * and a RelativeLayout found by the id rootView. inflate loads im_user_item2 and hands it to bind.
 * bind fetches each child in turn and creates the holder only if all four exist; the first absent
 * id is reported in a NullPointerException.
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

public final class ImUserItemBinding2 implements ViewBinding {
    /**
     * The view passed to bind, cast to RelativeLayout and returned from getRoot. It is distinct
     * from rootView2, which is found by id.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView userName;
    @NonNull
    public final TextView userStatus;
    @NonNull
    public final ImageView redDot;
    /**
     * findViewById checks the receiver itself before its descendants. So when the row's root has
     * the id rootView, this field holds the same object as rootView.
     */
    @NonNull
    public final RelativeLayout rootView2;

    private ImUserItemBinding2(@NonNull RelativeLayout rootView,
                               @NonNull TextView userName,
                               @NonNull TextView userStatus,
                               @NonNull ImageView redDot,
                               @NonNull RelativeLayout rootView2) {
        this.rootView = rootView;
        this.userName = userName;
        this.userStatus = userStatus;
        this.redDot = redDot;
        this.rootView2 = rootView2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImUserItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImUserItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // parameters. The row stays detached unless attachToParent asks for addView.
        View root = inflater.inflate(R.layout.im_user_item2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImUserItemBinding2 bind(@NonNull View view) {
        // Look up every required child view; the first one missing is reported by its id name.
        String missingId;
        missingId:
        {
            TextView userName = view.findViewById(R.id.lcListitemImUserName);
            if (userName == null) {
                missingId = "lcListitemImUserName";
                break missingId;
            }
            TextView userStatus = view.findViewById(R.id.lcListitemImUserStatus);
            if (userStatus == null) {
                missingId = "lcListitemImUserStatus";
                break missingId;
            }
            ImageView redDot = view.findViewById(R.id.lcPConsultationRedDot);
            if (redDot == null) {
                missingId = "lcPConsultationRedDot";
                break missingId;
            }
            // Checked last because lookups follow alphabetical order of id name; its absence is
            // reported only if the other three were found.
            RelativeLayout rootView2 = view.findViewById(R.id.rootView);
            if (rootView2 == null) {
                missingId = "rootView";
                break missingId;
            }
            return new ImUserItemBinding2((RelativeLayout) view, userName, userStatus, redDot, rootView2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
