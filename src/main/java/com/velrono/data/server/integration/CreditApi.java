package com.velrono.data.server.integration;

import Bi.t_2;

import com.velrono.data.server.integration.response.CreditRatioRes;
import com.velrono.data.server.integration.response.ExchangeCouponRes;
import com.velrono.data.server.integration.response.IntegrationCategoryListRes;
import com.velrono.data.server.integration.response.IntegrationCoastListRes;
import com.velrono.data.server.integration.response.IntegrationCourseDetailBeanRes;
import com.velrono.data.server.integration.response.IntegrationGoodsDetailRes;
import com.velrono.data.server.integration.response.IntegrationGoodsListRes;
import com.velrono.data.server.integration.response.IntegrationGoodsMultiSpecRes;
import com.velrono.data.server.integration.response.IntegrationTaskListRes;
import com.velrono.data.server.integration.response.IntegrationUserCreditRes;
import com.velrono.data.server.integration.response.NotifyCreditTaskRes;
import com.lorlanex.android.platform.server.BaseRes;

import io.reactivex.Observable;

/**
 * 积分相关接口
 */
public interface CreditApi {

    /**
     * 获取可兑换商品分类列表
     *
     * @return Observable<IntegrationCategoryListRes>
     */
    @Bi.f_2("/uc/credit/getExchangeGoodsCategoryList")
    Observable<IntegrationCategoryListRes> getExchangeGoodsCategoryList();

    /**
     * 获取用户积分
     *
     * @param zaltenex_token
     * @param isUpdate
     * @return Observable<IntegrationUserCreditRes>
     */
    @Bi.f_2("/uc/credit/userCredit")
    Observable<IntegrationUserCreditRes> getUserCredit(@t_2("zaltenex_token") String zaltenex_token, @t_2("isUpdate") boolean isUpdate);

    /**
     * 获取可以做的任务的列表
     *
     * @param zaltenex_token
     * @return Observable<IntegrationTaskListRes>
     */
    @Bi.f_2("/uc/credit/getCreditTask")
    Observable<IntegrationTaskListRes> getCreditTask(@t_2("zaltenex_token") String zaltenex_token, @t_2("type") int type);

    /**
     * 完成任务
     *
     * @param zaltenex_token
     * @param taskId
     * @return Observable<BaseRes>
     */
    @Bi.f_2("/uc/credit/finishCreditTask")
    Observable<BaseRes> finishCreditTask(@t_2("zaltenex_token") String zaltenex_token, @t_2("id") int taskId);

    /**
     * 获取用户积分消费记录
     *
     * @param zaltenex_token
     * @param from
     * @param rows
     * @return Observable<IntegrationCoastListRes>
     */
    @Bi.f_2("/uc/credit/getUserCreditList")
    Observable<IntegrationCoastListRes> getUserCreditList(@t_2("zaltenex_token") String zaltenex_token,
                                                          @t_2("from") int from, @t_2("rows") int rows);

    /**
     * 获取积分商城相关控制参数
     *
     * @return Observable<CreditRatioRes>
     */
    @Bi.f_2("/uc/credit/getCreditRatio")
    Observable<CreditRatioRes> getCreditRatio();

    /**
     * 积分兑换
     *
     * @param zaltenex_token
     * @param id            兑换项id
     * @return Observable<BaseRes>
     */
    @Bi.f_2("/uc/credit/exchange")
    Observable<BaseRes> exchange(@t_2("zaltenex_token") String zaltenex_token, @t_2("id") long id);

    /**
     * 获取可兑换商品列表
     *
     * @return Observable<IntegrationGoodsListRes>
     */
    @Bi.f_2("/uc/credit/getExchangeList")
    Observable<IntegrationGoodsListRes> getExchangeList(@t_2("zaltenex_token") String zaltenex_token,
                                                        @t_2("type") int category, @t_2("secondCategory") Integer secondCategory);

    /**
     * 获取商品组详情
     *
     * @return Observable<IntegrationGoodsDetailRes>
     */
    @Bi.f_2("/uc/credit/getExchangeDetail")
    Observable<IntegrationGoodsDetailRes> getExchangeGoodsDetail(@t_2("zaltenex_token") String zaltenex_token,
                                                                 @t_2("id") long id);

    /**
     * 获取商品详情
     *
     * @return Observable<IntegrationCourseDetailBeanRes>
     */
    @Bi.f_2("/uc/credit/getExchangeDetail")
    Observable<IntegrationCourseDetailBeanRes> getExchangeDetail(@t_2("zaltenex_token") String zaltenex_token,
                                                                 @t_2("id") long id);

    /**
     * 兑换优惠券
     *
     * @return Observable<ExchangeCouponRes>
     */
    @Bi.f_2("/uc/credit/exchange")
    Observable<ExchangeCouponRes> exchangeCoupon(@t_2("zaltenex_token") String zaltenex_token,
                                                 @t_2("id") long id);

    /**
     * 通知服务端用户完成某任务
     *
     * @param zaltenex_token
     * @param taskId
     * @param objectId
     * @return Observable<NotifyCreditTaskRes>
     */
    @Bi.f_2("/uc/credit/notifyCreditTask")
    Observable<NotifyCreditTaskRes> notifyCreditTask(@t_2("zaltenex_token") String zaltenex_token,
                                                     @t_2("taskId") int taskId, @t_2("objectId") Long objectId);

    /**
     * 请求多规格商品组，获取商品列表和一些文案
     */
    @Bi.f_2("/uc/credit/getGroupGoods")
    Observable<IntegrationGoodsMultiSpecRes> getGroupGoods(@t_2("id") long id);
}
