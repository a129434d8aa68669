/*
 * Shows the title row of a coupon detail list, taking its text from whatever object the adapter
 * binds.
 */
package viewholder;

import com.lorlanex.android.platform.widgets.BaseViewHolder2;

import databinding.ItemCouponDetailEmptyBinding;

/** The title over the goods a coupon applies to. */
public class CouponDetailEmptyViewHolder extends BaseViewHolder2 {

    private final ItemCouponDetailEmptyBinding binding;

    public CouponDetailEmptyViewHolder(ItemCouponDetailEmptyBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(Object data) {
        // String.valueOf shows a null as the text "null" and any other object through its
        // toString.
        binding.title.setText(String.valueOf(data));
    }
}
