/*
 * Wraps an inflated item_coupon row and caches its name and price labels. The one-argument inflate
 * forwards to the three-argument one with no parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** The views of item_coupon. */
public final class ItemCouponBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvName;
    public final TextView tvPrice;

    private ItemCouponBinding(LinearLayout rootView) {
        this.rootView = rootView;
        tvName = rootView.findViewById(R.id.tv_name);
        tvPrice = rootView.findViewById(R.id.tv_price);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemCouponBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflater builds no layout params for the root, so its XML layout_
        // attributes are ignored.
        return inflate(inflater, null, false);
    }

    public static ItemCouponBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_coupon, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        return new ItemCouponBinding((LinearLayout) view);
    }
}
