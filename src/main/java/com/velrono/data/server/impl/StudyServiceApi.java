package com.velrono.data.server.impl;

import com.velrono.data.server.renvinix.response.CrmSaleCodeRes;
import com.velrono.data.server.response.GoodsGroupRes;
import com.velrono.data.server.response.NewBannerListRes;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The name under which DataApiFactory hands out {@link EduServerApi}. */
public interface StudyServiceApi extends EduServerApi {

    /** The teacher id of a study account (0 for none). */
    @GET("/uc/teacher/getTeacherIdByStudyId")
    retrofit2.Call<com.velrono.data.server.response.LongRes> getTeacherIdByStudyId(@Query("authorization") String authorization, @Query("uid") long uid);

    /** One page (pageNo from 1, pageSize) of the coupons usable for a goods group. */
    @GET("/sales/getGoodsCouponList")
    Observable<com.velrono.data.server.coupon.CouponListRes> getGoodsCouponList(@Query("passport") String passport,
                                                                              @Query("goodsGroupId") int goodsGroupId,
                                                                              @Query("pageNo") int pageNo,
                                                                              @Query("pageSize") int pageSize);

    /** The goods groups recommended beside a goods group. */
    @GET("/mobile/v2/goods/getGoodsGroupRecommendList")
    Observable<com.velrono.data.server.mall.response.CommonDataRes<java.util.List<com.velrono.data.server.entity.GoodsGroupDetailBean>>> getGoodsGroupRecommendList(@Query("goodsGroupId") int goodsGroupId);

    /** The hot-list ranks of goods groups (ids joined by commas). */
    @GET("/mobile/v2/goods/getGoodsGroupRankByIdList")
    Observable<com.velrono.data.server.mall.response.CommonDataRes<java.util.List<com.velrono.data.server.goodsdetail.entity.GoodsGroupRank>>> getGoodsGroupRankByIdList(@Query("goodsGroupIds") String goodsGroupIds);

    /** Likes (1) or unlikes (0) an evaluation. */
    @POST("/comment/v1/thumbUp")
    @FormUrlEncoded
    Observable<com.velrono.data.server.discover.response.ThumbUpRes> thumbUpComment(@Field("passport") String passport, @Field("commentId") Long commentId, @Field("thumbUp") int thumbUp);

    /** A teacher's author card. */
    @GET("/mobile/v2/article/author")
    Observable<com.velrono.data.server.discover.response.ArticleAuthorInfoResponse> getTeacherAuthorInfo(@Query("zaltenex_token") String token, @Query("author_id") long authorId);

    /** The AI assistant's WeChat code for the user at a page, by the same keys as getWechatQr. */
    @GET("/crm/getWechatQr")
    Observable<CrmSaleCodeRes> getAiRenviNixCode(@Query("passport") String passport,
                                                 @Query("resource") int resource,
                                                 @Query("resourceIds") String resourceIds,
                                                 @Query("ruleType") int ruleType,
                                                 @Query("terminalType") int terminalType,
                                                 @Query("terminalPage") String terminalPage,
                                                 @Query("secondCategory") int secondCategory,
                                                 @Query("buyOrderId") Long buyOrderId);

    /** A page of the detail of a recommend card (its data id), as the server's raw reply. */
    @GET("/app/home/v1/getRecommendDetail")
    Call<okhttp3.ResponseBody> getRecommendDetail(@Query("uid") String uid, @Query("id") String id,
                                                  @Query("page") int page);

    /** The goods groups of the given ids (comma-separated). */
    @GET("/mobile/v2/goods/getGoodsGroupListByIds")
    Call<GoodsGroupRes> getGoodsGroupList(@Query("goodsGroupIds") String goodsGroupIds,
                                          @Query("passport") String passport,
                                          @Query("type") int type);

    /** The goods groups of a class (a paper report's trial courses). */
    @GET("/mobile/v2/goods/getGoodsGroupList")
    Call<GoodsGroupRes> getGoodsGroupList(@Query("passport") String passport,
                                          @Query("classId") int classId,
                                          @Query("from") int from,
                                          @Query("type") int type);

    /** The trial courses of an exam shown on the home page. */
    @GET("/app/home/v1/getTrialGoodsGroupList")
    Observable<GoodsGroupRes> getHomeTrialGoodsGroupList(@Query("passport") String passport,
                                                         @Query("channel") int channel,
                                                         @Query("from") int from,
                                                         @Query("secondCategory") int secondCategory);

    /** One page (from, rows) of the banners of an ad type, for an exam (null: any). */
    @GET("/content/ad/getMultipleAd")
    Observable<NewBannerListRes> getBannerList(@Query("secondCategoryId") String secondCategoryId,
                                               @Query("zaltenex_token") String passport,
                                               @Query("adTypeList") int adType,
                                               @Query("from") int from,
                                               @Query("rows") int rows);

    /** Binds the user to an exam's WeChat course assistant (module: the page asking). */
    @GET("/op/assist/bindCourseAssist")
    Observable<com.velrono.data.server.renvinix.response.BindRenviNixRes> bindCourseAssist(@Query("zaltenex_token") String token,
                                                                                        @Query("secondCategory") int secondCategory,
                                                                                        @Query("module") String module);

    /** The exam categories that have lives (the live lecture hall's tabs). */
    @GET("/category/getLiveCategoryList")
    Observable<com.velrono.data.server.liveinfo.response.LiveCategoryListRes> getLiveCategoryList(@Query("intentId") String intentId);

    /** The lives the user subscribed to, by start time. */
    @GET("/app/live/v1/getMySubscribe")
    Observable<com.velrono.data.server.liveinfo.response.MySubscribeListRes> getMySubscribeList(@Query("passport") String passport,
                                                                                                @Query("from") int from,
                                                                                                @Query("rows") int rows);

    /** The marketing code for a resource (a live) and scene. */
    @GET("/crm/saleCode/getByResource")
    Observable<CrmSaleCodeRes> getLiveSaleCode(@Query("uid") String uid, @Query("resourceType") int resourceType,
            @Query("resourceId") String resourceId, @Query("terminal") int terminal, @Query("channel") int channel,
            @Query("scene") String scene, @Query("page") String page);

    /** The same lookup by the resource's second category. */
    @GET("/crm/saleCode/getByCategory")
    Call<CrmSaleCodeRes> getLiveSaleCodeByCategory(@Query("uid") String uid, @Query("resourceType") int resourceType,
            @Query("resourceId") String resourceId, @Query("terminal") int terminal, @Query("channel") int channel,
            @Query("scene") String scene, @Query("secondCategory") String secondCategory, @Query("page") String page);

    /** One page (from, rows) of an exam's lives for a course tab, by the tab's live strategy (null: none). */
    @GET("/app/home/v1/getHomeLiveList")
    Observable<com.velrono.data.server.response.HomeLiveListRes> getHomeLiveList(@Query("passport") String passport,
            @Query("secondCategory") int secondCategory, @Query("from") int from, @Query("rows") int rows,
            @Query("strategyId") Long strategyId, @Query("strategyTop") int strategyTop);

    /** The goods groups recommended for an exam's course tab, by the tab's goods strategy. */
    @GET("/app/home/v1/getCategoryRecommendGoodsGroupList")
    Observable<GoodsGroupRes> getCategoryRecommendGoodsGroupList(@Query("passport") String passport,
            @Query("secondCategory") int secondCategory, @Query("from") int from, @Query("rows") int rows,
            @Query("strategyId") Long strategyId, @Query("strategyTop") int strategyTop);

    /** The ids of the goods groups matching the user's intention for an exam. */
    @GET("/app/home/v1/getIntentionGoodsGroupIdList")
    Observable<com.velrono.data.server.mall.response.GoodsGroupIdListRes> getIntentionGoodsGroupIdList(
            @Query("passport") String passport, @Query("secondCategory") int secondCategory, @Query("type") int type,
            @Query("strategyId") Long strategyId, @Query("strategyTop") int strategyTop);

    /**
     * 获取题库考试倒计时
     */
    @GET("/tiku/getCountdown")
    Observable<com.velrono.data.server.response.CountDownRes> getCountDown(@Query("secondCategory") int secondCategory, @Query("year") int year);
}
