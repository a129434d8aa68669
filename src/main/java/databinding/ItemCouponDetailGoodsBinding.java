/*
 * Wraps an inflated item_coupon_detail_goods row and caches its name, price and countdown labels,
 * each found once by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** The views of item_coupon_detail_goods. */
public final class ItemCouponDetailGoodsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView goodsName;
    public final TextView goodsPrice;
    /**
     * Only the label; the binding itself runs no timer and never updates it.
     */
    public final TextView goodsCountdown;

    private ItemCouponDetailGoodsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        goodsName = rootView.findViewById(R.id.goods_name);
        goodsPrice = rootView.findViewById(R.id.goods_price);
        goodsCountdown = rootView.findViewById(R.id.goods_countdown);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemCouponDetailGoodsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached. addView attaches it on request and needs a non-null parent, and the
        // cast below needs a LinearLayout root.
        View root = inflater.inflate(R.layout.item_coupon_detail_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemCouponDetailGoodsBinding((LinearLayout) root);
    }
}
