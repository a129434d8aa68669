/*
 * Gives typed access to the popup_publish layout: a LinearLayout root and one TextView. The
 * inflate overloads inflate the layout and delegate to bind, which finds the TextView by ID and
 * throws an exception naming it if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

public final class PopupPublishBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView_;
    @NonNull
    public final TextView lcPopupPublish;

    private PopupPublishBinding(@NonNull LinearLayout rootView, @NonNull TextView lcPopupPublish) {
        this.rootView_ = rootView;
        this.lcPopupPublish = lcPopupPublish;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static PopupPublishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the LinearLayout root is returned, and a true
        // attachToParent needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.popup_publish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupPublishBinding bind(@NonNull View rootView) {
        String missingId;
        // A labeled block with a single check still follows the same shape: a missing
        // lcPopupPublish breaks to the throw below.
        missingId: {
            missingId = "lcPopupPublish";
            TextView lcPopupPublish = rootView.findViewById(R.id.lcPopupPublish);
            if (lcPopupPublish == null) {
                break missingId;
            }

            // This cast requires rootView to be a LinearLayout.
            return new PopupPublishBinding((LinearLayout) rootView, lcPopupPublish);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
