/*
 * Adapts the SKU selection popup for group buying: only one item can be selected, and the confirm
 * label depends on whether a group id is set. groupGoodsByArea turns each child goods entry into a
 * GoodsInfo and files it under key 0 and under each nonzero area id it lists, so key 0 holds every
 * item in input order.
 */
package com.zaltenex.newclass.mall.goodsdetail.widget;

import android.content.Context;
import android.view.View;

import com.velrono.data.server.discover.entity.GoodsInfo;
import com.velrono.data.server.entity.FlowListItemBean;
import com.velrono.data.server.goodsdetail.entity.GoodsPinTuanChildGoods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PinTuanGoodsListView extends GoodsSkuSelectPopup {

    /**
     * A positive value selects the join-group confirm label, and zero or less selects the
     * start-group label.
     */
    private long groupId;

    public PinTuanGoodsListView(Context activity,
                                Context context,
                                View skuSelectView,
                                SkuSelectListener listener
    ) {
        super(activity, context, skuSelectView, listener);

        // Limits the superclass's selection layout to a single choice.
        selectLayout.setMaxSelectedCount(1);
    }

    @Override
    protected String getConfirmText() {
        return this.groupId > 0 ? "一键参团" : "立即发起拼团";
    }

    @Override
    protected Map<Integer, List<GoodsInfo>> groupGoodsByArea(List<? extends FlowListItemBean> validListItems,
                                              boolean isFirstLoad
    ) {
        Map<Integer, List<GoodsInfo>> goodsInfoMap = new HashMap<>();
        goodsInfoMap.put(0, new ArrayList<>());
        for(int i = 0; i < validListItems.size(); ++i) {
            GoodsPinTuanChildGoods goodsPinTuanChildGoods
                    = (GoodsPinTuanChildGoods) validListItems.get(i);
            GoodsInfo temp = new GoodsInfo();
            temp.setGoodsId(goodsPinTuanChildGoods.getGoodsId());
            temp.setGoodsName(goodsPinTuanChildGoods.getName());
            temp.setGoodsAlia(goodsPinTuanChildGoods.getAlias());
            temp.setStartTime(goodsPinTuanChildGoods.getStartTime());
            temp.setEndTime(goodsPinTuanChildGoods.getEndTime());
            temp.setServiceList(goodsPinTuanChildGoods.serviceList);
            temp.setGiftList(goodsPinTuanChildGoods.giftList);
            temp.setEnable(goodsPinTuanChildGoods.isEnable());
            // The member price is used only when member sales is 1 and that price is positive. For
            // example, a flag of 1 with a member price of 0 falls back to the group-buy price.
            if (goodsPinTuanChildGoods.getIsMemberSales() == 1
                    && goodsPinTuanChildGoods.getUserMemberPrice() > 0f) {
                temp.setSalePrice(goodsPinTuanChildGoods.getUserMemberPrice());
            } else {
                temp.setSalePrice(goodsPinTuanChildGoods.getPinTuanPrice());
            }
            temp.setOriginalPrice(goodsPinTuanChildGoods.getOriginalPrice());
            temp.setIsMemberSales(goodsPinTuanChildGoods.getIsMemberSales());
            if (goodsPinTuanChildGoods.getAreaIds() != null && goodsPinTuanChildGoods.getAreaIds().size() > 0) {
                for (int j = 0; j < goodsPinTuanChildGoods.getAreaIds().size(); j++) {
                    Integer areaId = goodsPinTuanChildGoods.getAreaIds().get(j);
                    // Area 0 is skipped here because key 0 already collects every item below.
                    // Repeated ids add the item again, so areaIds [3,3] put it twice into list 3.
                    if ((int) areaId != 0) {
                        if (goodsInfoMap.containsKey(areaId)) {
                            goodsInfoMap.get(areaId).add(temp);
                        } else {
                            List<GoodsInfo> goodsInfoList = new ArrayList<>();
                            goodsInfoList.add(temp);
                            goodsInfoMap.put(areaId, goodsInfoList);
                        }
                    }
                }
            }
            // Added unconditionally, so an item with no area ids still appears under key 0.
            goodsInfoMap.get(0).add(temp);
        }
        return goodsInfoMap;
    }

    @Override
    public void onUnableClicked(int areaId) {}

    public long getGroupId() {
        return groupId;
    }

    /**
     * getConfirmText reads this field each time it is called.
     */
    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}
