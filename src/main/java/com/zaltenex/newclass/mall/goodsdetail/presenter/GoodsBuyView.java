/*
 * Declares the buying operations a goods detail page relies on: loading goods info, related and
 * VIP info, coupons, course schedules and distribution rolls, and creating free, normal, pin-tuan,
 * upgrade and physical orders. All the order-creating methods take LiveReferParams, and all of
 * them except createFreeOrder also take a passport. Several methods pass goods ids twice, as a
 * String and as a single int.
 */
package com.zaltenex.newclass.mall.goodsdetail.presenter;

import com.velrono.data.server.goodsdetail.entity.LiveReferParams;
import com.velrono.data.server.vip.entity.GoodsGroupVIPRelativeInfo;

import java.util.List;

public interface GoodsBuyView {

    void joinGroupBuy(String title, long endTime);

    void showBuyButton(int goodsId, String content);

    void loadRelativeInfo(int goodsId, boolean isUpgradeCourse, int upgradeGoodsId);

    void loadVipRelativeInfo(GoodsGroupVIPRelativeInfo vipRelativeInfo);

    void createFreeOrder(String goodsIds, int goodsId, LiveReferParams referParams);

    /**
     * originalOrderId is a long while the goods ids are ints.
     */
    void refreshGoodsDetail(int goodsId, boolean isUpgradeCourse, int upgradeGoodsId, int originalGoodsId, long originalOrderId);

    void createOrder(String passport, String goodsIds, int goodsId, LiveReferParams referParams);

    void loadCoupons(String token, String goodsIds);

    void loadDistributionRollList(String passport, int goodsId);

    void receiveVipGoods(List<Integer> liveIds);

    void loadCourseSchedule(int goodsId, boolean isLiveGoodsDetailType);

    void createPinTuanOrder(String passport, String goodsIds, int goodsId, int activityId, long groupId, LiveReferParams referParams);

    /**
     * The upgrade order carries a begin and an end time as longs, next to both forms of goods id.
     */
    void createUpgradeOrder(String passport, int goodsId, String goodsIds, long beginTime, long endTime, LiveReferParams referParams);

    /**
     * Goods are passed twice here, as goodsJson and as the goodsIds string.
     */
    void createPhysicalOrder(String passport, String goodsJson, String goodsIds, int goodsId, LiveReferParams referParams);

    /**
     * originalOrderId is a long while the goods ids are ints. preloadContentJs is the content the
     * caller already holds, and may be null.
     */
    void loadGoodsInfo(int goodsId, boolean isUpgradeCourse, int upgradeGoodsId, int originalGoodsId, long originalOrderId, String preloadContentJs, int courseType);
}
