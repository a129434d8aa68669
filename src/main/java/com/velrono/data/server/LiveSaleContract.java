/*
 * Declares the operations of one data-access contract and leaves every body to an implementing
 * class. Most methods hand back a response wrapped in an RxJava Observable, so the value reaches
 * subscribers later; a smaller group returns the response directly, so the caller's thread holds
 * the value when the call returns. Several operations come as such pairs with matching parameters,
 * letting a caller pick delivery without reshaping arguments. A session token string recurs
 * through most signatures, though its position varies from method to method. Two methods yield
 * lists of database entity types instead of server response wrappers.
 */
package com.velrono.data.server;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrono.data.db.entity.DBEBook;
import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.models.LearnSummaryModel;
import com.velrono.data.models.LessonListBundle;
import com.velrono.data.models.OnlineTaskBundle;
import com.velrono.data.models.GoodsUserBuyBundle;
import com.velrono.data.models.CourseServiceInfo;
import com.velrono.data.server.cspro.response.CSProLiveProductRes;
import com.velrono.data.server.cspro.response.CSProSubmitAnswerRes;
import com.velrono.data.server.cspro.response.CSProTodayLiveRes;
import com.velrono.data.server.discover.response.GoodsAreaRes;
import com.velrono.data.server.entity.GoodsBuyerCountRes;
import com.velrono.data.server.entity.HomeworkAnswer;
import com.velrono.data.server.entity.ReceiptSubmitBean;
import com.velrono.data.server.entity.UserAddressDetailBean;
import com.velrono.data.server.goodsdetail.entity.LiveReferParams;
import com.velrono.data.server.goodsdetail.response.GoodsAllScheduleRes;
import com.velrono.data.server.goodsdetail.response.GoodsPintuanChildGoodsRes;
import com.velrono.data.server.goodsdetail.response.GoodsRelativeRes;
import com.velrono.data.server.impl.ServerApi;
import com.velrono.data.server.material.response.MaterialDetailListRes;
import com.velrono.data.server.material.response.MaterialGroupBeanListRes;
import com.velrono.data.server.material.response.MaterialLessonDetailRes;
import com.velrono.data.server.response.ActivityRes;
import com.velrono.data.server.response.AgreementDetailRes;
import com.velrono.data.server.response.AgreementSignRes;
import com.velrono.data.server.response.AlreadySignUpCategoryRes;
import com.velrono.data.server.response.AppCategoryRes;
import com.velrono.data.server.response.AppListRes;
import com.velrono.data.server.response.AppVersionTypeRes;
import com.velrono.data.server.response.ArticleLiveClassRes;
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
import com.velrono.data.server.response.ExamSubscriptionInfoRes;
import com.velrono.data.server.response.FreeGoodsOrderBeanRes;
import com.velrono.data.server.response.GiftCouponBeanRes;
import com.velrono.data.server.response.GoodsEvaluateListRes;
import com.velrono.data.server.response.GoodsGroupDetailRes;
import com.velrono.data.server.response.GoodsGroupMultiSpecificationBeanRes;
import com.velrono.data.server.response.GoodsGroupProductListRes;
import com.velrono.data.server.response.GoodsGroupRes;
import com.velrono.data.server.response.HomeAdRes;
import com.velrono.data.server.response.HomeBannerRes;
import com.velrono.data.server.response.HomeLiveListRes;
import com.velrono.data.server.response.HomePageActivityRes;
import com.velrono.data.server.response.HomeSpecialTopicRes;
import com.velrono.data.server.response.HomeworkErrorRes;
import com.velrono.data.server.response.HomeworkIdsRes;
import com.velrono.data.server.response.HomeworkListRes;
import com.velrono.data.server.response.IndexRes;
import com.velrono.data.server.response.InvoiceDictTypeRes;
import com.velrono.data.server.response.KnowledgeDetailRes;
import com.velrono.data.server.response.LastLearnUnitTaskRes;
import com.velrono.data.server.response.LastUserGoodsVideoLogRes;
import com.velrono.data.server.response.LessonListRes;
import com.velrono.data.server.response.NewBannerRes;
import com.velrono.data.server.response.NewLessonListRes;
import com.velrono.data.server.response.OnlineTaskRes;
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
import com.velrono.data.server.response.QuestionCollectResultRes;
import com.velrono.data.server.response.QuestionDetailRes;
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
import com.velrono.data.server.response.SubmitYunsishuAnswerRes;
import com.velrono.data.server.response.SubscribeExamInfoRes;
import com.velrono.data.server.response.TabScheduleLiveDetailListRes;
import com.velrono.data.server.response.TaskFinishBatchUploadRes;
import com.velrono.data.server.response.TutorFeedbackRes;
import com.velrono.data.server.response.UserAddressDetailListRes;
import com.velrono.data.server.response.UserCouponBeanListRes;
import com.velrono.data.server.response.UserFeatureRes;
import com.velrono.data.server.response.UserIntentionRes;
import com.velrono.data.server.response.UserSignStatusRes;
import com.velrono.data.server.response.VideoTagRes;
import com.lorlanex.android.platform.server.BaseRes;

import io.reactivex.Observable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * None of these methods has a default body, so any implementing class has to supply every one of
 * them. Adding a method here breaks each implementer until it adds a body too.
 */
public interface LiveSaleContract {

    /**
     * With SOURCE retention the compiler discards this marker, so it never reaches the class file
     * and reflection can't see it at runtime. It declares no elements and no target, so it may be
     * placed on any declaration.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SourceOnlyMarker {

    }

    /**
     * Interface fields are implicitly public, static and final. Being compile-time constants, they
     * are inlined into calling code, so changing a value only reaches callers once they are
     * recompiled.
     */
    int VALUE_ZERO = 0;
    int VALUE_ONE = 1;

    /**
     * Returns the response directly rather than through an Observable. Unlike the goods-group
     * specification methods below, it takes the token before goodsId.
     */
    GoodsRelativeRes getGoodsRelative(String token, int goodsId, boolean isUpgrade, int upgradeGoodsId);

    Observable<UserSignStatusRes> getUserSignStatus(String token);

    Observable<HomePageActivityRes> getHomePageActivity(String token, int appId);

    /**
     * Shares its parameter list with getGoodsGroupMultiSpecification, which follows it. A caller
     * can move between direct and Observable delivery by changing only the method name and how it
     * receives the result.
     */
    GoodsGroupMultiSpecificationBeanRes getGoodsGroupMultiSpecificationSync(int goodsId, String token, boolean isUpgrade, int upgradeGoodsId);

    Observable<GoodsGroupMultiSpecificationBeanRes> getGoodsGroupMultiSpecification(int goodsId, String token, boolean isUpgrade, int upgradeGoodsId);


    /**
     * Takes no arguments and returns directly, whereas getIndexByType takes an appId and delivers
     * the same response type through an Observable.
     */
    IndexRes getIndex();

    /**
     * Takes the same bean-then-token argument order as createAddress. This one yields a plain
     * BaseRes, while creation yields a CreateAddressRes.
     */
    Observable<BaseRes> updateUserAddress(UserAddressDetailBean addressDetailBean, String token);
    // 获取发票类型

    Observable<InvoiceDictTypeRes> getInvoiceDictTypes(String token, long userId);

    /**
     * categoryId is a String here, while most other methods in this contract take category ids as
     * int.
     */
    Observable<CSCategoryPhaseListBeanRes> getCategoryPhaseList(String token, String categoryId, int goodsId);

    Observable<MaterialDetailListRes> getMaterialDetailList(int goodsId, int queryType, String token);

    Observable<SubscribeExamInfoRes> getSubscribeExamInfo(String token);

    /**
     * Has exactly the same parameter list as getCsProLiveProducts: token, goodsId, orderId,
     * categoryId and buyType. Only the response type tells the two apart.
     */
    Observable<CSProTodayLiveRes> getCsProTodayLive(String token, int goodsId, long orderId, int categoryId, int buyType);

    /**
     * 修改用户学习状态
     */
    Observable<BaseRes> updateStudyStatus(String token, int upgradeId, int studyStatus);

    Observable<NewBannerRes> getNewBanners(int type);

    Observable<ArticleLiveClassRes> getArticleLiveClass(int categoryId);

    /**
     * 批量上传
     */
    Observable<TaskFinishBatchUploadRes> uploadTaskFinishBatch(String token, String data);


    /**
     * Several goods ids travel together in one String, and the price is a double rather than an
     * integer amount.
     */
    Observable<AvailableCouponListRes> getAvailableCoupons(String token, String goodsIds, double goodsPrice, String terminalType);

    /**
     * Every share argument is a String except the last, isMinipro, which is an int.
     */
    Observable<ShareKeyRes> getShareKey(String token, String shareType, String shareFrom, String bAppid, String bPlatform, int isMinipro);

    /**
     * 创建免费商品订单
     */

    Observable<FreeGoodsOrderBeanRes> createFreeGoodsOrder(String goodsId, String terminalType, String token, int groupId, LiveReferParams referParams);

    /**
     * 获取支付url
     */

    Observable<PayUrlRes> getPayUrl(String mToken, long goodsId, String goodsType, int payPlatform, double price, String goodsGroup,
                                    String category, int clientType, String mDevice);
    /**
     * 上传视频观看记录
     */

    Observable<SaveVideoLogRes> saveVideoLog(String token, int lid, long len, int type, int tutorType, long position, long startTime, int videoSrc, int optType, int goodsId, long startPosition, String classes, int courseId, int resourceId);

    /**
     * The androidx NonNull mark on token is checked by lint, not at runtime. type and attr are
     * boxed, so null is accepted for them. phaseIds is varargs and so must stay last; a call
     * without phase ids yields an empty array.
     */
    Observable<HomeworkListRes> getHomeworkList(@NonNull String token, long productId, long categoryId, long subjectId, int page, String relativeId, Integer type, Integer attr, long... phaseIds);

    /**
     * Takes the token first and then upgradeId, the reverse of the goodsId-before-token order used
     * by the goods-update methods near the end.
     */
    Observable<BooleanRes> checkStatus(String token, int upgradeId);

    /**
     * Takes phaseId and optType as ints after the token.
     */
    Observable<CheckPointPhaseUnitListRes> getCheckPointPhaseUnits(String token, int phaseId, int optType);

    Observable<CheckPointLessonWeiKeTaskRes> getCheckPointLessonWeiKeTasks(String token, int taskId, int lessonId);

    /**
     * 搜索分类
     */
    Observable<SearchGoodsCategoryRes> searchGoodsCategory(String token, String search);

    Observable<HomeSpecialTopicRes> getHomeSpecialTopic(int categoryId, int from, int rows);

    Observable<ExamSubscriptionInfoRes> getExamSubscriptionInfo(long examInfoId);

    /**
     * Calls to this compile with a deprecation warning. It follows the same varargs rule for
     * questionFilterIds as getPaperQuestionAnswerDetails, which takes objType and source where
     * this takes userAnswerId.
     */
    @Deprecated
    Observable<PaperQuestionAnswerDetailListRes> getPaperQuestionAnswerDetailsLegacy(int answerId, String token, long userAnswerId, long... questionFilterIds);

    @Deprecated
    Observable<SubmitEvaluateRes> submitEvaluateLegacy(int objId, int objType, int goodsGroupId, int goodsId, long productId, String content, int star, String objName, String token);

    Observable<CreateAddressRes> createAddress(UserAddressDetailBean addresseeBean, String token);

    /**
     * duration is passed as a String rather than a number.
     */
    Observable<BaseRes> saveLearnRecord(int type, String token, long productId, String categoryId, int subGoodsId, String customUserId, String duration);

    /**
     * Returns a CourseServiceInfo model instead of a response class. Its parameters match
     * getCourseServices in both order and type.
     */
    Observable<CourseServiceInfo> getStudyRecordModel(int goodsId, int secondCategory, long orderId, int buyType, String token);

    Observable<CourseGroupRes> getCourseGroup(int secondCategory, String fromBlock, int rows);

    Observable<UserCouponBeanListRes> getUserCoupons(int state, int from, int rows, String token);

    Observable<CourseFrgRecentTaskRes> getCourseFrgRecentTask(String token);

    Observable<SearchHotKeywordRes> getSearchHotKeywords();

    /**
     * Yields a list of DBUserGoods database entities rather than a response wrapper. start and
     * count page through the list, and userId, type and status narrow it.
     */
    Observable<List<DBUserGoods>> getLocalUserGoods(int start, int count, String token, long userId, int type, int status);

    Observable<BaseRes> updateLearnProgress(String token, int weikeId, int optType, String knowledgeId);
    //获取最近学习任务

    Observable<CSLastLearnTaskBeanRes> getLastLearnTask(String token, int secondCategoryId, int categoryId, int phaseId, int unitId);

    Observable<UserFeatureRes> getUserFeature(String token);

    Observable<GiftCouponBeanRes> getGiftCoupons(int appId);

    /**
     * The final on from binds nothing, because on an abstract method it is not part of the
     * signature; implementations may declare the parameter with or without it. lessonType and fromType
     * are boxed, so callers may pass null for them but not for secondCategory, objType, from or rows.
     */
    Observable<GoodsGroupRes> getGoodsGroup(String token, int objType, int secondCategory, Integer lessonType, Integer fromType, final int from, int rows);

    /**
     * submitHomeworkAnswersById takes the same arguments except goodsId, so positional arguments
     * shift by one between the two.
     */
    Observable<SubmitAnswerRes> submitHomeworkAnswers(@NonNull String token, int goodsId, long courseId, long lessonId, long paragraphId, long startTime, long endTime, List<HomeworkAnswer> homeworkAnswers, long categoryId);

    /**
     * token, title and content are marked non-null, and images alone may be null.
     */
    Observable<QuestionAddRes> addQuestion(@NonNull String token, int categoryId, int courseId, @NonNull String title,
                                           @NonNull String content, @Nullable String images);

    Observable<PhaseRes> getPhases(String token, int categoryId, String classes);

    /**
     * Has the same parameters as getOnlineTasks. This one delivers an OnlineTaskBundle model,
     * while that one delivers an OnlineTaskRes.
     */
    Observable<OnlineTaskBundle> getSubjectModel(String token, int categoryId);

    /**
     * Returns directly; getWeiKePartTaskList has the same token and cwareId parameters and
     * delivers the same response type through an Observable.
     */
    CSWeiKePartTaskListRes getWeiKePartTaskListSync(String token, int cwareId);

    Observable<PrivateSchoolTaskRes> getPrivateSchoolTasks(String token, int categoryId, String date, String classes);

    Observable<HomeBannerRes> getHomeBanners(int examId, int limit, int pos);

    /**
     * 获取题详情
     */
    Observable<QuestionDetailRes> getQuestionDetail(long questionId);

    /**
     * lessonType is a primitive int here, so unlike getGoodsGroup and getGoodsGroupByParams this
     * variant cannot receive null for it.
     */
    Observable<GoodsGroupRes> getGoodsGroupByType(String token, int secondCategory, int lessonType, int from, int rows);

    /**
     * 获取商品组
     */
    Observable<GoodsGroupRes> getGoodsGroupList(int secondCategory, int from, int rows, String terminalType);

    /**
     * 协议详情
     */
    Observable<AgreementDetailRes> getAgreementDetail(String token, int goodsId);

    /**
     * scaid is used as given. Paging is set by from and rows, with type as the last argument.
     */
    Observable<ArticleRes> getArticles(int scaid, int from, int rows, int type);

    /**
     * Mixes int and long ids: groupId, upgradeId and sourceGoodId are ints, while sourceOrderId is
     * a long.
     */
    Observable<GoodsGroupDetailRes> getGoodsGroupDetail(int groupId, String token, int upgradeId, int sourceGoodId, long sourceOrderId);

    Observable<MaterialLessonDetailRes> getMaterialLessonDetail(int orderType, String token);

    Observable<BaseRes> submitReceipt(ReceiptSubmitBean receiptSubmitBean, String token);

    /**
     * The request end time is an int, not the long used for startTime and endTime in other
     * methods.
     */
    Observable<NewLessonListRes> getNewLessonList(int mCurRequestEndTime);

    /**
     * Every argument after the token is an int. saveTaskByType returns the same response type from
     * just a token and a taskId.
     */
    Observable<SaveTaskRes> saveTask(String token, int taskId, int lid, int result, int position, int classes);

    Observable<MaterialGroupBeanListRes> getMaterialGroups(int queryType, int from, int rows, String token);

    Observable<BaseRes> updateReceiptStatus(long productId, String token);

    /**
     * 题库收藏
     */
    QuestionCollectResultRes collectQuestion(String token, String questionIds, long productId, long goodsId, int isAl);

    Observable<CheckAuthorityRes> checkAuthority(long classId, String token);

    /**
     * courseId, lessonId, paragraphId and mClassId are boxed Longs, so null is a legal argument for
     * each, as their annotation records.
     */
    Observable<SubmitYunsishuAnswerRes> submitYunsishuAnswer(String token, int taskId, int groupId, int taskType,
                                                             String answerList, @Nullable Long courseId, @Nullable Long lessonId, @Nullable Long paragraphId,
                                                             @Nullable Long mClassId, @Nullable int completeFlag, @Nullable int studyPlan, @Nullable long startTime, @Nullable long endTime);

    /**
     * from and rows page through the evaluations of a single goods group.
     */
    Observable<GoodsEvaluateListRes> getGoodsEvaluateList(int goodsGroupId, int from, int rows);

    Observable<ReceiptDetailBeanRes> getReceiptDetail(long orderId, String token);

    /**
     * Returns the same response type as getChapterKnowledgeDownloads, but it takes a cwareId,
     * while that method takes a lessonId.
     */
    CSChapterKnowledgeListDownloadListRes getChapterKnowledgeDownloadListSync(String token, int cwareId);

    Observable<SubmitAnswerRes> submitHomeworkAnswersById(@NonNull String token, long courseId, long lessonId, long paragraphId, long startTime, long endTime, List<HomeworkAnswer> homeworkAnswers, long categoryId);

    Observable<GoodsAllScheduleRes> getGoodsAllSchedule(int appId);

    Observable<BaseRes> updateGoodsStatus(int id, String token);

    /**
     * getGoodsGroupProductList takes the same appId and token, so the two differ only in how the
     * result is delivered.
     */
    GoodsGroupProductListRes getGoodsGroupProductListSync(int appId, String token);

    Observable<BaseRes> updateUserSetting(String token, long orderId);

    Observable<GoodsBuyerCountRes> getGoodsBuyerCount(String token);

    Observable<BaseRes> updateUserProfile(String token, String userProfileJSONString);

    Observable<BaseRes> updateTaskRecord(String token, long orderId, long deliveryAddressId);

    Observable<BaseRes> updateCourseStatus(int couponId, String token);

    Observable<StudyPlanRes> getStudyPlan(String token, int sectionId, int page);

    /**
     * The Deprecated mark makes each call site compile with a deprecation warning.
     */
    @Deprecated
    Observable<CSCategoryTotalBeanListRes> getCategoryTotalList(String token);

    Observable<OnlineTaskRes> getOnlineTasks(String token, int categoryId);

    /**
     * goodsIds is varargs, so callers may pass separate ints or an int array. A call with none
     * passes an empty array.
     */
    Observable<HomeworkIdsRes> getHomeworkIds(String token, int... goodsIds);

    Observable<CourseServiceBeanRes> getCourseServices(int goodsId, int secondCategory, long orderId, int buyType, String token);

    Observable<CSUnitCheckPointListRes> getUnitCheckPoints(String token, int cwareId);

    Observable<CourseRes> getCourse(String token);

    /**
     * This method takes a single String, encodeToString, with no separate token argument.
     */
    Observable<PrivateSchoolInfoRes> getPrivateSchoolInfo(String encodeToString);

    /**
     * goodsId is a String here, as it is in createFreeGoodsOrder; both also take a LiveReferParams
     * as their final argument.
     */
    Observable<BaseRes> updateLiveReservation(String token, String goodsId, int groupId, int activityId, long pintuanId, long oriGoodId, long oriOrderId, LiveReferParams liveReferParams);

    Observable<GoodsGroupProductListRes> getGoodsGroupProductList(int appId, String token);

    /**
     * Along with updateCourseStatusLegacy, updateCourseStatusLegacyV2, updateCourseStatusLegacyV3
     * and the four goods methods at the end, it takes goodsId, orderId, buyType and token in that
     * order. Arguments fit any of these, so a wrong name still compiles.
     */
    @Deprecated
    Observable<BaseRes> updateCourseLegacy(int goodsId, long orderId, int buyType, String token);

    /**
     * productIds carries several ids in one String, as it does in getRecentTasks.
     */
    Observable<StageDataBeanRes> getStageData(String token, int chapterId, String productIds);

    Observable<CSWeiKeChapterListRes> getWeiKeChapters(String token, int cwareId);

    /**
     * Takes the request type before the token, the reverse of the token-first order used by most
     * methods here.
     */
    Observable<LessonListRes> getLessonList(int mRequestType, String mToken);

    @Deprecated
    Observable<BaseRes> updateCourseStatusLegacy(int goodsId, long orderId, int buyType, String token);

    /**
     * Deprecated. getRecentLivesLegacy returns the same response type but adds a time window and a
     * latest flag.
     */
    @Deprecated
    Observable<RecentLiveListRes> getRecentLives(String token);

    Observable<MaterialDetailListRes> getMaterialDetailListByLesson(long groupId, int type, String token);

    /**
     * Returns its result directly, but unlike getHomeLiveList it takes secondCategoryId as a String
     * in fourth place rather than as an int in second. The two cannot be swapped by changing only
     * how the result is received.
     */
    HomeLiveListRes getHomeLiveListSync(String token, int from, int rows, String secondCategoryId);

    Observable<ActivityRes> getActivity();

    Observable<CategoryRes> getCategory();

    Observable<ShareInfoRes> getShareInfo(String shareKey, String keyType);

    @Deprecated
    Observable<BaseRes> updateCourseStatusLegacyV2(int goodsId, long orderId, int buyType, String token);

    Observable<BaseRes> updateOrderStatus(long orderId, String token);

    Observable<PrivateSchoolTeacherRes> getPrivateSchoolTeacher(String token, String teacherId);

    /**
     * Returns directly and pages with curPage and pageSize, unlike the from and rows used by the
     * Observable goods-group methods.
     */
    GoodsGroupRes getGoodsGroupSync(String token, int categoryId, int lessonType, int curPage, int pageSize);

    @Deprecated
    Observable<BaseRes> updateCourseStatusLegacyV3(int goodsId, long orderId, int buyType, String token);

    Observable<AppVersionTypeRes> getAppVersionType(String token);

    Observable<CSWeiKeTaskInfoRes> getWeiKeTaskInfo(String token, int partId, int taskId, int finished);

    /**
     * Takes no token. sectionId is a String, while examinationDate and technicalLevel are ints.
     */
    Observable<GoodsUserBuyBundle> getLearnModel(int currentPage, int perPage, String sectionId, int examinationDate, int technicalLevel);

    /**
     * startTime and endTime are longs, and classId is a String even though secondCategory is an
     * int.
     */
    Observable<DateCalendarPrivateTaskRes> getDateCalendarPrivateTasks(String token, int secondCategory, String classId, long startTime, long endTime, int type);

    Observable<CategoryGroupRes> getCategoryGroups();

    /**
     * moduleId is a boxed Long and may be passed as null; the other numeric parameters cannot.
     */
    Observable<LessonListBundle> getInfoModel(int classify, String token, long userId, int courseType, Long moduleId);

    Observable<UserAddressDetailListRes> getUserAddresses(String token);

    Observable<CSWeiKePartTaskListRes> getWeiKePartTaskList(String token, int cwareId);

    /**
     * A single int, pageInfo, selects the page of reports.
     */
    Observable<CloudStudyReportBeanListRes> getCloudStudyReports(int pageInfo, String token);

    Observable<CSWeiKeKnowledgeCollectionListRes> getWeiKeKnowledgeCollections(String token, int cwareId);

    /**
     * 获取服务QQ
     */
    Observable<ServiceQQListRes> getServiceQQList(int goodsId);

    Observable<UserIntentionRes> getUserIntention(String token);

    Observable<DiscoverCourseRes> getDiscoverCourses(
            String token
    );

    /**
     * sectionId is a boxed Long marked Nullable, so null is an accepted value; the token must not
     * be null.
     */
    Observable<HomeworkErrorRes> getHomeworkErrors(@NonNull String token, @Nullable Long sectionId);

    /**
     * ids is declared as ArrayList rather than List, so a caller holding any other List
     * implementation must copy it into an ArrayList first.
     */
    Observable<HomeworkListRes> getHomeworkListByIds(int paperId, String token, long userId, ArrayList<Long> ids);

    @Deprecated
    Observable<RecentLiveListRes> getRecentLivesLegacy(String token, long startTime, long endTime, int latest);

    /**
     * from and rows page through the goods belonging to one id.
     */
    Observable<SpecialGoodsListRes> getSpecialGoods(int id, String token, int from, int rows);

    Observable<PhaseDetailRes> getPhaseDetail(String token, int categoryId, int phaseId, String classes);

    Observable<BaseRes> updateStudyRecord(String token, long productId, String category);

    Observable<TabScheduleLiveDetailListRes> getTabScheduleLiveDetails(int categoryId, String token);

    /**
     * The parameter name pattern_id is used as given. type and id are Strings.
     */
    Observable<PatternProductListRes> getPatternProducts(int pattern_id, String type, String id);

    /**
     * Delivers a bare String instead of a response class, so any parsing of that text is left to
     * the caller.
     */
    Observable<String> fetchPlainText(String token, int moduleId);

    /**
     * Takes seven int filters and no token. Since they are all int, swapping two of them still
     * compiles.
     */
    Observable<HomeAdRes> getHomeAds(int terminal, int status, int advertisingAreaId, int adContentId, int from, int rows, int secondCategoryId);

    /**
     * Has the same single token parameter as getCourse and returns the same type. Only the NonNull
     * mark on the token separates the two.
     */
    Observable<CourseRes> getCourseById(@NonNull String token);

    Observable<SaveTaskRes> saveTaskByType(String token, int taskId);

    /**
     * Exposes the ServerApi implementation instance to callers.
     */
    ServerApi getServerImpl();

    Observable<AlreadySignUpCategoryRes> getAlreadySignUpCategories(String token);

    Observable<IndexRes> getIndexByType(int appId);

    /**
     * questionFilterIds is varargs, so a call with none yields an empty array rather than null.
     * Any new parameter has to go before it, since nothing may follow a varargs parameter.
     */
    Observable<PaperQuestionAnswerDetailListRes> getPaperQuestionAnswerDetails(int paperId, String token, int objType, int source, long... questionFilterIds);

    Observable<BaseRes> updateSubjectStatus(String token, int status);

    /**
     * uid and examId are longs, and provinceId is an int.
     */
    Observable<SubmitSubscribeExamRes> submitSubscribeExam(String token, long uid, long examId, int provinceId);

    /**
     * lessonType is a boxed Integer and may be passed as null, unlike from and rows.
     */
    Observable<GoodsGroupRes> getGoodsGroupByParams(String token, int objType, int secondCategory, Integer lessonType, int from, int rows);

    /**
     * Deprecated. Apart from the token, every descriptive argument is a String, including
     * sourceId.
     */
    @Deprecated
    Observable<BaseRes> rectifyQuestion(String token, long questionId, String source, String sourceId, String errorType, String errorDetail);

    Observable<PatternStudyListRes> getPatternStudies(String token, int type);

    Observable<CheckPointDetailRes> getCheckPointDetail(String token, int cwareId);

    Observable<LastLearnUnitTaskRes> getLastLearnUnitTask(int categoryId, String classId, String token);

    /**
     * getLearnInfoModelSync uses the same parameter order and types. getInfoModel instead orders
     * them classify, token, userId, courseType, and takes a boxed moduleId.
     */
    Observable<LessonListBundle> getStudyInfoModel(int classify, int courseType, int moduleId, String token,
                                                   long userId);

    /**
     * Declares the checked Exception, so every caller has to catch it or declare it in turn. No
     * other method in this contract declares a checked exception.
     */
    GoodsPintuanChildGoodsRes getPintuanChildGoods(String token, int pintuanGoodsId) throws Exception;


    /**
     * Returns directly and takes no token. It has the same isUpgrade-and-id shape as
     * getGoodsRelative.
     */
    GoodsAreaRes getGoodsArea(int gpid, boolean isUpgrade, int upgradeId);

    Observable<HomeLiveListRes> getHomeLiveList(String token, int secondCategoryId, int from, int rows);

    Observable<VideoTagRes> getVideoTags(int lessonId);

    Observable<NewBannerRes> getNewBannersByType(String token, int type, int liveType);

    Observable<AppCategoryRes> getAppCategories();

    /**
     * from and rows page the results, while status, type, categoryId and the productIds String
     * filter them.
     */
    Observable<RecentTaskRes> getRecentTasks(String token, int from, int rows, int status, int type, int categoryId, String productIds);

    /**
     * Returns its result directly, with the same parameters as getGoodsEvaluateList.
     */
    GoodsEvaluateListRes getGoodsEvaluateListSync(int goodsGroupId, int from, int rows);

    Observable<CSProLiveProductRes> getCsProLiveProducts(String token, int goodsId, long orderId, int categoryId, int buyType);

    Observable<ProductSpecTypeBeanListRes> getProductSpecTypes(int goodsId, int categoryId, int type, String token);

    /**
     * Takes both from and page along with rows, and the platform is a String.
     */
    Observable<AppListRes> getAppList(String platform, int from, int page, int rows);

    Observable<LearnSummaryModel> getLearnSummaryModel(String token, long lessonId, long userId, int taskId);

    Observable<CSChapterKnowledgeListDownloadListRes> getChapterKnowledgeDownloads(String token, int lessonId);

    /**
     * lessonType and size are boxed Integers and may be null. goodsId is a long here, not the int
     * used in most other methods.
     */
    Observable<HomeworkListRes> getHomeworkListByTime(String token, long goodsId, int xnys, String type, Integer lessonType, Integer size);

    /**
     * Like getLocalUserGoods, it yields a list of database entities, here DBEBook, keyed by token
     * and userId.
     */
    Observable<List<DBEBook>> getLocalEBooks(String token, long userId);

    /**
     * The four trailing ids are nullable boxed Longs, while taskId, groupId and taskType are
     * primitives that always carry a value.
     */
    Observable<SubmitAnswerRes> submitAnswerWithIds(String token, int taskId, int groupId, int taskType, String answerList, @Nullable Long courseId, @Nullable Long lessonId, @Nullable Long paragraphId, @Nullable Long mClassId);

    /**
     * Every argument is a String, including the goods and order ids, so the compiler can't catch
     * two of them swapped.
     */
    Observable<AgreementSignRes> signAgreement(String token, String name, String idCard, String address, String phone, String email, String id, String goodsId, String orderId);

    /**
     * timeLine is a long, and pageSize sets how many entries come back.
     */
    Observable<TutorFeedbackRes> getTutorFeedback(String token, int pageSize, long timeLine, String classes);

    /**
     * Deprecated. submitAnswerList carries the HomeworkAnswer items, and needFeedback is an int
     * flag.
     */
    @Deprecated
    Observable<CSProSubmitAnswerRes> submitCsProAnswerLegacy(@NonNull String token, int categoryId, long resourceId, long startTime, long endTime, int type, List<HomeworkAnswer> submitAnswerList, int needFeedback, long productId);

    Observable<LastUserGoodsVideoLogRes> getLastUserGoodsVideoLog(
            String token
    );

    /**
     * gid, categoryId, orderId and buyType come first, with the token last.
     */
    Observable<ProductGroupBeanListRes> getProductGroupBeanList(int gid, int categoryId, long orderId, int buyType, String token);

    LessonListBundle getLearnInfoModelSync(int classify, int courseType, int moduleId, String token, long userId);

    /**
     * Keeps the nine parameters of submitEvaluateLegacy in the same order and appends teacherStar,
     * teacherId, teacherName and resourceId. Positional arguments written for the shorter form
     * therefore still line up.
     */
    @Deprecated
    Observable<SubmitEvaluateRes> submitEvaluateLegacyV2(int objId, int objType, int goodsGroupId, int goodsId, long productId, String content, int star, String objName, String token, int teacherStar, int teacherId, String teacherName, int resourceId);

    Observable<DayTotalTasksRes> getDayTotalTasks(String token, String date, int days);

    /**
     * taskId, knowledgeId and lessonId are all int, so swapping two of them still compiles.
     */
    Observable<KnowledgeDetailRes> getKnowledgeDetail(String token, int taskId, int knowledgeId, int lessonId);


    /**
     * Shares its parameter list with cancelGoodsUp, hideUserGoods and removeUserGoods. Each
     * returns a plain BaseRes, so callers learn only the overall outcome.
     */
    Observable<BaseRes> setGoodsUp(int goodsId, long buyOrderId, int buyType, String token);

    Observable<BaseRes> cancelGoodsUp(int goodsId, long buyOrderId, int buyType, String token);

    Observable<BaseRes> hideUserGoods(int goodsId, long buyOrderId, int buyType, String token);

    Observable<BaseRes> removeUserGoods(int goodsId, long buyOrderId, int buyType, String token);
}
