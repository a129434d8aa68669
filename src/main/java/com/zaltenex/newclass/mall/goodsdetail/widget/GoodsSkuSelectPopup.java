package com.zaltenex.newclass.mall.goodsdetail.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorlanex.android.base.module.utils.PriceFormatter;
import com.lorlanex.android.tiku.R;
import com.velrono.data.server.coupon.entity.CouponDetail;
import com.velrono.data.server.discover.entity.GoodsArea;
import com.velrono.data.server.discover.entity.GoodsInfo;
import com.velrono.data.server.entity.GoodsGroupMultiSpecificationBean;
import com.velrono.data.server.vip.entity.GoodsGroupVIPRelativeInfo;
import com.velrono.data.server.vip.entity.GoodsGroupsFlag;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods detail's selection of specifications, from the bottom of the page: each goods of the
 * group with its price, tapped to pick it or drop it; the buy button buys the picked goods, or
 * leads to studying them when the user holds them all already.
 */
public class GoodsSkuSelectPopup extends PopupWindow {

    public interface OnSelectGoodsListener {
        void onSelectChanged(List<GoodsInfo> selectGoodsList);

        void onStudyClick(List<GoodsInfo> selectedGoodsList);

        void onBuyClick(List<GoodsInfo> selectedGoodsList, long remainingMillis);

        void onPopupWindowDismiss();

        void onPopupWindowShow();
    }

    /** The instalment picked for the goods. */
    public static class TimeGoodsInfo {
        public int stageCount;
    }

    private final View parent;
    private final OnSelectGoodsListener listener;
    private final TextView titleView;
    private final LinearLayout specLayout;
    private final TextView couponView;
    private final TextView buyButton;
    private final List<GoodsInfo> selected = new ArrayList<>();
    private GoodsGroupVIPRelativeInfo vipRelativeInfo;
    private boolean showMemberPrice;
    private boolean physicalGoods;

    public GoodsSkuSelectPopup(Activity activity, Context context, View parent, OnSelectGoodsListener listener) {
        super(LayoutInflater.from(activity).inflate(R.layout.goods_sku_select_popup, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.parent = parent;
        this.listener = listener;
        View content = getContentView();
        titleView = content.findViewById(R.id.sku_title);
        specLayout = content.findViewById(R.id.sku_spec_layout);
        couponView = content.findViewById(R.id.sku_coupon);
        buyButton = content.findViewById(R.id.sku_buy);
        buyButton.setOnClickListener(v -> onBuy());
        setOnDismissListener(listener::onPopupWindowDismiss);
    }

    /** Whether the goods has a member's price below its sale price. */
    public static boolean isShowMemberPrice(GoodsGroupMultiSpecificationBean bean) {
        return bean.userMemberPrice > 0 && bean.userMemberPrice < bean.getSalePrice();
    }

    public void setCourseType(boolean trainingCamp, boolean showMemberPrice) {
        this.showMemberPrice = showMemberPrice;
    }

    public void setVipRelativeInfo(GoodsGroupVIPRelativeInfo info) {
        this.vipRelativeInfo = info;
    }

    public void setBuyButtonText(String text) {
        buyButton.setText(text);
    }

    public void setPhysicalGoods() {
        physicalGoods = true;
    }

    public int getBuyCount() {
        return 1;
    }

    /** The instalment picked, none here: the goods are paid at once. */
    public TimeGoodsInfo getCurrentTimeGoodsInfo() {
        return null;
    }

    public List<GoodsInfo> getSelectGoodsList() {
        return selected;
    }

    /** Shows the coupon the picked goods would use, or nothing. */
    public void updateCoupon(CouponDetail coupon) {
        couponView.setVisibility(coupon != null ? View.VISIBLE : View.GONE);
        if (coupon != null) {
            couponView.setText(coupon.name);
        }
    }

    public void showPopup(List<GoodsGroupMultiSpecificationBean> specs, String name, List<GoodsArea> areas, boolean promote) {
        titleView.setText(name);
        selected.clear();
        specLayout.removeAllViews();
        if (specs != null) {
            for (GoodsGroupMultiSpecificationBean spec : specs) {
                specLayout.addView(specRow(spec, promote));
            }
        }
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        listener.onPopupWindowShow();
    }

    private View specRow(GoodsGroupMultiSpecificationBean spec, boolean promote) {
        GoodsInfo info = new GoodsInfo();
        info.setGoodsId(spec.id);
        info.setGoodsName(spec.name);
        info.setGoodsAlia(spec.alias);
        boolean memberPrice = showMemberPrice && isShowMemberPrice(spec);
        info.setSalePrice(memberPrice ? spec.userMemberPrice : promote ? spec.getPromoteSalePrice() : spec.getSalePrice());
        info.setShowMemberDiscount(memberPrice);
        GoodsGroupsFlag flag = vipFlag(spec.getGoodsId());
        info.setVIPGoods(flag != null);
        info.setHaveAlreadyBought(flag != null && flag.getHasBuyVIP());
        TextView row = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_sku_spec_item, specLayout, false);
        row.setText(spec.name + "  ¥" + PriceFormatter.format(info.getSalePrice()));
        row.setOnClickListener(v -> {
            v.setSelected(!v.isSelected());
            if (v.isSelected()) {
                selected.add(info);
            } else {
                selected.remove(info);
            }
            listener.onSelectChanged(selected);
        });
        return row;
    }

    private GoodsGroupsFlag vipFlag(int goodsId) {
        if (vipRelativeInfo != null) {
            for (GoodsGroupsFlag flag : vipRelativeInfo.getGoodsGroupsFlags()) {
                if (flag.getGoodsId() == goodsId) {
                    return flag;
                }
            }
        }
        return null;
    }

    private void onBuy() {
        boolean allBought = !selected.isEmpty();
        for (GoodsInfo info : selected) {
            allBought &= info.isHaveAlreadyBought();
        }
        if (allBought && !physicalGoods) {
            listener.onStudyClick(new ArrayList<>(selected));
        } else {
            listener.onBuyClick(new ArrayList<>(selected), 0L);
        }
    }
}
