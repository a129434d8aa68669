package com.zaltenex.newclass.mall.goodsdetail.presenter;

import com.velrono.data.server.goodsdetail.entity.LiveReferParams;
import com.velrono.data.server.vip.entity.GoodsGroupVIPRelativeInfo;

import java.util.List;

/**
 * Not an MvpView, so it carries no presenter lifecycle of its own. It only receives display calls
 * for the buy area.
 */
public interface GoodsBuyView {

    void joinGroupBuy(String title, long endTime);

    void showBuyButton(int status, String title);

    void loadRelativeInfo(int status, boolean isTimeLimited, int leftNum);

    void loadVipRelativeInfo(GoodsGroupVIPRelativeInfo vipRelativeInfo);

    void createFreeOrder(String courseUrl, int coursePrice, LiveReferParams referParams);

    /**
     * The start time is a long, as are the other time arguments in this interface.
     */
    void refreshGoodsDetail(int status, boolean isNeedResolve, int courseId, int index, long startTime);

    void createOrder(String name, String desc, int courseId, LiveReferParams referParams);

    void loadCoupons(String title, String liveIds);

    void loadDistributionRollList(String title, int priceType);

    void receiveVipGoods(List<Integer> liveIds);

    void loadCourseSchedule(int status, boolean isAllBuy);

    void createPinTuanOrder(String courseTitle, String subTitle, int courseStatus, int index, long startTime, LiveReferParams referParams);

    void createUpgradeOrder(String title, int courseId, String courseStatus, long startTime, long endTime, LiveReferParams referParams);

    void createPhysicalOrder(String title, String seriesStatus, String desc, int seriesId, LiveReferParams referParams);

    /**
     * originalOrderId is a long while the goods ids are ints. preloadContentJs is the content the
     * caller already holds, and may be null.
     */
    void loadGoodsInfo(int goodsId, boolean isUpgradeCourse, int upgradeGoodsId, int originalGoodsId, long originalOrderId, String preloadContentJs, int courseType);
}
