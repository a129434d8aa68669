/*
 * Wraps an inflated item_coupon_detail_header view and caches the coupon's name, rule and time
 * labels, each found once by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** The views of item_coupon_detail_header. */
public final class ItemCouponDetailHeaderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView couponName;
    public final TextView couponRule;
    public final TextView couponTime;

    private ItemCouponDetailHeaderBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // The three lookups run in one pass; a missing id leaves that field null.
        couponName = rootView.findViewById(R.id.coupon_name);
        couponRule = rootView.findViewById(R.id.coupon_rule);
        couponTime = rootView.findViewById(R.id.coupon_time);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemCouponDetailHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached. With attachToParent true, parent must be non-null, and the root must
        // be a LinearLayout for the cast.
        View root = inflater.inflate(R.layout.item_coupon_detail_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemCouponDetailHeaderBinding((LinearLayout) root);
    }
}
