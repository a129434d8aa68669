/*
 * Adds the address layout's views straight into a given parent and exposes the name, phone and
 * address texts found there.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.order_address, the order page's shipping address: name, phone, address. */
public final class OrderAddressBinding implements ViewBinding {

    private final View rootView;
    public final TextView tvName;
    public final TextView tvPhone;
    public final TextView tvAddress;

    private OrderAddressBinding(View rootView) {
        this.rootView = rootView;
        // These lookups search the whole parent, not only the merged views. If parent already
        // holds a view with one of these ids, the first match in its tree is returned.
        this.tvName = rootView.findViewById(R.id.tv_name);
        this.tvPhone = rootView.findViewById(R.id.tv_phone);
        this.tvAddress = rootView.findViewById(R.id.tv_address);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates into parent, as a merge layout does. */
    @NonNull
    public static OrderAddressBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.order_address, parent, true);
        // The parent serves as the root because a merged layout has no root of its own to return.
        return new OrderAddressBinding(parent);
    }
}
