/*
 * Declares the HTTP endpoints as a Retrofit service interface, which Retrofit turns into a runtime
 * implementation that reads each method's annotations. Each abstract method maps to one request.
 * It returns either a Call, which runs only when execute() or enqueue() is called, or an RxJava
 * Observable, which sends the request on subscription through the RxJava2 call adapter. Many
 * endpoints are declared two or three times. The copies pair a Call with an Observable, a typed
 * model with a raw ResponseBody, or a base parameter set with extra optional keys. GET methods put
 * arguments in the query string, and form POSTs put them in the request body. The only state is
 * the base URL constant, so calls can be made in any order.
 */
package com.velrono.data.server.impl;

import com.velrono.data.ApiConfig;

import com.velrono.data.server.address.SystemAreaRes;
import com.velrono.data.server.benefit.BenefitEnterInfoRes;
import com.velrono.data.server.coupon.CouponDetailRes;
import com.velrono.data.server.coupon.CouponListRes;
import com.velrono.data.server.cspro.response.CSProCategoryRes;
import com.velrono.data.server.cspro.response.CSProRecentLessonRes;
import com.velrono.data.server.entity.GoodsGroupDetailBean;
import com.velrono.data.server.goodsdetail.entity.GoodsGroupRank;
import com.velrono.data.server.goodsdetail.response.CombineLessonDetailRes;
import com.velrono.data.server.goodsdetail.response.GoodsDetailDistributionRollRes;
import com.velrono.data.server.goodsdetail.response.GoodsDetailFreeLessonVideoRes;
import com.velrono.data.server.goodsdetail.response.GoodsPintuanGroupRes;
import com.velrono.data.server.invite.reponse.BoughtRes;
import com.velrono.data.server.invite.reponse.InviteInfoRes;
import com.velrono.data.server.invite.reponse.InvitedRes;
import com.velrono.data.server.invite.reponse.UserIntroduceRankRes;
import com.velrono.data.server.invite.reponse.UserIntroduceRes;
import com.velrono.data.server.liveinfo.response.CategoryLiveListItemRes;
import com.velrono.data.server.liveinfo.response.GoodsLiveSubscribeResV1;
import com.velrono.data.server.liveinfo.response.LiveCategoryListRes;
import com.velrono.data.server.liveinfo.response.LiveLessonAuthRes;
import com.velrono.data.server.liveinfo.response.MySubscribeListRes;
import com.velrono.data.server.mall.response.AppCustomTabRes;
import com.velrono.data.server.mall.response.CategoryAndIconListRes;
import com.velrono.data.server.mall.response.CommonDataRes;
import com.velrono.data.server.mall.response.FloatWindowRes;
import com.velrono.data.server.mall.response.GoodsGroupIdListRes;
import com.velrono.data.server.mall.response.IconDetailRes;
import com.velrono.data.server.mall.response.IconListRes;
import com.velrono.data.server.mall.response.RecommendDetailRes;
import com.velrono.data.server.mall.response.RecommendListRes;
import com.velrono.data.server.mall.response.RecommendTabListRes;
import com.velrono.data.server.mall.response.SearchBannerRes;
import com.velrono.data.server.mall.response.StrategyRes;
import com.velrono.data.server.mall.response.StrategyTypeRes;
import com.velrono.data.server.material.response.MaterialCategoryListRes;
import com.velrono.data.server.material.response.MaterialGroupBeanListRes;
import com.velrono.data.server.material.response.MaterialGroupListRes;
import com.velrono.data.server.newgift.response.GiftCouponRes;
import com.velrono.data.server.newgift.response.GiftEntranceInfoRes;
import com.velrono.data.server.newgift.response.GiftPosterInfoRes;
import com.velrono.data.server.newgift.response.GiftWhetherCanLingquRes;
import com.velrono.data.server.refund.RefundRestudySubmitRes;
import com.velrono.data.server.response.AllCategoryRes;
import com.velrono.data.server.response.AppCategoryRes;
import com.velrono.data.server.response.BooleanRes;
import com.velrono.data.server.response.CanCommentRes;
import com.velrono.data.server.response.CountDownRes;
import com.velrono.data.server.response.FavoritesResultRes;
import com.velrono.data.server.response.GoodsDictRes;
import com.velrono.data.server.response.GoodsEvaluateListRes;
import com.velrono.data.server.response.GoodsGroupRes;
import com.velrono.data.server.response.HomeLiveListRes;
import com.velrono.data.server.response.LongRes;
import com.velrono.data.server.response.NewBannerListRes;
import com.velrono.data.server.response.NewBannerRes;
import com.velrono.data.server.response.SignServicesEntranceInfoRes;
import com.velrono.data.server.response.StudyCenterBannerRes;
import com.velrono.data.server.response.StudyReportBeanRes;
import com.velrono.data.server.response.SubmitEvaluateRes;
import com.velrono.data.server.response.UploadImageRes;
import com.velrono.data.server.response.UserCategoryRes;
import com.velrono.data.server.response.UserExamAreaListRes;
import com.velrono.data.server.response.UserExamAreaRes;
import com.velrono.data.server.sc.reponse.ExamServiceCenterRes;
import com.velrono.data.server.sc.reponse.ExamServiceRes;
import com.velrono.data.server.sc.reponse.ExamServiceUserLastRestudyRes;
import com.velrono.data.server.sc.reponse.ExamServiceUserRefundRes;
import com.velrono.data.server.sc.reponse.OutDayGoodsRes;
import com.velrono.data.server.sc.reponse.QuestionSetCategoryListRes;
import com.velrono.data.server.sc.reponse.QuestionSetSecondCategoryListRes;
import com.velrono.data.server.sc.reponse.SCHomeLiveCourseRes;
import com.velrono.data.server.sc.reponse.SCLiveCalendarRes;
import com.velrono.data.server.sc.reponse.SCNewCourseCountRes;
import com.velrono.data.server.sc.reponse.SCUserCourseListRes;
import com.velrono.data.server.sc.reponse.SCUserDealInstructRes;
import com.velrono.data.server.sc.reponse.SCWelcomeTipsRes;
import com.velrono.data.server.sc.reponse.UserBuyGoodsSecondCategoryRes;
import com.velrono.data.server.teacher.TeacherListRes;
import com.velrono.data.server.user.CallAuthStateRes;
import com.velrono.data.server.renvinix.response.BindRenviNixRes;
import com.velrono.data.server.renvinix.response.CrmSaleCodeRes;
import com.velrono.data.server.renvinix.response.RenviNixEntranceRes;
import com.velrono.data.server.renvinix.response.RenviNixRes;
import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.qt.home.HomeActivityRes;
import com.lorlanex.android.qt.search.bean.HotSearchKeywordRes;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 服务端接口定义
 */
public interface LiveSaleContract {

    /**
     * As an interface field this is implicitly public static final. Retrofit takes its base URL
     * from Retrofit.Builder.baseUrl and never reads interface fields, so this constant only takes
     * effect where builder code passes it in. Paths that start with "/" resolve from the host root
     * and drop any path segment the base URL carries. The few paths written without a leading
     * slash, such as "content/ad/getMultipleAd", resolve against the base URL's last "/" and keep
     * its path.
     */
    String baseUrl = ApiConfig.URL_API_ZALTENEX_ROOT;

    // ---------------- 微信销售 ----------------

    /**
     * 根据订单Id获取微信号
     *
     * @param token   token
     * @param orderId 订单Id
     * @return 结果回调
     */
    @GET("/op/assist/getTeacherAndBind")
    Call<RenviNixRes> getTeacherAndBind(@Query("zaltenex_token") String token, @Query("orderId") long orderId);

    /**
     * This returns the same RenviNixRes shape as getTeacherAndBind, but it looks the result up by
     * second category instead of by order id. The token is sent under zaltenex_token. Retrofit's
     * RxJava adapter makes the Observable cold, so nothing goes out until subscribe(), and each
     * new subscription sends a fresh request. If the HTTP status is not 2xx, the Observable fails
     * with an HttpException and emits no body.
     */
    @GET("/op/assist/getCourseAssist")
    Observable<RenviNixRes> getCourseAssist(@Query("zaltenex_token") String token, @Query("secondCategory") int secondCategory);

    /**
     * This is the only /op/assist method here that sends no token; the single long id is the whole
     * query. Being a Call, it does nothing until execute() or enqueue(). On Android, execute()
     * blocks, so it must not run on the main thread. A Call object can run only once, so a retry
     * needs clone(). For a non-2xx status, execute() still returns a Response, whose body() is
     * null and whose errorBody() holds the payload.
     */
    @GET("/op/assist/getTeacherById")
    Call<RenviNixRes> getAssistTeacherById(@Query("id") long id);

    /**
     * This is the same parameter set as bindHomeCourseAssist, but on the /op/assist path. A null
     * module is dropped from the query. The response type is BindRenviNixRes, not RenviNixRes.
     */
    @GET("/op/assist/bindCourseAssist")
    Observable<BindRenviNixRes> bindCourseAssist(@Query("zaltenex_token") String token,
                                                   @Query("secondCategory") int secondCategory,
                                                   @Query("module") String module);

    /**
     * This has the same signature and return type as bindCourseAssist, so callers can swap one for
     * the other without touching response handling. On the wire, only the path differs:
     * /app/home/v1 here and /op/assist there. Both methods put secondCategory in the query even
     * when it is 0, and a null module leaves that key out. For example, token "t", category 7 and
     * a null module give "/app/home/v1/bindCourseAssist?zaltenex_token=t&secondCategory=7".
     */
    @GET("/app/home/v1/bindCourseAssist")
    Observable<BindRenviNixRes> bindHomeCourseAssist(@Query("zaltenex_token") String token,
                                                       @Query("secondCategory") int secondCategory,
                                                       @Query("module") String module);

    /**
     * 根据课程Id获取微信号
     *
     * @param groupId 课程Id
     * @return 结果回调
     */
    @GET("/op/assist/getCourseTeacher")
    Call<RenviNixRes> getCourseTeacherCall(@Query("groupId") long groupId);

    /**
     * This is the Observable twin of getCourseTeacherCall. It uses the same path and the single
     * groupId key, and like that method it carries no passport or token. The two produce identical
     * requests and differ only in how the result is delivered. Use the Call form for a synchronous
     * execute() or a one-shot enqueue(). Use this one to chain with other Observables; there the
     * request is deferred until subscription.
     */
    @GET("/op/assist/getCourseTeacher")
    Observable<RenviNixRes> getCourseTeacher(@Query("groupId") long groupId);

    /**
     * 根据直播，获取授课老师
     *
     * @param liveId 直播课Id
     * @return 结果回调
     */
    @GET("/op/assist/getLiveAssist")
    Observable<RenviNixRes> getLiveAssist(@Query("zaltenex_token") String token,
                                            @Query("liveId") long liveId);

    /**
     * 根据学员Id获取老师Id
     */
    @GET("/assistSys/teacher/getTeacherIdByStudyId")
    Call<LongRes> getTeacherIdByStudentId(@Query("passport") String passport,
                                          @Query("studentId") long studentId);

    @GET("/crm/showQrEntrance")
    Call<RenviNixEntranceRes> getRenviNixEntrance(@Query("passport") String passport,
                                                      @Query("resource") int resource,
                                                      @Query("resourceIds") String resourceIds,
                                                      @Query("ruleType") int ruleType,
                                                      @Query("terminalType") int terminalType,
                                                      @Query("terminalPage") String terminalPage,
                                                      @Query("secondCategory") int secondCategory);

    /**
     * This hits the same endpoint as getRenviNixEntrance and adds buyOrderId. Because buyOrderId
     * is a boxed Long, Retrofit leaves the query parameter out entirely when it is null. In that
     * case the request is identical to the Call variant. The int parameters are always sent, with
     * 0 going out as "0".
     */
    @GET("/crm/showQrEntrance")
    Observable<RenviNixEntranceRes> getRenviNixEntranceByOrder(@Query("passport") String passport,
                                                                   @Query("resource") int resource,
                                                                   @Query("resourceIds") String resourceIds,
                                                                   @Query("ruleType") int ruleType,
                                                                   @Query("terminalType") int terminalType,
                                                                   @Query("terminalPage") String terminalPage,
                                                                   @Query("secondCategory") int secondCategory,
                                                                   @Query("buyOrderId") Long buyOrderId);

    /**
     * This takes the same eight parameters as getRenviNixEntranceByOrder but calls
     * /crm/getWechatQr and decodes into CrmSaleCodeRes instead of RenviNixEntranceRes. A mix-up
     * between the two cannot be caught at compile time, because the argument lists are identical.
     * buyOrderId is boxed, so a null value leaves the key out and the query matches what a caller
     * without an order would send.
     */
    @GET("/crm/getWechatQr")
    Observable<CrmSaleCodeRes> getWechatQr(@Query("passport") String passport,
                                           @Query("resource") int resource,
                                           @Query("resourceIds") String resourceIds,
                                           @Query("ruleType") int ruleType,
                                           @Query("terminalType") int terminalType,
                                           @Query("terminalPage") String terminalPage,
                                           @Query("secondCategory") int secondCategory,
                                           @Query("buyOrderId") Long buyOrderId);

    /**
     * This hits the same path as getWechatQr but returns a Call and adds marketingWechatId ahead
     * of buyOrderId. Both are boxed Longs, and Retrofit drops each one separately when it is null,
     * so one method can yield four query shapes. For example, marketingWechatId 5 with buyOrderId
     * null ends the query at "...&secondCategory=N&marketingWechatId=5". With both null, the
     * request equals a getWechatQr call whose buyOrderId is null.
     */
    @GET("/crm/getWechatQr")
    Call<CrmSaleCodeRes> getWechatQrWithMarketing(@Query("passport") String passport,
                                                  @Query("resource") int resource,
                                                  @Query("resourceIds") String resourceIds,
                                                  @Query("ruleType") int ruleType,
                                                  @Query("terminalType") int terminalType,
                                                  @Query("terminalPage") String terminalPage,
                                                  @Query("secondCategory") int secondCategory,
                                                  @Query("marketingWechatId") Long marketingWechatId,
                                                  @Query("buyOrderId") Long buyOrderId);

    /**
     * This uses the same path and shared seven parameters as getWechatQr, but swaps the id-based
     * extras for a liveScene String. A null liveScene is dropped from the query. In that case the
     * request matches getWechatQr with a null buyOrderId, and it is run through a Call instead of
     * an Observable. A non-null value is URL-encoded by Retrofit before it is appended.
     */
    @GET("/crm/getWechatQr")
    Call<CrmSaleCodeRes> getWechatQrLiveScene(@Query("passport") String passport,
                                              @Query("resource") int resource,
                                              @Query("resourceIds") String resourceIds,
                                              @Query("ruleType") int ruleType,
                                              @Query("terminalType") int terminalType,
                                              @Query("terminalPage") String terminalPage,
                                              @Query("secondCategory") int secondCategory,
                                              @Query("liveScene") String liveScene);

    /**
     * This targets /crm/getLiveWechatQr, a different path from the getWechatQr family. It sends no
     * secondCategory key, so its last wire key is liveScene, the only optional string besides the
     * shared ones. The response still decodes into CrmSaleCodeRes, the same type the getWechatQr
     * methods use. A Call object can be executed only once, so repeat requests need a new call or
     * clone().
     */
    @GET("/crm/getLiveWechatQr")
    Call<CrmSaleCodeRes> getLiveWechatQrCall(@Query("passport") String passport,
                                         @Query("resource") int resource,
                                         @Query("resourceIds") String resourceIds,
                                         @Query("ruleType") int ruleType,
                                         @Query("terminalType") int terminalType,
                                         @Query("terminalPage") String terminalPage,
                                                 @Query("liveScene") String liveScene);

    /**
     * This is the Observable twin of getLiveWechatQrCall, with an identical path, keys and order,
     * so both send byte-for-byte the same query for the same arguments. Each subscribe() issues a
     * new request. An Observable that is subscribed twice therefore hits the server twice unless
     * it is shared with an operator such as share() or cache().
     */
    @GET("/crm/getLiveWechatQr")
    Observable<CrmSaleCodeRes> getLiveWechatQr(@Query("passport") String passport,
                                         @Query("resource") int resource,
                                         @Query("resourceIds") String resourceIds,
                                         @Query("ruleType") int ruleType,
                                         @Query("terminalType") int terminalType,
                                         @Query("terminalPage") String terminalPage,
                                               @Query("liveScene") String liveScene);


    // ---------------- 直播 ----------------

    /**
     * 获取直播列表
     *
     * @param secondCategory 二级分类ID
     * @return 查询结果
     */
    @GET("/app/live/v1/getLive")
    Observable<CategoryLiveListItemRes> getLiveList(@Query("passport") String passport,
                                                    @Query("secondCategory") int secondCategory,
                                                    @Query("from") int from,
                                                    @Query("rows") int rows);

    /**
     * 按时间区间获取直播日历
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 查询结果
     */
    @GET("/uc/study/getLiveListByDay")
    Observable<SCLiveCalendarRes> getLiveListByDay(@Query("zaltenex_token") String token,
                                                   @Query("startTime") long startTime,
                                                   @Query("endTime") long endTime);

    /**
     * 获取直播日历（最近七天）
     *
     * @return 查询结果
     */
    @GET("/uc/study/next7DaysList")
    Observable<SCHomeLiveCourseRes> getNext7DaysList(@Query("zaltenex_token") String token);

    /**
     * 获取某一类别下的老师列表
     *
     * @param secondCategory 二级分类ID
     * @return 查询结果
     */
    @GET("/teacher/getFamousTeacherList")
    Observable<TeacherListRes> getFamousTeacherList(@Query("secondCategory") Integer secondCategory);

    /**
     * 根据Id获取老师信息
     */
    @GET("/teacher/getTeacherById")
    Call<ResponseBody> getTeacherById(@Query("id") long id);

    /// ---------------- 体验VIP ----------------

    @GET("/app/home/v1/getLiveCourseList")
    Observable<HomeLiveListRes> getLiveCourseList(@Query("passport") String passport,
                                                  @Query("secondCategory") int secondCategory,
                                                  @Query("from") int from,
                                                  @Query("rows") int rows,
                                                  @Query("strategyId") Integer strategyId,
                                                  @Query("strategyTop") Integer strategyTop);

    /**
     * 获取某一类别下的体验VIP列表
     *
     * @param secondCategory 二级分类ID
     * @return 查询结果
     */
    @GET("/uc/study/experienceWithSecondCategory")
    Observable<GoodsGroupRes> getExperienceWithSecondCategory(@Query("passport") String passport,
                                                              @Query("secondCategory") int secondCategory,
                                                              @Query("from") int from,
                                                              @Query("rows") int rows);

    /**
     * This is the Call twin of getExperienceWithSecondCategory. It sends the same four keys, and
     * both int paging values are always included. This endpoint pages with from and rows, while
     * others here use pageNo and pageSize. The values go out exactly as passed, with no conversion
     * between the two schemes, so each caller must supply whatever the specific endpoint expects
     * under those names.
     */
    @GET("/uc/study/experienceWithSecondCategory")
    Call<GoodsGroupRes> getExperienceWithSecondCategoryCall(@Query("passport") String passport,
                                                            @Query("secondCategory") int secondCategory,
                                                            @Query("from") int from,
                                                            @Query("rows") int rows);

    /**
     * 经销体验课列表（课程）查询
     *
     * @param secondCategory 二级分类
     * @return 课程列表
     */
    @GET("/app/home/v2/getTrialGoodsGroupList")
    Observable<GoodsGroupRes> getTrialGoodsGroupListV2(@Query("passport") String passport,
                                                       @Query("secondCategory") int secondCategory,
                                                       @Query("from") int from,
                                                       @Query("rows") int rows);

    /**
     * V3 differs from V2 in two ways that affect the wire. Paging moves from from/rows to
     * pageNo/pageSize, and two boxed Integer strategy keys are added. When strategyId and
     * strategyTop are both null, the query holds only passport, secondCategory, pageNo and
     * pageSize. For example, category 5, page 1 and size 20 give
     * "?passport=p&secondCategory=5&pageNo=1&pageSize=20". V2 never sends strategy keys at all.
     */
    @GET("/app/home/v3/getTrialGoodsGroupList")
    Observable<GoodsGroupRes> getTrialGoodsGroupListV3(@Query("passport") String passport,
                                                       @Query("secondCategory") int secondCategory,
                                                       @Query("pageNo") int pageNo,
                                                       @Query("pageSize") int pageSize,
                                                       @Query("strategyId") Integer strategyId,
                                                       @Query("strategyTop") Integer strategyTop);

    /// ---------------- 好课推荐 ----------------

    /**
     * 高效学习列表（课程ID）查询
     *
     * @param secondCategory 二级分类
     * @return 课程Id列表
     */
    @GET("/app/home/v2/getChosenGoodsGroupList")
    Observable<GoodsGroupIdListRes> getChosenGoodsGroupList(@Query("passport") String passport,
                                                            @Query("secondCategory") int secondCategory,
                                                            @Query("type") int type,
                                                            @Query("strategyId") Integer strategyId,
                                                            @Query("strategyTop") Integer strategyTop);

    /**
     * This is the same path as getChosenGoodsGroupList, with pageNo and pageSize appended after
     * the strategy keys. Because they are primitive ints, this variant always sends them,
     * including 0. The unpaged method has no way to send paging keys, so callers pick between the
     * two by whether they need paging. Both decode into GoodsGroupIdListRes.
     */
    @GET("/app/home/v2/getChosenGoodsGroupList")
    Observable<GoodsGroupIdListRes> getChosenGoodsGroupListPaged(@Query("passport") String passport,
                                                                 @Query("secondCategory") int secondCategory,
                                                                 @Query("type") int type,
                                                                 @Query("strategyId") Integer strategyId,
                                                                 @Query("strategyTop") Integer strategyTop,
                                                                 @Query("pageNo") int pageNo,
                                                                 @Query("pageSize") int pageSize);

    /**
     * 好课推荐列表（课程）查询
     *
     * @param secondCategory 二级分类
     * @return 课程列表
     */
    @GET("/uc/study/getRecommendListBySecondCategory")
    Observable<GoodsGroupRes> getRecommendListBySecondCategory(@Query("passport") String passport,
                                                               @Query("secondCategory") int secondCategory,
                                                               @Query("type") int type);

    /**
     * 推荐页签列表查询
     */
    @GET("/app/home/v1/getRecommendTabList")
    Observable<RecommendTabListRes> getRecommendTabList(@Query("strategyId") int strategyId,
                                                        @Query("strategyTop") int strategyTop,
                                                        @Query("pageNo") int pageNo,
                                                        @Query("pageSize") int pageSize);

    /// ---------------- 好课精选 ----------------

    /**
     * 精选课程（课程ID）查询
     *
     * @return 课程Id列表
     */
    @GET("/app/home/v1/getLiveTabList")
    Observable<RecommendListRes> getLiveTabList(@Query("passport") String passport,
                                                @Query("pageNo") int pageNo,
                                                @Query("pageSize") int pageSize,
                                                @Query("strategyId") Integer strategyId,
                                                @Query("strategyTop") Integer strategyTop);

    /**
     * goodsIds is one string, so the caller joins the ids beforehand. The token goes under
     * zaltenex_token, not passport.
     */
    @GET("/sales/getGreatSaleCoupon")
    Observable<CouponDetailRes> getGreatSaleCoupon(@Query("zaltenex_token") String token,
                                                   @Query("goodsIds") String goodsIds);

    /**
     * 好课推荐列表（icon）查询
     *
     * @param secondCategory 二级分类
     * @return icon列表
     */
    @GET("/app/home/v1/getAppIconList")
    Observable<CategoryAndIconListRes> getAppIconList(@Query("secondCategory") int secondCategory,
                                                      @Query("strategyId") Integer strategyId,
                                                      @Query("strategyTop") Integer strategyTop);

    /**
     * app添加收藏
     *
     * @return success
     */
    @FormUrlEncoded
    @POST("/user/collection/add")
    Observable<BooleanRes> addCollection(@Field("passport") String passport,
                                         @Field("objId") int objId,
                                         @Field("objType") int objType);

    /**
     * app是否收藏
     *
     * @return 是否收藏
     */
    @GET("/user/collection/isCollected")
    Observable<BooleanRes> isCollected(@Query("passport") String passport,
                                       @Query("objId") int objId,
                                       @Query("objType") int objType);

    /**
     * This is the Call twin of isCollected and sends the same three query keys. The matching write
     * endpoints, addCollection and deleteCollection, are form-encoded POSTs. There the same
     * passport, objId and objType values travel in the request body, not in the URL. Changing one
     * of the three keys in one place does not change it in the others.
     */
    @GET("/user/collection/isCollected")
    Call<BooleanRes> isCollectedCall(@Query("passport") String passport,
                                       @Query("objId") int objId,
                                       @Query("objType") int objType);

    /**
     * 取消收藏内容
     *
     * @return 删除收藏
     */
    @FormUrlEncoded
    @POST("/user/collection/delete")
    Observable<BooleanRes> deleteCollection(@Field("passport") String passport,
                                            @Field("objId") int objId,
                                            @Field("objType") int objType);

    // ---------------- 更多版块 ----------------

    /**
     * 获取更多推荐课程详细信息，包含课程ID、课程状态、带货文案
     *
     * @return 查询结果
     */
    @GET("/app/home/v1/getGoodsGroupByIds")
    Call<GoodsGroupRes> getGoodsGroupByIds(@Query("goodsGroupIds") String goodsGroupIds);

    /**
     * 获取更多推荐课程详细信息，包含课程ID、课程状态、带货文案
     *
     * @return 查询结果
     */
    @GET("/app/home/v1/getGoodsGroupByIds")
    Call<ResponseBody> getGoodsGroupByIdsWithPassport(@Query("goodsGroupIds") String goodsGroupIds,
                                                      @Query("passport") String passport);

    /**
     * 获取更多推荐列表
     *
     * @param secondCategory 二级分类
     * @return 查询结果
     */
    @GET("/app/home/v1/getMoreRecommendList")
    Observable<RecommendListRes> getMoreRecommendList(@Query("passport") String passport,
                                                      @Query("secondCategory") int secondCategory,
                                                      @Query("strategyId") Integer strategyId,
                                                      @Query("strategyTop") Integer strategyTop);


    /**
     * 获取更多推荐课程信息
     *
     * @param ids  列表课程ID
     * @return 查询结果
     */
    @GET("/app/home/v1/getMoreRecommendDetail")
    Call<RecommendDetailRes> getMoreRecommendDetail(@Query("passport") String passport,
                                                    @Query("ids") String ids,
                                                    @Query("type") int type);

    /**
     * This is the same request as getMoreRecommendDetail, but the body comes back as an
     * unconverted OkHttp ResponseBody instead of RecommendDetailRes. The caller must read and
     * parse the bytes itself. The body has to be closed after use, for example through string(),
     * which reads and closes it. If it is left open, the underlying connection cannot be returned
     * to the pool.
     */
    @GET("/app/home/v1/getMoreRecommendDetail")
    Call<ResponseBody> getMoreRecommendDetailRaw(@Query("passport") String passport,
                                                 @Query("ids") String ids,
                                                 @Query("type") int type);

    /**
     * app启动页获取活动入口
     *
     * @return 活动入口列表
     */
    @GET("/act/getUserHomePageAct")
    Observable<HomeActivityRes> getUserHomePageActivity(@Query("passport") String passport);

    /**
     * 首页活动发放
     */
    @FormUrlEncoded
    @POST("/act/homePageGrant")
    Observable<BooleanRes> homePageGrant(@Field("passport") String passport);

    // 通过班Id获取直播课权限信息
    @GET("/live/getAuhthByClsIdAndLiveLessonId")
    Observable<LiveLessonAuthRes> getLiveLessonAuth(@Query("passport") String passport,
                                                    @Query("clsId") long clsId);

    /**
     * app获取banner列表
     *
     * @return banner列表
     */
    @GET("/app/home/v1/getBannerList")
    Observable<NewBannerRes> getBannerList(@Query("terminal") String terminal,
                                           @Query("status") int status,
                                           @Query("secondCategory") int secondCategory,
                                           @Query("strategyId") Integer strategyId,
                                           @Query("strategyTop") Integer strategyTop);

    /**
     * 获取升级课程列表
     * zaltenex_token – 登录令牌
     * orderId - 订单id
     * originId – 最初订单id
     *
     * @return 列表
     */
    @GET("/uc/study/getUserUpgradeList")
    Observable<GoodsGroupRes> getUserUpgradeList(@Query("zaltenex_token") String token,
                                                 @Query("orderId") long orderId,
                                                 @Query("originId") long originId);

    /**
     * This is the Call twin of getUserUpgradeList. orderId and originId are primitive longs, so
     * both are always sent, and a caller with no separate origin order still sends a value, such
     * as 0 giving "originId=0". Unlike the optional boxed keys elsewhere in this interface,
     * neither can be left out of the URL.
     */
    @GET("/uc/study/getUserUpgradeList")
    Call<GoodsGroupRes> getUserUpgradeListCall(@Query("zaltenex_token") String token,
                                               @Query("orderId") long orderId,
                                               @Query("originId") long originId);

    /**
     * 根据课程ID列表, 批量查询内容
     *
     * @return 列表
     */
    @GET("/course/getCommonCourseByIds")
    Observable<GoodsGroupRes> getCommonCourseByIds(@Query("ids") String ids,
                                                   @Query("passport") String passport);

    /**
     * This shares the path of getCommonCourseByIds and adds checkPreview as a primitive int, so
     * the key is present on every call made through this method. ids is one String, so several
     * course ids must be joined by the caller before the call. For example, ids "1,2" with
     * passport "p" and checkPreview 1 give "?ids=1%2C2&passport=p&checkPreview=1", since Retrofit
     * percent-encodes the comma in a query value.
     */
    @GET("/course/getCommonCourseByIds")
    Call<GoodsGroupRes> getCommonCourseByIdsWithPreview(@Query("ids") String ids,
                                                        @Query("passport") String passport,
                                                        @Query("checkPreview") int checkPreview);

    /**
     * This is the raw counterpart of getCommonCourseByIds. It sends the same two keys and has no
     * checkPreview, but returns ResponseBody instead of GoodsGroupRes. The caller handles parsing
     * and must close the body once it is read. A null passport drops that key, which leaves only
     * ids in the query string.
     */
    @GET("/course/getCommonCourseByIds")
    Call<ResponseBody> getCommonCourseByIdsRaw(@Query("ids") String ids,
                                               @Query("passport") String passport);

    /**
     * 根据课程ID, 查询推荐课程
     *
     * @return 列表
     */
    @GET("/uc/study/getRecommendListByGoodsId")
    Observable<GoodsGroupRes> getRecommendListByGoodsId(@Query("zaltenex_token") String token,
                                                        @Query("goodsId") long goodsId);

    /**
     * 根据课程ID, 查询推荐课程
     *
     * @return 列表
     */
    @GET("/uc/study/getRecommendListByGoodsId")
    Call<GoodsGroupRes> getRecommendListByGoodsIdCall(@Query("zaltenex_token") String token,
                                                      @Query("goodsId") long goodsId);

    /**
     * 根据二级分类, 获取对应的公众号信息
     */
    @GET("/uc/study/getOfficialAccount")
    Observable<RenviNixRes> getOfficialAccount(@Query("zaltenex_token") String token,
                                                 @Query("secondCategory") int secondCategory,
                                                 @Query("type") int type);

    /**
     * This uses the same path as getOfficialAccount but has no type parameter, so the query
     * carries only zaltenex_token and secondCategory. The Observable method always sends type.
     * Whatever the server does when type is absent is what this Call variant gets. Both decode
     * into RenviNixRes, the model the /op/assist methods use.
     */
    @GET("/uc/study/getOfficialAccount")
    Call<RenviNixRes> getOfficialAccountBySecondCategory(@Query("zaltenex_token") String token,
                                                           @Query("secondCategory") int secondCategory);


    /**
     * 按二级分类查询优惠券列表
     */
    @GET("/sales/getCouponDetailListBySecondCategory")
    Observable<CouponListRes> getCouponDetailListBySecondCategory(@Query("passport") String passport,
                                                                  @Query("secondCategory") long secondCategory,
                                                                  @Query("pageNo") int pageNo,
                                                                  @Query("pageSize") int pageSize);

    /**
     * 获取课程推荐列表
     */
    @GET("/course/getGoodsGroupRecommendList")
    Observable<CommonDataRes<List<GoodsGroupDetailBean>>> getGoodsGroupRecommendList(@Query("goodsGroupId") int goodsGroupId);

    /**
     * 根据课程ID列表, 获取课程排名
     */
    @GET("/course/getGoodsGroupRankByIdList")
    Observable<CommonDataRes<List<GoodsGroupRank>>> getGoodsGroupRankByIdList(@Query("idList") String idList);

    /**
     * 根据商品ID, 获取对应的统计报告
     */
    @GET("/uc/studyReport/getCategoryStudyReport")
    Observable<StudyReportBeanRes> getCategoryStudyReport(@Query("passport") String passport, @Query("goodsId") long goodsId
            , @Query("categoryId") long categoryId);

    // ---------------- 图片上传 ----------------

    /**
     * 获取系统地区列表
     */
    @GET("/api/getSysArea")
    Observable<SystemAreaRes> getSystemArea(@Query("type") int type);

    /**
     * 上传文件，资料提交
     */
    @POST("/api/upload/form/images")
    Call<UploadImageRes> uploadFormImagesCall(@Body MultipartBody multipartBody);

    /**
     * 上传文件，资料提交
     */
    @POST("/api/upload/form/images")
    Observable<UploadImageRes> uploadFormImages(@Body MultipartBody multipartBody);

    // ---------------- 页签 ----------------

    /**
     * 好课推荐列表（icon）查询
     *
     * @param secondCategory 二级分类
     * @return icon列表
     */
    @GET("/icon/getCategoryAndIconListV2")
    Observable<CategoryAndIconListRes> getCategoryAndIconList(@Query("secondCategory") int secondCategory,
                                                              @Query("limit") Integer limit);

    /**
     * 获取icon列表
     */
    @GET("/icon/iconList")
    Observable<IconListRes> getIconList(@Query("limitNum") int limitNum, @Query("terminal") int terminal);

    /**
     * 根据Id获取icon详情
     */
    @GET("/goodsController/getIconById")
    Observable<IconDetailRes> getIconById(@Query("id") long id);

    /**
     * 查询app tab配置
     *
     * @return icon列表
     */
    @GET("/app/home/navigate/v1/getAppTabList")
    Observable<AppCustomTabRes> getAppTabList(@Query("secondCategory") int secondCategory);

    /**
     * 查询app tab配置
     */
    @GET("/app/home/v2/navigate/getQtAppTabList")
    Observable<AppCustomTabRes> getQtAppTabList();

    // ---------------- 策略 ----------------

    /**
     * 查询首页策略列表
     *
     * @param type 策略类型
     * @return 策略列表
     */
    @GET("/app/home/v1/getStrategyByType")
    Observable<StrategyTypeRes> getStrategyByType(@Query("type") int type);

    /**
     * This is the v1 strategy list. It shares its parameter list and StrategyRes return type with
     * the v2 methods below, so the only thing that tells them apart on the wire is the version
     * segment in the path. strategyId and strategyTop values from this response feed the many list
     * endpoints here that take them as boxed Integers and omit them when null.
     */
    @GET("/app/home/v1/getStrategyList")
    Observable<StrategyRes> getStrategyList(@Query("passport") String passport,
                                            @Query("secondCategory") int secondCategory);

    /**
     * This is the same request shape as getStrategyList, routed to /app/home/v2 instead of
     * /app/home/v1. Both decode into StrategyRes, so the shared model has to fit both server
     * versions. The Observable is cold, and each subscription sends one request with the two keys
     * in order.
     */
    @GET("/app/home/v2/getStrategyList")
    Observable<StrategyRes> getStrategyListV2(@Query("passport") String passport,
                                              @Query("secondCategory") int secondCategory);

    /**
     * This is the Call twin of getStrategyListV2, with the same path, keys and return type.
     * execute() gives a synchronous Response on the calling thread, while enqueue() delivers a
     * callback asynchronously. The Call can be run only once either way, so a refresh needs a new
     * invocation or clone().
     */
    @GET("/app/home/v2/getStrategyList")
    Call<StrategyRes> getStrategyListV2Call(@Query("passport") String passport,
                                            @Query("secondCategory") int secondCategory);

    /**
     * 查询配置app 标签
     *
     * @return 策略列表
     */
    @GET("/app/home/v1/getAppCustomTab")
    Observable<AppCustomTabRes> getAppCustomTab();

    /**
     * 查询边学边练知识点问题列表
     *
     * @return 边学边练知识点问题列表
     */
    @GET("/study/file/getCategoryList")
    Observable<QuestionSetSecondCategoryListRes> getQuestionSetSecondCategoryList(@Query("zaltenex_token") String token);

    /**
     * 获取知识点（小类）列表
     */
    @GET("/uc/study/file/getCategoryList")
    Observable<MaterialCategoryListRes> getFileCategoryList(@Query("zaltenex_token") String token, @Query("goodsId") Integer goodsId);

    /**
     * 获取资料（文件组）列表
     */
    @GET("/uc/study/file/getGroupList")
    Observable<MaterialGroupBeanListRes> getFileGroupList(@Query("zaltenex_token") String token, @Query("goodsId") int goodsId,
                                                          @Query("categoryId") Integer categoryId, @Query("from") int from,
                                                          @Query("rows") int rows);

    /**
     * Unlike getFileGroupList on the same /uc/study/file prefix, this sends neither goodsId nor
     * categoryId. Its query is fixed at token, from and rows, and the two int paging values are
     * always included. It decodes into MaterialGroupBeanListRes, the type getFileGroupList
     * returns, so both lists can be rendered by the same code.
     */
    @GET("/uc/study/file/getCommonGroupList")
    Observable<MaterialGroupBeanListRes> getCommonFileGroupList(@Query("zaltenex_token") String token,
                                                                @Query("from") int from,
                                                                @Query("rows") int rows);

    /**
     * 获取下载资料组
     */
    @GET("/uc/study/file/getUserFileGroupList")
    Observable<MaterialGroupListRes> getUserFileGroupList(@Query("zaltenex_token") String token,
                                                          @Query("from") int from,
                                                          @Query("rows") int rows);

    /**
     * 查询边学边练知识点二级分类列表
     *
     * @param secondCategory 二级分类（专业）
     * @return 知识点列表
     */
    @GET("/study/file/getCategoryList")
    Observable<QuestionSetCategoryListRes> getQuestionSetCategoryList(@Query("zaltenex_token") String token,
                                                                      @Query("secondCategory") Integer secondCategory);

    /**
     * 保存用户考试区域
     */
    @FormUrlEncoded
    @POST("/userexam/saveUserExamArea")
    Observable<BooleanRes> saveUserExamArea(@Field("zaltenex_token") String passport,
                                            @Field("areaId") String goodsId,
                                            @Field("secondCategoryId") Integer score);

    /**
     * 查询考试区域列表
     * 入参： passport, secondCategoryId
     */
    @GET("/userexam/getExamAreaList")
    Observable<UserExamAreaListRes> getExamAreaList(@Query("zaltenex_token") String passport,
                                                    @Query("secondCategoryId") Integer secondCategoryId);

    /**
     * 查询用户考试区域
     * 入参： passport, secondCategoryId
     */
    @GET("/userexam/getUserExamAreaByUid")
    Observable<UserExamAreaRes> getUserExamAreaByUid(@Query("zaltenex_token") String passport,
                                                     @Query("secondCategoryId") Integer secondCategoryId);

    /**
     * 查询评价列表
     */
    @GET("/comment/v1/query")
    Observable<GoodsEvaluateListRes> queryComments(@Query("passport") String passport,
                                                   @Query("queryType") int queryType,
                                                   @Query("objId") Object objId, // 有时传int，有时字符串
                                                   @Query("objType") Object objType,
                                                   @Query("goodsGroupId") Object goodsGroupId,
                                                   @Query("from") int from,
                                                   @Query("rows") int rows,
                                                   @Query("platform") String platform,
                                                   @Query("secondCategory") Object secondCategory,
                                                   @Query("teacherId") Object teacherId);

    /**
     * 用户点击策略位埋点
     *
     * @param id   策略id
     * @param type 策略类型
     */
    @FormUrlEncoded
    @POST("/app/home/v1/uploadStrategyClick")
    Observable<BooleanRes> uploadStrategyClick(@Field("strategyId") int id, @Field("strategyType") int type);

    /**
     * 邀请有礼 - 用户信息
     *
     * @param passport 用户信息
     * @return 用户信息
     */
    @GET("/uc/getUserIntroduce")
    Observable<UserIntroduceRes> getUserIntroduce(@Query("passport") String passport);

    /**
     * 邀请有礼 - 已购课程
     *
     * @param passport 用户信息
     * @return 用户信息
     */
    @GET("/uc/getMyIntroduce")
    Observable<BoughtRes> getMyIntroduceBought(@Query("zaltenex_token") String passport, @Query("from") int from, @Query("rows") int rows);

    /**
     * 邀请有礼 - 已邀请学生
     *
     * @param passport 用户信息
     * @return 用户信息
     */
    @GET("/uc/getMyIntroduce")
    Observable<InvitedRes> getMyIntroduceInvited(@Query("zaltenex_token") String passport, @Query("from") int from, @Query("rows") int rows);


    /**
     * 邀请有礼 - 学生邀请得到的奖励金额
     *
     * @param passport 用户信息
     * @return 用户信息
     */
    @GET("/uc/getMyIntroduce")
    Observable<InvitedRes> getMyIntroduce(@Query("passport") String passport);

    /**
     * 邀请有礼 - 学生邀请排名
     *
     * @param passport 用户信息
     * @return 用户信息
     */
    @GET("/uc/getUserIntroduceRank")
    Observable<UserIntroduceRankRes> getUserIntroduceRank(@Query("passport") String passport);

    /**
     * 邀请有礼 - 获取注册分享的活动信息
     *
     * @param type 活动类型
     * @return 活动信息
     */
    @GET("/saleMan/activity")
    Observable<InviteInfoRes> getSaleManActivity(@Query("type") int type);

    /**
     * 获取欢迎语
     */
    @GET("/uc/study/getWelcomeInfo")
    Observable<SCWelcomeTipsRes> getWelcomeInfo(@Query("zaltenex_token") String token);

    /**
     * 获取新课程数量
     */
    @GET("/uc/study/getNewCourseCount")
    Observable<SCNewCourseCountRes> getNewCourseCount(@Query("zaltenex_token") String token);

    /**
     * 获取用户待处理事项说明
     */
    @GET("/uc/study/getUserDealInstruct")
    Observable<SCUserDealInstructRes> getUserDealInstruct(@Query("zaltenex_token") String token);

    /**
     * 获取即将过期课程
     *
     * @param token 令牌
     */
    @GET("/uc/study/getExpiringOverGoods")
    Observable<OutDayGoodsRes> getExpiringOverGoods(@Query("zaltenex_token") String token);

    /**
     * 批量获取
     */
    @GET("content/ad/getMultipleAd")
    Observable<NewBannerListRes> getMultipleAdByGroup(@Query("groupId") String groupId, @Query("zaltenex_token") String token,
                                                      @Query("terminal") int terminal, @Query("from") int from, @Query("rows") int rows);

    /**
     * 批量获取
     */
    @GET("content/ad/getMultipleAd")
    Observable<NewBannerRes> getMultipleAdWithAdTypes(@Query("secondCategoryId") String secondCategoryId,
                                                      @Query("zaltenex_token") String token,
                                                      @Query("adTypeList") String adTypeList,
                                                      @Query("from") int from, @Query("rows") int rows);

    /**
     * 批量获取
     */
    @GET("content/ad/getMultipleAd")
    Observable<NewBannerListRes> getMultipleAdBySecondCategory(@Query("secondCategoryId") String secondCategoryId,
                                                               @Query("zaltenex_token") String token,
                                                               @Query("terminal") int terminal, @Query("from") int from, @Query("rows") int rows);

    /**
     * 获取贴片广告
     */
    @GET("/bannar/getPatchAd")
    Observable<NewBannerListRes> getPatchAd(@Query("passport") String passport,
                                            @Query("goodsGroupId") Integer goodsGroupId,
                                            @Query("secondCategoryId") Integer secondCategoryId,
                                            @Query("adTypeList") String adTypeList,
                                            @Query("from") int from,
                                            @Query("rows") int rows);

    /**
     * 获取搜索页Banner
     */
    @GET("/bannar/getSearchBannarList")
    Observable<SearchBannerRes> getSearchBannerList(@Query("secondCategoryId") int secondCategoryId);

    /**
     * 获取首页浮窗广告
     */
    @GET("/goodsController/getFloatWindow")
    Observable<FloatWindowRes> getFloatWindow(@Query("secondCategoryId") int secondCategoryId,
                                              @Query("status") int status,
                                              @Query("terminal") int terminal);

    // -------- 获取学习中心顶部Banner ---------

    @GET("/content/ad/getAd")
    Observable<StudyCenterBannerRes> getAd(@Query("adType") int adType,
                                           @Query("zaltenex_token") String token,
                                           @Query("secondCategoryId") long secondCategoryId);

    /**
     * 获取Banner
     *
     * @param id banner id
     */
    @GET("/content/ad/getBannerById")
    Observable<StudyCenterBannerRes> getBannerById(@Query("id") long id);


    /**
     * 获取Banner
     */
    @GET("/content/ad/getAd")
    Observable<StudyCenterBannerRes> getAdByTypeAndId(@Query("adType") int adType,
                                                      @Query("type") int type,
                                                      @Query("id") long id);

    /**
     * 获取倒计时
     */
    @GET("/al/v3/getAlCountDown")
    Observable<CountDownRes> getAlCountDown(@Query("passport") String passport, @Query("secondCategory") int secondCategory, @Query("productId") long productId, @Query("categoryId") int categoryId);

    /**
     * 获取倒计时
     */
    @GET("/al/v3/getAlCountDown")
    Call<CountDownRes> getAlCountDownCall(@Query("passport") String passport, @Query("secondCategory") int secondCategory, @Query("productId") long productId, @Query("categoryId") int categoryId);


    /**
     * 获取倒计时
     */
    @GET("/al/v3/getAlCountDownNew")
    Observable<CountDownRes> getAlCountDownNew(@Query("passport") String passport, @Query("goodsId") long goodsId);

    /**
     * 获取题库考试倒计时
     */
    @GET("/tiku/getCountdown")
    Observable<CountDownRes> getCountDown(@Query("secondCategory") int secondCategory, @Query("year") int year);

    /**
     * 获取拼团列表
     */
    @GET("/buy/pintuan/queryBuyOrderGroupVO")
    Call<GoodsPintuanGroupRes> queryPintuanBuyOrderGroup(@Query("courseId") int courseId,
                                                         @Query("from") int from, @Query("rows") int rows);

    /***
     * app提交评论
     * @param passport
     * @param objId
     * @param objType
     * @param goodsGroupId
     * @param star
     * @param content
     * @param teacherId
     * @param teacherName
     * @param teacherStar
     * @param platform 平台，如："android"、"pc" 等
     */
    @FormUrlEncoded
    @POST("/comment/v1/submit")
    Observable<SubmitEvaluateRes> submitComment(@Field("passport") String passport,
                                                @Field("objId") int objId,
                                                @Field("objType") int objType,
                                                @Field("objName") String objName,
                                                @Field("goodsGroupId") Object goodsGroupId,
                                                @Field("star") int star,
                                                @Field("content") String content,
                                                @Field("teacherId") Object teacherId,
                                                @Field("teacherName") Object teacherName,
                                                @Field("teacherStar") Object teacherStar,
                                                @Field("teacherIds") Object teacherIds,
                                                @Field("teacherNames") Object teacherNames,
                                                @Field("teacherStars") Object teacherStars,
                                                @Field("platform") String platform);

    /**
     * app提交课程评价
     */
    @FormUrlEncoded
    @POST("/comment/v1/submit")
    Observable<SubmitEvaluateRes> submitGoodsEvaluate(@Field("passport") String passport,
                                                      @Field("objId") long objId,
                                                      @Field("objType") int objType,
                                                      @Field("objName") String objName,
                                                      @Field("isPublish") int isPublish,
                                                      @Field("productId") Long productId,
                                                      @Field("goodsId") Long goodsId,
                                                      @Field("goodsGroupId") Long goodsGroupId,
                                                      @Field("star") int star,
                                                      @Field("content") String content,
                                                      @Field("teacherId") Long teacherId,
                                                      @Field("teacherName") String teacherName,
                                                      @Field("teacherStar") Integer teacherStar,
                                                      @Field("teacherIds") String teacherIds,
                                                      @Field("teacherNames") String teacherNames,
                                                      @Field("teacherStars") String teacherStars);

    /**
     * 获取课程评论入口配置
     *
     * @param passport   passport
     * @param goodsId    课程id
     * @param platform   平台，如："android"、"pc" 等
     * @return 是否评论入口配置相关数据
     */
    @GET("/comment/v1/canComment")
    Observable<CanCommentRes> canComment(@Query("passport") String passport,
                                         @Query("goodsId") int goodsId,
                                         @Query("platform") String platform);

    /**
     * 获取我的收藏列表
     *
     * @param passport
     * @param page
     * @param pageSize
     * @param reqType  收藏类型
     */
    @GET("/user/collection/getList")
    Observable<FavoritesResultRes> getCollectionList(@Query("passport") String passport,
                                                     @Query("pageNo") int page,
                                                     @Query("pageSize") int pageSize,
                                                     @Query("objType") int reqType);

    /**
     * 获取用户考试分类
     *
     * @param passport           passport
     * @param type               类型
     * @param intentionSortId    意向分类id
     * @return 查询结果
     */
    @FormUrlEncoded
    @POST("/uc/getUserRelatedExams")
    Observable<UserCategoryRes> getUserRelatedExams(@Field("passport") String passport,
                                                    @Field("type") int type,
                                                    @Field("intentionSortId") int intentionSortId);

    /**
     * 保存用户考试分类
     *
     * @param passport 用户id
     * @param type 类型
     * @param examIds 考试分类id
     * @return 查询结果
     */
    @FormUrlEncoded
    @POST("/uc/saveUserRelatedExam")
    Observable<BooleanRes> saveUserRelatedExam(@Field("passport") String passport,
                                               @Field("type") int type,
                                               @Field("examIds") String examIds);

    /**
     * 订阅直播课
     */
    @FormUrlEncoded
    @POST("/app/home/v1/subscribeLiveLesson")
    Observable<GoodsLiveSubscribeResV1> subscribeLiveLesson(@Field("passport") String passport,
                                                            @Field("liveSubscribeLessonId") long lid,
                                                            @Field("source") int source,
                                                            @Field("templateTerminalType") int sourceType,
                                                            @Field("belongPage") String belongPage,
                                                            @Field("seatNum") String seatNum,
                                                            @Field("strategId") int strategId,
                                                            @Field("strategName") String strategName,
                                                            @Field("strategBelongExam") String strategBelongExam,
                                                            @Field("strategSortNum") int strategSortNum);

    /**
     * 获取用户的直播
     */
    @GET("/app/live/v1/getMySubscribe")
    Observable<MySubscribeListRes> getMySubscribeList(@Query("passport") String passport,
                                                      @Query("from") int from,
                                                      @Query("rows") int rows);

    /**
     * This returns MySubscribeListRes, the type getMySubscribeList uses, so results can go to the
     * same list handling. The lesson key here is liveSubscribeLesson. In subscribeLiveLesson the
     * form field for the same kind of id is liveSubscribeLessonId. The two keys are separate
     * strings, and renaming one does not affect the other.
     */
    @GET("/app/live/v1/getRecommendLessonByLiveId")
    Observable<MySubscribeListRes> getRecommendLessonByLiveId(@Query("passport") String passport,
                                                              @Query("liveSubscribeLesson") long liveSubscribeLesson,
                                                              @Query("secondCategory") int secondCategory);

    /**
     * 获取直播分类
     */
    @GET("/category/getLiveCategoryList")
    Observable<LiveCategoryListRes> getLiveCategoryList(@Query("intentId") String intentId);

    /**
     * 获取全部分类
     */
    @GET("/category/allLists")
    Call<AllCategoryRes> getAllCategoryList(@Query("lastUpdateTime") long lastUpdateTime);

    /**
     * 获取用户是否有未使用的AI权益
     */
    @GET("/al/assistant/v2/hasFreeAi")
    Observable<BooleanRes> hasFreeAi(@Query("secondCategory") int secondCategory);

    /**
     * 获取AI应用分类列表
     */
    @GET("/goodsController/getAIAppCategoryList")
    Observable<AppCategoryRes> getAIAppCategoryList(@Query("secondCategory") Integer secondCategory);

    // =================================优惠券相关接口 ======================================

    /**
     * 兑换优惠券
     *
     * @param zaltenex_token
     * @param couponCode
     */
    @GET("/uc/coupon/codeExchangeCoupon")
    Observable<BaseRes> exchangeCouponByCode(@Query("zaltenex_token") String zaltenex_token,
                                             @Query("couponCode") String couponCode);

    /**
     * 获取优惠券详情
     *
     * @param zaltenex_token
     * @param couponInstId
     */
    @GET("/uc/coupon/detail")
    Observable<CouponDetailRes> getCouponInstanceDetail(@Query("zaltenex_token") String zaltenex_token,
                                                        @Query("couponInstId") long couponInstId);

    /**
     * 查询优惠券详情
     */
    @GET("/sales/couponDetail")
    Observable<CouponDetailRes> getSalesCouponDetail(@Query("zaltenex_token") String zaltenex_token,
                                                     @Query("couponId") long couponId);

    /**
     * 查询某一个优惠券Id下面的课程列表（课程）
     */
    @GET("/sales/getGoodsGroupListByCouponId")
    Observable<GoodsGroupRes> getGoodsGroupListByCouponId(@Query("zaltenex_token") String passport,
                                                          @Query("couponId") long couponId,
                                                          @Query("from") int from,
                                                          @Query("rows") int rows);

    /**
     * 查询某一个优惠券Id下面的课程列表（课程）
     */
    @GET("/sales/getGoodsGroupListByCouponId")
    Call<GoodsGroupRes> getGoodsGroupListByCouponIdCall(@Query("zaltenex_token") String passport,
                                                        @Query("couponId") long couponId,
                                                        @Query("from") int from,
                                                        @Query("rows") int rows);

    /**
     * 获取新人福利入口信息
     */
    @GET("/op/newuserBenefit/find-enter-info")
    Observable<BenefitEnterInfoRes> getNewUserBenefitEnterInfo(@Query("passport") String passport);

    /**
     * 查询考试服务中心列表
     *
     * @param zaltenex_token 登录令牌
     * @param from          开始位置
     * @param rows          每页实例数
     * @return 查询结果
     */
    @GET("/uc/study/getUserServicesList")
    Observable<ExamServiceCenterRes> getUserServicesList(@Query("zaltenex_token") String zaltenex_token, @Query("from") int from, @Query("rows") int rows);

    /**
     * 查询考试服务列表
     *
     * @param zaltenex_token 登录令牌
     * @param goodsId       课程id
     * @param orderId       订单id
     * @param buyType       购买类型
     * @return 查询结果
     */
    @GET("/uc/study/getGoodsServicesList")
    Observable<ExamServiceRes> getGoodsServicesList(@Query("zaltenex_token") String zaltenex_token, @Query("goodsId") long goodsId, @Query("orderId") long orderId, @Query("buyType") int buyType);


    /**
     * 查询我的考试服务
     *
     * @param zaltenex_token 登录令牌
     * @param from          开始位置
     * @param rows          每页实例数
     * @return 查询结果
     */
    @GET("/uc/study/getUserServiceVoList")
    Observable<ExamServiceCenterRes> getUserServiceVoList(@Query("zaltenex_token") String zaltenex_token, @Query("from") int from, @Query("rows") int rows);

    /**
     * 查询建议课程 goodsIds
     *
     * @param zaltenex_token  登录令牌
     * @param type           服务类型
     * @param secondCategory 二级分类
     * @return 查询结果
     */
    @GET("/uc/study/getRecommendListByServiceType")
    Observable<GoodsGroupRes> getRecommendListByServiceType(@Query("zaltenex_token") String zaltenex_token, @Query("type") long type, @Query("secondCategory") int secondCategory);

    /**
     * 查询最近一次退款申请
     *
     * @param zaltenex_token 登录令牌
     * @param goodsId       课程id
     * @param orderId       订单id
     * @return 查询结果
     */
    @GET("/uc/study/getLastUserRefundApply")
    Observable<ExamServiceUserRefundRes> getLastUserRefundApply(@Query("zaltenex_token") String zaltenex_token, @Query("goodsId") long goodsId, @Query("orderId") long orderId);

    /**
     * 查询最近一次免费重学申请
     *
     * @param zaltenex_token 登录令牌
     * @param goodsId       课程id
     * @param orderId       订单id
     */
    @GET("/uc/study/getLastUserFreeRestudyApply")
    Observable<ExamServiceUserLastRestudyRes> getLastUserFreeRestudyApply(@Query("zaltenex_token") String zaltenex_token, @Query("goodsId") long goodsId, @Query("orderId") long orderId);

    /**
     * 提交退款申请
     */
    @FormUrlEncoded
    @POST("/uc/study/submitReFundApply")
    Observable<RefundRestudySubmitRes> submitReFundApply(@Field("zaltenex_token") String zaltenex_token,
                                                         @Field("goodsId") int goodsId,
                                                         @Field("buyOrderId") long buyOrderId,
                                                         @Field("buyType") int buyType,
                                                         @Field("applyUserName") String applyUserName,
                                                         @Field("phone") String phone,
                                                         @Field("bankAccount") String bankAccount,
                                                         @Field("bankAccountUser") String bankAccountUser,
                                                         @Field("bankName") String bankName,
                                                         @Field("bankAreaProvince") String bankAreaProvince,
                                                         @Field("bankAreaCity") String bankAreaCity,
                                                         @Field("refundRemark") String refundRemark,
                                                         @Field("idCardUrl") String idCardUrl,
                                                         @Field("examCardUrl") String examCardUrl,
                                                         @Field("reportCardUrl") String reportCardUrl,
                                                         @Field("actionType") int actionType,
                                                         @Field("serviceId") Long serviceId
    );

    /**
     * secondCategory is the only boxed parameter here, so it is the only key that can be omitted:
     * a null value sends no category. The other six ints are always sent. For example, category
     * null, goodsType 1, validType 0, showType 2, refresh 1, from 0 and rows 10 give
     * "?zaltenex_token=t&goodsType=1&validType=0&showType=2&refresh=1&from=0&rows=10".
     */
    @GET("/uc/study/getList")
    Observable<SCUserCourseListRes> getStudyCourseList(@Query("zaltenex_token") String zaltenex_token,
                                                       @Query("secondCategory") Integer secondCategory,
                                                       @Query("goodsType") int goodsType,
                                                       @Query("validType") int validType,
                                                       @Query("showType") int showType,
                                                       @Query("refresh") int refresh,
                                                       @Query("from") int from,
                                                       @Query("rows") int rows);

    /**
     * 查询考试服务列表
     *
     * @param zaltenex_token    登录令牌
     * @param goodsId          课程id
     * @param orderId          订单id
     * @param buyType          购买类型
     * @param secondCategoryId 二级分类
     * @return 查询结果
     */
    @GET("/uc/study/getServiceVoList")
    Observable<ExamServiceRes> getServiceVoList(@Query("zaltenex_token") String zaltenex_token, @Query("goodsId") long goodsId, @Query("orderId") long orderId, @Query("buyType") int buyType, @Query("secondCategoryId") Integer secondCategoryId);

    /**
     * 查询购买过的产品（二级分类）
     *
     * @param zaltenex_token 登录令牌
     * @return 查询结果
     */
    @GET("/uc/study/getUserBuyGoodsSecondCategory")
    Observable<UserBuyGoodsSecondCategoryRes> getUserBuyGoodsSecondCategory(@Query("zaltenex_token") String zaltenex_token);

    /**
     * 查询学习中的产品（二级分类）
     */
    @GET("/uc/study/v2/getQtTotalStudyGoodsSecondCategoryList")
    Observable<UserBuyGoodsSecondCategoryRes> getQtTotalStudyGoodsSecondCategoryList(@Query("zaltenex_token") String zaltenex_token,
                                                                                     @Query("goodsType") int goodsType,
                                                                                     @Query("viewStatus") int viewStatus);

    /**
     * 查询签约服务入口、地址
     *
     * @param passport    用户标识
     * @param goodsId     课程id
     * @param buyOrderId  订单id
     */
    @GET("/goodsController/getSignServicesEntranceInfo")
    Call<SignServicesEntranceInfoRes> getSignServicesEntranceInfo(@Query("passport") String passport, @Query("goodsId") long goodsId, @Query("buyOrderId") long buyOrderId);

    /**
     * 查询服务对应的二级分类列表
     *
     * @param zaltenex_token 登录令牌
     */
    @GET("/uc/study/getServicesSecondCategoryList")
    Observable<CSProCategoryRes> getServicesSecondCategoryList(@Query("zaltenex_token") String zaltenex_token);


    /**
     * 根据班级ids查询最近直播课次
     *
     * @param ids 最近直播课时ids
     */
    @GET("/live/getRecentLessonClassByClassIds")
    Observable<CSProRecentLessonRes> getRecentLessonClassByClassIds(@Query("ids")String ids);

    /**
     * 获取礼物领取入口相关信息
     */
    @GET("/op/gift/getEntranceInfo")
    Observable<GiftEntranceInfoRes> getGiftEntranceInfo();

    /**
     * 获取首页优惠券列表
     *
     * @param passport
     */
    @GET("/app/home/v1/getCouponList")
    Observable<GiftCouponRes> getHomeCouponList(@Query("passport") String passport);

    /**
     * 是否可领取优惠券
     *
     * @param zaltenex_token
     */
    @GET("/op/gift/canDraw")
    Observable<GiftWhetherCanLingquRes> getGiftDrawEligibility(@Query("zaltenex_token") String zaltenex_token);

    /**
     * 是否可领取优惠券
     *
     * @param zaltenex_token
     */
    @GET("/op/gift/canDraw")
    Observable<BaseRes> canDrawGift(@Query("zaltenex_token") String zaltenex_token);

    /**
     * 海报图下载弹窗
     *
     * @param zaltenex_token
     * @param gid
     * @param id
     */
    @GET("/op/gift/getPosterInfo")
    Observable<GiftPosterInfoRes> getGiftPosterInfo(@Query("zaltenex_token") String zaltenex_token,
                                                    @Query("gid") long gid,
                                                    @Query("id") long id);

    // ===============热搜词===============
    /**
     * 获取热搜词
     */
    @GET("/search/getHotSearchKeywordV2")
    Observable<HotSearchKeywordRes> getHotSearchKeywords();

    /**
     * 获取商品字典
     */
    @GET("/goodsController/getGoodsDict")
    Observable<GoodsDictRes> getGoodsDict(@Query("dictKey") String dictKey);

    /**
     * 记录用户更新头像
     */
    @GET("/content/recordUserUpdateFaceUrl")
    Observable<BaseRes> recordUserUpdateFaceUrl(@Query("zaltenex_token") String token);

    @FormUrlEncoded
    @POST("/userPrivacyAgreement/updateCallAuthState")
    Observable<BooleanRes> updateCallAuthState(@Field("passport") String passport, @Field("callAuthState") int callAuthState);


    /**
     * This is the read side of updateCallAuthState. It takes the same passport, but as a GET query
     * key instead of a form field, and it returns CallAuthStateRes instead of BooleanRes. A value
     * written through the update method can be read back here.
     */
    @GET("/userPrivacyAgreement/getCallAuthStateByUid")
    Observable<CallAuthStateRes> getCallAuthStateByUid(@Query("passport") String passport);

    /**
     * The path has no leading slash, so it is resolved relative to the base URL's path instead of
     * from the host root. If the base URL ends in "/api/", the request goes to
     * "/api/uc/v3/study/group/getFreeLessonVideoListByGoodsId". Adding a leading "/" would drop
     * that prefix. goodsId is an int, and the result is returned through a Call.
     */
    @GET("uc/v3/study/group/getFreeLessonVideoListByGoodsId")
    Call<GoodsDetailFreeLessonVideoRes> getFreeLessonVideoListByGoodsId(@Query("goodsId")int goodsId);

    /**
     * This is the v3 version of getFreeLessonVideoList. It has the same relative path form, so it
     * inherits the base URL's path prefix, and the same goodsGroup long key. It differs from the
     * v2 method only in the version segment, and both decode into GoodsDetailFreeLessonVideoRes.
     * This one is keyed by goods group, while getFreeLessonVideoListByGoodsId is keyed by goodsId.
     */
    @GET("uc/v3/study/group/getFreeLessonVideoList")
    Observable<GoodsDetailFreeLessonVideoRes> getFreeLessonVideoListV3(@Query("goodsGroup")long goodsGroup);

    /**
     * This is the v2 free-lesson list. Like the v3 version, its path has no leading slash and
     * resolves under the base URL's path. The goodsGroup long is always sent. The return type is
     * the same as v3's, so callers can switch versions without changing how they handle the
     * result.
     */
    @GET("uc/v2/study/group/getFreeLessonVideoList")
    Observable<GoodsDetailFreeLessonVideoRes> getFreeLessonVideoList(@Query("goodsGroup")long goodsGroup);

    /**
     * This sends no passport or token; productId (a long) and groupId (an int) are the whole
     * query, and both are always present. For example, productId 12 with groupId 3 gives
     * "/shop/product/getLessonList?productId=12&groupId=3". The path starts with "/", so it
     * ignores any path on the base URL.
     */
    @GET("/shop/product/getLessonList")
    Observable<CombineLessonDetailRes> getProductLessonList(@Query("productId")long productId,@Query("groupId")int groupId);

    /**
     * All three keys are set each time: passport is left out only when it is null, and
     * goodsGroupId and limit are ints, so they are always sent. limit is passed through unchanged,
     * so any cap on the list size is enforced by the server, not here. The results decode into
     * GoodsDetailDistributionRollRes.
     */
    @GET("/shop/promote/v1/getRandomAmbassadorList")
    Observable<GoodsDetailDistributionRollRes> getRandomAmbassadorList(@Query("passport")String passport,@Query("goodsGroupId")int goodsGroupId, @Query("limit")int limit);

    /**
     * This is the same endpoint as getUserServiceVoList, with secondCategoryId added. Retrofit
     * uses the annotation values as the wire keys, so the Java parameter named passport is sent as
     * zaltenex_token, and secondCategory is sent as secondCategoryId. Renaming a Java parameter
     * changes nothing on the wire; changing an annotation value does.
     */
    @GET("/uc/study/getUserServiceVoList")
    Observable<ExamServiceCenterRes> getUserServiceVoListBySecondCategoryId(@Query("zaltenex_token")String passport,@Query("secondCategoryId")int secondCategory,@Query("from")int from,@Query("rows")int rows);
}
