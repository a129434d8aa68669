/*
 * Declares Retrofit endpoints for the credit feature: reading a user's credit and tasks, listing
 * credit logs and credit goods, paying with credit, managing subscriptions and counting
 * invitations. Each method only describes a request; Retrofit builds it when an Observable is
 * subscribed or, for findUserSubscribe, when its Call is executed or enqueued. Only addSubscribe
 * is a form-encoded POST that sends its values as fields; every other method is a GET with query
 * parameters. Nullable values such as passport or showTerminal are left out of the request when
 * null, and taskIdList becomes one repeated taskIdList parameter per non-null element.
 * DefaultImpls lets callers reach getCreditTaskList while leaving showTerminal unset.
 */
package com.velrono.data.server.integration;

import retrofit2.http.Query;
import retrofit2.http.POST;
import retrofit2.http.GET;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;

import com.velrono.data.server.integration.response.CreditExchangeRes;
import com.velrono.data.server.integration.response.ExchangeSubscribeListRes;
import com.velrono.data.server.integration.response.IntegrationExchangeDetailListRes;
import com.velrono.data.server.integration.response.IntegrationGoodsDetailResV2;
import com.velrono.data.server.integration.response.IntegrationGoodsListResV2;
import com.velrono.data.server.integration.response.IntegrationTaskListRes;
import com.velrono.data.server.integration.response.IntegrationUserCreditRes;
import com.velrono.data.server.integration.response.InvitationUserCountRes;
import com.velrono.data.server.integration.share.ShareCrediteRes;
import com.lorlanex.android.platform.server.BaseRes;

import io.reactivex.Observable;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;

/**
 * Parameters go out under the names in the annotations, not the Java names. For example,
 * uploadMemSubscribeShare's passport is sent as zaltenex_token. getUserCredit here takes isUpdate
 * as an int, unlike the boolean in CreditApi. getUserCreditLog and getUserCreditLogByGoods share
 * one path and differ only in the parameters they send.
 */
public interface IntegrationApi {

    /**
     * 获取用户积分
     *
     * @param passport
     */
    @NotNull
    @GET("/credit/userCredit")
    Observable<IntegrationUserCreditRes> getUserCredit(@NotNull @Query("passport") String passport,
                                                       @Query("isUpdate") int isUpdate);

    /**
     * 获取可以做的任务的列表
     *
     * @param passport
     * @param type
     */
    @NotNull
    @GET("/credit/getCreditTask")
    Observable<IntegrationTaskListRes> getCreditTaskList(@NotNull @Query("passport") String passport,
                                                         @Query("type") int type,
                                                         @Query("taskIdList") @Nullable List<Integer> taskIdList,
                                                         @Query("showTerminal") @Nullable Integer showTerminal);

    /**
     * 积分兑换兑换记录
     */
    @NotNull
    @GET("/credit/getUserCreditLog")
    Observable<IntegrationExchangeDetailListRes> getUserCreditLog(@Query("passport") @Nullable String passport,
                                                                  @Query("type") int type,
                                                                  @Query("pageNo") int pageNo,
                                                                  @Query("pageSize") int pageSize);

    /**
     * 查询用户是否预约过商品
     *
     * @param passport
     */
    @NotNull
    @GET("/op/subscribe/find-user-subscrube")
    Call<ExchangeSubscribeListRes> findUserSubscribe(@Query("passport") @Nullable String passport,
                                                     @Query("objectId") long objectId,
                                                     @Query("objectType") int objectType);

    /**
     * 可兑换商品分享
     */
    @NotNull
    @GET("/sc/uploadMemSubscribeShare")
    Observable<ShareCrediteRes> uploadMemSubscribeShare(@Query("zaltenex_token") @Nullable String passport,
                                                        @Query("type") int type,
                                                        @Query("contentType") int contentType,
                                                        @Query("taskId") int taskId,
                                                        @Query("contentId") long contentId);

    /**
     * 添加预约
     *
     * @param passport
     * @param noticeTime
     * @param noticeType
     * @param objectId
     * @param objectType
     */
    @FormUrlEncoded
    @POST("/op/subscribe/add-subscrube")
    @NotNull
    Observable<BaseRes> addSubscribe(@Field("passport") @Nullable String passport,
                                     @Field("noticeTime") long noticeTime,
                                     @Field("noticeType") int noticeType,
                                     @Field("objectId") long objectId,
                                     @Field("objectType") int objectType);

    /**
     * 通过商品类型获取积分商品
     *
     * @param passport
     * @param goodsCategory
     * @param from
     * @param rows
     */
    @NotNull
    @GET("/shop/goods/getCreditGoodsByGoodsCategory")
    Observable<IntegrationGoodsListResV2> getCreditGoodsByCategory(@Query("passport") @Nullable String passport,
                                                                   @Query("goodsCategory") int goodsCategory,
                                                                   @Query("from") int from,
                                                                   @Query("rows") int rows);

    /**
     * 通过积分兑换商品
     *
     * @param passport
     * @param credit
     * @param goodsContent
     */
    @NotNull
    @GET("/buy/pay/payByCredit")
    Observable<CreditExchangeRes> payByCredit(@Query("passport") @Nullable String passport,
                                              @Query("credit") int credit,
                                              @Query("goodsJson") @Nullable String goodsContent);

    /**
     * 获取礼品积分商品列表
     *
     * @param passport
     * @param goodsCount
     */
    @NotNull
    @GET("/shop/goods/getGiftCreditGoods")
    Observable<IntegrationGoodsListResV2> getGiftCreditGoods(@Query("passport") @Nullable String passport,
                                                             @Query("goodsCount") int goodsCount);

    /**
     * 通过商品类型获取某商品兑换记录
     *
     * @param passport
     * @param type
     * @param goodsId
     */
    @NotNull
    @GET("/credit/getUserCreditLog")
    Observable<IntegrationExchangeDetailListRes> getUserCreditLogByGoods(@Query("passport") @Nullable String passport,
                                                                         @Query("type") int type,
                                                                         @Query("goodsId") long goodsId);

    /**
     * 获取积分商品详情
     *
     * @param passport
     * @param goodsId
     */
    @NotNull
    @GET("/shop/goods/getCreditGoodsDetail")
    Observable<IntegrationGoodsDetailResV2> getCreditGoodsDetail(@Query("goodsId") long goodsId,
                                                                 @Query("passport") @Nullable String passport);

    /**
     * 获取邀请的人数
     *
     * @param passport
     */
    @NotNull
    @GET("/invitation/gift/user-count")
    Observable<InvitationUserCountRes> getInvitationUserCount(@Query("passport") @Nullable String passport);

    /**
     * Holds a static helper that imitates a call to getCreditTaskList with defaulted arguments,
     * taking the target interface as its first parameter instead of running as an instance method.
     * It keeps no state of its own, and each call forwards straight to the instance it is given.
     */
    final class DefaultImpls {
        /**
         * Forwards to getCreditTaskList on thiz, passing passport, type and taskId unchanged
         * whatever mask holds; mask only decides whether showTerminal is kept. Bit value 8 marks
         * showTerminal as defaulted, and its default is null, so in that case no showTerminal
         * parameter goes out. The result is the raw Observable from getCreditTaskList, so callers
         * assign or cast it to the typed stream themselves. A null thiz fails on the forwarding
         * call.
         */
        public static Observable getCreditTask(IntegrationApi thiz, String passport,
                                               int type,
                                               List taskId,
                                               Integer showTerminal, int mask,
                                               Object marker) {
            // A non-null marker makes the helper throw before any request is built, so callers
            // must pass null. This check runs before mask is read, so a call with a marker fails
            // even when mask is 0.
            if (marker != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCreditTask");
            // Worked cases: mask 8 with showTerminal 2 sends null, so showTerminal is dropped.
            // Mask 12 gives 12 & 8 = 8 and also drops it. Mask 4 gives 4 & 8 = 0 and sends 2. Mask
            // 0 with showTerminal null still sends null, because that is the value the caller
            // passed.
            return thiz.getCreditTaskList(passport, type, taskId, (mask & 8) != 0 ? null : showTerminal);
        }

    }
}
