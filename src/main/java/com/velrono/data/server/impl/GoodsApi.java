package com.velrono.data.server.impl;

import Bi.t_2;

import com.velrono.data.server.discover.response.HomeDiscoverArticleResponse;
import com.velrono.data.server.liveinfo.response.LiveClassCourseRes;
import com.velrono.data.server.response.GoodsGroupRes;
import com.velrono.data.server.response.PaperContentRes;
import com.velrono.data.server.sc.reponse.SCShareFreeCourseRes;
import com.velrono.data.server.renvinix.response.CrmSaleCodeRes;
import com.lorlanex.android.platform.server.BaseRes;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 产品相关接口
 */
public interface GoodsApi {
    /**
     * 获取卷子内容
     *
     * @param paperId 试卷ID
     * @return Observable<PaperContentRes>
     */
    @Bi.f_2("/qbox_api/v1/paper/get_paper")
    @Deprecated
    Observable<PaperContentRes> getPaper(@t_2("paper_id") int paperId, @t_2("zaltenex_token") String token);


    /**
     * 根据课程ID获取该课程下有效的直播类
     *
     * @param token
     * @param cid   课程ID
     * @return Observable<LiveClassCourseRes>
     */
    @Bi.f_2("/live/live/getClassCourseByCidAndUidV2")
    Observable<LiveClassCourseRes> getClassCourseByCid(@t_2("zaltenex_token") String token,
                                                       @t_2("cid") long cid);

    /**
     * 获取新发现页文章
     *
     * @param token
     * @param topicId 话题id
     * @param intendIds    意向id
     * @param tabType 标签类型
     * @param direction
     * @param sysTime
     * @return Observable<HomeDiscoverArticleResponse>
     */
    @Bi.f_2("/mobile/v2/article/square")
    Observable<HomeDiscoverArticleResponse> getArticleSquareByTime(@t_2("zaltenex_token") String token,
                                                                   @t_2("topic_id") long topicId,
                                                                   @t_2("intend_id") String intendIds,
                                                                   @t_2("tab_type") int tabType,
                                                                   @t_2("direction") int direction,
                                                                   @t_2("systime") long sysTime);

    /**
     * 获取新发现页文章
     *
     * @param token
     * @param topicId 话题id
     * @param intendIds    意向id
     * @param tabType
     * @param direction
     * @param from        请求数据的起始位置
     * @param rows        请求数据的行数
     * @return Observable<HomeDiscoverArticleResponse>
     */
    @Bi.f_2("/mobile/v2/article/square")
    Observable<HomeDiscoverArticleResponse> getArticleSquare(@t_2("zaltenex_token") String token,
                                                             @t_2("topic_id") long topicId,
                                                             @t_2("intend_id") String intendIds,
                                                             @t_2("tab_type") int tabType,
                                                             @t_2("direction") int direction,
                                                             @t_2("from") int from,
                                                             @t_2("rows") int rows);

    /**
     * 获取赠送课程
     *
     * @param token_id
     */
    @Bi.f_2("/wxapp/activity/course/gift")
    Observable<SCShareFreeCourseRes> getCourseGift(@t_2("zaltenex_token") String token_id, @t_2("goods_id") int goods_id);

    /**
     * 获取商品组卡片列表
     *
     * @param groupIds       商品组ID列表
     * @param terminalType
     * @param zaltenex_token
     */
    @Bi.f_2("/web/goods/batchGetGoodsGroupCard")
    Observable<GoodsGroupRes> getGoodsGroupCards(@t_2("groupIds") String groupIds,
                                                 @t_2("terminalType") String terminalType, @t_2("zaltenex_token") String zaltenex_token);

    /**
     * Same path as getGoodsGroupCards, but sends no zaltenex_token and returns a Retrofit Call
     * instead of an Observable. The caller must execute or enqueue it, and a Call instance runs
     * only once, so a retry needs clone(). Both methods must be changed together if the groupIds
     * or terminalType format changes.
     */
    @Bi.f_2("/web/goods/batchGetGoodsGroupCard")
    Call<GoodsGroupRes> getGoodsGroupCard(@t_2("groupIds") String groupIds,
                                          @t_2("terminalType") String terminalType);

    /**
     * Returns the raw OkHttp ResponseBody rather than a typed response, so the caller parses the
     * payload itself and must close the body after reading it, or the connection is not released.
     * The live id is sent under the name "id", not "liveId".
     */
    @Bi.f_2("/live/live/getLiveDetail")
    Call<ResponseBody> getLiveDetail(@t_2("zaltenex_token") String zaltenex_token,
                                     @t_2("id") long liveId);

    /**
     * 添加购物车
     *
     * @param token
     * @param goods
     */
    @Bi.f_2("/mobile/v2/cart/addToCart")
    Observable<BaseRes> addToCart(@t_2("zaltenex_token") String token,
                                  @t_2("goods") String goods,
                                  @t_2("pairGoods") String pairGoods);

    /**
     * 通过订单id获取销售码
     *
     * @param token
     * @param order_id
     */
    @Bi.f_2("/wxapp/v1/train/crmSaleCode")
    Call<CrmSaleCodeRes> getCrmSaleCode(@t_2("zaltenex_token") String token, @t_2("order_id") long order_id);
}
