/*
 * Fills the coupon detail's header from a CouponDetail: its name, a rule line and its validity
 * dates. The rule reads "满" threshold "减" value, with both amounts passed through PriceFormatter.
 */
package viewholder;

import com.lorlanex.android.base.module.utils.PriceFormatter;
import com.lorlanex.android.platform.widgets.BaseViewHolder2;
import com.velrono.data.server.coupon.entity.CouponDetail;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import databinding.ItemCouponDetailHeaderBinding;

/** The coupon at the top of its detail: name, rule and validity. */
public class CouponDetailHeaderViewHolder extends BaseViewHolder2 {

    private final ItemCouponDetailHeaderBinding binding;

    public CouponDetailHeaderViewHolder(ItemCouponDetailHeaderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(Object data) {
        CouponDetail coupon = (CouponDetail) data;
        binding.couponName.setText(coupon.name);
        binding.couponRule.setText("满" + PriceFormatter.formatPrice(coupon.threshold) + "减"
                + PriceFormatter.formatPrice(coupon.value));
        // A new formatter on each bind gives "yyyy.MM.dd" in the device's time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        // Only endTime decides whether dates show: zero or less leaves the line empty, and
        // beginTime is not checked before it is formatted.
        binding.couponTime.setText(coupon.endTime > 0
                ? format.format(new Date(coupon.beginTime)) + "-" + format.format(new Date(coupon.endTime)) : "");
    }
}
