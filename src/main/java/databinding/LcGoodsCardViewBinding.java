/*
 * Gives typed fields for the goods card's cover, name, prices, countdown, selling point, index,
 * explain mark, buy button and two included parts. inflate creates the card and passes it to the
 * private constructor, which looks up each child once. Both included parts are wrapped in the
 * nested Part class, which looks up its own discount detail view. That lookup runs inside each
 * include, so the same id resolves separately in each part.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

/**
 * Binds R.layout.lc_goods_card_view, the room's goods card: cover, name, prices, countdown,
 * selling point, place in the list, the explaining mark, the buy button, and its two included
 * parts, the loading placeholder and the member discount.
 */
public final class LcGoodsCardViewBinding implements ViewBinding {

    /** An included part of the card. */
    public static final class Part {
        /**
         * The root of the included layout; Part searches only within it.
         */
        private final View root;
        public final TextView memberDiscountDetail;

        /**
         * Package-private, so only this binding builds parts. The view passed in must not be null,
         * because its findViewById is called at once.
         */
        Part(View root) {
            this.root = root;
            // The search starts at the include's root, so gcvStCard and memberDiscountView each
            // get their own detail view even though the id is the same.
            memberDiscountDetail = root.findViewById(R.id.memberDiscountDetail);
        }

        public View getRoot() {
            return root;
        }
    }

    /**
     * The inflated card root that getRoot returns.
     */
    private final View root;
    /**
     * A child whose id is rootView, found by lookup and separate from the root field, so callers
     * that need the whole card should use getRoot.
     */
    public final View rootView;
    public final TextView buyView;
    public final Part gcvStCard;
    public final ImageView ivTeacherAvatar;
    public final TextView tvCourseName;
    public final Part memberDiscountView;
    public final TextView tvPriceOriginal;
    public final TextView tvCountDownText;
    public final TextView tvPriceFinal;
    public final View explainView;
    public final ImageView icon;
    public final View indexView;
    public final TextView index;
    public final TextView tvSellPoint;

    private LcGoodsCardViewBinding(View root) {
        this.root = root;
        rootView = root.findViewById(R.id.rootView);
        buyView = root.findViewById(R.id.buyView);
        // The layout must contain this include id, or Part throws NullPointerException when it
        // dereferences the missing view.
        gcvStCard = new Part(root.findViewById(R.id.gcvStCard));
        ivTeacherAvatar = root.findViewById(R.id.ivTeacherAvatar);
        tvCourseName = root.findViewById(R.id.tvCourseName);
        // This is the second include; it is held in its own Part and kept separate from gcvStCard.
        memberDiscountView = new Part(root.findViewById(R.id.memberDiscountView));
        tvPriceOriginal = root.findViewById(R.id.tvPriceOriginal);
        tvCountDownText = root.findViewById(R.id.tvCountDownText);
        tvPriceFinal = root.findViewById(R.id.tvPriceFinal);
        explainView = root.findViewById(R.id.explainView);
        icon = root.findViewById(R.id.icon);
        indexView = root.findViewById(R.id.indexView);
        index = root.findViewById(R.id.index);
        tvSellPoint = root.findViewById(R.id.tvSellPoint);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** Inflates the card into parent (which must be given when attachToParent). */
    public static LcGoodsCardViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false returns the card itself, and parent only supplies layout params.
        View view = inflater.inflate(R.layout.lc_goods_card_view, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent throws here.
            parent.addView(view);
        }
        return new LcGoodsCardViewBinding(view);
    }
}
