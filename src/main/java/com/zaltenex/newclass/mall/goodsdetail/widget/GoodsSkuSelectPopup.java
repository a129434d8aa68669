/*
 * Shows a bottom popup that lists a goods group's specifications as tappable rows and reports the
 * picks. show turns the items into GoodsInfo values through groupGoodsByArea and goodsInfo, priced
 * by the member, promoter or sale price, and preselects the row matching selectedGoodsId. Each tap
 * updates the ordered selected list, capped by selectLayout, and reports it through
 * onSelectChanged. The buy button calls onStudyClick when every pick is already held and the goods
 * are not physical, and onBuyClick otherwise. The VIP info, the member price flag and the
 * preselected id must be set before show, which reads them while building rows.
 */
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
import com.velrono.data.server.entity.FlowListItemBean;
import com.velrono.data.server.entity.GoodsGroupMultiSpecificationBean;
import com.velrono.data.server.vip.entity.GoodsGroupVIPRelativeInfo;
import com.velrono.data.server.vip.entity.GoodsGroupsFlag;
import com.zaltenex.newclass.pay.data.entity.HBFQPayUnitInfo;
import com.zaltenex.newclass.pay.viewholder.HbfqStageViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import paymodel.HbfqStageWrapper;

/**
 * The goods detail's selection of specifications, from the bottom of the page: each goods of the
 * group with its price, tapped to pick it or drop it; the buy button buys the picked goods, or
 * leads to studying them when the user holds them all already.
 */
public class GoodsSkuSelectPopup extends PopupWindow {

    /**
     * These are the popup's own callbacks; the SkuSelectListener constructor adapts the page's
     * listener to this one.
     */
    public interface OnSelectGoodsListener {
        /**
         * Receives the live selected list itself, which later taps keep changing; copy it to keep
         * a snapshot.
         */
        void onSelectChanged(List<GoodsInfo> selectGoodsList);

        void onStudyClick(List<GoodsInfo> selectedGoodsList);

        void onBuyClick(List<GoodsInfo> selectedGoodsList, long remainingMillis);

        void onPopupWindowDismiss();

        void onPopupWindowShow();
    }

    /**
     * The goods detail page's form of the listener: a changed selection, buying goods the member's
     * VIP already holds, and confirming the picked goods (with a group-buy activity, 0 for none).
     */
    public interface SkuSelectListener {
        void onGoodsSelected(List<GoodsInfo> goodsInfos);

        void onVipBuyClick(List<GoodsInfo> goodsInfos);

        void onConfirm(List<GoodsInfo> goodsInfos, long activityId);

        void onPopupWindowDismiss();

        void onPopupWindowShow();
    }

    /** How many goods may be picked at once. */
    public static class SelectLayout {
        /**
         * The default is no limit; once the limit is reached, a new pick pushes out the oldest, so
         * a limit of 1 gives single choice.
         */
        int maxSelectedCount = Integer.MAX_VALUE;

        public void setMaxSelectedCount(int maxSelectedCount) {
            this.maxSelectedCount = maxSelectedCount;
        }
    }

    /** The instalment picked for the goods. */
    public static class TimeGoodsInfo {
        public int stageCount;
    }

    /**
     * The anchor for showAtLocation and the source of the context used to inflate rows.
     */
    private final View parent;
    private final OnSelectGoodsListener listener;
    private final TextView titleView;
    private final LinearLayout specLayout;
    private final TextView couponView;
    private final LinearLayout stageLayout;
    private final TextView buyButton;
    /**
     * Holds the picks in tap order, oldest first; every show clears it.
     */
    private final List<GoodsInfo> selected = new ArrayList<>();
    /**
     * Read while show builds rows, so setting it afterwards does not change rows already shown.
     */
    private GoodsGroupVIPRelativeInfo vipRelativeInfo;
    private boolean showMemberPrice;
    private boolean physicalGoods;
    private boolean promote;
    private int selectedGoodsId;
    protected final SelectLayout selectLayout = new SelectLayout();

    public GoodsSkuSelectPopup(Context activity, Context context, View parent, final SkuSelectListener listener) {
        // Adapts the page listener: study maps to onVipBuyClick, buy maps to onConfirm with
        // activity id 0, and remainingMillis is not passed on.
        this(activity, context, parent, new OnSelectGoodsListener() {
            @Override
            public void onSelectChanged(List<GoodsInfo> selectGoodsList) {
                listener.onGoodsSelected(selectGoodsList);
            }

            @Override
            public void onStudyClick(List<GoodsInfo> selectedGoodsList) {
                listener.onVipBuyClick(selectedGoodsList);
            }

            @Override
            public void onBuyClick(List<GoodsInfo> selectedGoodsList, long remainingMillis) {
                listener.onConfirm(selectedGoodsList, 0L);
            }

            @Override
            public void onPopupWindowDismiss() {
                listener.onPopupWindowDismiss();
            }

            @Override
            public void onPopupWindowShow() {
                listener.onPopupWindowShow();
            }
        });
    }

    public GoodsSkuSelectPopup(Context activity, Context context, View parent, OnSelectGoodsListener listener) {
        // Inflated with no root, so the window sets the size (full width, content height); the
        // last argument makes the popup focusable.
        super(LayoutInflater.from(activity).inflate(R.layout.goods_sku_select_popup, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.parent = parent;
        this.listener = listener;
        View content = getContentView();
        titleView = content.findViewById(R.id.sku_title);
        specLayout = content.findViewById(R.id.sku_spec_layout);
        couponView = content.findViewById(R.id.sku_coupon);
        stageLayout = content.findViewById(R.id.sku_stage_layout);
        buyButton = content.findViewById(R.id.sku_buy);
        buyButton.setOnClickListener(v -> onBuy());
        setOnDismissListener(listener::onPopupWindowDismiss);
    }

    /** Whether the goods has a member's price below its sale price. */
    public static boolean isShowMemberPrice(GoodsGroupMultiSpecificationBean bean) {
        // A member price of 80 against a sale price of 100 gives true; a member price of 0 means
        // none and gives false.
        return bean.userMemberPrice > 0 && bean.userMemberPrice < bean.getSalePrice();
    }

    /** Whether the goods has a promoter's price below its sale price. */
    public static boolean hasPromotePrice(GoodsGroupMultiSpecificationBean bean) {
        // The same rule applies to the promoter price: 90 against 100 is true, while 0 or 100 is
        // false.
        return bean.getPromoteSalePrice() > 0 && bean.getPromoteSalePrice() < bean.getSalePrice();
    }

    public void setCourseType(boolean trainingCamp, boolean showMemberPrice) {
        // Set this before show, since goodsInfo reads it while building rows.
        this.showMemberPrice = showMemberPrice;
    }

    public void setVipRelativeInfo(GoodsGroupVIPRelativeInfo info) {
        this.vipRelativeInfo = info;
    }

    public void setBuyButtonText(String text) {
        buyButton.setText(text);
    }

    /** The goods picked when the popup opens. */
    public void setSelectedGoodsId(int goodsId) {
        selectedGoodsId = goodsId;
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

    /**
     * Returns the live list, not a copy.
     */
    public List<GoodsInfo> getSelectGoodsList() {
        return selected;
    }

    /** Shows the coupon the picked goods would use, or nothing. */
    public void updateCoupon(CouponDetail coupon) {
        // A null coupon hides the view and leaves its old text in place.
        couponView.setVisibility(coupon != null ? View.VISIBLE : View.GONE);
        if (coupon != null) {
            couponView.setText(coupon.name);
        }
    }

    /**
     * Shows the instalment plans of the picked goods' price; a plan of a period in cycleList (may
     * be null) is free of interest.
     */
    public void setPayInfo(List<HBFQPayUnitInfo> payInfoList, List<Integer> cycleList) {
        // Rows are rebuilt from scratch on each call, so repeated calls do not stack.
        stageLayout.removeAllViews();
        for (int i = 0; payInfoList != null && i < payInfoList.size(); i++) {
            HBFQPayUnitInfo plan = payInfoList.get(i);
            // Marks the plan object itself: with a cycleList of [3, 6], a 6-period plan becomes
            // free of interest and a 12-period plan is left as it was.
            if (cycleList != null && cycleList.contains(plan.getStageCount())) {
                plan.setFreeInterest(true);
            }
            // Inflated against stageLayout without attaching, so its layout params apply before
            // addView.
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hbfq_stage, stageLayout, false);
            new HbfqStageViewHolder(row).onBindViewHolder(parent.getContext(),
                    new HbfqStageWrapper(new HbfqStageWrapper.Stage(plan, false)), i);
            stageLayout.addView(row);
        }
    }

    public void showPopup(List<GoodsGroupMultiSpecificationBean> specs, String name, List<GoodsArea> areas, boolean promote) {
        show(specs, name, areas, promote);
    }

    /** Shows the items (all of them, the list of area 0) to pick from. */
    public void show(List<? extends FlowListItemBean> items, String name, List<GoodsArea> areas, boolean promote) {
        // Stored before the rows are built, because goodsInfo reads it for every price.
        this.promote = promote;
        titleView.setText(name);
        selected.clear();
        specLayout.removeAllViews();
        if (items != null) {
            // Needs key 0 in the map; each item must be a GoodsGroupMultiSpecificationBean, or the
            // cast in groupGoodsByArea throws.
            for (GoodsInfo info : groupGoodsByArea(items, true).get(0)) {
                View row = specRow(info);
                specLayout.addView(row);
                // Preselection adds to selected without calling onSelectChanged.
                if (info.getGoodsId() == selectedGoodsId) {
                    row.setSelected(true);
                    selected.add(info);
                }
            }
        }
        // A subclass that returns null keeps the text given to setBuyButtonText.
        if (getConfirmText() != null) {
            buyButton.setText(getConfirmText());
        }
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        listener.onPopupWindowShow();
    }

    /** The buy button's text for the shown items; null keeps the text set before. */
    protected String getConfirmText() {
        return null;
    }

    /** A disabled item was tapped. */
    public void onUnableClicked(int areaId) {
    }

    /** The items as picked goods by area id; key 0 holds them all. */
    protected Map<Integer, List<GoodsInfo>> groupGoodsByArea(List<? extends FlowListItemBean> items, boolean isFirstLoad) {
        List<GoodsInfo> all = new ArrayList<>();
        for (FlowListItemBean item : items) {
            all.add(goodsInfo((GoodsGroupMultiSpecificationBean) item));
        }
        Map<Integer, List<GoodsInfo>> map = new HashMap<>();
        map.put(0, all);
        return map;
    }

    private GoodsInfo goodsInfo(GoodsGroupMultiSpecificationBean spec) {
        GoodsInfo info = new GoodsInfo();
        info.setGoodsId(spec.id);
        info.setGoodsName(spec.name);
        info.setGoodsAlia(spec.alias);
        boolean memberPrice = showMemberPrice && isShowMemberPrice(spec);
        // The member price wins when it is enabled and lower than the sale price, then the
        // promoter price when promote is set, then the sale price: with sale 100, member 80 and
        // promoter 90, this gives 80, or 90 with member prices off and promote on.
        info.setSalePrice(memberPrice ? spec.userMemberPrice : promote ? spec.getPromoteSalePrice() : spec.getSalePrice());
        info.setShowMemberDiscount(memberPrice);
        GoodsGroupsFlag flag = vipFlag(spec.getGoodsId());
        // A goods counts as VIP goods when a flag with its id exists.
        info.setVIPGoods(flag != null);
        // A goods counts as held already only when its flag has hasBuyVIP set to true; onBuy
        // relies on this.
        info.setHaveAlreadyBought(flag != null && flag.getHasBuyVIP());
        return info;
    }

    private View specRow(GoodsInfo info) {
        TextView row = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_sku_spec_item, specLayout, false);
        row.setText(info.getGoodsName() + "  ¥" + PriceFormatter.format(info.getSalePrice()));
        // The tag lets a pushed-out pick's row be found again with findViewWithTag.
        row.setTag(info);
        row.setOnClickListener(v -> {
            if (!info.isEnable()) {
                onUnableClicked(0);
                return;
            }
            // The row's selected state flips first and then decides whether the goods is added or
            // removed.
            v.setSelected(!v.isSelected());
            if (v.isSelected()) {
                // With a cap of 2 and A and B picked, tapping C drops A, clears A's row and leaves
                // [B, C].
                if (selected.size() >= selectLayout.maxSelectedCount) {
                    GoodsInfo first = selected.remove(0);
                    specLayout.findViewWithTag(first).setSelected(false);
                }
                selected.add(info);
            } else {
                selected.remove(info);
            }
            listener.onSelectChanged(selected);
        });
        return row;
    }

    /**
     * A linear scan that returns the first flag with this goods id, or null when no VIP info is
     * set or nothing matches.
     */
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
        // Starts false for an empty selection, so with no picks onBuyClick is called with an empty
        // list.
        boolean allBought = !selected.isEmpty();
        for (GoodsInfo info : selected) {
            // Stays true only if every pick is already held; a single unheld pick sends the user
            // to buy.
            allBought &= info.isHaveAlreadyBought();
        }
        // Physical goods always go to the buy path, even when all of them are held.
        if (allBought && !physicalGoods) {
            // Both callbacks get a copy, so later taps do not change the list they hold.
            listener.onStudyClick(new ArrayList<>(selected));
        } else {
            listener.onBuyClick(new ArrayList<>(selected), 0L);
        }
    }
}
