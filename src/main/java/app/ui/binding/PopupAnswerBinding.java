/*
 * Gives typed access to the views of the popup_answer layout, whose root is a RelativeLayout. The
 * two inflate overloads inflate that layout, optionally attach it, and delegate to bind, which is
 * also usable on an already inflated view. bind checks six child IDs in a fixed order and either
 * builds the binding from the views it found or throws an exception naming the first ID that was
 * absent. The binding only holds references and does not configure any view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

public final class PopupAnswerBinding implements ViewBinding {
    /**
     * The layout root itself, returned by getRoot with its concrete RelativeLayout type.
     */
    @NonNull
    private final RelativeLayout rootView_;
    @NonNull
    public final ImageView lcPopupAnswerClose;
    @NonNull
    public final ImageView lcPopupAnswerIcon;
    @NonNull
    public final TextView lcPopupAnswerMain;
    @NonNull
    public final RelativeLayout lcPopupAnswerMainTop;
    @NonNull
    public final TextView lcPopupAnswerMinor;
    @NonNull
    public final LinearLayout lcPopupAnswerTextContainer;

    /**
     * The constructor is private, so the only way to get an instance is through bind, which
     * guarantees that no argument is null.
     */
    private PopupAnswerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView lcPopupAnswerClose, @NonNull ImageView lcPopupAnswerIcon, @NonNull TextView lcPopupAnswerMain, @NonNull RelativeLayout lcPopupAnswerMainTop, @NonNull TextView lcPopupAnswerMinor, @NonNull LinearLayout lcPopupAnswerTextContainer) {
        this.rootView_ = rootView;
        this.lcPopupAnswerClose = lcPopupAnswerClose;
        this.lcPopupAnswerIcon = lcPopupAnswerIcon;
        this.lcPopupAnswerMain = lcPopupAnswerMain;
        this.lcPopupAnswerMainTop = lcPopupAnswerMainTop;
        this.lcPopupAnswerMinor = lcPopupAnswerMinor;
        this.lcPopupAnswerTextContainer = lcPopupAnswerTextContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static PopupAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload for building the popup without a parent: the root gets no layout
        // params from a container and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that the returned view is the layout root that bind
        // expects. Attachment is done separately through addView, which means attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.popup_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupAnswerBinding bind(@NonNull View rootView) {
        String missingId;
        // A labeled block stands in for six nested null checks: any failed lookup breaks to the
        // single throw below, carrying the ID that was last assigned to missingId.
        missingId: {
            missingId = "lcPopupAnswerClose";
            // findViewById searches rootView and all of its descendants and returns null when no
            // view has the ID. If the view that is found is not an ImageView, the assignment
            // throws ClassCastException.
            ImageView lcPopupAnswerClose = rootView.findViewById(R.id.lcPopupAnswerClose);
            if (lcPopupAnswerClose == null) {
                break missingId;
            }

            missingId = "lcPopupAnswerIcon";
            ImageView lcPopupAnswerIcon = rootView.findViewById(R.id.lcPopupAnswerIcon);
            if (lcPopupAnswerIcon == null) {
                break missingId;
            }

            missingId = "lcPopupAnswerMain";
            TextView lcPopupAnswerMain = rootView.findViewById(R.id.lcPopupAnswerMain);
            if (lcPopupAnswerMain == null) {
                break missingId;
            }

            missingId = "lcPopupAnswerMainTop";
            RelativeLayout lcPopupAnswerMainTop = rootView.findViewById(R.id.lcPopupAnswerMainTop);
            if (lcPopupAnswerMainTop == null) {
                break missingId;
            }

            missingId = "lcPopupAnswerMinor";
            TextView lcPopupAnswerMinor = rootView.findViewById(R.id.lcPopupAnswerMinor);
            if (lcPopupAnswerMinor == null) {
                break missingId;
            }

            missingId = "lcPopupAnswerTextContainer";
            LinearLayout lcPopupAnswerTextContainer = rootView.findViewById(R.id.lcPopupAnswerTextContainer);
            if (lcPopupAnswerTextContainer == null) {
                break missingId;
            }

            // This line is reached only after all six lookups have succeeded. The cast to
            // RelativeLayout requires rootView to be the popup_answer root.
            return new PopupAnswerBinding((RelativeLayout) rootView, lcPopupAnswerClose, lcPopupAnswerIcon, lcPopupAnswerMain, lcPopupAnswerMainTop, lcPopupAnswerMinor, lcPopupAnswerTextContainer);
        }
        // Reached only by a break. For example, if lcPopupAnswerMain is missing, the message reads
        // "Missing required view with ID: lcPopupAnswerMain".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
