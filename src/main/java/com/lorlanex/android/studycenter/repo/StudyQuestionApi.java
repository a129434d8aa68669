/*
 * Declares the HTTP endpoints for the study centre's question features as a Retrofit service
 * interface: chapter exercises, error and collected questions, papers, subjective marking, AI
 * analysis and PDF export. Retrofit builds the implementation, and each method turns its arguments
 * into one request and returns an RxJava Observable that sends that request only when subscribed.
 * The interface keeps no state between calls, so any order between requests is up to callers. One
 * case is the PDF export: a task is created first, and its id is then passed to the result query,
 * which may be called repeatedly until the task finishes.
 */
package com.lorlanex.android.studycenter.repo;

import com.velrono.data.server.cspro.entity.CSProBaseResponse;
import com.velrono.data.server.cspro.response.CSProCategoryRes;
import com.velrono.data.server.cspro.response.CSProChapterKnowledgeRes;
import com.velrono.data.server.sc.reponse.SCBaseResponseRes;
import com.velrono.data.server.studycenter.aianalysis.AiAnalysisListRes;
import com.velrono.data.server.studycenter.response.ExamDetailsRes;
import com.velrono.data.server.studycenter.response.QuestionTypeRes;
import com.lorlanex.android.studycenter.data.csprov7.CSProRecordTypeRes;
import com.lorlanex.android.studycenter.data.csprov7.PaperItemInfo;
import com.lorlanex.android.studycenter.data.csprov7.SpecialItemInfo;
import com.lorlanex.android.studycenter.data.csprov7.UserErrorAndCorrectQuestionCount;
import com.lorlanex.android.studycenter.data.csprov7.UserErrorAndCorrectQuestionRes;
import com.lorlanex.android.studycenter.data.csprov7.pdf.PDFTask;
import com.lorlanex.android.studycenter.data.csprov7.subject.SubjectiveReadOverInfo;
import com.lorlanex.android.studycenter.data.csprov7.video.HighFrequencyErrorQuestionRes;
import com.lorlanex.android.studycenter.data.questionset.QuestionSetRecordListRes;
import com.lorlanex.android.studycenter.response.CSProExerciseQuestionTypeRes;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface StudyQuestionApi {

    /**
     * 查询章节练习基本信息
     *
     * @param goodsId    课程id
     * @param categoryId 章节id
     * @param productId  productId
     */
    @GET("/al/v3/userChapterExercise/chapterAllQuestionsTreeByCategoryId")
    @NonNull
    Observable<CSProChapterKnowledgeRes> getChapterAllQuestionsTree(
            @Query("passport") @Nullable String passport,
            @Query("goodsId") long goodsId,
            @Query("categoryId") long categoryId,
            @Query("productId") long productId,
            @Query("searchQuestionModel") @Nullable Integer searchQuestionModel);

    /**
     * 分页查询错题信息
     *
     * @param categoryId 课程分类id
     * @param type       错题类型
     * @param from       起始位置
     * @param rows       条数
     */
    @GET("/uc/study/getUserErrorAndCorrectQuestion")
    @NonNull
    Observable<UserErrorAndCorrectQuestionRes> getUserErrorAndCorrectQuestions(
            @Query("zaltenex_token") @Nullable String passport,
            @Query("goodsId") int goodsId,
            @Query("productId") long productId,
            @Query("categoryId") long categoryId,
            @Query("type") int type,
            @Query("sourceType") int sourceType,
            @Query("cycleType") int cycleType,
            @Query("from") int from,
            @Query("rows") int rows);

    /**
     * 按题型统计错题数量
     *
     * @param goodsId    课程id
     * @param category   课程分类id
     * @param sourceType 做题来源
     * @param cycle      时间周期
     */
    @GET("/uc/study/getUserErrorQuestionCountByQtype")
    @NonNull
    Observable<QuestionTypeRes> getUserErrorQuestionCountByQtype(
            @Query("zaltenex_token") @Nullable String zaltenexToken,
            @Query("goodsId") int goodsId,
            @Query("categoryId") int category,
            @Query("isAl") @Nullable Integer orderId,
            @Query("sourceType") int sourceType,
            @Query("cycleType") @Nullable Integer cycle);

    /**
     * 获取记录列表
     *
     * @param goodId     课程id
     * @param categoryId 课程分类id
     * @param from       查询页码
     * @param rows       每页数量
     */
    @GET("/uc/study/getUserDoneRecordByUserErrorQuestion")
    @NonNull
    Observable<QuestionSetRecordListRes> getUserDoneRecordByUserErrorQuestion(
            @Query("zaltenex_token") @Nullable String zaltenexToken,
            @Query("goodsId") int goodId,
            @Query("categoryId") int categoryId,
            @Query("isAl") int isAl,
            @Query("from") int from,
            @Query("rows") int rows,
            @Query("sourceType") @Nullable Integer sourceType,
            @Query("cycleType") @Nullable Integer cycleType);

    /**
     * 根据错题获取推荐试题id
     *
     * @param categoryId 课程分类id
     * @param count      题目数量
     * @return 推荐试题id
     */
    @FormUrlEncoded
    @POST("/homework/getRecommendedQuestionIdListByErrorQuestionIdAndCount")
    @NonNull
    Observable<CSProBaseResponse<ArrayList<Long>>> getRecommendedQuestionIds(@Field("passport") @Nullable String passport,
                                                                             @Field("categoryId") long categoryId,
                                                                             @Field("count") int count);

    /**
     * Form POST that returns only the ids of high-frequency error questions, not full question
     * data. It takes the same categoryId, type and filterDate filters as
     * getHighFrequencyErrorQuestion, plus count to limit how many ids come back. If filterDate is
     * null, Retrofit leaves that field out of the body. For example, passport "p", categoryId 5,
     * type 1, filterDate null and count 10 send only passport, categoryId, type and count. The
     * result has the same CSProBaseResponse<ArrayList<Long>> shape as getRecommendedQuestionIds,
     * so callers can handle both id lists the same way.
     */
    @FormUrlEncoded
    @POST("/al/v7/questionCollection/questionCollection/getQuestionIdListByHighFrequencyErrorQuestionCount")
    @NonNull
    Observable<CSProBaseResponse<ArrayList<Long>>> getHighFrequencyErrorQuestionIds(
            @Field("passport") @Nullable String passport,
            @Field("categoryId") long categoryId,
            @Field("type") int type,
            @Field("filterDate") @Nullable String filterDate,
            @Field("count") int count);

    /**
     * 获取错题数量
     *
     * @param goodsId    课程id
     * @param category   课程分类id
     * @param cycle      时间周期
     * @param sourceType 做题来源
     */
    @GET("/uc/study/getUserErrorAndCorrectQuestionCount")
    @NonNull
    Observable<CSProBaseResponse<UserErrorAndCorrectQuestionCount>> getUserErrorAndCorrectQuestionCount(
            @Query("zaltenex_token") @Nullable String passport,
            @Query("goodsId") long goodsId,
            @Query("categoryId") long category,
            @Query("productId") long productId,
            @Query("cycleType") int cycle,
            @Query("sourceType") int sourceType);

    /**
     * 根据条件查询高频错题
     *
     * @param categoryId 课程分类id
     * @param type       题型
     * @param filterDate 时间筛选
     */
    @GET("/al/v7/questionCollection/questionCollection/getHighFrequencyErrorQuestion")
    @NonNull
    Observable<HighFrequencyErrorQuestionRes> getHighFrequencyErrorQuestion(
            @Query("passport") @Nullable String passport,
            @Query("categoryId") long categoryId,
            @Query("type") int type,
            @Query("filterDate") @Nullable String filterDate);

    /**
     * 获取做题记录类型列表
     *
     * @param secondCategoryId 课程分类id
     */
    @GET("/uc/study/getUserDoneRecordObjTypeList")
    @NonNull
    Observable<CSProRecordTypeRes> getUserDoneRecordObjTypeList(
            @Query("zaltenex_token") @Nullable String zaltenexToken,
            @Query("secondCategoryId") int secondCategoryId,
            @Query("goodsId") int goodsId,
            @Query("categoryId") long categoryId,
            @Query("productId") long productId);

    /**
     * 获取试卷内容
     *
     * @param paperId   试卷id
     * @param productId classId
     */
    @FormUrlEncoded
    @POST("/paper/v2/getPaperById")
    @NonNull
    Observable<SCBaseResponseRes<ExamDetailsRes.PaperInfoDTO>> getPaperById(@Field("passport") @Nullable String passport,
                                                                            @Field("paperId") int paperId,
                                                                            @Field("productId") @Nullable Long productId);

    /**
     * 根据试卷类型获取试卷列表
     *
     * @param paperType  试卷类型
     * @param goodsId    科目一级目录
     * @param categoryId 类别
     */
    @GET("/al/v7/questionCollection/getPaperList")
    @NonNull
    Observable<CSProBaseResponse<List<PaperItemInfo>>> getPaperList(
            @Query("passport") @Nullable String passport,
            @Query("paperType") int paperType,
            @Query("goodsId") int goodsId,
            @Query("productId") long productId,
            @Query("categoryId") int categoryId);

    /**
     * 章节练习自定义筛选试题
     *
     * @param categoryId    二级课程id
     * @param questionTypes 题型id
     * @param kmasters      试题知识点
     * @param answerState   做题状态
     * @return 筛选出的试题id
     */
    @FormUrlEncoded
    @POST("/al/v3/userChapterExercise/filterChapterExerciseQuestionIdsByCustom")
    @NonNull
    Observable<CSProBaseResponse<List<Long>>> filterChapterExerciseQuestionIds(
            @Field("passport") @Nullable String passport,
            @Field("goodsId") int goodsId,
            @Field("categoryId") long categoryId,
            @Field("productId") long productId,
            @Field("searchQuestionModel") int searchQuestionModel,
            @Field("questionTypes") @NonNull String questionTypes,
            @Field("kmasters") @Nullable String kmasters,
            @Field("answerState") int answerState,
            @Field("yearRange") @Nullable Integer yearRange,
            @Field("questionCount") int questionCount);

    /**
     * 章节练习筛选试题类型
     *
     * @param categoryId 二级课程id
     * @param goodsId    一级课程id
     * @param productId  productId
     */
    @GET("/al/v3/userChapterExercise/getAllQuestionTypeByChapter")
    @NonNull
    Observable<CSProExerciseQuestionTypeRes> getChapterQuestionTypes(
            @Query("passport") @Nullable String passport,
            @Query("goodsId") long goodsId,
            @Query("categoryId") long categoryId,
            @Query("productId") long productId);

    /**
     * 获取主观题批阅信息
     *
     * @param zaltenexToken  登录凭证skey
     * @param goodsId       商品id
     * @param orderId       订单id
     * @param buyType       购买类型
     * @param categoryId    课程分类id
     */
    @GET("/uc/v7/study/getSubjectiveReadOver")
    @NonNull
    Observable<SCBaseResponseRes<List<SubjectiveReadOverInfo>>> getSubjectiveReadOver(
            @Query("zaltenex_token") @Nullable String zaltenexToken,
            @Query("goodsId") int goodsId,
            @Query("orderId") long orderId,
            @Query("buyType") int buyType,
            @Query("categoryId") int categoryId);

    /**
     * 科目列表
     *
     * @param zaltenexToken  登录凭证skey
     * @param goodsId       商品id
     * @param orderId       订单id
     * @param buyType       购买类型
     */
    @GET("/uc/v7/study/getSubjectiveReadOverCategoryList")
    @NonNull
    Observable<CSProCategoryRes> getSubjectiveReadOverCategoryList(@Query("zaltenex_token") @Nullable String zaltenexToken,
                                                                       @Query("goodsId") int goodsId,
                                                                       @Query("orderId") long orderId,
                                                                       @Query("buyType") int buyType);

    /**
     * 按课程分类清空错题
     *
     * @param zaltenexToken    登录凭证skey
     * @param categoryId    课程分类id
     * @param goodsId       商品id
     * @param isAl          是否是人工精讲课程
     * @param sourceType    做题来源
     * @param cycleType     时间周期
     */
    @GET("/uc/study/removeUserErrorQuestionByCategory")
    @NonNull
    Observable<SCBaseResponseRes<Boolean>> removeUserErrorQuestionByCategory(@Query("zaltenex_token") @Nullable String zaltenexToken,
                                                                             @Query("categoryId") int categoryId,
                                                                             @Query("goodsId") int goodsId,
                                                                             @Query("isAl") @Nullable Integer isAl,
                                                                             @Query("sourceType") @Nullable Integer sourceType,
                                                                             @Query("cycleType") @Nullable Integer cycleType);


    /**
     * 根据试题id获取ai解析列表
     *
     * @param questionIds 试题ID列表，多个id用逗号分隔
     */
    @GET("/homework/getQuestionAiAnalysisListByQuestionIds")
    @NonNull
    Observable<AiAnalysisListRes> getQuestionAiAnalysisListByQuestionIds(
            @Query("passport") @Nullable String passport,
            @Query("questionIds") @Nullable String questionIds);


    /**
     * 根据试卷id获取试卷信息
     *
     * @param paperId   试卷id
     * @param productId productId
     */
    @GET("/paper/getPaperDtoById")
    @NonNull
    Observable<SCBaseResponseRes<ExamDetailsRes.PaperInfoDTO>> getPaperDtoById(@Query("passport") @Nullable String passport,
                                                                               @Query("paperId") int paperId,
                                                                               @Query("productId") @Nullable Long productId);

    /**
     * 各个特殊分类类型
     *
     * @param categoryId 类别
     */
    @GET("/al/v7/questionCollection/specialCategoryList")
    @NonNull
    Observable<CSProBaseResponse<List<SpecialItemInfo>>> getSpecialCategoryList(@Query("passport") @Nullable String passport,
                                                                                @Query("categoryId") int categoryId);

    /**
     * 按题型统计收藏题数量
     */
    @GET("/uc/v7/study/getUserCollectQuestionCountByQtype")
    @NonNull
    Observable<QuestionTypeRes> getUserCollectQuestionCountByQtype(@Query("zaltenex_token") @Nullable String zaltenexToken,
                                                                   @Query("goodsId") int goodsId,
                                                                   @Query("categoryId") int category,
                                                                   @Query("searchQuestionModel") int searchQuestionModel,
                                                                   @Query("filterDate") @Nullable Integer filterDate);
    /**
     * 获取收藏题树
     */
    @GET("/uc/v7/study/getUserCollectQuestionChapterTree")
    @NonNull
    Observable<CSProChapterKnowledgeRes> getUserCollectQuestionChapterTree(@Query("zaltenex_token") @Nullable String zaltenexToken,
                                                                           @Query("goodsId") int goodsId,
                                                                           @Query("categoryId") int categoryId,
                                                                           @Query("searchQuestionModel") @Nullable Integer searchQuestionModel,
                                                                           @Query("filterDate") @Nullable Integer filterDate);


    /**
     * 获取错题树
     */
    @GET("/uc/study/getUserErrorQuestionChapterTree")
    @NonNull
    Observable<CSProChapterKnowledgeRes> getUserErrorQuestionChapterTree(@Query("zaltenex_token") @Nullable String zaltenexToken,
                                                                         @Query("goodsId") int goodsId,
                                                                         @Query("categoryId") int categoryId,
                                                                         @Query("sourceType") @Nullable Integer sourceType,
                                                                         @Query("cycleType") @Nullable Integer cycleType);

    /**
     * 获取笔记树
     */
    @GET("/uc/v7/study/getUserNoteQuestionChapterTree")
    @NonNull
    Observable<CSProChapterKnowledgeRes> getUserNoteQuestionChapterTree(@Query("zaltenex_token") @Nullable String zaltenexToken,
                                                                        @Query("goodsId") int goodsId,
                                                                        @Query("categoryId") int categoryId);
    /**
     * 获取收藏题数量
     */
    @GET("/uc/v7/study/getUserCollectQuestionCountByCategory")
    @NonNull
    Observable<SCBaseResponseRes<Integer>> getUserCollectQuestionCountByCategory(@Query("zaltenex_token") @Nullable String zaltenexToken,
                                                                 @Query("categoryId") int categoryId,
                                                                 @Query("goodsId") int goodsId,
                                                                 @Query("searchQuestionModel") @Nullable Integer searchQuestionModel,
                                                                 @Query("filterDate") @Nullable Integer filterDate);
    /**
     * 收藏/取消收藏试题列表
     */
    @GET("/uc/study/collectOrCancelUserQuestionByCategoryId")
    @NonNull
    Observable<SCBaseResponseRes<Boolean>> collectOrCancelUserQuestionByCategoryId(@Query("zaltenex_token") @Nullable String zaltenexToken,
                                                                              @Query("categoryId") int categoryId,
                                                                              @Query("goodsId") int goodsId,
                                                                              @Query("searchQuestionModel") int searchQuestionModel,
                                                                              @Query("filterDate") int filterDate);


    /**
     * 收藏题/错题下载PDF
     *
     * @param passport    token
     * @param goodsId     所属大类
     * @param productId  BuyProductId
     * @param questionIdList 题id列表，逗号分隔
     * @return PDFTask
     */
    @FormUrlEncoded
    @POST("/al/v7/questionCollection/questionCollection/createUserErrorQuestionToPdfTask")
    @NonNull
    Observable<CSProBaseResponse<PDFTask>> createUserErrorQuestionToPdfTask(@Field("passport") @Nullable String passport,
                                                                            @Field("goodsId") int goodsId,
                                                                            @Field("productId") long productId,
                                                                            @Field("questionIdList") @Nullable String questionIdList);

    /**
     * 获取错题下载pdf任务状态
     *
     * @param productId BuyProductId
     * @param pdfTaskId 生成pdf的任务id
     * @return PDFTask
     */
    @FormUrlEncoded
    @POST("/al/v7/questionCollection/questionCollection/getUserErrorQuestionToPdfTaskResult")
    @NonNull
    Observable<CSProBaseResponse<PDFTask>> getUserErrorQuestionToPdfTaskResult(@Field("passport") @Nullable String passport,
                                                                               @Field("goodsId") int goodsId,
                                                                               @Field("productId") long productId,
                                                                               @Field("taskId") @NonNull String pdfTaskId);

}
