/*
 * Binds one coupon row. The views are looked up once in the constructor, and each bind fills the
 * value, name and claim button from the item's coupon.
 */
package com.zaltenex.newclass.mall.goodsdetail.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorlanex.android.base.module.utils.PriceFormatter;
import com.lorlanex.android.platform.adapter.BaseViewHolder2;
import com.lorlanex.android.tiku.R;
import com.velrono.data.server.entity.UserCouponBean;

import model.CouponItem;

/** A coupon of the goods in the selection dialog: its value, name and the button that claims it (state 1: claimed). */
public class GoodsInfoViewHolder extends BaseViewHolder2<CouponItem> {
    private final TextView value;
    private final TextView name;
    private final TextView action;

    public GoodsInfoViewHolder(View itemView, Context context) {
        super(itemView);
        value = itemView.findViewById(R.id.coupon_value);
        name = itemView.findViewById(R.id.coupon_name);
        action = itemView.findViewById(R.id.coupon_action);
    }

    @Override
    public void onBindViewHolder(Context context, CouponItem item) {
        UserCouponBean coupon = item.coupon;
        // A coupon without a rule condition shows an empty value instead of a price.
        value.setText(coupon.couponRuleCondition != null
                ? "¥" + PriceFormatter.INSTANCE.formatPrice(coupon.couponRuleCondition.value) : "");
        name.setText(coupon.name);
        boolean claimed = coupon.state == 1;
        // A claimed coupon's button is disabled. The coupon is set as the button's tag, where the
        // item's click listener can read it from the clicked view.
        action.setText(claimed ? R.string.goods_coupon_claimed : R.string.goods_coupon_claim);
        action.setEnabled(!claimed);
        action.setTag(coupon);
        // Setting null on claimed rows removes any listener left over from a recycled row.
        action.setOnClickListener(claimed ? null : item.clickListener);
    }
}
