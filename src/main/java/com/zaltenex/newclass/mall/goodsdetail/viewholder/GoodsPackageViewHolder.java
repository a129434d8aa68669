/*
 * Binds one GiftItem into a row of two text views: the gift's name, and its price formatted by
 * PriceFormatter after a yuan sign.
 */
package com.zaltenex.newclass.mall.goodsdetail.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorlanex.android.base.module.utils.PriceFormatter;
import com.lorlanex.android.platform.adapter.BaseViewHolder2;
import com.lorlanex.android.tiku.R;

import model.GiftItem;

/** A gift of the goods in the selection dialog: its name and worth. */
public class GoodsPackageViewHolder extends BaseViewHolder2<GiftItem> {
    private final TextView name;
    private final TextView price;

    public GoodsPackageViewHolder(View itemView) {
        super(itemView);
        // Both views are looked up once here and reused on every bind, so the layout must hold
        // gift_name and gift_price.
        name = itemView.findViewById(R.id.gift_name);
        price = itemView.findViewById(R.id.gift_price);
    }

    @Override
    public void onBindViewHolder(Context context, GiftItem item) {
        name.setText(item.giftInfo.name);
        price.setText("¥" + PriceFormatter.INSTANCE.format(item.giftInfo.price));
    }
}
