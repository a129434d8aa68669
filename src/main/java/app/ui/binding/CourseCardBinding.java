/*
 * Looks up the children of one inflated card layout once and keeps them as final fields, so
 * callers reach each child without searching the tree again. Both inflate overloads build the view
 * tree and pass it to bind. bind resolves fifteen child IDs in a fixed order, wraps two included
 * sub-trees in their own binding classes, and only then builds the instance. If any lookup fails,
 * bind throws before the constructor runs, so every field of a built instance is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipFrame;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasImageView;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

public final class CourseCardBinding implements ViewBinding {
    /**
     * Holds the view that was passed to bind, cast to ConstraintLayout; getRoot returns it, and it
     * is a different field from the public rootView.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final CanvasClipTextView buyView;

    @NonNull
    public final CanvasClipConst explainView;

    /**
     * Holds a nested binding built from an included view, not the raw included view.
     */
    @NonNull
    public final GoodsCardBinding4 gcvStCard;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final MediumBoldTextView index;

    @NonNull
    public final CanvasClipFrame indexView;

    @NonNull
    public final CanvasImageView ivTeacherAvatar;

    /**
     * Like gcvStCard, this is a nested binding over an included sub-tree rather than a plain view.
     */
    @NonNull
    public final MemberDiscountBinding memberDiscountView;

    /**
     * A ConstraintLayout found by ID inside the tree. Because View.findViewById also tests the
     * view it is called on, this is the same object as root when the outer view carries that ID.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView textExplain;

    @NonNull
    public final TextView tvCountDownText;

    @NonNull
    public final MediumBoldTextView tvCourseName;

    @NonNull
    public final MediumBoldTextView tvPriceFinal;

    @NonNull
    public final TextView tvPriceOriginal;

    @NonNull
    public final TextView tvSellPoint;

    /**
     * The constructor is private, so bind creates every instance, and only after all lookups have
     * succeeded; it stores its arguments without checking them again.
     */
    private CourseCardBinding(@NonNull ConstraintLayout root, @NonNull CanvasClipTextView buyView, @NonNull CanvasClipConst explainView, @NonNull GoodsCardBinding4 gcvStCard, @NonNull ImageView icon, @NonNull MediumBoldTextView index, @NonNull CanvasClipFrame indexView, @NonNull CanvasImageView ivTeacherAvatar, @NonNull MemberDiscountBinding memberDiscountView, @NonNull ConstraintLayout rootView, @NonNull TextView textExplain, @NonNull TextView tvCountDownText, @NonNull MediumBoldTextView tvCourseName, @NonNull MediumBoldTextView tvPriceFinal, @NonNull TextView tvPriceOriginal, @NonNull TextView tvSellPoint) {
        this.root = root;
        this.buyView = buyView;
        this.explainView = explainView;
        this.gcvStCard = gcvStCard;
        this.icon = icon;
        this.index = index;
        this.indexView = indexView;
        this.ivTeacherAvatar = ivTeacherAvatar;
        this.memberDiscountView = memberDiscountView;
        this.rootView = rootView;
        this.textExplain = textExplain;
        this.tvCountDownText = tvCountDownText;
        this.tvCourseName = tvCourseName;
        this.tvPriceFinal = tvPriceFinal;
        this.tvPriceOriginal = tvPriceOriginal;
        this.tvSellPoint = tvSellPoint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * With no parent, the inflater has no parent from which to build LayoutParams for the card
     * root, so the root's layout parameters stay unset until someone adds it to a container.
     */
    @NonNull
    public static CourseCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CourseCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams that suit
        // that parent while still returning the inflated card itself. The manual addView below
        // keeps the return value as the card root rather than the parent. When attachToParent is
        // true, parent must be non-null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.N1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CourseCardBinding bind(@NonNull View rootView) {
        String missingId;
        // Each failed lookup stores the field name and breaks to the throw after the block. A full
        // run returns from inside the block, so the throw runs only on failure. Lookups stop at
        // the first gap: if both icon and index are absent, the message names icon only.
        missingId: {
            CanvasClipTextView buyView = rootView.findViewById(R.id.s1);
            if (buyView == null) {
                missingId = "buyView";
                break missingId;
            }
            CanvasClipConst explainView = rootView.findViewById(R.id.P3);
            if (explainView == null) {
                missingId = "explainView";
                break missingId;
            }
            // Included views are fetched as plain View and null-checked before their own binding
            // class sees them.
            View gcvStCard = rootView.findViewById(R.id.i4);
            if (gcvStCard == null) {
                missingId = "gcvStCard";
                break missingId;
            }
            // The included card is bound right after its null check, so a failure inside its bind
            // surfaces before any later ID is looked up.
            GoodsCardBinding4 _gcvStCard = GoodsCardBinding4.bind(gcvStCard);
            ImageView icon = rootView.findViewById(R.id.a5);
            if (icon == null) {
                missingId = "icon";
                break missingId;
            }
            MediumBoldTextView index = rootView.findViewById(R.id.q5);
            if (index == null) {
                missingId = "index";
                break missingId;
            }
            CanvasClipFrame indexView = rootView.findViewById(R.id.r5);
            if (indexView == null) {
                missingId = "indexView";
                break missingId;
            }
            CanvasImageView ivTeacherAvatar = rootView.findViewById(R.id.R5);
            if (ivTeacherAvatar == null) {
                missingId = "ivTeacherAvatar";
                break missingId;
            }
            View memberDiscountView = rootView.findViewById(R.id.Hh);
            if (memberDiscountView == null) {
                missingId = "memberDiscountView";
                break missingId;
            }
            MemberDiscountBinding _memberDiscountView = MemberDiscountBinding.bind(memberDiscountView);
            // The local is named rootLayout so it does not shadow the parameter, but the reported
            // name stays "rootView" to match the field.
            ConstraintLayout rootLayout = rootView.findViewById(R.id.fk);
            if (rootLayout == null) {
                missingId = "rootView";
                break missingId;
            }
            TextView textExplain = rootView.findViewById(R.id.dn);
            if (textExplain == null) {
                missingId = "textExplain";
                break missingId;
            }
            TextView tvCountDownText = rootView.findViewById(R.id.mo);
            if (tvCountDownText == null) {
                missingId = "tvCountDownText";
                break missingId;
            }
            MediumBoldTextView tvCourseName = rootView.findViewById(R.id.so);
            if (tvCourseName == null) {
                missingId = "tvCourseName";
                break missingId;
            }
            MediumBoldTextView tvPriceFinal = rootView.findViewById(R.id.Jo);
            if (tvPriceFinal == null) {
                missingId = "tvPriceFinal";
                break missingId;
            }
            TextView tvPriceOriginal = rootView.findViewById(R.id.Ko);
            if (tvPriceOriginal == null) {
                missingId = "tvPriceOriginal";
                break missingId;
            }
            TextView tvSellPoint = rootView.findViewById(R.id.Ro);
            if (tvSellPoint == null) {
                missingId = "tvSellPoint";
                break missingId;
            }
            // The cast runs only after every lookup has succeeded. It throws ClassCastException if
            // the given view is not a ConstraintLayout.
            return new CourseCardBinding((ConstraintLayout) rootView, buyView, explainView, _gcvStCard, icon, index, indexView, ivTeacherAvatar, _memberDiscountView, rootLayout, textExplain, tvCountDownText, tvCourseName, tvPriceFinal, tvPriceOriginal, tvSellPoint);
        }
        // The message names the field rather than a numeric resource ID, for example "Missing
        // required view with ID: tvSellPoint".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
