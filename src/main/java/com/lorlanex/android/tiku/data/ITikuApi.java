/*
 * Declares the question-bank Retrofit endpoints that ApiFactory.getTikuApi turns into a proxy
 * against the tiku URL, so each request also carries the interceptor's common query parameters and
 * headers. Observable methods go through the RxJava2 call adapter and emit the Gson-parsed body,
 * while the Call-returning methods, most named with Syn, hit the same paths and are run with
 * execute or enqueue. Every path starts with "/", so it replaces any path on the tiku URL and
 * resolves against its host alone. Form POST methods put their own fields in the body, while the
 * interceptor's parameters still go into the URL query.
 */
package com.lorlanex.android.tiku.data;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.velrono.data.server.mall.response.CommonDataRes;
import com.velrono.data.server.response.BooleanRes;
import com.velrono.data.server.response.HomeLiveListRes;
import com.velrono.data.server.response.ShareInfoRes;
import com.velrono.data.server.response.StringRes;
import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.data.homework.HomeInfoRes;
import com.lorlanex.android.tiku.data.homework.HomeworkAnswerRes;
import com.lorlanex.android.tiku.data.response.CategoryRes;
import com.lorlanex.android.tiku.data.response.ChapterListRes;
import com.lorlanex.android.tiku.data.response.CheckAuthorityRes;
import com.lorlanex.android.tiku.data.response.HomeConfigurationRes;
import com.lorlanex.android.tiku.data.response.HomeworkExerciseRecordRes;
import com.lorlanex.android.tiku.data.response.KnowledgeListRes;
import com.lorlanex.android.tiku.data.response.PaperInfoRes;
import com.lorlanex.android.tiku.data.response.PaperRecordRes;
import com.lorlanex.android.tiku.data.response.PaperUserAnswerBriefRes;
import com.lorlanex.android.tiku.data.response.PaperUserAnswerRes;
import com.lorlanex.android.tiku.data.response.QuestionListRes;
import com.lorlanex.android.tiku.data.response.TikuBannerRes;
import com.lorlanex.android.tiku.model.QrKnowledge;
import com.lorlanex.android.tiku.model.QrKnowledgeVideo;
import com.lorlanex.android.tiku.ui.home.index.response.CourseActivityRes;
import com.lorlanex.android.tiku.ui.material.data.ActivityDetailRes;
import com.lorlanex.android.tiku.ui.material.data.ActivityListRes;
import com.lorlanex.android.tiku.ui.material.data.CreateGroupRes;
import com.lorlanex.android.tiku.ui.material.data.DocumentsRes;
import com.lorlanex.android.tiku.ui.material.data.UserPackRes;
import com.lorlanex.android.tiku.ui.material.data.WxAppOpenIdRes;
import com.lorlanex.android.tiku.ui.report.response.AnswerReportDetailRes;
import com.lorlanex.android.tiku.ui.report.response.AnswerTrendDetailRes;
import com.lorlanex.android.tiku.ui.selectcategory.response.CategoriesListRes;
import com.lorlanex.android.tiku.ui.testprediction.response.CategoryBoxListRes;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.Call;

/**
 * A null argument is skipped, so a null String, or a null boxed Integer or Float, drops its query
 * or form parameter; this is how optional filters such as paper_type, source, random_type,
 * is_collect, score and apply_status are left out. Primitive int and long parameters are always
 * sent as decimal text, for example box_id=-1 for the query-everything case in getPaperRecord. Id
 * lists such as paper_ids are one comma-joined String, as the getPaperUserAnswerDetail doc shows,
 * not repeated parameters.
 */
public interface ITikuApi {

    /**
     * 获取题库分类
     * /mobile/v2/categories/all_lists
     */
    @GET("/mobile/v2/categories/all_lists")
    Observable<CategoryRes> getCategory();

    /**
     * 批量获取题集信息
     * /qbox_api/v1/categories/get_category_qbox
     */
    @GET("/qbox_api/v1/categories/get_category_qbox")
    Observable<CategoryBoxListRes> getCategoryBox(@Query("category_ids") String ids);

    /**
     * 获取章节列表
     * /qbox_api/v1/pratice/get_chapter_list
     */
    @GET("/qbox_api/v1/pratice/get_chapter_list")
    Observable<ChapterListRes> getChapterList(@Query("box_id") long boxId,
                                              @Query("tech_id") long techId,
                                              @Query("mode") long mode,
                                              @Query("zaltenex_token") String zaltenex_token);

    /**
     * 根据章节获取知识点
     * /qbox_api/v1/pratice/get_knowledge_by_chapter_id
     */
    @GET("/qbox_api/v1/pratice/get_knowledge_by_chapter_id")
    Observable<KnowledgeListRes> getKnowledgeByChapterIds(@Query("box_id") long boxId,
                                                          @Query("tech_id") long techId,
                                                          @Query("mode") long mode,
                                                          @Query("zaltenex_token") String zaltenex_token,
                                                          @Query("chapter_id") long chapterIds);

    /**
     * 获取历史记录
     *
     * @param categoryId    分类id,最少3层,第一层为考试分类,第二层为科目分类,第三层为标签分类
     * @param boxId         题库id, 不为0则根据category_id查询box_id下数据,为0则根据category_id查询全部题型,为-1则查询全部
     * @param source        做题来源 1:章节练习 2:知识点练习 3:试卷练习 4:我的收藏 5:自定义练习, 答题记录
     * @param paperType     试卷模式 1:顺序 2:背题 3:考试, 顺序练习和背题练习传 2, 考试传 3
     * @param from          数据偏移量
     * @param rows          每页请求数量
     */
    @GET("/qbox_api/v1/record/get_paper_record")
    Observable<PaperRecordRes> getPaperRecord(@Query("zaltenex_token") String zaltenex_token,
                                              @Query("box_id") long boxId,
                                              @Query("category_id") int categoryId,
                                              @Query("paper_type") Integer paperType,
                                              @Query("source") Integer source,
                                              @Query("from") int from,
                                              @Query("rows") int rows);

    /**
     * 获取历史答题情况
     */
    @GET("/qbox_api/v1/record/get_paper_answer_detail")
    Observable<PaperUserAnswerRes> getPaperAnswerDetail(@Query("zaltenex_token") String zaltenex_token,
                                                        @Query("user_answer_id") String user_answer_id,
                                                        @Query("question_ids") String question_ids);

    /**
     * Same GET as getPaperAnswerDetail but returns a Call, so a caller already on a worker thread
     * can execute it and read the body directly. Calling execute on Android's main thread throws
     * NetworkOnMainThreadException, and a Retrofit Call runs only once, so a repeat needs clone. A
     * non-2xx reply does not throw here; the caller must check the Response.
     */
    @GET("/qbox_api/v1/record/get_paper_answer_detail")
    Call<PaperUserAnswerRes> getPaperAnswerDetailSyn(@Query("zaltenex_token") String zaltenex_token,
                                                     @Query("user_answer_id") String user_answer_id,
                                                     @Query("question_ids") String question_ids);

    /**
     * 获取最后答题记录
     *
     * @param paper_ids     试卷id, 章节练习传 category_id:1_knowledge_id, 知识点练习传 category_id:2_knowledge_id.
     *                      章节和知识点id支持多个, 逗号分隔. 例如,categoryid:1_knowledgeid:1,categoryid:1_knowledgeid:2,categoryid:2_knowledgeid:1
     */
    @GET("/qbox_api/v1/record/get_paper_user_answer")
    Observable<PaperUserAnswerBriefRes> getPaperUserAnswerDetail(@Query("zaltenex_token") String zaltenex_token,
                                                                 @Query("box_id") String box_id,
                                                                 @Query("paper_ids") String paper_ids);

    /**
     * Synchronous twin of getPaperUserAnswerDetail. box_id is a String in this pair, so a null
     * box_id drops the parameter entirely, whereas the long box_id of getPaperRecord is always
     * sent and a caller must pass 0 or -1 to widen the query. paper_ids follows the comma-joined
     * form described above.
     */
    @GET("/qbox_api/v1/record/get_paper_user_answer")
    Call<PaperUserAnswerBriefRes> getPaperUserAnswerDetailSyn(@Query("zaltenex_token") String zaltenex_token,
                                                              @Query("box_id") String box_id,
                                                              @Query("paper_ids") String paper_ids);

    /**
     * 获取历史考试记录
     *
     * @param box_id        题库id, 不为0则根据category_id查询box_id下数据,为0则根据category_id查询全部题型,为-1则查询全部
     * @param category_id   分类id,最少3层,第一层为考试分类,第二层为科目分类,第三层为标签分类
     * @param from          数据偏移量
     * @param rows          每页请求数量
     */
    @GET("/qbox_api/v1/record/get_user_homework_record")
    Observable<HomeworkExerciseRecordRes> getHomeworkExerciseRecord(@Query("zaltenex_token") String zaltenex_token,
                                                                    @Query("box_id") long box_id,
                                                                    @Query("category_id") int category_id,
                                                                    @Query("random_type") Integer random_type,
                                                                    @Query("from") int from,
                                                                    @Query("rows") int rows);

    /**
     * 批量获取试卷信息
     * /qbox_api/v1/paper/get_papers_by_paper_ids
     */
    @GET("/qbox_api/v1/paper/get_papers_by_paper_ids")
    Call<PaperInfoRes> getPaperInfo(@Query("zaltenex_token") String zaltenex_token,
                                    @Query("paper_ids") String paper_ids);

    /**
     * 批量获取试题
     * /qbox_api/v1/question/get_question_list
     */
    @FormUrlEncoded
    @POST("/qbox_api/v1/question/get_question_list")
    Observable<QuestionListRes> loadQuestionListByIds(@Field("zaltenex_token") String zaltenex_token,
                                                      @Field("question_ids") String question_ids);

    @FormUrlEncoded
    @POST("/qbox_api/v1/question/get_question_list")
    Call<QuestionListRes> loadQuestionListByIdsSyn(@Field("zaltenex_token") String zaltenex_token,
                                                   @Field("question_ids") String question_ids);

    /**
     * 获取自定义或定时作业解析内容
     * /qbox_api/v1/pratice/get_homeinfo_by_homework_id
     *
     * @param homework_id   作业ID
     */
    @GET("/qbox_api/v1/pratice/get_homeinfo_by_homework_id")
    Observable<HomeInfoRes> loadHomework(@Query("zaltenex_token") String zaltenex_token,
                                         @Query("homework_id") String homework_id,
                                         @Query("box_id") String box_id);


    /**
     * Reads the answer detail of one user homework by user_homework_id, an id distinct from the
     * homework_id that loadHomework takes; this path sits under record rather than pratice. Both
     * arguments are Strings, so a null one drops its parameter instead of sending a default.
     */
    @GET("/qbox_api/v1/record/get_homework_answer_detail")
    Observable<HomeworkAnswerRes> loadHomeworkAnswerDetail(@Query("zaltenex_token") String zaltenex_token,
                                                           @Query("user_homework_id") String user_homework_id);


    /**
     * The knowledge point that a book's QR code names (its kid).
     */
    @GET("/qbox_api/v1/knowledge/get_qr_knowledge")
    Observable<CommonDataRes<QrKnowledge>> loadQrKnowledge(@Query("zaltenex_token") String zaltenex_token,
                                                           @Query("knowledge_id") String knowledge_id);

    /**
     * The videos of the knowledge point that a book's QR code names.
     */
    @GET("/qbox_api/v1/knowledge/get_qr_knowledge_videos")
    Observable<CommonDataRes<List<QrKnowledgeVideo>>> loadQrKnowledgeVideos(@Query("zaltenex_token") String zaltenex_token,
                                                                            @Query("knowledge_id") String knowledge_id);

    /**
     * 获取首页Banner
     *
     * @param limit     可选
     * @param examId    大分类id,为0时返回所有数据
     * @param position  banner位置
     */
    @GET("/mobile/v2/goods/getTikuBanner")
    Observable<TikuBannerRes> getTikuBanner(@Query("limit") String limit,
                                            @Query("examId") String examId,
                                            @Query("position") String position);

    /*
        团购相关的api
     */

    /**
     * 获取 团购 活动
     */
    @GET("/wxapp/activity/ziliao/app_activity_list")
    Observable<ActivityListRes> getAppActivityList(@Query("category_id") int category_id,
                                                   @Query("zaltenex_token") String zaltenex_token,
                                                   @Query("open_id") String open_id);

    /**
     * 根据activity_id 或取团购详情信息
     */
    @GET("/wxapp/activity/ziliao/get_activity")
    Observable<ActivityDetailRes> getActivityDetail(@Query("zaltenex_token") String zaltenex_token,
                                                    @Query("open_id") String open_id,
                                                    @Query("activity_id") int activity_id);

    /**
     * Form POST that creates a group for activity_id. activity_id is a primitive int, so it is
     * always in the body, even as 0, while a null token or open_id is left out. Its reply type
     * CreateGroupRes is also what IRetrofitKjApi.submitAnswerCard returns, so both calls share one
     * parser.
     */
    @FormUrlEncoded
    @POST("/wxapp/activity/ziliao/create_group")
    Observable<CreateGroupRes> createGroup(@Field("zaltenex_token") String zaltenex_token,
                                           @Field("activity_id") int activity_id,
                                           @Field("open_id") String open_id);

    /**
     * 获取用户章信息
     */
    @GET("/wxapp/activity/ziliao/get_app_user_pack")
    Observable<UserPackRes> getUserPack(@Query("zaltenex_token") String zaltenex_token,
                                        @Query("open_id") String open_id);

    /**
     * 获取用户openId
     */
    @GET("/wxapp/activity/ziliao/get_wxapp_openid")
    Observable<WxAppOpenIdRes> getWxAppOpenId(@Query("zaltenex_token") String zaltenex_token);

    /**
     * Sends no token, only second_category as decimal text, so the reply depends only on that
     * value and the common parameters. IServerApi.getHomeConfiguration takes the same long
     * argument.
     */
    @GET("/qbox_api/v1/act/get_home_page_config")
    Observable<HomeConfigurationRes> getHomeConfiguration(@Query("second_category") long cateid);

    /**
     * The path is under /live rather than /qbox_api but still resolves on the tiku URL's host,
     * since this proxy is built against that URL. class_id is always sent as an int; the token is
     * sent only when non-null.
     */
    @GET("/live/live/check_authority")
    Observable<CheckAuthorityRes> checkAuthority(@Query("class_id") int classId, @Query("zaltenex_token") String zaltenex_token);

    /**
     * pid is filled from a long argument named id, so a call with id 0 still sends pid=0 rather
     * than omitting it.
     */
    @GET("/wxapp/activity/ziliao/get_documents")
    Observable<DocumentsRes> getDocuments(@Query("zaltenex_token") String zaltenex_token,
                                          @Query("pid") long id);

    /**
     * 得到分享需要的数据
     */
    @GET("/live/live/get_share_info")
    Observable<ShareInfoRes> getShareInfo(@Query("shareKey") String shareKey);

    /**
     * 更新模考申请状态
     */
    @GET("/qbox_api/v1/act/update_mock_apply")
    Observable<BooleanRes> applyMock(@Query("zaltenex_token") String zaltenex_token,
                                     @Query("mock_id") long mock_id,
                                     @Query("secondCategory") int secondeCategory,
                                     @Query("category") int category,
                                     @Query("mock_category_id") long mock_category_id,
                                     @Query("score") Float score,
                                     @Query("apply_status") Integer applyStatus);

    /**
     * 获取全部类别
     *
     * @param group_name 分类的展示面， 如：首页、订阅包。
     *                   会展示的tab为 题库、资料、APP视频。
     *                   其中题库包含大学考试、外语考试、考研、公务员。全部的类别可搜索到考研 财经类，公务员父类等。
     *                   group_name 目前已知有的参数 ”home_page“
     * @param org_id     组织机构
     */
    @GET("/qbox_api/v1/categories/get_all_categories")
    Observable<CategoriesListRes> getAllCategories(@Query("group_name") String group_name,
                                                   @Query("org_id") int org_id);

    /**
     * 直播列表
     *
     * @param secondCategoryId 二级分类,headcategoryid与secondcategoryid, 需要查询的 大类+小类
     * @param from             列表从第几个条目开始, 从0计数
     * @param rows             本次拉取条目个数, /条
     * @param intention        0,默认,全部直播, 1我的已预约
     */
    @GET("/live/live/getLiveList")
    Observable<HomeLiveListRes> getHomeLiveList(@Query("secondCategoryId") int secondCategoryId,
                                                @Query("from") int from,
                                                @Query("rows") int rows,
                                                @Query("intention") int intention);

    /**
     * 获取答题趋势
     */
    @GET("/qbox_api/v1/record/get_answer_trend")
    Observable<AnswerTrendDetailRes> getAnswerTrendDetail(@Query("zaltenex_token") String zaltenex_token,
                                                          @Query("platform") String platform,
                                                          @Query("box_id") long boxId,
                                                          @Query("teach_book_id") long teachBookId);

    /**
     * 获取最近一周的答题报告
     */
    @GET("/qbox_api/v1/record/get_last_week_answer_report")
    Observable<AnswerReportDetailRes> getAnswerReportDetail(@Query("zaltenex_token") String zaltenex_token,
                                                            @Query("platform") String platform,
                                                            @Query("box_id") long boxId,
                                                            @Query("teach_book_id") long teachBookId);

    /**
     * 收藏/取消收藏问题
     */
    @GET("/qbox_api/v1/record/add_myfavorite")
    Observable<StringRes> addOrDeleteMyFavorites(@Query("zaltenex_token") String zaltenex_token,
                                                 @Query("box_id") String boxId,
                                                 @Query("question_id") String questionId,
                                                 @Query("is_collect") Integer verdict,
                                                 @Query("question_ids") String questionIds);

    /**
     * 获取题库活动列表
     */
    @GET("/mobile/v2/goods/getTikuActivityList")
    Observable<CourseActivityRes> getCourseActivity(@Query("examId") int examId, @Query("limit") int limit);

    /**
     * Form POST of a chosen category: cid goes in the body as decimal text and is always present,
     * while app_key, like the token, is dropped when null. The interceptor's _appid still goes
     * into the URL query, so the request carries both. Replies with BaseRes.
     */
    @FormUrlEncoded
    @POST("/qbox_api/v1/user/saveUserCategory")
    Observable<BaseRes> saveUserCategory(@Field("zaltenex_token") String zaltenex_token,
                                         @Field("cid") long cid,
                                         @Field("app_key") String app_key);

}
