package com.velrono.data.server.impl;

import retrofit2.http.Query;
import retrofit2.http.GET;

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
    @GET("/qbox_api/v1/paper/get_paper")
    @Deprecated
    Observable<PaperContentRes> getPaper(@Query("paper_id") int paperId, @Query("zaltenex_token") String token);


    /**
     * 根据课程ID获取该课程下有效的直播类
     *
     * @param token
     * @param cid   课程ID
     * @return Observable<LiveClassCourseRes>
     */
    @GET("/live/live/getClassCourseByCidAndUidV2")
    Observable<LiveClassCourseRes> getClassCourseByCid(@Query("zaltenex_token") String token,
                                                       @Query("cid") long cid);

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
    @GET("/mobile/v2/article/square")
    Observable<HomeDiscoverArticleResponse> getArticleSquareByTime(@Query("zaltenex_token") String token,
                                                                   @Query("topic_id") long topicId,
                                                                   @Query("intend_id") String intendIds,
                                                                   @Query("tab_type") int tabType,
                                                                   @Query("direction") int direction,
                                                                   @Query("systime") long sysTime);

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
    @GET("/mobile/v2/article/square")
    Observable<HomeDiscoverArticleResponse> getArticleSquare(@Query("zaltenex_token") String token,
                                                             @Query("topic_id") long topicId,
                                                             @Query("intend_id") String intendIds,
                                                             @Query("tab_type") int tabType,
                                                             @Query("direction") int direction,
                                                             @Query("from") int from,
                                                             @Query("rows") int rows);

    /**
     * 获取赠送课程
     *
     * @param token_id
     */
    @GET("/wxapp/activity/course/gift")
    Observable<SCShareFreeCourseRes> getCourseGift(@Query("zaltenex_token") String token_id, @Query("goods_id") int goods_id);

    /**
     * 获取商品组卡片列表
     *
     * @param groupIds       商品组ID列表
     * @param terminalType
     * @param zaltenex_token
     */
    @GET("/web/goods/batchGetGoodsGroupCard")
    Observable<GoodsGroupRes> getGoodsGroupCards(@Query("groupIds") String groupIds,
                                                 @Query("terminalType") String terminalType, @Query("zaltenex_token") String zaltenex_token);

    /**
     * Same path as getGoodsGroupCards, but sends no zaltenex_token and returns a Retrofit Call
     * instead of an Observable. The caller must execute or enqueue it, and a Call instance runs
     * only once, so a retry needs clone(). Both methods must be changed together if the groupIds
     * or terminalType format changes.
     */
    @GET("/web/goods/batchGetGoodsGroupCard")
    Call<GoodsGroupRes> getGoodsGroupCard(@Query("groupIds") String groupIds,
                                          @Query("terminalType") String terminalType);

    /**
     * Returns the raw OkHttp ResponseBody rather than a typed response, so the caller parses the
     * payload itself and must close the body after reading it, or the connection is not released.
     * The live id is sent under the name "id", not "liveId".
     */
    @GET("/live/live/getLiveDetail")
    Call<ResponseBody> getLiveDetail(@Query("zaltenex_token") String zaltenex_token,
                                     @Query("id") long liveId);

    /**
     * 添加购物车
     *
     * @param token
     * @param goods
     */
    @GET("/mobile/v2/cart/addToCart")
    Observable<BaseRes> addToCart(@Query("zaltenex_token") String token,
                                  @Query("goods") String goods,
                                  @Query("pairGoods") String pairGoods);

    /**
     * 通过订单id获取销售码
     *
     * @param token
     * @param order_id
     */
    @GET("/wxapp/v1/train/crmSaleCode")
    Call<CrmSaleCodeRes> getCrmSaleCode(@Query("zaltenex_token") String token, @Query("order_id") long order_id);
}
