/*
 * Wraps an inflated item_coupon_detail_empty view and caches its title label, found once by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** The views of item_coupon_detail_empty. */
public final class ItemCouponDetailEmptyBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title;

    private ItemCouponDetailEmptyBinding(LinearLayout rootView) {
        this.rootView = rootView;
        title = rootView.findViewById(R.id.title);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemCouponDetailEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so layout params come from parent but attaching stays explicit.
        // attachToParent with a null parent throws.
        View root = inflater.inflate(R.layout.item_coupon_detail_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast needs a LinearLayout root.
        return new ItemCouponDetailEmptyBinding((LinearLayout) root);
    }
}
