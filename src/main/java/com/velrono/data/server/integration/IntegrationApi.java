package com.velrono.data.server.integration;

import Bi.c_2;
import Bi.e_2;
import Bi.o_2;
import Bi.t_2;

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

import qh.l_2;
import qh.m_2;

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
    @l_2
    @Bi.f_2("/credit/userCredit")
    Observable<IntegrationUserCreditRes> getUserCredit(@l_2 @t_2("passport") String passport,
                                                       @t_2("isUpdate") int isUpdate);

    /**
     * 获取可以做的任务的列表
     *
     * @param passport
     * @param type
     */
    @l_2
    @Bi.f_2("/credit/getCreditTask")
    Observable<IntegrationTaskListRes> getCreditTaskList(@l_2 @t_2("passport") String passport,
                                                         @t_2("type") int type,
                                                         @t_2("taskIdList") @m_2 List<Integer> taskIdList,
                                                         @t_2("showTerminal") @m_2 Integer showTerminal);

    /**
     * 积分兑换兑换记录
     */
    @l_2
    @Bi.f_2("/credit/getUserCreditLog")
    Observable<IntegrationExchangeDetailListRes> getUserCreditLog(@t_2("passport") @m_2 String passport,
                                                                  @t_2("type") int type,
                                                                  @t_2("pageNo") int pageNo,
                                                                  @t_2("pageSize") int pageSize);

    /**
     * 查询用户是否预约过商品
     *
     * @param passport
     */
    @l_2
    @Bi.f_2("/op/subscribe/find-user-subscrube")
    Call<ExchangeSubscribeListRes> findUserSubscribe(@t_2("passport") @m_2 String passport,
                                                     @t_2("objectId") long objectId,
                                                     @t_2("objectType") int objectType);

    /**
     * 可兑换商品分享
     */
    @l_2
    @Bi.f_2("/sc/uploadMemSubscribeShare")
    Observable<ShareCrediteRes> uploadMemSubscribeShare(@t_2("zaltenex_token") @m_2 String passport,
                                                        @t_2("type") int type,
                                                        @t_2("contentType") int contentType,
                                                        @t_2("taskId") int taskId,
                                                        @t_2("contentId") long contentId);

    /**
     * 添加预约
     *
     * @param passport
     * @param noticeTime
     * @param noticeType
     * @param objectId
     * @param objectType
     */
    @e_2
    @o_2("/op/subscribe/add-subscrube")
    @l_2
    Observable<BaseRes> addSubscribe(@c_2("passport") @m_2 String passport,
                                     @c_2("noticeTime") long noticeTime,
                                     @c_2("noticeType") int noticeType,
                                     @c_2("objectId") long objectId,
                                     @c_2("objectType") int objectType);

    /**
     * 通过商品类型获取积分商品
     *
     * @param passport
     * @param goodsCategory
     * @param from
     * @param rows
     */
    @l_2
    @Bi.f_2("/shop/goods/getCreditGoodsByGoodsCategory")
    Observable<IntegrationGoodsListResV2> getCreditGoodsByCategory(@t_2("passport") @m_2 String passport,
                                                                   @t_2("goodsCategory") int goodsCategory,
                                                                   @t_2("from") int from,
                                                                   @t_2("rows") int rows);

    /**
     * 通过积分兑换商品
     *
     * @param passport
     * @param credit
     * @param goodsContent
     */
    @l_2
    @Bi.f_2("/buy/pay/payByCredit")
    Observable<CreditExchangeRes> payByCredit(@t_2("passport") @m_2 String passport,
                                              @t_2("credit") int credit,
                                              @t_2("goodsJson") @m_2 String goodsContent);

    /**
     * 获取礼品积分商品列表
     *
     * @param passport
     * @param goodsCount
     */
    @l_2
    @Bi.f_2("/shop/goods/getGiftCreditGoods")
    Observable<IntegrationGoodsListResV2> getGiftCreditGoods(@t_2("passport") @m_2 String passport,
                                                             @t_2("goodsCount") int goodsCount);

    /**
     * 通过商品类型获取某商品兑换记录
     *
     * @param passport
     * @param type
     * @param goodsId
     */
    @l_2
    @Bi.f_2("/credit/getUserCreditLog")
    Observable<IntegrationExchangeDetailListRes> getUserCreditLogByGoods(@t_2("passport") @m_2 String passport,
                                                                         @t_2("type") int type,
                                                                         @t_2("goodsId") long goodsId);

    /**
     * 获取积分商品详情
     *
     * @param passport
     * @param goodsId
     */
    @l_2
    @Bi.f_2("/shop/goods/getCreditGoodsDetail")
    Observable<IntegrationGoodsDetailResV2> getCreditGoodsDetail(@t_2("goodsId") long goodsId,
                                                                 @t_2("passport") @m_2 String passport);

    /**
     * 获取邀请的人数
     *
     * @param passport
     */
    @l_2
    @Bi.f_2("/invitation/gift/user-count")
    Observable<InvitationUserCountRes> getInvitationUserCount(@t_2("passport") @m_2 String passport);

    /**
     * Holds a static helper that forwards to getCreditTaskList so callers can leave showTerminal
     * out and have null sent in its place.
     */
    final class DefaultImpls {
        /**
         * thiz is the instance that receives the call. mask marks which arguments take their
         * default, and marker must be null. taskId is an untyped List and is forwarded unchanged,
         * so it must hold Integer values to match getCreditTaskList.
         */
        public static Observable getCreditTask(IntegrationApi thiz, String passport,
                                               int type,
                                               List taskId,
                                               Integer showTerminal, int mask,
                                               Object marker) {
            // Any non-null marker always ends the call with UnsupportedOperationException, so
            // callers must pass null here.
            if (marker != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCreditTask");
            // Only bit 8 of mask is read. When it is set, showTerminal is replaced by null
            // whatever was passed. For example, mask 8 sends null and mask 0 sends the given
            // value. Every other bit is ignored, so passport, type and taskId are always forwarded
            // exactly as given, even when they are null.
            return thiz.getCreditTaskList(passport, type, taskId, (mask & 8) != 0 ? null : showTerminal);
        }

    }
}
