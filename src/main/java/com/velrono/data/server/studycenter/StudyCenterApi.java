/*
 * Declares the Retrofit service interface for the study center backend. Each abstract method binds
 * one HTTP endpoint to a typed response wrapper. Methods returning io.reactivex.Observable produce
 * a cold stream, so each subscription sends its own request. Methods returning retrofit2.Call give
 * a single-use request object that the caller runs with execute() or enqueue(). The user is
 * identified per endpoint, either by a zaltenex_token or by a passport value, so the key a method
 * uses must match what that endpoint expects. Many paths are bound more than once: as an
 * Observable and as a Call, with a different parameter order, or with a different response type.
 * The only state is the baseUrl constant, and the two default methods at the end obtain a separate
 * memory-card interface.
 */
package com.velrono.data.server.studycenter;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.velrono.data.ApiConfig;
import com.velrono.data.server.cspro.response.CSProChapterKnowledgeRes;
import com.velrono.data.server.cspro.response.CSProParagraphListRes;
import com.velrono.data.server.response.AgreementListRes;
import com.velrono.data.server.response.BooleanRes;
import com.velrono.data.server.response.CSCategoryTotalBeanListRes;
import com.velrono.data.server.response.CourseQrCodeRes;
import com.velrono.data.server.response.EvaluateListRes;
import com.velrono.data.server.response.GoodsDetailInfoRes;
import com.velrono.data.server.response.HomeworkIdsRes;
import com.velrono.data.server.response.HomeworkListRes;
import com.velrono.data.server.response.IntRes;
import com.velrono.data.server.response.LessonAllListRes;
import com.velrono.data.server.response.LessonDetailRes;
import com.velrono.data.server.response.NewlyUserAnswerDetailRes;
import com.velrono.data.server.response.PaperAnswerInfoRes;
import com.velrono.data.server.response.PaperContentRes;
import com.velrono.data.server.response.QuestionIdsByLessonIdsRes;
import com.velrono.data.server.response.RecentLiveListRes;
import com.velrono.data.server.response.RecordSynPlayLogListRes;
import com.velrono.data.server.response.SaveVideoLogRes;
import com.velrono.data.server.response.StageOneTypeDataBeanRes;
import com.velrono.data.server.response.StringRes;
import com.velrono.data.server.response.StudyCenterMP3LastStudyRes;
import com.velrono.data.server.response.StudyCenterMP3LessonRes;
import com.velrono.data.server.response.StudyReportBeanRes;
import com.velrono.data.server.response.SubmitAnswerRes;
import com.velrono.data.server.response.SubmitEvaluateRes;
import com.velrono.data.server.response.UserIntentionRes;
import com.velrono.data.server.response.VideoLogBatchUploadRes;
import com.velrono.data.server.sc.reponse.RealHadAddTeacherRes;
import com.velrono.data.server.sc.reponse.SCBaseResponseRes;
import com.velrono.data.server.sc.reponse.SCCategoryGroupInfoRes;
import com.velrono.data.server.sc.reponse.SCCourseDetailRes;
import com.velrono.data.server.sc.reponse.SCCourseDownloadGoodsListRes;
import com.velrono.data.server.sc.reponse.SCCourseDownloadListRes;
import com.velrono.data.server.sc.reponse.SCCourseUpdateRes;
import com.velrono.data.server.sc.reponse.SCExamGuideRes;
import com.velrono.data.server.sc.reponse.SCFileResourceRes;
import com.velrono.data.server.sc.reponse.SCGoodsStudyPlanRes;
import com.velrono.data.server.sc.reponse.SCLastUserGoodsVideoLogRes;
import com.velrono.data.server.sc.reponse.SCLastUserVideoLogRes;
import com.velrono.data.server.sc.reponse.SCListBuyProductRes;
import com.velrono.data.server.sc.reponse.SCQuestionBankRes;
import com.velrono.data.server.sc.reponse.SCSaveGoodsCategorySortRes;
import com.velrono.data.server.sc.reponse.SCStageExplainRes;
import com.velrono.data.server.sc.reponse.SCStudyPlanByGoodsIdRes;
import com.velrono.data.server.sc.reponse.SCStudyReportRes;
import com.velrono.data.server.sc.reponse.SCTeacherListRes;
import com.velrono.data.server.sc.reponse.SCUserCourseListV2Res;
import com.velrono.data.server.sc.reponse.SCUserCourseLiveRes;
import com.velrono.data.server.sc.reponse.SCUserStageProductRes;
import com.velrono.data.server.sc.reponse.SCUserStudyPlanInfoRes;
import com.velrono.data.server.sc.reponse.UpdateLogRes;
import com.velrono.data.server.study.response.ClassRecordRes;
import com.velrono.data.server.study.response.LiveCalendarRes;
import com.velrono.data.server.study.response.LiveCalendarTipRes;
import com.velrono.data.server.study.response.SCNewReportRes;
import com.velrono.data.server.study.response.SCNewReportWeekRes;
import com.velrono.data.server.studycenter.response.AutoRemoveOpenBean;
import com.velrono.data.server.studycenter.response.ExamDetailsRes;
import com.velrono.data.server.studycenter.response.QuestionSetRecordRes;
import com.velrono.data.server.studycenter.response.RectifyQuestionStatusRes;
import com.velrono.data.server.studycenter.response.SCBulletDetailsRes;
import com.velrono.data.server.studycenter.response.SCDiscussBoardListRes;
import com.velrono.data.server.studycenter.response.SCExamAreaListRes;
import com.velrono.data.server.studycenter.response.SCGoodsGroupInfoRes;
import com.velrono.data.server.studycenter.response.SCMockTestRes;
import com.velrono.data.server.studycenter.response.SCQSHomeworkSecondRes;
import com.velrono.data.server.studycenter.response.SCQuestionCollectionStatus;
import com.velrono.data.server.studycenter.response.SCQuestionSetHomeworkRes;
import com.velrono.data.server.studycenter.response.SCSecondCategoryListRes;
import com.velrono.data.server.studycenter.response.SCSecondCategoryRes;
import com.velrono.data.server.studycenter.response.SCSubmitAnswerRes;
import com.velrono.data.server.studycenter.response.SCValidateUserBuyExtRes;
import com.velrono.data.server.studycenter.response.SCVideoSummaryRes;
import com.velrono.data.server.studycenter.response.SCWXQrCodeRes;
import com.velrono.data.server.renvinix.response.RenviNixRes;
import com.lorlanex.android.platform.server.BaseRes;

import io.reactivex.Observable;

import java.util.List;

/**
 * Retrofit builds the implementation of this interface at runtime, using each method's annotations
 * and generic return type. The interface keeps no client-side state between calls, and nothing in
 * it enforces an order of calls. Within a method, primitive parameters are always written to the
 * request, and boxed or String parameters are left out when they are null. Query parameters are
 * appended to the URL in the order the method declares them. For example, a method declared
 * (token, goodsId) with "t" and 5 produces ?zaltenex_token=t&goodsId=5.
 */
public interface StudyCenterApi {
    /**
     * Interface fields are implicitly public static final, so this value is read once from
     * ApiConfig.STUDY_CENTER_URL when the interface is initialised. Retrofit does not read
     * interface fields, so the value only matters where the code that builds the client passes it
     * as the base URL. A path that starts with a slash replaces any path part of that base URL.
     * The three paths below that have no leading slash are appended to it instead. For a base
     * ending in /a/, "/uc/x" resolves to host/uc/x, but "uc/x" resolves to host/a/uc/x.
     */
    String baseUrl = ApiConfig.STUDY_CENTER_URL;

    /**
     * Sends passport and secondCategoryId as query parameters and parses the reply as BooleanRes.
     * secondCategoryId is a primitive int, so it is always present. A null passport leaves the
     * passport key out of the URL entirely rather than sending an empty value.
     */
    @GET("/examKeeper/isBooked")
    Observable<BooleanRes> isBooked(
            @Query("passport") String passport,
            @Query("secondCategoryId") int secondCategoryId);

    /**
     * Uses the same path as bookExamKeeper below but sends five query values and parses the reply
     * as BooleanRes. Which of the two methods is called decides which response class the converter
     * is asked to build from the same endpoint. Any of the four String arguments that is null is
     * left out of the query. secondCategoryId is always sent.
     */
    @GET("/examKeeper/book")
    Observable<BooleanRes> bindExamKeeper(
            @Query("passport") String passport,
            @Query("secondCategoryId") int secondCategoryId,
            @Query("mobile") String mobile,
            @Query("smsCode") String smsCode,
            @Query("area") String area);
    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("/sms/v1/sendSmsCode")
    Observable<BooleanRes> sendSmsCode(@Field("passport") String passport,
                                      @Field("mobile") String mobile);

    /**
     * Hits /examKeeper/book with passport alone and parses the reply as SCWXQrCodeRes.
     * bindExamKeeper reaches the same path with the category, mobile, smsCode and area added.
     * Choosing between them selects both the query shape and the expected response type.
     */
    @GET("/examKeeper/book")
    Observable<SCWXQrCodeRes> bookExamKeeper(@Query("passport") String passport);

    /**
     * Reads the area list for one secondCategoryId. It uses passport for identity, like the other
     * /examKeeper calls, rather than zaltenex_token.
     */
    @GET("/examKeeper/getAllAreas")
    Observable<SCExamAreaListRes> getAllAreas(@Query("passport") String passport,
                                              @Query("secondCategoryId") int secondCategoryId);

    /**
     * Uses the zaltenex_token key rather than passport. categoryId is a primitive int and is
     * always sent. The reply is a plain BooleanRes.
     */
    @GET("/uc/study/getIsSupportBulletChat")
    Observable<BooleanRes> getIsSupportBulletChat(@Query("zaltenex_token") String token,
                                                  @Query("categoryId") int categoryId);

    /**
     * Retrofit keeps the full generic return type SCBaseResponseRes<List<String>>, so the
     * converter is asked to parse the payload as a list of strings. Changing the type argument
     * here changes how the body is deserialised.
     */
    @GET("/uc/study/getBulletChatReportReason")
    Observable<SCBaseResponseRes<List<String>>> getBulletChatReportReasons(@Query("zaltenex_token") String token);

    /**
     * goodsIds and alGoodsIds are plain Strings, so any joining of several ids into one value
     * happens in the caller before this call. Either one that is null is dropped from the query.
     * getCourseLive is the same request without alGoodsIds and with a different path.
     */
    @GET("/uc/study/getAlCourseLive")
    Observable<SCUserCourseLiveRes> getAlCourseLive(@Query("zaltenex_token") String token, @Query("goodsIds") String goodsIds, @Query("alGoodsIds") String alGoodsIds);

    /**
     * Same response type and token handling as getAlCourseLive, but only goodsIds is sent. A null
     * goodsIds leaves just the token in the query.
     */
    @GET("/uc/study/getCourseLive")
    Observable<SCUserCourseLiveRes> getCourseLive(@Query("zaltenex_token") String token, @Query("goodsIds") String goodsIds);

    /**
     * Binds the same endpoint as isRealHadAddTeacher further down, with three differences. This
     * path has a leading slash, while the other is resolved relative to the base URL. orderId is a
     * primitive long here, so it is always sent. The reply is parsed as BooleanRes rather than
     * RealHadAddTeacherRes.
     */
    @GET("/uc/study/isRealHadAddTeacher")
    Observable<BooleanRes> isRealHadAddTeacherBool(@Query("zaltenex_token") String token, @Query("orderId") long orderId);

    /**
     * Identifies the user by passport. orderId is a boxed Long, so passing null sends only
     * passport. getAssistTeacherByOrderIdAsync is the Call form of this exact request.
     */
    @GET("/uc/study/getAssistTeacherByOrderId")
    Observable<RenviNixRes> getAssistTeacherByOrderId(@Query("passport") String passport, @Query("orderId") Long id);

    /**
     * The first of three bindings of getNewlyUserAnswerDetail. This one and
     * getNewlyUserAnswerDetailV2 have identical parameters, keys and return types, so they build
     * the same request. The three ids are primitive longs and are always sent, even when zero.
     */
    @GET("/uc/v2/study/homework/getNewlyUserAnswerDetail")
    Observable<NewlyUserAnswerDetailRes> getNewlyUserAnswerDetail(@Query("zaltenex_token") String token,
                                                                  @Query("courseId") long courseId,
                                                                  @Query("lessonId") long lessonId,
                                                                  @Query("paragraphId") long paragraphId);

    /**
     * Builds exactly the same URL and parses exactly the same response type as
     * getNewlyUserAnswerDetail above. A change to the endpoint has to be made in all three
     * bindings of this path to keep them in step.
     */
    @GET("/uc/v2/study/homework/getNewlyUserAnswerDetail")
    Observable<NewlyUserAnswerDetailRes> getNewlyUserAnswerDetailV2(@Query("zaltenex_token") String token,
                                                                  @Query("courseId") long courseId,
                                                                  @Query("lessonId") long lessonId,
                                                                  @Query("paragraphId") long paragraphId);

    /**
     * Returns a retrofit2.Call rather than an Observable. Nothing is sent until the caller runs
     * execute() or enqueue(). A Call may be run only once, so a retry needs clone().
     */
    @GET("/uc/v2/study/homework/getNewlyUserAnswerDetail")
    retrofit2.Call<NewlyUserAnswerDetailRes> getNewlyUserAnswerDetailAsync(@Query("zaltenex_token") String token,
                                                                  @Query("courseId") long courseId,
                                                                  @Query("lessonId") long lessonId,
                                                                  @Query("paragraphId") long paragraphId);

    /**
     * userAnswerId is passed as a String, not a number. objType and errorType are boxed Integers,
     * so either one is left out of the query when null. For example, ("t", "42", null, 2) produces
     * ?zaltenex_token=t&userAnswerId=42&errorType=2.
     */
    @GET("/uc/study/getUserAnswerDetailListByUserAnswerIdAndType")
    retrofit2.Call<NewlyUserAnswerDetailRes> getUserAnswerDetailListByUserAnswerIdAndType(@Query("zaltenex_token") String token,
                                                                  @Query("userAnswerId") String userAnswerId,
                                                                  @Query("objType") Integer objType,
                                                                  @Query("errorType") Integer errorType);

    /**
     * id is a primitive int and is always sent. The method returns a Call, so the request goes out
     * only when the caller executes or enqueues it.
     */
    @GET("/uc/getGoodsById")
    retrofit2.Call<NewlyUserAnswerDetailRes> getGoodsById(@Query("zaltenex_token") String token,
                                                         @Query("id") int id);

    /**
     * All four values are sent on every call. orderId is a long, and goodsId and secondCategoryId
     * are ints. The reply is a BooleanRes.
     */
    @GET("/uc/study/isShowPreparation")
    Observable<BooleanRes> isShowPreparation(@Query("zaltenex_token") String token,
                                               @Query("goodsId") int goodsId,
                                             @Query("orderId") long orderId,
                                               @Query("secondCategoryId") int secondCategoryId);

    /**
     * goodsId and productId are boxed Longs, so either may be null and is then left out of the
     * query. getLastUserAudioLogAsync sends the identical request as a Call.
     */
    @GET("/uc/getLastUserAudioLog")
    Observable<StudyCenterMP3LastStudyRes> getLastUserAudioLog(@Query("zaltenex_token") String token,
                                                               @Query("goodsId") Long goodsId,
                                                               @Query("productId") Long productId);

    /**
     * This is the Call form of getLastUserAudioLog, and it builds the same URL for the same
     * arguments. It must be executed or enqueued once, and cloned before any reuse.
     */
    @GET("/uc/getLastUserAudioLog")
    retrofit2.Call<StudyCenterMP3LastStudyRes> getLastUserAudioLogAsync(@Query("zaltenex_token") String token,
                                                               @Query("goodsId") Long goodsId,
                                                               @Query("productId") Long productId);

    /**
     * This is the plain-named binding of /uc/getUserAudioLessonList, and it returns a
     * retrofit2.Call. Its Async-suffixed twin returns an Observable. So for this pair the return
     * type, not the suffix, tells which style a caller gets. All three ids are boxed and dropped
     * when null.
     */
    @GET("/uc/getUserAudioLessonList")
    retrofit2.Call<StudyCenterMP3LessonRes> getUserAudioLessonList(@Query("zaltenex_token") String token,
                                                                  @Query("goodsId") Long goodsId,
                                                                  @Query("orderId") Long orderId,
                                                                  @Query("productId") Long productId);
    /**
     * This is the Observable form of getUserAudioLessonList, with the same keys in the same order.
     * A subscription triggers the request, and subscribing twice sends it twice.
     */
    @GET("/uc/getUserAudioLessonList")
    Observable<StudyCenterMP3LessonRes> getUserAudioLessonListAsync(@Query("zaltenex_token") String token,
                                                                  @Query("goodsId") Long goodsId,
                                                                  @Query("orderId") Long orderId,
                                                                  @Query("productId") Long productId);

    /**
     * Only token is a String; every other parameter is boxed. Each of them is omitted from the
     * query when null. For example, ("t", 3, null, null, null, null) produces
     * ?zaltenex_token=t&secondCategory=3.
     */
    @GET("/uc/study/getUserLiveLessonPageBySecondCategory")
    Observable<LiveCalendarRes> getUserLiveLessonPageBySecondCategory(
            @Query("zaltenex_token") String token,
            @Query("secondCategory") Integer secondCategory,
            @Query("lessonType") Integer lessonType,
            @Query("indexLessonId") Integer indexLessonId,
            @Query("indexLessonType") Integer indexLessonType,
            @Query("indexStartTime") Long indexStartTime);

    /**
     * Issued as a GET even though its name describes clearing records. The reply is a
     * SCBaseResponseRes<Boolean>. categoryId, objType and goodsId are always sent. secondCategory
     * and isAl are sent only when non-null.
     */
    @GET("/uc/study/clearUserDoneRecord")
    Observable<SCBaseResponseRes<Boolean>> clearUserDoneRecord(@Query("zaltenex_token") String token,
                                                       @Query("categoryId") int categoryId,
                                                       @Query("secondCategory") Integer secondCategory,
                                                       @Query("objType") int objType,
                                                       @Query("goodsId") int goodsId,
                                                       @Query("isAl") Integer isAl);

    /**
     * Has exactly the same parameter list as getUserStudyCenterCollectHomeworkProdList, including
     * types, keys and order. Calling the wrong one of the pair still compiles, and only the path
     * tells them apart.
     */
    @GET("/uc/study/getUserErrorHomeworkProdList")
    Observable<SCQuestionSetHomeworkRes> getUserErrorHomeworkProdList(
            @Query("zaltenex_token") String token,
            @Query("categoryId") int categoryId,
            @Query("reqType") int reqType,
            @Query("goodsId") int goodsId);

    /**
     * Same four query values and same SCQuestionSetHomeworkRes response as
     * getUserErrorHomeworkProdList, but a different endpoint path. Every value is always sent,
     * because token is the only non-primitive.
     */
    @GET("/uc/study/getUserStudyCenterCollectHomeworkProdList")
    Observable<SCQuestionSetHomeworkRes> getUserStudyCenterCollectHomeworkProdList(
            @Query("zaltenex_token") String token,
            @Query("categoryId") int categoryId,
            @Query("reqType") int reqType,
            @Query("goodsId") int goodsId);

    /**
     * orderId is an int here, while many other methods take orderId as a long. A long order id has
     * to fit within Integer.MAX_VALUE (2147483647) before it can be passed to this method. All
     * five keys are always present, apart from a null token.
     */
    @GET("/uc/study/getHomeworkProdList")
    Observable<SCQuestionSetHomeworkRes> getHomeworkProdList(
            @Query("zaltenex_token") String token,
            @Query("goodsId") int goodsId,
            @Query("categoryId") int categoryId,
            @Query("buyType") int buyType,
            @Query("orderId") int orderId);

    @FormUrlEncoded
    @POST("/uc/study/getQuestionList")
    Observable<HomeworkListRes> getQuestionList(@Field("zaltenex_token") String token, @Field("questionIds") String ids);

    /**
     * Same form POST as getQuestionList, but returned as a single-use Call. A null ids value
     * leaves the questionIds field out of the body entirely.
     */
    @FormUrlEncoded
    @POST("/uc/study/getQuestionList")
    retrofit2.Call<HomeworkListRes> getQuestionListAsync(@Field("zaltenex_token") String token, @Field("questionIds") String ids);

    /**
     * lessonIds goes into the query as one String. Retrofit URL-encodes it, so separators such as
     * commas are escaped in the final URL, and the server receives the decoded value.
     */
    @GET("/uc/v2/study/homework/getHomeworkByLessonIds")
    Observable<HomeworkIdsRes> getHomeworkByLessonIds(@Query("zaltenex_token") String token,
                                                      @Query("lessonIds") String lessonIds);

    /**
     * Both secondCategory and terminalType are primitive ints, so every request carries them, even
     * when they are zero.
     */
    @GET("/uc/v2/study/course/getCourseQrcode")
    Observable<CourseQrCodeRes> getCourseQrcode(@Query("zaltenex_token") String token,
                                          @Query("secondCategory") int secondCategory,
                                          @Query("terminalType") int terminalType);

    /**
     * Shares its parameter list and SCCategoryGroupInfoRes response type with the two study-plan
     * group calls below. Only the path differs among the three. Every parameter except token is
     * boxed and omitted when null.
     */
    @GET("/uc/study/categoryGroupInfo")
    Observable<SCCategoryGroupInfoRes> getCategoryGroupInfo(@Query("zaltenex_token") String
                                                                  token, @Query("buyType") Integer buyType,
                                                              @Query("categoryId") Long categoryId,
                                                              @Query("goodsId") Integer goodsId,
                                                              @Query("orderId") Long orderId,
                                                              @Query("electiveShowFlag") Integer electiveShowFlag);
    /**
     * Same six parameters as getCategoryGroupInfo, sent to the /uc/v2/study path. A change to the
     * query contract has to be mirrored here, in getCategoryGroupInfo and in
     * getCategoryStudyPlanGroupInfoV2.
     */
    @GET("/uc/v2/study/getCategoryStudyPlanGroupInfo")
    Observable<SCCategoryGroupInfoRes> getCategoryStudyPlanGroupInfo(@Query("zaltenex_token") String
                                                                    token, @Query("buyType") Integer buyType,
                                                            @Query("categoryId") Long categoryId,
                                                            @Query("goodsId") Integer goodsId,
                                                            @Query("orderId") Long orderId,
                                                            @Query("electiveShowFlag") Integer electiveShowFlag);


    /**
     * Despite the V2 suffix, this binds the unversioned /uc/study/categoryStudyPlanGroupInfo path.
     * The method without a suffix is the one that binds the /uc/v2 path. The parameters are the
     * same as the two methods above.
     */
    @GET("/uc/study/categoryStudyPlanGroupInfo")
    Observable<SCCategoryGroupInfoRes> getCategoryStudyPlanGroupInfoV2(@Query("zaltenex_token") String
                                                                           token, @Query("buyType") Integer buyType,
                                                                         @Query("categoryId") Long categoryId,
                                                                         @Query("goodsId") Integer goodsId,
                                                                         @Query("orderId") Long orderId,
                                                                         @Query("electiveShowFlag") Integer electiveShowFlag);



    /**
     * paperIds takes a single int despite the plural key. The token is the second parameter, so
     * the query string begins with paperIds and then zaltenex_token. lessonId and productId are
     * dropped when null.
     */
    @GET("/uc/v2/study/record/getPaperUserAnswer")
    Observable<PaperAnswerInfoRes> getPaperUserAnswer(@Query("paperIds") int paperIds, @Query("zaltenex_token") String token, @Query("objType") int objType, @Query("source") int source,
                                              @Query("lessonId") Integer lessonId, @Query("productId") Integer productId);

    /**
     * startTime, endTime and latest are primitives and always sent. For example, a zero startTime
     * still appears as startTime=0 rather than being left out.
     */
    @GET("/uc/v2/study/lessons/getLiveList")
    Observable<RecentLiveListRes> getLiveList(@Query("zaltenex_token") String token, @Query("startTime") long startTime, @Query("endTime") long endTime, @Query("latest") int latest);


    /**
     * Differs from getStageExplain only by the extra productId and the endpoint path. Both return
     * SCStageExplainRes, and all their values are primitives that are always sent.
     */
    @GET("/uc/study/getProductExplain")
    Observable<SCStageExplainRes> getProductExplain(@Query("zaltenex_token") String token,
                                                    @Query("categoryId") int categoryId,
                                                    @Query("goodsId") int goodsId,
                                                    @Query("productId") int productId,
                                                    @Query("stageId") int stageId);
    /**
     * The stage-level counterpart of getProductExplain. It sends categoryId, goodsId and stageId
     * but no productId.
     */
    @GET("/uc/study/getStageExplain")
    Observable<SCStageExplainRes> getStageExplain(@Query("zaltenex_token") String token,
                                                    @Query("categoryId") int categoryId,
                                                    @Query("goodsId") int goodsId,
                                                    @Query("stageId") int stageId);


    /**
     * Toggles collection by category as a GET. categoryId and goodsId are always sent. isAl is
     * omitted when null.
     */
    @GET("/uc/study/collectOrCancelUserQuestionByCategoryId")
    Observable<SCBaseResponseRes<Boolean>> collectOrCancelUserQuestionByCategoryId(@Query("zaltenex_token") String token,
                                                                                   @Query("categoryId") int categoryId,
                                                                                   @Query("goodsId") int goodsId,
                                                                                   @Query("isAl") Integer isAl);


    /**
     * The first six values are always sent; the last six are boxed and dropped when null. Example:
     * ("t", 3, 1, 900L, 0, 7, null, null, null, null, null, 1) produces
     * ?zaltenex_token=t&categoryId=3&qtype=1&questionId=900&reqType=0&goodsId=7&isAl=1.
     */
    @GET("/uc/study/collectOrCancelUserQuestion")
    Observable<SCBaseResponseRes<Boolean>> collectOrCancelUserQuestion(@Query("zaltenex_token") String token,
                                                                       @Query("categoryId") int categoryId,
                                                                       @Query("qtype") int qtype,
                                                                       @Query("questionId") long questionId,
                                                                       @Query("reqType") int reqType,
                                                                       @Query("goodsId") int goodsId,
                                                                       @Query("productId") Long productId,
                                                                       @Query("lessonId") Integer lessonId,
                                                                       @Query("productType") Integer productType,
                                                                       @Query("sourceType") Integer sourceType,
                                                                       @Query("topicId") Integer topicId,
                                                                       @Query("isAl") Integer isAl);

    /**
     * A form-encoded POST, so token, questionIds, goodsId and isAl travel in the body. The reply
     * parses as SCBaseResponseRes holding a List of SCQuestionCollectionStatus. A null isAl is
     * left out of the body.
     */
    @FormUrlEncoded
    @POST("/uc/study/getUserCenterCollectStateByQuestionIds")
    Observable<SCBaseResponseRes<List<SCQuestionCollectionStatus>>> getUserCenterCollectStateByQuestionIds(
            @Field("zaltenex_token") String token,
            @Field("questionIds") String questionIds,
            @Field("goodsId") int goodsId,
            @Field("isAl") Integer isAl);

    /**
     * Takes the same five parameters as getPaperById below and returns the same
     * ExamDetailsRes.PaperInfoDTO wrapper. This one sends them as GET query values to
     * /paper/getPaperDtoById. paperId is always present. ePaperId, lessonId and pathId appear only
     * when non-null.
     */
    @GET("/paper/getPaperDtoById")
    Observable<SCBaseResponseRes<ExamDetailsRes.PaperInfoDTO>> getPaperDtoById(
            @Query("passport") String passport,
            @Query("paperId") int paperId,
            @Query("ePaperId") Integer ePaperId,
            @Query("lessonId") Long lessonId,
            @Query("pathId") Long pathId
    );
    /**
     * The POST counterpart of getPaperDtoById. It targets /paper/v2/getPaperById and carries the
     * same five values as form fields. Null ePaperId, lessonId and pathId are omitted from the
     * body.
     */
    @FormUrlEncoded
    @POST("/paper/v2/getPaperById")
    Observable<SCBaseResponseRes<ExamDetailsRes.PaperInfoDTO>> getPaperById(
            @Field("passport") String passport,
            @Field("paperId") int paperId,
            @Field("ePaperId") Integer ePaperId,
            @Field("lessonId") Long lessonId,
            @Field("pathId") Long pathId
    );


    /**
     * This path has no leading slash, so it is appended to the base URL's own path instead of
     * replacing it. The Java parameter goodsId is sent under the key gid, and it is left out when
     * null.
     */
    @GET("uc/studyReport/getStudyReportByGoodsId")
    Observable<SCStudyReportRes> getStudyReportByGoodsId(
            @Query("zaltenex_token") String token,
            @Query("gid") Integer goodsId
    );

    /**
     * Reads the main agreement for one order and goods pair. All of orderId, goodsId and status
     * are primitives, so they are always in the query.
     */
    @GET("/agreement/getUserMainAgreement")
    Observable<AgreementListRes> getUserMainAgreement(
            @Query("passport") String passport,
            @Query("orderId") long orderId,
            @Query("goodsId") long goodsId,
            @Query("status") int status
    );

    /**
     * Same four parameters as getUserMainAgreement but a different path. It shares that path with
     * getUserAgreementAsync, which returns a Call instead of an Observable.
     */
    @GET("/agreement/getUserAgreement")
    Observable<AgreementListRes> getUserAgreementByPassport(
            @Query("passport") String passport,
            @Query("orderId") long orderId,
            @Query("goodsId") long goodsId,
            @Query("status") int status
    );

    /**
     * The Call form of getUserAgreementByPassport. It builds an identical URL and must be executed
     * or enqueued by the caller.
     */
    @GET("/agreement/getUserAgreement")
    retrofit2.Call<AgreementListRes> getUserAgreementAsync(
            @Query("passport") String passport,
            @Query("orderId") long orderId,
            @Query("goodsId") long goodsId,
            @Query("status") int status
    );

    /**
     * The Java parameter lid is sent under the key cid. gid is a boxed Long, so this Call form can
     * omit it by passing null. publishStatus is also optional.
     */
    @GET("/uc/v2/study/lessons/allListDetail")
    retrofit2.Call<LessonAllListRes> getLessonAllListDetail(
            @Query("zaltenex_token") String token,
            @Query("cid") long lid,
            @Query("publishStatus") Integer publishStatus,
            @Query("gid") Long gid
    );

    /**
     * Same endpoint and keys as getLessonAllListDetail, but gid is a primitive long here and is
     * always sent. For example, 0 becomes gid=0 instead of being dropped.
     */
    @GET("/uc/v2/study/lessons/allListDetail")
    Observable<LessonAllListRes> getLessonAllListDetailV2(
            @Query("zaltenex_token") String token,
            @Query("cid") long lid,
            @Query("publishStatus") Integer publishStatus,
            @Query("gid") long gid
    );

    /**
     * Counts by category. goodsId is a primitive int here, whereas
     * getUserErrorQuestionCountByQtype takes it boxed. The count is parsed as
     * SCBaseResponseRes<Integer>.
     */
    @GET("/uc/study/getUserErrorQuestionCountByCategory")
    Observable<SCBaseResponseRes<Integer>> getUserErrorQuestionCountByCategory(@Query("zaltenex_token") String token,
                                                                   @Query("categoryId") int categoryId,
                                                                   @Query("goodsId") int goodsId,
                                                                    @Query("isAl") Integer isAl);

    /**
     * goodsId and isAl are both boxed, so either can be omitted with null. The reply is an
     * SCMockTestRes, not a bare count.
     */
    @GET("/uc/study/getUserErrorQuestionCountByQtype")
    Observable<SCMockTestRes> getUserErrorQuestionCountByQtype(@Query("zaltenex_token") String token,
                                                                   @Query("categoryId") int categoryId,
                                                                   @Query("goodsId") Integer goodsId,
                                                                   @Query("isAl") Integer isAl);

    /**
     * Every value except token is a primitive int, so categoryId, goodsId and sourceType are
     * always sent.
     */
    @GET("/uc/study/getUserSolutionCount")
    Observable<SCBaseResponseRes<Integer>> getUserSolutionCount(@Query("zaltenex_token") String token,
                                                                @Query("categoryId") int categoryId,
                                                                @Query("goodsId") int goodsId,
                                                                @Query("sourceType") int sourceType);

    /**
     * A GET whose name describes saving. viewPosition is a String and type is a boxed Integer, and
     * both are left out when null. goodsId is always sent.
     */
    @GET("/uc/study/saveUserViewProductUpdate")
    Observable<BooleanRes> saveUserViewProductUpdate(@Query("zaltenex_token") String token,
                                                               @Query("goodsId") int goodsId,
                                                               @Query("viewPosition") String viewPosition,
                                                               @Query("type") Integer type);
    /**
     * Four values, all always present: token aside, categoryId, reqType and goodsId are
     * primitives. It shares the SCMockTestRes response type with the other epaper and
     * question-type calls nearby.
     */
    @GET("/uc/study/getUserErrorEpaperProdList")
    Observable<SCMockTestRes> getUserErrorEpaperProdList(@Query("zaltenex_token") String token,
                                                         @Query("categoryId") int categoryId,
                                                         @Query("reqType") int reqType,
                                                         @Query("goodsId") int goodsId);

    /**
     * All ids are ints, including orderId. A long order id must therefore fit in int before being
     * passed. The query order is goodsId, orderId, buyType, categoryId, as declared.
     */
    @GET("/uc/v3/study/getNewEffectEpaperProdList")
    Observable<SCMockTestRes> getNewEffectEpaperProdList(@Query("zaltenex_token") String token,
                                                         @Query("goodsId") int goodsId,
                                                         @Query("orderId") int orderId,
                                                         @Query("buyType") int buyType,
                                                         @Query("categoryId") int categoryId);

    /**
     * goodsId and isAl are boxed and dropped when null. categoryId is always sent.
     */
    @GET("/uc/study/getUserCenterCollectQuestionCountByQtype")
    Observable<SCMockTestRes> getUserCenterCollectQuestionCountByQtype(@Query("zaltenex_token") String token,
                                                                                @Query("categoryId") int categoryId,
                                                                       @Query("goodsId") Integer goodsId,
                                                                       @Query("isAl") Integer isAl);

    /**
     * The collect-side counterpart of getUserErrorQuestionCountByCategory. It has the same four
     * parameters and the same Integer wrapper, but a different path.
     */
    @GET("/uc/study/getUserCenterCollectQuestionCountByCategory")
    Observable<SCBaseResponseRes<Integer>> getUserCenterCollectQuestionCountByCategory(@Query("zaltenex_token") String token,
                                                                                         @Query("categoryId") int categoryId,
                                                                                         @Query("goodsId") int goodsId,
                                                                                         @Query("isAl") Integer isAl);

    /**
     * Same parameter shape as getUserErrorEpaperProdList, sent to the collect endpoint instead.
     */
    @GET("/uc/study/getUserCenterCollectEpaperProdList")
    Observable<SCMockTestRes> getUserCenterCollectEpaperProdList(@Query("zaltenex_token") String token,
                                                                                  @Query("categoryId") int categoryId,
                                                                                  @Query("reqType") int reqType,
                                                                                  @Query("goodsId") int goodsId);


    /**
     * Sends categoryId, goodsId and productId as primitives, so all three are always present.
     */
    @GET("/uc/study/getUserCenterEPaperByLiveOrVideoProductIds")
    Observable<SCMockTestRes> getUserCenterEPaperByLiveOrVideoProductIds(@Query("zaltenex_token") String token,
                                                                                  @Query("categoryId") int categoryId,
                                                                                  @Query("goodsId") int goodsId,
                                                                                  @Query("productId") int productId);

    /**
     * categoryId and goodsId are boxed here, unlike most category calls, so each can be omitted
     * with null. The chapter tree is parsed as CSProChapterKnowledgeRes.
     */
    @GET("/uc/study/getUserCollectQuestionChapterTree")
    Observable<CSProChapterKnowledgeRes> getUserCollectQuestionChapterTree(@Query("zaltenex_token") String token,
                                                                           @Query("categoryId") Integer categoryId,
                                                                           @Query("goodsId") Integer goodsId,
                                                                           @Query("isAl") Integer isAl);

    /**
     * The error-book counterpart of getUserCollectQuestionChapterTree, with identical parameters
     * and response type.
     */
    @GET("/uc/study/getUserErrorQuestionChapterTree")
    Observable<CSProChapterKnowledgeRes> getUserErrorQuestionChapterTree(@Query("zaltenex_token") String token,
                                                                           @Query("categoryId") Integer categoryId,
                                                                           @Query("goodsId") Integer goodsId,
                                                                           @Query("isAl") Integer isAl);

    /**
     * No leading slash on the path, so it resolves under the base URL's path rather than at the
     * host root. logType is always sent.
     */
    @GET("uc/study/getLatestUserVideoLog")
    Observable<SCLastUserGoodsVideoLogRes> getLatestUserVideoLog(@Query("zaltenex_token") String
                                                                                   token,
                                                                               @Query("logType") int logType);

    /**
     * Every parameter after token is boxed. Passing null for any of them removes its key, so this
     * call can be made with only some of the ids known.
     */
    @GET("/uc/study/getLatestUserLessonLogByGoodsAndCategory")
    Observable<SCLastUserVideoLogRes> getLatestUserLessonLogByGoodsAndCategory(@Query("zaltenex_token") String token,
                                                                               @Query("buyType") Integer buyType,
                                                                               @Query("goodsId") Integer goodsId,
                                                                               @Query("orderId") Long orderId,
                                                                               @Query("categoryId") Long categoryId);

    /**
     * goodsId is a boxed Integer. A null goodsId sends only the token.
     */
    @GET("/uc/study/getLastUserVideoLogByGoodsId")
    Observable<SCLastUserVideoLogRes> getLastUserVideoLogByGoodsId(@Query("zaltenex_token") String token,
                                                                   @Query("goodsId") Integer goodsId);


    /**
     * goodsId is a primitive int and always sent. The reply is parsed as SCGoodsStudyPlanRes.
     */
    @GET("/uc/study/getGoodsStudyPlan")
    Observable<SCGoodsStudyPlanRes> getGoodsStudyPlan(@Query("zaltenex_token") String token,
                                                      @Query("goodsId") int goodsId);

    /**
     * Same two parameters as getGoodsStudyPlan but a different path and response type,
     * SCStudyPlanByGoodsIdRes.
     */
    @GET("/uc/study/getStudyPlanByGoodsId")
    Observable<SCStudyPlanByGoodsIdRes> getStudyPlanByGoodsId(@Query("zaltenex_token") String token,
                                                      @Query("goodsId") int goodsId);

    /**
     * secondCategoryId is boxed and optional. goodsId is a primitive and always sent.
     */
    @GET("/uc/study/getUserStudyPlanInfo")
    Observable<SCUserStudyPlanInfoRes> getUserStudyPlanInfo(@Query("zaltenex_token") String token,
                                                            @Query("secondCategoryId") Integer secondCategoryId,
                                                            @Query("goodsId") int goodsId);

    /**
     * Takes only the token. The category list is parsed as CSCategoryTotalBeanListRes.
     */
    @GET("/uc/v2/study/studyPlan/categorys")
    Observable<CSCategoryTotalBeanListRes> getStudyPlanCategories(@Query("zaltenex_token") String token);


    /**
     * goodsBusinessType is the only optional value; it is dropped when null. buyType, goodsId and
     * orderId (a long here) are always sent.
     */
    @GET("/uc/study/listUserGoodsPlanTotalCategorySort")
    Observable<SCListBuyProductRes> listUserGoodsPlanTotalCategorySort(@Query("zaltenex_token") String token,
                                                                                             @Query("buyType") int buyType,
                                                                                             @Query("goodsId") int goodsId,
                                                                                             @Query("orderId") long orderId,
                                                                                             @Query("goodsBusinessType") Integer goodsBusinessType);

    /**
     * This is one of three bindings of /uc/v2/study/task/getNewProductInfoById. This one returns a
     * Call and takes a long id. Query parameters appear in the URL in parameter order, so here
     * zaltenex_token comes first.
     */
    @GET("/uc/v2/study/task/getNewProductInfoById")
    retrofit2.Call<StageOneTypeDataBeanRes> getNewProductInfoById(@Query("zaltenex_token") String token,
                                                                 @Query("id") long id,
                                                                 @Query("type") int type,
                                                                 @Query("gid") long gid
    );

    /**
     * The second binding of getNewProductInfoById. Here id is an int rather than a long, and token
     * is declared last. The query therefore reads ?id=…&type=…&gid=…&zaltenex_token=…. For
     * example, (5, 2, 9L, "t") produces ?id=5&type=2&gid=9&zaltenex_token=t.
     */
    @GET("/uc/v2/study/task/getNewProductInfoById")
    Observable<StageOneTypeDataBeanRes> getNewProductInfoByIdAndType(@Query("id") int id, @Query("type") int type, @Query("gid") long gid,
                               @Query("zaltenex_token") String token);

    /**
     * Same parameters and order as the Call binding above but returns an Observable, so the
     * request is made when a subscriber attaches.
     */
    @GET("/uc/v2/study/task/getNewProductInfoById")
    Observable<StageOneTypeDataBeanRes> getNewProductInfoByIdV2(@Query("zaltenex_token") String token,
                                                              @Query("id") long id,
                                                              @Query("type") int type,
                                                              @Query("gid") long gid
    );
    /**
     * 查询产品详情
     */
    @GET("/uc/v2/study/goods/getGoodsInfo")
    Observable<GoodsDetailInfoRes> getGoodsInfo(@Query("gid") int gid,
                                                @Query("orderId") long orderId,
                                                @Query("buyType") int buyType,
                                                @Query("zaltenex_token") String token);


    /**
     * The v7 endpoint returns an AutoRemoveOpenBean. isAutoRemoveOpened reads the same kind of
     * setting from the unversioned path as a plain Integer. isAl is dropped when null.
     */
    @GET("/uc/v7/study/getAutoRemoveOpened")
    Observable<SCBaseResponseRes<AutoRemoveOpenBean>> getAutoRemoveOpened(@Query("zaltenex_token") String token, @Query("isAl") Integer isAl);


    /**
     * Returns the setting as SCBaseResponseRes<Integer>. It pairs with openAutoRemove, which
     * writes a state through the same unversioned /uc/study prefix.
     */
    @GET("/uc/study/isAutoRemoveOpened")
    Observable<SCBaseResponseRes<Integer>> isAutoRemoveOpened(@Query("zaltenex_token") String token, @Query("isAl") Integer isAl);

    /**
     * The progress is parsed as a StringRes. goodsId is always sent.
     */
    @GET("/uc/study/getStudyProgressString")
    Observable<StringRes> getStudyProgressString(@Query("zaltenex_token") String token,
                                           @Query("goodsId") int goodsId);

    /**
     * All primitives are always sent; every boxed or String field is added to the body only when
     * non-null. userAnswerId (Long) and userAnswerIdString both map to the key userAnswerId, and
     * each is added only when non-null. Passing one and null for the other therefore yields a
     * single userAnswerId field.
     */
    @FormUrlEncoded
    @POST("/uc/study/submitHomeWork")
    Observable<SubmitAnswerRes> submitHomeWork(@Field("zaltenex_token") String token,
                                               @Field("goodsId") int goodsId,
                                               @Field("courseId") long courseId,
                                               @Field("lessonId") long lessonId,
                                               @Field("paragraphId") Long paragraphId,
                                               @Field("startTime") long startTime,
                                               @Field("endTime") long endTime,
                                               @Field("jsonAnswerList") String jsonAnswerList,
                                               @Field("categoryId") long categoryId,
                                               @Field("isSubmit") int isSubmit,
                                               @Field("isOnErrorList") Integer isOnErrorList,
                                               @Field("isOnCollectList") Integer isOnCollectList,
                                               @Field("userAnswerId") Long userAnswerId,
                                               @Field("relationId") Integer relationId,
                                               @Field("scheduleId") Integer scheduleId,
                                               @Field("stageId") Integer stageId,
                                               @Field("relationType") String relationType,
                                               @Field("usetime") Integer usetime,
                                               @Field("extendType") Integer extendType,
                                               @Field("homeworkId") Long homeworkId,
                                               @Field("userAnswerId") String userAnswerIdString);
    /**
     * A form POST. lessonIds is one String and productId a primitive long, so productId is always
     * in the body.
     */
    @FormUrlEncoded
    @POST("/uc/study/homework/getQuestionIdsByLessonIds")
    Observable<QuestionIdsByLessonIdsRes> getQuestionIdsByLessonIds(@Field("zaltenex_token") String token,
                                                                        @Field("lessonIds") String lessonIds,
    @Field("productId") long productId
                                               );

    /**
     * The parameter named token is sent under the form key passport. All fields are primitives
     * except jsonAnswerList, objId and usetime. So objId and usetime are the only numeric fields
     * that can be left out, by passing null.
     */
    @FormUrlEncoded
    @POST("/paper/submitPaper")
    Observable<SCBaseResponseRes<Object>> submitPaper(@Field("passport") String token,
                                                                     @Field("ePaperId") int ePaperId,
                                                                     @Field("paperId") int paperId,
                                                                     @Field("paperType") int paperType,
                                                                     @Field("isSubmit") int isSubmit,
                                                                     @Field("productId") int productId,
                                                                     @Field("goodsId") int goodsId,
                                                                     @Field("startTime") long startTime,
                                                                     @Field("endTime") long endTime,
                                                                     @Field("jsonAnswerList") String jsonAnswerList,
                                                                     @Field("source") int source,
                                                                     @Field("categoryId") int categoryId,
                                                                     @Field("objId") Integer objId,
                                                                     @Field("usetime") Integer usetime
    );
    /**
     * The /uc/study form of submitPaper: it identifies the user by zaltenex_token, not passport.
     * isOnErrorList, isOnCollectList and errorType are primitives here and always sent, unlike
     * submitHomeWork where the first two can be left out with null.
     */
    @FormUrlEncoded
    @POST("/uc/study/submitPaper")
    Observable<SCBaseResponseRes<Object>> submitPaperV2(@Field("zaltenex_token") String token,
                                                      @Field("ePaperId") int ePaperId,
                                                      @Field("paperId") int paperId,
                                                      @Field("isSubmit") int isSubmit,
                                                      @Field("productId") int productId,
                                                      @Field("goodsId") int goodsId,
                                                      @Field("startTime") long startTime,
                                                      @Field("endTime") long endTime,
                                                      @Field("jsonAnswerList") String jsonAnswerList,
                                                      @Field("categoryId") int categoryId,
                                                      @Field("doneMode") Integer doneMode,
                                                      @Field("isOnErrorList") int isOnErrorList,
                                                      @Field("isOnCollectList") int isOnCollectList,
                                                      @Field("errorType") int errorType,
                                                      @Field("userAnswerId") Integer userAnswerId,
                                                      @Field("objId") Integer objId,
                                                      @Field("relationId") Integer relationId,
                                                      @Field("scheduleId") Integer scheduleId,
                                                      @Field("stageId") Integer stageId,
                                                      @Field("relationType") String relationType,
                                                      @Field("usetime") Integer usetime,
                                                      @Field("lessonId") Integer lessonId,
                                                      @Field("source") Integer source
    );


    /**
     * resourceId, startTime and endTime are primitive longs and always sent. courseId and goodsId
     * are boxed Longs and dropped when null. jsonAnswerList is a pre-serialised String that the
     * caller builds.
     */
    @FormUrlEncoded
    @POST("/uc/study/submitResourceParagraphWork")
    Observable<SCSubmitAnswerRes> submitResourceParagraphWork(@Field("zaltenex_token") String token,
                                                              @Field("categoryId") int categoryId,
                                                              @Field("resourceId") long resourceId,
                                                              @Field("startTime") long startTime,
                                                              @Field("endTime") long endTime,
                                                              @Field("isSubmit") int isSubmit,
                                                              @Field("jsonAnswerList") String jsonAnswerList,
                                                              @Field("courseId") Long courseId,
                                                              @Field("goodsId") Long goodsId,
                                                              @Field("usetime") Integer usetime);

    /**
     * All four values are primitives, except the token, and are always sent.
     * getResourceParagraphsAsync builds the same URL as a Call.
     */
    @GET("/uc/study/resourceParagraphs")
    Observable<CSProParagraphListRes> getResourceParagraphs(@Query("zaltenex_token") String token,
                                                            @Query("categoryId") long categoryId,
                                                            @Query("productId") long productId,
                                                            @Query("resourceId") long resourceId);

    /**
     * The Call form of getResourceParagraphs, with identical keys, order and response type. It is
     * single-use, so it needs clone() to be re-sent.
     */
    @GET("/uc/study/resourceParagraphs")
    retrofit2.Call<CSProParagraphListRes> getResourceParagraphsAsync(@Query("zaltenex_token") String token,
                                                                    @Query("categoryId") long categoryId,
                                                                    @Query("productId") long productId,
                                                                    @Query("resourceId") long resourceId);

    /**
     * 获取用户模块购买信息
     */
    @GET("/uc/study/getUserStageProductInfo")
    Observable<SCUserStageProductRes> getUserStageProductInfo(@Query("zaltenex_token") String token,
                                                              @Query("categoryId") long categoryId,
                                                              @Query("goodsId") int goodsId);
    /**
     * Takes only the token. The path says getUserSortID, while the Java name uses Id, and the
     * reply is parsed as UserIntentionRes.
     */
    @GET("/uc/v2/study/getUserSortID")
    Observable<UserIntentionRes> getUserSortId(@Query("zaltenex_token") String token);

    /**
     * categorySortList is a single String field, so the caller serialises the sort list itself.
     * goodsPlanId is a primitive long and always sent.
     */
    @FormUrlEncoded
    @POST("/uc/study/saveUserStudyPlan")
    Observable<BooleanRes> saveUserStudyPlan(@Field("zaltenex_token") String token,
                                            @Field("categorySortList") String categorySortList,
                                            @Field("goodsId") int goodsId,
                                            @Field("goodsPlanId") long goodsPlanId);

    /**
     * A Call-returning form POST. sortType, orderId and goodsId are primitives and always present
     * in the body.
     */
    @FormUrlEncoded
    @POST("/uc/study/saveGoodsPlanCategorySort")
    retrofit2.Call<BooleanRes> saveGoodsPlanCategorySort(@Field("zaltenex_token") String token,
                                             @Field("categorySortList") String categorySortList,
                                             @Field("sortType") int sortType,
                                             @Field("orderId") long orderId,
                                             @Field("goodsId") int goodsId);



    /**
     * Takes only the token. The reply is a BooleanRes.
     */
    @GET("/uc/study/getIsTodayHaveLive")
    Observable<BooleanRes> getIsTodayHaveLive(@Query("zaltenex_token") String token);

    /**
     * A GET carrying nineteen query values, all primitives except token, classes and speed, so
     * nearly every key is always present. Compared with saveVideoLogV2, it adds courseId,
     * resourceId, logBusinessType and goodsGroupId. It does not send productType or duration.
     */
    @GET("/uc/v2/study/videolog/save")
    Observable<SaveVideoLogRes> saveVideoLog(@Query("zaltenex_token") String token,
                                                              @Query("lid") int lid,
                                                              @Query("len") long len,
                                                              @Query("type") int type,
                                                              @Query("tutorType") int tutorType,
                                                              @Query("position") long position,
                                                              @Query("startTime") long startTime,
                                                              @Query("videoSrc") int videoSrc,
                                                              @Query("optType") int optType,
                                                              @Query("gid") int gid,
                                                              @Query("startPosition") long startPosition,
                                                              @Query("classes") String classes,
                                                              @Query("productId") int productId,
                                                              @Query("speed") String speed,
                                                              @Query("playLength") int playLength,
                                                              @Query("courseId") int courseId,
                                                              @Query("resourceId") long resourceId,
                                                              @Query("logBusinessType") int logBusinessType,
                                                              @Query("goodsGroupId") long goodsGroupId);

    /**
     * Same path as saveVideoLog with the same first thirteen keys. It then sends productType and
     * duration, and omits courseId, resourceId, logBusinessType and goodsGroupId. Choosing the
     * method therefore chooses which log fields reach the server.
     */
    @GET("/uc/v2/study/videolog/save")
    Observable<SaveVideoLogRes> saveVideoLogV2(@Query("zaltenex_token") String token,
                                             @Query("lid") int lid,
                                             @Query("len") long len,
                                             @Query("type") int type,
                                             @Query("tutorType") int tutorType,
                                             @Query("position") long position,
                                             @Query("startTime") long startTime,
                                             @Query("videoSrc") int videoSrc,
                                             @Query("optType") int optType,
                                             @Query("gid") int gid,
                                             @Query("startPosition") long startPosition,
                                             @Query("classes") String classes,
                                             @Query("productId") int productId,
                                             @Query("productType") int productType,
                                             @Query("duration") long duration,
                                             @Query("speed") String speed,
                                             @Query("playLength") int playLength);

    /**
     * The whole batch goes in one form field, request. The caller must serialise the log entries
     * into that String, and a null request leaves the field out.
     */
    @FormUrlEncoded
    @POST("/uc/v2/study/videolog/batchUpload")
    Observable<VideoLogBatchUploadRes> batchUploadVideoLog(@Field("zaltenex_token") String token, @Field("request") String request);

    /**
     * A GET that records a click. goodsId, productId and lessonId are primitive ints and always
     * sent.
     */
    @GET("/uc/study/submitUserGoodsLastClickLog")
    Observable<SCBaseResponseRes<Boolean>> submitUserGoodsLastClickLog(@Query("zaltenex_token") String token,
                                                                       @Query("goodsId") int goodsId,
                                                                       @Query("productId") int productId,
                                                                       @Query("lessonId") int lessonId);
    /**
     * paperId is declared before token, so the URL reads ?paperId=…&zaltenex_token=….
     * getPaperAsync builds the same request as a Call.
     */
    @GET("/uc/v2/study/paper/getPaper")
    Observable<PaperContentRes> getPaper(@Query("paperId") int paperId, @Query("zaltenex_token") String token);

    /**
     * The Call form of getPaper, with the same keys and order.
     */
    @GET("/uc/v2/study/paper/getPaper")
    retrofit2.Call<PaperContentRes> getPaperAsync(@Query("paperId") int paperId, @Query("zaltenex_token") String token);

    /**
     * lid is a primitive long and always sent. taskId and the key s are boxed and appear only when
     * non-null.
     */
    @GET("/uc/v2/study/lessons/details")
    Observable<LessonDetailRes> getLessonDetails(@Query("zaltenex_token") String token,
                                                                  @Query("lid") long lid,
                                                                  @Query("taskId") Integer taskId,
                                                                  @Query("s") Integer s);

    /**
     * Returns a single latest record wrapped in SCBaseResponseRes. getUserDoneRecordVoList returns
     * a page of the same QuestionSetRecordRes type.
     */
    @GET("/uc/study/getUserDoneRecordVoLatest")
    Observable<SCBaseResponseRes<QuestionSetRecordRes>> getUserDoneRecordVoLatest(
            @Query("zaltenex_token") String token,
            @Query("categoryId") int categoryId,
            @Query("goodsId") int goodsId,
            @Query("objType") int objType,
            @Query("isAl") Integer isAl);


    /**
     * categoryId is a String here, while it is an int in getUserDoneRecordVoLatest. from and rows
     * are always sent. isAl is dropped when null.
     */
    @GET("/uc/study/getUserDoneRecordVoList")
    Observable<SCBaseResponseRes<List<QuestionSetRecordRes>>> getUserDoneRecordVoList(
            @Query("zaltenex_token") String token,
            @Query("goodsId") int goodsId,
            @Query("categoryId") String categoryId,
            @Query("objType") int objType,
            @Query("from") int from,
            @Query("rows") int rows,
            @Query("isAl") Integer isAl);

    /**
     * secondCategory is a primitive and always sent. lessonType is optional. curDate is passed as
     * a String, so its format is decided by the caller.
     */
    @GET("/uc/study/getUserLiveLessonBySecondCategoryAndTimeRange")
    Observable<LiveCalendarRes> getUserLiveLessonBySecondCategoryAndTimeRange(@Query("zaltenex_token") String token,
                                                                              @Query("secondCategory") int secondCategory,
                                                                              @Query("lessonType") Integer lessonType,
                                                                              @Query("curDate") String curDate);

    /**
     * Shares its path with getUserLiveLessonDayHaveBySecondCategoryAndTimeFlag but sends timeFlag
     * before secondCategoryIds. It has no lessonType or curDate. The query order differs, but the
     * keys match.
     */
    @GET("/uc/study/getUserLiveLessonDayHaveBySecondCategoryAndTimeFlag")
    Observable<LiveCalendarTipRes> getUserLiveLessonDayHaveByTimeFlag(@Query("zaltenex_token") String token,
                                                                            @Query("timeFlag") int timeFlag,
                                                                            @Query("secondCategoryIds") String secondCategoryIds);

    /**
     * Sends secondCategoryIds, then timeFlag, then the optional lessonType and curDate. Leaving
     * both optional values null produces the same set of keys as
     * getUserLiveLessonDayHaveByTimeFlag.
     */
    @GET("/uc/study/getUserLiveLessonDayHaveBySecondCategoryAndTimeFlag")
    Observable<LiveCalendarTipRes> getUserLiveLessonDayHaveBySecondCategoryAndTimeFlag(@Query("zaltenex_token") String token,
                                                                                       @Query("secondCategoryIds") String secondCategoryIds,
                                                                                       @Query("timeFlag") int timeFlag,
                                                                                       @Query("lessonType") Integer lessonType,
                                                                                       @Query("curDate") String curDate);

    /**
     * orderId, buyType and goodsId are all boxed. Any of them can be omitted with null, unlike
     * listUserGoodsPlanTotalCategorySort, where they are primitives.
     */
    @GET("/uc/study/listGoodsCategorySort")
    Observable<SCListBuyProductRes> listGoodsCategorySort(@Query("zaltenex_token") String token,
                                                                            @Query("orderId") Long orderId,
                                                                            @Query("buyType") Integer buyType,
                                                        @Query("goodsId") Integer goodsId);

    /**
     * lessonId and lessonType are primitive ints, so both are always sent.
     */
    @GET("/uc/study/file/getFileResourceByLessonId")
    Observable<SCFileResourceRes> getFileResourceByLessonId(@Query("zaltenex_token") String token,
                                                            @Query("lessonId") int lessonId,
                                                            @Query("lessonType") int lessonType);

    /**
     * All four values are primitives and always present, including productShowBatchFlag. The reply
     * is SCCourseDownloadGoodsListRes.
     */
    @GET("/uc/study/file/batchDownloadResourceByGoodsId")
    Observable<SCCourseDownloadGoodsListRes> batchDownloadResourceByGoodsId(
            @Query("zaltenex_token") String token,
            @Query("downLabel") int downLabel,
            @Query("categoryId") int categoryId,
            @Query("goodsId") int goodsId,
            @Query("productShowBatchFlag")int productShowBatchFlag);

    /**
     * The per-product counterpart of batchDownloadResourceByGoodsId. It returns
     * SCCourseDownloadListRes and has no categoryId.
     */
    @GET("/uc/study/file/batchDownloadResourceByProductId")
    Observable<SCCourseDownloadListRes> batchDownloadResourceByProductId(
            @Query("zaltenex_token") String token,
            @Query("downLabel") int downLabel,
            @Query("lessonType") int lessonType,
            @Query("productId") int productId);

    /**
     * goodsId and secondCategoryId are both always sent. The guide is parsed as SCExamGuideRes.
     */
    @GET("/uc/study/getExamGuide")
    Observable<SCExamGuideRes> getExamGuide(@Query("zaltenex_token") String token,
                                            @Query("goodsId") int goodsId,
                                            @Query("secondCategoryId") int secondCategoryId);

    /**
     * Uses the /content/v2 prefix with passport identity. Paging uses pageNo and pageSize, where
     * other list calls here use from and rows.
     */
    @GET("/content/v2/getDiscussBoardList")
    Observable<SCDiscussBoardListRes> getDiscussBoardList(@Query("passport") String passport,
                                                          @Query("objId") int objId,
                                                          @Query("objType") int objType,
                                                          @Query("pageNo") int pageNo,
                                                          @Query("pageSize") int pageSize);

    /**
     * The Call form of getTeacherListByUserGoods, with identical keys. goodsIds is one String.
     */
    @GET("/uc/study/getTeacherListByUserGoods")
    retrofit2.Call<SCTeacherListRes> getTeacherListByUserGoodsAsync(@Query("zaltenex_token") String token,
                                                                   @Query("goodsIds") String goodsIds);

    /**
     * No leading slash, so it resolves relative to the base URL's path. orderId is a boxed Long,
     * dropped when null. The reply is RealHadAddTeacherRes, which differs from
     * isRealHadAddTeacherBool.
     */
    @GET("uc/study/isRealHadAddTeacher")
    Observable<RealHadAddTeacherRes> isRealHadAddTeacher(@Query("zaltenex_token") String token, @Query("orderId") Long buyOrderId);

    /**
     * The Observable form of getTeacherListByUserGoodsAsync. A subscription sends the request.
     */
    @GET("/uc/study/getTeacherListByUserGoods")
    Observable<SCTeacherListRes> getTeacherListByUserGoods(@Query("zaltenex_token") String token,
                                                           @Query("goodsIds") String goodsIds);

    /**
     * gid is declared before token, so the query begins with gid. Both are always sent unless the
     * token is null.
     */
    @GET("/uc/v2/study/goods/getUserStudyReportByGoodsId")
    Observable<StudyReportBeanRes> getUserStudyReportByGoodsId(@Query("gid") int gid,
                                                                  @Query("zaltenex_token") String token);

    /**
     * All values after the token are primitives or a String. orderId is an int, so a long order id
     * must fit in int.
     */
    @GET("/uc/study/getHomeworkLessonFinishState")
    Observable<SCQSHomeworkSecondRes> getHomeworkLessonFinishState(@Query("zaltenex_token") String token,
                                                                   @Query("goodsId") int goodsId,
                                                                   @Query("lessonIds") String lessonIds,
                                                                   @Query("orderId") int orderId,
                                                                   @Query("productId") int productId);

    /**
     * Same five parameters and response type as getHomeworkLessonFinishState, sent to the /uc/v7
     * path.
     */
    @GET("/uc/v7/study/getHomeworkLessonFinishState")
    Observable<SCQSHomeworkSecondRes> getHomeworkLessonFinishStateV7(@Query("zaltenex_token") String token,
                                                                   @Query("goodsId") int goodsId,
                                                                   @Query("lessonIds") String lessonIds,
                                                                   @Query("orderId") int orderId,
                                                                   @Query("productId") int productId);

    /**
     * Identifies the user by passport. resourceId and productId are longs, categoryId an int, and
     * all are always sent.
     */
    @GET("/uc/aiResident/abstractAndParagraphSummary")
    Observable<SCVideoSummaryRes> getAiResidentSummary(@Query("passport") String passport,
                                                       @Query("resourceId") long resourceId,
                                                        @Query("categoryId") int categoryId,
                                                        @Query("productId") long productId);


    /**
     * Identical to getAiResidentSummary except for the /al prefix. The same arguments produce the
     * same query on a different path.
     */
    @GET("/al/aiResident/abstractAndParagraphSummary")
    Observable<SCVideoSummaryRes> getAlAiResidentSummary(@Query("passport") String passport,
                                                       @Query("resourceId") long resourceId,
                                                       @Query("categoryId") int categoryId,
                                                       @Query("productId") long productId);

    /**
     * Binds /uc/v3/study/getList with the same seven parameters as getListV2, which binds
     * /uc/study/v2/getList. Both parse SCUserCourseListV2Res. secondCategory is the only optional
     * value.
     */
    @GET("/uc/v3/study/getList")
    Observable<SCUserCourseListV2Res> getListV2Placeholder(@Query("zaltenex_token") String token,
                                                  @Query("secondCategory") Integer secondCategory,
                                                  @Query("goodsType") int goodsType,
                                                  @Query("viewStatus") int viewStatus,
                                                  @Query("foldDisplay") int foldDisplay,
                                                  @Query("from") int from,
                                                  @Query("rows") int rows);


    /**
     * secondCategory is boxed and dropped when null. goodsType, viewStatus, foldDisplay, from and
     * rows are always sent, so a page request always carries its offset and size.
     */
    @GET("/uc/study/v2/getList")
    Observable<SCUserCourseListV2Res> getListV2(@Query("zaltenex_token") String token,
                                                @Query("secondCategory") Integer secondCategory,
                                                @Query("goodsType") int goodsType,
                                                @Query("viewStatus") int viewStatus,
                                                @Query("foldDisplay") int foldDisplay,
                                                @Query("from") int from,
                                                @Query("rows") int rows);

    /**
     * Same as getListV2 without foldDisplay, sent to a separate path.
     */
    @GET("/uc/study/v2/getQtTotalList")
    Observable<SCUserCourseListV2Res> getQtTotalList(@Query("zaltenex_token") String token,
                                                     @Query("secondCategory") Integer secondCategory,
                                                     @Query("goodsType") int goodsType,
                                                     @Query("viewStatus") int viewStatus,
                                                     @Query("from") int from,
                                                     @Query("rows") int rows);

    /**
     * 发起评价
     */

    @GET("/uc/v2/study/comment/submitComment")
    Observable<SubmitEvaluateRes> submitComment(@Query("objId") int objId,
                                                                  @Query("objType") int objType,
                                                                  @Query("goodsGroupId") long goodsGroupId,
                                                                  @Query("goodsId") int goodsId,
                                                                  @Query("productId") int productId,
                                                                  @Query("content") String content,
                                                                  @Query("star") int star,
                                                                  @Query("objName") String objName,
                                                                  @Query("zaltenex_token") String zaltenex_token,
                                                                  @Query("teacherStar") Integer teacherStar,
                                                                  @Query("teacherId") Integer teacherId,
                                                                  @Query("teacherName") String teacherName,
                                                                  @Query("resourceId") Integer resourceId);
    /**
     * 查看评价
     */
    @GET("/uc/v2/study/comment/getGoodsCommentList")
    Observable<EvaluateListRes> getGoodsCommentList(@Query("objId") int objId,
                                                              @Query("objType") int objType,
                                                              @Query("queryType") int queryType,
                                                              @Query("goodsId") int goodsId,
                                                              @Query("from") int from,
                                                              @Query("rows") int rows,
                                                              @Query("zaltenex_token") String zaltenex_token);

    /**
     * categoryId is always sent. The parent category is parsed as
     * SCBaseResponseRes<SCSecondCategoryRes>.
     */
    @GET("/uc/study/getCategoryBySonCategoryId")
    Observable<SCBaseResponseRes<SCSecondCategoryRes>> getCategoryBySonCategoryId(@Query("zaltenex_token") String token,
                                                                    @Query("categoryId") int categoryId);

    /**
     * valid is a boxed Integer. Passing null sends only the token.
     */
    @GET("/uc/study/getUserBuyGoodsSecondCategory")
    Observable<SCSecondCategoryListRes> getUserBuySecondCategories(@Query("zaltenex_token") String token,
                                                                   @Query("valid") Integer valid);


    /**
     * The Java parameter chatId is sent under bulletChatId. resourceId and categoryId are
     * primitives and always present.
     */
    @GET("/uc/study/reportBulletChat")
    Observable<SCBaseResponseRes<SCBulletDetailsRes>> reportBulletChat(@Query("zaltenex_token") String token,
                                                                              @Query("bulletChatId") String chatId,
                                                                              @Query("reportReason") String reportReason,
                                                                              @Query("resourceId") int resourceId,
                                                                              @Query("categoryId") int categoryId);

    /**
     * goodsId, prodType and buyType are all always sent.
     */
    @GET("/uc/study/getUserBuyProdListByGoodsIdAndProdType")
    Observable<SCQuestionBankRes> getUserBuyProdListByGoodsIdAndProdType(
            @Query("zaltenex_token") String token,
            @Query("goodsId") int goodsId,
            @Query("prodType") int prodType,
            @Query("buyType") int buyType);

    /**
     * goodsId and orderId are boxed. Either can be left out with null.
     */
    @GET("/uc/study/getCourseDetail")
    Observable<SCCourseDetailRes> getCourseDetail(@Query("zaltenex_token") String token,
                                                  @Query("goodsId") Integer goodsId,
                                                  @Query("orderId") Long orderId);

    /**
     * curDate is a primitive long here, while it is a String in the live-calendar and report
     * calls.
     */
    @GET("/uc/study/judgeUserNpsPopup")
    Observable<SCBaseResponseRes<Boolean>> judgeUserNpsPopup(@Query("zaltenex_token") String token,
                                                             @Query("curDate") long curDate,
                                                             @Query("goodsId") int goodsId, @Query("productId") int productId);

    /**
     * Takes token and goodsId. The count is parsed as IntRes.
     */
    @GET("/uc/study/getLessonUpdateCount")
    Observable<IntRes> getLessonUpdateCount(@Query("zaltenex_token") String token, @Query("goodsId") int goodsId);

    /**
     * Same two parameters as getLessonUpdateCount. The reply is a list wrapper, UpdateLogRes.
     */
    @GET("/uc/study/getProductLessonUpdateLogList")
    Observable<UpdateLogRes> getProductLessonUpdateLogList(@Query("zaltenex_token") String token, @Query("goodsId") int goodsId);

    @GET("/uc/study/validateUserBuyExt")
    Observable<SCValidateUserBuyExtRes> validateUserBuyExt(@Query("passport") String passport, @Query("goodsIdList") List<Integer> goodsIdList);

    /**
     * The Call form of validateUserBuyExt, with the same repeated goodsIdList encoding.
     */
    @GET("/uc/study/validateUserBuyExt")
    retrofit2.Call<SCValidateUserBuyExtRes> validateUserBuyExtAsync(@Query("passport") String passport, @Query("goodsIdList") List<Integer> goodsIdList);

    /**
     * A form POST. Every field after the token is a primitive int and always sent.
     */
    @FormUrlEncoded
    @POST("/uc/study/saveUserNpsEvaluate")
    Observable<SCBaseResponseRes<Boolean>> saveUserNpsEvaluate(@Field("zaltenex_token") String token,
                                                               @Field("goodsId") int goodsId,
                                                               @Field("productId") int productId,
                                                               @Field("lessonId") int lessonId,
                                                               @Field("recommendValue") int recommendValue,
                                                               @Field("npsType") int npsType);

    /**
     * bannarId and lessonId are primitive longs. disInterest and seen are primitive ints and
     * always present.
     */
    @GET("/bannar/uploadBannarFeedback")
    Observable<SCBaseResponseRes<Integer>> uploadBannarFeedback(@Query("zaltenex_token") String token,
                                                                @Query("bannarId") long bannarId,
                                                                @Query("lessonId") long lessonId,
                                                                @Query("disInterest") int disInterest,
                                                                @Query("seen") int seen);

    /**
     * Under the /al/v3 prefix with passport identity. source is a String here, and a null source
     * is left out of the body.
     */
    @FormUrlEncoded
    @POST("/al/v3/sleepUser/callback")
    Observable<SCBaseResponseRes<Boolean>> sleepUserCallback(@Field("passport") String passport,
                                                             @Field("sleepUserPushId") String sleepUserPushId,
                                                             @Field("source") String source);

    /**
     * Uses the /buy prefix and passport. The order key is buyOrderId rather than orderId.
     */
    @GET("/buy/order/getUserBuyGoodsGroupId")
    Observable<SCGoodsGroupInfoRes> getUserBuyGoodsGroupId(@Query("passport") String passport,
                                                           @Query("buyOrderId") long buyOrderId,
                                                           @Query("goodsId") long goodsId);

    /**
     * Shares its path with removeUserErrorQuestionByCategoryAl. This form always sends questionId,
     * because it is a primitive int.
     */
    @GET("/uc/study/removeUserErrorQuestionByCategory")
    Observable<SCBaseResponseRes<Boolean>> removeUserErrorQuestionByCategory(@Query("zaltenex_token") String token,
                                                                @Query("categoryId") int categoryId,
                                                                @Query("goodsId") int goodsId,
                                                                @Query("questionId") int questionId,
                                                                @Query("isAl") Integer isAl);

    /**
     * Sends no questionId at all, so the request carries only token, categoryId, goodsId and, when
     * non-null, isAl.
     */
    @GET("/uc/study/removeUserErrorQuestionByCategory")
    Observable<SCBaseResponseRes<Boolean>> removeUserErrorQuestionByCategoryAl(@Query("zaltenex_token") String token,
                                                                               @Query("categoryId") int categoryId,
                                                                               @Query("goodsId") int goodsId,
                                                                               @Query("isAl") Integer isAl);


    /**
     * All values after token are primitives. orderId is an int here.
     */
    @GET("/uc/study/getUserGoodsLastClickUpdateProductInfo")
    Observable<SCCourseUpdateRes> getUserGoodsLastClickUpdateProductInfo(@Query("zaltenex_token") String token,
                                                                         @Query("buyType") int buyType,
                                                                         @Query("goodsId") int goodsId,
                                                                         @Query("orderId") int orderId);

    /**
     * Adds productId and productType to the parameters of getUserGoodsLastClickUpdateProductInfo,
     * and uses its own path.
     */
    @GET("/uc/study/getNewUserGoodsLastClickUpdateProductInfo")
    Observable<SCCourseUpdateRes> getNewUserGoodsLastClickUpdateProductInfo(@Query("zaltenex_token") String token,
                                                                         @Query("buyType") int buyType,
                                                                         @Query("goodsId") int goodsId,
                                                                         @Query("orderId") int orderId,
                                                                         @Query("productId") int productId,
                                                                         @Query("productType") int productType);

    /**
     * The Call form of getNewUserGoodsLastClickUpdateProductInfo, with the same six keys in the
     * same order.
     */
    @GET("/uc/study/getNewUserGoodsLastClickUpdateProductInfo")
    retrofit2.Call<SCCourseUpdateRes> getNewUserGoodsLastClickUpdateProductInfoAsync(@Query("zaltenex_token") String token,
                                                                            @Query("buyType") int buyType,
                                                                            @Query("goodsId") int goodsId,
                                                                            @Query("orderId") int orderId,
                                                                            @Query("productId") int productId,
                                                                            @Query("productType") int productType);

    /**
     * Writes the state on the unversioned path. setOpenAutoRemove writes to the v7 path and also
     * sends rightTimes.
     */
    @GET("/uc/study/openAutoRemove")
    Observable<SCBaseResponseRes<Integer>> openAutoRemove(@Query("zaltenex_token") String token,
                                                          @Query("state") int state,
                                                          @Query("isAl") Integer isAl);

    /**
     * state and rightTimes are primitives, so both are always sent. isAl is dropped when null.
     */
    @GET("/uc/v7/study/setOpenAutoRemove")
    Observable<SCBaseResponseRes<Integer>> setOpenAutoRemove(@Query("zaltenex_token") String token,
                                                             @Query("state") int state,
                                                             @Query("rightTimes") int rightTimes,
                                                             @Query("isAl") Integer isAl);


    /**
     * objId and paragraphId are primitive longs and always sent. isOnErrorList, isOnCollectList,
     * userAnswerId and usetime are boxed and omitted when null.
     */
    @FormUrlEncoded
    @POST("/uc/study/submitErrorOrCollectQuestionByQtype")
    Observable<SubmitAnswerRes> submitErrorOrCollectQuestionByQtype(
            @Field("zaltenex_token") String token,
            @Field("goodsId") long goodsId,
            @Field("objId") long objId,
            @Field("paragraphId") long paragraphId,
            @Field("startTime") long startTime,
            @Field("endTime") long endTime,
            @Field("jsonAnswerList") String jsonAnswerList,
            @Field("isSubmit") int isSubmit,
            @Field("errorType") int errorType,
            @Field("isOnErrorList") Integer isOnErrorList,
            @Field("isOnCollectList") Integer isOnCollectList,
            @Field("userAnswerId") Long userAnswerId,
            @Field("categoryId") int categoryId,
            @Field("usetime") Integer usetime
    );

    /**
     * curDate is a String, so its format is chosen by the caller. type is always sent.
     */
    @GET("/uc/study/getUsetimeReportOfGoods")
    Observable<SCBaseResponseRes<SCNewReportRes>> getUsetimeReportOfGoods(@Query("zaltenex_token") String token,
                                                                          @Query("categoryId") int categoryId,
                                                                          @Query("curDate") String curDate,
                                                                          @Query("goodsId") int goodsId,
                                                                          @Query("type") int type);

    /**
     * Takes token and goodsId. The reply is a BooleanRes.
     */
    @GET("/uc/study/qryTrainUserIsActivate")
    Observable<BooleanRes> qryTrainUserIsActivate(@Query("zaltenex_token") String token, @Query("goodsId") int goodsId);

    /**
     * content, goodsId, type and playPoint are the only values sent on every call. The Integer
     * fields and bulletChatId are added to the body only when non-null.
     */
    @FormUrlEncoded
    @POST("/uc/study/saveBulletChat")
    Observable<SCBaseResponseRes<SCBulletDetailsRes>> saveBulletChat(@Field("zaltenex_token") String token,
                                                                     @Field("content") String content,
                                                                     @Field("goodsId") int goodsId,
                                                                     @Field("type") int type,
                                                                     @Field("playPoint") int playPoint,
                                                                     @Field("categoryId") Integer categoryId,
                                                                     @Field("lessonId") Integer lessonId,
                                                                     @Field("productId") Integer productId,
                                                                     @Field("secondCategory") Integer secondCategory,
                                                                     @Field("orderId") Integer orderId,
                                                                     @Field("resourceId") Integer resourceId,
                                                                     @Field("scheduleId") Integer scheduleId,
                                                                     @Field("stageId") Integer stageId,
                                                                     @Field("teacherId") Integer teacherId,
                                                                     @Field("pathId") Integer pathId,
                                                                     @Field("bulletChatId") String bulletChatId
    );

    /**
     * A form POST returning a nested LessonBeanListDTO list. getUserErrorHomeworkLessonList has
     * the same parameters but uses GET query values.
     */
    @FormUrlEncoded
    @POST("/uc/study/getUserCenterCollectHomeworkLessonList")
    Observable<SCBaseResponseRes<List<SCQSHomeworkSecondRes.SecondDTO.LessonBeanListDTO>>>
    getUserCenterCollectHomeworkLessonList(@Field("zaltenex_token") String token,
                                                               @Field("goodsId") int goodsId,
                                                               @Field("lessonIds") String lessonIds,
                                                               @Field("productId") int productId);
    /**
     * The GET counterpart of getUserCenterCollectHomeworkLessonList. lessonIds goes into the URL,
     * where Retrofit URL-encodes it.
     */
    @GET("/uc/study/getUserErrorHomeworkLessonList")
    Observable<SCBaseResponseRes<List<SCQSHomeworkSecondRes.SecondDTO.LessonBeanListDTO>>>
    getUserErrorHomeworkLessonList(@Query("zaltenex_token") String token,
                                                               @Query("goodsId") int goodsId,
                                                               @Query("lessonIds") String lessonIds,
                                                               @Query("productId") int productId);

    /**
     * lessonId and resourceId are boxed and optional. The startTime and endTime bounds are
     * primitive longs and always sent.
     */
    @GET("/uc/study/getBulletChatList")
    Observable<SCBaseResponseRes<List<SCBulletDetailsRes>>> getBulletChatList(@Query("zaltenex_token") String token,
                                                                     @Query("goodsId") int goodsId,
                                                                     @Query("lessonId") Integer lessonId,
                                                                     @Query("resourceId") Integer resourceId,
                                                                     @Query("startTime") long startTime,
                                                                     @Query("endTime") long endTime);
    /**
     * lastReqDate is a boxed Long. Passing null sends only token, secondCategory and categoryId.
     */
    @GET("/uc/study/getUserLastStudyLogList")
    Observable<SCBaseResponseRes<List<ClassRecordRes>>> getUserLastStudyLogList(@Query("zaltenex_token") String token,
                                                                     @Query("secondCategory") int secondCategory,
                                                                     @Query("categoryId") int categoryId,
                                                                     @Query("lastReqDate") Long lastReqDate);

    /**
     * The category is sent under the key category, not categoryId.
     */
    @GET("/uc/study/getUserStudyWeekReportSummary")
    Observable<SCBaseResponseRes<SCNewReportWeekRes>> getUserStudyWeekReportSummary(
            @Query("zaltenex_token") String token,
            @Query("category") int category,
            @Query("goodsId") int goodsId);


    /**
     * The Java parameter bullId is sent under bulletChatId.
     */
    @GET("/uc/study/copyBulletChat")
    Observable<SCBaseResponseRes<SCBulletDetailsRes>> copyBulletChat(@Query("zaltenex_token") String token,
                                                                     @Query("bulletChatId") String bullId);

    /**
     * Same four parameters as cancelBulletChatPraiseNum. resourceId and categoryId are dropped
     * when null.
     */
    @GET("/uc/study/increaseBulletChatPraiseNum")
    Observable<SCBaseResponseRes<Boolean>> increaseBulletChatPraiseNum(@Query("zaltenex_token") String token,
                                                                     @Query("bulletChatId") String bullId,
                                                                       @Query("resourceId") Integer resourceId,
                                                                       @Query("categoryId") Integer categoryId);


    /**
     * The reverse of increaseBulletChatPraiseNum on its own path, with identical keys.
     */
    @GET("/uc/study/cancelBulletChatPraiseNum")
    Observable<SCBaseResponseRes<Boolean>> cancelBulletChatPraiseNum(@Query("zaltenex_token") String token,
                                                                       @Query("bulletChatId") String bullId,
                                                                     @Query("resourceId") Integer resourceId,
                                                                     @Query("categoryId") Integer categoryId);

    /**
     * Uses the /record prefix with passport identity. questionId is a primitive long.
     */
    @GET("/record/getUserErrQuestionCorrect")
    Observable<RectifyQuestionStatusRes> getRectifyQuestionStatus(@Query("passport") String passport,
                                                 @Query("questionId") long questionId);

    /**
     * Every value except questionId is a String, and each is omitted from the query when null. The
     * reply is the platform BaseRes.
     */
    @GET("/record/errorCreect")
    Observable<BaseRes> rectifyQuestion(@Query("passport") String passport,
                             @Query("questionId") long questionId,
                             @Query("source") String source,
                             @Query("sourceId") String sourceId,
                             @Query("errorType") String errorType,
                             @Query("errorDetail") String errorDetail);

    /**
     * Sends goodsId under the key goods_id. The Call binding of the same path below sends it under
     * goodsId, so the two methods do not produce the same query.
     */
    @GET("/uc/v2/study/agreement/getUserAgreementList")
    Observable<AgreementListRes> getUserAgreementListV2(@Query("zaltenex_token") String token,
                                                                      @Query("goods_id") Integer goodsId,
                                                                      @Query("from") int from,
                                                                      @Query("rows") int rows);
    /**
     * The Call form at the same path. It sends goodsId under the key goodsId, and that key is
     * omitted when the value is null.
     */
    @GET("/uc/v2/study/agreement/getUserAgreementList")
    retrofit2.Call<AgreementListRes> getUserAgreementList(@Query("zaltenex_token") String token,
                                                                   @Query("goodsId") Integer goodsId,
                                                                   @Query("from") int from,
                                                                   @Query("rows") int rows);

    /**
     * gid, orderId and buyType come first and the token last. All four are always sent, apart from
     * a null token.
     */
    @GET("/uc/v2/study/goods/setTopGoods")
    Observable<BaseRes> setTopGoods(@Query("gid") int gid, @Query("orderId") long orderId, @Query("buyType") int buyType,
                                                   @Query("zaltenex_token") String zaltenex_token);

    /**
     * Undoes setTopGoods with the same four query values on its own path.
     */
    @GET("/uc/v2/study/goods/cancelTopGoods")
    Observable<BaseRes> cancelTopGoods(@Query("gid") int gid, @Query("orderId") long orderId, @Query("buyType") int buyType,
                                                      @Query("zaltenex_token") String zaltenex_token);

    /**
     * Same parameter list and order as the top and cancel calls, sent to setHideGoods.
     */
    @GET("/uc/v2/study/goods/setHideGoods")
    Observable<BaseRes> setHideGoods(@Query("gid") int gid, @Query("orderId") long orderId, @Query("buyType") int buyType,
                                                    @Query("zaltenex_token") String zaltenex_token);

    /**
     * Undoes setHideGoods. The query shape is identical to the other three goods-visibility calls.
     */
    @GET("/uc/v2/study/goods/cancelHideGoods")
    Observable<BaseRes> cancelHideGoods(@Query("gid") int gid, @Query("orderId") long orderId, @Query("buyType") int buyType,
                                                       @Query("zaltenex_token") String zaltenex_token);

    /**
     * productId and goodsId precede the token in the query. The reply is RecordSynPlayLogListRes.
     */
    @GET("/uc/v2/study/videolog/getUserLessonLength")
    Observable<RecordSynPlayLogListRes> getUserLessonLength(@Query("productId") int productId, @Query("goodsId") int goodsId,
                                                            @Query("zaltenex_token") String token);

    /**
     * The Call form of getAssistTeacherByOrderId, with passport identity. A null id drops orderId.
     */
    @GET("/uc/study/getAssistTeacherByOrderId")
    retrofit2.Call<RenviNixRes> getAssistTeacherByOrderIdAsync(@Query("passport") String passport, @Query("orderId") Long id);

    /**
     * Uses zaltenex_token rather than passport. orderId is a primitive long and always sent.
     */
    @GET("/uc/study/getStudyPlanAssistTeacherByOrderId")
    Observable<RenviNixRes> getStudyPlanAssistTeacherByOrderId(@Query("zaltenex_token") String token, @Query("orderId") long orderId);

    /**
     * goodsId and orderId are boxed, so either can be left out of the form body with null.
     * categorySortList is a caller-built String.
     */
    @FormUrlEncoded
    @POST("/uc/study/saveGoodsCategorySort")
    Observable<SCSaveGoodsCategorySortRes> saveGoodsCategorySort(@Field("zaltenex_token") String token,
                                                                            @Field("categorySortList") String categorySortList,
                                                                            @Field("goodsId") Integer goodsId,
                                                                            @Field("orderId") Long orderId);

    /** The memory cards' calls (the study center's own service, at the server the app talks to). */
    default com.lorlanex.android.studycenter.repo.MemoryCardApi getMemoryCardApi() {
        // The server comes from ApiConfig.getServer() at call time, not from the baseUrl constant.
        // Whether repeated calls return one shared instance is decided by
        // DataApiFactory.createApi.
        return com.velrono.data.DataApiFactory.createApi(com.velrono.data.ApiConfig.getServer(), com.lorlanex.android.studycenter.repo.MemoryCardApi.class);
    }

    /** The forgetting-curve review's calls, among the memory cards' ones. */
    default com.lorlanex.android.studycenter.repo.MemoryCardApi getForgetReviewApi() {
        // Delegates directly, so both getters return whatever getMemoryCardApi returns. A change
        // to the server lookup there affects both.
        return getMemoryCardApi();
    }
}
