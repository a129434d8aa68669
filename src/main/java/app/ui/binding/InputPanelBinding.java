/*
 * Binds a panel layout with a LinearLayout root and six required children: a LinearLayout, a
 * RelativeLayout, three ImageViews and a ViewPager. inflate builds the tree and hands it to bind.
 * bind looks up each child in declaration order and throws a NullPointerException naming the first
 * missing one. Because the constructor is private and runs only after every lookup succeeds, none
 * of the public fields of a built instance is null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.zaltenex.edu.R;

public final class InputPanelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout lcPInputExpression;

    /**
     * Typed as RelativeLayout, so a view of any other type under this ID fails when the found view
     * is assigned.
     */
    @NonNull
    public final RelativeLayout lcPInputExpressionTab;

    @NonNull
    public final ImageView lcPInputTabDelete;

    @NonNull
    public final ImageView lcPInputTabEmoji;

    @NonNull
    public final ImageView lcPInputTabSticker;

    /**
     * The ViewPager is looked up last, so an earlier missing child is reported instead of it when
     * both are absent.
     */
    @NonNull
    public final ViewPager lcPInputViewPager;

    private InputPanelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lcPInputExpression, @NonNull RelativeLayout lcPInputExpressionTab, @NonNull ImageView lcPInputTabDelete, @NonNull ImageView lcPInputTabEmoji, @NonNull ImageView lcPInputTabSticker, @NonNull ViewPager lcPInputViewPager) {
        this.rootView = rootView;
        this.lcPInputExpression = lcPInputExpression;
        this.lcPInputExpressionTab = lcPInputExpressionTab;
        this.lcPInputTabDelete = lcPInputTabDelete;
        this.lcPInputTabEmoji = lcPInputTabEmoji;
        this.lcPInputTabSticker = lcPInputTabSticker;
        this.lcPInputViewPager = lcPInputViewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build LayoutParams; the manual addView keeps the return value
        // as the panel root rather than the parent.
        View root = inflater.inflate(R.layout.L2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputPanelBinding bind(@NonNull View rootView) {
        String missingId;
        // Every check breaks to the shared throw after the block, so only one name is reported per
        // failure, and later children are not searched once one is missing.
        missingId: {
            LinearLayout lcPInputExpression = rootView.findViewById(R.id.Ec);
            if (lcPInputExpression == null) {
                missingId = "lcPInputExpression";
                break missingId;
            }
            RelativeLayout lcPInputExpressionTab = rootView.findViewById(R.id.Fc);
            if (lcPInputExpressionTab == null) {
                missingId = "lcPInputExpressionTab";
                break missingId;
            }
            ImageView lcPInputTabDelete = rootView.findViewById(R.id.Hc);
            if (lcPInputTabDelete == null) {
                missingId = "lcPInputTabDelete";
                break missingId;
            }
            ImageView lcPInputTabEmoji = rootView.findViewById(R.id.Ic);
            if (lcPInputTabEmoji == null) {
                missingId = "lcPInputTabEmoji";
                break missingId;
            }
            ImageView lcPInputTabSticker = rootView.findViewById(R.id.Jc);
            if (lcPInputTabSticker == null) {
                missingId = "lcPInputTabSticker";
                break missingId;
            }
            ViewPager lcPInputViewPager = rootView.findViewById(R.id.Kc);
            if (lcPInputViewPager == null) {
                missingId = "lcPInputViewPager";
                break missingId;
            }
            // The cast to LinearLayout happens after all six lookups and throws ClassCastException
            // if the root has a different type.
            return new InputPanelBinding((LinearLayout) rootView, lcPInputExpression, lcPInputExpressionTab, lcPInputTabDelete, lcPInputTabEmoji, lcPInputTabSticker, lcPInputViewPager);
        }
        // The message carries the field name, for example "Missing required view with ID:
        // lcPInputTabSticker".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
