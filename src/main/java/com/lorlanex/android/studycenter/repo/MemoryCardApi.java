package com.lorlanex.android.studycenter.repo;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.platform.server.BooleanRes;
import com.lorlanex.android.studycenter.data.csprov7.memorycard.ForgetReviewDetailIdsRes;
import com.lorlanex.android.studycenter.data.csprov7.memorycard.ForgettingConsolidateReviewReportRes;
import com.lorlanex.android.studycenter.data.csprov7.memorycard.MemoryCardAnswerLogRes;
import com.lorlanex.android.studycenter.data.csprov7.memorycard.MemoryCardCategoryTaskRes;
import com.lorlanex.android.studycenter.data.csprov7.memorycard.MemoryCardListRes;
import com.lorlanex.android.studycenter.data.csprov7.memorycard.MemoryCardProductListRes;
import com.lorlanex.android.studycenter.data.csprov7.memorycard.MemoryCardRecommendQuestionRes;
import com.lorlanex.android.studycenter.data.csprov7.memorycard.MemoryCardReportRes;
import com.lorlanex.android.studycenter.data.csprov7.memorycard.MemoryCardStudyResultRes;
import com.lorlanex.android.studycenter.data.csprov7.memorycard.free.MemoryCardChapterTreeListRes;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @description 记忆卡相关接口
 */

public interface MemoryCardApi {

    /**
     * 获取记忆卡内容
     * @param passport
     * @param memoryCardIds
     * @param sourceType
     * @return
     */
    @GET("/al/studypath/memorycard/cardlist")
    @NotNull
    Observable<MemoryCardListRes> getMemoryCardList(@Query("passport") @Nullable String passport,
                                                         @Query("memoryCardIds") @Nullable String memoryCardIds,
                                                         @Query("sourceType") @Nullable Integer sourceType);

    /**
     * 判断是否有学习入口
     * @param passport 用户凭证
     * @param goodsId 课程ID
     * @return
     */
    @GET("/al/studypath/memorycard/has-memorycard-entrance")
    @NotNull
    Observable<BooleanRes> hasMemoryCardEntrance(@Query("passport") @Nullable String passport,
                                                 @Query("goodsId") long goodsId);

    /**
     * 获取记忆卡科目列表(入口处)
     * @param passport 用户凭证
     * @param goodsId 课程ID
     * @return
     */
    @GET("/al/studypath/memorycard/memorycard-product-category-list")
    @NotNull
    Observable<MemoryCardProductListRes> getMemoryCardProductList(@Query("passport") @Nullable String passport,
                                                                          @Query("goodsId") long goodsId);

    /**
     * 获取章节的更多内容
     * @param passport 用户凭证
     * @param categoryId 科目ID
     * @param sourceType 章节类型
     * @return
     */
    @FormUrlEncoded
    @POST("/al/studypath/memorycard/getUserMemoryCardChapterTree")
    @NotNull
    Observable<MemoryCardChapterTreeListRes> getMemoryCardChapterTree(@Field("passport") @Nullable String passport,
                                                                              @Field("categoryId") long categoryId,
                                                                              @Field("sourceType") int sourceType);

    /**
     * 获取各个记忆卡的答题记录
     * @param passport 用户凭证
     * @param productId 产品ID
     * @param sourceType 章节类型
     * @param sourceId 章节ID
     * @param memoryCardIds 卡片ID集
     * @return
     */
    @FormUrlEncoded
    @POST("/al/studypath/memorycard/getAlUserMemoryCardStudyLogLastList")
    @NotNull
    Observable<MemoryCardAnswerLogRes> getMemoryCardAnswerLogs( @Field("passport") @Nullable String passport,
                                                                @Field("productId") long productId,
                                                                @Field("sourceType") int sourceType,
                                                                @Field("sourceId") long sourceId,
                                                                @Field("memoryCardIds") @Nullable String memoryCardIds  );

    /**
     * 获取记忆卡配置好的题目
     * @param passport 用户token
     * @param memoryCardId 记忆卡id
     * @return
     */
    @GET("/al/v7/getRecommendQuestionByMemoryCardId")
    @NotNull
    Observable<MemoryCardRecommendQuestionRes> getRecommendQuestion(@Query("passport") @Nullable String passport,
                                                           @Query("memoryCardId") long memoryCardId);

    /**
     * 提交记忆卡的答题结果
     * @param passport 用户凭证
     * @param productId 产品id
     * @param categoryId 科目id
     * @param memoryCardId 卡片id
     * @param sourceType 来源类型
     * @param sourceId 资源id
     * @param learnDuration 学习时长
     * @param learnState 学习状态
     * @param pathId 学习path的id
     * @return
     */
    @FormUrlEncoded
    @POST("/al/studypath/memorycard/submit-card-result")
    @NotNull
    Observable<BaseRes> submitCardResult(@Field("passport") @Nullable String passport,
                                                   @Field("productId") long productId,
                                                   @Field("categoryId") long categoryId,
                                                   @Field("memoryCardId") long memoryCardId,
                                                   @Field("sourceType") int sourceType,
                                                   @Field("sourceId") long sourceId,
                                                   @Field("learnDuration") long learnDuration,
                                                   @Field("learnState") int learnState,
                                                   @Field("pathId") @Nullable Long pathId);

    /**
     * 获取记忆卡整体的学习情况
     * @param passport 用户凭证
     * @param categoryId 科目id
     * @param productId 产品id
     * @return
     */
    @GET("/al/studypath/memorycard/study-result-static")
    @NotNull
    Observable<MemoryCardStudyResultRes> getStudyResultStatic(@Query("passport") @Nullable String passport,
                                                           @Query("categoryId") long categoryId,
                                                           @Query("productId") long productId);

    /**
     * 获取当前章节的记忆卡任务数据
     * @param passport 用户凭证
     * @param categoryId 科目ID
     * @param productId 产品ID
     * @return
     */
    @FormUrlEncoded
    @POST("/al/studypath/memorycard/chapter-memory-card-info")
    @NotNull
    Observable<MemoryCardCategoryTaskRes> getChapterMemoryCardInfo( @Field("passport") @Nullable String passport,
                                                                    @Field("categoryId") long categoryId,
                                                                    @Field("productId") long productId);

    /**
     * 获取遗忘固化的报告
     * @param passport 用户凭证
     * @param productId 产品ID
     * @param forgettingConsolidateReviewId 遗忘固化ID
     * @param answerId 对应的记录ID
     * @return
     */
    @GET("/al/v7/getForgettingConsolidateReviewReport")
    @NotNull
    Observable<ForgettingConsolidateReviewReportRes> getForgettingConsolidateReviewReport(@Query("passport") @Nullable String passport,
                                                           @Query("productId") long productId,
                                                           @Query("forgettingConsolidateReviewId") long forgettingConsolidateReviewId,
                                                           @Query("answerId") @NotNull String answerId);


    /**
     * 获取遗忘固化的ID详细
     * @param passport 用户凭证
     * @param forgettingConsolidateReviewId 遗忘固化ID
     * @return
     */
    @GET("/al/v7/alUserForgettingConsolidateReview/getIdsDetail")
    @NotNull
    retrofit2.Call<ForgetReviewDetailIdsRes> getForgetReviewDetailIdsSync(@Query("passport") @Nullable String passport,
                                                        @Query("forgettingConsolidateReviewId") long forgettingConsolidateReviewId);

    /**
     * 获取遗忘固化的ID详细
     * @param passport 用户凭证
     * @param forgettingConsolidateReviewId 遗忘固化ID
     * @return
     */
    @GET("/al/v7/alUserForgettingConsolidateReview/getIdsDetail")
    @NotNull
    Observable<ForgetReviewDetailIdsRes> getForgetReviewDetailIds(@Query("passport") @Nullable String passport,
                                                                         @Query("forgettingConsolidateReviewId") long forgettingConsolidateReviewId);

    /**
     * 更新遗忘固化的完成状态
     * @param passport 用户凭证
     * @param forgettingConsolidateReviewId 遗忘固化ID
     * @param state 状态
     * @return
     */
    @GET("/al/v7/alUserForgettingConsolidateReview/updateForgettingConsolidateState")
    @NotNull
    Observable<BaseRes> updateForgettingConsolidateState( @Query("passport") @Nullable String passport,
                                                         @Query("forgettingConsolidateReviewId") long forgettingConsolidateReviewId,
                                                         @Query("state") int state);

    /**
     * 获取入口处记忆卡的进度概览
     * @param passport 用户凭证
     * @param productId 产品ID
     * @param sourceType 资源类型
     * @param sourceId 章节ID
     * @return
     */
    @GET("/al/studypath/memorycard/get-card-report")
    @NotNull
    Observable<MemoryCardReportRes> getCardReport(@Query("passport") @Nullable String passport,
                                                         @Query("productId") @Nullable Long productId,
                                                         @Query("sourceType") int sourceType,
                                                         @Query("sourceId") long sourceId);
}
