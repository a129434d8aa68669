/*
 * Gives typed access to the popup_notice layout, whose RelativeLayout root holds a confirm Button,
 * a content TextView and an icon ImageView. The inflate overloads inflate the layout and pass its
 * root to bind. bind resolves the three children by ID in a fixed order and either returns the
 * binding or throws an exception naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

public final class PopupNoticeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView_;
    @NonNull
    public final Button lcPopupNoticeConfirm;
    @NonNull
    public final TextView lcPopupNoticeContent;
    @NonNull
    public final ImageView lcPopupNoticeIcon;

    private PopupNoticeBinding(@NonNull RelativeLayout rootView, @NonNull Button lcPopupNoticeConfirm, @NonNull TextView lcPopupNoticeContent, @NonNull ImageView lcPopupNoticeIcon) {
        this.rootView_ = rootView;
        this.lcPopupNoticeConfirm = lcPopupNoticeConfirm;
        this.lcPopupNoticeContent = lcPopupNoticeContent;
        this.lcPopupNoticeIcon = lcPopupNoticeIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static PopupNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates the layout with no parent and does not attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params, and attaching is left to the explicit
        // addView below. Callers that pass attachToParent true must therefore also supply a
        // parent.
        View root = inflater.inflate(R.layout.popup_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupNoticeBinding bind(@NonNull View rootView) {
        String missingId;
        // Each step assigns missingId before its lookup, so a break lands on the throw with
        // exactly the ID that failed. The later checks are skipped once one of them fails.
        missingId: {
            missingId = "lcPopupNoticeConfirm";
            Button lcPopupNoticeConfirm = rootView.findViewById(R.id.lcPopupNoticeConfirm);
            if (lcPopupNoticeConfirm == null) {
                break missingId;
            }

            missingId = "lcPopupNoticeContent";
            TextView lcPopupNoticeContent = rootView.findViewById(R.id.lcPopupNoticeContent);
            if (lcPopupNoticeContent == null) {
                break missingId;
            }

            missingId = "lcPopupNoticeIcon";
            ImageView lcPopupNoticeIcon = rootView.findViewById(R.id.lcPopupNoticeIcon);
            if (lcPopupNoticeIcon == null) {
                break missingId;
            }

            // All three children are non-null at this point. The root is cast to RelativeLayout,
            // which fails with ClassCastException if bind is given some other view.
            return new PopupNoticeBinding((RelativeLayout) rootView, lcPopupNoticeConfirm, lcPopupNoticeContent, lcPopupNoticeIcon);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
