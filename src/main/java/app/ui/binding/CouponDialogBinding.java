/*
 * Gives typed access to the eight views of the coupon dialog layout: background, close and bottom
 * buttons, an inner content container, the taken icon and three coupon texts. Inflation always
 * goes through bind. bind resolves each view by ID in a fixed order and reports only the first one
 * missing. A successful bind yields references that stay fixed for the life of the instance. The
 * root itself is exposed only through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

public final class CouponDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView bgView;

    @NonNull
    public final TextView bottomButton;

    @NonNull
    public final ImageView closeButton;

    /**
     * A ConstraintLayout nested below the root, distinct from rootLayout; getRoot returns the
     * outer one, not this.
     */
    @NonNull
    public final ConstraintLayout contentView;

    @NonNull
    public final ImageView takenIcon;

    @NonNull
    public final TextView couponCondition;

    @NonNull
    public final TextView couponName;

    @NonNull
    public final TextView couponValue;

    private CouponDialogBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView bgView,
            @NonNull TextView bottomButton,
            @NonNull ImageView closeButton,
            @NonNull ConstraintLayout contentView,
            @NonNull ImageView takenIcon,
            @NonNull TextView couponCondition,
            @NonNull TextView couponName,
            @NonNull TextView couponValue) {
        this.rootLayout = rootLayout;
        this.bgView = bgView;
        this.bottomButton = bottomButton;
        this.closeButton = closeButton;
        this.contentView = contentView;
        this.takenIcon = takenIcon;
        this.couponCondition = couponCondition;
        this.couponName = couponName;
        this.couponValue = couponValue;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CouponDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form that inflates without a parent, so the root's declared layout params
        // are ignored and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CouponDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, because it would then return the parent rather
        // than the inflated root that bind needs. The parent is only used to build layout params.
        // Passing attachToParent as true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.coupon_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CouponDialogBinding bind(@NonNull View rootView) {
        // Each step records the view name that is reported if that view is missing.
        String missingId;
        // The eight lookups run in declaration order, and a break jumps straight to the throw
        // below. If, say, tvCouponName is absent, the message ends in "tvCouponName", and
        // tvCouponValue is not checked at all. A layout missing several views therefore reports
        // only the earliest of them.
        missingId: {
            missingId = "bgView";
            ImageView bgView = rootView.findViewById(R.id.bgView);
            if (bgView == null) {
                break missingId;
            }

            missingId = "bottomBtn";
            TextView bottomButton = rootView.findViewById(R.id.bottomBtn);
            if (bottomButton == null) {
                break missingId;
            }

            // The name recorded for the error is the resource ID, btnClose, not the field name
            // closeButton; the same holds for bottomBtn and iconHasTaked below.
            missingId = "btnClose";
            ImageView closeButton = rootView.findViewById(R.id.btnClose);
            if (closeButton == null) {
                break missingId;
            }

            missingId = "contentView";
            ConstraintLayout contentView = rootView.findViewById(R.id.contentView);
            if (contentView == null) {
                break missingId;
            }

            missingId = "iconHasTaked";
            ImageView takenIcon = rootView.findViewById(R.id.iconHasTaked);
            if (takenIcon == null) {
                break missingId;
            }

            missingId = "tvCouponCondition";
            TextView couponCondition = rootView.findViewById(R.id.tvCouponCondition);
            if (couponCondition == null) {
                break missingId;
            }

            missingId = "tvCouponName";
            TextView couponName = rootView.findViewById(R.id.tvCouponName);
            if (couponName == null) {
                break missingId;
            }

            missingId = "tvCouponValue";
            TextView couponValue = rootView.findViewById(R.id.tvCouponValue);
            if (couponValue == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded. The cast requires the layout's root
            // element to be a ConstraintLayout, else it throws ClassCastException.
            return new CouponDialogBinding((ConstraintLayout) rootView, bgView, bottomButton,
                    closeButton, contentView, takenIcon, couponCondition, couponName, couponValue
            );
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
