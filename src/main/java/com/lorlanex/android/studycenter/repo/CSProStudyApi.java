/*
 * Declares the Retrofit endpoints behind study reports, daily and calendar study logs,
 * question-bank chapter trees, brush-question training, chapter-exercise filter choices, paper
 * records and answer details. GET methods put their arguments into the query string. POST methods
 * are marked @FormUrlEncoded and send their arguments as form fields. Most methods return an
 * RxJava Observable that issues the request only when subscribed. getPaperAnswerDetailSyn and
 * getPaperSubmitCompareInfo return a retrofit2.Call instead, which the caller must execute or
 * enqueue itself. The nested helper class adds static entry points for four methods: each checks a
 * marker argument, swaps one trailing int for 0 when its mask bit is set, and delegates to the api
 * instance passed in.
 */
package com.lorlanex.android.studycenter.repo;

import com.velrono.data.server.cspro.response.CSProCategoryRes;
import com.velrono.data.server.cspro.response.CSProChapterKnowledgeRes;
import com.velrono.data.server.cspro.response.CSProPaperRecordListRes;
import com.velrono.data.server.cspro.response.CSProStudyReviewInfoRes;
import com.velrono.data.server.mall.response.LongArrayRes;
import com.velrono.data.server.response.BooleanRes;
import com.velrono.data.server.sc.reponse.SCBaseResponseRes;
import com.lorlanex.android.studycenter.model.CSProPaperSubmitCompareInfoData;
import com.lorlanex.android.studycenter.model.ReportStudyTimeModel;
import com.lorlanex.android.studycenter.model.cspro.CSProReportCategoryStudySumData;
import com.lorlanex.android.studycenter.model.cspro.CSProReportGoodsStudySumData;
import com.lorlanex.android.studycenter.model.cspro.CSProUserReportRedData;
import com.lorlanex.android.studycenter.model.cspro.CSProUserWeekOrMonthReportGroupData;
import com.lorlanex.android.studycenter.response.CSProCustomHomeworkRes;
import com.lorlanex.android.studycenter.response.CSProExerciseQuestionTypeRes;
import com.lorlanex.android.studycenter.response.CSProUserChapterExerciseLogRes;
import com.velrono.data.server.response.PaperQuestionAnswerDetailListRes;
import com.lorlanex.android.studycenter.response.TrainBrushQuestionTaskListRes;
import com.lorlanex.android.studycenter.response.UserCalendarDailyStudyLogListRes;

import io.reactivex.Observable;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @description 学习报告相关接口
 */

public interface CSProStudyApi {

    /**
     * 获取课程学习累计
     * @param passport 用户凭证
     * @param goodsId 课程ID
     * @return
     */
    @GET("/al/v6/studyReport/getUserGoodsSumReportInfo")
    @NotNull
    Observable<SCBaseResponseRes<CSProReportGoodsStudySumData>> getGoodsStudySum(@Query("passport") @Nullable String passport,
                                                                                 @Query("goodsId") long goodsId);

    /**
     * 获取日学习记录列表
     * @param passport 用户凭证
     * @param startPDateTime 开始时间戳
     * @param endPDateTime 结束时间戳
     * @param goodsId 课程Id
     * @param categoryId 科目Id
     * @return
     */
    @GET("/al/v6/studyReport/getUserDailyStudyLogList")
    @NotNull
    Observable<SCBaseResponseRes<List<ReportStudyTimeModel>>> getDailyStudyLogList(@Query("passport") @Nullable String passport,
                                                                                    @Query("startPDateTime") long startPDateTime,
                                                                                    @Query("endPDateTime") long endPDateTime,
                                                                                    @Query("goodsId") long goodsId,
                                                                                    @Query("categoryId") @Nullable Long categoryId);

    /**
     * 根据课程获取按照时间分组的周/月学习报告列表
     * @param passport 用户凭证
     * @param goodsId 课程ID
     * @param reqType 请求类型
     * @return
     */
    @GET("/al/v6/studyReport/getUserWeekOrMonthReportGroupByPdate")
    @NotNull
    Observable<SCBaseResponseRes<CSProUserWeekOrMonthReportGroupData>> getWeekOrMonthReportGroup(@Query("passport") @Nullable String passport,
                                                                                              @Query("goodsId") long goodsId,
                                                                                              @Query("reqType") int reqType);

    /**
     * 关闭报告红点提示
     * @param passport 用户凭证
     * @param goodsId 课程id
     * @return
     */
    @GET("/al/v6/studyReport/saveUserReportRedDot")
    @NotNull
    Observable<BooleanRes> saveReportRedDot(@Query("passport") @Nullable String passport,
                                            @Query("goodsId") long goodsId);

    /**
     * 获取复习报告
     * @param passport 用户凭证
     * @param categoryId 科目ID
     * @param goodsId 课程ID
     * @param productId 产品ID
     * @return
     */
    @GET("/al/reviewReport/get")
    @NotNull
    Observable<CSProStudyReviewInfoRes> getReviewReport(@Query("passport") @Nullable String passport,
                                                        @Query("categoryId") long categoryId,
                                                        @Query("goodsId") int goodsId,
                                                        @Query("productId") long productId);

    /**
     * 获取某个科目学习累计
     * @param passport 用户凭证
     * @param goodsId 课程ID
     * @param categoryId 科目ID
     * @return
     */
    @GET("/al/v6/studyReport/getUserGoodsCategorySumReportInfo")
    @NotNull
    Observable<SCBaseResponseRes<CSProReportCategoryStudySumData>> getCategoryStudySum(@Query("passport") @Nullable String passport,
                                                                                       @Query("goodsId") long goodsId,
                                                                                       @Query("categoryId") long categoryId);

    /**
     * 获取课程学习报告入口的小红点
     * @param passport 用户凭证
     * @param goodsId 课程ID
     * @return
     */
    @GET("/al/v6/studyReport/getUserReportRedDot")
    @NotNull
    Observable<SCBaseResponseRes<CSProUserReportRedData>> getReportRedDot(@Query("passport") @Nullable String passport,
                                                                           @Query("goodsId") long goodsId);

    /**
     * 获取日历日学习记录
     * @param passport 用户凭证
     * @param goodsId 课程id
     * @param categoryId 科目Id
     * @param startPDateTime 开始时间戳
     * @param endPDateTime 结束时间戳
     * @return
     */
    @GET("/al/v6/studyReport/getUserCalendarDailyStudyLogList")
    @NotNull
    Observable<UserCalendarDailyStudyLogListRes> getCalendarDailyStudyLogList(@Query("passport") @Nullable String passport,
                                                                              @Query("goodsId") long goodsId,
                                                                              @Query("categoryId") int categoryId,
                                                                              @Query("startPDateTime") long startPDateTime,
                                                                              @Query("endPDateTime") long endPDateTime);

    /**
     * 自定义科目获取练习列表
     * @param passport 用户凭证
     * @param categoryId 科目ID
     * @param productId 产品ID
     * @param goodsId 课程ID
     * @return
     */
    @GET("/al/v6/selfHomework/getSelfHomeworkList")
    @NotNull
    Observable<CSProCustomHomeworkRes> getSelfHomeworkList(@Query("passport") @Nullable String passport,
                                                           @Query("categoryId") long categoryId,
                                                           @Query("productId") long productId,
                                                           @Query("goodsId") long goodsId);

    /**
     * 获取题库的章节树
     * @param passport 用户凭证
     * @param goodsId 课程id
     * @param categoryId 科目id
     * @param productId 产品ID
     * @return
     */
    @GET("/al/v3/userChapterExercise/chapterAllQuestionsTreeByCategoryId")
    @NotNull
    Observable<CSProChapterKnowledgeRes> getChapterKnowledgeTree(@Query("passport") @Nullable String passport,
                                                           @Query("goodsId") long goodsId,
                                                           @Query("categoryId") long categoryId,
                                                           @Query("productId") long productId);

    /**
     * 练题列表
     * @param passport 用户凭证
     * @param goodsId 课程ID
     * @param categoryId 科目Id
     * @return
     */
    @GET("/al/v6/brushQuestion/getTrainBrushQuestionListByGoodsIdOrCategoryId")
    @NotNull
    Observable<TrainBrushQuestionTaskListRes> getTrainBrushQuestionList(@Query("passport") @Nullable String passport,
                                                                         @Query("goodsId") long goodsId,
                                                                         @Query("categoryId") long categoryId);

    /**
     * 获取题目相关类型
     * @return
     */
    @GET("/al/v3/userChapterExercise/getExerciseQuestionTypes")
    @NotNull
    Observable<CSProExerciseQuestionTypeRes> getExerciseQuestionTypes();

    /**
     * 获取题目相关的完成情况
     * @return
     */
    @GET("/al/v3/userChapterExercise/getQuestionStatusList")
    @NotNull
    Observable<CSProExerciseQuestionTypeRes> getQuestionStatusList();

    /**
     * 保存用户的选择记录
     * @param passport 用户凭证
     * @param questionTypes 题型
     * @param questionStatus 状态
     * @param questionCount 题量
     * @return
     */
    @FormUrlEncoded
    @POST("/al/v3/userChapterExercise/alUserChapterExerciseSelectLogSave")
    @NotNull
    Observable<BooleanRes> saveChapterExerciseSelectLog(@Field("passport") @Nullable String passport,
                                                              @Field("questionTypes") @Nullable String questionTypes,
                                                              @Field("questionStatus") @Nullable Integer questionStatus,
                                                              @Field("questionCount") @Nullable Integer questionCount);

    /**
     * 获取选择模式的记录
     * @param passport 用户凭证
     * @return
     */
    @FormUrlEncoded
    @POST("/al/v3/userChapterExercise/getAlUserChapterExerciseSelectLogByUid")
    @NotNull
    Observable<CSProUserChapterExerciseLogRes> getChapterExerciseSelectLog(@Field("passport") @Nullable String passport);

    /**
     *  获取试卷记录
     * @param passport 用户凭证
     * @param categoryId 科目ID
     * @param productId 产品ID
     * @param goodsId 课程ID
     * @return
     */
    @FormUrlEncoded
    @POST("/al/getPaperAnswerSummaryList")
    @NotNull
    Observable<CSProPaperRecordListRes> getPaperAnswerSummaryList(@Field("passport") @Nullable String passport,
                                                                    @Field("categoryId") long categoryId,
                                                                    @Field("productId") long productId,
                                                                    @Field("goodsId") @Nullable Long goodsId);

    /**
     * 获取收藏相关的试卷记录
     * @param passport 用户凭证
     * @param categoryId 科目ID
     * @param productId 产品ID
     * @param goodsId 课程ID
     * @param paperType 试卷类型
     * @return
     */
    @FormUrlEncoded
    @POST("/al/v7/questionCollection/getAlPaperList")
    @NotNull
    Observable<CSProPaperRecordListRes> getCollectionPaperList(@Field("passport") @Nullable String passport,
                                                                  @Field("categoryId") long categoryId,
                                                                  @Field("productId") long productId,
                                                                  @Field("goodsId") @Nullable Long goodsId,
                                                                  @Field("paperType") int paperType);

    /**
     * 获取试卷练习详情
     * @param passport 用户凭证
     * @param answerId 答案ID
     * @param productId 产品ID
     * @param needFeedback 是否需要反馈
     * @param questionIds 题目ID列表
     * @param chapterTreeType 章节树类型
     * @return
     */
    @FormUrlEncoded
    @POST("/paper/getPaperAnswerDetail")
    @NotNull
    Observable<PaperQuestionAnswerDetailListRes> getPaperAnswerDetail(@Field("passport") @Nullable String passport,
                                                                      @Field("answerId") @Nullable String answerId,
                                                                      @Field("productId") @Nullable Long productId,
                                                                      @Field("needFeedback") @Nullable Integer needFeedback,
                                                                      @Field("questionIds") @Nullable String questionIds,
                                                                      @Field("chapterTreeType") int chapterTreeType);

    /**
     * 获取试卷练习详情
     * @param passport 用户凭证
     * @param answerId 答案ID
     * @param productId 产品ID
     * @param needFeedback 是否需要反馈
     * @param questionIds 题目ID列表
     * @param chapterTreeType 章节树类型
     * @return
     */
    @FormUrlEncoded
    @POST("/paper/getPaperAnswerDetail")
    @NotNull
    retrofit2.Call<PaperQuestionAnswerDetailListRes> getPaperAnswerDetailSyn(@Field("passport") @NotNull String passport,
                                                                             @Field("answerId") @Nullable String answerId,
                                                                             @Field("productId") @Nullable Long productId,
                                                                             @Field("needFeedback") @Nullable Integer needFeedback,
                                                                             @Field("questionIds") @Nullable String questionIds,
                                                                             @Field("chapterTreeType") int chapterTreeType);

    /**
     * 获取试卷练习详情V3
     * @param passport 用户凭证
     * @param answerId 答案ID
     * @param productId 产品ID
     * @param needFeedback 是否需要反馈
     * @param questionIds 题目ID列表
     * @param chapterTreeType 章节树类型
     * @return
     */
    @FormUrlEncoded
    @POST("/paper/v3/getPaperAnswerDetail")
    @NotNull
    Observable<PaperQuestionAnswerDetailListRes> getPaperAnswerDetailV3(@Field("passport") @Nullable String passport,
                                                                      @Field("answerId") @Nullable String answerId,
                                                                      @Field("productId") @Nullable Long productId,
                                                                      @Field("needFeedback") @Nullable Integer needFeedback,
                                                                      @Field("questionIds") @Nullable String questionIds,
                                                                      @Field("chapterTreeType") int chapterTreeType);


    /**
     * 获取试卷记录,用于对比的数据
     * @param passport 用户凭证
     * @param paperId 试卷id
     * @param answerId 答案ID
     * @param paperScore 试卷分数
     * @param score 得分
     * @return
     */
    @FormUrlEncoded
    @POST("/paper/getPaperSubmitCompareInfo")
    @NotNull
    retrofit2.Call<SCBaseResponseRes<CSProPaperSubmitCompareInfoData>> getPaperSubmitCompareInfo(@Field("passport") @Nullable String passport,
                                                                                               @Field("paperId") @NotNull String paperId,
                                                                                               @Field("answerId") @Nullable String answerId,
                                                                                               @Field("paperScore") @Nullable String paperScore,
                                                                                               @Field("score") @Nullable String score);

    /**
     * 获取练题科目
     * @param passport 用户凭证
     * @param goodsId 课程ID
     * @return
     */
    @GET("/al/v6/brushQuestion/getTrainBrushCategoryListByGoodsId")
    @NotNull
    Observable<CSProCategoryRes> getTrainBrushCategoryList(@Query("passport") @Nullable String passport,
                                                           @Query("goodsId") long goodsId);

    /**
     *  获取练题的授权状态
     * @param passport 用户凭证
     * @param goodsId 课程ID
     * @return
     */
    @GET("/al/v6/brushQuestion/getTrainBrushAuthorityByGoodsId")
    @NotNull
    Observable<BooleanRes> getTrainBrushAuthority(@Query("passport") @Nullable String passport,
                                                     @Query("goodsId") long goodsId);

    /**
     *  按条件筛选章节练习的题目id列表
     * @param passport 用户凭证
     * @param questionIds 题目id
     * @param questionTypes 类型
     * @param questionStatus 状态
     * @param questionCount 题量
     * @param productId 产品id
     * @return
     */
    @FormUrlEncoded
    @POST("/al/v3/userChapterExercise/filterChapterExerciseQuestionIdsByCondition")
    @NotNull
    Observable<LongArrayRes> filterChapterExerciseQuestionIds(@Field("passport") @Nullable String passport,
                                                               @Field("questionIds") @NotNull String questionIds,
                                                               @Field("questionTypes") @Nullable String questionTypes,
                                                               @Field("questionStatus") @Nullable Integer questionStatus,
                                                               @Field("questionCount") @Nullable Integer questionCount,
                                                               @Field("productId") @Nullable Long productId);

    /**
     * 带默认参数的调用入口，mask 中对应位被置上时使用默认值
     */
    final class CSProStudyApiDefaultsKt {

        /**
         * Entry point for getWeekOrMonthReportGroup that takes an explicit api instance plus a
         * mask and a marker. Bit 4 of the mask belongs to the third argument, reqType. With mask 4
         * or mask 5, reqType is replaced by 0. With mask 0 or 3, the caller's reqType goes through
         * unchanged. Bits 1 and 2 would match passport and goodsId, but nothing reads them, so
         * those two values are always forwarded as given.
         */
        public static Observable getWeekOrMonthReportGroup(CSProStudyApi api, String passport, long goodsId, int reqType, int mask, Object marker) {
            // The marker must be null for a request to be made. Any non-null object stops the call
            // here before the api is touched, so no Observable is created.
            if (marker != null) {
                // The message text is the only detail a caller gets about the failed call. Because
                // it is an unchecked exception, it reaches the caller directly rather than through
                // an Observable error.
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserWeekOrMonthReportGroupByPdate");
            }
            // Only the mask decides whether the default is used. For example, a caller passing
            // reqType 2 with mask 4 still sends reqType=0. The declared return type is a raw
            // Observable, so callers need an unchecked assignment to get the typed
            // SCBaseResponseRes stream back.
            return api.getWeekOrMonthReportGroup(passport, goodsId, (mask & 4) != 0 ? 0 : reqType);
        }

        /**
         * Same pattern for the V3 answer-detail endpoint, which has six request arguments.
         * Counting bits from passport as 1, chapterTreeType is the sixth argument and owns bit 32.
         * With mask 33, chapterTreeType is sent as 0 whatever the caller passed. Passport, which
         * would own bit 1, is still forwarded unchanged, null included.
         */
        public static Observable getPaperAnswerDetailV3(CSProStudyApi api, String passport, String answerId, Long productId, Integer needFeedback, String questionIds, int chapterTreeType, int mask, Object marker) {
            // A non-null marker throws before any request object is built. Callers that reach this
            // helper must pass null here even when mask is 0.
            if (marker != null) {
                // The function name in the message lets a stack trace be tied to the V3 helper
                // rather than the plain answer-detail helper, since the two have identical
                // signatures.
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPaperAnswerDetailV3");
            }
            // answerId, productId, needFeedback and questionIds are nullable boxed or String
            // values and are passed through as is. Only chapterTreeType can be defaulted, and it
            // becomes 0 when bit 32 is set. The request goes to /paper/v3/getPaperAnswerDetail.
            return api.getPaperAnswerDetailV3(passport, answerId, productId, needFeedback, questionIds, (mask & 32) != 0 ? 0 : chapterTreeType);
        }

        /**
         * Entry point for the asynchronous /paper/getPaperAnswerDetail call. It uses the same
         * six-argument layout as the V3 helper, so bit 32 again controls chapterTreeType. A caller
         * can switch between the two endpoints by changing only the method name, without touching
         * the mask.
         */
        public static Observable getPaperAnswerDetail(CSProStudyApi api, String passport, String answerId, Long productId, Integer needFeedback, String questionIds, int chapterTreeType, int mask, Object marker) {
            // The null check comes first, so a bad marker never reaches the api and never produces
            // an Observable.
            if (marker != null) {
                // The message names getPaperAnswerDetail so that this failure can be told apart
                // from the Syn and V3 helpers.
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPaperAnswerDetail");
            }
            // With mask 32 and chapterTreeType 3, the form field chapterTreeType is sent as 0.
            // With mask 0 it is sent as 3. The Observable is returned unsubscribed, so no network
            // traffic happens until the caller subscribes.
            return api.getPaperAnswerDetail(passport, answerId, productId, needFeedback, questionIds, (mask & 32) != 0 ? 0 : chapterTreeType);
        }

        /**
         * Entry point for the Call-returning variant of the same endpoint. Its argument layout and
         * bit 32 rule match the Observable helper. The difference is that the result is a
         * retrofit2.Call, which the caller may run synchronously with execute or asynchronously
         * with enqueue. A Call can be executed only once, so a repeat needs clone.
         */
        public static retrofit2.Call getPaperAnswerDetailSyn(CSProStudyApi api, String passport, String answerId, Long productId, Integer needFeedback, String questionIds, int chapterTreeType, int mask, Object marker) {
            // A non-null marker throws synchronously here, before any Call object exists. Callers
            // therefore do not need to guard against a half-built request.
            if (marker != null) {
                // The message names getPaperAnswerDetailSyn so the failing helper can be
                // identified among the three answer-detail helpers.
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPaperAnswerDetailSyn");
            }
            // passport is forwarded unchanged, even though the interface method marks it @NotNull,
            // while the other two answer-detail methods mark it @Nullable. Only chapterTreeType
            // may be replaced, becoming 0 when mask has bit 32 set. The returned Call is raw, so
            // typed access to PaperQuestionAnswerDetailListRes requires an unchecked assignment.
            return api.getPaperAnswerDetailSyn(passport, answerId, productId, needFeedback, questionIds, (mask & 32) != 0 ? 0 : chapterTreeType);
        }
    }
}
