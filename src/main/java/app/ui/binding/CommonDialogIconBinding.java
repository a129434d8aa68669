/*
 * Binds the common_dialog_icon layout, a RelativeLayout root with an icon, a message, a content
 * area and a button row holding left and right Buttons. It reuses the lcDlgCommon IDs of
 * CommonDialogBinding but with other view classes: the button row is a LinearLayout and the
 * buttons are Button views. inflate always goes through bind, which checks six IDs and either
 * returns a full binding or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

/**
 * View binding for the common dialog with an icon.
 */
public final class CommonDialogIconBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final Button leftBtn;

    @NonNull
    public final TextView message;

    @NonNull
    public final Button rightBtn;

    private CommonDialogIconBinding(@NonNull RelativeLayout root,
            @NonNull LinearLayout buttonLayout, @NonNull RelativeLayout contentLayout,
            @NonNull ImageView icon, @NonNull Button leftBtn, @NonNull TextView message,
            @NonNull Button rightBtn) {
        this.root = root;
        this.buttonLayout = buttonLayout;
        this.contentLayout = contentLayout;
        this.icon = icon;
        this.leftBtn = leftBtn;
        this.message = message;
        this.rightBtn = rightBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same root view reference that was passed to bind.
        return root;
    }

    @NonNull
    public static CommonDialogIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonDialogIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation. Attaching happens through
        // addView below.
        View root = inflater.inflate(R.layout.common_dialog_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonDialogIconBinding bind(@NonNull View rootView) {
        String missingId;
        // Declared as LinearLayout, while CommonDialogBinding binds the same ID as a
        // RelativeLayout. Binding one dialog's view tree with the other class throws
        // ClassCastException at this lookup.
        LinearLayout buttonLayout = rootView.findViewById(R.id.lcDlgCommonButtonLayout);
        if (buttonLayout != null) {
            RelativeLayout contentLayout = rootView.findViewById(R.id.lcDlgCommonContentLayout);
            if (contentLayout != null) {
                // The icon lookup sits between the content layout and the left button, following
                // the alphabetical order of the IDs. A tree lacking both the icon and the message
                // reports lcDlgCommonIcon.
                ImageView icon = rootView.findViewById(R.id.lcDlgCommonIcon);
                if (icon != null) {
                    Button leftBtn = rootView.findViewById(R.id.lcDlgCommonLeftBtn);
                    if (leftBtn != null) {
                        TextView message = rootView.findViewById(R.id.lcDlgCommonMessage);
                        if (message != null) {
                            Button rightBtn = rootView.findViewById(R.id.lcDlgCommonRightBtn);
                            if (rightBtn != null) {
                                // rootView is cast to RelativeLayout only after all six views are
                                // found.
                                return new CommonDialogIconBinding((RelativeLayout) rootView, buttonLayout, contentLayout, icon, leftBtn, message, rightBtn);
                            } else {
                                missingId = "lcDlgCommonRightBtn";
                            }
                        } else {
                            missingId = "lcDlgCommonMessage";
                        }
                    } else {
                        missingId = "lcDlgCommonLeftBtn";
                    }
                } else {
                    missingId = "lcDlgCommonIcon";
                }
            } else {
                missingId = "lcDlgCommonContentLayout";
            }
        } else {
            missingId = "lcDlgCommonButtonLayout";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
