/*
 * Lists the callbacks a goods detail screen implements to show loaded data: detail, related goods
 * and courses, schedules and new lessons, coupons, free orders, the bottom bar, share text,
 * distribution rolls and VIP info. Most of these kinds of data have a matching error callback that
 * takes a Throwable. Several callbacks also carry the goods or item id the data belongs to.
 */
package com.zaltenex.newclass.mall.goodsdetail.presenter;

import com.velrono.data.courseschedule.entity.ScheduleLesson;
import com.velrono.data.server.coupon.entity.CouponDetail;
import com.velrono.data.server.entity.FreeGoodsOrderBean;
import com.velrono.data.server.goodsdetail.entity.GoodsDetailDistributionRollItem;
import com.velrono.data.server.goodsdetail.response.GoodsRelativeRes;
import com.velrono.data.server.response.FreeGoodsOrderBeanRes;
import com.velrono.data.server.response.NewLessonListRes;
import com.velrono.data.server.vip.entity.GoodsGroupVIPRelativeInfo;
import com.zaltenex.newclass.mall.base.BaseMallView;
import model.GoodsDetailBundle;

import java.util.List;

public interface GoodsDetailView extends BaseMallView {

    void showDetailError(Throwable e);

    void showRelativeError(int id, Throwable e);

    void showCouponError(Throwable e);

    void showFreeOrderError(Throwable e);

    void showRelativeGoods(int i, String name);

    void showRelativeCourse(String goodsIds, int activityId, long groupBuyId);

    void showRelativeInfo(int id, GoodsRelativeRes.GoodsRelativeInfo relativeInfo);

    void showRelativeCount(int count);

    void showScheduleError(int i, Throwable e);

    void showScheduleLessons(int goodsId, List<ScheduleLesson> lessons);

    void showFreeOrder(FreeGoodsOrderBean freeGoodsOrderBean);

    void showCouponMessage(String mCouponMessage);

    void showNewLessons(int goodsId, List<NewLessonListRes.CourseListBean.NewLessonBean> lessonBeans);

    void showBottomBar(GoodsDetailBundle bundle);

    void showBottomBarError(Throwable e);

    void showShareText(String text);

    void showFreeOrderResult(FreeGoodsOrderBeanRes freeNewGoodsOrderBeanRes);

    void showFreeError(Throwable e);

    /**
     * Takes an int action code together with the bundle, whereas showBottomBar takes only the
     * bundle.
     */
    void showBottomBarState(int action, GoodsDetailBundle bundle);

    void showDistributionRollList(List<GoodsDetailDistributionRollItem> rollItems);

    void showVipRelative(GoodsGroupVIPRelativeInfo vipRelativeInfo);

    void showCoupon(CouponDetail couponDetail);

    void onCouponReceiveSuccess();
}
