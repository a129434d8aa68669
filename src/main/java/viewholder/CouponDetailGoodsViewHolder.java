/*
 * Binds one goods row of a coupon detail: its name, a "免费" (free) label or a yuan price from the
 * minimum sale price, and an activity countdown. bind computes the countdown once from the current
 * time. Nothing in the holder schedules a refresh, so the text only moves when updateCountdown is
 * called again.
 */
package viewholder;

import android.view.View;

import com.lorlanex.android.base.module.utils.PriceFormatter;
import com.lorlanex.android.platform.widgets.BaseViewHolder2;
import com.velrono.data.server.entity.GoodsGroupListBean;

import java.util.List;

import databinding.ItemCouponDetailGoodsBinding;

/** A goods the coupon applies to: name, sale price and, while an activity runs, its countdown. */
public class CouponDetailGoodsViewHolder extends BaseViewHolder2 {

    private final ItemCouponDetailGoodsBinding binding;

    public CouponDetailGoodsViewHolder(ItemCouponDetailGoodsBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(Object data) {
        // The cast expects a GoodsGroupListBean; any other bound type throws ClassCastException.
        GoodsGroupListBean goods = (GoodsGroupListBean) data;
        binding.goodsName.setText(goods.name);
        binding.goodsPrice.setText(goods.isFree() ? "免费" : "¥" + PriceFormatter.formatPrice(goods.getMinSalePrice()));
        updateCountdown(goods, null);
    }

    /** Time left of the goods' activity, as d天hh:mm:ss; hidden when none runs. */
    public void updateCountdown(GoodsGroupListBean goods, List<Object> payloads) {
        // activityEndTime is compared with currentTimeMillis, so it is in milliseconds; the
        // division drops part-seconds, so 1500 ms left becomes 1 second.
        long left = (goods.activityEndTime - System.currentTimeMillis()) / 1000;
        // The countdown stays hidden unless a limited discount or group-buy activity is running,
        // and also once the end time is reached or passed.
        if ((!goods.isDiscountedLimit() && !goods.isGroupBuyActivity()) || left <= 0) {
            binding.goodsCountdown.setVisibility(View.GONE);
            return;
        }
        binding.goodsCountdown.setVisibility(View.VISIBLE);
        // The seconds left are split into days, hours, minutes and seconds. For example, 90061
        // seconds gives 1 day, 90061 % 86400 = 3661 so 1 hour, 61 seconds so 1 minute, and 1
        // second left over, shown as "距结束 1天01:01:01".
        binding.goodsCountdown.setText(String.format("距结束 %d天%02d:%02d:%02d",
                left / 86400, left % 86400 / 3600, left % 3600 / 60, left % 60));
    }
}
