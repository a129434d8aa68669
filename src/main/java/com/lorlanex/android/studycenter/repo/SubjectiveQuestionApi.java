package com.lorlanex.android.studycenter.repo;

import com.lorlanex.android.studycenter.data.question.subjective.AiCorrectingConfigRes;
import com.lorlanex.android.studycenter.data.question.subjective.AiCorrectingResultRes;
import com.lorlanex.android.studycenter.response.PaperReportReadOverStatusRes;
import com.lorlanex.android.studycenter.response.PaperSubjectiveQuestionReviewResultRes;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @description AI 主观题批改
 */

public interface SubjectiveQuestionApi {

    /**
     * 获取AI批改配置
     * @param passport 用户凭证
     * @param categoryId 科目ID
     * @param goodsId 课程ID
     * @param productId 产品ID
     * @param scene 场景
     * @return
     */
    @GET("/subjective_question/getAiCorrectingConfig")
    @NotNull
    Observable<AiCorrectingConfigRes> getAiCorrectingConfig(@Query("passport") @Nullable String passport,
                                                            @Query("categoryId") int categoryId,
                                                            @Query("goodsId") long goodsId,
                                                            @Query("productId") @Nullable Long productId,
                                                            @Query("scene") @NotNull String scene);

    /**
     * 获取主观题的批改(AI)结果
     * @param passport 用户凭证
     * @param questionId 题目ID
     * @param topicId 主题Id
     * @param userAnswerId 用户的答题记录id
     * @return
     */
    @GET("/subjective_question/getAiCorrectingResult")
    @NotNull
    Observable<AiCorrectingResultRes> getAiCorrectingResult(@Query("passport") @Nullable String passport,
                                                            @Query("questionId") long questionId,
                                                            @Query("topicId") long topicId,
                                                            @Query("userAnswerId") long userAnswerId);

    /**
     * 获取获取试卷已经批改的主观题
     * @param passport 用户凭证
     * @param goodsId 课程ID
     * @param productId 产品ID
     * @param paperId 试卷ID
     * @param answerId 答案ID
     * @return
     */
    @GET("/uc/v3/study/readOver/getPaperReadOverStatus")
    @NotNull
    Observable<PaperReportReadOverStatusRes> getPaperReadOverStatus(@Query("zaltenex_token") @Nullable String passport,
                                                                    @Query("goodsId") long goodsId,
                                                                    @Query("productId") long productId,
                                                                    @Query("paperId") long paperId,
                                                                    @Query("answerId") @Nullable String answerId);
    /**
     * 获取批改主观题详情
     * @param passport 用户凭证
     * @param goodsId 课程ID
     * @param productId 产品ID
     * @param lastReadOverAnswerId 批改完成的答案ID
     * @return
     */
    @GET("/uc/v3/study/readOver/getReadOverResultDetails")
    @NotNull
    Observable<PaperSubjectiveQuestionReviewResultRes> getReadOverResultDetails(@Query("zaltenex_token") @Nullable String passport,
                                                                                @Query("goodsId") long goodsId,
                                                                                @Query("productId") long productId,
                                                                                @Query("lastReadOverAnswerId") @NotNull String lastReadOverAnswerId);
    /**
     * 批改完成的主观题详情
     * @param passport 用户凭证
     * @param goodsId 课程ID
     * @param productId 产品ID
     * @param lastReadOverAnswerId 批改完成的答案ID
     * @param paperId 试卷ID
     * @return
     */
    @GET("/uc/v3/study/readOver/getPaperReadOverResultDetails")
    @NotNull
    Observable<PaperSubjectiveQuestionReviewResultRes> getPaperReadOverResultDetails(@Query("zaltenex_token") @Nullable String passport,
                                                                                @Query("goodsId") long goodsId,
                                                                                @Query("productId") long productId,
                                                                                @Query("lastReadOverAnswerId") @NotNull String lastReadOverAnswerId,
                                                                                @Query("paperId") long paperId);

    /**
     * 获取作业的主观题批改状态
     * @param passport 用户凭证
     * @param goodsId 课程ID
     * @param productId 产品ID
     * @param lessonId 课节ID
     * @param answerId 答案ID
     * @return
     */
    @GET("/uc/v3/study/readOver/getHomeworkReadOverStatus")
    @NotNull
    Observable<PaperReportReadOverStatusRes> getHomeworkReadOverStatus(@Query("zaltenex_token") @Nullable String passport,
                                                                      @Query("goodsId") long goodsId,
                                                                      @Query("productId") long productId,
                                                                      @Query("lessonId") long lessonId,
                                                                      @Query("answerId") @Nullable String answerId);

    /**
     * 获取AI学习建议（流式）
     * @param passport 用户凭证
     * @param goodsId 课程ID
     * @param productId 产品ID
     * @return
     */
    @FormUrlEncoded
    @POST("/al/assistant/getStudySuggestionStream")
    @NotNull
    retrofit2.Call<ResponseBody> getStudySuggestionStream(@Field("passport") @Nullable String passport,
                                                          @Field("goodsId") int goodsId,
                                                          @Field("productId") long productId);

    /**
     * 获取AI章节报告总结（流式）
     * @param passport 用户凭证
     * @param goodsId 课程ID
     * @param productId 产品ID
     * @param userQuestion 用户提问
     * @return
     */
    @FormUrlEncoded
    @POST("/al/assistant/chapterReportSummaryByStream")
    @NotNull
    retrofit2.Call<ResponseBody> streamChapterReportSummary(@Field("passport") @Nullable String passport,
                                                           @Field("goodsId") int goodsId,
                                                           @Field("productId") long productId,
                                                           @Field("userQuestion") @Nullable String userQuestion);

}
