/*
 * Proxy-sign item for a single goods that adds a check icon and reports price edits. Price changes
 * from the ProxySignView are written back to the bound GoodsBean and announced on the default
 * EventBus.
 */
package com.zaltenex.newclass.order.widget;

import events.EventMessage;
import events.EventType;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zaltenex.newclass.pay.data.entity.CartGroupInfo.CartInfoBean.CartListBean.GoodsBean;

import de.greenrobot.event.EventBus;

import order.R;

public class OrderAloneProxySignView extends BaseProxySignHandleView {

    public OrderAloneProxySignView(Context context) {
        this(context, null);
    }

    public OrderAloneProxySignView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderAloneProxySignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must stay without an initializer: initViews assigns it during the super constructor, and an
     * initializer would run afterwards and overwrite it.
     */
    ImageView checkIcon;

    @Override
    protected int getLayoutResId() {
        return R.layout.order_item_alone_proxy_sign;
    }

    @Override
    protected void initViews() {
        checkIcon = findViewById(R.id.order_alone_proxy_sign_check);
    }

    @Override
    protected void bindListeners() {
        // Called from the base constructor, after proxySignView has been looked up.
        proxySignView.setOnPriceChangeListener(new ProxySignView.PriceChangeListener() {
            @Override
            public void onPriceChanged(int goodsId, int cartId, double newPrice) {
                // goodsId and cartId are not checked. The price goes to whichever GoodsBean was
                // last set, which is the same object held in the caller's goods list.
                goodsBean.price = newPrice;
                // Posted after the write, so a receiver that reads the goods sees the new price.
                EventBus.getDefault().post(new EventMessage(EventType.REFRESH_ORDER_CONFIRM_TOP_PRICE));
            }

            @Override
            public void onEditModeChanged(boolean editModel) {

            }
        });
    }

    public void bindGoodsItem(int index, GoodsBean goodsBean, boolean showCheckIcon) {
        // INVISIBLE rather than GONE keeps the icon's space, so items stay aligned whether or not
        // they show it.
        if (showCheckIcon) {
            checkIcon.setVisibility(VISIBLE);
        } else {
            checkIcon.setVisibility(INVISIBLE);
        }
        // Does not store goodsBean in the field; that comes from setGoodsBean, which addGoodsViews
        // calls before bindItem.
        if (goodsBean != null) {
            proxySignView.setProxySignGoodsName(goodsBean.getTag());
            proxySignView.setGoodsIdAndCartId(goodsBean);
        }
    }
}
