/*
 * Declares the HTTP endpoints the study screens call, as a Retrofit interface. Most methods return
 * an RxJava Observable that sends its request on subscription and parses the body into the named
 * response type, often wrapped in SCBaseResponseRes. getFileGroupCall and checkTeacherAdded return
 * a Call instead, which does nothing until executed or enqueued. Most calls identify the user with
 * a passport value sent as a query or form field. Retrofit resolves paths with a leading slash
 * from the host root, while paths without one are appended to the path already in the base URL.
 */
package api.cspro;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.velrono.data.ApiConfig;
import com.velrono.data.server.cspro.entity.CSProStageTaskBean;
import com.velrono.data.server.cspro.entity.CSProStagesBean;
import com.velrono.data.server.cspro.response.CSProCheckTeacherRes;
import com.velrono.data.server.cspro.response.CSProDownloadMaterialFileRes;
import com.velrono.data.server.cspro.response.CSProDownloadMaterialRes;
import com.velrono.data.server.cspro.response.CSProDownloadVideoRes;
import com.velrono.data.server.cspro.response.CSProMakeUpInviteRes;
import com.velrono.data.server.cspro.response.CSProReportKnowledgeDetailResponse;
import com.velrono.data.server.cspro.response.CSProReportStudyMethodDetailResponse;
import com.velrono.data.server.cspro.response.CSProStudyMethodRes;
import com.velrono.data.server.cspro.response.CSProTargetRes;
import com.velrono.data.server.cspro.response.CSProUserAssessmentRes;
import com.velrono.data.server.response.BooleanRes;
import com.velrono.data.server.sc.reponse.SCBaseResponseRes;
import com.velrono.data.server.studycenter.response.ExamDetailsRes;
import com.lorlanex.android.platform.server.BaseRes;

import io.reactivex.Observable;

import retrofit2.Call;

import java.util.List;

public interface StudyApi {
    /**
     * Interface fields are implicitly public static final, so this value is read from
     * ApiConfig.BASE_URL once, when the interface is initialized.
     */
    String baseUrl = ApiConfig.BASE_URL;
    /**
     * Always equals baseUrl, since both are final and this one is assigned from it.
     */
    String defaultBaseUrl = baseUrl;

    /**
     * The leading slash makes Retrofit resolve this from the host root, dropping any path segment
     * the base URL carries.
     */
    @GET("/al/v2/userKnowledge/target")
    Observable<SCBaseResponseRes<CSProTargetRes.TargetBean>> getKnowledgeTarget(@Query("passport") String passport, @Query("categoryId") int categoryId, @Query("productId") long productId);

    /**
     * Sends only an id, with no passport, and parses the body straight into BooleanRes rather than
     * the SCBaseResponseRes wrapper.
     */
    @GET("/uc/getIsPrivateCampYssGoodsById")
    Observable<BooleanRes> isPrivateCampGoods(@Query("id") int id);

    /**
     * There is no leading slash, so this path is appended to the base URL's own path instead of
     * replacing it.
     */
    @GET("al/v3/userKnowledge/studyPlan/video/list")
    Observable<CSProDownloadVideoRes> getStudyPlanVideoList(@Query("passport") String passport, @Query("categoryId") long categoryId, @Query("productId") long productId);

    /**
     * Retrofit leaves out query parameters whose value is null, so passing null for date, stage or
     * studyMethod drops them from the URL.
     */
    @GET("/al/v3/userKnowledge/videoDownloadList")
    Observable<SCBaseResponseRes<List<CSProDownloadVideoRes.Details.StudyPathListDTO>>> getVideoDownloadList(@Query("passport") String passport, @Query("type") int type, @Query("productId") long productId, @Query("categoryId") int categoryId, @Query("date") String date, @Query("stage") Integer stage, @Query("studyMethod") Long studyMethod);

    /**
     * rows and from are primitive ints, so both paging parameters are always sent.
     */
    @GET("uc/study/al/getLearningMaterialsList")
    Observable<CSProDownloadMaterialRes> getLearningMaterials(@Query("passport") String passport, @Query("categoryId") long categoryId, @Query("productId") long productId, @Query("goodsId") int goodsId, @Query("rows") int rows, @Query("from") int from);

    /**
     * productId is an int here, while several other methods take it as a long, so a caller holding
     * a long must narrow it.
     */
    @GET("/al/v3/getStagesByProduct")
    Observable<SCBaseResponseRes<List<CSProStagesBean>>> getStagesByProduct(@Query("passport") String passport, @Query("productId") int productId, @Query("categoryId") int categoryId, @Query("type") int type);

    /**
     * type, resourceType and isComplete are boxed, so a null value removes that filter from the
     * query string.
     */
    @GET("/al/v7/studyReport/findChapterKnowledgeMasteryList")
    Observable<CSProReportKnowledgeDetailResponse> findChapterKnowledgeMastery(@Query("passport") String passport, @Query("productId") int productId, @Query("categoryId") int categoryId, @Query("type") Integer type, @Query("resourceType") Integer resourceType, @Query("isComplete") Integer isComplete);

    /**
     * Shares its response type with getCourseOverviewMethodDetail; only the path and the id
     * parameter differ.
     */
    @GET("/al/v7/studyReport/getUserCourseOverviewStageDetail")
    Observable<CSProReportStudyMethodDetailResponse> getCourseOverviewStageDetail(@Query("passport") String passport, @Query("productId") int productId, @Query("categoryId") int categoryId, @Query("stageId") int stageId);

    /**
     * Parses the same response type as the stage variant, keyed by studyMethodId instead of
     * stageId.
     */
    @GET("/al/v7/studyReport/getUserCourseOverviewStudyMethodDetail")
    Observable<CSProReportStudyMethodDetailResponse> getCourseOverviewMethodDetail(@Query("passport") String passport, @Query("productId") int productId, @Query("categoryId") int categoryId, @Query("studyMethodId") int studyMethodId);

    /**
     * The Boolean result arrives inside SCBaseResponseRes, and the id travels as a query parameter
     * of a GET.
     */
    @GET("/al/v5/remediation/accept")
    Observable<SCBaseResponseRes<Boolean>> acceptRemediation(@Query("passport") String passport, @Query("id") int id);

    /**
     * Mirrors acceptRemediation on a sibling path, with the same id parameter and Boolean result.
     */
    @GET("/al/v5/remediation/reject")
    Observable<SCBaseResponseRes<Boolean>> rejectRemediation(@Query("passport") String passport, @Query("id") int id);

    @GET("/al/v5/remediation/getAlUserRemediationInfo")
    Observable<SCBaseResponseRes<CSProMakeUpInviteRes>> getRemediationInfo(@Query("passport") String passport, @Query("categoryId") int categoryId, @Query("goodsId") int goodsId, @Query("productId") int productId);

    @FormUrlEncoded
    @POST("/al/v3/selfTask/getStageTasks")
    Observable<SCBaseResponseRes<List<CSProStageTaskBean>>> getStageTasks(@Field("passport") String passport, @Field("productId") long productId, @Field("categoryId") int categoryId, @Field("secondCategoryId") int secondCategoryId, @Field("stage") int stage);

    /**
     * fileResGroupId is a long while the other ids are ints; the relative path is appended to the
     * base URL path.
     */
    @GET("al/v3/getStudyMethodListAndFileStatisticsInfo")
    Observable<SCBaseResponseRes<List<CSProStudyMethodRes>>> getStudyMethodsWithStatistics(@Query("passport") String passport, @Query("goodsId") int goodsId, @Query("productId") int productId, @Query("categoryId") int categoryId, @Query("fileResGroupId") long fileResGroupId, @Query("type") int type);

    /**
     * Returns the same list type as getStudyMethodsWithStatistics, but takes only passport,
     * product and category.
     */
    @GET("al/v3/getStudyMethodList")
    Observable<SCBaseResponseRes<List<CSProStudyMethodRes>>> getStudyMethodList(@Query("passport") String passport, @Query("productId") int productId, @Query("categoryId") int categoryId);

    /**
     * curDate is sent as a plain long in the query string.
     */
    @GET("/al/nps/judgeUserNpsPopup")
    Observable<SCBaseResponseRes<Boolean>> judgeNpsPopup(@Query("passport") String passport, @Query("curDate") long curDate, @Query("goodsId") int goodsId, @Query("productId") int productId, @Query("categoryId") int categoryId);

    /**
     * Every field except passport is a primitive, so each is always present in the form body.
     */
    @FormUrlEncoded
    @POST("/al/nps/saveUserNpsEvaluate")
    Observable<SCBaseResponseRes<Boolean>> saveNpsEvaluate(@Field("passport") String passport, @Field("goodsId") int goodsId, @Field("productId") int productId, @Field("categoryId") int categoryId, @Field("pathId") int pathId, @Field("recommendValue") int recommendValue, @Field("resourceId") int resourceId);

    /**
     * This path is rooted at /paper, not /al or /uc; the result parses into ExamDetailsRes inside
     * the shared wrapper.
     */
    @FormUrlEncoded
    @POST("/paper/getPaper")
    Observable<SCBaseResponseRes<ExamDetailsRes>> getPaper(@Field("passport") String passport, @Field("paperId") int paperId);

    /**
     * Takes goodsId before passport, unlike most methods, and parses into a response type not
     * wrapped in SCBaseResponseRes.
     */
    @GET("/al/userAssessment/button/isShow")
    Observable<CSProUserAssessmentRes> isAssessmentButtonShown(@Query("goodsId") int goodsId, @Query("passport") String passport);

    /**
     * Uses the same path as getFileGroupCall, but emits through an Observable and sends no
     * goodsId; a null studyMethod is omitted.
     */
    @GET("al/v3/file/group/List")
    Observable<CSProDownloadMaterialFileRes> getFileGroupList(@Query("passport") String passport, @Query("categoryId") long categoryId, @Query("fileResGroupId") long fileResGroupId, @Query("productId") long productId, @Query("type") int type, @Query("studyMethod") Integer studyMethod, @Query("pageNo") int pageNo, @Query("rows") int rows);

    /**
     * Same endpoint as getFileGroupList, but it also sends goodsId and returns a Call that runs
     * only when executed or enqueued.
     */
    @GET("al/v3/file/group/List")
    Call<CSProDownloadMaterialFileRes> getFileGroupCall(@Query("passport") String passport, @Query("goodsId") int goodsId, @Query("categoryId") long categoryId, @Query("fileResGroupId") long fileResGroupId, @Query("productId") long productId, @Query("type") int type, @Query("studyMethod") Integer studyMethod, @Query("pageNo") int pageNo, @Query("rows") int rows);

    /**
     * The token goes out under the query name zaltenex_token, unlike the passport parameter used
     * elsewhere. The caller executes the Call.
     */
    @GET("uc/study/isRealHadAddTeacher")
    Call<CSProCheckTeacherRes> checkTeacherAdded(@Query("zaltenex_token") String token, @Query("orderId") long orderId);

    /**
     * This also authenticates with zaltenex_token rather than passport.
     */
    @GET("/uc/v2/study/record/addMyfavorite")
    Observable<BaseRes> addMyFavorite(@Query("zaltenex_token") String token, @Query("isAl") int isAl, @Query("questionId") long questionId, @Query("isCollect") int isCollect);
}
