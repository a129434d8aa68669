package com.lorlanex.android.tiku.data;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.velrono.data.server.response.GoodsGroupRes;
import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.data.active.CheckTikuActiveRes;
import com.lorlanex.android.tiku.estimatescore.data.response.EstimateCategoryListRes;
import com.lorlanex.android.tiku.estimatescore.data.response.EstimatePaperContentRes;
import com.lorlanex.android.tiku.estimatescore.data.response.EstimatePaperListRes;
import com.lorlanex.android.tiku.estimatescore.data.response.EstimateScoreRes;
import com.lorlanex.android.tiku.estimatescore.data.response.LatestAdEstimateScoreRes;
import com.lorlanex.android.tiku.ui.material.data.CreateGroupRes;

import io.reactivex.Observable;

import retrofit2.Call;

/**
 * Built by ApiFactory.getRetrofitKjApi against the kj URL, so every call also carries the common
 * query parameters. Paths that start with "/" replace the base URL's path, while paths without it
 * are resolved under that path. A kj URL with a path segment therefore affects the two kinds
 * differently. Null String arguments drop their parameter, so a missing token sends no
 * zaltenex_token at all. groupIds is one comma-joined string, such as "101,102".
 */
public interface IRetrofitKjApi {

    /**
     * 检查 激活接口
     */
    @GET("/wxapp/v1/mark/getTikuAppAddWxStatus")
    Observable<CheckTikuActiveRes> checkActive(@Query("zaltenex_token") String zaltenex_token);

    /**
     * Same endpoint as checkActive, returned as a Call that can be executed directly instead of
     * subscribed to.
     */
    @GET("/wxapp/v1/mark/getTikuAppAddWxStatus")
    Call<CheckTikuActiveRes> checkActiveSyn(@Query("zaltenex_token") String zaltenex_token);

    /**
     * 预估分 初始化
     */
    @GET("wxapp/activity/estimate/getCategoryListByExamId")
    Observable<EstimateCategoryListRes> getCategoryListByExamId(@Query("zaltenex_token") String zaltenex_token, @Query("second_category") int secondCategory);

    /**
     * Call form of getCategoryListByExamId. The int second_category is always sent, even when it
     * is 0.
     */
    @GET("wxapp/activity/estimate/getCategoryListByExamId")
    Call<EstimateCategoryListRes> getCategoryListByExamIdSyn(@Query("zaltenex_token") String zaltenex_token, @Query("second_category") int secondCategory);

    /**
     * 预估分 试卷列表接口
     *
     * @param es_id         公司信息
     * @param esc_id        分类 id
     * @param category_id   考试信息
     */
    @GET("wxapp/activity/estimate/getPaperByEstimateCategoryId")
    Observable<EstimatePaperListRes> getPaperByEstimateCategoryId(@Query("zaltenex_token") String zaltenex_token,
                                                                  @Query("es_id") String es_id,
                                                                  @Query("esc_id") String esc_id,
                                                                  @Query("category_id") String category_id);

    /**
     * 获取当前登录用户最新一次提交的预估分 获取预估分信息和题目列表
     *
     * @param esp_id        试卷 id
     */
    @GET("wxapp/activity/estimate/getLastestEstimateScoreInfo")
    Observable<EstimateScoreRes> getLastestEstimateScoreInfo(@Query("zaltenex_token") String zaltenex_token, @Query("esp_id") String esp_id);

    /**
     * 预约预估分接口 预约指定预估分
     *
     * @param esp_id        试卷id
     */
    @GET("wxapp/activity/estimate/reserve")
    Observable<BaseRes> reserveEstimate(@Query("zaltenex_token") String zaltenex_token, @Query("esp_id") String esp_id);


    /**
     * 获取当前用户的预估分 最新的一次答题结果
     * @param secondCategory 考试方向
     */
    @GET("/wxapp/activity/estimate/getLastesAdEstimateScore")
    Observable<LatestAdEstimateScoreRes> getLatestAdEstimateScore(@Query("second_category") int secondCategory);

    /**
     * 批量获取商品小卡片
     * @param groupIds goodsGroupId集合，多个goodsGroupId用英文逗号分隔
     * @param terminalType 终端类型，2-小程序
     */
    @GET("/web/goods/batchGetGoodsGroupCard")
    Call<GoodsGroupRes> getBatchGetGoodsGroupCard(@Query("groupIds") String groupIds,
                                                  @Query("terminalType") String terminalType);

    /**
     * 提交答题情况
     *
     * @param zaltenex_token zaltenex_token
     * @param answer_card   答题情况 [{"question_id":题目id,"order":题目序号,"answer":["A"]},……]
     * @param finished      是否完成答题, 0=未完成, 1=已完成
     * @param wx_nickname   微信昵称
     * @return CreateGroupRes
     */
    @FormUrlEncoded
    @POST("/wxapp/activity/estimate/submitAnswerCard")
    Observable<CreateGroupRes> submitAnswerCard(@Field("zaltenex_token") String zaltenex_token,
                                                @Field("answer_card") String answer_card,
                                                @Field("esp_id") String esp_id,
                                                @Field("finished") int finished,
                                                @Field("wx_nickname") String wx_nickname);

    /**
     * 根据试卷id，获取答题情况和解析等信息
     * @param esp_id        试卷id
     */
    @GET("wxapp/activity/estimate/getQuestionListByEspId")
    Observable<EstimatePaperContentRes> getQuestionListByEspId(@Query("zaltenex_token") String zaltenex_token,
                                                               @Query("esp_id") String esp_id);
}
