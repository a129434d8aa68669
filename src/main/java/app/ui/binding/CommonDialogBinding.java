/*
 * Binds the common_dialog layout: a LinearLayout root with a title area, a content area holding
 * the message, and a button area with left and right TextViews. inflate builds the view tree and
 * hands it to bind, which finds the seven children by ID. bind returns a binding only when all of
 * them exist and otherwise throws a NullPointerException naming the first missing ID. The fields
 * are final and set once, so a binding stays tied to the view tree it was made from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

/**
 * View binding for the common dialog with a title.
 */
public final class CommonDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RelativeLayout buttonLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * The buttons are TextViews here, not Button. CommonDialogIconBinding looks up the same button
     * IDs into Button fields.
     */
    @NonNull
    public final TextView leftBtn;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView rightBtn;

    @NonNull
    public final TextView title;

    @NonNull
    public final RelativeLayout titleLayout;

    private CommonDialogBinding(@NonNull LinearLayout root, @NonNull RelativeLayout buttonLayout,
            @NonNull RelativeLayout contentLayout, @NonNull TextView leftBtn,
            @NonNull TextView message, @NonNull TextView rightBtn, @NonNull TextView title,
            @NonNull RelativeLayout titleLayout) {
        this.root = root;
        this.buttonLayout = buttonLayout;
        this.contentLayout = contentLayout;
        this.leftBtn = leftBtn;
        this.message = message;
        this.rightBtn = rightBtn;
        this.title = title;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only for layout params. When asked, the view is added to
        // the parent by hand below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.common_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonDialogBinding bind(@NonNull View rootView) {
        String missingId;
        // Lookups run in alphabetical order of ID, button layout first and title layout last. A
        // view tree missing both the message and the title therefore reports lcDlgCommonMessage.
        RelativeLayout buttonLayout = rootView.findViewById(R.id.lcDlgCommonButtonLayout);
        if (buttonLayout != null) {
            RelativeLayout contentLayout = rootView.findViewById(R.id.lcDlgCommonContentLayout);
            if (contentLayout != null) {
                // findViewById takes its type from the assignment, so a view of another class
                // under one of these IDs throws ClassCastException at its lookup rather than the
                // NullPointerException below.
                TextView leftBtn = rootView.findViewById(R.id.lcDlgCommonLeftBtn);
                if (leftBtn != null) {
                    TextView message = rootView.findViewById(R.id.lcDlgCommonMessage);
                    if (message != null) {
                        TextView rightBtn = rootView.findViewById(R.id.lcDlgCommonRightBtn);
                        if (rightBtn != null) {
                            TextView title = rootView.findViewById(R.id.lcDlgCommonTitle);
                            if (title != null) {
                                RelativeLayout titleLayout = rootView.findViewById(R.id.lcDlgCommonTitleLayout);
                                if (titleLayout != null) {
                                    // The root is cast to LinearLayout only after all seven
                                    // children are found.
                                    return new CommonDialogBinding((LinearLayout) rootView, buttonLayout, contentLayout, leftBtn, message, rightBtn, title, titleLayout);
                                } else {
                                    missingId = "lcDlgCommonTitleLayout";
                                }
                            } else {
                                missingId = "lcDlgCommonTitle";
                            }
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
                missingId = "lcDlgCommonContentLayout";
            }
        } else {
            missingId = "lcDlgCommonButtonLayout";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
