/*
 * Merges the price unit layout into a caller's parent and exposes its title, price, price label,
 * badge and unsupported-tips views by field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** The views of order_price_unit_view, merged into its parent. */
public final class OrderPriceUnitViewBinding implements ViewBinding {
    private final ViewGroup rootView;
    public final TextView tvTitle;
    public final TextView tvPrice;
    public final ImageView ivPriceLabel;
    public final View badgeView;
    public final TextView tvNoSupportTips;

    private OrderPriceUnitViewBinding(ViewGroup rootView) {
        // rootView is the parent, not a view from the layout, so getRoot returns the container
        // along with any other children the caller placed there.
        this.rootView = rootView;
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvPrice = rootView.findViewById(R.id.tv_price);
        ivPriceLabel = rootView.findViewById(R.id.iv_price_label);
        badgeView = rootView.findViewById(R.id.badge_view);
        tvNoSupportTips = rootView.findViewById(R.id.tv_no_support_tips);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static OrderPriceUnitViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The two-argument inflate attaches to parent whenever parent is non-null, so the views
        // are already in the container when the constructor looks them up.
        inflater.inflate(R.layout.order_price_unit_view, parent);
        return new OrderPriceUnitViewBinding(parent);
    }
}
