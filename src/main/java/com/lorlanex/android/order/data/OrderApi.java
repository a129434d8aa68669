/*
 * Retrofit service for the order, delivery, invoice, cart and goods-schedule endpoints; Retrofit
 * builds the implementation from the annotations. @GET methods send their arguments as @Query
 * values, and every @POST here is @FormUrlEncoded and sends @Field form fields. Each path starts
 * with a slash, so it replaces any path in the base URL and keeps only the host. Observable
 * methods run their request when subscribed. The two Call methods are twins of
 * getGoodsAllSchedules and getPreviewLessonVideo, and the caller must execute or enqueue them.
 * Retrofit leaves null boxed arguments out of the request, while primitive ones are always sent.
 */
package com.lorlanex.android.order.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlanex.android.order.data.delivery.LogisticsDetailRes;
import com.lorlanex.android.order.data.delivery.LogisticsListRes;
import com.lorlanex.android.order.data.delivery.UserBuyDeliveryConfirmCountRes;
import com.lorlanex.android.order.data.delivery.UserBuyDeliveryListRes;
import com.lorlanex.android.order.data.invoice.InvoiceCompanyRes;
import com.lorlanex.android.repository.base.BooleanRes;
import com.zaltenex.newclass.pay.data.response.UserOrderBeanListRes;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.PreviewLessonVideoBean;
import com.velrono.data.server.goodsdetail.response.GoodsAllScheduleRes;
import com.velrono.data.server.mall.response.CommonDataRes;
import com.velrono.data.server.response.FreeGoodsOrderBeanRes;
import com.velrono.data.server.response.NewLessonListRes;

import io.reactivex.Observable;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every method except userBuyDeliveryConfirm and getInvoiceCompanyByOrderIdList takes the user's
 * passport. addActivityGoodsToCart, addCouponGoodsToCart and createFreeGoodsOrder also send the
 * optional referCourselesson and referclass fields, which are dropped from the form when null.
 * exchangeGoods has no such fields. Paged calls take from and rows as ints, so both are always
 * sent.
 */
public interface OrderApi {

    /**
     * Sends seven form fields and all of them are always present: the strings are non-null and the
     * ids and status are primitives. Both mOrderId and orderId go as separate longs.
     * addressConfirmStatus is the same int status field that getUserBuyDeliveryConfirmCount
     * filters by. The Observable emits the parsed BooleanRes once the POST completes.
     */
    @FormUrlEncoded
    @POST("/delivery/userBuyDeliveryConfirm")
    @NonNull
    Observable<BooleanRes> userBuyDeliveryConfirm(
            @Field("address") @NonNull String address,
            @Field("addressConfirmStatus") int addressConfirmStatus,
            @Field("addressDetail") @NonNull String addressDetail,
            @Field("mOrderId") long mOrderId,
            @Field("mobile") @NonNull String mobile,
            @Field("name") @NonNull String name,
            @Field("orderId") long orderId);
    /**
     * 获取用户订单地址确认数量
     * @param addressConfirmStatus 地址确认状态
     */
    @GET("/delivery/getUserBuyDeliveryConfirmCount")
    @NonNull
    Observable<UserBuyDeliveryConfirmCountRes> getUserBuyDeliveryConfirmCount(
            @Query("passport") @NonNull String passport,
            @Query("addressConfirmStatus") int addressConfirmStatus);

    /**
     * 查询用户订单物流列表
     */
    @GET("/delivery/v2/queryUserBuyDeliveryList")
    @NonNull
    Observable<UserBuyDeliveryListRes> getUserBuyDeliveryList(@Query("passport") @NonNull String passport, @Query("buyOrderId") @Nullable Long buyOrderId);

    /**
     * 查询单个快递的物流详情
     *
     * @param deliveryNo 物流单号
     */
    @GET("/delivery/100/buyOrderDeliveryNo100/queryList")
    @Nullable
    Observable<LogisticsDetailRes> getLogisticsDetailInfo(@Query("passport") @Nullable String passport, @Query("deliveryNo") @Nullable String deliveryNo);

    /**
     * Lists delivery records for a purchase, one page at a time. from and rows are primitives and
     * always go in the query, while passport and buyOrderId are boxed or nullable, so a null one
     * is simply left out. For example, a null buyOrderId with from 0 and rows 20 sends only
     * passport, from and rows. getUserBuyDeliveryList hits the v2 path with passport and
     * buyOrderId but takes no paging.
     */
    @GET("/delivery/sys/userBuyDelivery/queryList")
    @Nullable
    Observable<LogisticsListRes> getLogisticsList(@Query("passport") @Nullable String passport,
                                                  @Query("buyOrderId") @Nullable Long buyOrderId,
                                                  @Query("from") int from,
                                                  @Query("rows") int rows);


    /**
     * buyOrderIds is a single String, so a caller with several orders must join them into one
     * value before calling. Retrofit sends that value as one query parameter. The parsed
     * InvoiceCompanyRes holds the answer as a map keyed by string.
     */
    @GET("/trade/invoice/getInvoiceCompanyByOrderIdList")
    @NonNull
    Observable<InvoiceCompanyRes> getInvoiceCompanyByOrderIdList(
            @Query("buyOrderIds") @NonNull String buyOrderIds);

    /** One page (from, rows) of the user's orders of one list type (0 all, 1 unpaid, 2 paid). */
    @GET("/buy/order/getUserOrderList")
    @NonNull
    Observable<UserOrderBeanListRes> getUserOrderList(@Query("type") int type,
                                                      @Query("from") int from,
                                                      @Query("rows") int rows,
                                                      @Query("passport") @NonNull String passport);

    /**
     * Puts goods (ids joined by commas) in the user's cart for an order: plain (all extras null),
     * as a group buy (activity and group ids) or for a time-limited offer (begin and end times),
     * with the live lesson and class that led there.
     */
    @FormUrlEncoded
    @POST("/buy/cart/addActivityGoodsToCart")
    Observable<BaseRes> addActivityGoodsToCart(@Field("passport") String passport,
                                               @Field("goodsIds") String goodsIds,
                                               @Field("buyType") @Nullable Integer buyType,
                                               @Field("activityId") @Nullable Integer activityId,
                                               @Field("groupId") @Nullable Long groupId,
                                               @Field("beginTime") @Nullable Long beginTime,
                                               @Field("endTime") @Nullable Long endTime,
                                               @Field("referCourselessonID") @Nullable String referLessonId,
                                               @Field("referCourselessonName") @Nullable String referLessonName,
                                               @Field("referclassID") @Nullable String referClassId,
                                               @Field("referclassName") @Nullable String referClassName);

    /**
     * Puts credit goods (ids joined by commas) in the user's cart for an order: cartType 1 pays
     * part with credits, 0 buys them at the full price.
     */
    @FormUrlEncoded
    @POST("/buy/cart/addCreditGoodsToCart")
    Observable<BaseRes> exchangeGoods(@Field("passport") String passport,
                                      @Field("goodsIds") String goodsIds,
                                      @Field("goodsJson") @Nullable String goodsJson,
                                      @Field("cartType") int cartType);

    /** Puts physical goods (a JSON array of goods and counts) in the user's cart. */
    @FormUrlEncoded
    @POST("/buy/cart/addCouponGoodsToCart")
    Observable<BaseRes> addCouponGoodsToCart(@Field("passport") String passport,
                                             @Field("goodsJson") String goodsJson,
                                             @Field("goodsGroupId") int goodsGroupId,
                                             @Field("referCourselessonID") @Nullable String referLessonId,
                                             @Field("referCourselessonName") @Nullable String referLessonName,
                                             @Field("referclassID") @Nullable String referClassId,
                                             @Field("referclassName") @Nullable String referClassName);

    /** Orders free goods (ids joined by commas) at once. */
    @FormUrlEncoded
    @POST("/buy/order/createFreeGoodsOrder")
    Observable<FreeGoodsOrderBeanRes> createFreeGoodsOrder(@Field("passport") String passport,
                                                           @Field("goodsGroupId") int goodsGroupId,
                                                           @Field("goodsIds") String goodsIds,
                                                           @Field("terminalType") String terminalType,
                                                           @Field("referCourselessonID") @Nullable String referLessonId,
                                                           @Field("referCourselessonName") @Nullable String referLessonName,
                                                           @Field("referclassID") @Nullable String referClassId,
                                                           @Field("referclassName") @Nullable String referClassName);

    /** The schedules of every goods of a goods group. */
    @GET("/mobile/v2/goods/getGoodsAllSchedules")
    Call<GoodsAllScheduleRes> getAllGoodsGroupProductListSync(@Query("passport") String passport,
                                                              @Query("goodsGroupId") int goodsGroupId);

    /** The same, as an Observable. */
    @GET("/mobile/v2/goods/getGoodsAllSchedules")
    Observable<GoodsAllScheduleRes> getGoodsAllSchedules(@Query("passport") String passport,
                                                         @Query("goodsGroupId") int goodsGroupId);

    /** Whether the lessons of a goods group can be previewed for free. */
    @GET("/mobile/v2/goods/getPreviewLessonVideoFlag")
    Observable<CommonDataRes<PreviewLessonVideoBean>> getPreviewLessonVideo(@Query("passport") String passport,
                                                                          @Query("goodsGroupId") int goodsGroupId);

    /** The same, in place. */
    @GET("/mobile/v2/goods/getPreviewLessonVideoFlag")
    Call<CommonDataRes<PreviewLessonVideoBean>> getPreviewLessonVideoFlagSync(@Query("passport") String passport,
                                                                            @Query("goodsGroupId") int goodsGroupId);

    /** The lessons of a product of a goods group. */
    @GET("/mobile/v2/goods/getNewLessonList")
    Observable<NewLessonListRes> getNewLessonList(@Query("passport") String passport,
                                                  @Query("productId") int productId,
                                                  @Query("goodsGroupId") int goodsGroupId);

    /** Where the registration of the order's service (goodsId) stands, with the service's notice. */
    @GET("/buy/order/getProxySignDetail")
    Observable<com.lorlanex.android.order.data.order.ProxySignDetailRes> getProxySignDetail(
            @Query("passport") String passport, @Query("buyOrderId") long buyOrderId, @Query("goodsId") int goodsId);
}
