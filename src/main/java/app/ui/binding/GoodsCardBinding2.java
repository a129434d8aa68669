/*
 * Gives typed access to the views of the goods card layout: prices, title, discount time, avatar,
 * icons, buy and study controls, and a nested member-discount section. Both inflate overloads
 * delegate to bind. bind finds thirteen views by ID in a fixed order, aborting with a
 * NullPointerException naming the first one absent. One lookup is not stored as a view but wrapped
 * in its own MemberDiscountBinding, so that section's children are reached through the
 * memberDiscount field. The root CardView is returned by getRoot.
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
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipLine;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

public final class GoodsCardBinding2 implements ViewBinding {
    @NonNull
    private final CardView rootCard;

    @NonNull
    public final TextView buyTipsText;

    @NonNull
    public final LinearLayout buyView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final CanvasClipLine explainSignView;

    @NonNull
    public final TextView goStudyText;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView avatar;

    /**
     * Holds a binding object rather than a view; callers reach the member-discount section's
     * children through it, and its root is the view found under memberDiscountView.
     */
    @NonNull
    public final MemberDiscountBinding memberDiscount;

    @NonNull
    public final TextView sellPointCouponContainer;

    /**
     * title and originalPrice are typed as MediumBoldTextView from a widgets library, so the
     * layout must declare those IDs with that class or the lookups below fail to
     * compile-time-typed assignment at runtime via ClassCastException.
     */
    @NonNull
    public final MediumBoldTextView title;

    @NonNull
    public final TextView discountTime;

    @NonNull
    public final MediumBoldTextView originalPrice;

    @NonNull
    public final TextView salePrice;

    /**
     * Private; only bind constructs instances, after each argument has been found or built.
     */
    private GoodsCardBinding2(@NonNull CardView rootCard,
            @NonNull TextView buyTipsText,
            @NonNull LinearLayout buyView,
            @NonNull ImageView closeButton,
            @NonNull CanvasClipLine explainSignView,
            @NonNull TextView goStudyText,
            @NonNull ImageView icon,
            @NonNull ImageView avatar,
            @NonNull MemberDiscountBinding memberDiscount,
            @NonNull TextView sellPointCouponContainer,
            @NonNull MediumBoldTextView title,
            @NonNull TextView discountTime,
            @NonNull MediumBoldTextView originalPrice,
            @NonNull TextView salePrice) {
        this.rootCard = rootCard;
        this.buyTipsText = buyTipsText;
        this.buyView = buyView;
        this.closeButton = closeButton;
        this.explainSignView = explainSignView;
        this.goStudyText = goStudyText;
        this.icon = icon;
        this.avatar = avatar;
        this.memberDiscount = memberDiscount;
        this.sellPointCouponContainer = sellPointCouponContainer;
        this.title = title;
        this.discountTime = discountTime;
        this.originalPrice = originalPrice;
        this.salePrice = salePrice;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootCard;
    }

    @NonNull
    public static GoodsCardBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so layout params declared on the card root are not applied and
        // the card stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GoodsCardBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand with addView, because inflating with attachToRoot true would
        // return the parent instead of the card. The parent is still passed so that the card's
        // layout params are generated for it. A null parent with attachToParent true fails at
        // addView.
        View root = inflater.inflate(R.layout.goods_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoodsCardBinding2 bind(@NonNull View rootView) {
        // Each step records the view name that is reported if that view is missing.
        String missingId;
        // Each failed lookup breaks to the throw with missingId naming it. For example, a layout
        // lacking tvDiscountTime gives "Missing required view with ID: tvDiscountTime", and
        // tvOriginalPrice and tvSalePrice are never checked.
        missingId: {
            missingId = "buyTipsText";
            TextView buyTipsText = rootView.findViewById(R.id.buyTipsText);
            if (buyTipsText == null) {
                break missingId;
            }

            missingId = "buyView";
            LinearLayout buyView = rootView.findViewById(R.id.buyView);
            if (buyView == null) {
                break missingId;
            }

            // The error text uses resource ID names, which here differ from the field names:
            // closeBtn for closeButton, and ivAvatar for avatar below.
            missingId = "closeBtn";
            ImageView closeButton = rootView.findViewById(R.id.closeBtn);
            if (closeButton == null) {
                break missingId;
            }

            missingId = "explainSignView";
            CanvasClipLine explainSignView = rootView.findViewById(R.id.explainSignView);
            if (explainSignView == null) {
                break missingId;
            }

            missingId = "goStudyText";
            TextView goStudyText = rootView.findViewById(R.id.goStudyText);
            if (goStudyText == null) {
                break missingId;
            }

            missingId = "icon";
            ImageView icon = rootView.findViewById(R.id.icon);
            if (icon == null) {
                break missingId;
            }

            missingId = "ivAvatar";
            ImageView avatar = rootView.findViewById(R.id.ivAvatar);
            if (avatar == null) {
                break missingId;
            }

            // Found as a plain View because it is not stored directly but handed to
            // MemberDiscountBinding.bind.
            missingId = "memberDiscountView";
            View memberDiscountView = rootView.findViewById(R.id.memberDiscountView);
            if (memberDiscountView == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so an exception thrown from inside that binding
            // surfaces ahead of any later missing views in this layout. Nothing here catches it.
            MemberDiscountBinding memberDiscount = MemberDiscountBinding.bind(memberDiscountView);

            // The reported ID is sellPointCouponIouContainer, which differs from the field name
            // sellPointCouponContainer.
            missingId = "sellPointCouponIouContainer";
            TextView sellPointCouponContainer = rootView.findViewById(R.id.sellPointCouponIouContainer);
            if (sellPointCouponContainer == null) {
                break missingId;
            }

            missingId = "title";
            MediumBoldTextView title = rootView.findViewById(R.id.title);
            if (title == null) {
                break missingId;
            }

            missingId = "tvDiscountTime";
            TextView discountTime = rootView.findViewById(R.id.tvDiscountTime);
            if (discountTime == null) {
                break missingId;
            }

            missingId = "tvOriginalPrice";
            MediumBoldTextView originalPrice = rootView.findViewById(R.id.tvOriginalPrice);
            if (originalPrice == null) {
                break missingId;
            }

            missingId = "tvSalePrice";
            TextView salePrice = rootView.findViewById(R.id.tvSalePrice);
            if (salePrice == null) {
                break missingId;
            }

            // Only reached once all thirteen lookups and the nested bind have succeeded. The
            // layout's root element must be a CardView, or the cast throws ClassCastException.
            return new GoodsCardBinding2((CardView) rootView, buyTipsText, buyView, closeButton,
                    explainSignView, goStudyText, icon, avatar, memberDiscount,
                    sellPointCouponContainer, title, discountTime, originalPrice, salePrice);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
