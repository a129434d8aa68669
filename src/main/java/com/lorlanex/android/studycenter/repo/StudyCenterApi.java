/*
 * Declares Retrofit endpoints, each mapped to a root-relative path, so the path replaces any path
 * in the Retrofit base URL and keeps only its host. All methods but one return an RxJava
 * Observable, which sends its request when subscribed. getChapterConsolidatePaperCall returns a
 * plain Call for callers that run it themselves. Some paths are declared twice with different
 * field sets or HTTP methods, letting callers pick the variant that fits the data they hold. Boxed
 * parameters that are null are dropped from the query or form, while primitive parameters are
 * always sent as their decimal text.
 */
package com.lorlanex.android.studycenter.repo;

import com.velrono.data.server.cspro.entity.CSProBaseResponse;
import com.velrono.data.server.cspro.response.CSProCategoryRes;
import com.velrono.data.server.cspro.response.CSProDownloadMaterialFileSimpleRes;
import com.velrono.data.server.mall.response.LongArrayRes;
import com.velrono.data.server.response.LongRes;
import com.lorlanex.android.platform.server.BooleanRes;
import com.lorlanex.android.studycenter.data.csprov7.chapterconsolidate.ChapterConsolidatePaperInfoRes;
import com.lorlanex.android.studycenter.data.csprov7.chapterconsolidate.ChapterConsolidateReportRes;
import com.lorlanex.android.studycenter.data.csprov7.coursepreview.CSProCoursePreviewStageRes;
import com.lorlanex.android.studycenter.data.csprov7.courseteacher.CourseTeacherInfoRes;
import com.lorlanex.android.studycenter.data.csprov7.courseteacher.PlanChangeInfoForTeacherRes;
import com.lorlanex.android.studycenter.data.csprov7.home.CSProV7UnCompleteDayRes;
import com.lorlanex.android.studycenter.data.csprov7.report.CourseOverviewRes;
import com.lorlanex.android.studycenter.data.csprov7.report.LearningRadarReportRes;
import com.lorlanex.android.studycenter.data.csprov7.report.ProductSumReportInfoRes;
import com.lorlanex.android.studycenter.data.csprov7.report.StudentRankRes;
import com.lorlanex.android.studycenter.data.csprov7.studysetting.CSProSuggestLengthRes;
import com.lorlanex.android.studycenter.data.csprov7.studysetting.StudySettingRes;
import com.lorlanex.android.studycenter.data.csprov7.studysetting.StudyTargetConfigRes;
import com.lorlanex.android.studycenter.data.csprov7.studysetting.workconfig.WorkConfigLisRes;
import com.lorlanex.android.studycenter.data.csprov7.studytarget.CSPRoStudyTargetListRes;
import com.lorlanex.android.studycenter.data.csprov7.studytarget.CSProStudyPathStaticRes;
import com.lorlanex.android.studycenter.data.csprov7.studytarget.StudyPathTargetStaticSubmit;
import com.lorlanex.android.studycenter.data.csprov7.studytarget.StudyPathTargetSubmit;
import com.lorlanex.android.studycenter.data.csprov7.trainbrush.TrainBrushSimpleInfoRes;
import com.lorlanex.android.studycenter.data.csprov7.video.HomeworkKnowledgeStatisticRes;
import com.lorlanex.android.studycenter.data.question.onecasetomore.OneCaseToMoreInfoRes;
import com.lorlanex.android.studycenter.model.cspro.CSProV7StudyGuideRes;
import com.lorlanex.android.studycenter.model.cspro.CSProV7UserWeekReportGroupDataRes;
import com.lorlanex.android.studycenter.response.CSProHomeRedTipsRes;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Instances come from Retrofit.create. The methods keep no state, so one instance can serve every
 * caller, and each call builds a fresh request from its arguments.
 */
public interface StudyCenterApi {


    /**
     * Posts to the same path as saveStudyPlanWithPreviousLength, but sends the lengths as the
     * caller-built string dailyStudyLengthDetail instead of a reuse flag. goodsId, productId,
     * adjustType and cuStatus are always sent. Each boxed field is omitted when null, so a call
     * with only the ints set sends four fields, plus passport if present. lastExamScore goes out
     * through Float.toString, so 85.5f arrives as 85.5.
     */
    @FormUrlEncoded
    @POST("/al/v6/studyPlan/saveStudyPlan")
    @NotNull
    Observable<CSProBaseResponse<Long>> saveFullStudyPlan(@Field("passport") @Nullable String passport,
                                                          @Field("goodsId") int goodsId,
                                                          @Field("productId") long productId,
                                                          @Field("adjustType") int adjustType,
                                                          @Field("dailyStudyLengthDetail") @Nullable String dailyStudyLengthDetail,
                                                          @Field("cuStatus") int cuStatus,
                                                          @Field("studyTarget") @Nullable Integer studyTarget,
                                                          @Field("studyBasic") @Nullable Integer studyBasic,
                                                          @Field("participateExamFlag") @Nullable Integer participateExamFlag,
                                                          @Field("participateRelateWorkFlag") @Nullable Integer participateRelateWorkFlag,
                                                          @Field("lastExamScore") @Nullable Float lastExamScore,
                                                          @Field("previousWork") @Nullable Long previousWork,
                                                          @Field("previousWorkStr") @Nullable String previousWorkStr,
                                                          @Field("type") @Nullable Integer type,
                                                          @Field("newTeacherId") @Nullable Long newTeacherId,
                                                          @Field("behaviour") @Nullable Integer behaviour);

    /**
     * All four values travel in the query string. studyTarget is a primitive here, so a target is
     * always sent, unlike the nullable studyTarget of getKnowledgeOverviewDetail.
     */
    @GET("/al/getUserStudyPathTargetPlanDetail")
    @NotNull
    Observable<CSPRoStudyTargetListRes> getUserStudyPathTargetPlanDetail(@Query("passport") @Nullable String passport,
                                                                         @Query("productId") long productId,
                                                                         @Query("categoryId") int categoryId,
                                                                         @Query("studyTarget") int studyTarget);

    /**
     * Posts only productId and cuStatus besides passport. The reply wraps a Boolean in
     * CSProBaseResponse, the same wrapper updateStudyPlan returns for the same three fields.
     */
    @FormUrlEncoded
    @POST("/al/v6/studyPlan/delayStudyPlan")
    @NotNull
    Observable<CSProBaseResponse<Boolean>> delayStudyPlan(@Field("passport") @Nullable String passport,
                                                          @Field("productId") long productId,
                                                          @Field("cuStatus") int cuStatus);

    /**
     * Posts eight fields. Every id and resourceType is primitive, so all of them reach the server
     * even when zero, and only passport can be left out.
     */
    @FormUrlEncoded
    @POST("/al/v7/reportUserPathStudyTeacherLog")
    @NotNull
    Observable<BooleanRes> reportUserPathStudyTeacherLog(@Field("passport") @Nullable String passport,
                                                         @Field("goodsId") int goodsId,
                                                         @Field("categoryId") long categoryId,
                                                         @Field("productId") long productId,
                                                         @Field("pathId") long pathId,
                                                         @Field("teacherId") long teacherId,
                                                         @Field("resourceId") long resourceId,
                                                         @Field("resourceType") int resourceType);

    /**
     * Both question id lists are single strings whose separator the caller chooses. Retrofit
     * form-encodes them, so commas or brackets are escaped in the body. They must be non-null,
     * because a null would drop the field from the form.
     */
    @FormUrlEncoded
    @POST("/homework/getRecommendedQuestionIdListByErrorQuestionId")
    @NotNull
    Observable<OneCaseToMoreInfoRes> getRecommendedQuestionIdListByErrorQuestionId(@Field("passport") @Nullable String passport,
                                                                                   @Field("categoryId") long categoryId,
                                                                                   @Field("productId") long productId,
                                                                                   @Field("errorQuestionIdList") @NotNull String errorQuestionIdList,
                                                                                   @Field("excludeQuestionIdList") @NotNull String excludeQuestionIdList);

    /**
     * GET counterpart of postStudyPathPdfFileList. The same five values travel in the URL here, so
     * a long pathIds string lengthens the URL, while the POST form keeps it in the body.
     */
    @GET("/al/v3/findStudyPathPdfFileListByPathIds")
    @NotNull
    Observable<CSProDownloadMaterialFileSimpleRes> getStudyPathPdfFileList(@Query("passport") @Nullable String passport,
                                                                           @Query("goodsId") int goodsId,
                                                                           @Query("productId") long productId,
                                                                           @Query("categoryId") long categoryId,
                                                                           @Query("pathIds") @NotNull String pathIds);

    /**
     * Every id is a nullable Long, so the caller sends only the ids it holds. With homeworkId 12
     * and the rest null, the query is just homeworkId=12, plus passport when it is non-null.
     */
    @GET("/homework/getHomeworkKnowledgeStatisticalByHomeworkId")
    @NotNull
    Observable<HomeworkKnowledgeStatisticRes> getHomeworkKnowledgeStatistical(@Query("passport") @Nullable String passport,
                                                                              @Query("homeworkId") @Nullable Long homeworkId,
                                                                              @Query("homeworkAnswerId") @Nullable Long homeworkAnswerId,
                                                                              @Query("enhanceHomeworkId") @Nullable Long enhanceHomeworkId,
                                                                              @Query("paperId") @Nullable Long paperId,
                                                                              @Query("paperAnswerId") @Nullable Long paperAnswerId);

    /**
     * Mixes a query and a body: passport goes in the URL, while the registered converter
     * serializes submitData into the request body under the fixed UTF-8 JSON Content-Type.
     * setStudyPathTargetPlanDetail uses the same pattern with its own submit type.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/al/getUserStudyPathTargetPlanComparatorStatistics")
    @NotNull
    Observable<CSProStudyPathStaticRes> getStudyPathTargetComparatorStatistics(@Query("passport") @Nullable String passport,
                                                                               @Body @NotNull StudyPathTargetStaticSubmit submitData);

    /**
     * Plain GET with productId and categoryId always in the query. hasStudyGuide instead takes a
     * goodsId and answers only with a BooleanRes.
     */
    @GET("/al/v7/getStudyGuide")
    @NotNull
    Observable<CSProV7StudyGuideRes> getStudyGuide(@Query("passport") @Nullable String passport,
                                                   @Query("productId") long productId,
                                                   @Query("categoryId") int categoryId);

    /**
     * Needs only productId besides passport. A productId of 0 is still sent as productId=0,
     * because the parameter is primitive.
     */
    @GET("/al/v6/studyPlan/getStudyTargetConfig")
    @NotNull
    Observable<StudyTargetConfigRes> getStudyTargetConfig(@Query("passport") @Nullable String passport,
                                                          @Query("productId") long productId);

    /**
     * Sends pathId along with productId and categoryId. getTeacherInfoListByProductId returns the
     * same CourseTeacherInfoRes type without pathId in its query.
     */
    @GET("/al/v7/studyPath/getTeacherInfoListByPathId")
    @NotNull
    Observable<CourseTeacherInfoRes> getTeacherInfoListByPathId(@Query("passport") @Nullable String passport,
                                                                @Query("productId") long productId,
                                                                @Query("categoryId") int categoryId,
                                                                @Query("pathId") long pathId);


    /**
     * secondCategoryId is an int and categoryId a long in this query. Both are sent with productId
     * on every call.
     */
    @GET("/al/v7/studyReport/getUserCourseOverview")
    @NotNull
    Observable<CourseOverviewRes> getUserCourseOverview(@Query("passport") @Nullable String passport,
                                                        @Query("secondCategoryId") int secondCategoryId,
                                                        @Query("categoryId") long categoryId,
                                                        @Query("productId") long productId);

    /**
     * studyTarget is nullable here: passing null drops it from the query, so the request carries
     * only the other four values.
     */
    @GET("/al/v7/studyReport/getKnowledgeOverviewDetail")
    @NotNull
    Observable<CSProCoursePreviewStageRes> getKnowledgeOverviewDetail(@Query("passport") @Nullable String passport,
                                                                      @Query("secondCategoryId") long secondCategoryId,
                                                                      @Query("productId") long productId,
                                                                      @Query("categoryId") int categoryId,
                                                                      @Query("studyTarget") @Nullable Integer studyTarget);

    /**
     * categoryId and productId are always in the query; passport is the only value that may be
     * absent.
     */
    @GET("/al/v7/studyPath/getUncompleteDay")
    @NotNull
    Observable<CSProV7UnCompleteDayRes> getUncompleteDay(@Query("passport") @Nullable String passport,
                                                     @Query("categoryId") long categoryId,
                                                     @Query("productId") long productId);

    /**
     * Posts submitData as the JSON body with passport on the URL, like
     * getStudyPathTargetComparatorStatistics. The reply is a BooleanRes rather than the stored
     * data.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/al/setUserStudyPathTargetPlanDetail")
    @NotNull
    Observable<BooleanRes> setStudyPathTargetPlanDetail(@Query("passport") @Nullable String passport,
                                                        @Body @NotNull StudyPathTargetSubmit submitData);

    /**
     * Only productId is always posted. studyTarget, studyPathIds and behaviour each disappear from
     * the form when null, so one method covers any subset of them. studyPathIds is a single
     * caller-built string.
     */
    @FormUrlEncoded
    @POST("/al/v6/getSuggestStudyLength")
    @NotNull
    Observable<CSProSuggestLengthRes> getSuggestStudyLength(@Field("passport") @Nullable String passport,
                                                            @Field("productId") long productId,
                                                            @Field("studyTarget") @Nullable Integer studyTarget,
                                                            @Field("studyPathIds") @Nullable String studyPathIds,
                                                            @Field("behaviour") @Nullable Integer behaviour);

    /**
     * All four ids are primitive and always posted. getPlanChangeInfoForTeacher takes the same
     * categoryId, productId and teacherId, without cuStatus.
     */
    @FormUrlEncoded
    @POST("/al/v7/studyPlan/updateStudyPlanByChangeTeacher")
    @NotNull
    Observable<BooleanRes> updateStudyPlanByChangeTeacher(@Field("passport") @Nullable String passport,
                                                          @Field("categoryId") long categoryId,
                                                          @Field("productId") long productId,
                                                          @Field("teacherId") long teacherId,
                                                          @Field("cuStatus") int cuStatus);


    /**
     * Second form for saveStudyPlan. It posts usePreviousDailyStudyLength as an int instead of
     * dailyStudyLengthDetail and drops the profile fields, so the server gets at most six fields.
     * It returns the same Long wrapper as saveFullStudyPlan.
     */
    @FormUrlEncoded
    @POST("/al/v6/studyPlan/saveStudyPlan")
    @NotNull
    Observable<CSProBaseResponse<Long>> saveStudyPlanWithPreviousLength(@Field("passport") @Nullable String passport,
                                                                        @Field("goodsId") int goodsId,
                                                                        @Field("productId") long productId,
                                                                        @Field("usePreviousDailyStudyLength") int usePreviousDailyStudyLength,
                                                                        @Field("cuStatus") int cuStatus,
                                                                        @Field("studyTarget") @Nullable Integer studyTarget);


    /**
     * Keyed by productId alone; like the other GETs here, it sends no body.
     */
    @GET("/al/v3/studySetting/get")
    @NotNull
    Observable<StudySettingRes> getStudySetting(@Query("passport") @Nullable String passport,
                                                @Query("productId") long productId);

    /**
     * Posts four primitive ids plus questionIds, a non-null string the caller builds from its
     * list. The reply is parsed as ChapterConsolidateReportRes.
     */
    @FormUrlEncoded
    @POST("/paper/v2/getPaperAnswerDetail")
    @NotNull
    Observable<ChapterConsolidateReportRes> getPaperAnswerDetail(@Field("passport") @Nullable String passport,
                                                                 @Field("paperId") long paperId,
                                                                 @Field("answerId") long answerId,
                                                                 @Field("categoryId") long categoryId,
                                                                 @Field("productId") long productId,
                                                                 @Field("questionIds") @NotNull String questionIds);

    /**
     * POST counterpart of getStudyPathPdfFileList, with identical names and reply type. The values
     * travel form-encoded in the body instead of the URL.
     */
    @FormUrlEncoded
    @POST("/al/v3/findStudyPathPdfFileListByPathIds")
    @NotNull
    Observable<CSProDownloadMaterialFileSimpleRes> postStudyPathPdfFileList(@Field("passport") @Nullable String passport,
                                                                        @Field("goodsId") int goodsId,
                                                                        @Field("productId") long productId,
                                                                        @Field("categoryId") long categoryId,
                                                                        @Field("pathIds") @NotNull String pathIds);


    /**
     * Keyed only by secondCategoryId, sent as an int query value with no productId.
     */
    @GET("/al/v6/studyPlan/getPreviousWorkConfigListBySecondCategoryId")
    @NotNull
    Observable<WorkConfigLisRes> getPreviousWorkConfigList(@Query("passport") @Nullable String passport,
                                                           @Query("secondCategoryId") int secondCategoryId);

    /**
     * Same three fields and reply wrapper as delayStudyPlan, but posted to a different path.
     * Callers pick the behaviour by choosing the method, not by a flag.
     */
    @FormUrlEncoded
    @POST("/al/v6/studyPlan/updateStudyPlan")
    @NotNull
    Observable<CSProBaseResponse<Boolean>> updateStudyPlan(@Field("passport") @Nullable String passport,
                                                           @Field("productId") long productId,
                                                           @Field("cuStatus") int cuStatus);

    /**
     * Queried by categoryId alone, which is an int here, although several other methods send
     * categoryId as a long.
     */
    @GET("/al/v6/studyPlan/hasSkipBasisAndTarget")
    @NotNull
    Observable<BooleanRes> hasSkipBasisAndTarget(@Query("passport") @Nullable String passport,
                                                 @Query("categoryId") int categoryId);

    /**
     * reqType is an always-sent int. goodsId is a long here, while most methods in this interface
     * take it as an int.
     */
    @GET("/al/v7/studyReport/getUserLastWeekReportCategory")
    @NotNull
    Observable<CSProV7UserWeekReportGroupDataRes> getUserLastWeekReportCategory(@Query("passport") @Nullable String passport,
                                                                                @Query("goodsId") long goodsId,
                                                                                @Query("categoryId") int categoryId,
                                                                                @Query("productId") long productId,
                                                                                @Query("reqType") int reqType);
    /**
     * Keyed only by goodsId, sent as an int query value.
     */
    @GET("/al/v6/brushQuestion/getTrainBrushSimpleInfoByGoodsId")
    @NotNull
    Observable<TrainBrushSimpleInfoRes> getTrainBrushSimpleInfo(@Query("passport") @Nullable String passport,
                                                                 @Query("goodsId") int goodsId);

    /**
     * Uses a form POST with three always-sent primitive ids, and parses the reply as
     * PlanChangeInfoForTeacherRes.
     */
    @FormUrlEncoded
    @POST("/al/v7/studyPlan/getPlanChangeInfoForTeacher")
    @NotNull
    Observable<PlanChangeInfoForTeacherRes> getPlanChangeInfoForTeacher(@Field("passport") @Nullable String passport,
                                                                        @Field("categoryId") long categoryId,
                                                                        @Field("productId") long productId,
                                                                        @Field("teacherId") long teacherId);
    /**
     * goodsId is nullable and left out when null, so the lookup can be made with secondCategoryId
     * alone.
     */
    @GET("/al/studypath/memorycard/getMemoryCardCategoryBySecondCategory")
    @NotNull
    Observable<CSProCategoryRes> getMemoryCardCategoryBySecondCategory(@Query("passport") @Nullable String passport,
                                                                       @Query("secondCategoryId") int secondCategoryId,
                                                                       @Query("goodsId") @Nullable Integer goodsId);

    /**
     * productId is an int here, unlike the long productId elsewhere, so a caller holding a long
     * must narrow it. A value above 2147483647 wraps when cast to int.
     */
    @GET("/al/v7/getIsHaveNewUpdateRecord")
    @NotNull
    Observable<CSProHomeRedTipsRes> hasNewUpdateRecord(@Query("passport") @Nullable String passport,
                                                      @Query("categoryId") long categoryId,
                                                      @Query("goodsId") int goodsId,
                                                      @Query("productId") int productId);

    /**
     * Covers a whole product and category. getTeacherInfoListByPathId adds a pathId to the same
     * kind of query.
     */
    @GET("/al/v7/studyPath/getTeacherInfoListByProductId")
    @NotNull
    Observable<CourseTeacherInfoRes> getTeacherInfoListByProductId(@Query("passport") @Nullable String passport,
                                                                   @Query("productId") long productId,
                                                                   @Query("categoryId") int categoryId);

    /**
     * Sends one always-present forgettingConsolidateReviewId and parses the reply as a
     * LongArrayRes of ids.
     */
    @GET("/al/v7/alUserForgettingConsolidateReview/getQuestionIdList")
    @NotNull
    Observable<LongArrayRes> getForgettingConsolidateReviewQuestionIdList(@Query("passport") @Nullable String passport,
                                                                          @Query("forgettingConsolidateReviewId") long forgettingConsolidateReviewId);



    /**
     * goodsId is a long query value here. The reply is only a BooleanRes, while getStudyGuide
     * returns data keyed by productId and categoryId.
     */
    @GET("/al/v7/hasStudyGuide")
    @NotNull
    Observable<BooleanRes> hasStudyGuide(@Query("passport") @Nullable String passport,
                                         @Query("goodsId") long goodsId);

    /**
     * Observable form of the paper lookup. getChapterConsolidatePaperCall sends the identical
     * query but returns a Call that the caller executes or enqueues itself.
     */
    @GET("/al/v7/getChapterConsolidatePaper")
    @NotNull
    Observable<ChapterConsolidatePaperInfoRes> getChapterConsolidatePaper(@Query("passport") @Nullable String passport,
                                                                          @Query("originalPaperId") long originalPaperId,
                                                                          @Query("categoryId") long categoryId,
                                                                          @Query("productId") long productId);

    /**
     * goodsId is an int and categoryId and productId are longs, all always present in the query.
     */
    @GET("/al/v7/studyReport/getLearningRadarReport")
    @NotNull
    Observable<LearningRadarReportRes> getLearningRadarReport(@Query("passport") @Nullable String passport,
                                                          @Query("goodsId") int goodsId,
                                                          @Query("categoryId") long categoryId,
                                                          @Query("productId") long productId);

    /**
     * Keyed only by goodsId, with the reply parsed as a LongRes.
     */
    @GET("/al/getGoodsVersion")
    @NotNull
    Observable<LongRes> getGoodsVersion(@Query("passport") @Nullable String passport, @Query("goodsId") int goodsId);

    /**
     * Sends the same four query values as getLearningRadarReport, but parses the reply as
     * ProductSumReportInfoRes.
     */
    @GET("/al/v7/studyReport/getUserProductSumReportInfo")
    @NotNull
    Observable<ProductSumReportInfoRes> getUserProductSumReportInfo(@Query("passport") @Nullable String passport,
                                                                    @Query("goodsId") int goodsId,
                                                                    @Query("categoryId") long categoryId,
                                                                    @Query("productId") long productId);

    /**
     * Extends that four-value query with rankType and cycleType, two ints that are always sent.
     * passport remains the only optional value.
     */
    @GET("/al/v7/studyReport/studentRank")
    @NotNull
    Observable<StudentRankRes> getStudentRank(@Query("passport") @Nullable String passport,
                                                                    @Query("goodsId") int goodsId,
                                                                    @Query("categoryId") long categoryId,
                                                                    @Query("productId") long productId,
                                              @Query("rankType") int rankType,
                                              @Query("cycleType") int cycleType);

    /**
     * Same request as getChapterConsolidatePaper, returned as a Retrofit Call. Each Call instance
     * can run once, through execute or enqueue, so a retry needs clone().
     */
    @GET("/al/v7/getChapterConsolidatePaper")
    @NotNull
    Call<ChapterConsolidatePaperInfoRes> getChapterConsolidatePaperCall(@Query("passport") @Nullable String passport,
                                                                             @Query("originalPaperId") long originalPaperId,
                                                                             @Query("categoryId") long categoryId,
                                                                             @Query("productId") long productId);

    /**
     * The response parses into com.lorlanex.android.repository.base.BooleanRes, a different type from
     * the imported BooleanRes. viewPosition must be non-null; all other arguments are always sent.
     */
    @GET("/al/v7/saveUserViewProductUpdate")
    @NotNull
    Observable<com.lorlanex.android.repository.base.BooleanRes> saveUserViewProductUpdate(@Query("passport") @Nullable String passport,
                                                     @Query("categoryId") long categoryId,
                                                     @Query("goodsId") int goodsId,
                                                     @Query("type") int type,
                                                     @Query("viewPosition") @NotNull String viewPosition,
                                                     @Query("paragraphType") int paragraphType,
                                                     @Query("paragraphId") long paragraphId);

}
