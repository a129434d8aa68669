/*
 * Exposes the goods purchase card layout as typed fields over a ConstraintLayout root: a card
 * view, close button, avatar image, title, sale and original prices, discount time, member
 * discount and coupon texts, a buy container, and tip and study labels. inflate builds the tree
 * from the goods_buy_card layout and defers to bind, which resolves all twelve children by ID and
 * constructs the binding only when each is found; otherwise it throws naming the missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaltenex.edu.R;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Fields are final and assigned once in the private constructor, so a binding's view references
 * never change, and getRoot returns the same ConstraintLayout that was passed to bind.
 */
public final class GoodsBuyCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final CanvasClipTextView buyTipsText;
    @NonNull
    public final LinearLayout buyView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView closeBtn;
    @NonNull
    public final CanvasClipTextView goStudyText;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final TextView memberDiscountView;
    @NonNull
    public final TextView sellPointCouponIouContainer;
    @NonNull
    public final MediumBoldTextView title;
    @NonNull
    public final TextView tvDiscountTime;
    @NonNull
    public final TextView tvOriginalPrice;
    @NonNull
    public final MediumBoldTextView tvSalePrice;

    /**
     * Private, so instances come only from bind after every argument has been checked for null.
     */
    private GoodsBuyCardBinding(@NonNull ConstraintLayout rootLayout, @NonNull CanvasClipTextView buyTipsText, @NonNull LinearLayout buyView, @NonNull CardView cardView, @NonNull ImageView closeBtn, @NonNull CanvasClipTextView goStudyText, @NonNull ImageView ivAvatar, @NonNull TextView memberDiscountView, @NonNull TextView sellPointCouponIouContainer, @NonNull MediumBoldTextView title, @NonNull TextView tvDiscountTime, @NonNull TextView tvOriginalPrice, @NonNull MediumBoldTextView tvSalePrice) {
        this.rootLayout = rootLayout;
        this.buyTipsText = buyTipsText;
        this.buyView = buyView;
        this.cardView = cardView;
        this.closeBtn = closeBtn;
        this.goStudyText = goStudyText;
        this.ivAvatar = ivAvatar;
        this.memberDiscountView = memberDiscountView;
        this.sellPointCouponIouContainer = sellPointCouponIouContainer;
        this.title = title;
        this.tvDiscountTime = tvDiscountTime;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvSalePrice = tvSalePrice;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static GoodsBuyCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no parent, nothing attached, and the root's
        // layout parameters left for the caller to supply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GoodsBuyCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.goods_buy_card, parent, false);
        // Adding the root here rather than through the inflater keeps the returned view the card's
        // own root; with attachToParent true the parent must be non-null for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoodsBuyCardBinding bind(@NonNull View rootView) {
        String missingId;
        // findViewById searches rootView and its descendants and returns the first match, so if an
        // ID occurs more than once the binding takes the first one found.
        missingId: {
            missingId = "buyTipsText";
            CanvasClipTextView buyTipsText = rootView.findViewById(R.id.buyTipsText);
            if (buyTipsText == null) {
                break missingId;
            }
            missingId = "buyView";
            LinearLayout buyView = rootView.findViewById(R.id.buyView);
            if (buyView == null) {
                break missingId;
            }
            missingId = "cardView";
            CardView cardView = rootView.findViewById(R.id.cardView);
            if (cardView == null) {
                break missingId;
            }
            missingId = "closeBtn";
            ImageView closeBtn = rootView.findViewById(R.id.closeBtn);
            if (closeBtn == null) {
                break missingId;
            }
            missingId = "goStudyText";
            CanvasClipTextView goStudyText = rootView.findViewById(R.id.goStudyText);
            if (goStudyText == null) {
                break missingId;
            }
            missingId = "ivAvatar";
            ImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
            if (ivAvatar == null) {
                break missingId;
            }
            missingId = "memberDiscountView";
            TextView memberDiscountView = rootView.findViewById(R.id.memberDiscountView);
            if (memberDiscountView == null) {
                break missingId;
            }
            missingId = "sellPointCouponIouContainer";
            TextView sellPointCouponIouContainer = rootView.findViewById(R.id.sellPointCouponIouContainer);
            if (sellPointCouponIouContainer == null) {
                break missingId;
            }
            missingId = "title";
            // The lookup's type comes from the assignment target, so a view with this ID that is
            // not a MediumBoldTextView throws ClassCastException here instead of reaching the null
            // check.
            MediumBoldTextView title = rootView.findViewById(R.id.title);
            if (title == null) {
                break missingId;
            }
            missingId = "tvDiscountTime";
            TextView tvDiscountTime = rootView.findViewById(R.id.tvDiscountTime);
            if (tvDiscountTime == null) {
                break missingId;
            }
            missingId = "tvOriginalPrice";
            TextView tvOriginalPrice = rootView.findViewById(R.id.tvOriginalPrice);
            if (tvOriginalPrice == null) {
                break missingId;
            }
            missingId = "tvSalePrice";
            MediumBoldTextView tvSalePrice = rootView.findViewById(R.id.tvSalePrice);
            if (tvSalePrice == null) {
                break missingId;
            }

            // The root is cast without a check; a tree whose top view is not a ConstraintLayout
            // throws ClassCastException even after every child lookup has passed.
            return new GoodsBuyCardBinding((ConstraintLayout) rootView, buyTipsText, buyView, cardView, closeBtn, goStudyText, ivAvatar, memberDiscountView, sellPointCouponIouContainer, title, tvDiscountTime, tvOriginalPrice, tvSalePrice);
        }
        // Reached only through a break, with missingId holding the first absent ID, for example
        // "closeBtn" when the first three lookups succeed and the fourth returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
