/*
 * Turns each ServerApi call into one HTTP request and returns the parsed response object. Each
 * method resolves its endpoint with buildUrl, starts a parameter table from the inherited
 * getCommonParams, adds its own arguments through putParam (or, in a few places, direct
 * Hashtable.put), and hands the path, table and response class to the inherited hqDns requester's
 * get or post method. Apart from the inherited requester, appId and version given to the
 * constructor, methods share no state, so calls may be made in any order. No method catches
 * anything, so every failure from hqDns or from parameter building reaches the caller through the
 * declared Exception.
 */
package com.velrono.data.server.impl;

import retrofit2.http.Query;
import retrofit2.http.Field;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velrono.data.ApiConfig;
import com.velrono.data.AppConfigHolder;
import com.velrono.data.server.CommonParamsProvider;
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
import com.zaltenex.android.hqdns.HttpRequester;
import com.lorlanex.android.platform.server.BaseRes;

import java.util.Hashtable;

/**
 * Adapter from ServerApi method calls to HTTP requests. The requester used as hqDns, the version
 * value and getCommonParams all come from CommonParamsProvider. The class declares no fields of
 * its own, so a request is shaped only by its arguments and that inherited state. Methods send
 * requests with GET unless they call hqDns.post; the request-parameter style annotations on some
 * parameters do not change which keys are sent, because every key is written out explicitly in the
 * method body.
 */
public class EduApiImpl extends CommonParamsProvider implements ServerApi {

    /**
     * Passes the HTTP requester, app id and version straight to CommonParamsProvider and does
     * nothing else. Those three values are what the inherited getCommonParams, hqDns and version
     * fields later rely on, so an instance is ready to issue requests as soon as construction
     * returns.
     */
    public EduApiImpl(HttpRequester helper, String appId, String version) {
        super(helper, appId, version);
    }

    // Null values are skipped instead of being sent.
    private void putParam(Hashtable<String, String> query, String key, Object value) {

        // The null test must come before conversion: String.valueOf(Object) turns null into the
        // four-letter text "null", which would then be sent as if it were a real value. Only
        // reference arguments such as String, Long, Integer or a bean field can be null here,
        // because primitive arguments are boxed on the way in and are never null.
        if (value == null) {
            return;
        }
        // Hashtable.put replaces any value already stored under the same key, so a later putParam
        // with an existing key wins. Conversion uses each value's own toString form: a boxed int
        // 42 becomes "42", a long becomes its decimal digits, and an empty String is still stored
        // and sent as an empty value because only null is filtered out.
        query.put(key, String.valueOf(value));
    }

    /**
     * Loads the extra goods detail for goods gid. The terminalType value is a fixed literal, so
     * this request always identifies the Android app whatever the caller passes. The token may be
     * null for an anonymous call, since putParam then leaves zaltenex_token out instead of sending
     * it.
     */
    @Override
    public GoodsRelativeRes getGoodsRelative(String token, int gid, boolean isUpgrade, int upgradeGoodsId) throws Exception {
        String path = buildUrl("/mobile/v2/goods/getGoodsExtraDetail");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "gid", gid);
        putParam(query, "zaltenex_token", token);
        putParam(query, "terminalType", "terminal_app_android");
        // isupgrd=1 and upgrid are sent together or not at all. A true flag with upgradeGoodsId 0 or
        // below is treated as no upgrade. getGroupsGoods and getGoodsArea apply the same rule.
        if (isUpgrade && upgradeGoodsId > 0) {
            putParam(query, "isupgrd", 1);
            putParam(query, "upgrid", upgradeGoodsId);
        }
        return hqDns.get(path, query, GoodsRelativeRes.class);
    }

    /**
     * 获取签署状态
     */
    @Override
    public UserSignStatusRes checkUserSignStatus(@Query("zaltenex_token") String zaltenex_token) throws Exception {
        String path = buildUrl("/uc/task/check_xieyi");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        return hqDns.get(path, query, UserSignStatusRes.class);
    }

    /**
     * Posts an answer sheet to the same submit_home_work path used by submitHomework and
     * submitHomeworkWithGoods, but with a different key set: resource_id, type, need_feedback and
     * product_id, plus is_al fixed at 1. caid is sent as category_id. Every argument here is a
     * primitive or a String, so apart from a null token or a null json_answer_list nothing is left
     * out.
     */
    @Override
    @Deprecated
    public CSProSubmitAnswerRes submitCSProAnswer(String zaltenex_token, int caid, long resourceId, long startTime, long endTime, int type, String json_answer_list, int need_feedback, long product_id) throws Exception {
        String path = buildUrl("/mobile/v2/homework/submit_home_work");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "json_answer_list", json_answer_list);
        putParam(query, "resource_id", resourceId);
        putParam(query, "start_time", startTime);
        putParam(query, "end_time", endTime);
        putParam(query, "type", type);
        putParam(query, "need_feedback", need_feedback);
        putParam(query, "is_al", 1);
        putParam(query, "category_id", caid);
        putParam(query, "product_id", product_id);
        return hqDns.post(path, query, CSProSubmitAnswerRes.class);
    }

    /**
     * time_line is a boxed Long, so passing null omits the key completely rather than sending
     * "null"; any non-null value such as 1700 is sent as the text "1700". size is sent under
     * page_size, and a null classes string is also omitted.
     */
    @Override
    public TutorFeedbackRes getTutorFeedback(@Query("zaltenex_token") String zaltenex_token, @Query("page_size") int size, @Query("time_line") Long time_line, @Query("classes") String classes) throws Exception {
        String path = buildUrl("/mobile/v2/taskwork/get_feedback");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "page_size", size);
        putParam(query, "time_line", time_line);
        putParam(query, "classes", classes);
        return hqDns.get(path, query, TutorFeedbackRes.class);
    }

    /**
     * 获取活动弹窗
     *
     * @param zaltenex_token   用户的edu24ol_token, 可选参数
     * @param secondCategoryId 分销id
     * @return 活动弹窗数据
     */
    @Override
    public HomePageActivityRes getActivityPopup(String zaltenex_token, int secondCategoryId) throws Exception {
        String path = buildUrl("/mobile/v2/user/activity_popup");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "secondCategoryId", secondCategoryId);
        return hqDns.get(path, query, HomePageActivityRes.class);
    }

    /**
     * 获取多规格商品详情
     *
     * @param gpid     商品组id
     * @param zaltenex_token jwt,如果用户未登录,则传递null
     */
    @Override
    public GoodsGroupMultiSpecificationBeanRes getGroupsGoods(int gpid, String zaltenex_token, boolean isUpgrade,
                                                              int upgradeId) throws Exception {
        String path = buildUrl("/mobile/v2/goods/groups_goods");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "gpid", gpid);
        putParam(query, "zaltenex_token", zaltenex_token);
        if (isUpgrade && upgradeId > 0) {
            putParam(query, "isupgrd", 1);
            putParam(query, "upgrid", upgradeId);
        }
        return hqDns.get(path, query, GoodsGroupMultiSpecificationBeanRes.class);
    }

    /**
     * Uploads a batch of finished tasks as one pre-serialized string under the key req. This
     * method serializes nothing itself, so the caller must build req in whatever form the server
     * expects, and the request is issued through hqDns.get.
     */
    @Override
    public TaskFinishBatchUploadRes batchSaveTask(@Field("zaltenex_token") String zaltenex_token, @Field("req") String req) throws Exception {
        String path = buildUrl("/mobile/v2/taskwork/batch_save_task");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "req", req);
        return hqDns.get(path, query, TaskFinishBatchUploadRes.class);
    }

    /**
     * 编辑地址
     *
     * @param userAddressDetailBean：地址类
     * @param jwt：认证信息
     */
    @Override
    public BaseRes updateUserAddress(UserAddressDetailBean userAddressDetailBean, String jwt) throws Exception {
        String path = buildUrl("/public/address/changeAddress");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", jwt);
        putParam(query, "id", userAddressDetailBean.id);
        putParam(query, "name", userAddressDetailBean.name);
        putParam(query, "address", userAddressDetailBean.address);
        putParam(query, "address_detail", userAddressDetailBean.addressDetail);
        putParam(query, "provinceId", userAddressDetailBean.provinceId);
        putParam(query, "cityId", userAddressDetailBean.cityId);
        putParam(query, "countyId", userAddressDetailBean.countyId);
        putParam(query, "mobile", userAddressDetailBean.mobile);
        putParam(query, "status", userAddressDetailBean.status);
        return hqDns.get(path, query, BaseRes.class);
    }

    /**
     * 获取发票类型及内容项
     *
     * @param zaltenex_token：认证信息
     * @param order_id：订单id
     */
    @Override
    public InvoiceDictTypeRes getInvoiceDictType(String zaltenex_token, long order_id) throws Exception {
        String path = buildUrl("/uc/order/getInvoiceDictByType");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "order_id", order_id);
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "invoice_group", 1);
        return hqDns.get(path, query, InvoiceDictTypeRes.class);
    }


    /**
     * ids is passed as one string under question_ids. Any joining of several ids into that string
     * has to be done by the caller; the string goes out unchanged.
     */
    @Override
    public HomeworkListRes getQuestionListByIds(@Query("zaltenex_token") String zaltenex_token, @Query("question_ids") String ids) throws Exception {
        String path = buildUrl("/qbox_api/v1/question/get_question_list");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "question_ids", ids);
        return hqDns.get(path, query, HomeworkListRes.class);
    }

    /**
     * The simplest request shape in this class: common parameters plus an optional token, resolved
     * against the books list path.
     */
    @Override
    public EBookListRes getEBookList(@Query("zaltenex_token") String zaltenex_token) throws Exception {
        String path = buildUrl("/mobile/v2/books/lists");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        return hqDns.get(path, query, EBookListRes.class);
    }

    /**
     * The classes argument is sent under the key class_id, not classes, while category_id keeps
     * its own name.
     */
    @Override
    public CSCategoryPhaseListBeanRes getCSCategoryPhaseList(String zaltenex_token, String classes, int category_id) throws Exception {
        String path = buildUrl("/uc/v2/study_plan/unit_list");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "class_id", classes);
        putParam(query, "category_id", category_id);
        return hqDns.get(path, query, CSCategoryPhaseListBeanRes.class);
    }

    /**
     * goodsId is sent as productId and queryType as type, so the Java argument names do not match
     * the keys the server sees.
     */
    @Override
    public MaterialDetailListRes getMaterialDetailList(int goodsId, int queryType, String zaltenex_token) throws Exception {
        String path = buildUrl("/mobile/v2/lessons/listProductMaterial");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "productId", goodsId);
        putParam(query, "type", queryType);
        putParam(query, "zaltenex_token", zaltenex_token);
        return hqDns.get(path, query, MaterialDetailListRes.class);
    }

    /**
     * Requests the full lesson list for course cid. cid is a long and is always sent; only a null
     * token is omitted.
     */
    @Override
    public LessonAllListRes getAllLessonList(@Query("zaltenex_token") String zaltenex_token, @Query("cid") long cid) throws Exception {
        String path = buildUrl("/mobile/v2/lessons/all_lists");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "cid", cid);
        return hqDns.get(path, query, LessonAllListRes.class);
    }

    /**
     * qid is sent under question_ids and isAl under is_al. The other question-box calls in this
     * class also use question_ids, so the caller passes the ids string in the same form there.
     */
    @Override
    public QuestionCollectResultRes getQuestionCollectResult(String zaltenex_token, String qid, int isAl) throws Exception {
        String path = buildUrl("/qbox_api/v1/record/is_collect");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "is_al", isAl);
        putParam(query, "question_ids", qid);
        putParam(query, "zaltenex_token", zaltenex_token);
        return hqDns.get(path, query, QuestionCollectResultRes.class);
    }

    /**
     * Loads the user's exam-keeper entries using only the token. getExamSubscriptionInfo reads the
     * list for a category, and submitSubscribeExam and submitChoice change entries.
     */
    @Override
    public SubscribeExamInfoRes getSubscribeExamInfo(String zaltenex_token) throws Exception {
        String path = buildUrl("/web/v1/examkeeper/getUserExamKeeper");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        return hqDns.get(path, query, SubscribeExamInfoRes.class);
    }

    /**
     * Uses the same five arguments, mapped to the same keys, as getCSProLiveProduct; only the path
     * differs. Keeping the key mapping identical in both methods lets callers reuse one set of
     * values for the two requests.
     */
    @Override
    public CSProTodayLiveRes getCSProTodayLive(String zaltenex_token, int gid, long orderId, int categoryId, int buyType) throws Exception {
        String path = buildUrl("/uc/goods/getTodayLive");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "orderId", orderId);
        putParam(query, "gid", gid);
        putParam(query, "categoryId", categoryId);
        putParam(query, "buyType", buyType);
        return hqDns.get(path, query, CSProTodayLiveRes.class);
    }

    /**
     * Calls the videolog download path with course cid and lesson lid. Only the base response is
     * parsed, so the caller learns only the result status, not any returned data.
     */
    @Override
    public BaseRes downloadVideoLog(@Query("zaltenex_token") String zaltenex_token, @Query("cid") int cid,
                                    @Query("lid") int lid) throws Exception {
        String path = buildUrl("/mobile/v2/videolog/download");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "cid", cid);
        putParam(query, "lid", lid);
        return hqDns.get(path, query, BaseRes.class);
    }

    /**
     * Sends no token; the user is identified by the uid string argument instead. Every String
     * argument that is null, such as ext or classIds, is dropped, while the three numeric
     * arguments are always sent.
     */
    @Override
    public BaseRes subscribeBookLive(int bizType, String selectiveCourseId, long bizId, String classIds,
                                     int bookType, String ext, String uid) throws Exception {
        String path = buildUrl("/live/book/subscribe");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "bizType", bizType);
        putParam(query, "selectiveCourseId", selectiveCourseId);
        putParam(query, "bizId", bizId);
        putParam(query, "classIds", classIds);
        putParam(query, "bookType", bookType);
        putParam(query, "ext", ext);
        putParam(query, "uid", uid);
        return hqDns.get(path, query, BaseRes.class);
    }

    /**
     * second_category is sent under the key categoryId. getNewBannerByCategory uses a different
     * path and different keys for a similar response type.
     */
    @Override
    public NewBannerRes getNewBanner(int second_category) throws Exception {
        String path = buildUrl("/mobile/v2/goods/getBanner");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "categoryId", second_category);
        return hqDns.get(path, query, NewBannerRes.class);
    }

    /**
     * Any terminalType value is passed through as given. A null goodsIds or terminalType is
     * dropped from the request.
     */
    @Override
    public AvailableCouponListRes getAvailableCouponList(String zaltenex_token, String goodsIds, double amount, String terminalType) throws Exception {
        // A whole-number amount arrives with ".0", for example 100 becomes "100.0".
        String path = buildUrl("/mobile/v2/goods/getCouponByGoods");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "goodsIds", goodsIds);
        putParam(query, "amount", amount);
        putParam(query, "terminalType", terminalType);
        return hqDns.get(path, query, AvailableCouponListRes.class);
    }

    /**
     * isMinipro is turned into text before putParam, which gives the same text putParam would
     * produce from the int, so 1 goes out as "1". Every String argument, including bAppid and
     * bPlatform, is omitted when null.
     */
    @Override
    public ShareKeyRes getShareKey(String zaltenex_token, String shareType, String shareFrom, String bAppid, String bPlatform, int isMinipro) throws Exception {
        String path = buildUrl("/mobile/v2/stats/saveShareData");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "shareType", shareType);
        putParam(query, "shareFrom", shareFrom);
        putParam(query, "bAppid", bAppid);
        putParam(query, "bPlatform", bPlatform);
        putParam(query, "isMinipro", String.valueOf(isMinipro));
        putParam(query, "zaltenex_token", zaltenex_token);

        return hqDns.get(path, query, ShareKeyRes.class);
    }

    /**
     * 提交作业答案
     */
    @Override
    public SubmitAnswerRes submitHomework(@Field("zaltenex_token") String zaltenex_token, @Field("courseId") long courseId, @Field("lesson_id") long lessonId, @Field("paragraph_id") long paragraphId, @Field("start_time") long startTime, @Field("end_time") long endTime, @Field("json_answer_list") String jsonAnswerList, @Field("categoryId") long categoryId) throws Exception {
        String path = buildUrl("/mobile/v2/homework/submit_home_work");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "courseId", courseId);
        putParam(query, "product_id", courseId);
        putParam(query, "lesson_id", lessonId);
        putParam(query, "paragraph_id", paragraphId);
        putParam(query, "start_time", startTime);
        putParam(query, "end_time", endTime);
        putParam(query, "json_answer_list", jsonAnswerList);
        putParam(query, "category_id", categoryId);
        return hqDns.post(path, query, SubmitAnswerRes.class);
    }

    /**
     * Requests a payment URL with POST. money is a double, so 99 is sent as "99.0". wxAppId is
     * added only for a non-empty string, so both null and "" leave it out. isHbFq and stageCount
     * are added only above 0: usehqb 0 with stageCount 12 sends stageCount=12 without isHbFq.
     * hbType is tested only for null, so "" is still sent.
     */
    @Override
    public PayUrlRes getPayUrl(String zaltenex_token, long buyId, String chId, int usehqb,
                               double money, String wx_appid, String orderCode, int stageCount, String hbType) throws Exception {
        String path = buildUrl("/mobile/v2/trade/pay");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "id", buyId);
        putParam(query, "chId", chId);
        putParam(query, "money", money);
        if (!TextUtils.isEmpty(wx_appid)) {
            putParam(query, "wxAppId", wx_appid);
        }
        if (usehqb > 0) {
            putParam(query, "isHbFq", usehqb);
        }
        if (stageCount > 0) {
            putParam(query, "stageCount", stageCount);//分期数
        }
        if (hbType != null) {
            putParam(query, "hbType", hbType);
        }
        putParam(query, "orderCode", orderCode);
        return hqDns.post(path, query, PayUrlRes.class);
    }

    /**
     * Saves one video progress record. All numeric arguments except courseId and resourceId are
     * sent even when 0. Those two are added only when positive, so courseId 0 sends no course_id
     * at all. A null classes string is also omitted.
     */
    @Override
    public SaveVideoLogRes saveVideoLog(@Query("zaltenex_token") String zaltenex_token, @Query("lid") int lid, @Query("len") long len,
                                        @Query("type") int type, @Query("tutor_type") int tutorType, @Query("position") long position,
                                        @Query("start_time") long startTime, @Query("video_src") int videoSrc, @Query("opt_type") int optType,
                                        @Query("gid") int goodsId, @Query("start_position") long startPosition,
                                        @Query("classes") String classes, @Query("course_id") int courseId,
                                        @Query("resourceId") int resourceId) throws Exception {
        String path = buildUrl("/mobile/v2/videolog/save");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "lid", lid);
        putParam(query, "len", len);
        putParam(query, "type", type);
        putParam(query, "tutor_type", tutorType);
        putParam(query, "position", position);
        putParam(query, "start_time", startTime);
        putParam(query, "video_src", videoSrc);
        putParam(query, "opt_type", optType);
        putParam(query, "gid", goodsId);
        putParam(query, "start_position", startPosition);
        putParam(query, "classes", classes);
        if (courseId > 0) {
            putParam(query, "course_id", courseId);
        }
        if (resourceId > 0) {
            putParam(query, "resourceId", resourceId);
        }

        return hqDns.get(path, query, SaveVideoLogRes.class);
    }

    /**
     * Sends second_category and the token to the userIntention path. The parsed result is a
     * BooleanRes, not the UserIntentionRes that getUserIntention reads from a different path.
     */
    @Override
    public BooleanRes queryBoolean(String token, int secondCategory) throws Exception {
        String path = buildUrl("/mobile/v2/user/userIntention");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "second_category", secondCategory);
        putParam(query, "zaltenex_token", token);
        return hqDns.get(path, query, BooleanRes.class);
    }

    /**
     * 获取学习任务列表
     */
    @Override
    public CheckPointPhaseUnitListRes getCheckPointPhaseUnitList(@Query("zaltenex_token") String zaltenex_token,
                                                                 @Query("phase_id") int phase_id, @Query("opt_type") int opt_type) throws Exception {
        String path = buildUrl("/uc/study_plan/unit_task_list");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "phase_id", phase_id);
        putParam(query, "opt_type", opt_type);
        return hqDns.get(path, query, CheckPointPhaseUnitListRes.class);
    }

    /**
     * goods_id is added only when goodsId is above 0 and paragraph_id only when paragraphId is
     * above 0; every other argument is always sent. For goodsId 0, courseId 88 and paragraphId 0,
     * the request carries product_id=88 and courseId=88 and neither goods_id nor paragraph_id.
     */
    @Override
    public SubmitAnswerRes submitHomeworkWithGoods(String zaltenex_token, int goodsId, long courseId,
                                                   long lessonId, long paragraphId, long startTime, long endTime,
                                                   String jsonAnswerList, long categoryId) throws Exception {
        String path = buildUrl("/mobile/v2/homework/submit_home_work");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        if (goodsId > 0) {
            putParam(query, "goods_id", goodsId);
        }
        putParam(query, "product_id", courseId);
        putParam(query, "courseId", courseId);
        putParam(query, "lesson_id", lessonId);
        if (paragraphId > 0) {
            putParam(query, "paragraph_id", paragraphId);
        }
        putParam(query, "start_time", startTime);
        putParam(query, "end_time", endTime);
        putParam(query, "json_answer_list", jsonAnswerList);
        putParam(query, "category_id", categoryId);
        return hqDns.post(path, query, SubmitAnswerRes.class);
    }

    /**
     * 根据lesson_id,获取学习任务列表
     */
    @Override
    public CheckPointLessonWeiKeTaskRes getCheckPointLessonWeiKeTask(@Query("zaltenex_token") String zaltenex_token,
                                                                      @Query("task_id") int task_id, @Query("lesson_id") int lesson_id) throws Exception {
        String path = buildUrl("/uc/study_plan/weiCourseAndHomeWorkByCourseLessonId");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "task_id", task_id);
        putParam(query, "lesson_id", lesson_id);
        return hqDns.get(path, query, CheckPointLessonWeiKeTaskRes.class);
    }

    /**
     * 按关键词搜索商品组及分类
     */
    @Override
    public SearchGoodsCategoryRes searchGoodsCategory(String zaltenex_token, String query1) throws Exception {
        String path = buildUrl("/mobile/v2/goods/searchGoodsGroupsAndCategoryList");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "keyword", query1);
        putParam(query, "zaltenex_token", zaltenex_token);
        return hqDns.get(path, query, SearchGoodsCategoryRes.class);
    }

    /**
     * 首页至尊特辑
     */
    @Override
    public HomeSpecialTopicRes getHomeSpecialTopic(int categoryId, int from, int rows) throws Exception {
        String path = buildUrl("/mobile/v2/goods/getSupremeGoodsGroup");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "from", from);
        putParam(query, "rows", rows);
        putParam(query, "secondCategory", categoryId);
        return hqDns.get(path, query, HomeSpecialTopicRes.class);
    }

    /**
     * Needs no token. The long categoryId goes out under second_category.
     */
    @Override
    public ExamSubscriptionInfoRes getExamSubscriptionInfo(long categoryId) throws Exception {
        String path = buildUrl("/web/v1/examkeeper/getExamKeeperList");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "second_category", categoryId);
        return hqDns.get(path, query, ExamSubscriptionInfoRes.class);
    }

    /**
     * 新增用户地址
     *
     * @param userAddressDetailBean：地址类
     * @param jwt：认证信息
     */
    @Override
    public CreateAddressRes createUserAddress(UserAddressDetailBean userAddressDetailBean, String jwt) throws Exception {
        String path = buildUrl("/public/address/createAddress");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", jwt);
        putParam(query, "name", userAddressDetailBean.name);
        putParam(query, "address", userAddressDetailBean.address);
        putParam(query, "address_detail", userAddressDetailBean.addressDetail);
        putParam(query, "provinceId", userAddressDetailBean.provinceId);
        putParam(query, "cityId", userAddressDetailBean.cityId);
        putParam(query, "countyId", userAddressDetailBean.countyId);
        putParam(query, "mobile", userAddressDetailBean.mobile);
        putParam(query, "status", userAddressDetailBean.status);
        return hqDns.get(path, query, CreateAddressRes.class);
    }


    /**
     * The only method that starts from a new empty Hashtable instead of getCommonParams, so only
     * the keys set here are sent. _v reuses the inherited version, and _t is taken from
     * System.currentTimeMillis() at the moment the request is built, so repeated calls differ in
     * _t. Empty or null names fall back to fixed defaults, so section_name, teacherName and
     * exam_name are always present. uid is sent as exam_id and userName as exam_name.
     */
    @Override
    public BaseRes submitExtraInfo(int goodsId, String goodsName, long lessonStartTime, String teacher, int uid, String userName, String token) throws Exception {
        String path = buildUrl("/wxapp/message/subscribe/bookLive");
        Hashtable<String, String> query = new Hashtable<>();
        putParam(query, "_appid", "YOUR_APP_ID");
        putParam(query, "_os", "1");
        putParam(query, "_v", version);
        putParam(query, "_t", System.currentTimeMillis());
        // The org id is read from the AppConfigHolder singleton on each call, so this request
        // picks up whatever value that holder returns at the time.
        putParam(query, "org_id", String.valueOf(AppConfigHolder.getInstance().getOrgId()));
        putParam(query, "platform", "and");
        putParam(query, "start_time", lessonStartTime);
        putParam(query, "section_id", goodsId);
        putParam(query, "section_name", TextUtils.isEmpty(goodsName) ? "demo room" : goodsName);
        putParam(query, "teacherName", TextUtils.isEmpty(teacher) ? "demo" : teacher);
        putParam(query, "exam_id", uid);
        putParam(query, "exam_name", TextUtils.isEmpty(userName) ? "demo exam" : userName);
        putParam(query, "zaltenex_token", token);
        return hqDns.get(path, query, BaseRes.class);
    }

    /**
     * terminalType is fixed to the same Android literal used by getGoodsRelative. fromBlock is a
     * String and is dropped when null.
     */
    @Override
    public CourseGroupRes getCourseGroup(int secondCategory, String fromBlock, int rows) throws Exception {
        String path = buildUrl("/web/goods/getCourseGroupUnit");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "terminalType", "terminal_app_android");
        putParam(query, "secondCategory", secondCategory);
        putParam(query, "fromBlock", fromBlock);
        putParam(query, "rows", rows);
        return hqDns.get(path, query, CourseGroupRes.class);
    }

    /**
     * 我的优惠券
     */
    @Override
    public UserCouponBeanListRes getUserCouponList(int state, int from, int rows, String zaltenex_token) throws Exception {
        String path = buildUrl("/mobile/v2/goods/getUserCouponList");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "state", state);
        putParam(query, "from", from);
        putParam(query, "rows", rows);
        putParam(query, "zaltenex_token", zaltenex_token);
        return hqDns.get(path, query, UserCouponBeanListRes.class);
    }

    /**
     * Reads the user's feature switches. With a null token the request still goes out with common
     * parameters only.
     */
    @Override
    public UserFeatureRes getUserFeatureSwitch(@Query("zaltenex_token") String zaltenex_token) throws Exception {
        String path = buildUrl("/mobile/v2/user/function_switch");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        return hqDns.get(path, query, UserFeatureRes.class);
    }

    /**
     * Sends only the token to the last_task_list path and returns the parsed recent tasks.
     */
    @Override
    public CourseFrgRecentTaskRes getLastTaskList(@Query("zaltenex_token") String zaltenex_token) throws Exception {
        String path = buildUrl("/uc/task/last_task_list");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        return hqDns.get(path, query, CourseFrgRecentTaskRes.class);
    }

    /**
     * Passes null instead of a parameter table, so none of the common parameters from
     * getCommonParams are attached by this method. The same applies to getCategory and
     * getAppCategories.
     */
    @Override
    public SearchHotKeywordRes getSearchHotKeywords() throws Exception {
        String path = buildUrl("/mobile/v2/goods/getSearchHotKeywords");
        return hqDns.get(path, null, SearchHotKeywordRes.class);
    }

    /**
     * 提交评论
     */
    @Override
    public SubmitEvaluateRes submitEvaluate(int objId, int objType, long goodsGroupId, int goodsId,
                                            long productId, String content, int star, String objName,
                                            String zaltenex_token) throws Exception {
        String path = buildUrl("/mobile/v2/goods/submitComment");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "obj_id", String.valueOf(objId));
        putParam(query, "obj_type", String.valueOf(objType));
        putParam(query, "obj_name", objName);
        putParam(query, "goods_group_id", String.valueOf(goodsGroupId));
        putParam(query, "goods_id", String.valueOf(goodsId));
        putParam(query, "product_id", String.valueOf(productId));
        putParam(query, "content", content);
        putParam(query, "star", String.valueOf(star));
        putParam(query, "zaltenex_token", zaltenex_token);
        return hqDns.post(path, query, SubmitEvaluateRes.class);
    }

    /**
     * weike_id and opt_type are ints and always sent. knowledge_id is a String and is omitted when
     * null.
     */
    @Override
    public BaseRes submitDataRecord(String zaltenex_token, int weike_id, int opt_type, String knowledge_id) throws Exception {
        String path = buildUrl("/uc/v2/study_plan/collection");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "weike_id", weike_id);
        putParam(query, "knowledge_id", knowledge_id);
        putParam(query, "opt_type", opt_type);
        return hqDns.get(path, query, BaseRes.class);
    }

    /**
     * 获取最近学习的任务列表
     *
     * @param zaltenex_token      jwt
     * @param second_category_id 二级分类id
     * @param phase_id           阶段id
     * @param unit_id            单元id
     */
    @Override
    public CSLastLearnTaskBeanRes getCSLastLearnTask(String zaltenex_token, int second_category_id,
                                                     int category_id, int phase_id, int unit_id) throws Exception {
        String path = buildUrl("/uc/v2/study_plan/last_task");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "second_category_id", second_category_id);
        putParam(query, "category_id", category_id);
        putParam(query, "phase_id", phase_id);
        putParam(query, "unit_id", unit_id);
        return hqDns.get(path, query, CSLastLearnTaskBeanRes.class);
    }

    /**
     * Fetches one material entry by id for the given token.
     */
    @Override
    public InnerMaterialRes getInnerMaterial(@Query("zaltenex_token") String zaltenex_token, @Query("id") int id) throws Exception {
        String path = buildUrl("/uc/task/material");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "id", id);
        return hqDns.get(path, query, InnerMaterialRes.class);
    }

    /**
     * The goodsId argument is sent under the key type, so the server reads it as a type value.
     */
    @Override
    public GiftCouponBeanRes getGiftCoupon(int goodsId) throws Exception {
        String path = buildUrl("/mobile/v2/goods/getGiftCoupon");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "type", goodsId);
        return hqDns.get(path, query, GiftCouponBeanRes.class);
    }

    /**
     * 获取商品组列表
     */
    @Override
    public GoodsGroupRes getGoodsGroupListByType(String zaltenex_token, int objType, int secondCategoryId,
                                                 Integer lessonType, Integer fromType, int from, int rows) throws Exception {
        String path = buildUrl("/mobile/v2/goods/getGoodsGroupList");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "objType", objType);
        putParam(query, "second_category", secondCategoryId);
        if (lessonType != null) {
            putParam(query, "lesson_type", lessonType);
        }
        if (fromType != null) {
            putParam(query, "fromType", fromType);
        }
        putParam(query, "from", from);
        putParam(query, "rows", rows);
        return hqDns.get(path, query, GoodsGroupRes.class);
    }

    /**
     * 提交提问
     *
     * @param cid           来源课程id
     * @param title         标题
     * @param contentText   内容
     * @param device        设备号
     */
    @Override
    public QuestionAddRes addQuestion(@Field("zaltenex_token") String zaltenex_token, @Field("caid") int caid, @Field("cid") int cid, @Field("title") String title, @Field("content_text") String contentText, @Field("device") String device) throws Exception {
        String path = buildUrl("/mobile/v2/question/add");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "caid", caid);
        putParam(query, "cid", cid);
        putParam(query, "title", title);
        putParam(query, "content_text", contentText);
        putParam(query, "device", device);
        return hqDns.post(path, query, QuestionAddRes.class);
    }

    /**
     * Requests the phase list for category caid and the given classes string. Only String
     * arguments can be dropped when null.
     */
    @Override
    public PhaseRes getPhases(@Query("zaltenex_token") String zaltenex_token, @Query("caid") int caid, @Query("classes") String classes) throws Exception {
        String path = buildUrl("/mobile/v2/taskwork/get_phases");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "caid", caid);
        putParam(query, "classes", classes);
        return hqDns.get(path, query, PhaseRes.class);
    }

    /**
     * date is passed as a String and is sent as given. This code does not format or check it.
     */
    @Override
    public PrivateSchoolTaskRes getPrivateSchoolTasks(@Query("zaltenex_token") String zaltenex_token, @Query("caid") int caid, @Query("date") String date, @Query("classes") String classes) throws Exception {
        String path = buildUrl("/mobile/v2/taskwork/get_tasks");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "caid", caid);
        putParam(query, "date", date);
        putParam(query, "classes", classes);
        return hqDns.get(path, query, PrivateSchoolTaskRes.class);
    }

    /**
     * Writes with Hashtable.put directly instead of putParam, so zaltenex_token must be non-null:
     * Hashtable rejects null values with NullPointerException before any request is made. caid is
     * converted with String.valueOf and cannot be null.
     */
    @Override
    public GetVideoLogRes getVideoLog(@Query("caid") int caid, @Query("zaltenex_token") String zaltenex_token) throws Exception {
        String path = buildUrl("/mobile/v2/videolog/get");
        Hashtable<String, String> query = getCommonParams();
        query.put("caid", String.valueOf(caid));
        query.put("zaltenex_token", zaltenex_token);
        return hqDns.get(path, query, GetVideoLogRes.class);
    }

    /**
     * Needs no token; the question id alone selects the detail.
     */
    @Override
    public QuestionDetailRes getQuestionDetail(@Query("qid") long qid) throws Exception {
        String path = buildUrl("/mobile/v2/question/details");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "qid", qid);
        return hqDns.get(path, query, QuestionDetailRes.class);
    }

    /**
     * 获取首页直播列表
     */
    @Override
    public HomeLiveListRes getHomeLiveList(String jwtToken, String secondCategoryId, int from, int rows) throws Exception {
        String path = buildUrl("/live/live/getLiveList");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", jwtToken);
        putParam(query, "secondCategoryId", secondCategoryId);
        putParam(query, "from", from);
        putParam(query, "rows", rows);
        putParam(query, "intention", 0);
        return hqDns.get(path, query, HomeLiveListRes.class);
    }

    /**
     * @param second_category    二级分类id
     */
    @Override
    public GoodsGroupRes getGoodsGroup(int second_category, int from, int rows, String terminalType) throws Exception {
        String path = buildUrl("/mobile/v2/goods/getHotGoodsGroup");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "terminal_type", terminalType);
        putParam(query, "from", from);
        putParam(query, "rows", rows);
        putParam(query, "secondCategory", second_category);
        return hqDns.get(path, query, GoodsGroupRes.class);
    }

    /**
     * Fetches one agreement by aid. signAgreement later posts the signed form.
     */
    @Override
    public AgreementDetailRes getAgreementDetail(@Query("zaltenex_token") String zaltenex_token, @Query("aid") int aid) throws Exception {
        String path = buildUrl("/mobile/v2/agreement/detail");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "aid", aid);
        return hqDns.get(path, query, AgreementDetailRes.class);
    }

    /**
     * 获取商品组详情
     */
    @Override
    public GoodsGroupDetailRes getGoodsGroupDetail(int groupId, String zaltenex_token, int upgradeId, int sourceGoodId, long sourceOrderId) throws Exception {
        String path = buildUrl("/mobile/v2/goods/getGoodsGroupDetails");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "group_id", groupId);
        putParam(query, "zaltenex_token", zaltenex_token);
        if (upgradeId > 0 && sourceGoodId > 0 && sourceOrderId > 0) {
            putParam(query, "upgrid", upgradeId);
            putParam(query, "oriGoodId", sourceGoodId);
            putParam(query, "oriOrderId", sourceOrderId);
        }
        return hqDns.get(path, query, GoodsGroupDetailRes.class);
    }

    /**
     * The id argument is sent under lid, which is the key the other lesson calls in this class
     * use.
     */
    @Override
    public MaterialLessonDetailRes getMaterialLessonDetail(int id, String zaltenex_token) throws Exception {
        String path = buildUrl("/mobile/v2/lessons/details");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "lid", id);
        return hqDns.get(path, query, MaterialLessonDetailRes.class);
    }

    /**
     * 创建免费商品订单
     */
    @Override
    public FreeGoodsOrderBeanRes createFreeGoodsOrder(String goodsId, String terminalType, String zaltenex_token, int groupId, LiveReferParams liveReferParams) throws Exception {
        String path = buildUrl("/qbox_api/v1/cart/createOrder");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "goodsId", goodsId);
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "terminalType", terminalType);
        putParam(query, "groupId", groupId);
        if (liveReferParams != null) {
            putParam(query, "referCourselessonID", liveReferParams.getReferCourselessonID());
            putParam(query, "referCourselessonName", liveReferParams.getReferCourselessonName());
            putParam(query, "referclassID", liveReferParams.getReferclassID());
            putParam(query, "referclassName", liveReferParams.getReferclassName());
        }
        return hqDns.get(path, query, FreeGoodsOrderBeanRes.class);
    }

    /**
     * Requests lessons by course id alone, without a token.
     */
    @Override
    public NewLessonListRes getNewLessonList(@Query("cid") int cid) throws Exception {
        String path = buildUrl("/mobile/v2/lessons/all_list_by_course_id");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "cid", cid);
        return hqDns.get(path, query, NewLessonListRes.class);
    }

    /**
     * Posted with POST. classes is an int here, unlike the String classes arguments elsewhere in
     * this class, so it is always sent, even when 0.
     */
    @Override
    public SaveTaskRes saveVideoTask(@Field("zaltenex_token") String token, @Field("task_id") int task_id, @Field("lid") int lid,
                                     @Field("result") int result,  @Field("position") int position,@Field("classes") int classes) throws Exception {
        String path = buildUrl("/mobile/v2/taskwork/save_video_task");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", token);
        putParam(query, "task_id", task_id);
        putParam(query, "lid", lid);
        putParam(query, "result", result);
        putParam(query, "position", position);
        putParam(query, "classes", classes);
        return hqDns.post(path, query, SaveTaskRes.class);
    }

    /**
     * 获取题目最近一次作答详情
     */
    @Override
    public QuestionAnswerDetailRes getQuestionLastAnswer(String zaltenex_token, String question_ids) throws Exception {
        String path = buildUrl("/qbox_api/v1/question/get_question_last_answer");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "question_ids", question_ids);
        return hqDns.get(path, query, QuestionAnswerDetailRes.class);
    }

    /**
     * queryType is sent under queryType, while getMaterialDetailList sends its query type under
     * type.
     */
    @Override
    public MaterialGroupBeanListRes getMaterialGroupList(int queryType, int from, int rows, String zaltenex_token) throws Exception {
        String path = buildUrl("/mobile/v2/goods/listUserMaterialGroups");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "queryType", queryType);
        putParam(query, "from", from);
        putParam(query, "rows", rows);
        putParam(query, "zaltenex_token", zaltenex_token);
        return hqDns.get(path, query, MaterialGroupBeanListRes.class);
    }

    /**
     * Sends the id and the token to the setDefaultAddress path, so what this call changes is
     * decided by that path and the id, not by the method name.
     */
    @Override
    public BaseRes updateLearnStatus(long id, String zaltenex_token) throws Exception {
        String path = buildUrl("/public/address/setDefaultAddress");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "id", id);
        putParam(query, "zaltenex_token", zaltenex_token);
        return hqDns.get(path, query, BaseRes.class);
    }

    /**
     * Same request as addQuestion with an extra images string. images is dropped when null, which
     * makes the request identical to addQuestion's.
     */
    @Override
    public QuestionAddRes addQuestionWithImages(@Field("zaltenex_token") String zaltenex_token, @Field("caid") int caid, @Field("cid") int cid, @Field("title") String title, @Field("content_text") String contentText, @Field("images") String images,@Field("device") String device) throws Exception {
        String path = buildUrl("/mobile/v2/question/add");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "caid", caid);
        putParam(query, "cid", cid);
        putParam(query, "title", title);
        putParam(query, "content_text", contentText);
        putParam(query, "images", images);
        putParam(query, "device", device);
        return hqDns.post(path, query, QuestionAddRes.class);
    }

    /**
     * 直播权限验证
     */
    @Override
    public CheckAuthorityRes checkLiveAuthority(long class_id, String jwt) throws Exception {
        String path = buildUrl("/live/live/check_authority");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "class_id", class_id);
        putParam(query, "zaltenex_token", jwt);
        return hqDns.get(path, query, CheckAuthorityRes.class);
    }

    /**
     * 获取商品组评论列表
     */
    @Override
    public GoodsEvaluateListRes getGoodsEvaluateList(int gid, int from, int rows) throws Exception {
        String path = buildUrl("/mobile/v2/goods/getGoodsGroupComments");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "gid", gid);
        putParam(query, "from", from);
        putParam(query, "rows", rows);
        return hqDns.get(path, query, GoodsEvaluateListRes.class);
    }

    /**
     * 获取订单发票详情
     *
     * @param orderId：订单id
     * @param jwtToken：认证信息
     */
    @Override
    public ReceiptDetailBeanRes getReceiptDetail(long orderId, String jwtToken) throws Exception {
        String path = buildUrl("/uc/order/invoiceDetail");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", jwtToken);
        putParam(query, "orderId", orderId);
        return hqDns.get(path, query, ReceiptDetailBeanRes.class);
    }

    /**
     * Requests every product of a goods group by group_id alone, without a token.
     */
    @Override
    public GoodsAllScheduleRes getGoodsAllSchedule(int group_id) throws Exception {
        String path = buildUrl("/mobile/v2/goods/getAllGoodsGroupProductListById");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "group_id", group_id);
        return hqDns.get(path, query, GoodsAllScheduleRes.class);
    }

    /**
     * Sends task_id to the study-plan finished path.
     */
    @Override
    public BaseRes submitGoodsAction(int task_id, String zaltenex_token) throws Exception {
        String path = buildUrl("/uc/v2/study_plan/finished");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "task_id", task_id);
        return hqDns.get(path, query, BaseRes.class);
    }

    /**
     * Sends orderId to the cancelOrder path, so calling this acts on that order.
     */
    @Override
    public BaseRes submitUserAction(String zaltenex_token, long orderId) throws Exception {
        String path = buildUrl("/uc/order/cancelOrder");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "orderId", orderId);
        return hqDns.get(path, query, BaseRes.class);
    }

    /**
     * 购买数量接口
     */
    @Override
    public GoodsBuyerCountRes getBoughtCountByGroupId(@Query("group_id") String group_id) throws Exception {
        String path = buildUrl("/mobile/v2/goods/getBoughtCountByGroupId");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "group_id", group_id);
        return hqDns.get(path, query, GoodsBuyerCountRes.class);
    }

    /**
     * 批量领取优惠券
     */
    @Override
    public BaseRes submitUserChoice(String address_id, String zaltenex_token) throws Exception {
        String path = buildUrl("/sales/v1/coupon/batchPullCoupons");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "coupon_id", address_id);
        return hqDns.get(path, query, BaseRes.class);
    }

    /**
     * 获取商品组列表(用于各分类页面)
     *
     * @param categoryLeve2  二级分类(考期)
     */
    @Override
    public GoodsGroupRes getGoodsGroupListSimple(@Query("zaltenex_token") String zaltenex_token, @Query("second_category") int categoryLeve2,
                                                 @Query("lesson_type") Integer lessonType, @Query("from") int from, @Query("rows") int rows) throws Exception {
        String path = buildUrl("/mobile/v2/goods/getGoodsGroupList");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "second_category", categoryLeve2);
        if (lessonType != null) {
            putParam(query, "lesson_type", lessonType);
        }
        putParam(query, "from", from);
        putParam(query, "rows", rows);
        putParam(query, "zaltenex_token", zaltenex_token);
        return hqDns.get(path, query, GoodsGroupRes.class);
    }

    /**
     * 修改订单收货地址
     **/
    @Override
    public BaseRes submitStudyProgress(String zaltenex_token, long orderId, long deliveryAddressId) throws Exception {
        // deliveryAddressId is sent as id.
        String path = buildUrl("/uc/order/changeDeliveryAddress");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "order_id", orderId);
        putParam(query, "id", deliveryAddressId);
        putParam(query, "zaltenex_token", zaltenex_token);
        return hqDns.get(path, query, BaseRes.class);
    }

    /**
     * 优惠券领取
     **/
    @Override
    public BaseRes submitCourseAction(int coupon_id, String zaltenex_token) throws Exception {
        String path = buildUrl("/sales/v1/coupon/pullCoupons");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "coupon_id", coupon_id);
        putParam(query, "zaltenex_token", zaltenex_token);
        return hqDns.get(path, query, BaseRes.class);
    }

    /**
     * 获取学习计划
     **/
    @Override
    public StudyPlanRes getStudyPlan(@Query("zaltenex_token") String zaltenex_token, @Query("from") int from, @Query("rows") int rows) throws Exception {
        String path = buildUrl("/uc/task/studyplan");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "from", from);
        putParam(query, "rows", rows);
        return hqDns.get(path, query, StudyPlanRes.class);
    }

    /**
     * 获取商品详情
     **/
    @Override
    public GoodsDetailRes getGoodsDetail(@Query("gid") int gid) throws Exception {
        String path = buildUrl("/mobile/v2/goods/details");
        Hashtable<String, String> query = getCommonParams();
        query.put("gid", String.valueOf(gid));
        return hqDns.get(path, query, GoodsDetailRes.class);
    }

    /**
     * type and valid are primitives and are always sent, so the caller has to give a real value
     * for each.
     */
    @Override
    public GoodsUserBuyListRes getUserBuyGoodsList(int from, int rows, String token, int type, int valid) throws Exception {
        String path = buildUrl("/uc/goods/listUserBuyGoods");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", token);
        putParam(query, "from", from);
        putParam(query, "rows", rows);
        putParam(query, "type", type);
        putParam(query, "valid", valid);
        return hqDns.get(path, query, GoodsUserBuyListRes.class);
    }

    /**
     * 获取学员考期分类列表
     */
    @Override
    public CSCategoryTotalBeanListRes getCSCategoryTotalList(String zaltenex_token) throws Exception {
        String path = buildUrl("/uc/v2/study_plan/categorys");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        return hqDns.get(path, query, CSCategoryTotalBeanListRes.class);
    }

    /**
     * Requests one online task by task_id.
     */
    @Override
    public OnlineTaskRes getOnlineTask(@Query("zaltenex_token") String zaltenex_token, @Query("task_id") int task_id) throws Exception {
        String path = buildUrl("/mobile/v2/taskwork/get_online_task");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "task_id", task_id);
        return hqDns.get(path, query, OnlineTaskRes.class);
    }

    /**
     * paragraphs_ids is one caller-built string; lesson_id is a long and is always sent.
     */
    @Override
    public HomeworkIdsRes getHomeworkIdsByParagraphs(@Query("lesson_id") long lesson_id, @Query("paragraphs_ids") String paragraphs_ids) throws Exception {
        String path = buildUrl("/mobile/v2/homework/get_paragraphs_homework_by_lesson_ids_and_paragraphs_ids");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "lesson_id", lesson_id);
        putParam(query, "paragraphs_ids", paragraphs_ids);
        return hqDns.get(path, query, HomeworkIdsRes.class);
    }

    /**
     * 获取试卷内容
     */
    @Override
    public PaperContentRes getPaperContent(@Query("paper_id") int ids, @Query("zaltenex_token") String zaltenex_token) throws Exception {
        String path = buildUrl("/qbox_api/v1/paper/get_paper");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "paper_id", ids);
        return hqDns.get(path, query, PaperContentRes.class);
    }

    /**
     * 获取商品课程服务
     */
    @Override
    public CourseServiceBeanRes getCourseServiceBean(int goodsId, int secondCategory, long orderId, int buyType, String zaltenex_token) throws Exception {
        String path = buildUrl("/mobile/v2/goods/courseServicesByGoodsId");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "goods_id", goodsId);
        putParam(query, "second_category", secondCategory);
        putParam(query, "order_id", orderId);
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "buyType", buyType);
        return hqDns.get(path, query, CourseServiceBeanRes.class);
    }

    /**
     * Requests the checkpoint list of one study-plan unit.
     */
    @Override
    public CSUnitCheckPointListRes getCSUnitCheckPointList(String zaltenex_token, int unit_id) throws Exception {
        String path = buildUrl("/uc/v2/study_plan/tasks_list");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "unit_id", unit_id);
        return hqDns.get(path, query, CSUnitCheckPointListRes.class);
    }

    /**
     * 获取直播课程直播信息(课时时间表)
     */
    @Override
    public LiveClassRes getLiveClassTimetables(@Query("cls_id") long cls_id, @Query("from") long from, @Query("rows") int rows, @Query("zaltenex_token") String zaltenex_token) throws Exception {
        String path = buildUrl("/mobile/v2/onlinecourse/timetables");
        Hashtable<String, String> query = getCommonParams();
        // These are direct puts. The numeric values are converted first and are never null, but
        // zaltenex_token is put as given, so a null token throws NullPointerException.
        query.put("cls_id", String.valueOf(cls_id));
        query.put("from", String.valueOf(from));
        query.put("rows", String.valueOf(rows));
        query.put("zaltenex_token", zaltenex_token);
        return hqDns.get(path, query, LiveClassRes.class);
    }

    /**
     * 获取分类信息
     */
    @Override
    public PrivateSchoolInfoRes getPrivateSchoolSecondCategory(@Query("zaltenex_token") String zaltenex_token) throws Exception {
        String path = buildUrl("/mobile/v2/taskwork/get_second_category");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        return hqDns.get(path, query, PrivateSchoolInfoRes.class);
    }

    /**
     * Posts nothing; it adds goods to the cart through hqDns.get. Each optional id is included
     * only when positive, so pintuanId 0 sends no pintuan_id. goodsId goes out as goodsid in lower
     * case, unlike the goodsId key of createFreeGoodsOrder. The refer keys are handled as in
     * createFreeGoodsOrder.
     */
    @Override
    public BaseRes submitLiveReferParams(String zaltenex_token, String goodsId, int groupId, int activityId, long pintuanId, long oriGoodId, long oriOrderId, LiveReferParams liveReferParams) throws Exception {
        String path = buildUrl("/mobile/v2/cart/addToCart");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "goodsid", goodsId);
        putParam(query, "zaltenex_token", zaltenex_token);
        if (groupId > 0) {
            putParam(query, "group_id", groupId);
        }
        if (activityId > 0) {
            putParam(query, "activity_id", activityId);
        }
        if (pintuanId > 0) {
            putParam(query, "pintuan_id", pintuanId);
        }
        if (oriGoodId > 0) {
            putParam(query, "oriGoodId", oriGoodId);
        }
        if (oriOrderId > 0) {
            putParam(query, "oriOrderId", oriOrderId);
        }
        if (liveReferParams != null) {
            putParam(query, "referCourselessonID", liveReferParams.getReferCourselessonID());
            putParam(query, "referCourselessonName", liveReferParams.getReferCourselessonName());
            putParam(query, "referclassID", liveReferParams.getReferclassID());
            putParam(query, "referclassName", liveReferParams.getReferclassName());
        }
        return hqDns.get(path, query, BaseRes.class);
    }


    /**
     * Requests the product list of one goods group for the given token.
     */
    @Override
    public GoodsGroupProductListRes getGoodsGroupProductList(int group_id, String zaltenex_token) throws Exception {
        String path = buildUrl("/mobile/v2/goods/getGoodsGroupProductListById");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "group_id", group_id);
        putParam(query, "zaltenex_token", zaltenex_token);
        return hqDns.get(path, query, GoodsGroupProductListRes.class);
    }

    /**
     * submitLegacyRecord, submitLegacyProgress, submitProgressRecord and submitCourseRecord send
     * the same four keys and differ only in path: cancelTopGoods, setTopGoods, cancelHideGoods and
     * setHideGoods. This one calls cancelTopGoods.
     */
    @Override
    public BaseRes submitLegacyRecord(int gid, long orderId, int buyType, String zaltenex_token) throws Exception {
        String path = buildUrl("/mobile/v2/goods/cancelTopGoods");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "gid", gid);
        putParam(query, "orderId", orderId);
        putParam(query, "buyType", buyType);
        putParam(query, "zaltenex_token", zaltenex_token);
        return hqDns.get(path, query, BaseRes.class);
    }

    /**
     * productIds is a String and is omitted when null, which leaves only id to select tasks.
     */
    @Override
    public StageDataBeanRes getTasksBySection(@Query("zaltenex_token") String zaltenex_token,
                                              @Query("id") int id, @Query("productIds") String productIds) throws Exception {
        String path = buildUrl("/uc/task/tasks_by_section");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "id", id);
        putParam(query, "productIds", productIds);
        return hqDns.get(path, query, StageDataBeanRes.class);
    }

    /**
     * The unit_id argument is sent under weike_id.
     */
    @Override
    public CSWeiKeChapterListRes getWeiKeChapterList(String zaltenex_token, int unit_id) throws Exception {
        String path = buildUrl("/uc/v2/study_plan/weike_course");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "weike_id", unit_id);
        return hqDns.get(path, query, CSWeiKeChapterListRes.class);
    }

    /**
     * Calls setTopGoods with the same keys as submitLegacyRecord.
     */
    @Override
    public BaseRes submitLegacyProgress(int gid, long orderId, int buyType, String zaltenex_token) throws Exception {
        String path = buildUrl("/mobile/v2/goods/setTopGoods");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "gid", gid);
        putParam(query, "orderId", orderId);
        putParam(query, "buyType", buyType);
        putParam(query, "zaltenex_token", zaltenex_token);
        return hqDns.get(path, query, BaseRes.class);
    }

    /**
     * Same path as getRecentLiveListPaged but with only the token, so no time window, status or
     * latest key is sent.
     */
    @Override
    public RecentLiveListRes getRecentLiveList(String zaltenex_token) throws Exception {
        String path = buildUrl("/mobile/v2/lessons/getLiveList");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        return hqDns.get(path, query, RecentLiveListRes.class);
    }

    /**
     * groupId is a long sent as groupId, and type and token follow it.
     */
    @Override
    public MaterialDetailListRes getMaterialDetailListById(long groupId, int type, String zaltenex_token) throws Exception {
        String path = buildUrl("/mobile/v2/goods/listUserMaterialByGroupId");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "groupId", groupId);
        putParam(query, "type", type);
        putParam(query, "zaltenex_token", zaltenex_token);
        return hqDns.get(path, query, MaterialDetailListRes.class);
    }

    /**
     * Both group ids are Strings, and either one is omitted when null.
     */
    @Override
    public GoodsGroupsRes getGoodsGroups(@Query("fgpid") String fgpid, @Query("sgpid") String sgpid) throws Exception {
        String path = buildUrl("/mobile/v2/goods/groups");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "fgpid", fgpid);
        putParam(query, "sgpid", sgpid);
        return hqDns.get(path, query, GoodsGroupsRes.class);
    }

    /**
     * Passes null instead of a parameter table, so no common parameters or token are attached by
     * this method.
     */
    @Override
    public CategoryRes getCategory() throws Exception {
        String path = buildUrl("/mobile/v2/categories/all_lists");
        return hqDns.get(path, null, CategoryRes.class);
    }

    /**
     * Resolves share details from a share key; no token is sent.
     */
    @Override
    public ShareInfoRes getShareInfo(String sharekey) throws Exception {
        String path = buildUrl("/live/live/get_share_info");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "shareKey", sharekey);
        return hqDns.get(path, query, ShareInfoRes.class);
    }

    /**
     * Calls cancelHideGoods with the same keys as submitLegacyRecord.
     */
    @Override
    public BaseRes submitProgressRecord(int gid, long orderId, int buyType, String zaltenex_token) throws Exception {
        String path = buildUrl("/mobile/v2/goods/cancelHideGoods");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "gid", gid);
        putParam(query, "orderId", orderId);
        putParam(query, "buyType", buyType);
        putParam(query, "zaltenex_token", zaltenex_token);
        return hqDns.get(path, query, BaseRes.class);
    }

    /**
     * 删除地址
     **/
    @Override
    public BaseRes submitTaskStatus(long id, String zaltenex_token) throws Exception {
        String path = buildUrl("/public/address/deleteAddress");
        Hashtable<String, String> query = getCommonParams();
        //相应的地址id
        putParam(query, "id", id);
        putParam(query, "zaltenex_token", zaltenex_token);
        return hqDns.get(path, query, BaseRes.class);
    }

    /**
     * 获取密学老师
     */
    @Override
    public PrivateSchoolTeacherRes getPrivateSchoolTeacher(@Query("zaltenex_token") String zaltenex_token, @Query("classes") String classes) throws Exception {
        String path = buildUrl("/mobile/v2/taskwork/get_teacher_info");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "classes", classes);
        return hqDns.get(path, query, PrivateSchoolTeacherRes.class);
    }

    /**
     * Extends submitEvaluate's key set. teacher_star and teacher_id are always sent, even when 0.
     * teacher_name is sent only for a non-empty string, so "" is left out here, unlike a plain
     * putParam. resource_id is sent only when positive.
     */
    @Override
    public SubmitEvaluateRes submitEvaluateDetail(int objId, int objType, long goodsGroupId, int goodsId, long productId, String content, int star, String objName, String zaltenex_token, int teacherStar, int teacherId, String teacherName, int resourceId) throws Exception {
        String path = buildUrl("/mobile/v2/goods/submitComment");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "obj_id", String.valueOf(objId));
        putParam(query, "obj_type", String.valueOf(objType));
        putParam(query, "obj_name", objName);
        putParam(query, "goods_group_id", String.valueOf(goodsGroupId));
        putParam(query, "goods_id", String.valueOf(goodsId));
        putParam(query, "product_id", String.valueOf(productId));
        putParam(query, "content", content);
        putParam(query, "star", String.valueOf(star));
        putParam(query, "zaltenex_token", zaltenex_token);

        putParam(query, "teacher_star", teacherStar);
        putParam(query, "teacher_id", teacherId);
        if (!TextUtils.isEmpty(teacherName)) {
            putParam(query, "teacher_name", teacherName);
        }
        if (resourceId > 0) {
            putParam(query, "resource_id", resourceId);
        }
        return hqDns.post(path, query, SubmitEvaluateRes.class);
    }

    /**
     * Calls setHideGoods with the same keys as submitLegacyRecord.
     */
    @Override
    public BaseRes submitCourseRecord(int gid, long orderId, int buyType, String zaltenex_token) throws Exception {
        String path = buildUrl("/mobile/v2/goods/setHideGoods");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "gid", gid);
        putParam(query, "orderId", orderId);
        putParam(query, "buyType", buyType);
        putParam(query, "zaltenex_token", zaltenex_token);
        return hqDns.get(path, query, BaseRes.class);
    }

    /**
     * Asks the is_new_version path for the version type linked to the token.
     */
    @Override
    public AppVersionTypeRes getAppVersionType(@Query("zaltenex_token") String zaltenex_token) throws Exception {
        String path = buildUrl("/uc/task/is_new_version");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        return hqDns.get(path, query, AppVersionTypeRes.class);
    }

    /**
     * finished is an int flag and is always sent together with part_id and task_id.
     */
    @Override
    public CSWeiKeTaskInfoRes getWeiKeTaskInfo(String zaltenex_token, int part_id, int task_id, int finished) throws Exception {
        String path = buildUrl("/uc/v2/study_plan/weike_task_info");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "part_id", part_id);
        putParam(query, "task_id", task_id);
        putParam(query, "finished", finished);
        return hqDns.get(path, query, CSWeiKeTaskInfoRes.class);
    }

    /**
     * 按时间段获取任务列表
     */
    @Override
    public DateCalendarPrivateTaskRes getTasksByTime(@Field("zaltenex_token") String zaltenex_token,
                                                     @Field("second_category") int second_category,
                                                     @Field("class_id") String class_id,
                                                     @Field("start_time") long start_time,
                                                     @Field("end_time") long end_time,
                                                     @Field("type") int type) throws Exception {
        String path = buildUrl("/uc/study_plan/tasks_by_time");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "second_category", second_category);
        putParam(query, "class_id", class_id);
        putParam(query, "start_time", start_time);
        putParam(query, "end_time", end_time);
        putParam(query, "type", type);
        return hqDns.get(path, query, DateCalendarPrivateTaskRes.class);
    }

    /**
     * The table is built before the path, which makes no difference because the two steps are
     * independent. Only the common parameters are sent.
     */
    @Override
    public CategoryGroupRes getCategoryGroup() throws Exception {
        Hashtable<String, String> query = getCommonParams();
        String path = buildUrl("/mobile/v2/categories/get_group_category");
        return hqDns.get(path, query, CategoryGroupRes.class);
    }

    /**
     * Appends path directly to ApiConfig.BASE_URL with no separator. That is why every path in
     * this class begins with "/": for example "/mobile/v2/books/lists" becomes BASE_URL followed
     * by that text. A path without a leading slash would be joined straight onto the base.
     */
    @Override
    public String buildUrl(@NonNull String path) {
        return ApiConfig.BASE_URL + path;
    }

    /**
     * 获取用户地址列表
     *
     * @param jwtToken：用户认证信息
     */
    @Override
    public UserAddressDetailListRes getUserAddressList(String jwtToken) throws Exception {
        String path = buildUrl("/public/address/getAddressList");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", jwtToken);
        return hqDns.get(path, query, UserAddressDetailListRes.class);
    }

    /**
     * 获取微课部分任务列表
     */
    @Override
    public CSWeiKePartTaskListRes getWeiKePartTaskList(String zaltenex_token, int part_id) throws Exception {
        String path = buildUrl("/uc/v2/study_plan/part_task_list");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "part_id", part_id);
        return hqDns.get(path, query, CSWeiKePartTaskListRes.class);
    }


    /**
     * 获取云学管报告列表
     */
    @Override
    public CloudStudyReportBeanListRes getCloudStudyReportList(int gid, String zaltenex_token) throws Exception {
        String path = buildUrl("/uc/goods/userTutorStudyReportByGoods");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "gid", gid);
        putParam(query, "zaltenex_token", zaltenex_token);
        return hqDns.get(path, query, CloudStudyReportBeanListRes.class);
    }

    /**
     * Writes the token with direct Hashtable.put, so the token must be non-null; a null value
     * throws NullPointerException before any request is sent.
     */
    @Override
    public UdbTokenRes getUdbToken(@Query("zaltenex_token") String token) throws Exception {
        String path = buildUrl("/mobile/v2/user/get_udb_token");
        Hashtable<String, String> query = getCommonParams();
        query.put("zaltenex_token", token);
        return hqDns.get(path, query, UdbTokenRes.class);
    }

    /**
     * 获取微课知识点收藏任务列表
     */
    @Override
    public CSWeiKeKnowledgeCollectionListRes getWeiKeKnowledgeCollectionList(String zaltenex_token, int weiKeId) throws Exception {
        String path = buildUrl("/uc/v2/study_plan/collection_task_list");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "weike_id", weiKeId);
        return hqDns.get(path, query, CSWeiKeKnowledgeCollectionListRes.class);
    }

    /**
     * Sends only scaid on top of the common parameters.
     */
    @Override
    public ServiceQQListRes getServiceQQList(@Query("scaid") int scaid) throws Exception {
        String path = buildUrl("/mobile/v2/article/qqlist");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "scaid", scaid);
        return hqDns.get(path, query, ServiceQQListRes.class);
    }

    /**
     * 获取试卷答案选项结果详情接口
     */
    @Override
    public PaperAnswerInfoRes getPaperAnswerInfo(@Query("paper_ids") int ids, @Query("zaltenex_token") String zaltenex_token,
                                                 @Query("obj_type") int obj_type, @Query("source") int source) throws Exception {
        String path = buildUrl("/qbox_api/v1/record/get_paper_user_answer");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "paper_ids", ids);
        putParam(query, "obj_type", obj_type);
        putParam(query, "source", source);


        return hqDns.get(path, query, PaperAnswerInfoRes.class);
    }

    /**
     * Reads from getUserSortID and returns UserIntentionRes; queryBoolean reads userIntention
     * instead.
     */
    @Override
    public UserIntentionRes getUserIntention(String zaltenex_token) throws Exception {
        String path = buildUrl("/mobile/v2/user/getUserSortID");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        return hqDns.get(path, query, UserIntentionRes.class);
    }

    /**
     * 发现页面课程列表
     **/
    @Override
    public DiscoverCourseRes getDiscoverCourses(@Query("zaltenex_token") String zaltenex_token) throws Exception {
        String path = buildUrl("/mobile/v2/goods/findCoursesInfo");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        return hqDns.get(path, query, DiscoverCourseRes.class);
    }

    /**
     * lesson_id is a boxed Long, so null omits it and the request carries only the token.
     */
    @Override
    public HomeworkErrorRes getErrorQuestionList(@Query("zaltenex_token") String zaltenex_token, @Query("lesson_id") Long lesson_id) throws Exception {
        String path = buildUrl("/mobile/v2/homework/get_err_question_list");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "lesson_id", lesson_id);
        return hqDns.get(path, query, HomeworkErrorRes.class);
    }

    /**
     * 根据起止时间获取直播列表
     */
    @Override
    public RecentLiveListRes getRecentLiveListPaged(String zaltenex_token, long startTime, long endTime, int latest) throws Exception {
        String path = buildUrl("/mobile/v2/lessons/getLiveList");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "startTime", startTime);
        putParam(query, "endTime", endTime);
        putParam(query, "status", 4);
        if (latest >= 0) {
            putParam(query, "latest", latest);
        }
        return hqDns.get(path, query, RecentLiveListRes.class);
    }

    /**
     * Pages the goods inside one special topic selected by id.
     */
    @Override
    public SpecialGoodsListRes getSpecialGoodsList(int id, String zaltenex_token, int from, int rows) throws Exception {
        String path = buildUrl("/mobile/v2/goods/getSupremeGoodsGroupDetails");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "id", id);
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "from", from);
        putParam(query, "rows", rows);
        return hqDns.get(path, query, SpecialGoodsListRes.class);
    }

    /**
     * Requests one phase's detail by caid, phase_id and classes.
     */
    @Override
    public PhaseDetailRes getPhaseDetail(@Query("zaltenex_token") String zaltenex_token, @Query("caid") int caid, @Query("phase_id") int phase_id, @Query("classes") String classes) throws Exception {
        String path = buildUrl("/mobile/v2/taskwork/get_pase_detail");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "caid", caid);
        putParam(query, "phase_id", phase_id);
        putParam(query, "classes", classes);
        return hqDns.get(path, query, PhaseDetailRes.class);
    }

    /**
     * category_id has no annotation but is sent like the other arguments, and it is always sent
     * because it is an int.
     */
    @Override
    public QuestionListRes getQuestionPage(@Query("zaltenex_token") String zaltenex_token, @Query("page") int page, @Query("size") int size, @Query("status") int status, int category_id) throws Exception {
        String path = buildUrl("/mobile/v2/question/lists");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "page", page);
        putParam(query, "size", size);
        putParam(query, "status", status);
        putParam(query, "category_id", category_id);
        return hqDns.get(path, query, QuestionListRes.class);
    }

    /**
     * out_trade_no is sent as id and type_id as terminalType.
     */
    @Override
    public BaseRes submitBindRecord(String zaltenex_token, long out_trade_no, String type_id) throws Exception {
        String path = buildUrl("/mobile/v2/trade/rPaySuccess");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "id", out_trade_no);
        putParam(query, "terminalType", type_id);
        putParam(query, "zaltenex_token", zaltenex_token);
        return hqDns.get(path, query, BaseRes.class);
    }

    /**
     * The course_id argument is sent as cid.
     */
    @Override
    public TabScheduleLiveDetailListRes getLiveProductList(int course_id, String zaltenex_token) throws Exception {
        String path = buildUrl("/mobile/v2/lessons/live_product_by_course_id");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "cid", course_id);
        putParam(query, "zaltenex_token", zaltenex_token);
        return hqDns.get(path, query, TabScheduleLiveDetailListRes.class);
    }

    /**
     * product_ids goes out as productIds, matching getTasksBySection's key.
     */
    @Override
    public PatternProductListRes getPatternProductList(int id, String product_ids, String zaltenex_token) throws Exception {
        String path = buildUrl("/uc/task/category_models_by_uid");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "id", id);
        putParam(query, "productIds", product_ids);
        putParam(query, "zaltenex_token", zaltenex_token);
        return hqDns.get(path, query, PatternProductListRes.class);
    }

    /**
     * The position argument is sent under need_feedback, so whatever number the caller passes as
     * position is what the server reads as need_feedback.
     */
    @Override
    public PaperQuestionAnswerDetailListRes getPaperAnswerDetailList(@Query("user_answer_id") long user_answer_id,
                                                                     @Query("question_ids") String question_ids,
                                                                     @Query("zaltenex_token") String zaltenex_token, int position) throws Exception {
        String path = buildUrl("/qbox_api/v1/record/get_paper_answer_detail");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "user_answer_id", user_answer_id);
        putParam(query, "question_ids", question_ids);
        putParam(query, "need_feedback", position);
        return hqDns.get(path, query, PaperQuestionAnswerDetailListRes.class);
    }

    /**
     * 获取广告列表
     *
     * @param terminal         设备类型
     * @param status           广告状态
     * @param advertisingAreaId 广告所属位置
     * @param from             起始行数
     * @param rows             所需行数
     * @param secondCategoryId 分销id
     * @return 广告列表
     * @throws Exception HTTP请求异常
     */
    @Override
    public HomeAdRes getHomeAd(int terminal, int status, int advertisingAreaId,
                               int adContentId, int from, int rows, int secondCategoryId) throws Exception {
        String path = buildUrl("/mobile/v2/goods/getAdBannerList");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "terminal", terminal);

        putParam(query, "status", status);
        putParam(query, "type", advertisingAreaId);
        putParam(query, "adType", adContentId);
        putParam(query, "from", from);
        putParam(query, "rows", rows);
        putParam(query, "secondCategoryId", secondCategoryId);

        return hqDns.get(path, query, HomeAdRes.class);
    }

    /**
     * Writes the token with direct Hashtable.put, so a null token throws NullPointerException
     * instead of being omitted.
     */
    @Override
    public CourseRes getCourseList(@Query("zaltenex_token") String zaltenex_token) throws Exception {
        String path = buildUrl("/mobile/v2/courses/lists");
        Hashtable<String, String> query = getCommonParams();
        query.put("zaltenex_token", zaltenex_token);
        return hqDns.get(path, query, CourseRes.class);
    }

    /**
     * Posts the completion of one task by task_id.
     */
    @Override
    public SaveTaskRes saveTask(@Field("zaltenex_token") String token, @Field("task_id") int task_id) throws Exception {
        String path = buildUrl("/mobile/v2/taskwork/save_task");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", token);
        putParam(query, "task_id", task_id);
        return hqDns.post(path, query, SaveTaskRes.class);
    }

    /**
     * Reads the categories the user has signed up for.
     */
    @Override
    public AlreadySignUpCategoryRes getSignedUpCategories(@Query("zaltenex_token") String zaltenex_token) throws Exception {
        String path = buildUrl("/uc/task/categorys");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        return hqDns.get(path, query, AlreadySignUpCategoryRes.class);
    }

    /**
     * receiptSubmitBean must not be null. The five base fields are always attempted, and the tax,
     * address, phone, bank and account fields are added only when isCompanyReceipt() returns true;
     * any null field is still dropped by putParam.
     */
    @Override
    public BaseRes submitReceipt(String zaltenex_token, ReceiptSubmitBean receiptSubmitBean) throws Exception {
        String path = buildUrl("/uc/order/submitInvoice");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "order_id", receiptSubmitBean.orderId);
        putParam(query, "title_type", receiptSubmitBean.titleType);
        putParam(query, "customer_name", receiptSubmitBean.customerName);
        putParam(query, "category_type", receiptSubmitBean.categoryType);
        putParam(query, "customer_email", receiptSubmitBean.customerEmail);
        if (receiptSubmitBean.isCompanyReceipt()) {
            putParam(query, "customer_tax", receiptSubmitBean.customerTax);
            putParam(query, "customer_address", receiptSubmitBean.customerAddress);
            putParam(query, "customer_tel", receiptSubmitBean.customerTel);
            putParam(query, "customer_bank", receiptSubmitBean.customerBank);
            putParam(query, "bank_number", receiptSubmitBean.bankNumber);
        }
        return hqDns.get(path, query, BaseRes.class);
    }

    /**
     * Sends examId as id to the cancel-booking path, which undoes a booking made by
     * submitSubscribeExam.
     */
    @Override
    public BaseRes submitChoice(String zaltenex_token, int examId) throws Exception {
        String path = buildUrl("/web/v1/examkeeper/cancelBookExamKeeper");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "id", examId);
        putParam(query, "zaltenex_token", zaltenex_token);
        return hqDns.get(path, query, BaseRes.class);
    }

    /**
     * provinceId is sent as area and uid as hqUid.
     */
    @Override
    public SubmitSubscribeExamRes submitSubscribeExam(String zaltenex_token, long uid, long examId, int provinceId) throws Exception {
        String path = buildUrl("/web/v1/examkeeper/bookExamKeeperByExamId");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "examId", examId);
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "area", provinceId);
        putParam(query, "hqUid", uid);
        return hqDns.get(path, query, SubmitSubscribeExamRes.class);
    }

    @Override
    public BaseRes rectifyQuestion(String zaltenex_token, long questionId, String source, String sourceId,
                                   String errorType, String errorDetail) throws Exception {
        String path = buildUrl("/qbox_api/v1/record/error_coreect");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "question_id", questionId);
        // The path spelling "error_coreect" must be kept exactly as written.
        putParam(query, "source", source);
        putParam(query, "source_id", sourceId);
        putParam(query, "error_type", errorType);
        putParam(query, "error_detail", errorDetail);
        return hqDns.get(path, query, BaseRes.class);
    }

    /**
     * Requests the category models for the given id.
     */
    @Override
    public PatternStudyListRes getPatternStudyList(@Query("zaltenex_token") String zaltenex_token, @Query("id") int id) throws Exception {
        String path = buildUrl("/uc/task/category_models");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "id", id);
        return hqDns.get(path, query, PatternStudyListRes.class);
    }

    /**
     * Requests one study-plan task by task_id.
     */
    @Override
    public CheckPointDetailRes getCheckPointDetail(@Query("zaltenex_token") String zaltenex_token, @Query("task_id") int task_id) throws Exception {
        String path = buildUrl("/uc/study_plan/task");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "task_id", task_id);
        return hqDns.get(path, query, CheckPointDetailRes.class);
    }

    /**
     * class_id is a String and may be omitted by passing null; category_id is always sent.
     */
    @Override
    public LastLearnUnitTaskRes getLastLearnUnitTask(@Query("category_id") int category_id, @Query("class_id") String class_id, @Query("zaltenex_token") String token) throws Exception {
        String path = buildUrl("/uc/study_plan/last_task");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", token);
        putParam(query, "category_id", category_id);
        putParam(query, "class_id", class_id);
        return hqDns.get(path, query, LastLearnUnitTaskRes.class);
    }

    /**
     * The id argument is sent as course_id.
     */
    @Override
    public GoodsPintuanChildGoodsRes getPintuanChildGoods(String token, int id) throws Exception {
        String path = buildUrl("/mobile/v2/pintuan/list_goods");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "course_id", id);
        putParam(query, "zaltenex_token", token);
        return hqDns.get(path, query, GoodsPintuanChildGoodsRes.class);
    }

    /**
     * Applies the same upgrade pair rule as getGoodsRelative and getGroupsGoods, and sends no
     * token at all.
     */
    @Override
    public GoodsAreaRes getGoodsArea(int gpid, boolean isUpgrade, int upgradeId) throws Exception {
        String path = buildUrl("/mobile/v2/goods/groups_goods_area");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "gpid", gpid);
        if (isUpgrade && upgradeId > 0) {
            putParam(query, "isupgrd", 1);
            putParam(query, "upgrid", upgradeId);
        }
        return hqDns.get(path, query, GoodsAreaRes.class);
    }

    /**
     * securityLevelId is sent as category_id and keyword as productIds; a null keyword drops
     * productIds.
     */
    @Override
    public RecentTaskRes getRecentTaskList(@Query("zaltenex_token") String zaltenex_token, @Query("from") int from,
                                           @Query("rows") int rows, @Query("status") int status,
                                           @Query("type") int type, int securityLevelId, String keyword) throws Exception {
        String path = buildUrl("/uc/task/lists");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "from", from);
        putParam(query, "rows", rows);
        putParam(query, "status", status);
        putParam(query, "type", type);
        putParam(query, "category_id", securityLevelId);
        putParam(query, "productIds", keyword);
        return hqDns.get(path, query, RecentTaskRes.class);
    }

    /**
     * Fetches supplementary data for lesson lid without a token.
     */
    @Override
    public VideoTagRes getVideoTag(@Query("lid") int lid) throws Exception {
        String path = buildUrl("/mobile/v2/lessons/get_supplement");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "lid", lid);
        return hqDns.get(path, query, VideoTagRes.class);
    }

    /**
     * stage is sent as status and hqschool as secondCategoryId, and the path is spelled
     * getBannarList as written.
     */
    @Override
    public NewBannerRes getNewBannerByCategory(String terminal_platform, int stage, int hqschool) throws Exception {
        String path = buildUrl("/mobile/v2/goods/getBannarList");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "terminal", terminal_platform);
        putParam(query, "status", stage);
        putParam(query, "secondCategoryId", hqschool);
        return hqDns.get(path, query, NewBannerRes.class);
    }

    /**
     * Passes null as the table, so no common parameters are attached by this method.
     */
    @Override
    public AppCategoryRes getAppCategories() throws Exception {
        String path = buildUrl("/mobile/v2/goods/getAppCategoryList");
        return hqDns.get(path, null, AppCategoryRes.class);
    }

    /**
     * Mirrors getCSProTodayLive's keys against the getLiveTimeTable path.
     */
    @Override
    public CSProLiveProductRes getCSProLiveProduct(String zaltenex_token, int gid, long orderId, int categoryId, int buyType) throws Exception {
        String path = buildUrl("/uc/goods/getLiveTimeTable");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "orderId", orderId);
        putParam(query, "gid", gid);
        putParam(query, "categoryId", categoryId);
        putParam(query, "buyType", buyType);
        return hqDns.get(path, query, CSProLiveProductRes.class);
    }

    /**
     * Requests the products of goodsId filtered by categoryId and type.
     */
    @Override
    public ProductSpecTypeBeanListRes getProductSpecTypeList(int goodsId, int categoryId, int type, String zaltenex_token) throws Exception {
        String path = buildUrl("/mobile/v2/goods/getGoodsProductByCategory");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "goodsId", goodsId);
        putParam(query, "categoryId", categoryId);
        putParam(query, "type", type);
        putParam(query, "zaltenex_token", zaltenex_token);
        return hqDns.get(path, query, ProductSpecTypeBeanListRes.class);
    }

    /**
     * The arguments are renamed on the way out: page stays page, rows is sent as count and from is
     * sent as filter. chid and type are fixed literals. For from 0, page 1 and rows 20, the
     * request carries filter=0, page=1 and count=20.
     */
    @Override
    public AppListRes getAppList(String platform, int from, int page, int rows) throws Exception {
        String path = buildUrl("/release/app/appList");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "platform", platform);
        putParam(query, "chid", "MobileApp_my");
        putParam(query, "page", String.valueOf(page));
        putParam(query, "count", String.valueOf(rows));
        putParam(query, "type", "json");
        putParam(query, "filter", String.valueOf(from));
        return hqDns.get(path, query, AppListRes.class);
    }

    /**
     * The task_id argument is sent as chapter_id.
     */
    @Override
    public CSChapterKnowledgeListDownloadListRes getChapterKnowledgeDownloadList(String zaltenex_token, int task_id) throws Exception {
        String path = buildUrl("/uc/v2/study_plan/chapter_task_list");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "chapter_id", task_id);
        return hqDns.get(path, query, CSChapterKnowledgeListDownloadListRes.class);
    }

    /**
     * 签署协议
     */
    @Override
    public AgreementSignRes signAgreement(@Field("zaltenex_token") String zaltenex_token, @Field("name") String name, @Field("idcard") String idcard, @Field("address") String address,
                                          @Field("phone") String phone, @Field("email") String email, @Field("id") String id, @Field("goods_id") String goods_id, @Field("order_id") String order_id) throws Exception {
        String path = buildUrl("/mobile/v2/agreement/sign");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "name", name);
        putParam(query, "idcard", idcard);
        putParam(query, "address", address);
        putParam(query, "phone", phone);
        putParam(query, "email", email);
        putParam(query, "id", id);
        putParam(query, "goods_id", goods_id);
        putParam(query, "order_id", order_id);
        return hqDns.post(path, query, AgreementSignRes.class);
    }

    /**
     * cid is a long and is always sent.
     */
    @Override
    public LessonListRes getLessonList(@Query("cid") long cid, @Query("zaltenex_token") String zaltenex_token) throws Exception {
        String path = buildUrl("/mobile/v2/lessons/lists");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "cid", cid);
        putParam(query, "zaltenex_token", zaltenex_token);
        return hqDns.get(path, query, LessonListRes.class);
    }

    /**
     * Reads the latest video log across the user's goods.
     */
    @Override
    public LastUserGoodsVideoLogRes getLastUserGoodsVideoLog(String zaltenex_token) throws Exception {
        String path = buildUrl("/mobile/v2/goods/getLatestUserVideoLog");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        return hqDns.get(path, query, LastUserGoodsVideoLogRes.class);
    }

    /**
     * Sends gid, orderId, categoryId, buyType and the token; all the numbers are always present.
     */
    @Override
    public ProductGroupBeanListRes getProductGroupList(int gid, int categoryId, long orderId, int buyType, String zaltenex_token) throws Exception {
        String path = buildUrl("/uc/goods/categoryGroupInfo");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "gid", gid);
        putParam(query, "orderId", orderId);

        putParam(query, "categoryId", categoryId);
        putParam(query, "buyType", buyType);
        putParam(query, "zaltenex_token", zaltenex_token);
        return hqDns.get(path, query, ProductGroupBeanListRes.class);
    }

    /**
     * startdate is sent under date exactly as given, and days counts from it on the server side of
     * this request.
     */
    @Override
    public DayTotalTasksRes getDayTotalTasks(@Query("zaltenex_token") String zaltenex_token, @Query("date") String startdate, @Query("days") int days) throws Exception {
        String path = buildUrl("/mobile/v2/taskwork/get_total_tasks");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "date", startdate);
        putParam(query, "days", days);
        return hqDns.get(path, query, DayTotalTasksRes.class);
    }

    /**
     * All three ids are ints and are always sent with the token.
     */
    @Override
    public KnowledgeDetailRes getKnowledgeDetail(@Query("zaltenex_token") String zaltenex_token,
                                                 @Query("task_id") int task_id,
                                                 @Query("knowledge_id") int knowledge_id,
                                                 @Query("lesson_id") int lesson_id) throws Exception {
        String path = buildUrl("/mobile/v2/taskwork/get_m_class");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", zaltenex_token);
        putParam(query, "task_id", task_id);
        putParam(query, "knowledge_id", knowledge_id);
        putParam(query, "lesson_id", lesson_id);
        return hqDns.get(path, query, KnowledgeDetailRes.class);
    }

    /**
     * Writes the token with direct Hashtable.put, so the token must be non-null.
     */
    @Override
    public LiveClassRes getOnlineCourseList(@Query("zaltenex_token") String zaltenex_token) throws Exception {
        String path = buildUrl("/mobile/v2/onlinecourse/lists");
        Hashtable<String, String> query = getCommonParams();
        query.put("zaltenex_token", zaltenex_token);
        return hqDns.get(path, query, LiveClassRes.class);
    }

    /**
     * 获取资讯
     **/
    @Override
    public ArticleRes getArticleList(@Query("scaid") int scaid, @Query("from") int from, @Query("rows") int rows, @Query("type") int type) throws Exception {
        String path = buildUrl("/mobile/v2/article/lists");
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "scaid", scaid);
        putParam(query, "from", from);
        putParam(query, "rows", rows);
        putParam(query, "type", type);
        return hqDns.get(path, query, ArticleRes.class);
    }

    /**
     * action is appended to "/uc/userGoods/" as raw text, so "x" yields BASE_URL +
     * "/uc/userGoods/x". A null action becomes the text "null" through string concatenation, and
     * any slash in action adds path segments.
     */
    @Override
    public BaseRes submitUserGoodsAction(String action, int goodsId, long buyOrderId, int buyType, String token) throws Exception {
        String path = buildUrl("/uc/userGoods/" + action);
        Hashtable<String, String> query = getCommonParams();
        putParam(query, "zaltenex_token", token);
        putParam(query, "goodsId", goodsId);
        putParam(query, "buyOrderId", buyOrderId);
        putParam(query, "buyType", buyType);
        return hqDns.get(path, query, BaseRes.class);
    }
}
