/*
 * Inflates a delivery row and resolves its goods name, receiver, address and confirm texts once,
 * keeping them as public final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** The views of delivery_item. */
public final class DeliveryItemBinding implements ViewBinding {
    private final LinearLayout root;
    public final TextView goodsName;
    public final TextView receiver;
    public final TextView address;
    public final TextView confirmButton;

    private DeliveryItemBinding(LinearLayout root) {
        this.root = root;
        goodsName = root.findViewById(R.id.goods_name);
        receiver = root.findViewById(R.id.receiver);
        address = root.findViewById(R.id.address);
        confirmButton = root.findViewById(R.id.confirm_button);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * This factory carries no nullability marks, but parent must be non-null when attachToParent
     * is true. The layout's root must also be a LinearLayout for the cast.
     */
    public static DeliveryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.delivery_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new DeliveryItemBinding(view);
    }
}
