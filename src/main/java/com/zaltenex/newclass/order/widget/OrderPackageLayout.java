/*
 * Adapts the base package layout for orders: each goods row is an OrderPackageView, bound with
 * whether it is the first row and whether its proxy icon shows. After binding,
 * getSaleActivityBuyGoods scans the rows and returns the checked goods whose source is 1.
 */
package com.zaltenex.newclass.order.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zaltenex.newclass.pay.data.entity.CartGroupInfo;

import java.util.ArrayList;
import java.util.List;

public class OrderPackageLayout extends BasePackageLayout {

    public OrderPackageLayout(Context context) {
        this(context, null);
    }

    public OrderPackageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderPackageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindItem(int i, int goodsCount, CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean, BaseProxySignHandleView baseProxySignHandleView) {
        // The proxy icon is hidden for a single item and for the last row; with 3 goods, rows 0
        // and 1 show it and row 2 does not.
        boolean showProxyIcon = goodsCount == 1 || i == goodsCount -1 ? false : true;
        // A row of any other view type is left unbound.
        if (baseProxySignHandleView instanceof OrderPackageView) {
            final OrderPackageView packageView = (OrderPackageView)baseProxySignHandleView;
            // Only index 0 is flagged as first; OrderPackageView uses that flag to keep the proxy
            // icon when proxy-service goods are unchecked.
            if (i == 0) {
                packageView.bindGoods(i, goodsBean, true, showProxyIcon);
            } else {
                packageView.bindGoods(i, goodsBean, false, showProxyIcon);
            }
        }
    }

    @Override
    protected BaseProxySignHandleView getBaseProxySignHandleView() {
        // Every row must be an OrderPackageView, because getSaleActivityBuyGoods casts each child
        // to that type.
        return new OrderPackageView(getContext());
    }

    /**
     * Walks the children in order and returns a new list, empty when no row qualifies.
     */
    public List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> getSaleActivityBuyGoods() {
        List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> goods = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            // Any child of another type would throw ClassCastException here.
            OrderPackageView child = (OrderPackageView) getChildAt(i);
            if (child.getGoodsBean() != null
                    && child.getGoodsBean().source == 1
                    && child.isGoodsChecked()) {
                goods.add(child.getGoodsBean());
            }
        }
        return goods;
    }
}
