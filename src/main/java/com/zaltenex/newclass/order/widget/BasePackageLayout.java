/*
 * Stacks one proxy-sign item view per goods entry vertically, then later routes apply data to
 * those items by goods id. addGoodsViews asks the subclass factory getBaseProxySignHandleView for
 * a fresh item per goods, binds the goods, decides whether to show its proxy-sign list and a
 * section subtitle, lets bindItem customize the item, wires the check listener and appends it.
 * setApplyDataByGoodsId walks the children already added, so it only reaches goods whose views
 * exist when it is called.
 */
package com.zaltenex.newclass.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zaltenex.newclass.pay.data.entity.ApplyDataBean;
import com.zaltenex.newclass.pay.data.entity.CartGroupInfo.CartInfoBean.CartListBean.CartDetailBean;
import com.zaltenex.newclass.pay.data.entity.CartGroupInfo.CartInfoBean.CartListBean.GoodsBean;
import com.yy.android.educommon.log.Logger;

import java.util.List;

public abstract class BasePackageLayout extends LinearLayout {

    public BasePackageLayout(Context context) {
        this(context, null);
    }

    public BasePackageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasePackageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * Factory called once per goods in addGoodsViews; it must return a new view with no parent
     * each time, because the result is passed to addView.
     */
    protected abstract BaseProxySignHandleView getBaseProxySignHandleView();

    /**
     * Every child item whose goods id equals id gets the data and listener, so repeated entries of
     * the same goods are all bound. Children that are not BaseProxySignHandleView, or have no
     * goods, are skipped. Any exception is logged and swallowed, and items bound before the
     * failure keep their data.
     */
    public void setApplyDataByGoodsId(int id, List<ApplyDataBean> dataList, ProxySignView.SaveProxySignListener listener) {
        try {
            int count = getChildCount();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    View view = getChildAt(i);
                    if (view instanceof BaseProxySignHandleView) {
                        BaseProxySignHandleView baseProxySignHandleView = (BaseProxySignHandleView) view;
                        GoodsBean goodsBean = baseProxySignHandleView.getGoodsBean();
                        if (goodsBean != null && id == goodsBean.id) {
                            baseProxySignHandleView.bindApplyData(dataList, listener);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(this, "setApplyDataAndProxySignListener: ", e);
        }
    }

    /**
     * Per-item hook, empty here; index and length let subclasses treat positions differently, such
     * as the last of length items.
     */
    protected void bindItem(int index, int length, GoodsBean goodsBean, BaseProxySignHandleView baseProxySignHandleView) {

    }

    /**
     * Views are appended to any children already present; nothing is removed first. A null or
     * empty list adds nothing.
     */
    public void addGoodsViews(List<GoodsBean> goodsList, List<CartDetailBean> proxySignGoodsList
            , BaseProxySignHandleView.PackageGoodsCheckListener goodsCheckListener, boolean isCart) {
        if (goodsList == null) {
            return;
        }
        int len = goodsList.size();
        boolean isService = true;//是否还需显示服务标题
        boolean isBuy = true;//是否还需显示买的人还买了
        for (int i = 0; i < len; i++) {
            GoodsBean goodsBean = goodsList.get(i);
            BaseProxySignHandleView baseProxySignHandleView = getBaseProxySignHandleView();
            baseProxySignHandleView.setGoodsBean(goodsBean);
            // In cart mode, every proxy-sign service goods gets its list when proxy data exist.
            // Outside cart mode, the goods must also be marked bought, and subtitles are assigned.
            if (isCart) {
                if (goodsBean.isSignProxyServiceGoods() && proxySignGoodsList != null && proxySignGoodsList.size() > 0) {
                    baseProxySignHandleView.showProxySignList(goodsBean, proxySignGoodsList);
                }
            } else {
                if (goodsBean.isSignProxyServiceGoods() && goodsBean.isBuy() && proxySignGoodsList != null && proxySignGoodsList.size() > 0) {
                    baseProxySignHandleView.showProxySignList(goodsBean, proxySignGoodsList);
                }
                //小标题（服务/买的人还买了）只设置在第一个对应商品上
                if (!goodsBean.isSignProxyServiceGoods()) {//买的人还买了
                    // Example: goods [A non-service, B service, C non-service, D service] gives A
                    // "买的人还买了" and B "服务"; C and D keep whatever pairsTitle they already had,
                    // since it is written on the GoodsBean itself and never cleared here.
                    if (isBuy) {
                        goodsBean.pairsTitle = "买的人还买了";
                        isBuy = false;//做标识，买的人还买了只显示一次
                    }
                } else {
                    if (isService) {
                        goodsBean.pairsTitle = "服务";
                        isService = false;//做标识，服务只显示一次
                    }
                }
            }
            // bindItem runs after setGoodsBean and the subtitle assignment, so subclasses see the
            // final pairsTitle.
            bindItem(i, len, goodsBean, baseProxySignHandleView);
            baseProxySignHandleView.setOnPackageGoodsCheckListener(goodsCheckListener);
            addView(baseProxySignHandleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }


}
