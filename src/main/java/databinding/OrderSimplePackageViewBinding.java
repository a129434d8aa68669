/*
 * Inflates one package row and keeps its name and price texts.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** The views of order_simple_package_view. */
public final class OrderSimplePackageViewBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvName;
    public final TextView tvPrice;

    private OrderSimplePackageViewBinding(View rootView) {
        this.rootView = rootView;
        // Both lookups are scoped to this row's root, so several rows in one parent each keep
        // their own name and price views.
        tvName = rootView.findViewById(R.id.tv_name);
        tvPrice = rootView.findViewById(R.id.tv_price);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static OrderSimplePackageViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The row is built detached, using parent's layout params, and is added only when
        // attachToParent is true; true needs a non-null parent.
        View root = inflater.inflate(R.layout.order_simple_package_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new OrderSimplePackageViewBinding(root);
    }
}
