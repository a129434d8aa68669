/*
 * Declares the client's HTTP calls to the backend as Retrofit method signatures, covering
 * agreements, courses and lessons, goods and goods groups, homework and question-bank papers,
 * video logs, live classes, study tasks, coupons, invoices, addresses and payment. For a method
 * with @GET or @POST, Retrofit builds the request from the method itself. @Query parameters become
 * URL query pairs in parameter order, @Field parameters become form-encoded body pairs under
 * @FormUrlEncoded, and a null boxed or String value is dropped from either. Many calls carry the
 * user's session string, either as a zaltenex_token query or field or as a plain token argument,
 * and several list calls page with from and rows. The interface declares no fields, so any link
 * between calls, such as a key or id from one response passed into another, is left to the caller.
 */
package com.velrono.data.server.impl;

import retrofit2.http.Query;
import retrofit2.http.POST;
import retrofit2.http.GET;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;

import com.velrono.data.server.cspro.response.CSProLiveProductRes;
import com.velrono.data.server.cspro.response.CSProSubmitAnswerRes;
import com.velrono.data.server.cspro.response.CSProTodayLiveRes;
import com.velrono.data.server.discover.response.GoodsAreaRes;
import com.velrono.data.server.entity.GoodsBuyerCountRes;
import com.velrono.data.server.entity.ReceiptSubmitBean;
import com.velrono.data.server.entity.UserAddressDetailBean;
import com.velrono.data.server.goodsdetail.entity.LiveReferParams;
import com.velrono.data.server.goodsdetail.response.GoodsAllScheduleRes;
import com.velrono.data.server.goodsdetail.response.GoodsPintuanChildGoodsRes;
import com.velrono.data.server.goodsdetail.response.GoodsRelativeRes;
import com.velrono.data.server.material.response.MaterialDetailListRes;
import com.velrono.data.server.material.response.MaterialGroupBeanListRes;
import com.velrono.data.server.material.response.MaterialLessonDetailRes;
import com.velrono.data.server.response.AgreementDetailRes;
import com.velrono.data.server.response.AgreementSignRes;
import com.velrono.data.server.response.AlreadySignUpCategoryRes;
import com.velrono.data.server.response.AppCategoryRes;
import com.velrono.data.server.response.AppListRes;
import com.velrono.data.server.response.AppVersionTypeRes;
import com.velrono.data.server.response.ArticleRes;
import com.velrono.data.server.response.AvailableCouponListRes;
import com.velrono.data.server.response.BooleanRes;
import com.velrono.data.server.response.CSCategoryPhaseListBeanRes;
import com.velrono.data.server.response.CSCategoryTotalBeanListRes;
import com.velrono.data.server.response.CSChapterKnowledgeListDownloadListRes;
import com.velrono.data.server.response.CSLastLearnTaskBeanRes;
import com.velrono.data.server.response.CSUnitCheckPointListRes;
import com.velrono.data.server.response.CSWeiKeChapterListRes;
import com.velrono.data.server.response.CSWeiKeKnowledgeCollectionListRes;
import com.velrono.data.server.response.CSWeiKePartTaskListRes;
import com.velrono.data.server.response.CSWeiKeTaskInfoRes;
import com.velrono.data.server.response.CategoryGroupRes;
import com.velrono.data.server.response.CategoryRes;
import com.velrono.data.server.response.CheckAuthorityRes;
import com.velrono.data.server.response.CheckPointDetailRes;
import com.velrono.data.server.response.CheckPointLessonWeiKeTaskRes;
import com.velrono.data.server.response.CheckPointPhaseUnitListRes;
import com.velrono.data.server.response.CloudStudyReportBeanListRes;
import com.velrono.data.server.response.CourseFrgRecentTaskRes;
import com.velrono.data.server.response.CourseGroupRes;
import com.velrono.data.server.response.CourseRes;
import com.velrono.data.server.response.CourseServiceBeanRes;
import com.velrono.data.server.response.CreateAddressRes;
import com.velrono.data.server.response.DateCalendarPrivateTaskRes;
import com.velrono.data.server.response.DayTotalTasksRes;
import com.velrono.data.server.response.DiscoverCourseRes;
import com.velrono.data.server.response.EBookListRes;
import com.velrono.data.server.response.ExamSubscriptionInfoRes;
import com.velrono.data.server.response.FreeGoodsOrderBeanRes;
import com.velrono.data.server.response.GetVideoLogRes;
import com.velrono.data.server.response.GiftCouponBeanRes;
import com.velrono.data.server.response.GoodsDetailRes;
import com.velrono.data.server.response.GoodsEvaluateListRes;
import com.velrono.data.server.response.GoodsGroupDetailRes;
import com.velrono.data.server.response.GoodsGroupMultiSpecificationBeanRes;
import com.velrono.data.server.response.GoodsGroupProductListRes;
import com.velrono.data.server.response.GoodsGroupRes;
import com.velrono.data.server.response.GoodsGroupsRes;
import com.velrono.data.server.response.GoodsUserBuyListRes;
import com.velrono.data.server.response.HomeAdRes;
import com.velrono.data.server.response.HomeLiveListRes;
import com.velrono.data.server.response.HomePageActivityRes;
import com.velrono.data.server.response.HomeSpecialTopicRes;
import com.velrono.data.server.response.HomeworkErrorRes;
import com.velrono.data.server.response.HomeworkIdsRes;
import com.velrono.data.server.response.HomeworkListRes;
import com.velrono.data.server.response.InnerMaterialRes;
import com.velrono.data.server.response.InvoiceDictTypeRes;
import com.velrono.data.server.response.KnowledgeDetailRes;
import com.velrono.data.server.response.LastLearnUnitTaskRes;
import com.velrono.data.server.response.LastUserGoodsVideoLogRes;
import com.velrono.data.server.response.LessonAllListRes;
import com.velrono.data.server.response.LessonListRes;
import com.velrono.data.server.response.LiveClassRes;
import com.velrono.data.server.response.NewBannerRes;
import com.velrono.data.server.response.NewLessonListRes;
import com.velrono.data.server.response.OnlineTaskRes;
import com.velrono.data.server.response.PaperAnswerInfoRes;
import com.velrono.data.server.response.PaperContentRes;
import com.velrono.data.server.response.PaperQuestionAnswerDetailListRes;
import com.velrono.data.server.response.PatternProductListRes;
import com.velrono.data.server.response.PatternStudyListRes;
import com.velrono.data.server.response.PayUrlRes;
import com.velrono.data.server.response.PhaseDetailRes;
import com.velrono.data.server.response.PhaseRes;
import com.velrono.data.server.response.PrivateSchoolInfoRes;
import com.velrono.data.server.response.PrivateSchoolTaskRes;
import com.velrono.data.server.response.PrivateSchoolTeacherRes;
import com.velrono.data.server.response.ProductGroupBeanListRes;
import com.velrono.data.server.response.ProductSpecTypeBeanListRes;
import com.velrono.data.server.response.QuestionAddRes;
import com.velrono.data.server.response.QuestionAnswerDetailRes;
import com.velrono.data.server.response.QuestionCollectResultRes;
import com.velrono.data.server.response.QuestionDetailRes;
import com.velrono.data.server.response.QuestionListRes;
import com.velrono.data.server.response.ReceiptDetailBeanRes;
import com.velrono.data.server.response.RecentLiveListRes;
import com.velrono.data.server.response.RecentTaskRes;
import com.velrono.data.server.response.SaveTaskRes;
import com.velrono.data.server.response.SaveVideoLogRes;
import com.velrono.data.server.response.SearchGoodsCategoryRes;
import com.velrono.data.server.response.SearchHotKeywordRes;
import com.velrono.data.server.response.ServiceQQListRes;
import com.velrono.data.server.response.ShareInfoRes;
import com.velrono.data.server.response.ShareKeyRes;
import com.velrono.data.server.response.SpecialGoodsListRes;
import com.velrono.data.server.response.StageDataBeanRes;
import com.velrono.data.server.response.StudyPlanRes;
import com.velrono.data.server.response.SubmitAnswerRes;
import com.velrono.data.server.response.SubmitEvaluateRes;
import com.velrono.data.server.response.SubmitSubscribeExamRes;
import com.velrono.data.server.response.SubscribeExamInfoRes;
import com.velrono.data.server.response.TabScheduleLiveDetailListRes;
import com.velrono.data.server.response.TaskFinishBatchUploadRes;
import com.velrono.data.server.response.TutorFeedbackRes;
import com.velrono.data.server.response.UdbTokenRes;
import com.velrono.data.server.response.UserAddressDetailListRes;
import com.velrono.data.server.response.UserCouponBeanListRes;
import com.velrono.data.server.response.UserFeatureRes;
import com.velrono.data.server.response.UserIntentionRes;
import com.velrono.data.server.response.UserSignStatusRes;
import com.velrono.data.server.response.VideoTagRes;
import com.lorlanex.android.platform.server.BaseRes;

/**
 * Endpoint declarations only. Every method declares throws Exception, so each call site must catch
 * or rethrow a checked Exception. A method with a path in @GET or @POST names its endpoint there.
 * A method with no such annotation is a bare signature. Id widths differ across methods (int here,
 * long there), so the same id may need a cast between calls.
 */
public interface ServerApi {

    /**
     * Sends the token and aid as query pairs, so aid 12 requests
     * /mobile/v2/agreement/detail?zaltenex_token=…&aid=12. Because aid is a primitive int, it is
     * sent even when it is 0.
     */
    @GET("/mobile/v2/agreement/detail")
    AgreementDetailRes getAgreementDetail(@Query("zaltenex_token") String token, @Query("aid") int aid) throws Exception;

    /**
     * The parameters carry no annotations, unlike their neighbours. Their only contract here is
     * Java positional order: from, rows, token, type, valid.
     */
    @GET("/uc/goods/listUserBuyGoods")
    GoodsUserBuyListRes getUserBuyGoodsList(int from,
                                            int rows,
                                            String token,
                                            int type,
                                            int valid) throws Exception;

    /**
     * The session string is the only input, with no category, phase or paging argument for the
     * caller to choose.
     */
    CSCategoryTotalBeanListRes getCSCategoryTotalList(String token) throws Exception;

    /**
     * Four int ids follow the token in the order second_category_id, category_id, phase_id,
     * unit_id. All four share one type, so swapping two of them at a call site compiles without
     * any warning.
     */
    CSLastLearnTaskBeanRes getCSLastLearnTask(String token,
                                              int second_category_id,
                                              int category_id,
                                              int phase_id,
                                              int unit_id) throws Exception;

    /**
     * Declares no parameters at all, so the request is the bare path with no query string and no
     * session token.
     */
    @GET("/mobile/v2/categories/all_lists")
    CategoryRes getCategory() throws Exception;

    /**
     * All four query values are primitive int, so none can be omitted. from and rows page the
     * list: for example, from 20 with rows 10 sends from=20&rows=10 alongside scaid and type.
     */
    @GET("/mobile/v2/article/lists")
    ArticleRes getArticleList(@Query("scaid") int scaid, @Query("from") int from, @Query("rows") int rows, @Query("type") int type) throws Exception;

    /**
     * Posts nine form fields, all Strings, including the signer's name, idcard, address, phone and
     * email plus the goods and order ids. A null String is left out of the body, while an empty
     * String is sent as an empty value such as name=.
     */
    @FormUrlEncoded
    @POST("/mobile/v2/agreement/sign")
    AgreementSignRes signAgreement(@Field("zaltenex_token") String token,
                                   @Field("name") String name,
                                   @Field("idcard") String idcard,
                                   @Field("address") String address,
                                   @Field("phone") String phone,
                                   @Field("email") String email,
                                   @Field("id") String id,
                                   @Field("goods_id") String goodsId,
                                   @Field("order_id") String orderId) throws Exception;

    /**
     * The only query is the session token. getNewLessonList below reaches lessons with an int cid
     * and no token, while getAllLessonList and getLessonList take a long cid together with the
     * token.
     */
    @GET("/mobile/v2/courses/lists")
    CourseRes getCourseList(@Query("zaltenex_token") String token) throws Exception;

    /**
     * cid is an int here but a long in getAllLessonList and getLessonList. A long course id such
     * as 2147483648L becomes -2147483648 when narrowed to fit this parameter.
     */
    @GET("/mobile/v2/lessons/all_list_by_course_id")
    NewLessonListRes getNewLessonList(@Query("cid") int courseId) throws Exception;

    /**
     * Uses the same query names as getLessonList, zaltenex_token and cid, but in the opposite
     * parameter order, so the generated query string lists the token first.
     */
    @GET("/mobile/v2/lessons/all_lists")
    LessonAllListRes getAllLessonList(@Query("zaltenex_token") String token,
                                      @Query("cid") long courseId) throws Exception;

    /**
     * Takes the goods id as the single gid query and sends no session token, so the request
     * depends on gid alone.
     */
    @GET("/mobile/v2/goods/details")
    GoodsDetailRes getGoodsDetail(@Query("gid") int gid) throws Exception;

    /**
     * Shares its endpoint with getGoodsGroupListSimple and adds objType and fromType. lesson_type
     * and fromType are boxed Integer, so passing null drops that pair from the query, while the
     * primitive values are always sent.
     */
    @GET("/mobile/v2/goods/getGoodsGroupList")
    GoodsGroupRes getGoodsGroupListByType(@Query("zaltenex_token") String token,
                                          @Query("objType") int objType,
                                          @Query("second_category") int second_category,
                                          @Query("lesson_type") Integer lesson_type,
                                          @Query("fromType") Integer fromType,
                                          @Query("from") int from,
                                          @Query("rows") int rows) throws Exception;

    /**
     * For example, second_category 5, lesson_type null, from 0 and rows 20 yield
     * ?zaltenex_token=…&second_category=5&from=0&rows=20, with no lesson_type pair and no objType
     * or fromType.
     */
    @GET("/mobile/v2/goods/getGoodsGroupList")
    GoodsGroupRes getGoodsGroupListSimple(@Query("zaltenex_token") String token,
                                          @Query("second_category") int second_category,
                                          @Query("lesson_type") Integer lesson_type,
                                          @Query("from") int from,
                                          @Query("rows") int rows) throws Exception;

    /**
     * question_ids is one String, so several ids must already be joined by the caller into that
     * single value; the signature does not fix the separator.
     */
    @GET("/qbox_api/v1/question/get_question_list")
    HomeworkListRes getQuestionListByIds(@Query("zaltenex_token") String token,
                                         @Query("question_ids") String question_ids) throws Exception;

    /**
     * lesson_id is a long and paragraphs_ids a single joined String. Unlike getErrorQuestionList
     * and submitHomework, this call sends no session token.
     */
    @GET("/mobile/v2/homework/get_paragraphs_homework_by_lesson_ids_and_paragraphs_ids")
    HomeworkIdsRes getHomeworkIdsByParagraphs(@Query("lesson_id") long lesson_id,
                                              @Query("paragraphs_ids") String paragraphs_ids) throws Exception;

    /**
     * class_id precedes the token here, the reverse of getAgreementDetail's token-first order.
     * Because the pairs are named, the order only affects the Java call site and the order of
     * pairs in the URL.
     */
    @GET("/live/live/check_authority")
    CheckAuthorityRes checkLiveAuthority(@Query("class_id") long class_id,
                                         @Query("zaltenex_token") String token) throws Exception;

    /**
     * The positional order is groupId, token, upgradeId, sourceGoodId, then sourceOrderId. Only
     * sourceOrderId is a long, so an order id above 2147483647 fits there but not in the int
     * slots.
     */
    @GET("/mobile/v2/goods/getGoodsGroupDetails")
    GoodsGroupDetailRes getGoodsGroupDetail(int groupId,
                                            String token,
                                            int upgradeId,
                                            int sourceGoodId,
                                            long sourceOrderId) throws Exception;

    /**
     * Records one task through two form fields. task_id is a primitive int, so a task id of 0 is
     * still posted rather than omitted.
     */
    @FormUrlEncoded
    @POST("/mobile/v2/taskwork/save_task")
    SaveTaskRes saveTask(@Field("zaltenex_token") String token,
                         @Field("task_id") int taskId) throws Exception;

    /**
     * After the token it posts five ints: task_id, lid, result, position and classes. position is
     * an int here but a long in saveVideoLog, so a long playback position must be narrowed before
     * it is passed.
     */
    @FormUrlEncoded
    @POST("/mobile/v2/taskwork/save_video_task")
    SaveTaskRes saveVideoTask(@Field("zaltenex_token") String token,
                              @Field("task_id") int task_id,
                              @Field("lid") int lid,
                              @Field("result") int result,
                              @Field("position") int position,
                              @Field("classes") int classes) throws Exception;

    /**
     * req carries the whole batch as one String, so any number of task results must be packed by
     * the caller into that single value before the call.
     */
    @GET("/mobile/v2/taskwork/batch_save_task")
    TaskFinishBatchUploadRes batchSaveTask(@Field("zaltenex_token") String token,
                                           @Field("req") String req) throws Exception;

    /**
     * lesson_id is a boxed Long, so null removes the lesson_id pair and only the token is sent.
     */
    @GET("/mobile/v2/homework/get_err_question_list")
    HomeworkErrorRes getErrorQuestionList(@Query("zaltenex_token") String token,
                                          @Query("lesson_id") Long lesson_id) throws Exception;

    /**
     * caid comes before the token; both are always sent because caid is a primitive int.
     */
    @GET("/mobile/v2/videolog/get")
    GetVideoLogRes getVideoLog(@Query("caid") int caid,
                               @Query("zaltenex_token") String token) throws Exception;

    /**
     * No session token is declared; uid is passed as a String instead. bizId is a long, and any of
     * the four String queries (selectiveCourseId, classIds, ext, uid) set to null is dropped from
     * the URL.
     */
    @GET("/live/book/subscribe")
    BaseRes subscribeBookLive(@Query("bizType") int bizType, @Query("selectiveCourseId") String selectiveCourseId,
                              @Query("bizId") long bizId, @Query("classIds") String classIds,
                              @Query("bookType") int bookType, @Query("ext") String ext,
                              @Query("uid") String uid) throws Exception;

    /**
     * cid and lid are primitive ints, so both are sent even when they are zero. The response is
     * the plain BaseRes with no typed payload.
     */
    @GET("/mobile/v2/videolog/download")
    BaseRes downloadVideoLog(@Query("zaltenex_token") String token,
                             @Query("cid") int cid,
                             @Query("lid") int lid) throws Exception;

    /**
     * Sends fourteen query pairs. len, position, start_time and start_position are long, token and
     * classes are Strings, and the rest are int. The Java goodsId goes out as gid, and resourceId
     * keeps its camel-case name in the URL among otherwise snake-case names.
     */
    @GET("/mobile/v2/videolog/save")
    SaveVideoLogRes saveVideoLog(@Query("zaltenex_token") String token,
                                 @Query("lid") int lid,
                                 @Query("len") long len,
                                 @Query("type") int type,
                                 @Query("tutor_type") int tutor_type,
                                 @Query("position") long position,
                                 @Query("start_time") long startTime,
                                 @Query("video_src") int video_src,
                                 @Query("opt_type") int opt_type,
                                 @Query("gid") int goodsId,
                                 @Query("start_position") long startPosition,
                                 @Query("classes") String classes,
                                 @Query("course_id") int course_id,
                                 @Query("resourceId") int resourceId) throws Exception;

    /**
     * Declares no goods or lesson id; the session string is its only input.
     */
    LastUserGoodsVideoLogRes getLastUserGoodsVideoLog(String token) throws Exception;

    /**
     * Same cid and token pair as getAllLessonList, with cid first here; cid is a long and the
     * token a String.
     */
    @GET("/mobile/v2/lessons/lists")
    LessonListRes getLessonList(@Query("cid") long cid,
                                @Query("zaltenex_token") String token) throws Exception;

    /**
     * Takes the token and one int type, and the result comes back wrapped in BooleanRes.
     */
    BooleanRes queryBoolean(String token,
                            int type) throws Exception;

    /**
     * knowledge_id is a String while weike_id and opt_type are int, so the knowledge id is passed
     * as text even when it looks numeric.
     */
    BaseRes submitDataRecord(String zaltenex_token,
                             int weike_id,
                             int opt_type,
                             String knowledge_id) throws Exception;

    /**
     * The order is gid, orderId, buyType, then the token. submitCourseRecord, submitLegacyRecord
     * and submitLegacyProgress declare an identical parameter list, so the compiler cannot catch a
     * call sent to the wrong one of these four.
     */
    BaseRes submitProgressRecord(int gid,
                                 long orderId,
                                 int buyType,
                                 String zaltenex_token) throws Exception;

    /**
     * Takes a long lid and the token, the same shape as updateLearnStatus below.
     */
    BaseRes submitTaskStatus(long lid,
                                   String token) throws Exception;

    /**
     * Has exactly the same signature as submitTaskStatus; the two differ only by name at the call
     * site.
     */
    BaseRes updateLearnStatus(long lid,
                              String token) throws Exception;

    /**
     * Same parameters as submitProgressRecord: an int gid, a long orderId, an int buyType, and the
     * token last.
     */
    BaseRes submitCourseRecord(int gid,
                               long orderId,
                               int buyType,
                               String zaltenex_token) throws Exception;

    /**
     * userid is a long and data a free-form String. The token comes first here, unlike the record
     * methods above, which end with it.
     */
    BaseRes submitBindRecord(String token,
                             long userid,
                             String data) throws Exception;

    /**
     * data is a single String, so any structured choice must be encoded into text by the caller.
     */
    BaseRes submitUserChoice(String token,
                       String data) throws Exception;

    /**
     * Deprecated, with the same four parameters as submitProgressRecord and submitCourseRecord.
     */
    @Deprecated
    BaseRes submitLegacyRecord(int gid,
                               long orderId,
                               int buyType,
                               String zaltenex_token) throws Exception;

    /**
     * Same shape as submitLegacyRecord.
     */
    @Deprecated
    BaseRes submitLegacyProgress(int gid,
                                 long orderId,
                                 int buyType,
                                 String zaltenex_token) throws Exception;

    /**
     * goodsId is a long here, while submitGoodsAction below takes an int task_id first and the
     * token second.
     */
    BaseRes submitUserAction(String token,
                             long goodsId) throws Exception;

    /**
     * The order is id, then token, the reverse of submitUserAction just above.
     */
    BaseRes submitGoodsAction(int task_id,
                              String zaltenex_token) throws Exception;

    /**
     * An int coupon_id followed by the token, the same shape as submitGoodsAction.
     */
    BaseRes submitCourseAction(int coupon_id,
                               String zaltenex_token) throws Exception;

    /**
     * orderId and deliveryAddressId are both long and adjacent, so swapping them compiles without
     * complaint.
     */
    BaseRes submitStudyProgress(String zaltenex_token,
                                 long orderId,
                                 long deliveryAddressId) throws Exception;

    /**
     * Field names mix camel case (courseId, categoryId) with snake case (lesson_id, paragraph_id),
     * and the Java course_id is posted as courseId. start_time and end_time are long, and
     * json_answer_list carries all answers in one String.
     */
    @FormUrlEncoded
    @POST("/mobile/v2/homework/submit_home_work")
    SubmitAnswerRes submitHomework(@Field("zaltenex_token") String token,
                                   @Field("courseId") long course_id,
                                   @Field("lesson_id") long lesson_id,
                                   @Field("paragraph_id") long paragraph_id,
                                   @Field("start_time") long start_time,
                                   @Field("end_time") long end_time,
                                   @Field("json_answer_list") String json_answer_list,
                                   @Field("categoryId") long categoryId) throws Exception;

    /**
     * Posts to the same path as submitHomework, with one extra int goods_id field placed right
     * after the token; every other field and its type matches submitHomework.
     */
    @FormUrlEncoded
    @POST("/mobile/v2/homework/submit_home_work")
    SubmitAnswerRes submitHomeworkWithGoods(@Field("zaltenex_token") String token,
                                   @Field("goods_id") int goods_id,
                                   @Field("courseId") long course_id,
                                   @Field("lesson_id") long lesson_id,
                                   @Field("paragraph_id") long paragraph_id,
                                   @Field("start_time") long start_time,
                                   @Field("end_time") long end_time,
                                   @Field("json_answer_list") String json_answer_list,
                                   @Field("categoryId") long categoryId) throws Exception;

    /**
     * caid and need_feedback are int here, while submitHomework takes long in those places
     * (course_id, categoryId). Values are not interchangeable without a narrowing cast.
     */
    @Deprecated
    CSProSubmitAnswerRes submitCSProAnswer(String token,
                                     int caid,
                                     long resourceId,
                                     long startTime,
                                     long endTime,
                                     int type,
                                     String json_answer_list,
                                     int need_feedback,
                                     long product_id ) throws Exception;

    /**
     * Takes the token and then the name String; both are Strings, so swapping them at a call site
     * still compiles.
     */
    SearchGoodsCategoryRes searchGoodsCategory(String token,
                                               String name) throws Exception;

    /**
     * isUpgrade is a boolean and upgradeGoodsId an int. getGroupsGoods and getGoodsArea take the
     * same pair under the query names isupgrd and upgrid.
     */
    GoodsRelativeRes getGoodsRelative(String zaltenex_token,
                                      int gid,
                                      boolean isUpgrade,
                                      int upgradeGoodsId) throws Exception;

    /**
     * The boolean is sent in its string form, so true gives isupgrd=true and false gives
     * isupgrd=false. Because boolean is primitive, the pair is always present.
     */
    @GET("/mobile/v2/goods/groups_goods")
    GoodsGroupMultiSpecificationBeanRes getGroupsGoods(@Query("gpid") int gpid,
                                                       @Query("zaltenex_token") String zaltenex_token,
                                                       @Query("isupgrd") boolean isUpgrade,
                                                       @Query("upgrid") int upgradeGoodsId) throws Exception;

    /**
     * Same gpid, isupgrd and upgrid queries as getGroupsGoods, without the token.
     */
    @GET("/mobile/v2/goods/groups_goods_area")
    GoodsAreaRes getGoodsArea(@Query("gpid") int gpid,
                              @Query("isupgrd") boolean isUpgrade,
                              @Query("upgrid") int upgradeGoodsId) throws Exception;

    /**
     * fgpid and sgpid are Strings, so either can be null and is then left out of the query.
     */
    @GET("/mobile/v2/goods/groups")
    GoodsGroupsRes getGoodsGroups(@Query("fgpid") String fgpid,
                                  @Query("sgpid") String sgpid) throws Exception;

    /**
     * time_line is a boxed Long, so null omits it; a null classes is dropped the same way.
     * page_size is a primitive int and is always sent.
     */
    @GET("/mobile/v2/taskwork/get_feedback")
    TutorFeedbackRes getTutorFeedback(@Query("zaltenex_token") String token,
                                      @Query("page_size") int page_size,
                                      @Query("time_line") Long time_line,
                                      @Query("classes") String classes) throws Exception;

    /**
     * Only the session token is sent, and the result is typed as PrivateSchoolInfoRes.
     */
    @GET("/mobile/v2/taskwork/get_second_category")
    PrivateSchoolInfoRes getPrivateSchoolSecondCategory(@Query("zaltenex_token") String token) throws Exception;

    /**
     * Deprecated. question_id is a long, and the other five values, including source, source_id
     * and error_type, are Strings.
     */
    @FormUrlEncoded
    @GET("/qbox_api/v1/record/error_coreect")
    @Deprecated
    BaseRes rectifyQuestion(@Field("zaltenex_token") String token,
                            @Field("question_id") long question_id,
                            @Field("source") String source,
                            @Field("source_id") String source_id,
                            @Field("error_type") String error_type,
                            @Field("error_detail") String error_detail) throws Exception;

    /**
     * Deprecated; the int paper_id is placed before the token.
     */
    @GET("/qbox_api/v1/paper/get_paper")
    @Deprecated
    PaperContentRes getPaperContent(@Query("paper_id") int paper_id,
                           @Query("zaltenex_token") String token) throws Exception;

    /**
     * Deprecated. paper_ids is one int, followed by the token and two int queries, obj_type and
     * source; the three ints are always sent.
     */
    @GET("/qbox_api/v1/record/get_paper_user_answer")
    @Deprecated
    PaperAnswerInfoRes getPaperAnswerInfo(@Query("paper_ids") int paper_ids,
                          @Query("zaltenex_token") String token,
                          @Query("obj_type") int obj_type,
                          @Query("source") int source) throws Exception;


    /**
     * question_ids is one joined String, as in getQuestionListByIds, and the token comes first.
     */
    @GET("/qbox_api/v1/question/get_question_last_answer")
    QuestionAnswerDetailRes getQuestionLastAnswer(@Query("zaltenex_token") String zaltenex_token,
                              @Query("question_ids") String question_ids) throws Exception;

    /**
     * The token leads, then the question_ids String, then an int type.
     */
    QuestionCollectResultRes getQuestionCollectResult(String zaltenex_token,
                                             String question_ids,
                                             int type) throws Exception;

    /**
     * user_answer_id is a long and question_ids a joined String; the token comes third and the int
     * source last.
     */
    @GET("/qbox_api/v1/record/get_paper_answer_detail")
    PaperQuestionAnswerDetailListRes getPaperAnswerDetailList(@Query("user_answer_id") long user_answer_id,
                                      @Query("question_ids") String question_ids,
                                      @Query("zaltenex_token") String token,
                                      int source) throws Exception;

    /**
     * goodsId and terminalType are Strings, while groupId is an int.
     */
    @GET("/qbox_api/v1/cart/createOrder")
    FreeGoodsOrderBeanRes createFreeGoodsOrder(String goodsId,
                                               String terminalType,
                                               String token,
                                               int groupId,
                                               LiveReferParams liveReferParams) throws Exception;

    /**
     * The Java name categoryId is sent as scaid, the same query name getArticleList uses.
     */
    @GET("/mobile/v2/article/qqlist")
    ServiceQQListRes getServiceQQList(@Query("scaid") int categoryId) throws Exception;

    /**
     * lid is the single int query, and no token is sent.
     */
    @GET("/mobile/v2/lessons/get_supplement")
    VideoTagRes getVideoTag(@Query("lid") int lid) throws Exception;

    /**
     * Token only; this path sits under /uc, like getSignedUpCategories and getStudyPlan.
     */
    @GET("/uc/task/last_task_list")
    CourseFrgRecentTaskRes getLastTaskList(@Query("zaltenex_token") String token) throws Exception;

    /**
     * qid is a long here, while addQuestion posts caid and cid as int.
     */
    @GET("/mobile/v2/question/details")
    QuestionDetailRes getQuestionDetail(@Query("qid") long qid) throws Exception;

    /**
     * page and size page this list instead of the from and rows pair used elsewhere; for example,
     * page 2 with size 15 sends page=2&size=15. The int type follows status positionally.
     */
    @GET("/mobile/v2/question/lists")
    QuestionListRes getQuestionPage(@Query("zaltenex_token") String token,
                                    @Query("page") int page,
                                    @Query("size") int size,
                                    @Query("status") int status,
                                    int type) throws Exception;

    /**
     * Posts six fields. A null title, content_text or device is omitted from the body rather than
     * sent empty.
     */
    @FormUrlEncoded
    @POST("/mobile/v2/question/add")
    QuestionAddRes addQuestion(@Field("zaltenex_token") String token,
                               @Field("caid") int caid,
                               @Field("cid") int cid,
                               @Field("title") String title,
                               @Field("content_text") String content_text,
                               @Field("device") String device) throws Exception;

    /**
     * Same path and fields as addQuestion plus images, which is posted between content_text and
     * device. images is one String, so several images must be joined by the caller.
     */
    @FormUrlEncoded
    @POST("/mobile/v2/question/add")
    QuestionAddRes addQuestionWithImages(@Field("zaltenex_token") String token,
                               @Field("caid") int caid,
                               @Field("cid") int cid,
                               @Field("title") String title,
                               @Field("content_text") String content_text,
                               @Field("images") String images,
                               @Field("device") String device) throws Exception;

    /**
     * The Java name categoryId is sent as secondCategoryId.
     */
    @GET("/mobile/v2/user/activity_popup")
    HomePageActivityRes getActivityPopup(@Query("zaltenex_token") String token, @Query("secondCategoryId") int categoryId) throws Exception;

    /**
     * Seven int values in a row. Their order (terminal, status, advertisingAreaId, adContentId,
     * from, rows, secondCategoryId) is the whole contract at a call site.
     */
    HomeAdRes getHomeAd(int terminal,
                        int status,
                        int advertisingAreaId,
                        int adContentId,
                        int from,
                        int rows,
                        int secondCategoryId) throws Exception;

    /**
     * Takes only firstCategoryId, with no token; getNewBannerByCategory adds a token and
     * is_standard_module.
     */
    NewBannerRes getNewBanner(int firstCategoryId) throws Exception;

    /**
     * is_standard_module is an int here, while getCSCategoryPhaseList takes a String of the same
     * name.
     */
    NewBannerRes getNewBannerByCategory(String token,
                             int firstCategoryId,
                             int is_standard_module) throws Exception;

    /**
     * Takes categoryId, from and rows, all three int, so from and rows can be swapped by mistake
     * without a compile error.
     */
    HomeSpecialTopicRes getHomeSpecialTopic(int categoryId,
                                            int from,
                                            int rows) throws Exception;

    /**
     * classes is a String, followed by int from and rows for paging.
     */
    HomeLiveListRes getHomeLiveList(String token,
                                    String classes,
                                    int from,
                                    int rows) throws Exception;

    /**
     * Takes only the token; getRecentLiveListPaged below adds a time window and a type.
     */
    RecentLiveListRes getRecentLiveList(String token) throws Exception;

    /**
     * startTime and endTime are adjacent longs, so swapping them compiles; type is an int after
     * them.
     */
    RecentLiveListRes getRecentLiveListPaged(String token,
                                              long startTime,
                                              long endTime,
                                              int type) throws Exception;

    /**
     * orderId is a long here, while gid and categoryId are int.
     */
    CSProTodayLiveRes getCSProTodayLive(String token,
                                        int gid,
                                        long orderId,
                                        int categoryId,
                                        int buyType) throws Exception;


    /**
     * Sends the session token as the single query and returns UdbTokenRes.
     */
    @GET("/mobile/v2/user/get_udb_token")
    UdbTokenRes getUdbToken(@Query("zaltenex_token") String token) throws Exception;

    /**
     * Takes the session token as its one parameter.
     */
    AppVersionTypeRes getAppVersionType(@Query("zaltenex_token") String token) throws Exception;

    /**
     * Takes one long value and returns ExamSubscriptionInfoRes.
     */
    ExamSubscriptionInfoRes getExamSubscriptionInfo(long token) throws Exception;

    /**
     * Same parameter shape as getCSProTodayLive, including the long orderId.
     */
    CSProLiveProductRes getCSProLiveProduct(String token,
                                            int gid,
                                            long orderId,
                                            int categoryId,
                                            int buyType) throws Exception;

    CheckPointLessonWeiKeTaskRes getCheckPointLessonWeiKeTask(@Query("zaltenex_token") String token,
                                                              @Query("task_id") int taskId,
                                                              @Query("lesson_id") int lessonId) throws Exception;

    /**
     * phaseId and optType are bound to phase_id and opt_type; both are primitive ints, so both
     * always carry a value.
     */
    CheckPointPhaseUnitListRes getCheckPointPhaseUnitList(@Query("zaltenex_token") String token,
                                                          @Query("phase_id") int phaseId,
                                                          @Query("opt_type") int optType) throws Exception;

    /**
     * An int categoryId follows the token. getWeiKeChapterList and getWeiKeKnowledgeCollectionList
     * take the same pair, under the name category_id.
     */
    CSWeiKePartTaskListRes getWeiKePartTaskList(String zaltenex_token, int categoryId) throws Exception;

    /**
     * 微课知识汇总数据接口
     */
    CSWeiKeKnowledgeCollectionListRes getWeiKeKnowledgeCollectionList(String zaltenex_token,
                                                                      int category_id) throws Exception;

    /**
     * 单元考点列表接口
     */
    CSUnitCheckPointListRes getCSUnitCheckPointList(String zaltenex_token,
                                                    int category_id) throws Exception;

    /**
     * Same token and int category_id shape as getWeiKePartTaskList.
     */
    CSWeiKeChapterListRes getWeiKeChapterList(String zaltenex_token, int category_id) throws Exception;

    /**
     * Token, then category_id: the same shape as the weike list calls above.
     */
    CSChapterKnowledgeListDownloadListRes getChapterKnowledgeDownloadList(String zaltenex_token,
                                                                          int category_id) throws Exception;


    /**
     * 微课任务详情
     */
    CSWeiKeTaskInfoRes getWeiKeTaskInfo(String zaltenex_token,
                                        int part_id,
                                        int task_id,
                                        int finished) throws Exception;

    /**
     * Token only, sent as zaltenex_token.
     */
    @GET("/uc/task/categorys")
    AlreadySignUpCategoryRes getSignedUpCategories(@Query("zaltenex_token") String zaltenex_token) throws Exception;

    /**
     * uid and examId are long, while provinceId is an int.
     */
    SubmitSubscribeExamRes submitSubscribeExam(String zaltenex_token,
                                               long uid,
                                               long examId,
                                               int provinceId) throws Exception;

    /**
     * Token only, while submitSubscribeExam sends uid, examId and provinceId along with it.
     */
    SubscribeExamInfoRes getSubscribeExamInfo(String zaltenex_token) throws Exception;

    /**
     * An int courseId, then the token; the lesson calls above take course ids under the query name
     * cid.
     */
    @GET("/mobile/v2/lessons/live_product_by_course_id")
    TabScheduleLiveDetailListRes getLiveProductList(int courseId,
                                                    String token) throws Exception;

    /**
     * Takes id, then token, then from and rows, the trailing int pair used for paging.
     */
    SpecialGoodsListRes getSpecialGoodsList(int id,
                                  String token,
                                  int from,
                                  int rows) throws Exception;

    /**
     * caid carries the Java category_id. phase_id is an int, and classes is a String that is
     * dropped from the query when null.
     */
    @GET("/mobile/v2/taskwork/get_pase_detail")
    PhaseDetailRes getPhaseDetail(@Query("zaltenex_token") String zaltenex_token,
                                  @Query("caid") int category_id,
                                  @Query("phase_id") int phase_id,
                                  @Query("classes") String classes) throws Exception;
    /**
     * 获取某天的所有任务
     */
    @GET("/mobile/v2/taskwork/get_total_tasks")
    DayTotalTasksRes getDayTotalTasks(@Query("zaltenex_token") String zaltenex_token,
                                      @Query("date") String date,
                                      @Query("days") int days) throws Exception;

    /**
     * 考点详情
     */
    CheckPointDetailRes getCheckPointDetail(@Query("zaltenex_token") String zaltenex_token, @Query("task_id") int task_id) throws Exception;

    /**
     * 考点详情
     *
     * @param task_id 任务id
     * @param knowledge_id 考点id
     * @param lesson_id 课程id
     */
    @GET("/mobile/v2/taskwork/get_m_class")
    KnowledgeDetailRes getKnowledgeDetail(@Query("zaltenex_token") String zaltenex_token,
                                          @Query("task_id") int task_id,
                                          @Query("knowledge_id") int knowledge_id,
                                          @Query("lesson_id") int lesson_id) throws Exception;

    /**
     * Token only; getLiveClassTimetables returns the same LiveClassRes type, keyed by one class
     * id.
     */
    @GET("/mobile/v2/onlinecourse/lists")
    LiveClassRes getOnlineCourseList(@Query("zaltenex_token") String zaltenex_token) throws Exception;

    /**
     * cls_id and from are long while rows is an int, unlike the all-int from and rows of other
     * paging calls; for example, from 40L with rows 20 sends from=40&rows=20.
     */
    @GET("/mobile/v2/onlinecourse/timetables")
    LiveClassRes getLiveClassTimetables(@Query("cls_id") long cls_id,
                                        @Query("from") long from,
                                        @Query("rows") int rows,
                                        @Query("zaltenex_token") String zaltenex_token) throws Exception;

    /**
     * APP分类列表
     */
    AppCategoryRes getAppCategories() throws Exception;

    /**
     * platform is a String, then three adjacent ints from, page and rows, so their order at the
     * call site is the only guard against a mix-up.
     */
    AppListRes getAppList(String platform,
                          int from,
                          int page,
                          int rows) throws Exception;

    /**
     * Five Strings, then an int isMinipro. Nothing in the types catches a swap among the five
     * Strings.
     */
    ShareKeyRes getShareKey(String token,
                            String shareType,
                            String shareFrom,
                            String bAppid,
                            String bPlatform,
                            int isMinipro) throws Exception;

    /**
     * shareKey is the only query, and no session token is sent. Its name matches the ShareKeyRes
     * type returned by getShareKey.
     */
    @GET("/live/live/get_share_info")
    ShareInfoRes getShareInfo(@Query("shareKey") String shareKey) throws Exception;

    /**
     * 我的地址列表
     */
    UserAddressDetailListRes getUserAddressList(String token) throws Exception;

    /**
     * Takes one int categoryId and no token.
     */
    GiftCouponBeanRes getGiftCoupon(int categoryId) throws Exception;

    /**
     * is_standard_module is a String here but an int in getCSProTodayLive.
     */
    CSCategoryPhaseListBeanRes getCSCategoryPhaseList(String zaltenex_token,
                                                      String is_standard_module,
                                                      int category_id) throws Exception;

    /**
     * xids is an int and precedes the token.
     */
    @GET("/mobile/v2/goods/getGoodsGroupProductListById")
    GoodsGroupProductListRes getGoodsGroupProductList(int xids,
                                                      String token) throws Exception;

    /**
     * fromBlock is a String placed between the int secondCategory and rows.
     */
    CourseGroupRes getCourseGroup(int secondCategory,
                                  String fromBlock,
                                  int rows) throws Exception;

    /**
     * goodsId and secondCategory are int, orderId is a long, buyType is an int, and the token
     * comes last. The same gid, orderId and buyType run appears in getProductGroupList.
     */
    CourseServiceBeanRes getCourseServiceBean(int goodsId,
                                          int secondCategory,
                                          long orderId,
                                          int buyType,
                                          String token) throws Exception;

    /**
     * class_id is a String query while category_id is an int, so the class id is passed as text.
     */
    LastLearnUnitTaskRes getLastLearnUnitTask(@Query("category_id") int category_id,
                                              @Query("class_id") String class_id,
                                              @Query("zaltenex_token") String token) throws Exception;

    /**
     * 学习计划
     */
    @GET("/uc/task/studyplan")
    StudyPlanRes getStudyPlan(@Query("zaltenex_token") String token,
                              @Query("from") int from,
                              @Query("rows") int rows) throws Exception;

    /**
     * start_time and end_time are adjacent longs, so swapping them compiles. second_category and
     * type are ints, and class_id is a String.
     */
    @GET("/uc/study_plan/tasks_by_time")
    DateCalendarPrivateTaskRes getTasksByTime(@Field("zaltenex_token") String token,
                                                           @Field("second_category") int secondCategory,
                                                           @Field("class_id") String classId,
                                                           @Field("start_time") long startTime,
                                                           @Field("end_time") long endTime,
                                                           @Field("type") int type) throws Exception;

    /**
     * An int gid, then the token.
     */
    CloudStudyReportBeanListRes getCloudStudyReportList(int gid,
                                                        String token) throws Exception;

    /**
     * The third parameter, orderId, is a long here, while getProductSpecTypeList's third, type, is an
     * int.
     */
    ProductGroupBeanListRes getProductGroupList(int gid,
                                                int categoryId,
                                                long orderId,
                                                int buyType,
                                                String token) throws Exception;

    /**
     * goodsId, categoryId and type are three adjacent ints before the token, so nothing in the
     * types catches a swap among them.
     */
    ProductSpecTypeBeanListRes getProductSpecTypeList(int goodsId,
                                                      int categoryId,
                                                      int type,
                                                      String token) throws Exception;

    /**
     * Takes no parameters, so the request carries no value chosen by the caller.
     */
    SearchHotKeywordRes getSearchHotKeywords() throws Exception;

    /**
     * id is an int and productIds one String, so several product ids must be joined by the caller
     * into that single value.
     */
    @GET("/uc/task/tasks_by_section")
    StageDataBeanRes getTasksBySection(@Query("zaltenex_token") String zaltenex_token,
                                              @Query("id") int id,
                                              @Query("productIds") String productIds) throws Exception;

    /**
     * date is a String, so its format is whatever the caller builds; caid holds the Java
     * category_id.
     */
    @GET("/mobile/v2/taskwork/get_tasks")
    PrivateSchoolTaskRes getPrivateSchoolTasks(@Query("zaltenex_token") String zaltenex_token,
                                        @Query("caid") int category_id,
                                        @Query("date") String date,
                                        @Query("classes") String classes) throws Exception;

    /**
     * The same "caid" and classes pairing as getPrivateSchoolTasks, without the date.
     */
    @GET("/mobile/v2/taskwork/get_phases")
    PhaseRes getPhases(@Query("zaltenex_token") String zaltenex_token,
                       @Query("caid") int category_id,
                       @Query("classes") String classes) throws Exception;

    /**
     * Takes the token and classes; a null classes is dropped from the query.
     */
    @GET("/mobile/v2/taskwork/get_teacher_info")
    PrivateSchoolTeacherRes getPrivateSchoolTeacher(@Query("zaltenex_token") String token, @Query("classes") String classes) throws Exception;

    /**
     * An int task_id follows the token.
     */
    @GET("/mobile/v2/taskwork/get_online_task")
    OnlineTaskRes getOnlineTask(@Query("zaltenex_token") String zaltenex_token,
                                @Query("task_id") int task_id) throws Exception;

    PatternStudyListRes getPatternStudyList(@Query("zaltenex_token") String zaltenex_token,
                                            @Query("id") int id) throws Exception;

    /**
     * id first, then token and classes. The two Strings are adjacent, so swapping them compiles
     * without complaint.
     */
    PatternProductListRes getPatternProductList(int id,
                                                String zaltenex_token,
                                                String classes) throws Exception;

    /**
     * Same token and int id shape as getPatternStudyList.
     */
    InnerMaterialRes getInnerMaterial(@Query("zaltenex_token") String zaltenex_token,
                                      @Query("id") int id) throws Exception;

    /**
     * Takes the token, four ints (from, rows, status, type), then an int source and a String date.
     * Six ints in a row means their order is the only guard.
     */
    @GET("/uc/task/lists")
    RecentTaskRes getRecentTaskList(@Query("zaltenex_token") String zaltenex_token,
                                    @Query("from") int from,
                                    @Query("rows") int rows,
                                    @Query("status") int status,
                                    @Query("type") int type,
                                    int source,
                                    String date) throws Exception;

    /**
     * Nine positional values, with int objId, objType, goodsId and star, and long goodsGroupId and
     * productId. The order must match exactly at each call site.
     */
    SubmitEvaluateRes submitEvaluate(int objId,
                                     int objType,
                                     long goodsGroupId,
                                     int goodsId,
                                     long productId,
                                     String content,
                                     int star,
                                     String objName,
                                     String zaltenex_token) throws Exception;

    /**
     * Same leading nine values as submitEvaluate, followed by teacherStar, teacherId, teacherName
     * and resourceId.
     */
    SubmitEvaluateRes submitEvaluateDetail(int objId,
                                           int objType,
                                           long goodsGroupId,
                                           int goodsId,
                                           long productId,
                                           String content,
                                           int star,
                                           String objName,
                                           String zaltenex_token,
                                           int teacherStar,
                                           int teacherId,
                                           String teacherName,
                                           int resourceId) throws Exception;

    /**
     * Three ints: goodsId, from and rows. A call with goodsId 7, from 0, rows 10 and one with from
     * and rows swapped both compile.
     */
    GoodsEvaluateListRes getGoodsEvaluateList(int goodsId,
                                              int from,
                                              int rows) throws Exception;

    /**
     * A single int goodsId and no token.
     */
    GoodsAllScheduleRes getGoodsAllSchedule(int goodsId) throws Exception;

    /**
     * group_id is a String here, while getGoodsGroupDetail takes its groupId as an int.
     */
    @GET("/mobile/v2/goods/getBoughtCountByGroupId")
    GoodsBuyerCountRes getBoughtCountByGroupId(@Query("group_id") String group_id) throws Exception;

    /**
     * An int lid followed by the token.
     */
    MaterialLessonDetailRes getMaterialLessonDetail(int lid,
                                                    String token) throws Exception;

    /**
     * groupId is a long, unlike getMaterialDetailList's int goodsId in the same position.
     */
    MaterialDetailListRes getMaterialDetailListById(long groupId,
                                                    int type,
                                                    String token) throws Exception;

    /**
     * 资料
     */
    MaterialDetailListRes getMaterialDetailList(int goodsId,
                                                int queryType,
                                                String token) throws Exception;

    /**
     * categoryId, from and rows as ints, then the token last.
     */
    MaterialGroupBeanListRes getMaterialGroupList(int categoryId,
                                                  int from,
                                                  int rows,
                                                  String token) throws Exception;

    /**
     * Token only, bound to zaltenex_token.
     */
    @GET("/mobile/v2/books/lists")
    EBookListRes getEBookList(@Query("zaltenex_token") String token) throws Exception;

    /**
     * An int category_id after the token.
     */
    BaseRes submitChoice(String token,
                         int category_id) throws Exception;

    /**
     * 品类组
     */
    CategoryGroupRes getCategoryGroup() throws Exception;

    /**
     * The String here is terminalType; rows is an int, as in the other paging methods.
     */
    GoodsGroupRes getGoodsGroup(int second_category,
                                int from,
                                int rows,
                                String terminalType) throws Exception;

    /**
     * Token only, on a path under /uc/task.
     */
    @GET("/uc/task/check_xieyi")
    UserSignStatusRes checkUserSignStatus(@Query("zaltenex_token") String token) throws Exception;

    /**
     * An int hb comes before from and rows; all three are adjacent ints.
     */
    UserCouponBeanListRes getUserCouponList(int hb,
                                            int from,
                                            int rows,
                                            String token) throws Exception;

    /**
     * amount is a double and terminalType a String, unlike the int hb taken by getUserCouponList.
     */
    AvailableCouponListRes getAvailableCouponList(String token,
                                                  String goodsIds,
                                                  double amount,
                                                  String terminalType) throws Exception;

    /**
     * The receipt is passed as one ReceiptSubmitBean object after the token.
     */
    BaseRes submitReceipt(String token,
                          ReceiptSubmitBean bean) throws Exception;

    /**
     * A long orderId precedes the token.
     */
    ReceiptDetailBeanRes getReceiptDetail(long orderId,
                                          String token) throws Exception;

    /**
     * Token first, then an int goodsId.
     */
    GoodsPintuanChildGoodsRes getPintuanChildGoods(String token,
                                                   int goodsId) throws Exception;

    /**
     * 获取发票字典数据
     */
    InvoiceDictTypeRes getInvoiceDictType(String zaltenex_token, long categoryId) throws Exception;

    /**
     * The address bean comes first and the token last. createUserAddress takes the same parameters
     * but returns CreateAddressRes instead of BaseRes.
     */
    BaseRes updateUserAddress(UserAddressDetailBean bean,
                              String zaltenex_token) throws Exception;

    /**
     * Same parameters as updateUserAddress; only the return type differs.
     */
    CreateAddressRes createUserAddress(UserAddressDetailBean bean,
                                       String zaltenex_token) throws Exception;

    /**
     * goodsId is a long while orderId and recordid are int, so a long order id such as 3000000000L
     * becomes -1294967296 when narrowed for this call. amount is a double and hb a String here,
     * unlike getUserCouponList's int hb.
     */
    PayUrlRes getPayUrl(String token,
                        long goodsId,
                        String code,
                        int recordid,
                        double amount,
                        String hb,
                        String device,
                        int orderId,
                        String extendParams) throws Exception;

    /**
     * goodsGroupId is a long and sgpid a String. receiveId is an int, while invoiceId and
     * agreement are Strings.
     */
    BaseRes submitExtraInfo(int goodsId,
                            String zaltenex_token,
                            long goodsGroupId,
                            String sgpid,
                            int receiveId,
                            String invoiceId,
                            String agreement) throws Exception;

    /**
     * pintuanId, oriGoodId and oriOrderId are long, while groupId and activityId are int.
     */
    BaseRes submitLiveReferParams(String zaltenex_token,
                                  String goodsId,
                                  int groupId,
                                  int activityId,
                                  long pintuanId,
                                  long oriGoodId,
                                  long oriOrderId,
                                  LiveReferParams liveReferParams) throws Exception;

    /**
     * The session string is the only parameter.
     */
    UserIntentionRes getUserIntention(String zaltenex_token) throws Exception;

    /**
     * Token only, sent as zaltenex_token.
     */
    @GET("/mobile/v2/goods/findCoursesInfo")
    DiscoverCourseRes getDiscoverCourses(@Query("zaltenex_token") String zaltenex_token) throws Exception;

    /**
     * Token only; the result is typed as UserFeatureRes.
     */
    @GET("/mobile/v2/user/function_switch")
    UserFeatureRes getUserFeatureSwitch(@Query("zaltenex_token") String token) throws Exception;


    /** Pins, unpins, hides or removes one of the user's courses; action names the endpoint. */
    BaseRes submitUserGoodsAction(String action, int goodsId, long buyOrderId, int buyType, String token) throws Exception;
}
