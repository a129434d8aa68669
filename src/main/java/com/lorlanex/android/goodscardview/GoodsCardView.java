package com.lorlanex.android.goodscardview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlanex.android.base.module.utils.PriceFormatter;
import com.lorlanex.android.tiku.R;
import com.velrono.data.server.entity.GoodsGroupListBean;

import java.util.List;

/** The card of a goods group in a goods list (R.layout.item_goods_card): its name and its price; a tap tells the listener. */
public class GoodsCardView extends LinearLayout {

    private GoodsGroupListBean goods;
    private GoodsCardContract.GoodsCardListener listener;

    public GoodsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (listener != null && goods != null) {
                listener.onGoodsCardViewClicked(v, goods);
            }
        });
    }

    public void setOnGoodsCardViewListener(GoodsCardContract.GoodsCardListener listener) {
        this.listener = listener;
    }

    public void setGoods(GoodsGroupListBean goods) {
        this.goods = goods;
    }

    /** Its name and price, with the time left of a time-limited activity ("剩余 01:02:03"). */
    public void bindGoods(GoodsGroupListBean goods) {
        setGoods(goods);
        ((TextView) findViewById(R.id.goods_card_name)).setText(goods.name);
        String price = goods.isFree() ? "免费" : "¥" + PriceFormatter.INSTANCE.format(goods.getMinSalePrice());
        if (goods.hasTimeLimitActivity()) {
            long left = (goods.activityEndTime - System.currentTimeMillis()) / 1000;
            price += String.format(java.util.Locale.ROOT, "  剩余 %02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60);
        }
        ((TextView) findViewById(R.id.goods_card_price)).setText(price);
    }

    public void bind(GoodsGroupListBean goods) {
        bindGoods(goods);
    }

    /** The changes (payloads) of the goods at this card: the card shows the goods again. */
    public void updateGoods(GoodsGroupListBean goods, List<Object> payloads) {
        bindGoods(goods);
    }
}
