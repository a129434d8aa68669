/*
 * Maps the coupon_item layout, a CanvasClipConst root with seven required children, onto public
 * final fields. inflate creates the layout and hands its root to bind. bind searches for each
 * child id in declaration order and returns a binding only when every lookup found a view. When a
 * lookup returns null, the block is left at once and a NullPointerException reports that id, so a
 * constructed binding never holds a null child.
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
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

import androidx.viewbinding.ViewBinding;

public final class CouponItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final CanvasClipConst rootView;

    /**
     * circleView and lineView are typed as plain View, so bind accepts any view type under the ids
     * circleView and line.
     */
    @androidx.annotation.NonNull
    public final View circleView;

    @androidx.annotation.NonNull
    public final TextView couponConditionView;

    /**
     * couponNameView and couponValueView come from the ids couponName and couponValue, and
     * iconView from iconHasTaked.
     */
    @androidx.annotation.NonNull
    public final MediumBoldTextView couponNameView;

    @androidx.annotation.NonNull
    public final MediumBoldTextView couponValueView;

    @androidx.annotation.NonNull
    public final Guideline guideline;

    @androidx.annotation.NonNull
    public final ImageView iconView;

    @androidx.annotation.NonNull
    public final View lineView;

    /**
     * Private, so the only way to obtain an instance is through bind, after all seven children
     * were found.
     */
    private CouponItemBinding(@androidx.annotation.NonNull CanvasClipConst rootView,
                              @androidx.annotation.NonNull View circleView, @androidx.annotation.NonNull TextView couponConditionView,
                              @androidx.annotation.NonNull MediumBoldTextView couponNameView,
                              @androidx.annotation.NonNull MediumBoldTextView couponValueView,
                              @androidx.annotation.NonNull Guideline guideline,
                              @androidx.annotation.NonNull ImageView iconView,
                              @androidx.annotation.NonNull View lineView) {
        this.rootView = rootView;
        this.circleView = circleView;
        this.couponConditionView = couponConditionView;
        this.couponNameView = couponNameView;
        this.couponValueView = couponValueView;
        this.guideline = guideline;
        this.iconView = iconView;
        this.lineView = lineView;
    }

    @Override
    @androidx.annotation.NonNull
    public CanvasClipConst getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static CouponItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CouponItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Inflating with attachToParent false returns the layout root rather than the parent, and
        // bind needs that root. The parent still shapes the root's layout params. addView attaches
        // the root afterwards when requested, which requires a non-null parent.
        View root = inflater.inflate(R.layout.coupon_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static CouponItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // Breaks out with the name of the first missing view.
        int id;
        String missingId;
        // Example: if the root has no child with id circleView, the first lookup returns null and
        // the block exits at once. The exception message becomes "Missing required view with ID:
        // circleView", and no other id is searched.
        missingId: {
            id = R.id.circleView;
            missingId = "circleView";
            View circleView = rootView.findViewById(id);
            if (circleView == null) {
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
            View lineView = rootView.findViewById(id);
            if (lineView == null) {
                break missingId;
            }

            // The CanvasClipConst cast runs only after all lookups succeed, so a missing child is
            // reported before a wrong root type raises ClassCastException.
            return new CouponItemBinding((CanvasClipConst) rootView, circleView,
                    couponConditionView, couponNameView, couponValueView, guideline, iconView,
                    lineView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
