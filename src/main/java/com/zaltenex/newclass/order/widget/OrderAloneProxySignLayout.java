/*
 * Package layout whose items are OrderAloneProxySignView instances and whose bindItem hides the
 * check icon on the last item.
 */
package com.zaltenex.newclass.order.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zaltenex.newclass.pay.data.entity.CartGroupInfo.CartInfoBean.CartListBean.GoodsBean;

public class OrderAloneProxySignLayout extends BasePackageLayout {

    public OrderAloneProxySignLayout(Context context) {
        this(context, null);
    }

    public OrderAloneProxySignLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderAloneProxySignLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindItem(int index, int count, GoodsBean goodsBean, BaseProxySignHandleView baseProxySignHandleView) {
        // Net effect: only the last item hides the icon. With 3 items, indices 0 and 1 show it and
        // index 2 does not; a single item (index 0 of 1) never shows it.
        boolean showCheckIcon = true;
        if (count == 1) {//只有一个商品（不显示勾选）
            showCheckIcon = false;
        } else if (index == (count - 1)) {//最后一个商品
            showCheckIcon = false;
        }
        // Items from any other factory would be left unbound here.
        if (baseProxySignHandleView instanceof OrderAloneProxySignView) {
            ((OrderAloneProxySignView) baseProxySignHandleView).bindGoodsItem(index, goodsBean, showCheckIcon);

        }
    }

    @Override
    protected OrderAloneProxySignView getBaseProxySignHandleView() {
        // Returns a new view per call, because BasePackageLayout adds each result as a child.
        return (new OrderAloneProxySignView(getContext()));
    }
}
