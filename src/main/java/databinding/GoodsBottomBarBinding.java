/*
 * Inflates the goods bottom bar layout and resolves its views once, in the constructor, into final
 * fields that callers read directly. The only way in is inflate, which builds the view tree and
 * hands its root to the private constructor. The nested DiscountInfo looks up its text inside the
 * discount_info subtree instead of the whole bar. Because the lookups run only at construction,
 * the fields keep pointing at the views that existed then.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.PriceView;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.goods_bottom_bar, the member-discount bottom bar of the goods detail: prices, the two buttons and the discount entry. */
public final class GoodsBottomBarBinding implements ViewBinding {
    /**
     * Kept as a plain View, so no cast is applied to the layout's root and getRoot works whatever
     * container type it is.
     */
    private final View rootView;
    public final TextView originPriceText;
    public final TextView remarkText;
    public final PriceView priceView;
    public final TextView activityPriceText;
    public final TextView primaryButton;
    public final TextView secondaryButton;
    public final View discountEntry;
    public final View discountEntryBadge;
    public final DiscountInfo discountInfo;

    /** The discount entry's text. */
    public static final class DiscountInfo {
        public final TextView discountText;

        /**
         * Searches only below root, which is the result of findViewById for discount_info, so the
         * layout must contain that id or this call fails on null.
         */
        DiscountInfo(View root) {
            discountText = root.findViewById(R.id.discount_text);
        }
    }

    private GoodsBottomBarBinding(View root) {
        rootView = root;
        originPriceText = root.findViewById(R.id.origin_price_text);
        remarkText = root.findViewById(R.id.remark_text);
        priceView = root.findViewById(R.id.price_view);
        activityPriceText = root.findViewById(R.id.activity_price_text);
        primaryButton = root.findViewById(R.id.primary_button);
        secondaryButton = root.findViewById(R.id.secondary_button);
        discountEntry = root.findViewById(R.id.discount_entry);
        discountEntryBadge = root.findViewById(R.id.discount_entry_badge);
        discountInfo = new DiscountInfo(root.findViewById(R.id.discount_info));
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static GoodsBottomBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the bar's own root rather than parent;
        // a non-null parent still supplies layout params for that root.
        View root = inflater.inflate(R.layout.goods_bottom_bar, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return new GoodsBottomBarBinding(root);
    }
}
