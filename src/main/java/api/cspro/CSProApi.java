/*
 * Declares the Retrofit service for a learning backend: reading and updating wrong and favourite
 * questions, chapter trees, study paths, plans, settings, reports, diagnostic tests and feedback,
 * and submitting homework, papers and assessments. Each method is one HTTP request whose verb,
 * path and parameter keys come from its annotations. GET methods send arguments as query
 * parameters, @FormUrlEncoded POST methods send them as form fields, and two POST methods put
 * everything in the query string. Every method carries the user's passport, and most scope the
 * request by categoryId, productId or goodsId. Observable methods start a request on each
 * subscription and Call methods on execute or enqueue; the only shared state is the baseUrl
 * constant.
 */
package api.cspro;

import com.velrono.data.ApiConfig;
import com.velrono.data.server.cspro.entity.CSProBaseResponse;
import com.velrono.data.server.cspro.entity.CSProLastStudyLog;
import com.velrono.data.server.cspro.response.CSProAssistKitRes;
import com.velrono.data.server.cspro.response.CSProCategoryRes;
import com.velrono.data.server.cspro.response.CSProCategoryTips;
import com.velrono.data.server.cspro.response.CSProCategoryTipsRes;
import com.velrono.data.server.cspro.response.CSProChapterKnowledgeRes;
import com.velrono.data.server.cspro.response.CSProCheckStudyResultRes;
import com.velrono.data.server.cspro.response.CSProCompleteInfoRes;
import com.velrono.data.server.cspro.response.CSProEvaluateRecordRes;
import com.velrono.data.server.cspro.response.CSProEvaluateReportRes;
import com.velrono.data.server.cspro.response.CSProFeedbackCommitRes;
import com.velrono.data.server.cspro.response.CSProFeedbackInfoRes;
import com.velrono.data.server.cspro.response.CSProKnowledgeHistoryRes;
import com.velrono.data.server.cspro.response.CSProKnowledgeListRes;
import com.velrono.data.server.cspro.response.CSProLastUserResourceLogRes;
import com.velrono.data.server.cspro.response.CSProMasteryRes;
import com.velrono.data.server.cspro.response.CSProPaperRecordListRes;
import com.velrono.data.server.cspro.response.CSProPaperSubmitResultRes;
import com.velrono.data.server.cspro.response.CSProParagraphInfoRes;
import com.velrono.data.server.cspro.response.CSProParagraphListRes;
import com.velrono.data.server.cspro.response.CSProPlanInfoListRes;
import com.velrono.data.server.cspro.response.CSProQuestionListRes;
import com.velrono.data.server.cspro.response.CSProResourceDetailBatchRes;
import com.velrono.data.server.cspro.response.CSProResourceDetailRes;
import com.velrono.data.server.cspro.response.CSProReviewListRes;
import com.velrono.data.server.cspro.response.CSProReviewQuestionReportRes;
import com.velrono.data.server.cspro.response.CSProReviewQuestionRes;
import com.velrono.data.server.cspro.response.CSProReviewReportByChapterRes;
import com.velrono.data.server.cspro.response.CSProSaveVideoRecordRes;
import com.velrono.data.server.cspro.response.CSProSelfTabsRes;
import com.velrono.data.server.cspro.response.CSProSelfTskRes;
import com.velrono.data.server.cspro.response.CSProSingleStudyResourceResV2;
import com.velrono.data.server.cspro.response.CSProStudyLogChapterRes;
import com.velrono.data.server.cspro.response.CSProStudyLogDetailRes;
import com.velrono.data.server.cspro.response.CSProStudyLogRes;
import com.velrono.data.server.cspro.response.CSProStudyPathRes;
import com.velrono.data.server.cspro.response.CSProStudyPlanAddToTodayRes;
import com.velrono.data.server.cspro.response.CSProStudyPlanDetailPreRes;
import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes;
import com.velrono.data.server.cspro.response.CSProStudyPlanRes;
import com.velrono.data.server.cspro.response.CSProStudyReportDailyRes;
import com.velrono.data.server.cspro.response.CSProStudyReportRes;
import com.velrono.data.server.cspro.response.CSProStudyReportStatisticsRes;
import com.velrono.data.server.cspro.response.CSProStudyReportWeekRes;
import com.velrono.data.server.cspro.response.CSProStudyResourceRes;
import com.velrono.data.server.cspro.response.CSProStudyResourceResV2;
import com.velrono.data.server.cspro.response.CSProStudyReviewInfoRes;
import com.velrono.data.server.cspro.response.CSProStudyScheduleEffectiveRes;
import com.velrono.data.server.cspro.response.CSProStudyScheduleRes;
import com.velrono.data.server.cspro.response.CSProStudyScheduleUploadResultRes;
import com.velrono.data.server.cspro.response.CSProStudySettingEffectiveRes;
import com.velrono.data.server.cspro.response.CSProStudySettingRes;
import com.velrono.data.server.cspro.response.CSProStudySettingUploadResultRes;
import com.velrono.data.server.cspro.response.CSProStudyStatusRes;
import com.velrono.data.server.cspro.response.CSProSubmitAnswerRes;
import com.velrono.data.server.cspro.response.CSProSubmitEvaluatePaperResultRes;
import com.velrono.data.server.cspro.response.CSProTargetRes;
import com.velrono.data.server.cspro.response.CSProTeacherPlanDetailRes;
import com.velrono.data.server.cspro.response.CSProTodayStudyDataRes;
import com.velrono.data.server.cspro.response.CSProTodayStudyReportRes;
import com.velrono.data.server.cspro.response.CSProTopicCompareListRes;
import com.velrono.data.server.cspro.response.CSProUnCompleteDayRes;
import com.velrono.data.server.cspro.response.CSProUserDiagnosticTestReportRes;
import com.velrono.data.server.cspro.response.CSProUserDiagnosticTestTaskRes;
import com.velrono.data.server.cspro.response.DoubleRes;
import com.velrono.data.server.response.AnswerListRes;
import com.velrono.data.server.response.BooleanRes;
import com.velrono.data.server.response.CSProKnowledgeMasterRes;
import com.velrono.data.server.response.CSProPlanTipsRes;
import com.velrono.data.server.response.CommonRes;
import com.velrono.data.server.response.HomeworkAnswerDetailRes;
import com.velrono.data.server.response.HomeworkListRes;
import com.velrono.data.server.response.PaperContentRes;
import com.velrono.data.server.response.QuestionCollectResultRes;
import com.velrono.data.server.response.StringRes;
import com.velrono.data.server.response.UserQuestionLogRes;
import com.velrono.data.server.sc.reponse.SCBaseResponseRes;
import com.lorlanex.android.platform.server.BaseRes;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit.create builds the implementation of this interface, so no method here has a body, and a
 * mismatch between an annotation and a parameter only surfaces when the method is first invoked.
 * Observable return types come from io.reactivex, so the Retrofit instance needs an RxJava 2 call
 * adapter registered, and a converter able to produce the response classes. Each Observable issues
 * a fresh request per subscriber. Each Call can be executed or enqueued only once, so a retry
 * needs clone(). Leading-slash paths replace any path part of the base URL and keep only its
 * scheme and host.
 */
public interface CSProApi {

    /**
     * Interface fields are implicitly public static final, so this value is read from ApiConfig
     * when the interface is initialised and cannot be reassigned afterwards. Retrofit does not
     * read interface fields itself. The value only takes effect when it is passed to the Retrofit
     * builder as the base URL that the relative paths below resolve against.
     */
    String baseUrl = ApiConfig.csproBaseUrl;

    // 获取正式课程是否开放切片功能接口
    @GET("/al/v3/isAlOpen")
    Observable<BooleanRes> isAlOpen(
            @Query("passport") String passport,
            @Query("goodsId") Integer goodsId);

    // 获取错误或者为收藏的试题列表（背题模式）
    @FormUrlEncoded
    @POST("/al/v3/user/questionList")
    Call<HomeworkListRes> getUserQuestionList(
            @Field("passport") String passport,
            @Field("jsonQuestionAnswerList") String jsonQuestionAnswerList);

    // 获取试题的解析
    @FormUrlEncoded
    @POST("/al/v3/user/answerList")
    Observable<AnswerListRes> getAnswerList(
            @Field("passport") String passport,
            @Field("questionIds") String questionIds);


    // 删除错题本的错题
    @GET("/al/v3/remove/errorQuestion")
    Observable<BooleanRes> removeErrorQuestion(@Query("passport") String passport,
                                               @Query("goodsId") long goodsId,
                                               @Query("productId") long productId,
                                               @Query("questionId") long questionId,
                                               @Query("topicId") long topicId
    );

    // 获取章节的树型结构
    @GET("/al/v3/userKnowledge/chapterTree")
    Observable<CSProChapterKnowledgeRes> getChapterTree(@Query("passport") String passport,
                                                           @Query("goodsId") long goodsId,
                                                           @Query("categoryId") long categoryId,
                                                           @Query("productId") long productId
    );

    // 获取收藏试题的章节树型结构
    @GET("/al/v3/collect/chapterTree")
    Observable<CSProChapterKnowledgeRes> getCollectChapterTree(@Query("passport") String passport,
                                                            @Query("goodsId") long goodsId,
                                                            @Query("categoryId") long categoryId,
                                                            @Query("productId") long productId
    );

    // 进行收藏该试题
    @FormUrlEncoded
    @POST("/al/v3/record/addMyfavorite")
    Observable<StringRes> addToFavorites(@Field("passport") String passport,
                                         @Field("isCollect") int isCollect,
                                         @Field("questionId") long questionId,
                                         @Field("productId") long productId,
                                         @Field("goodsId") long goodsId,
                                         @Field("isAl") int isAl
    );

    // 根据当天的日期获取信息信息
    @GET("/al/v3/data/targetByDate")
    Observable<CSProTodayStudyDataRes> getTargetByDate(@Query("passport") String passport,
                                          @Query("date") String date,
                                          @Query("categoryId") long categoryId,
                                          @Query("productId") long productId
    );

    /**
     * 查询试题是否已收藏
     */
    @FormUrlEncoded
    @POST("/al/v3/record/isCollect")
    Call<QuestionCollectResultRes> isQuestionCollected(
        @Field("passport") String passport,
        @Field("questionIds") String questionIds,
        @Field("productId") long productId,
        @Field("goodsId") long goodsId,
        @Field("isAl") int isAl);

    /**
     * 提交作业答案
     */
    @FormUrlEncoded
    @POST("/homework/al/submit")
    Observable<CSProSubmitAnswerRes> submitAlHomework(
            @Field("passport")String passport,
            @Field("categoryId")int categoryId,
            @Field("resourceId")long resourceId,
            @Field("startTime")long startTime,
            @Field("endTime")long endTime,
            @Field("type")int type,
            @Field("jsonAnswerList")String jsonAnswerList,
            @Field("needFeedback")Integer needFeedback,
            @Field("productId")Long productId,
            @Field("reviewId")Integer reviewId,
            @Field("pathSource")Integer pathSource,
            @Field("planDate")String planDate,
            @Field("paragraphId")Integer paragraphId,
            @Field("resourceStartTime")String resourceStartTime,
            @Field("pathId")Integer pathId,
            @Field("goodsId")Long goodsId,
            @Field("usetime")Integer usetime,
            @Field("doneSource")Integer doneSource,
            @Field("errorType")Integer errorType,
            @Field("objId")Integer objId,
            @Field("homeworkId") Long homework_id,
            @Field("userAnswerId") String userAnswerId,
            @Field("taskId") Long taskId,
            @Field("specialId") Long specialId
            );

    // 获取试题解析的答案
    @FormUrlEncoded
    @POST("/homework/getQuestionList")
    Observable<HomeworkListRes> getHomeworkQuestionList(
            @Field("passport") String passport,
            @Field("questionIds") String questionIds,
            @Field("answerId") Long answerId,
            @Field("paperId") Long paperId
    );

    // 获取试题解析的答案
    @FormUrlEncoded
    @POST("/homework/getQuestionList")
    Call<HomeworkListRes> getHomeworkQuestionListCall(
            @Field("passport") String passport,
            @Field("questionIds") String questionIds,
            @Field("answerId") Long answerId,
            @Field("paperId") Long paperId
    );

    /**
     * Fetches the paper for a chapter review, identified by paperId within a category and product.
     * All four arguments are primitives or a String, so the numbers are always appended; a paperId
     * of 0 is sent as "paperId=0" rather than being dropped. The result is PaperContentRes, the
     * same type getChapterConsolidatePaper returns, so both papers can be rendered by the same
     * code.
     */
    @GET("/al/chapterReview/paper/get")
    Observable<PaperContentRes> getChapterReviewPaper(
            @Query("passport") String passport,
            @Query("categoryId") long categoryId,
            @Query("productId") long productId,
            @Query("paperId") long paperId);

    /**
     * Loads the review report for a single chapter. goodsId is an int while categoryId, productId
     * and chapterId are longs, so a goods id beyond the int range has to be narrowed by the caller
     * before this call. For chapterId 12 the query carries "chapterId=12" next to the other scope
     * keys, and no argument can be left out.
     */
    @GET("/al/chapter/report/get")
    Observable<CSProReviewReportByChapterRes> getChapterReport(
            @Query("passport") String passport,
            @Query("categoryId") long categoryId,
            @Query("goodsId") int goodsId,
            @Query("productId") long productId,
            @Query("chapterId") long chapterId);

    //生成（每日）的评估学情信息
    @GET("/al/v2/studyReport/get")
    Observable<CSProTodayStudyReportRes> getStudyReport(
            @Query("passport") String passport,
            @Query("categoryId") long categoryId,
            @Query("productId") long productId);

    //学习计划日历预览
    @GET("/al/v3/studyPath/preview")
    Observable<CSProStudyPlanRes> previewStudyPath(@Query("passport") String passport,
                                                    @Query("categoryId") long categoryId,
                                                    @Query("beginDate") String beginDate,
                                                    @Query("endDate") String endDate,
                                                    @Query("productId") long productId
                                                   );

    /**
     * Loads the assist-kit feedback for one knowledge point. knowledgeId is passed as a String
     * rather than a number; if it is null Retrofit drops the key from the query instead of sending
     * an empty value. feedbackMethod is a primitive int and is always sent, so a default of 0
     * still reaches the server as "feedbackMethod=0".
     */
    @GET("/al/userFeedback")
    Observable<CSProAssistKitRes> getUserFeedback(
        @Query("passport")String passport,
        @Query("categoryId")long categoryId,
        @Query("knowledgeId")String knowledgeId,
        @Query("feedbackMethod")int feedbackMethod);


    /**
     * Fetches one study-path detail as arranged by a given teacher through the v7 endpoint. The
     * Java parameter named objId is what goes out under the query key "categoryId", because
     * Retrofit takes the key from the annotation and ignores the parameter name. Callers must
     * therefore pass a category id in that slot. pathId and teacherId together select the entry,
     * and the result type is the V2 single-resource response.
     */
    @GET("/al/v7/studyPath/getPathDetailByIdAndTeacher")
    Observable<CSProSingleStudyResourceResV2> getPathDetailByTeacher(
            @Query("passport") String passport,
            @Query("goodsId")int goodsId,
            @Query("categoryId") long objId,
            @Query("productId") long productId,
            @Query("pathId") long pathId,
            @Query("teacherId")long teacherId
    );


    // 获取一个顶部tabs的状态
    @GET("/al/v3/studyPath/selfPath/tabs")
    Observable<CSProSelfTabsRes> getSelfPathTabs(@Query("passport") String passport,
                                                    @Query("categoryId") long categoryId,

                                                    @Query("productId") long productId

    );

    // 开始学习
    @FormUrlEncoded
    @POST("/al/v3/selfTask/get")
    Observable<CSProSelfTskRes> getSelfTask(
            @Field("passport") String passport,
            @Field("categoryId") long categoryId,
            @Field("productId") long productId,
            @Field("selfTaskType") long selfTaskType

    );

    // 获取自主任务的章节
    @GET("/al/v3/selfTask/chapter")
    Observable<CSProStudyLogChapterRes> getSelfTaskChapterLog(@Query("passport") String passport,
                                                              @Query("categoryId") long categoryId,
                                                              @Query("productId") long productId
    );


    // 获取视频的记忆的播放位置
    @GET("/al/v3/userKnowledge/getLastUserResourceLog")
    Observable<CSProLastUserResourceLogRes> getLastUserResourceLog(
            @Query("passport") String passport,
            @Query("goodsId") long goodsId,
            @Query("productId") long productId,
            @Query("resourceId") long resourceId
    );

    // 上传视频位置
    @FormUrlEncoded
    @POST("/al/userKnowledge/saveStudyLog")
    Observable<CSProSaveVideoRecordRes> saveStudyLog(@Field("passport") String passport,
                                                     @Field("categoryId") long categoryId,
                                                     @Field("resourceId") long resourceId,
                                                     @Field("resourceType") int resourceType,
                                                     @Field("startTime") long startTime,
                                                     @Field("isComplete") int isComplete,
                                                     @Field("length") long length,
                                                     @Field("position") long position,
                                                     @Field("type") int type,
                                                     @Field("speed") Float speed,
                                                     @Field("videoLength") String videoLength,
                                                     @Field("productId") long productId,
                                                     @Field("pathSource") int pathSource,
                                                     @Field("planDate") String planDate,
                                                     @Field("goodsId") long goodsId,
                                                     @Field("pathId") Long pathId
    );

    /**
     * 获取巩固练习试卷
     */
    @GET("/al/v2/resource/consolidate/get")
    Observable<PaperContentRes> getChapterConsolidatePaper(
        @Query("categoryId") int categoryId,
        @Query("passport") String passport,
        @Query("userAnswerId") String userAnswerId,
        @Query("productId") long productId
    );

    /**
     * 获取推荐类目提示
     */
    @GET("/al/v3/recommondCategory")
    Observable<SCBaseResponseRes<CSProCategoryTips>> getCategoryTips(
        @Query("passport") String passport,
        @Query("goodsId") int goodsId
    );

    //A计划，获取用户所有计划学习进度
    @GET("/al/userKnowledge/getUserAllPlanLearningProgress")
    Observable<CSProTargetRes> getAllPlanLearningProgress(@Query("passport")String passport,
                                                             @Query("categoryId") long categoryId,
                                                             @Query("productId") long productId);

    // 获取错题的章节树型结构
    @GET("/al/v3/wrong/chapterTree")
    Observable<CSProChapterKnowledgeRes> getWrongChapterTree(
            @Query("passport") String passport,
            @Query("goodsId") long goodsId,
            @Query("categoryId") long categoryId,
            @Query("productId") long productId);


    /**
     * A计划，批量获取知识点/资源详情
     */
    @GET("/al/userKnowledge/resourceBatch")
    Call<CSProResourceDetailBatchRes> getKnowledgeResourceBatchCall(
            @Query("passport") String passport,
            @Query("categoryId") long categoryId,
            @Query("id") String resourceIdList,
            @Query("type") String resourceTypeList,
            @Query("productId") long productId);

    // 获取资源的段落列表
    @GET("/al/v3/resourceParagraphs")
    Call<CSProParagraphListRes> getResourceParagraphs(
            @Query("passport") String passport,
            @Query("categoryId") long categoryId,
            @Query("productId") long productId,
            @Query("resourceId") long resourceId);


    /**
     * 获取推荐课程文本配置
     */
    @GET("/al/v3/recommondCategory")
    Observable<CSProCategoryTipsRes> getRecommendedCategoryTips(
            @Query("passport") String passport,
            @Query("goodsId") int goodsId
    );

    /**
     * Requests the resources of one study path from the older path, which has no "studyPath"
     * segment, and parses them as CSProStudyResourceRes. getStudyPathResource takes the same four
     * arguments but targets a different endpoint and returns the V2 type. Switching a caller
     * between the two changes both the request and the shape of the parsed result.
     */
    @GET("/al/v3/getStudyPathResource")
    Observable<CSProStudyResourceRes> getStudyPathResourceByPath(@Query("passport") String passport,
                                           @Query("categoryId") long categoryId,
                                           @Query("pathId") long pathId,
                                           @Query("productId") long productId);

    /**
     * Companion of getStudyPathResourceByPath: same passport, categoryId, pathId and productId
     * arguments, but it calls the "/al/v3/studyPath/" route and parses CSProStudyResourceResV2.
     * Code that consumes the result must use the V2 model, not the one getStudyPathResourceByPath
     * returns.
     */
    @GET("/al/v3/studyPath/getStudyPathResource")
    Observable<CSProStudyResourceResV2> getStudyPathResource(@Query("passport") String passport,
                                           @Query("categoryId") long categoryId,
                                           @Query("pathId") long pathId,
                                           @Query("productId") long productId);


    // 获取学习日志的章节
    @GET("/al/v2/studyLog/chapter")
    Observable<CSProStudyLogChapterRes> getStudyLogChapter(@Query("passport") String passport,
                                                                 @Query("categoryId") long categoryId);
    //v7获取学习计划列表
    @GET("/al/v7/userKnowledge/studyPlan/list")
    Observable<CSProStudyPlanRes> getStudyPlanList(@Query("passport") String passport,
                                                   @Query("categoryId") long categoryId,
                                                        @Query("startDate")String startDate,
                                                        @Query("endDate")String endDate,
                                                        @Query("productId") long productId);

    //查询学习计划信息(按商品id)
    @GET("/al/v4/userKnowledge/studyPlan/getPlanInfoListByGoodsId")
    Observable<CSProPlanInfoListRes> getPlanInfoListByGoods(@Query("passport")String passport,
          @Query("goodsId") long goodsId
    );


    //根据日期获取学习日志
    @GET("/al/userKnowledge/studyLog")
    Observable<CSProStudyLogRes> getStudyLogByDate(@Query("passport") String passport,
                                                          @Query("categoryId") long categoryId,
                                                          @Query("date")String date,
                                                          @Query("productId") long productId);


    /**
     * 获取历史学情结论
     */
    @GET("/al/userKnowledge/history")
    Observable<CSProKnowledgeHistoryRes> getKnowledgeHistory(
        @Query("passport") String passport,
        @Query("categoryId") long categoryId,
        @Query("startDate") String startDate,
        @Query("endDate") String endDate,
        @Query("productId") long productId
    );

    // 获取学习计划报告
    @GET("/al/v3/studyReport/getAlStudyReport ")
    Observable<CSProStudyReportRes> getAlStudyReport(@Query("passport") String passport,
                                                            @Query("categoryId") long categoryId,
                                                            @Query("goodsId") long goodsId
    );

    /**
     * Blocking-style variant of the single resource lookup: it returns a Call, so the request runs
     * only when the caller invokes execute or enqueue, and only once per Call object. The "type"
     * key is sent as a String here. getKnowledgeResourceDetail hits the same path with an int
     * type, so both forms produce the same query text when the string holds a plain number. The
     * activityId parameter is sent under the key "id".
     */
    @GET("/al/userKnowledge/resource")
    Call<CSProResourceDetailRes> getKnowledgeResource(
            @Query("passport") String passport,
            @Query("categoryId") long categoryId,
            @Query("id") long activityId,
            @Query("type") String resourceType,
            @Query("productId") long productId
    );

    /**
     * 打开或关闭错题自动移除
     */
    @FormUrlEncoded
    @POST("al/v3/errorQuestion/openAtuoRemove")
    Observable<BaseRes> openAutoRemoveErrorQuestion(
        @Field("passport") String passport,
        @Field("categoryId") Long categoryId,
        @Field("productId") Long productId,
        @Field("state") Integer state
    );

    /**
     * 获取学习计划详情
     */
    @GET("/al/v6/userKnowledge/studyPlan/detail")
    Observable<SCBaseResponseRes<CSProStudyPlanDetailRes>> getStudyPlanDetail(@Query("passport") String passport,
                                                   @Query("categoryId") long categoryId,
                                                   @Query("date") String date,
                                                   @Query("productId") long productId,
                                                   @Query("goodsId")int goodsId
    );

    /**
     * Asks the v4 study-setting service whether this is the user's first planning for the goods,
     * and receives the generic CommonRes. isFirstPlan asks a v6 study-plan route keyed by
     * productId and returns BooleanRes. The two are separate endpoints with different response
     * handling, so they are not interchangeable.
     */
    @GET("/al/v4/studySetting/isFirstPlanning")
    Observable<CommonRes> isFirstPlanning(@Query("passport") String passport,
                                                   @Query("goodsId") long goodsId);

    /**
     * Reads a recommended plan setting for a goods, category, product and second category. Every
     * id is a primitive long, so all five keys are sent on every call, including any that are 0.
     * The parsed CommonRes is the same generic wrapper used by isFirstPlanning and
     * getSuggestStudyLength.
     */
    @GET("/al/v4/studySetting/getRecommendPlanSetting")
    Observable<CommonRes> getRecommendPlanSetting(@Query("passport") String passport,
                                                 @Query("goodsId") long goodsId,
                                                 @Query("categoryId") long categoryId,
                                                 @Query("productId") long productId,
                                                 @Query("secondCategoryId") long secondCategoryId);

    @FormUrlEncoded
    @POST("/al/v6/getSuggestStudyLength")
    Observable<CommonRes> getSuggestStudyLength(@Field("passport") String passport,
                                                 @Field("goodsId") long goodsId,
                                                 @Field("categoryId") long categoryId,
                                                 @Field("productId") long productId,
                                                 @Field("secondCategoryId") long secondCategoryId);


    //查询报告生成状态分类
    @GET("/al/userKnowledge/status")
    Call<CSProStudyStatusRes> getKnowledgeStatus(
            @Query("passport") String passport,
            @Query("categoryId") long categoryId,
            @Query("productId") long productId,
            @Query("planDate") String planDate
            );


    /**
     * Loads study statistics between beginDate and endDate. spanType selects the aggregation span
     * and is always sent as a primitive int. The dates are Strings whose format is whatever the
     * backend accepts; a null date is dropped from the query rather than sent empty. The result
     * type is shared with getWeekReportStatistics.
     */
    @GET("/al/dailyStatistics/get")
    Observable<CSProStudyReportStatisticsRes> getDailyStatistics(
            @Query("passport") String passport,
            @Query("categoryId") long categoryId,
            @Query("productId") long productId,
            @Query("spanType") int spanType,
            @Query("beginDate") String beginDate,
            @Query("endDate") String endDate
            );

    /**
     * Same date-range statistics request and the same response type as getDailyStatistics, but on
     * the weekly-report route and without spanType. The caller picks the grouping by choosing
     * which method to call rather than by passing a parameter.
     */
    @GET("/al/weekReportStatistics/get")
    Observable<CSProStudyReportStatisticsRes> getWeekReportStatistics(
            @Query("passport") String passport,
            @Query("categoryId") long categoryId,
            @Query("productId") long productId,
            @Query("beginDate") String beginDate,
            @Query("endDate") String endDate
    );

    /**
     * Statistics scoped only by goodsId and a date range, with no category or product, parsed as
     * CSProStudyReportWeekRes. This type differs from the CSProStudyReportStatisticsRes used by
     * the daily and weekly category statistics.
     */
    @GET("/al/goodsStatistics/get")
    Observable<CSProStudyReportWeekRes> getGoodsStatistics(
            @Query("passport") String passport,
            @Query("goodsId") long goodsId,
            @Query("beginDate") String beginDate,
            @Query("endDate") String endDate
    );



    /**
     * Fetches a v7 diagnostic test task for a goods and product, selected by taskId.
     * getDiagnosticTestReport takes exactly the same four arguments on the sibling
     * "userDiagnosticTestReport" route, so the same taskId value can address both the task and its
     * report.
     */
    @GET("/al/v7/userDiagnosticTestTask/get")
    Observable<CSProUserDiagnosticTestTaskRes> getUserDiagnosticTestTask(@Query("passport") String passport,
                                                                         @Query("goodsId") int goodsId,
                                                                         @Query("productId") long productId,
                                                                         @Query("taskId") long taskId
                                                                         );

    /**
     * Report counterpart of getUserDiagnosticTestTask with an identical parameter list. goodsId is
     * an int here while productId and taskId are longs, matching the task request, and the result
     * is parsed as CSProUserDiagnosticTestReportRes.
     */
    @GET("/al/v7/userDiagnosticTestReport/get")
    Observable<CSProUserDiagnosticTestReportRes> getDiagnosticTestReport(@Query("passport") String passport,
                                                                        @Query("goodsId") int goodsId,
                                                                        @Query("productId") long productId,
                                                                        @Query("taskId") long taskId
    );

    /**
     * Returns a Call rather than an Observable, so the caller controls execution and may run it
     * synchronously; a second execute on the same Call throws, and it must be cloned to repeat.
     * The topic comparison is scoped by goodsId, productId and pathId, all primitives that are
     * always sent.
     */
    @GET("/al/v7/topicCompare")
    Call<CSProTopicCompareListRes> getTopicCompareList(@Query("passport") String passport,
                                                       @Query("goodsId") long goodsId,
                                                       @Query("productId") long productId,
                                                       @Query("pathId") long pathId
                                                     );

    /**
     * Loads review questions for a category and product. isSkipped is a primitive int and is
     * therefore present in every request, even when left at 0, so the server always receives an
     * explicit value for it.
     */
    @GET("/al/v2/userKnowledge/reviewQuestion")
    Observable<CSProReviewQuestionRes> getReviewQuestion(@Query("passport") String passport,
                                                         @Query("categoryId") long categoryId,
                                                         @Query("productId") long productId,
                                                         @Query("isSkipped") int isSkipped);


    /**
     * Fetches questions for an object identified by the objId and objType pair, filtered by
     * questionType. Unlike most calls here it carries no productId, so only passport and
     * categoryId scope the request. All five arguments are always sent.
     */
    @GET("/al/userKnowledge/questions")
    Observable<CSProQuestionListRes> getKnowledgeQuestions(@Query("passport") String passport,
                                                            @Query("categoryId") long categoryId,
                                                            @Query("objId") long objId,
                                                            @Query("objType") int objType,
                                                            @Query("questionType") int questionType
                                                          );

    /**
     * 未完成的任务日期
     */
    @GET("/al/v4/studyPath/getUncompleteDay")
    Observable<CSProUnCompleteDayRes> getUncompleteDay(@Query("passport") String passport,
                                                       @Query("categoryId") long categoryId,
                                                       @Query("productId") long productId
                                                       );


    /**
     * 检测学情报告是否生成
     */
    @GET("/al/v2/studyReport/have")
    Observable<BooleanRes> hasStudyReport(
            @Query("passport") String passport,
            @Query("categoryId") long categoryId,
            @Query("productId") long productId
    );

    /**
     * Uses the same "/al/userKnowledge/status" route and response type as getKnowledgeStatus, but
     * sends no planDate and returns an Observable. The server therefore receives no planDate key
     * at all, rather than an empty one.
     */
    @GET("/al/userKnowledge/status")
    Observable<CSProStudyStatusRes> getStudyStatus(@Query("passport") String passport,
                                                    @Query("categoryId") long categoryId,
                                                    @Query("productId") long productId

    );

    // 学情结论 某天学情结论的详情
    @GET("/al/v3/userKnowledge/studyLog")
    Observable<CSProStudyLogDetailRes> getStudyLogDetail(@Query("passport") String passport,
                                                                @Query("categoryId") long categoryId,
                                                                @Query("pageNo") int pageNo,
                                                                @Query("pageSize") int pageSize,
                                                                @Query("productId") long productId
    );

    // 试卷记录列表
    @GET("/paper/getPaperRecordList")
    Observable<CSProPaperRecordListRes> getPaperRecordList(@Query("passport") String passport,
                                                                @Query("pageNo") int pageNo,
                                                                @Query("pageSize") int pageSize,
                                                                @Query("goodsId") long goodsId,
                                                                @Query("categoryId") long categoryId,
                                                                @Query("productId") long productId
    );

    // 提交试卷
    @FormUrlEncoded
    @POST("/paper/submitAlPaper")
    Observable<CSProPaperSubmitResultRes> submitAlPaper(
            @Field("passport") String passport,
            @Field("isSubmit") int isSubmit,
            @Field("categoryId") int categoryId,
            @Field("paperId") int paperId,
            @Field("paperType") int paperType,
            @Field("startTime") long startTime,
            @Field("endTime") long endTime,
            @Field("jsonAnswerList") String jsonAnswerList,
            @Field("needFeedback") Integer needFeedback,
            @Field("source") Integer source,
            @Field("productId") Long productId,
            @Field("goodsId") Integer goodsId,
            @Field("userAnswerId") Long userAnswerId,
            @Field("pathId") Long pathId,
            @Field("pathSource") int pathSource,
            @Field("planDate") String planDate,
            @Field("usetime") Integer usetime,
            @Field("chapterConsolidatePaperId") Long chapterConsolidatePaperId
    );

    //学习前检查
    @FormUrlEncoded
    @POST("/al/v2/userKnowledge/checkBeforeStudy")
    Observable<CSProCheckStudyResultRes> checkBeforeStudy(
            @Field("passport") String passport,
            @Field("categoryId") long categoryId,
            @Field("productId") long productId
    );

    /**
     * Submits an assessment paper. answerDetail carries the answers as one pre-serialised string
     * field, and startTime and endTime are longs sent as given. usetime is a boxed Integer, so
     * passing null leaves that form field out entirely, whereas the primitive fields are always
     * posted. For example, a null usetime still posts goodsId, type, paperId and both times.
     */
    @FormUrlEncoded
    @POST("/al/userAssessment/paper/submit")
    Observable<CSProSubmitEvaluatePaperResultRes> submitEvaluatePaper(
            @Field("passport") String passport,
            @Field("goodsId") int goodsId,
            @Field("type") long type,
            @Field("paperId") long paperId,
            @Field("answerDetail") String answerDetail,
            @Field("startTime") long startTime,
            @Field("endTime") long endTime,
            @Field("usetime") Integer usetime
    );

    /**
     * Reads the v2 study schedule for a goods. getStudySettingByPassport hits the same path with
     * only the passport, and getStudySettingCall is the Call form of this exact request. All three
     * parse CSProStudyScheduleRes, so they differ only in whether goodsId is sent and in how
     * execution is driven.
     */
    @GET("/al/v2/studySetting/get")
    Observable<CSProStudyScheduleRes> getStudySetting(@Query("goodsId") int goodsId, @Query("passport") String passport);

    /**
     * Reads the v3 study setting by productId and parses CSProStudySettingRes, a different model
     * from the v2 schedule response. getStudySettingCallByProduct sends the identical request as a
     * Call.
     */
    @GET("/al/v3/studySetting/get")
    Observable<CSProStudySettingRes> getStudySettingByProduct(@Query("productId") long productId, @Query("passport") String passport);

    /**
     * Same v2 route as getStudySetting but without a goodsId key. Because goodsId there is a
     * primitive int that is always sent, this method is the only way to issue the request with the
     * key absent.
     */
    @GET("/al/v2/studySetting/get")
    Observable<CSProStudyScheduleRes> getStudySettingByPassport(@Query("passport") String passport);

    /**
     * Call form of getStudySettingByProduct. It is useful where the caller must block for the
     * result or handle the callback itself, and, like any Retrofit Call, it runs once per
     * instance.
     */
    @GET("/al/v3/studySetting/get")
    Call<CSProStudySettingRes> getStudySettingCallByProduct(@Query("productId") long productId,
                                                                   @Query("passport") String passport);
    /**
     * Call form of getStudySetting, with the same goodsId and passport query keys and the same
     * CSProStudyScheduleRes result.
     */
    @GET("/al/v2/studySetting/get")
    Call<CSProStudyScheduleRes> getStudySettingCall(@Query("goodsId") int goodsId,
                                                         @Query("passport") String passport);

    /**
     * Loads the user's assessment record for a goods. fromButton is a primitive int and is always
     * sent, so the server always learns which entry point the caller reported, with 0 when none is
     * set.
     */
    @GET("/al/userAssessment/get")
    Observable<CSProEvaluateRecordRes> getUserAssessment(@Query("passport") String passport,
                                                                                @Query("goodsId") int goodsId,
                                                                                @Query("fromButton") int fromButton);

    //(该学伴下面所有类目，保存一个学习设置）
    @FormUrlEncoded
    @POST("/al/v4/studySetting/save")
    @Deprecated
    Observable<CSProStudySettingUploadResultRes> saveStudySettingV4(@Field("passport") String passport,
                                                                    @Field("goodsId") int goodsId,
                                                                    @Field("categoryId") int categoryId,
                                                                    @Field("productId") long productId,
                                                                    @Field("dailyStudySetting") String dailyStudySetting,
                                                                    @Field("isCut") Integer isCut);

    /**
     * Deprecated v3 save with the same six fields as saveStudySettingV4 and saveStudySettingV5.
     * Only the route and result differ: the v3 and v4 saves parse
     * CSProStudySettingUploadResultRes, while v5 parses CSProBaseResponse<Long>. isCut is boxed,
     * so a null omits the field; dailyStudySetting is one serialised string.
     */
    @FormUrlEncoded
    @POST("/al/v3/studySetting/save")
    @Deprecated
    Observable<CSProStudySettingUploadResultRes> saveStudySettingV3(@Field("passport") String passport,
                                                                @Field("goodsId") int goodsId,
                                                                @Field("categoryId") int categoryId,
                                                                @Field("productId") long productId,
                                                                @Field("dailyStudySetting") String dailyStudySetting,
                                                                @Field("isCut") Integer isCut);
    //(该学伴下面所有类目，保存一个学习设置）
    @FormUrlEncoded
    @POST("/al/v5/studySetting/save")
    Observable<CSProBaseResponse<Long>> saveStudySettingV5(@Field("passport") String passport,
                                                           @Field("goodsId") int goodsId,
                                                           @Field("categoryId") int categoryId,
                                                           @Field("productId") long productId,
                                                           @Field("dailyStudySetting") String dailyStudySetting,
                                                           @Field("isCut") Integer isCut);


    /**
     * Reads the knowledge target for a given date. It parses the same CSProTargetRes as
     * getAllPlanLearningProgress, which takes no date, so both results can be handled by one code
     * path.
     */
    @GET("/al/userKnowledge/target")
    Observable<CSProTargetRes> getKnowledgeTarget(
            @Query("passport") String passport,
            @Query("categoryId") long categoryId,
            @Query("productId") long productId,
            @Query("date") String date
    );

    /**
     * Resolves study-path content from an id and type pair: activityId is sent as "id", and type
     * is an int. getStudyLogById sends the identical five keys to the study-log route and parses
     * the same CSProKnowledgeListRes.
     */
    @GET("/al/v3/studyPath/getByChapterId")
    Observable<CSProKnowledgeListRes> getStudyPathByChapterId(
            @Query("passport") String passport,
            @Query("categoryId") long categoryId,
            @Query("id") long activityId,
            @Query("type") int type,
            @Query("productId") long productId
    );

    /**
     * Study-log twin of getStudyPathByChapterId with identical parameters and response type. Only
     * the endpoint differs, so the same id and type values can be used to query either the path or
     * the log.
     */
    @GET("/al/v2/studyLog/getById")
    Observable<CSProKnowledgeListRes> getStudyLogById(
            @Query("passport") String passport,
            @Query("categoryId") long categoryId,
            @Query("id") long activityId,
            @Query("type") int type,
            @Query("productId") long productId
    );

    /**
     * Posts a serialised list of answer ids and receives homework answer details. categoryId,
     * productId and chapterTreeType are boxed, so any of them may be null, and Retrofit then
     * leaves that field out of the form body instead of sending an empty value.
     */
    @FormUrlEncoded
    @POST("/homework/v2/getDetailByAnswerIdList")
    Observable<HomeworkAnswerDetailRes> getHomeworkDetailByAnswerIds(
            @Field("passport") String passport,
            @Field("answerIdList") String answerIdList,
            @Field("categoryId") Long categoryId,
            @Field("productId") Long productId,
            @Field("chapterTreeType") Integer chapterTreeType
    );

    //获取周预估学习时长
    @GET("/al/v3/studySetting/weekEstimateLength")
    Observable<DoubleRes> getWeekEstimateLength(
            @Query("passport") String passport,
            @Query("goodsId") long goodsId,
            @Query("categoryId") long categoryId,
            @Query("productId") long productId,
            @Query("dailyStudySetting") String dailyStudySetting
    );


    @POST("/al/v2/userKnowledge/generateReviewInfo")
    Observable<CSProReviewQuestionReportRes> generateReviewInfo(
            @Query("passport") String passport,
            @Query("categoryId") long categoryId,
            @Query("goodsId") int goodsId,
            @Query("productId") long productId,
            @Query("reviewId") int reviewId,
            @Query("userAnswerHomeWorkId") long userAnswerHomeWorkId
    );

    // 获取复习报告
    @GET("/al/reviewReport/get")
    Observable<CSProStudyReviewInfoRes> getReviewReport(
            @Query("passport") String passport,
            @Query("categoryId") long categoryId,
            @Query("goodsId") int goodsId,
            @Query("productId") long productId
    );

    // 获取学习周报
    @GET("/al/v3/studyReport/weekly")
    Observable<CSProStudyReportDailyRes> getWeeklyStudyReport(
            @Query("passport") String passport,
            @Query("categoryId") long categoryId,
            @Query("productId") long productId,
            @Query("goodsId") long goodsId,
            @Query("startDate") String startDate,
            @Query("endDate") String endDate
    );

    //获取每日日志
    @GET("/al/v3/studyReport/daily")
    Observable<CSProStudyReportDailyRes> getDailyStudyReport(
            @Query("passport") String passport,
            @Query("categoryId") long categoryId,
            @Query("productId") long productId,
            @Query("goodsId") long goodsId,
            @Query("isNewReport") int isNewReport
    );


    /**
     * Confirms the end of a remediation activity by id through a GET request, with a BooleanRes
     * result. remediationId is an int and is the only argument besides the passport.
     */
    @GET("/al/v5/remediation/endRemediationActivityConfirmed")
    Observable<BooleanRes> confirmEndRemediationActivity(@Query("passport") String passport,
                                                        @Query("remediationId") int remediationId);


    /**
     * The path has no leading slash, so Retrofit resolves it relative to the full base URL,
     * including any path segment it carries, while the leading-slash paths elsewhere keep only the
     * scheme and host. If the base URL is the bare host with a trailing slash, both forms reach
     * the same route.
     */
    @GET("al/v4/userKnowledge/studyPlan/planInfo")
    Observable<CSProTeacherPlanDetailRes> getTeacherPlanDetail(@Query("passport") String passport,
                                            @Query("categoryId") long categoryId,
                                            @Query("productId") long productId,
                                            @Query("goodsId") int goodsId);

    /**
     * Deprecated v3 form of the teacher plan lookup. It lacks the goodsId argument that
     * getTeacherPlanDetail adds, but parses into the same CSProTeacherPlanDetailRes.
     */
    @GET("/al/v3/userKnowledge/studyPlan/planInfo")
    @Deprecated
    Observable<CSProTeacherPlanDetailRes> getTeacherPlanInfoLegacy(@Query("passport") String passport,
                                                                       @Query("categoryId") long categoryId,
                                                                       @Query("productId") long productId);

    /**
     * Deprecated unversioned plan detail, parsed as a bare CSProStudyPlanDetailRes.
     * getStudyPlanDetail uses the v6 route, adds goodsId, and wraps the same model in
     * SCBaseResponseRes, so its result is unwrapped differently.
     */
    @GET("/al/userKnowledge/studyPlan/detail")
    @Deprecated
    Observable<CSProStudyPlanDetailRes> getLegacyStudyPlanDetail(@Query("passport") String passport,
                                                                 @Query("categoryId") long categoryId,
                                                                 @Query("date") String date,
                                                                 @Query("productId") long productId);


    /**
     * Deprecated v3 plan detail with the same arguments and bare response type as
     * getLegacyStudyPlanDetail; only the route version changes.
     */
    @GET("/al/v3/userKnowledge/studyPlan/detail")
    @Deprecated
    Observable<CSProStudyPlanDetailRes> getLegacyStudyPlanDetailV3(@Query("passport") String passport,
                                                               @Query("categoryId") long categoryId,
                                                               @Query("date") String date,
                                                               @Query("productId") long productId);

    /**
     * Deprecated unversioned plan list. It takes the same startDate, endDate and scope arguments
     * as the v3 and v7 list calls and parses the same CSProStudyPlanRes.
     */
    @GET("/al/userKnowledge/studyPlan/list")
    @Deprecated
    Observable<CSProStudyPlanRes> getLegacyStudyPlanList(@Query("passport") String passport,
                                                            @Query("categoryId") long categoryId,
                                                            @Query("startDate")String startDate,
                                                            @Query("endDate")String endDate,
                                                            @Query("productId") long productId);

    /**
     * v3 plan list without the deprecation mark. Its signature and result match getStudyPlanList
     * on the v7 route, so a caller can move between the two without touching the parsing code.
     */
    @GET("/al/v3/userKnowledge/studyPlan/list")
    Observable<CSProStudyPlanRes> getStudyPlanListV3(@Query("passport") String passport,
                                                          @Query("categoryId") long categoryId,
                                                          @Query("startDate")String startDate,
                                                          @Query("endDate")String endDate,
                                                          @Query("productId") long productId);

    /**
     * Paged fixed-review list: pageNo and pageSize are primitives and always sent. It parses the
     * same CSProReviewListRes as getKnowledgeMasteryList, so both lists can share one display
     * path.
     */
    @GET("/al/v3/userFixReview/get")
    Observable<CSProReviewListRes> getFixReviewList(
        @Query("passport") String passport,
        @Query("categoryId") long categoryId,
        @Query("goodsId") long goodsId,
        @Query("productId") long productId,
        @Query("pageNo") int pageNo,
        @Query("pageSize") int pageSize
    );

    /**
     * Like generateReviewInfo, this POST carries all arguments in the query string, including the
     * serialised resources string, and sends no form body. A long resources value therefore
     * lengthens the URL rather than the body.
     */
    @POST("/al/v2/userKnowledge/reviewToPath")
    Observable<BaseRes> moveReviewToPath(@Query("passport") String passport,
                                                        @Query("categoryId") long categoryId,
                                                        @Query("productId") long productId,
                                                        @Query("reviewId") int reviewId,
                                                        @Query("resources") String resourceReviews
                                                        );


    // 上传做题日志
    @FormUrlEncoded
    @POST("/al/v2/doExerciseLog")
    Observable<BaseRes> logExercise(@Field("exerciseLog") String exerciseLog,
                                    @Field("passport") String passport,
                                    @Field("productId") long productId
    );

    // 将计划内容加入今日
    @GET("/al/v2/studyPlan/addToToday")
    Observable<CSProStudyPlanAddToTodayRes> addStudyPlanToToday(@Query("passport") String passport,
                                                                     @Query("categoryId") long categoryId,
                                                                     @Query("planDetailId")String planDetailId,
                                                                     @Query("productId") long productId);


    // 按日期预览学习计划详情
    @GET("/al/v3/studyPath/previewDate")
    Observable<CSProStudyPlanDetailPreRes> getStudyPlanPreviewByDate(@Query("passport") String passport,
                                                                     @Query("categoryId") long categoryId,
                                                                     @Query("date") String date,
                                                                     @Query("productId") long productId);


    /**
     * Observable form of the resource lookup with type as an int. For id 7 and type 2 it sends
     * "id=7&type=2", the same query getKnowledgeResource produces when given the string "2".
     */
    @GET("/al/userKnowledge/resource")
    Observable<CSProResourceDetailRes> getKnowledgeResourceDetail(@Query("passport") String passport,
                                    @Query("categoryId") long categoryId,
                                    @Query("id") long id,
                                    @Query("type") int type,
                                    @Query("productId") long productId);

    /**
     * Reads resource mastery for a single path within a category and product. All ids are
     * primitive longs and are always sent.
     */
    @GET("/al/v3/data/resourceMastery")
    Observable<CSProMasteryRes> getResourceMastery(
            @Query("passport") String passport,
            @Query("categoryId") long categoryId,
            @Query("productId") long productId,
            @Query("pathId") long pathId
    );

    /**
     * 意见反馈接口
     */
    @FormUrlEncoded
    @POST("/goodsController/addOpinionFeedback")
    Call<CSProFeedbackCommitRes> addOpinionFeedback(
            @Field("contact") String contact,
            @Field("passport") String passport,
            @Field("content") String content,
            @Field("source") int source,
            @Field("type") int type,
            @Field("images") String images,
            @Field("categoryId") int categoryId,
            @Field("productId") long productId,
            @Field("goodsId") long goodsId,
            @Field("secondCategoryId") long secondCategoryId
            );


    /**
     * readStatus, type and status are boxed Integers: passing null drops that key from the query,
     * while source, pageNo and pageSize are primitives and always sent. Calling with only source,
     * pageNo 1 and pageSize 20 therefore sends those three filters plus the passport.
     */
    @GET("/goodsController/selectOpinionFeedback")
    Observable<CSProFeedbackInfoRes> selectOpinionFeedback(
            @Query("passport") String passport,
            @Query("readStatus") Integer readStatus,
            @Query("type") Integer type,
            @Query("source") int source,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("status") Integer status
    );

    /**
     * Marks one feedback item, identified by uid, with a readStatus. All fields are primitives, so
     * each post carries every field.
     */
    @FormUrlEncoded
    @POST("/goodsController/updateOpinionFeedback")
    Observable<BooleanRes> updateOpinionFeedback(
            @Field("passport") String passport,
            @Field("uid") long uid,
            @Field("source") int source,
            @Field("readStatus") int readStatus
    );

    // 获取作业完成情况
    @FormUrlEncoded
    @POST("/al/v3/homework/getHomeworkCompleteInfos")
    Observable<CSProCompleteInfoRes> getHomeworkCompleteInfos(
            @Field("passport") String passport,
            @Field("categoryId") long categoryId,
            @Field("goodsId") long goodsId,
            @Field("productId") long productId
    );

    // 获取用户已过期商品的类目列表
    @GET("/al/userExpireGoodsCategory/list")
    Observable<CSProCategoryRes> getUserExpireGoodsCategoryList(
            @Query("passport") String passport,
            @Query("goodsId") Integer goodsId,
            @Query("secondCategoryId") Integer secondCategoryId
    );

    // 获取知识点掌握程度列表
    @GET("/al/v3/userKnowledge/knowledgeMasteryList")
    Observable<CSProReviewListRes> getKnowledgeMasteryList(
            @Query("passport") String passport,
            @Query("categoryId") long categoryId,
            @Query("productId") long productId,
            @Query("type") int type,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize
    );

    // 获取用户类目列表
    @GET("/al/userCategory/list")
    Observable<CSProCategoryRes> getUserCategoryList(
            @Query("passport") String passport,
            @Query("goodsId") Integer goodsId,
            @Query("secondCategoryId") Integer secondCategoryId
    );

    // 获取计划提示
    @GET("/al/userKnowledge/getPlanTips")
    Observable<SCBaseResponseRes<CSProPlanTipsRes>> getPlanTips(
            @Query("passport") String passport,
            @Query("categoryId") long categoryId,
            @Query("productId") long productId,
            @Query("type") int type
    );

    // 获取段落详情
    @GET("/al/v3/resourceParagraphInfo")
    Observable<CSProParagraphInfoRes> getResourceParagraphInfo(
            @Query("passport") String passport,
            @Query("categoryId") long categoryId,
            @Query("productId") long productId,
            @Query("paragraphId") long paragraphId
    );

    // 保存学习设置
    @FormUrlEncoded
    @POST("/al/v2/studySetting/save")
    Observable<CSProStudyScheduleUploadResultRes> saveStudySchedule(
            @Field("dailyStudySetting") String dailyStudySetting,
            @Field("goodsId") int goodsId,
            @Field("noticeSetting") String noticeSetting,
            @Field("passport") String passport
    );

    // 获取知识点的学习资源
    @GET("/al/userKnowledge/getStudyResource")
    Observable<CSProStudyResourceRes> getStudyResource(
            @Query("passport") String passport,
            @Query("categoryId") long categoryId,
            @Query("knowledgeId") long knowledgeId,
            @Query("productId") long productId
    );

    // 获取错题自动移除状态
    @FormUrlEncoded
    @POST("/al/v3/errorQuestion/atuoRemoveState")
    Observable<HomeworkAnswerDetailRes> getAutoRemoveState(
            @Field("passport") String passport,
            @Field("categoryId") Long categoryId,
            @Field("productId") Long productId
    );

    // 根据日期获取学习路径
    @GET("/al/v3/studyPath/getByDate")
    Observable<CSProStudyPathRes> getStudyPathByDate(
            @Query("passport") String passport,
            @Query("categoryId") long categoryId,
            @Query("productId") long productId,
            @Query("date") String date
    );

    // 是否首次制定计划
    @GET("/al/v6/studyPlan/isFirstPlan")
    Observable<BooleanRes> isFirstPlan(
            @Query("passport") String passport,
            @Query("productId") long productId
    );

    // 获取测评结果
    @FormUrlEncoded
    @POST("/al/userAssessment/result/get")
    Observable<CSProEvaluateReportRes> getEvaluateResult(
            @Field("passport") String passport,
            @Field("type") long type,
            @Field("userAnswerId") String userAnswerId
    );

    // 获取用户最近一次学习记录
    @GET("/al/v7/getUserAlLastStudyLog")
    Observable<SCBaseResponseRes<CSProLastStudyLog>> getUserAlLastStudyLog(
            @Query("passport") String passport,
            @Query("goodsId") long goodsId,
            @Query("productId") long productId
    );

    // 保存用户做题记录
    @FormUrlEncoded
    @POST("/question/saveUserQuestionLog")
    Observable<BooleanRes> saveUserQuestionLog(
            @Field("passport") String passport,
            @Field("jsonLogList") String jsonLogList
    );

    // 未完成的任务日期
    @GET("/al/v3/studyPath/getUncompleteDay")
    Observable<CSProUnCompleteDayRes> getUncompleteDayV3(
            @Query("passport") String passport,
            @Query("categoryId") long categoryId,
            @Query("productId") long productId
    );

    /**
     * Checks a knowledge-master popup for a goods and order. The result is wrapped in
     * SCBaseResponseRes, like handleGoodsKnowledgeMasterPopup, which shares this model. orderId is
     * an int.
     */
    @GET("/al/v3/judgeOrderGoodsKnowledgeMasterPopup")
    Observable<SCBaseResponseRes<CSProKnowledgeMasterRes>> judgeOrderGoodsKnowledgeMasterPopup(
            @Query("passport") String passport,
            @Query("goodsId") int goodsId,
            @Query("orderId") int orderId
    );

    /**
     * Checks whether a v2 study schedule, identified by settingId, is effective.
     * isStudySettingEffective asks the same question on the v3 route and parses a different
     * response type.
     */
    @GET("/al/v2/studySetting/isEffective")
    Observable<CSProStudyScheduleEffectiveRes> isStudyScheduleEffective(
            @Query("passport") String passport,
            @Query("settingId") long settingId
    );

    // 分页获取学习日志
    @GET("/al/userKnowledge/studyLog")
    Observable<CSProStudyLogRes> getStudyLogPage(
            @Query("passport") String passport,
            @Query("categoryId") long categoryId,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("productId") long productId
    );

    /**
     * v3 counterpart of isStudyScheduleEffective, parsed as CSProStudySettingEffectiveRes, so
     * results from the two routes need different handling.
     */
    @GET("/al/v3/studySetting/isEffective")
    Observable<CSProStudySettingEffectiveRes> isStudySettingEffective(
            @Query("passport") String passport,
            @Query("settingId") long settingId
    );

    // 获取用户做题记录
    @FormUrlEncoded
    @POST("/question/getUserQuestionLog")
    Observable<UserQuestionLogRes> getUserQuestionLog(
            @Field("passport") String passport,
            @Field("questionIds") String questionIds
    );

    // 批量获取知识点/资源详情
    @GET("/al/userKnowledge/resourceBatch")
    Observable<CSProResourceDetailBatchRes> getKnowledgeResourceBatch(
            @Query("passport") String passport,
            @Query("categoryId") long categoryId,
            @Query("id") String resourceIdList,
            @Query("type") String resourceTypeList,
            @Query("productId") long productId
    );

    /**
     * Handles the knowledge-master popup for a goods, with isSave passed as a primitive int that
     * is always sent. It returns the same wrapped model as judgeOrderGoodsKnowledgeMasterPopup.
     */
    @GET("/al/v3/handleGoodsKnowledgeMasterPopup")
    Observable<SCBaseResponseRes<CSProKnowledgeMasterRes>> handleGoodsKnowledgeMasterPopup(
            @Query("passport") String passport,
            @Query("goodsId") int goodsId,
            @Query("isSave") int isSave
    );

    // 按学习路径分组提交作业
    @FormUrlEncoded
    @POST("/homework/al/homeworkGroupByPathIdSubmit")
    Observable<CSProSubmitAnswerRes> submitHomeworkGroupByPathId(
            @Field("passport") String passport,
            @Field("categoryId") int categoryId,
            @Field("startTime") long startTime,
            @Field("endTime") long endTime,
            @Field("type") int type,
            @Field("jsonAnswerList") String jsonAnswerList,
            @Field("productId") Long productId,
            @Field("goodsId") Long goodsId,
            @Field("usetime") Integer usetime
    );
}
