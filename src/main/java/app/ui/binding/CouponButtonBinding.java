/*
 * Binds the seven child views of the coupon_button layout, whose root is a CanvasClipConst, to
 * public final fields. The inflate overloads create the layout and forward its root to bind. bind
 * performs one findViewById per child in declaration order and builds the binding only after all
 * seven lookups succeed. The first id that resolves to null ends the sequence and is named in the
 * thrown NullPointerException, so a created instance never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.zaltenex.edu.R;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

import androidx.viewbinding.ViewBinding;

public final class CouponButtonBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final CanvasClipConst rootView;

    /**
     * Looked up under the id btnView, not under a name matching the field.
     */
    @androidx.annotation.NonNull
    public final CanvasClipTextView canvasClipTextView;

    @androidx.annotation.NonNull
    public final TextView couponConditionView;

    @androidx.annotation.NonNull
    public final MediumBoldTextView couponNameView;

    @androidx.annotation.NonNull
    public final MediumBoldTextView couponValueView;

    @androidx.annotation.NonNull
    public final Guideline guideline;

    /**
     * iconView is found under iconHasTaked and secondIconView under line. Both must be ImageViews,
     * or the assignment in bind fails with ClassCastException.
     */
    @androidx.annotation.NonNull
    public final ImageView iconView;

    @androidx.annotation.NonNull
    public final ImageView secondIconView;

    /**
     * Private, so instances come only from bind, after every argument has been checked non-null.
     */
    private CouponButtonBinding(@androidx.annotation.NonNull CanvasClipConst rootView,
                                @androidx.annotation.NonNull CanvasClipTextView canvasClipTextView,
                                @androidx.annotation.NonNull TextView couponConditionView,
                                @androidx.annotation.NonNull MediumBoldTextView couponNameView,
                                @androidx.annotation.NonNull MediumBoldTextView couponValueView,
                                @androidx.annotation.NonNull Guideline guideline,
                                @androidx.annotation.NonNull ImageView iconView,
                                @androidx.annotation.NonNull ImageView secondIconView) {
        this.rootView = rootView;
        this.canvasClipTextView = canvasClipTextView;
        this.couponConditionView = couponConditionView;
        this.couponNameView = couponNameView;
        this.couponValueView = couponValueView;
        this.guideline = guideline;
        this.iconView = iconView;
        this.secondIconView = secondIconView;
    }

    @Override
    @androidx.annotation.NonNull
    public CanvasClipConst getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static CouponButtonBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CouponButtonBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The parent only supplies layout params here. Inflating without attaching makes the call
        // return the layout root that bind casts. If attachToParent is true, parent must be
        // non-null for the addView below.
        View root = inflater.inflate(R.layout.coupon_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static CouponButtonBinding bind(@androidx.annotation.NonNull View rootView) {
        // Breaks out with the name of the first missing view.
        int id;
        String missingId;
        // Each step sets id and missingId before its lookup, so whichever lookup fails, missingId
        // already names it. For example, with btnView and couponConditionView present but
        // couponName absent, the block exits with missingId "couponName", and the four later ids
        // are never searched.
        missingId: {
            id = R.id.btnView;
            missingId = "btnView";
            CanvasClipTextView canvasClipTextView = rootView.findViewById(id);
            if (canvasClipTextView == null) {
                break missingId;
            }

            id = R.id.couponConditionView;
            missingId = "couponConditionView";
            TextView couponConditionView = rootView.findViewById(id);
            if (couponConditionView == null) {
                break missingId;
            }

            id = R.id.couponName;
            missingId = "couponName";
            MediumBoldTextView couponNameView = rootView.findViewById(id);
            if (couponNameView == null) {
                break missingId;
            }

            id = R.id.couponValue;
            missingId = "couponValue";
            MediumBoldTextView couponValueView = rootView.findViewById(id);
            if (couponValueView == null) {
                break missingId;
            }

            id = R.id.gl;
            missingId = "gl";
            Guideline guideline = rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.iconHasTaked;
            missingId = "iconHasTaked";
            ImageView iconView = rootView.findViewById(id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.line;
            missingId = "line";
            ImageView secondIconView = rootView.findViewById(id);
            if (secondIconView == null) {
                break missingId;
            }

            // The root is cast to CanvasClipConst only here, after all children are found, so a
            // missing child is reported ahead of a root of the wrong type.
            return new CouponButtonBinding((CanvasClipConst) rootView, canvasClipTextView,
                    couponConditionView, couponNameView, couponValueView, guideline, iconView,
                    secondIconView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
