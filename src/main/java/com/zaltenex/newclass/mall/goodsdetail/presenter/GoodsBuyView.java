package com.zaltenex.newclass.mall.goodsdetail.presenter;

import com.velrono.data.server.goodsdetail.entity.LiveReferParams;
import com.velrono.data.server.vip.entity.GoodsGroupVIPRelativeInfo;

import java.util.List;

/**
 * Not an MvpView, so it carries no presenter lifecycle of its own. It only receives display calls
 * for the buy area.
 */
public interface GoodsBuyView {

    void showCountdown(String title, long endTime);

    void showBuyButton(int status, String title);

    void showGroupState(int status, boolean isTimeLimited, int leftNum);

    void showVipInfo(GoodsGroupVIPRelativeInfo vipRelativeInfo);

    void showReferLink(String courseUrl, int coursePrice, LiveReferParams referParams);

    /**
     * The start time is a long, as are the other time arguments in this interface.
     */
    void showCourseState(int status, boolean isNeedResolve, int courseId, int index, long startTime);

    void showLiveEntry(String name, String desc, int courseId, LiveReferParams referParams);

    void showNotice(String title, String liveIds);

    void showPriceTag(String title, int priceType);

    void showLiveIds(List<Integer> liveIds);

    void showBuyStatus(int status, boolean isAllBuy);

    void showLiveCourse(String courseTitle, String subTitle, int courseStatus, int index, long startTime, LiveReferParams referParams);

    void showLiveReplay(String title, int courseId, String courseStatus, long startTime, long endTime, LiveReferParams referParams);

    void showLiveSeries(String title, String seriesStatus, String desc, int seriesId, LiveReferParams referParams);

    /**
     * indexPrice is a String while the other price values are ints, so callers pass them in
     * different forms.
     */
    void showCouponEntry(int couponMinPrice, boolean isCoursePrice, int couponCount, int couponStatus, long couponId, String indexPrice, int maxReducePriceFloat);
}
