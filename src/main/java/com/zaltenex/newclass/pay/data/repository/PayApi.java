package com.zaltenex.newclass.pay.data.repository;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.velrono.data.server.response.CheckPayRes;
import com.velrono.data.server.response.PayUrlRes;
import com.velrono.data.server.sc.reponse.SCBaseResponseRes;
import com.velrono.data.server.mall.response.CommonDataRes;
import com.velrono.data.server.response.GoodsCouponListRes;
import com.lorlanex.android.platform.server.BaseRes;
import com.zaltenex.newclass.pay.data.entity.ApplyDataBean;
import com.zaltenex.newclass.pay.data.entity.CartGroupInfo;
import com.zaltenex.newclass.pay.data.entity.CartGroupPrice;
import com.zaltenex.newclass.pay.data.entity.GoodsDetailBean;
import com.zaltenex.newclass.pay.data.response.CreateOrderRes;
import com.zaltenex.newclass.pay.data.response.HBFQMoneyDescRes;
import com.zaltenex.newclass.pay.data.response.HBFQSingleStageMoneyDescRes;
import com.zaltenex.newclass.pay.data.response.HBMiniProAuthorResultRes;
import com.zaltenex.newclass.pay.data.response.HBMiniProSignRes;
import com.zaltenex.newclass.pay.data.response.HBMonthPayPermissionRes;
import com.zaltenex.newclass.pay.data.response.JdIOURes;
import com.zaltenex.newclass.pay.data.response.OrderInfoRes;
import com.zaltenex.newclass.pay.data.response.PayDiscountActivityRes;
import com.zaltenex.newclass.pay.data.response.PayMethodListRes;

import io.reactivex.Observable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import retrofit2.Call;

import java.util.List;

/**
 * Every endpoint except getCourseDetail returns an Observable. Primitive parameters are always
 * sent with their value, zero included: orderId, buyOrderId, money, stageCount, type,
 * paymentAmount and goodsId. The nullable ones are goodsList, isHbFq and every parameter of
 * getAuthorSign. hasPayAuthor, payAuthor and canUseFq take the same four strings as getAuthorSign,
 * but as required values. payAuthor takes the parameters of hasPayAuthor plus authCode.
 * getFqMoneyDesc and getFqSingleStageMoneyDesc share one path but differ in what they send. The
 * first sends the token as "passport" and several plans in one comma-separated stageCounts string,
 * such as "3,6,12". The second sends the token as "zaltenex_token" with a single stageCount, and it
 * parses into a different response type. queryPayResult is the only form-encoded POST. It needs
 * four strings plus orderId, and getJdIouActivity sends no passport at all.
 */
public interface PayApi {

    /**
     * 获取支付方式列表
     */
    @GET("/buy/pay/payment")
    @NonNull
    Observable<PayMethodListRes> getPayMethodList(@Query("passport") @NonNull String passport
    );

    /**
     * 异步查询支付状态接口
     */
    @FormUrlEncoded
    @POST("/buy/queryPayResultAndProcessOrder")
    @NonNull
    Observable<CheckPayRes> queryPayResult(@Field("passport") @NonNull String passport,
                                           @Field("appOrderId") @NonNull String appOrderId,
                                           @Field("payAppId") @NonNull String payAppId,
                                           @Field("orderCode") @NonNull String orderCode,
                                           @Field("orderId") long orderId);

    /**
     * 获取优惠活动列表
     *
     * @param orderCode     订单号
     * @param type          要查询的列表类型
     * @param paymentAmount 支付金额
     * @param goodsList     商品信息
     */
    @GET("/sales/getIouActivityList")
    @NonNull
    Observable<PayDiscountActivityRes> getIouActivityList(@Query("orderCode") @NonNull String orderCode,
                                                          @Query("type") int type,
                                                          @Query("paymentAmount") double paymentAmount,
                                                          @Query("goodsList") @Nullable String goodsList);

    /**
     * Fetches one order by its code. Both passport and orderCode are required.
     */
    @GET("/buy/order/orderInfo")
    @NonNull
    Observable<OrderInfoRes> getOrderInfo(@Query("passport") @NonNull String passport,
                                          @Query("orderCode") @NonNull String orderCode);

    /**
     * HB判断是否支付授权
     */
    @GET("/buy/hasPayAuthor")
    @NonNull
    Observable<HBMiniProAuthorResultRes> hasPayAuthor(@Query("passport") @NonNull String passport,
                                                      @Query("chId") @NonNull String chId,
                                                      @Query("payMethod") @NonNull String payMethod,
                                                      @Query("platform") @NonNull String platform,
                                                      @Query("catgIds") @NonNull Integer[] catgIds);

    /**
     * HB支付授权
     */
    @GET("/buy/payAuthor")
    @NonNull
    Observable<HBMiniProAuthorResultRes> payAuthor(@Query("passport") @NonNull String passport,
                                                   @Query("chId") @NonNull String chId,
                                                   @Query("payMethod") @NonNull String payMethod,
                                                   @Query("platform") @NonNull String platform,
                                                   @Query("catgIds") @NonNull Integer[] catgIds,
                                                   @Query("authCode") @NonNull String authCode);

    /**
     * 生成支付签名
     */
    @GET("/buy/pay/pay")
    @NonNull
    Observable<PayUrlRes> getPayUrl(@Query("passport") @NonNull String passport,
                              @Query("buyOrderId") long buyOrderId,
                              @Query("chId") @NonNull String chId,
                              @Query("isHbFq") @Nullable Integer isHbFq,
                              @Query("money") double money,
                              @Query("wxAppId") @NonNull String wxAppId,
                              @Query("stageCount") int stageCount,
                              @Query("hbType") @NonNull String hbType
    );

    /**
     * 获取alipay签约链接
     */
    @GET("/buy/getAuthorSign")
    @NonNull
    Observable<HBMiniProSignRes> getAuthorSign(@Query("passport") @Nullable String passport,
                                               @Query("chId") @Nullable String chId,
                                               @Query("payMethod") @Nullable String payMethod,
                                               @Query("platform") @Nullable String platform,
                                               @Query("catgIds") @Nullable Integer[] catgIds);

    /**
     * 获取花呗分期每期应还金额计算列表
     */
    @GET("/buy/pay/hbfqMoneyDesc")
    @NonNull
    Observable<HBFQMoneyDescRes> getFqMoneyDesc(@Query("passport") @NonNull String passport,
                                                @Query("money") double money,
                                                @Query("payType") @NonNull String payType,
                                                @Query("stageCounts") @NonNull String stageCounts
    );

    /**
     * 获取花呗分期单期应还金额
     */
    @GET("/buy/pay/hbfqMoneyDesc")
    @NonNull
    Observable<HBFQSingleStageMoneyDescRes> getSingleStageMoneyDesc(@Query("zaltenex_token") @NonNull String passport,
                                                                      @Query("money") double money,
                                                                      @Query("payType") @NonNull String payType,
                                                                      @Query("stageCount") int stageCount
    );

    /**
     * 是否可使用月供支付
     */
    @GET("/buy/canUseFq")
    @NonNull
    Observable<HBMonthPayPermissionRes> canUseFq(@Query("passport") @NonNull String passport,
                                                           @Query("chId") @NonNull String chId,
                                                           @Query("payMethod") @NonNull String payMethod,
                                                           @Query("platform") @NonNull String platform,
                                                           @Query("catgIds") @NonNull Integer[] catgIds,
                                                           @Query("money") double money,
                                                           @Query("stageCount") int stageCount);
    /**
     * 京东IOU-查询优惠活动
     */
    @GET("/sales/getJdIouActivity")
    @NonNull
    Observable<JdIOURes> getJdIou(@Query("orderCode") @NonNull String orderCode,
                                                                @Query("paymentAmount") double paymentAmount
    );

    /**
     * Unlike the rest, this returns a Call, so the caller has to execute or enqueue it itself. The
     * token goes under "zaltenex_token" rather than "passport".
     */
    @GET("/uc/study/getCourseDetail")
    @NonNull
    Call<SCBaseResponseRes<GoodsDetailBean>> getCourseDetail(@Query("zaltenex_token") @NonNull String zaltenex_token,
                                                            @Query("goodsId") int goodsId,
                                                            @Query("orderId") long orderId);

    /** The cart an order is confirmed from: the group's goods named by goodsIds, with their prices. */
    @GET("/buy/cart/getCartGroupInfo")
    Observable<CommonDataRes<CartGroupInfo>> getCartGroupInfo(@Query("passport") String passport,
                                                              @Query("groupId") int groupId,
                                                              @Query("goodsIds") String goodsIds);

    /** The same cart of goods each with its count: goodsList is [[goodsId, count], ...] (JSON). */
    @GET("/buy/cart/getCartGroupInfo")
    Observable<CommonDataRes<CartGroupInfo>> getCartGroupInfoByGoodsList(@Query("passport") String passport,
                                                                         @Query("groupId") int groupId,
                                                                         @Query("goodsList") String goodsList);

    /** The cart's prices for the shipping address and the coupon (its code; none for null). */
    @GET("/buy/cart/getCartGroupPrice")
    Observable<CommonDataRes<CartGroupPrice>> getCartGroupPrice(@Query("passport") String passport,
                                                                @Query("addressId") long addressId,
                                                                @Nullable @Query("couponCode") String couponCode,
                                                                @Query("cartIds") String cartIds,
                                                                @Query("groupId") int groupId,
                                                                @Nullable @Query("extra") String extra);

    /** The user's coupons for goods at a price: those that apply, and the others. */
    @GET("/buy/cart/getOrderCouponList")
    Observable<GoodsCouponListRes> getOrderCouponList(@Query("passport") String passport,
                                                      @Query("price") double price,
                                                      @Query("goodsIds") String goodsIds);

    /** A goods (a pair or a registration service) added to the cart of parentGoodsId. */
    @GET("/buy/cart/addCartDetail")
    Observable<BaseRes> addCartDetail(@Query("passport") String passport,
                                      @Query("cartId") int cartId,
                                      @Query("goodsId") int goodsId);

    /** A goods taken out of the cart; with deleteSign, its saved registration form too. */
    @GET("/buy/cart/deleteCartDetail")
    Observable<BaseRes> deleteCartDetail(@Query("passport") String passport,
                                         @Query("cartId") int cartId,
                                         @Query("goodsId") int goodsId,
                                         @Query("deleteSign") boolean deleteSign);

    /** The areas and exam dates a registration service offers. */
    @GET("/buy/cart/getProxySignData")
    Observable<CommonDataRes<List<ApplyDataBean>>> getProxySignData(@Query("goodsId") int goodsId);

    /** The registration form saved on the cart's service: the student, the area and the exam date picked. */
    @FormUrlEncoded
    @POST("/buy/cart/saveProxySignInfo")
    Observable<BaseRes> saveProxySignInfo(@Field("passport") String passport,
                                          @Field("cartId") int cartId,
                                          @Field("goodsId") int goodsId,
                                          @Field("username") String username,
                                          @Field("telephone") String telephone,
                                          @Field("email") String email,
                                          @Field("price") String price,
                                          @Field("province") String province,
                                          @Field("city") String city,
                                          @Field("examdate") String examDate,
                                          @Field("areaId") int areaId,
                                          @Field("subAreaId") int subAreaId,
                                          @Field("applyId") int applyId);

    /**
     * A new order of the cart's goods, unpaid. groupBuyId joins a group buy; activityId opens one.
     * goodsList is the gifts that come with it (JSON).
     */
    @FormUrlEncoded
    @POST("/buy/order/createOrder")
    Observable<CreateOrderRes> createOrder(@Field("passport") String passport,
                                           @Field("groupId") int groupId,
                                           @Field("cartIds") String cartIds,
                                           @Field("balance") double balance,
                                           @Nullable @Field("couponCode") String couponCode,
                                           @Field("addressId") long addressId,
                                           @Field("roomId") long roomId,
                                           @Nullable @Field("source") String source,
                                           @Field("protocol") boolean protocol,
                                           @Nullable @Field("goodsList") String goodsList,
                                           @Nullable @Field("proxySign") Integer proxySign,
                                           @Nullable @Field("memberGoodsIds") String memberGoodsIds,
                                           @Field("credit") int credit,
                                           @Nullable @Field("remark") String remark,
                                           @Field("groupBuyId") long groupBuyId,
                                           @Field("activityId") int activityId);

    /** The agreements of the goods (ids comma-separated) that a buyer accepts. */
    @GET("/buy/agreement/getGoodsAgreementList")
    Observable<CommonDataRes<List<com.zaltenex.newclass.protocol.funsupervision.data.entity.FundSuperVisionProtocol>>>
            getGoodsAgreementList(@Query("passport") String passport, @Query("goodsIds") String goodsIds);
}
