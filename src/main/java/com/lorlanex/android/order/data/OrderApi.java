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

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Order, delivery and invoice endpoints. Each call returns an RxJava Observable of the typed
 * response.
 */
public interface OrderApi {

    /**
     * Confirms the delivery address of one order. mOrderId and orderId are primitive longs, so
     * both are always sent.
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
     * Paged logistics list: from and rows select the page. buyOrderId is a boxed Long and may be
     * null.
     */
    @GET("/delivery/sys/userBuyDelivery/queryList")
    @Nullable
    Observable<LogisticsListRes> getLogisticsList(@Query("passport") @Nullable String passport,
                                                  @Query("buyOrderId") @Nullable Long buyOrderId,
                                                  @Query("from") int from,
                                                  @Query("rows") int rows);


    /**
     * Several order ids travel in one string parameter. The reply maps string keys to
     * InvoiceCompany entries.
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

    /** Where the registration of the order's service (goodsId) stands, with the service's notice. */
    @GET("/buy/order/getProxySignDetail")
    Observable<com.lorlanex.android.order.data.order.ProxySignDetailRes> getProxySignDetail(
            @Query("passport") String passport, @Query("buyOrderId") long buyOrderId, @Query("goodsId") int goodsId);
}
