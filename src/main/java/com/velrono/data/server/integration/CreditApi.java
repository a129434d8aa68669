package com.velrono.data.server.integration;

import retrofit2.http.Query;
import retrofit2.http.GET;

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
    @GET("/uc/credit/getExchangeGoodsCategoryList")
    Observable<IntegrationCategoryListRes> getExchangeGoodsCategoryList();

    /**
     * 获取用户积分
     *
     * @param zaltenex_token
     * @param isUpdate
     * @return Observable<IntegrationUserCreditRes>
     */
    @GET("/uc/credit/userCredit")
    Observable<IntegrationUserCreditRes> getUserCredit(@Query("zaltenex_token") String zaltenex_token, @Query("isUpdate") boolean isUpdate);

    /**
     * 获取可以做的任务的列表
     *
     * @param zaltenex_token
     * @return Observable<IntegrationTaskListRes>
     */
    @GET("/uc/credit/getCreditTask")
    Observable<IntegrationTaskListRes> getCreditTask(@Query("zaltenex_token") String zaltenex_token, @Query("type") int type);

    /**
     * 完成任务
     *
     * @param zaltenex_token
     * @param taskId
     * @return Observable<BaseRes>
     */
    @GET("/uc/credit/finishCreditTask")
    Observable<BaseRes> finishCreditTask(@Query("zaltenex_token") String zaltenex_token, @Query("id") int taskId);

    /**
     * 获取用户积分消费记录
     *
     * @param zaltenex_token
     * @param from
     * @param rows
     * @return Observable<IntegrationCoastListRes>
     */
    @GET("/uc/credit/getUserCreditList")
    Observable<IntegrationCoastListRes> getUserCreditList(@Query("zaltenex_token") String zaltenex_token,
                                                          @Query("from") int from, @Query("rows") int rows);

    /**
     * 获取积分商城相关控制参数
     *
     * @return Observable<CreditRatioRes>
     */
    @GET("/uc/credit/getCreditRatio")
    Observable<CreditRatioRes> getCreditRatio();

    /**
     * 积分兑换
     *
     * @param zaltenex_token
     * @param id            兑换项id
     * @return Observable<BaseRes>
     */
    @GET("/uc/credit/exchange")
    Observable<BaseRes> exchange(@Query("zaltenex_token") String zaltenex_token, @Query("id") long id);

    /**
     * 获取可兑换商品列表
     *
     * @return Observable<IntegrationGoodsListRes>
     */
    @GET("/uc/credit/getExchangeList")
    Observable<IntegrationGoodsListRes> getExchangeList(@Query("zaltenex_token") String zaltenex_token,
                                                        @Query("type") int category, @Query("secondCategory") Integer secondCategory);

    /**
     * 获取商品组详情
     *
     * @return Observable<IntegrationGoodsDetailRes>
     */
    @GET("/uc/credit/getExchangeDetail")
    Observable<IntegrationGoodsDetailRes> getExchangeGoodsDetail(@Query("zaltenex_token") String zaltenex_token,
                                                                 @Query("id") long id);

    /**
     * 获取商品详情
     *
     * @return Observable<IntegrationCourseDetailBeanRes>
     */
    @GET("/uc/credit/getExchangeDetail")
    Observable<IntegrationCourseDetailBeanRes> getExchangeDetail(@Query("zaltenex_token") String zaltenex_token,
                                                                 @Query("id") long id);

    /**
     * 兑换优惠券
     *
     * @return Observable<ExchangeCouponRes>
     */
    @GET("/uc/credit/exchange")
    Observable<ExchangeCouponRes> exchangeCoupon(@Query("zaltenex_token") String zaltenex_token,
                                                 @Query("id") long id);

    /**
     * 通知服务端用户完成某任务
     *
     * @param zaltenex_token
     * @param taskId
     * @param objectId
     * @return Observable<NotifyCreditTaskRes>
     */
    @GET("/uc/credit/notifyCreditTask")
    Observable<NotifyCreditTaskRes> notifyCreditTask(@Query("zaltenex_token") String zaltenex_token,
                                                     @Query("taskId") int taskId, @Query("objectId") Long objectId);

    /**
     * 请求多规格商品组，获取商品列表和一些文案
     */
    @GET("/uc/credit/getGroupGoods")
    Observable<IntegrationGoodsMultiSpecRes> getGroupGoods(@Query("id") long id);
}
