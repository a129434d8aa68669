/*
 * Adapts server calls to the EduServerApi contract, returning RxJava Observables or plain
 * synchronous results. Most methods wrap a single blocking call on the api delegate in
 * Observable.create: nothing runs until someone subscribes, each subscription repeats the request,
 * and any thrown exception reaches onError. homeApi serves home banners, activity and index data,
 * articleApi serves live classes, and several methods call retrofit services from DataApiFactory
 * directly. Some methods chain several requests, overlay the user's answers onto fetched
 * questions, or merge and save results through the local database helper before emitting. Two
 * submit methods post form parameters through the inherited hqDns requester and parse the JSON
 * reply by hand.
 */
package com.velrono.data.server.impl;

import app.rx.functions.ThrowingFunction;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrono.data.ApiConfig;
import com.velrono.data.DataApiFactory;
import com.velrono.data.db.LocalDatabase;
import com.velrono.data.db.LocalDbHelper;
import com.velrono.data.db.entity.DBEBook;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.models.CourseServiceInfo;
import com.velrono.data.models.GoodsUserBuyBundle;
import com.velrono.data.models.LearnSummaryModel;
import com.velrono.data.models.LessonListBundle;
import com.velrono.data.models.LessonListModel;
import com.velrono.data.models.OnlineTaskBundle;
import com.velrono.data.server.CommonParamsProvider;
import com.velrono.data.server.EduServerApi;
import com.velrono.data.server.cspro.response.CSProLiveProductRes;
import com.velrono.data.server.cspro.response.CSProSubmitAnswerRes;
import com.velrono.data.server.cspro.response.CSProTodayLiveRes;
import com.velrono.data.server.discover.response.GoodsAreaRes;
import com.velrono.data.server.entity.AnswerDetail;
import com.velrono.data.server.entity.GoodsBuyerCountRes;
import com.velrono.data.server.entity.GoodsUserBuyerItemBean;
import com.velrono.data.server.entity.Homework;
import com.velrono.data.server.entity.HomeworkAnswer;
import com.velrono.data.server.entity.PaperContent;
import com.velrono.data.server.entity.Paragraph;
import com.velrono.data.server.entity.QuestionAnswerDetail;
import com.velrono.data.server.entity.ReceiptSubmitBean;
import com.velrono.data.server.entity.UserAddressDetailBean;
import com.velrono.data.server.goodsdetail.entity.LiveReferParams;
import com.velrono.data.server.goodsdetail.response.GoodsAllScheduleRes;
import com.velrono.data.server.goodsdetail.response.GoodsPintuanChildGoodsRes;
import com.velrono.data.server.goodsdetail.response.GoodsRelativeRes;
import com.velrono.data.server.material.response.MaterialDetailListRes;
import com.velrono.data.server.material.response.MaterialGroupBeanListRes;
import com.velrono.data.server.material.response.MaterialLessonDetailRes;
import com.velrono.data.server.response.ActivityRes;
import com.velrono.data.server.response.AgreementDetailRes;
import com.velrono.data.server.response.AgreementListRes;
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
import com.velrono.data.server.response.EBookListRes;
import com.velrono.data.server.response.ExamSubscriptionInfoRes;
import com.velrono.data.server.response.FreeGoodsOrderBeanRes;
import com.velrono.data.server.response.GiftCouponBeanRes;
import com.velrono.data.server.response.GoodsEvaluateListRes;
import com.velrono.data.server.response.GoodsGroupDetailRes;
import com.velrono.data.server.response.GoodsGroupMultiSpecificationBeanRes;
import com.velrono.data.server.response.GoodsGroupProductListRes;
import com.velrono.data.server.response.GoodsGroupRes;
import com.velrono.data.server.response.GoodsUserBuyListRes;
import com.velrono.data.server.response.HomeAdRes;
import com.velrono.data.server.response.HomeBannerRes;
import com.velrono.data.server.response.HomeLiveListRes;
import com.velrono.data.server.response.HomePageActivityRes;
import com.velrono.data.server.response.HomeSpecialTopicRes;
import com.velrono.data.server.response.HomeworkErrorRes;
import com.velrono.data.server.response.HomeworkIdsRes;
import com.velrono.data.server.response.HomeworkListRes;
import com.velrono.data.server.response.IndexRes;
import com.velrono.data.server.response.InnerMaterialRes;
import com.velrono.data.server.response.InvoiceDictTypeRes;
import com.velrono.data.server.response.KnowledgeDetailRes;
import com.velrono.data.server.response.LastLearnUnitTaskRes;
import com.velrono.data.server.response.LastUserGoodsVideoLogRes;
import com.velrono.data.server.response.LessonAllListRes;
import com.velrono.data.server.response.LessonDetailRes;
import com.velrono.data.server.response.LessonListRes;
import com.velrono.data.server.response.NewBannerRes;
import com.velrono.data.server.response.NewLessonListRes;
import com.velrono.data.server.response.NewlyUserAnswerDetailRes;
import com.velrono.data.server.response.OnlineTaskRes;
import com.velrono.data.server.response.PaperAnswerInfo;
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
import com.velrono.data.server.response.SignServicesEntranceInfoRes;
import com.velrono.data.server.response.SpecialGoodsListRes;
import com.velrono.data.server.response.StageDataBeanRes;
import com.velrono.data.server.response.StudyPlanRes;
import com.velrono.data.server.response.SubmitAnswerRes;
import com.velrono.data.server.response.SubmitEvaluateRes;
import com.velrono.data.server.response.SubmitSubscribeExamRes;
import com.velrono.data.server.response.SubmitYunsishuAnswer;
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
import com.velrono.data.server.response.YunsishuKnowledge;
import com.zaltenex.android.hqdns.HttpRequester;
import com.google.gson.Gson;
import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.platform.server.entity.Status;
import com.lorlanex.android.platform.utils.CollectionUtils;
import com.lorlanex.android.platform.utils.TextCodec;

import errors.ServerException;
import api.ApiException;
import api.LoginExpiredException;
import app.homework.util.HomeworkListResKt;
import retrofit2.HttpException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds three delegates that the constructor builds and that nothing in this class reassigns
 * afterwards. Observable methods never block at call time: the work happens on whatever thread
 * subscribes. Synchronous methods (the ones ending in Sync, plus getGoodsRelative,
 * collectQuestion, getIndex, getPintuanChildGoods and getGoodsArea) block the caller. Most of them
 * turn failures into null.
 */
public class ServerApiImpl extends CommonParamsProvider implements EduServerApi {

    /**
     * Server status code that checkLoginExpired, getStudyRecordModel and getLearnModel turn into
     * LoginExpiredException instead of passing the response on. It is public, so other code can
     * compare against the same value.
     */
    public static final int ERROR_CODE_LOGIN_EXPIRED = 40042;
    private static final String TAG = "ServerApi";
    /**
     * Delegate for home data: getHomeBanners, getActivity, getIndex and getIndexByType all go
     * through it.
     */
    private ExamHomeApi homeApi;
    /**
     * Main delegate behind most methods in this class; getServerImpl hands it out unchanged.
     */
    private ServerApi api;
    /**
     * Used only by getArticleLiveClass; unlike the other two delegates, it is built from the
     * requester alone.
     */
    private ArticleLiveClassApi articleApi;

    /**
     * All three delegates share the same requester. The command class and method names go to the
     * superclass and to the two delegates whose constructors take them.
     */
    public ServerApiImpl(HttpRequester hqdns, String cmdClassName, String cmdMethod) {
        super(hqdns, cmdClassName, cmdMethod);
        homeApi = new ExamHomeApiImpl(hqdns, cmdClassName, cmdMethod);
        api = new EduApiImpl(hqdns, cmdClassName, cmdMethod);
        articleApi = new ArticleLiveClassApiImpl(hqdns);
    }

    /**
     * Returns true after sending LoginExpiredException when res carries ERROR_CODE_LOGIN_EXPIRED;
     * the caller must then return without emitting anything else. A null response or a null status
     * yields false, and so does a response with code 0. In this class only getCourseById calls it.
     */
    private boolean checkLoginExpired(BaseRes res, @NonNull ObservableEmitter<?> emitter) {
        if (res != null && res.mStatus != null && res.mStatus.code == ERROR_CODE_LOGIN_EXPIRED) {
            emitter.onError(new LoginExpiredException());
            return true;
        }
        return false;
    }

    /**
     * Synchronous lookup. Any exception is logged at debug level with an empty tag and turned into
     * a null result, so callers must check for null rather than catch.
     */
    @Override
    public GoodsRelativeRes getGoodsRelative(String token, int goodsId, boolean isUpgrade, int upgradeGoodsId) {
        try {
            return api.getGoodsRelative(token, goodsId, isUpgrade, upgradeGoodsId);
        } catch (Exception e) {
            com.yy.android.educommon.log.Logger.d("", e.toString());
            return null;
        }
    }

    /**
     * Deferred wrapper around api.checkUserSignStatus. As with every Observable.create wrapper
     * here, RxJava 2 rejects a null value passed to onNext and delivers a NullPointerException to
     * onError instead, so a null response never arrives as an item.
     */
    @Override
    public Observable<UserSignStatusRes> getUserSignStatus(String token) {
        return Observable.create(new ObservableOnSubscribe<UserSignStatusRes>() {
            @Override
            public void subscribe(ObservableEmitter<UserSignStatusRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.checkUserSignStatus(token));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Fetches the activity popup for one category; the token and category go unchanged to
     * api.getActivityPopup.
     */
    @Override
    public Observable<HomePageActivityRes> getHomePageActivity(String token, final int category) {
        return Observable.create(new ObservableOnSubscribe<HomePageActivityRes>() {
            @Override
            public void subscribe(ObservableEmitter<HomePageActivityRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getActivityPopup(token, category));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Observable form of getGoodsGroupMultiSpecificationSync. Both call api.getGroupsGoods with
     * the same four arguments, but this one reports failures through onError, while the sync form
     * returns null.
     */
    @Override
    public Observable<GoodsGroupMultiSpecificationBeanRes> getGoodsGroupMultiSpecification(int goodsId, String token, boolean isUpgrade, int upgradeGoodsId) {
        return Observable.create(new ObservableOnSubscribe<GoodsGroupMultiSpecificationBeanRes>() {
            @Override
            public void subscribe(ObservableEmitter<GoodsGroupMultiSpecificationBeanRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getGroupsGoods(goodsId, token, isUpgrade, upgradeGoodsId));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Sends the edited address through api.updateUserAddress. The emitted BaseRes carries the
     * server status, which this method does not inspect.
     */
    @Override
    public Observable<BaseRes> updateUserAddress(UserAddressDetailBean address, String token) {
        return Observable.create(new ObservableOnSubscribe<BaseRes>() {
            @Override
            public void subscribe(ObservableEmitter<BaseRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.updateUserAddress(address, token));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * invoiceType is a long and is forwarded unchanged; the response status is left to the
     * subscriber.
     */
    @Override
    public Observable<InvoiceDictTypeRes> getInvoiceDictTypes(String token, long invoiceType) {
        return Observable.create(new ObservableOnSubscribe<InvoiceDictTypeRes>() {
            @Override
            public void subscribe(ObservableEmitter<InvoiceDictTypeRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getInvoiceDictType(token, invoiceType));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * categoryId is a string here and goes as-is, together with phaseType, to
     * api.getCSCategoryPhaseList.
     */
    @Override
    public Observable<CSCategoryPhaseListBeanRes> getCategoryPhaseList(String token, String categoryId, int phaseType) {
        return Observable.create(new ObservableOnSubscribe<CSCategoryPhaseListBeanRes>() {
            @Override
            public void subscribe(ObservableEmitter<CSCategoryPhaseListBeanRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getCSCategoryPhaseList(token, categoryId, phaseType));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Material details for one goods id and query type. getMaterialDetailListByLesson returns the
     * same response type, keyed by a group id instead.
     */
    @Override
    public Observable<MaterialDetailListRes> getMaterialDetailList(int goodsId, int queryType, String token) {
        return Observable.create(new ObservableOnSubscribe<MaterialDetailListRes>() {
            @Override
            public void subscribe(ObservableEmitter<MaterialDetailListRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getMaterialDetailList(goodsId, queryType, token));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Token-only wrapper around api.getSubscribeExamInfo. Compare getExamSubscriptionInfo, which
     * takes an exam category id and no token.
     */
    @Override
    public Observable<SubscribeExamInfoRes> getSubscribeExamInfo(String token) {
        return Observable.create(new ObservableOnSubscribe<SubscribeExamInfoRes>() {
            @Override
            public void subscribe(ObservableEmitter<SubscribeExamInfoRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getSubscribeExamInfo(token));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Takes the same five arguments as getCsProLiveProducts but routes them to
     * api.getCSProTodayLive.
     */
    @Override
    public Observable<CSProTodayLiveRes> getCsProTodayLive(String token, int goodsId, long orderId, int categoryId, int buyType) {
        return Observable.create(new ObservableOnSubscribe<CSProTodayLiveRes>() {
            @Override
            public void subscribe(ObservableEmitter<CSProTodayLiveRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getCSProTodayLive(token, goodsId, orderId, categoryId, buyType));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Goes through api.downloadVideoLog with lessonId and status. The method name and the delegate
     * name differ, so search for both when tracing this call.
     */
    @Override
    public Observable<BaseRes> updateStudyStatus(String token, int lessonId, int status) {
        return Observable.create(new ObservableOnSubscribe<BaseRes>() {
            @Override
            public void subscribe(ObservableEmitter<BaseRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.downloadVideoLog(token, lessonId, status));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Sends no token; contentId is the only value passed to api.getNewBanner. getNewBannersByType
     * is the variant that includes the token.
     */
    @Override
    public Observable<NewBannerRes> getNewBanners(int contentId) {
        return Observable.create(new ObservableOnSubscribe<NewBannerRes>() {
            @Override
            public void subscribe(ObservableEmitter<NewBannerRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getNewBanner(contentId));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * The only method that uses articleApi. It takes a course id and no token.
     */
    @Override
    public Observable<ArticleLiveClassRes> getArticleLiveClass(int courseId) {
        return Observable.create(new ObservableOnSubscribe<ArticleLiveClassRes>() {
            @Override
            public void subscribe(ObservableEmitter<ArticleLiveClassRes> emitter) throws Exception {
                try {
                    emitter.onNext(articleApi.getLiveClass(courseId));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * keyParams is forwarded untouched to api.batchSaveTask, so building the batch string is
     * entirely the caller's job.
     */
    @Override
    public Observable<TaskFinishBatchUploadRes> uploadTaskFinishBatch(String token, String keyParams) {
        return Observable.create(new ObservableOnSubscribe<TaskFinishBatchUploadRes>() {
            @Override
            public void subscribe(ObservableEmitter<TaskFinishBatchUploadRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.batchSaveTask(token, keyParams));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * goodsIds is a single string and goodsPrice a double. Both go straight to
     * api.getAvailableCouponList along with terminalType.
     */
    @Override
    public Observable<AvailableCouponListRes> getAvailableCoupons(String token, String goodsIds, double goodsPrice, String terminalType) {
        return Observable.create(new ObservableOnSubscribe<AvailableCouponListRes>() {
            @Override
            public void subscribe(ObservableEmitter<AvailableCouponListRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getAvailableCouponList(token, goodsIds, goodsPrice, terminalType));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * All six parameters, including the int isMinipro flag, go unchanged and in declaration order
     * to api.getShareKey.
     */
    @Override
    public Observable<ShareKeyRes> getShareKey(String token, String shareType, String shareFrom, String bAppid, String bPlatform, int isMinipro) {
        return Observable.create(new ObservableOnSubscribe<ShareKeyRes>() {
            @Override
            public void subscribe(ObservableEmitter<ShareKeyRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getShareKey(token, shareType, shareFrom, bAppid, bPlatform, isMinipro));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * goodsId is a String here. It goes, with terminalType, the token, groupId and referParams,
     * unchanged to api.createFreeGoodsOrder.
     */
    @Override
    public Observable<FreeGoodsOrderBeanRes> createFreeGoodsOrder(String goodsId, String terminalType, String token, int groupId, LiveReferParams referParams) {
        return Observable.create(new ObservableOnSubscribe<FreeGoodsOrderBeanRes>() {
            @Override
            public void subscribe(ObservableEmitter<FreeGoodsOrderBeanRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.createFreeGoodsOrder(goodsId, terminalType, token, groupId, referParams));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * The nine order parameters go to api.getPayUrl in the same order. price is a double;
     * couponId, extra and importInfo are strings that are not checked here.
     */
    @Override
    public Observable<PayUrlRes> getPayUrl(String token, long goodsId, String payType, int payTerminal, double price, String couponId, String extra, int count, String importInfo) {
        return Observable.create(new ObservableOnSubscribe<PayUrlRes>() {
            @Override
            public void subscribe(ObservableEmitter<PayUrlRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getPayUrl(token, goodsId, payType, payTerminal, price, couponId, extra, count, importInfo));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Fourteen playback values go to api.saveVideoLog in declaration order. Because the delegate
     * matches them by position, keep this list aligned with its signature when adding a field.
     * subscribe declares no checked exception because everything is caught inside it.
     */
    @Override
    public Observable<SaveVideoLogRes> saveVideoLog(String token, int lid, long len, int type, int tutorType, long position, long startTime, int videoSrc, int optType, int goodsId, long startPosition, String classes, int courseId, int resourceId) {
        return Observable.create(new ObservableOnSubscribe<SaveVideoLogRes>() {
            @Override
            public void subscribe(ObservableEmitter<SaveVideoLogRes> emitter) {
                try {
                    emitter.onNext(api.saveVideoLog(token, lid, len, type, tutorType, position, startTime, videoSrc, optType, goodsId, startPosition, classes, courseId, resourceId));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Loads questions by id and, unless partType is 1, overlays the user's recorded answers onto
     * their topics before emitting the list. Answers come from the paged result-key lookup when
     * resultKey is non-empty, otherwise from a per-homework lookup. The emitted object is the
     * question list response itself, changed in place.
     */
    @Override
    public Observable<HomeworkListRes> getHomeworkList(@NonNull String token, long groupId, long groupGoodsId, final long homeworkId, final int partType, final String resultKey, final Integer page, final Integer limit, long... ids) {
        // An empty ids array returns an empty HomeworkListRes at once, with no request and no
        // answer lookup.
        if (ids.length == 0) {
            return Observable.just(new HomeworkListRes());
        }
        // The comma-joined id string is computed once, outside subscribe, so every subscription
        // sends the same string.
        final String idsString = CollectionUtils.joinLongs(",", ids);

        return Observable.create(new ObservableOnSubscribe<HomeworkListRes>() {
            @Override
            public void subscribe(ObservableEmitter<HomeworkListRes> emitter) throws Exception {
                try {
                    // The question list comes from the study center retrofit service and is
                    // executed synchronously on the subscribing thread. Its body is the object
                    // that is finally emitted.
                    HomeworkListRes homeworkListRes = DataApiFactory.getInstance().getStudyCenterApi()
                            .getQuestionListAsync(token, idsString)
                            .execute()
                            .body();
                    // partType 1 emits the bare question list; any other value goes on to look up
                    // answers.
                    if (partType != 1) {
                        NewlyUserAnswerDetailRes newlyUserAnswerDetail;
                        // A non-empty resultKey selects getNewlyUserAnswerDetail with page and
                        // limit. Otherwise the answers are fetched by groupGoodsId and homeworkId,
                        // with 0L as the last argument.
                        if (!(TextUtils.isEmpty(resultKey))) {
                            newlyUserAnswerDetail = getNewlyUserAnswerDetail(token, resultKey, page, limit);
                        } else {
                            newlyUserAnswerDetail = DataApiFactory.getInstance().getStudyCenterApi()
                                    .getNewlyUserAnswerDetailAsync(token, groupGoodsId, homeworkId, 0L)
                                    .execute()
                                    .body();
                        }

                        // When the answer response or its data list is null or empty, nothing is
                        // overlaid and the questions are emitted as fetched.
                        if (newlyUserAnswerDetail != null && newlyUserAnswerDetail.getData() != null && !newlyUserAnswerDetail.getData().isEmpty()) {
                            for (NewlyUserAnswerDetailRes.DataBean answer : newlyUserAnswerDetail.getData()) {

                                // Each answer is matched to a question by id. If the question
                                // request returned no body, dereferencing it here throws, and the
                                // catch below reports that through onError.
                                for (Homework homework : homeworkListRes.data) {
                                    if (homework.id == answer.getQuestionId()) {
                                        homework.userHomeworkId = answer.getUserHomeworkId();
                                        homework.userHomeworkIdStr = answer.getUserHomeworkIdStr();

                                        List<NewlyUserAnswerDetailRes.DataBean.AnswerDetailBean> answerDetail = answer.getAnswerDetail();
                                        if (answerDetail != null) {
                                            for (NewlyUserAnswerDetailRes.DataBean.AnswerDetailBean answerDetailBean : answerDetail) {
                                                for (Homework.Topic topicAnswerDetail : homework.topicList) {
                                                    // A topic matches only when both its own id and its
                                                    // question id equal the answer detail's. Two topics
                                                    // that share an id under different questions
                                                    // therefore stay apart.
                                                    if (topicAnswerDetail.id == answerDetailBean.getTopicId() && topicAnswerDetail.qId == answerDetailBean.getQuestionId()) {
                                                        topicAnswerDetail.questionAnswerDetail = answerDetailBean.transform();

                                                        // An answer already on the topic is kept at this
                                                        // point; only a request with a result key replaces
                                                        // it further down.
                                                        if (topicAnswerDetail.userAnswer == null) {
                                                            topicAnswerDetail.userAnswer = answerDetailBean.transformUserAnswer();
                                                        }
                                                        // The detailed answer is replaced on every matched
                                                        // topic, whatever it held before.
                                                        topicAnswerDetail.answerDetail = answerDetailBean.transformAnswerDetail();

                                                        // with a result key the user's answer always comes from this response
                                                        if (!TextUtils.isEmpty(resultKey)) {
                                                            topicAnswerDetail.userAnswer = answerDetailBean.transformUserAnswer();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    emitter.onNext(homeworkListRes);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * groupId goes to api.queryBoolean. The BooleanRes is emitted as-is, and reading its value is
     * left to the subscriber.
     */
    @Override
    public Observable<BooleanRes> checkStatus(String token, int groupId) {
        return Observable.create(new ObservableOnSubscribe<BooleanRes>() {
            @Override
            public void subscribe(ObservableEmitter<BooleanRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.queryBoolean(token, groupId));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Unit list for one phase; optType passes unchanged to api.getCheckPointPhaseUnitList.
     */
    @Override
    public Observable<CheckPointPhaseUnitListRes> getCheckPointPhaseUnits(String token, int phaseId, int optType) {
        return Observable.create(new ObservableOnSubscribe<CheckPointPhaseUnitListRes>() {
            @Override
            public void subscribe(ObservableEmitter<CheckPointPhaseUnitListRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getCheckPointPhaseUnitList(token, phaseId, optType));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Package-private helper shared by getHomeworkList and getHomeworkListByTime. It executes the
     * answer-by-result-key request synchronously and returns the body, which may be null. page and
     * limit may be null and are passed as given. Exceptions propagate to the caller's catch.
     */
    NewlyUserAnswerDetailRes getNewlyUserAnswerDetail(String token, String resultKey, Integer page, Integer limit) throws Exception {
        return DataApiFactory.getInstance().getStudyCenterApi()
                .getUserAnswerDetailListByUserAnswerIdAndType(token, resultKey, page, limit)
                .execute()
                .body();
    }


    /**
     * taskId and lessonId go to api.getCheckPointLessonWeiKeTask in that order.
     */
    @Override
    public Observable<CheckPointLessonWeiKeTaskRes> getCheckPointLessonWeiKeTasks(String token, int taskId, int lessonId) {
        return Observable.create(new ObservableOnSubscribe<CheckPointLessonWeiKeTaskRes>() {
            @Override
            public void subscribe(ObservableEmitter<CheckPointLessonWeiKeTaskRes> emitter) throws Exception {

                try {
                    emitter.onNext(api.getCheckPointLessonWeiKeTask(token, taskId, lessonId));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * The keyword is sent unchanged with the token; no trimming or empty check happens here.
     */
    @Override
    public Observable<SearchGoodsCategoryRes> searchGoodsCategory(String token, String keyword) {
        return Observable.create(new ObservableOnSubscribe<SearchGoodsCategoryRes>() {
            @Override
            public void subscribe(ObservableEmitter<SearchGoodsCategoryRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.searchGoodsCategory(token, keyword));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * from and rows page the topic list. categoryId is the only filter, and no token is sent.
     */
    @Override
    public Observable<HomeSpecialTopicRes> getHomeSpecialTopic(int categoryId, int from, int rows) {
        return Observable.create(new ObservableOnSubscribe<HomeSpecialTopicRes>() {
            @Override
            public void subscribe(ObservableEmitter<HomeSpecialTopicRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getHomeSpecialTopic(categoryId, from, rows));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Token-free lookup keyed by a long exam category id.
     */
    @Override
    public Observable<ExamSubscriptionInfoRes> getExamSubscriptionInfo(long examCategoryId) {
        return Observable.create(new ObservableOnSubscribe<ExamSubscriptionInfoRes>() {
            @Override
            public void subscribe(ObservableEmitter<ExamSubscriptionInfoRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getExamSubscriptionInfo(examCategoryId));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Fetches answer details directly from a known userAnswerId, joining the filter ids with ","
     * inside subscribe. The last argument to api.getPaperAnswerDetailList is 1 here.
     * getPaperQuestionAnswerDetails passes 0 after first looking up the user's paper id.
     */
    @Override
    public Observable<PaperQuestionAnswerDetailListRes> getPaperQuestionAnswerDetailsLegacy(int questionFilter, String token, long userAnswerId, long... questionFilterIds) {
        return Observable.create(new ObservableOnSubscribe<PaperQuestionAnswerDetailListRes>() {
            @Override
            public void subscribe(ObservableEmitter<PaperQuestionAnswerDetailListRes> emitter) {
                try {
                    String questionIds = CollectionUtils.joinLongs(",", questionFilterIds);
                    emitter.onNext(api.getPaperAnswerDetailList(userAnswerId, questionIds, token, 1));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }

            }
        });
    }

    /**
     * Nine evaluation fields go to api.submitEvaluate in declaration order, token last.
     * submitEvaluateLegacyV2 adds the teacher fields.
     */
    @Override
    public Observable<SubmitEvaluateRes> submitEvaluateLegacy(int objId, int objType, int goodsGroupId, int goodsId, long productId, String content, int star, String objName, String token) {
        return Observable.create(new ObservableOnSubscribe<SubmitEvaluateRes>() {
            @Override
            public void subscribe(ObservableEmitter<SubmitEvaluateRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.submitEvaluate(objId, objType, goodsGroupId, goodsId, productId, content, star, objName, token));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Creates an address through api.createUserAddress. The CreateAddressRes is emitted without
     * any check of its status.
     */
    @Override
    public Observable<CreateAddressRes> createAddress(UserAddressDetailBean detailBean, String token) {
        return Observable.create(new ObservableOnSubscribe<CreateAddressRes>() {
            @Override
            public void subscribe(ObservableEmitter<CreateAddressRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.createUserAddress(detailBean, token));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * The lambda defers to emitExtraInfoResult, so the request still runs only when someone
     * subscribes.
     */
    @Override
    public Observable<BaseRes> saveLearnRecord(int mold, String token, long courseId, String courseType, int courseGoodsId, String token1, String token2) {
        return Observable.create(emitter -> emitExtraInfoResult(mold, token, courseId, courseType, courseGoodsId, token1, token2, emitter));
    }

    /**
     * Emits the api.submitExtraInfo result and then completes, or reports the exception. token1
     * and token2 follow the token and the course fields unchanged.
     */
    private void emitExtraInfoResult(int mold, String token, long courseId, String courseType, int courseGoodsId, String token1, String token2, ObservableEmitter<BaseRes> emitter) throws Exception {
        try {
            emitter.onNext(api.submitExtraInfo(mold, token, courseId, courseType, courseGoodsId, token1, token2));
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    /**
     * Builds one CourseServiceInfo from three sequential requests: course services, the live
     * sign-in entrance and the agreement list. A failure or login-expired status in the first step
     * skips the later steps. A failure in the second is only printed. A failure or login-expired
     * status in the third discards the bundle. The bundle is emitted only when no error was
     * recorded, so a partly filled bundle is never delivered after a recorded error.
     */
    @Override
    public Observable<CourseServiceInfo> getStudyRecordModel(int goodsId, int secondCategory, long orderId, int buyType, String token) {
        return Observable.create(new ObservableOnSubscribe<CourseServiceInfo>() {
            @Override
            public void subscribe(ObservableEmitter<CourseServiceInfo> emitter) throws Exception {
                CourseServiceInfo bundle = new CourseServiceInfo();
                // Holds the first error recorded. Each later step checks it and is skipped once it
                // is set.
                Exception exception = null;
                /*课程服务*/
                try {
                    CourseServiceBeanRes courseServiceBeanRes = api.getCourseServiceBean(goodsId, secondCategory, orderId, buyType, token);
                    if (courseServiceBeanRes != null) {
                        // A status other than 0 or the login-expired code leaves course services
                        // unset but does not stop the later steps. A response with a null status
                        // throws here, and the catch records that as the error.
                        if (courseServiceBeanRes.mStatus.code == 0) {
                            bundle.setCourseServices(courseServiceBeanRes.data);
                        } else if (courseServiceBeanRes.mStatus.code == ERROR_CODE_LOGIN_EXPIRED) {
                            exception = new LoginExpiredException();
                        }
                    }
                } catch (Exception e) {
                    exception = e;
                }

                /*直播签到入口*/
                if (exception == null) {
                    try {
                        SignServicesEntranceInfoRes liveSigSignServicesEntranceInfo = DataApiFactory.getInstance().getStudyApi()
                                .getSignServicesEntranceInfo(token, goodsId, orderId)
                                .execute()
                                .body();
                        if (liveSigSignServicesEntranceInfo != null) {
                            // Only a successful response contributes. Its data is attached when
                            // non-null, and it is logged at error level either way.
                            if (liveSigSignServicesEntranceInfo.isSuccessful()) {
                                SignServicesEntranceInfoRes.SignServicesEntranceInfo signServicesEntranceInfo = liveSigSignServicesEntranceInfo.getData();
                                if (signServicesEntranceInfo != null) {
                                    bundle.setSignServicesEntranceInfo(signServicesEntranceInfo);
                                }
                                Log.e("TAG", "ServerApiOkClientImpl call " +
                                        "SignServicesEntranceInfoRes.SignServicesEntranceInfo data:" +
                                        signServicesEntranceInfo);
                            }
                        }
                    } catch (Exception e) {
                        // Errors in this step are printed and ignored, so a missing sign-in
                        // entrance never fails the whole request.
                        e.printStackTrace();
                    }
                }

                /*服务协议列表*/
                if (exception == null) {
                    try {
                        // goodsId is sent boxed only when positive: 12 is sent as 12, while 0 or
                        // below is sent as null. The two numbers after it are fixed.
                        AgreementListRes agreementListRes = DataApiFactory.getInstance().getStudyCenterApi()
                                .getUserAgreementList(token, goodsId > 0 ? Integer.valueOf(goodsId) : null, 0, 1000)
                                .execute()
                                .body();
                        if (agreementListRes != null) {
                            // Same status handling as the first step: code 0 fills the agreement
                            // list, the login-expired code records LoginExpiredException, and any
                            // other code leaves the list unset.
                            if (agreementListRes.mStatus.code == 0) {
                                bundle.setAgreementList(agreementListRes.data);
                            } else if (agreementListRes.mStatus.code == ERROR_CODE_LOGIN_EXPIRED) {
                                exception = new LoginExpiredException();
                            }
                        }
                    } catch (Exception e) {
                        exception = e;
                    }
                }


                // Exactly one terminal path runs: the bundle followed by completion, or the
                // recorded error.
                if (exception == null) {
                    emitter.onNext(bundle);
                    emitter.onComplete();
                } else {
                    emitter.onError(exception);
                }
            }
        });
    }

    /**
     * fromBlock is a string passed with secondCategory and rows; no token is involved.
     */
    @Override
    public Observable<CourseGroupRes> getCourseGroup(int secondCategory, String fromBlock, int rows) {
        return Observable.create(new ObservableOnSubscribe<CourseGroupRes>() {
            @Override
            public void subscribe(ObservableEmitter<CourseGroupRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getCourseGroup(secondCategory, fromBlock, rows));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * state, from and rows page the user's coupons; the token is the last argument to
     * api.getUserCouponList.
     */
    @Override
    public Observable<UserCouponBeanListRes> getUserCoupons(int state, int from, int rows, String token) {
        return Observable.create(new ObservableOnSubscribe<UserCouponBeanListRes>() {
            @Override
            public void subscribe(ObservableEmitter<UserCouponBeanListRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getUserCouponList(state, from, rows, token));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Backed by api.getLastTaskList with only the token.
     */
    @Override
    public Observable<CourseFrgRecentTaskRes> getCourseFrgRecentTask(String token) {
        return Observable.create(new ObservableOnSubscribe<CourseFrgRecentTaskRes>() {
            @Override
            public void subscribe(ObservableEmitter<CourseFrgRecentTaskRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getLastTaskList(token));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }

            }
        });
    }

    /**
     * Takes no arguments; the list is whatever api.getSearchHotKeywords returns.
     */
    @Override
    public Observable<SearchHotKeywordRes> getSearchHotKeywords() {
        return Observable.create(new ObservableOnSubscribe<SearchHotKeywordRes>() {
            @Override
            public void subscribe(ObservableEmitter<SearchHotKeywordRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getSearchHotKeywords());
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Fetches one page of the user's bought goods, converts each item into a DBUserGoods row,
     * saves the rows for userId and emits them. A failed request reaches onError. A page without
     * items emits an empty list and saves nothing. type and status go to the request and also
     * decide each row's goods type.
     */
    @Override
    public Observable<List<DBUserGoods>> getLocalUserGoods(final int start, final int count, final String token, final long userId, final int type,
            final int status) {
        return Observable.create(new ObservableOnSubscribe<GoodsUserBuyListRes>() {
            @Override
            public void subscribe(ObservableEmitter<GoodsUserBuyListRes> emitter) throws Exception {
                try {
                    // start, count, the token, type and status go to the request. userId is used
                    // only for the local rows.
                    emitter.onNext(api.getUserBuyGoodsList(start, count, token, type, status));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        })
                .flatMap(new ThrowingFunction<GoodsUserBuyListRes, Observable<List<DBUserGoods>>>() {
                    @Override
                    public Observable<List<DBUserGoods>> apply(GoodsUserBuyListRes resList) throws Exception {
                        // A null response or an empty non-null data list ends early with an empty
                        // list. A null data list falls through the loop and reaches the same
                        // result further down.
                        if (resList == null || (resList.data != null && resList.data.size() <= 0)) {
                            List<DBUserGoods> dbList = new ArrayList<>(0);
                            return Observable.just(dbList);
                        }
                        List<DBUserGoods> dbList = new ArrayList<>();
                        List<GoodsUserBuyerItemBean> userBuyerGoods = resList.data;
                        if (userBuyerGoods != null) {
                            for (GoodsUserBuyerItemBean userBuyerItem : userBuyerGoods) {
                                DBUserGoods dbUserBuyer = new DBUserGoods();
                                // Each row copies the server fields one by one; any DBUserGoods
                                // field not set here keeps its default.
                                dbUserBuyer.setGoodsId(userBuyerItem.goodsId);
                                dbUserBuyer.setUserId(userId);
                                dbUserBuyer.setFirstCategory(userBuyerItem.firstCategory);
                                dbUserBuyer.setSecondCategory(userBuyerItem.secondCategory);
                                dbUserBuyer.setBuyType(userBuyerItem.buyType);
                                dbUserBuyer.setStartTime(userBuyerItem.startTime);
                                dbUserBuyer.setEndTime(userBuyerItem.endTime);
                                dbUserBuyer.setStatus(userBuyerItem.status);
                                dbUserBuyer.setResource(userBuyerItem.resource);
                                dbUserBuyer.setCreateTime(userBuyerItem.createTime);
                                dbUserBuyer.setGoodsName(userBuyerItem.goodsName);
                                dbUserBuyer.setSignStatus(userBuyerItem.signStatus);
                                dbUserBuyer.setLearningTime(userBuyerItem.learningTime);
                                dbUserBuyer.setGoodsGroupId(userBuyerItem.goodsGroupId);
                                // Every row from this request gets resource type 0.
                                dbUserBuyer.setGoodsResourceType(0);
                                // Sort order continues across pages. With start 20, the item that
                                // indexOf finds at position 2 of this page gets sort order 22.
                                dbUserBuyer.setSortOrder(start + userBuyerGoods.indexOf(userBuyerItem));
                                // The goods type comes from the request's type and status rather
                                // than from the item, so every row of one page shares it.
                                dbUserBuyer.setGoodsType(dbUserBuyer.getGoodsTypeByPara(type, status));
                                dbUserBuyer.setIsGoodsUp(userBuyerItem.weight);
                                dbUserBuyer.setBuyOrderId(userBuyerItem.buyOrderId);
                                dbUserBuyer.setVideoProgress(userBuyerItem.videoProgress);
                                dbUserBuyer.setLiveProgress(userBuyerItem.liveProgress);
                                dbUserBuyer.setHomeworkProgress(userBuyerItem.homeworkProgress);
                                dbUserBuyer.setPaperProgress(userBuyerItem.paperProgress);
                                // 保存协议名称
                                dbUserBuyer.setAgreementName(userBuyerItem.agreementName);
                                dbUserBuyer.setIsStudyPro(userBuyerItem.getIsStudyPro());
                                // The study report is optional; without it, lesson count and study
                                // length keep their defaults.
                                GoodsUserBuyerItemBean.StudyProReport report = userBuyerItem.getStudyProReport();
                                if (report != null) {
                                    dbUserBuyer.setLessonCount(report.getLessonCount());
                                    dbUserBuyer.setStudyLength(report.getStudyLength());
                                }
                                dbList.add(dbUserBuyer);
                            }
                        }

                        // Covers the null data list case, so saveUserGoods is never called with an
                        // empty list.
                        if (dbList.isEmpty()) {
                            List<DBUserGoods> emptyList = new ArrayList<>(0);
                            return Observable.just(emptyList);
                        }

                        // Saving runs inside flatMap, on the thread that delivered the response,
                        // before the list is emitted. A save failure therefore becomes onError.
                        DataApiFactory.getInstance().getDbHelper().saveUserGoods(dbList, userId);

                        return Observable.just(dbList);
                    }
                });
    }

    /**
     * weikeId, optType and the string knowledgeId go to api.submitDataRecord in that order.
     */
    @Override
    public Observable<BaseRes> updateLearnProgress(String token, int weikeId, int optType, String knowledgeId) {
        return Observable.create(new ObservableOnSubscribe<BaseRes>() {
            @Override
            public void subscribe(ObservableEmitter<BaseRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.submitDataRecord(token, weikeId, optType, knowledgeId));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * The four ids go to api.getCSLastLearnTask in declaration order after the token.
     */
    @Override
    public Observable<CSLastLearnTaskBeanRes> getLastLearnTask(String token, int secondCategoryId, int categoryId, int phaseId, int unitId) {
        return Observable.create(new ObservableOnSubscribe<CSLastLearnTaskBeanRes>() {
            @Override
            public void subscribe(ObservableEmitter<CSLastLearnTaskBeanRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getCSLastLearnTask(token, secondCategoryId, categoryId, phaseId, unitId));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Token-only lookup through api.getUserFeatureSwitch.
     */
    @Override
    public Observable<UserFeatureRes> getUserFeature(String token) {
        return Observable.create(new ObservableOnSubscribe<UserFeatureRes>() {
            @Override
            public void subscribe(ObservableEmitter<UserFeatureRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getUserFeatureSwitch(token));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * type is the only parameter; no token is sent to api.getGiftCoupon.
     */
    @Override
    public Observable<GiftCouponBeanRes> getGiftCoupons(int type) {
        return Observable.create(new ObservableOnSubscribe<GiftCouponBeanRes>() {
            @Override
            public void subscribe(ObservableEmitter<GiftCouponBeanRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getGiftCoupon(type));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * lessonType and fromType are boxed Integers, so callers may pass null; both are forwarded
     * as-is. getGoodsGroupByParams relies on this by passing a null fromType.
     */
    @Override
    public Observable<GoodsGroupRes> getGoodsGroup(String token, int objType, int secondCategory, Integer lessonType,
            Integer fromType, int from, int rows) {
        return Observable.create(new ObservableOnSubscribe<GoodsGroupRes>() {
            @Override
            public void subscribe(ObservableEmitter<GoodsGroupRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getGoodsGroupListByType(token, objType, secondCategory, lessonType,
                            fromType, from, rows));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Serializes homeworkAnswers to JSON with a new Gson inside subscribe, then submits it with
     * the goods id. submitHomeworkAnswersById does the same without goodsId.
     */
    @Override
    public Observable<SubmitAnswerRes> submitHomeworkAnswers(@NonNull String token, int goodsId, long courseId, long lessonId, long paragraphId, long startTime, long endTime, List<HomeworkAnswer> homeworkAnswers, long categoryId) {
        return Observable.create(new ObservableOnSubscribe<SubmitAnswerRes>() {
            @Override
            public void subscribe(ObservableEmitter<SubmitAnswerRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.submitHomeworkWithGoods(token, goodsId, courseId, lessonId, paragraphId,
                            startTime, endTime, new Gson().toJson(homeworkAnswers), categoryId));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Both endpoints receive the fixed platform string "android" as their last argument.
     */
    @Override
    public Observable<QuestionAddRes> addQuestion(@NonNull final String token, final int categoryId, final int courseId, @NonNull final String title, @NonNull final String content, @Nullable final String images) {
        return Observable.create(new ObservableOnSubscribe<QuestionAddRes>() {
            @Override
            public void subscribe(ObservableEmitter<QuestionAddRes> emitter) {
                try {
                    // A null or empty images string selects the endpoint without images.
                    if ((images == null || images.equals(""))) {
                        emitter.onNext(api.addQuestion(token, categoryId, courseId, title, content, "android"));
                    } else {
                        emitter.onNext(api.addQuestionWithImages(token, categoryId, courseId, title, content, images, "android"));
                    }
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }


    /**
     * classes is a string sent unchanged with the category id to api.getPhases.
     */
    @Override
    public Observable<PhaseRes> getPhases(final String token, final int categoryId, final String classes) {
        return Observable.create(new ObservableOnSubscribe<PhaseRes>() {
            @Override
            public void subscribe(ObservableEmitter<PhaseRes> emitter) {
                try {
                    emitter.onNext(api.getPhases(token, categoryId, classes));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Chains getOnlineTasks with a second lookup. The task response is wrapped in an
     * OnlineTaskBundle, and api.getUdbToken fills its udbToken. If the token lookup fails, the
     * failure is only printed and the bundle is still emitted with udbToken unset. A failed task
     * request reaches onError before this step runs. categoryId is passed in the position that
     * getOnlineTasks names courseId.
     */
    @Override
    public Observable<OnlineTaskBundle> getSubjectModel(String token, int categoryId) {
        return getOnlineTasks(token, categoryId)
                .flatMap(new ThrowingFunction<OnlineTaskRes, Observable<OnlineTaskBundle>>() {
                    @Override
                    public Observable<OnlineTaskBundle> apply(OnlineTaskRes onlineTaskRes) {
                        OnlineTaskBundle bundle = new OnlineTaskBundle();
                        bundle.onlineTaskRes = onlineTaskRes;
                        try {
                            // Blocking call made inside flatMap, on the thread that delivered the
                            // task response.
                            bundle.udbToken = api.getUdbToken(token);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return Observable.just(bundle);
                    }
                });
    }

    /**
     * Synchronous twin of getWeiKePartTaskList: exceptions are printed and become null.
     */
    @Override
    public CSWeiKePartTaskListRes getWeiKePartTaskListSync(String token, int courseId) {
        try {
            return api.getWeiKePartTaskList(token, courseId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * date is a string and is not parsed here; it goes with classes to api.getPrivateSchoolTasks.
     */
    @Override
    public Observable<PrivateSchoolTaskRes> getPrivateSchoolTasks(final String token, int categoryId, String date, final String classes) {
        return Observable.create(new ObservableOnSubscribe<PrivateSchoolTaskRes>() {
            @Override
            public void subscribe(ObservableEmitter<PrivateSchoolTaskRes> emitter) {
                try {
                    emitter.onNext(api.getPrivateSchoolTasks(token, categoryId, date, classes));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Served by homeApi rather than api; examId, limit and pos are passed in that order.
     */
    @Override
    public Observable<HomeBannerRes> getHomeBanners(int examId, int limit, int pos) {
        return Observable.create(new ObservableOnSubscribe<HomeBannerRes>() {
            @Override
            public void subscribe(ObservableEmitter<HomeBannerRes> emitter) throws Exception {
                try {
                    emitter.onNext(homeApi.getHomeBanners(examId, limit, pos));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * The only wrapper here that rewrites errors. An HttpException becomes an ApiException
     * carrying the HTTP status code and message, so a 404 arrives as an ApiException with code
     * 404. Every other exception passes through unchanged.
     */
    @Override
    public Observable<QuestionDetailRes> getQuestionDetail(long questionId) {
        return Observable.create(new ObservableOnSubscribe<QuestionDetailRes>() {
            @Override
            public void subscribe(ObservableEmitter<QuestionDetailRes> emitter) {
                try {
                    QuestionDetailRes detailRes = api.getQuestionDetail(questionId);
                    emitter.onNext(detailRes);
                    emitter.onComplete();
                } catch (Exception e) {
                    if (e instanceof HttpException) {
                        HttpException httpException = (HttpException) e;
                        emitter.onError(new ApiException(httpException.code(), httpException.message()));
                    } else {
                        emitter.onError(e);
                    }
                }
            }
        });
    }

    /**
     * Calls the same delegate method as getGoodsGroupSync, but failures go to onError instead of
     * becoming a null return.
     */
    @Override
    public Observable<GoodsGroupRes> getGoodsGroupByType(String token, int secondCategory, int lessonType, int from, int rows) {
        return Observable.create(new ObservableOnSubscribe<GoodsGroupRes>() {
            @Override
            public void subscribe(ObservableEmitter<GoodsGroupRes> emitter) throws Exception {
                try {
                    // A lessonType of -1 is sent as null. getGoodsGroupSync maps it the same
                    // way.
                    emitter.onNext(api.getGoodsGroupListSimple(token, secondCategory,
                            (lessonType == -1 ? null : Integer.valueOf(lessonType)), from, rows));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Token-free group listing with terminalType appended last.
     */
    @Override
    public Observable<GoodsGroupRes> getGoodsGroupList(int secondCategory, int from, int rows, String terminalType) {
        return Observable.create(new ObservableOnSubscribe<GoodsGroupRes>() {
            @Override
            public void subscribe(ObservableEmitter<GoodsGroupRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getGoodsGroup(secondCategory, from, rows, terminalType));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Agreement detail for one category id, through api.getAgreementDetail.
     */
    @Override
    public Observable<AgreementDetailRes> getAgreementDetail(String token, int categoryId) {
        return Observable.create(new ObservableOnSubscribe<AgreementDetailRes>() {
            @Override
            public void subscribe(ObservableEmitter<AgreementDetailRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getAgreementDetail(token, categoryId));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * scaid, from, rows and type go to api.getArticleList in the same order; no token is sent.
     */
    @Override
    public Observable<ArticleRes> getArticles(int scaid, int from, int rows, int type) {
        return Observable.create(new ObservableOnSubscribe<ArticleRes>() {
            @Override
            public void subscribe(ObservableEmitter<ArticleRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getArticleList(scaid, from, rows, type));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * upgradeId, sourceGoodId and sourceOrderId travel with the group id and token to
     * api.getGoodsGroupDetail.
     */
    @Override
    public Observable<GoodsGroupDetailRes> getGoodsGroupDetail(int groupId, String token, int upgradeId, int sourceGoodId, long sourceOrderId) {
        return Observable.create(new ObservableOnSubscribe<GoodsGroupDetailRes>() {
            @Override
            public void subscribe(ObservableEmitter<GoodsGroupDetailRes> emitter) throws Exception {
                try {

                    emitter.onNext(api.getGoodsGroupDetail(groupId, token, upgradeId, sourceGoodId, sourceOrderId));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }

            }
        });
    }

    /**
     * detailId comes first and the token second, matching api.getMaterialLessonDetail.
     */
    @Override
    public Observable<MaterialLessonDetailRes> getMaterialLessonDetail(int detailId, String token) {
        return Observable.create(new ObservableOnSubscribe<MaterialLessonDetailRes>() {
            @Override
            public void subscribe(ObservableEmitter<MaterialLessonDetailRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getMaterialLessonDetail(detailId, token));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * The delegate takes the token first and the bean second, the reverse of this method's
     * parameter order.
     */
    @Override
    public Observable<BaseRes> submitReceipt(ReceiptSubmitBean bean, String token) {
        return Observable.create(new ObservableOnSubscribe<BaseRes>() {
            @Override
            public void subscribe(ObservableEmitter<BaseRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.submitReceipt(token, bean));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Token-free lesson list for one course id.
     */
    @Override
    public Observable<NewLessonListRes> getNewLessonList(int courseId) {
        return Observable.create(new ObservableOnSubscribe<NewLessonListRes>() {
            @Override
            public void subscribe(ObservableEmitter<NewLessonListRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getNewLessonList(courseId));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Six values go to api.saveVideoTask. Compare saveTaskByType, which sends only the task id and
     * retries once.
     */
    @Override
    public Observable<SaveTaskRes> saveTask(String token, int taskId, int lid, int result, int position, int classes) {
        return Observable.create(new ObservableOnSubscribe<SaveTaskRes>() {
            @Override
            public void subscribe(ObservableEmitter<SaveTaskRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.saveVideoTask(token, taskId, lid, result, position, classes));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * queryType, from and rows page the material groups; the token comes last.
     */
    @Override
    public Observable<MaterialGroupBeanListRes> getMaterialGroups(int queryType, int from, int rows, String token) {
        return Observable.create(new ObservableOnSubscribe<MaterialGroupBeanListRes>() {
            @Override
            public void subscribe(ObservableEmitter<MaterialGroupBeanListRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getMaterialGroupList(queryType, from, rows, token));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Sends receiptId through api.updateLearnStatus. The names differ, so trace this call by the
     * delegate's name.
     */
    @Override
    public Observable<BaseRes> updateReceiptStatus(long receiptId, String token) {
        return Observable.create(new ObservableOnSubscribe<BaseRes>() {
            @Override
            public void subscribe(ObservableEmitter<BaseRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.updateLearnStatus(receiptId, token));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * isAl 1 goes through the course API with the product and goods ids. Any other value
     * goes through the server API, which takes neither. Errors are logged and null is returned.
     */
    @Override
    public QuestionCollectResultRes collectQuestion(String token, String questionIds, long productId, long goodsId, int isAl) {
        // Stays null when either branch throws. A request that returns no body also leaves it
        // null.
        QuestionCollectResultRes res = null;
        try {
            if (isAl == 1) {
                // This branch executes a retrofit call synchronously, so collectQuestion blocks
                // the calling thread until the response arrives.
                res = DataApiFactory.getInstance().getCourseApi()
                        .isQuestionCollected(token, questionIds, productId, goodsId, isAl)
                        .execute()
                        .body();

            } else {
                res = api.getQuestionCollectResult(token, questionIds, isAl);

            }
        } catch (Exception e) {
            Log.i("", e.toString());
        }
        return res;
    }

    /**
     * classId is a long and is checked through api.checkLiveAuthority with the token.
     */
    @Override
    public Observable<CheckAuthorityRes> checkAuthority(long classId, String token) {
        return Observable.create(new ObservableOnSubscribe<CheckAuthorityRes>() {
            @Override
            public void subscribe(ObservableEmitter<CheckAuthorityRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.checkLiveAuthority(classId, token));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Posts the answer form directly instead of going through api: the common parameters plus
     * task, plan and timing fields. It then parses the JSON reply by hand into a
     * SubmitYunsishuAnswerRes. courseId, lessonId, paragraphId and mClassId are optional and added
     * only when positive, so a lessonId of 0 or null leaves lesson_id out. An empty reply is
     * reported as ApiException. A reply without status, data, answer_detail or knowledgesList
     * fails with a JSON exception.
     */
    @Override
    public Observable<SubmitYunsishuAnswerRes> submitYunsishuAnswer(String token, int taskId, int groupId, int taskType, String answerList, @Nullable Long courseId,
            @Nullable Long lessonId, @Nullable Long paragraphId, @Nullable Long mClassId, @Nullable int completeFlag,
            @Nullable int studyPlan, @Nullable long startTime, @Nullable long endTime) {
        return Observable.create(new ObservableOnSubscribe<SubmitYunsishuAnswerRes>() {
            @Override
            public void subscribe(ObservableEmitter<SubmitYunsishuAnswerRes> emitter) throws Exception {
                try {
                    // Starts from the superclass's common parameter table and adds this request's
                    // fields. Hashtable rejects null values, so a null token or answerList throws
                    // here and ends in onError.
                    Hashtable<String, String> paras = getCommonParams();
                    paras.put("zaltenex_token", token);
                    paras.put("task_id", String.valueOf(taskId));
                    paras.put("group_id", String.valueOf(groupId));
                    paras.put("task_type", String.valueOf(taskType));
                    // completeFlag, studyPlan and both times are always sent, zero values
                    // included.
                    paras.put("q_complete_flag", String.valueOf(completeFlag));
                    paras.put("study_plan", String.valueOf(studyPlan));
                    paras.put("start_time", String.valueOf(startTime));
                    paras.put("end_time", String.valueOf(endTime));
                    paras.put("answerList", answerList);
                    if (courseId != null && courseId > 0) {
                        paras.put("course_id", String.valueOf(courseId));
                    }
                    if (lessonId != null && lessonId > 0) {
                        paras.put("lesson_id", String.valueOf(lessonId));
                    }
                    if (paragraphId != null && paragraphId > 0) {
                        paras.put("paragraph_id", String.valueOf(paragraphId));
                    }
                    if (mClassId != null && mClassId > 0) {
                        paras.put("m_class_id", String.valueOf(mClassId));
                    }
                    // Blocking POST through the inherited requester, with null as the second
                    // argument. The reply text is parsed below.
                    String txt = hqDns.post(ApiConfig.baseUrl + "/uc/study_plan/submit_task_home_work", null, paras);
                    if (!TextUtils.isEmpty(txt)) {
                        Gson gson = new Gson();

                        SubmitYunsishuAnswerRes res = new SubmitYunsishuAnswerRes();
                        res.data = new SubmitYunsishuAnswer();
                        // org.json handles the outer structure; Gson is used only for the status
                        // object.
                        JSONObject root = new JSONObject(txt);

                        // 解析status字段
                        String statusStr = root.getString("status");
                        // getString returns the status object's JSON text, which Gson then maps
                        // onto Status.
                        res.mStatus = gson.fromJson(statusStr, Status.class);
                        // 解析data子对象
                        JSONObject dataObj = root.getJSONObject("data");
                        // 解析 answer_detail 数组
                        JSONArray answerArr = dataObj.getJSONArray("answer_detail");
                        // Each answer item copies only the keys it contains. Absent keys keep
                        // AnswerDetail's defaults, so an item without score keeps the default
                        // score.
                        ArrayList<AnswerDetail> answerDetails = new ArrayList<>(answerArr.length());
                        for (int i = 0; i < answerArr.length(); i++) {
                            JSONObject itemObj = answerArr.getJSONObject(i);
                            AnswerDetail ad = new AnswerDetail();
                            if (itemObj.has("id")) ad.id = itemObj.getLong("id");
                            if (itemObj.has("sum_id")) ad.sumId = itemObj.getLong("sum_id");
                            if (itemObj.has("uid")) ad.uid = itemObj.getLong("uid");
                            if (itemObj.has("question_id")) ad.questionId = itemObj.getLong("question_id");
                            if (itemObj.has("topic_id")) ad.topicId = itemObj.getLong("topic_id");
                            if (itemObj.has("is_right")) ad.isRight = itemObj.getInt("is_right");
                            if (itemObj.has("score")) ad.score = itemObj.getDouble("score");
                            answerDetails.add(ad);
                        }
                        res.data.answer_detail = answerDetails;
                        // 解析 knowledgesList数组
                        JSONArray knArr = dataObj.getJSONArray("knowledgesList");
                        // Knowledge items keep only title and knowWell, each copied when present.
                        ArrayList<YunsishuKnowledge> knList = new ArrayList<>(knArr.length());
                        for (int i = 0; i < knArr.length(); i++) {
                            JSONObject itemObj = knArr.getJSONObject(i);
                            YunsishuKnowledge k = new YunsishuKnowledge();
                            if (itemObj.has("title")) k.title = itemObj.getString("title");
                            if (itemObj.has("knowWell")) k.knowWell = itemObj.getInt("knowWell");
                            knList.add(k);
                        }
                        res.data.knowledgesList = knList;

                        emitter.onNext(res);
                        emitter.onComplete();
                    } else {
                        emitter.onError(new ApiException("response is empty!"));
                    }
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * goodsGroupId, from and rows page the evaluations. getGoodsEvaluateListSync is the twin that
     * returns null on failure.
     */
    @Override
    public Observable<GoodsEvaluateListRes> getGoodsEvaluateList(int goodsGroupId, int from, int rows) {
        return Observable.create(new ObservableOnSubscribe<GoodsEvaluateListRes>() {
            @Override
            public void subscribe(ObservableEmitter<GoodsEvaluateListRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getGoodsEvaluateList(goodsGroupId, from, rows));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * receiptId comes first and the token second, as api.getReceiptDetail takes them.
     */
    @Override
    public Observable<ReceiptDetailBeanRes> getReceiptDetail(long receiptId, String token) {
        return Observable.create(new ObservableOnSubscribe<ReceiptDetailBeanRes>() {
            @Override
            public void subscribe(ObservableEmitter<ReceiptDetailBeanRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getReceiptDetail(receiptId, token));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Synchronous twin of getChapterKnowledgeDownloads: failures are printed and return null.
     */
    @Override
    public CSChapterKnowledgeListDownloadListRes getChapterKnowledgeDownloadListSync(String token, int id) {
        try {
            return api.getChapterKnowledgeDownloadList(token, id);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Variant of submitHomeworkAnswers without goodsId, routed to api.submitHomework. The answers
     * are serialized to JSON inside subscribe.
     */
    @Override
    public Observable<SubmitAnswerRes> submitHomeworkAnswersById(@NonNull String token, long courseId, long lessonId, long paragraphId, long startTime, long endTime, List<HomeworkAnswer> homeworkAnswers, long categoryId) {
        return Observable.create(new ObservableOnSubscribe<SubmitAnswerRes>() {
            @Override
            public void subscribe(ObservableEmitter<SubmitAnswerRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.submitHomework(token, courseId, lessonId, paragraphId, startTime, endTime,
                            new Gson().toJson(homeworkAnswers), categoryId));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * sectionId is the only input; no token is sent.
     */
    @Override
    public Observable<GoodsAllScheduleRes> getGoodsAllSchedule(int sectionId) {
        return Observable.create(new ObservableOnSubscribe<GoodsAllScheduleRes>() {
            @Override
            public void subscribe(ObservableEmitter<GoodsAllScheduleRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getGoodsAllSchedule(sectionId));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * id goes to api.submitGoodsAction with the token; checking the response status is left to the
     * subscriber.
     */
    @Override
    public Observable<BaseRes> updateGoodsStatus(int id, String token) {
        return Observable.create(new ObservableOnSubscribe<BaseRes>() {
            @Override
            public void subscribe(ObservableEmitter<BaseRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.submitGoodsAction(id, token));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Synchronous twin of getGoodsGroupProductList: same delegate call, but null on failure.
     */
    @Override
    public GoodsGroupProductListRes getGoodsGroupProductListSync(int groupId, String token) {
        try {
            return api.getGoodsGroupProductList(groupId, token);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * orderId goes to api.submitUserAction; note the name difference when tracing this call.
     */
    @Override
    public Observable<BaseRes> updateUserSetting(String token, long orderId) {
        return Observable.create(new ObservableOnSubscribe<BaseRes>() {
            @Override
            public void subscribe(ObservableEmitter<BaseRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.submitUserAction(token, orderId));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Token-only count lookup through api.getBoughtCountByGroupId.
     */
    @Override
    public Observable<GoodsBuyerCountRes> getGoodsBuyerCount(String token) {
        return Observable.create(new ObservableOnSubscribe<GoodsBuyerCountRes>() {
            @Override
            public void subscribe(ObservableEmitter<GoodsBuyerCountRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getBoughtCountByGroupId(token));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * classType is a string passed with the token to api.submitUserChoice.
     */
    @Override
    public Observable<BaseRes> updateUserProfile(String token, String classType) {
        return Observable.create(new ObservableOnSubscribe<BaseRes>() {
            @Override
            public void subscribe(ObservableEmitter<BaseRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.submitUserChoice(token, classType));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * orderId and deliveryAddressId go to api.submitStudyProgress after the token.
     */
    @Override
    public Observable<BaseRes> updateTaskRecord(String token, long orderId, long deliveryAddressId) {
        return Observable.create(new ObservableOnSubscribe<BaseRes>() {
            @Override
            public void subscribe(ObservableEmitter<BaseRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.submitStudyProgress(token, orderId, deliveryAddressId));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * The int parameter named couponId is passed as the first argument of api.submitCourseAction.
     */
    @Override
    public Observable<BaseRes> updateCourseStatus(int couponId, String token) {
        return Observable.create(new ObservableOnSubscribe<BaseRes>() {
            @Override
            public void subscribe(ObservableEmitter<BaseRes> emitter) throws Exception {

                try {
                    emitter.onNext(api.submitCourseAction(couponId, token));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * sectionId and type narrow the plan; all three values go to api.getStudyPlan.
     */
    @Override
    public Observable<StudyPlanRes> getStudyPlan(String token, int sectionId, int type) {
        return Observable.create(new ObservableOnSubscribe<StudyPlanRes>() {
            @Override
            public void subscribe(ObservableEmitter<StudyPlanRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getStudyPlan(token, sectionId, type));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Token-only category totals through api.getCSCategoryTotalList.
     */
    @Override
    public Observable<CSCategoryTotalBeanListRes> getCategoryTotalList(String token) {
        return Observable.create(new ObservableOnSubscribe<CSCategoryTotalBeanListRes>() {
            @Override
            public void subscribe(ObservableEmitter<CSCategoryTotalBeanListRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getCSCategoryTotalList(token));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Also the first step of getSubjectModel, which passes a category id in the courseId position.
     */
    @Override
    public Observable<OnlineTaskRes> getOnlineTasks(String token, int courseId) {
        return Observable.create(new ObservableOnSubscribe<OnlineTaskRes>() {
            @Override
            public void subscribe(ObservableEmitter<OnlineTaskRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getOnlineTask(token, courseId));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * An empty id array returns an empty HomeworkIdsRes at once. Otherwise the ids are joined with
     * "," and the study center service's own Observable is returned, so its scheduling and error
     * behaviour apply instead of a local wrapper's.
     */
    @Override
    public Observable<HomeworkIdsRes> getHomeworkIds(String token, int... id) {

        if (id.length == 0) {
            return Observable.just(new HomeworkIdsRes());
        } else {
            String ids = CollectionUtils.joinInts(",", id);
            return DataApiFactory.getInstance().getStudyCenterApi()
                    .getHomeworkByLessonIds(token, ids);
        }
    }

    /**
     * Returns the raw CourseServiceBeanRes from the same call that getStudyRecordModel makes as
     * its first step, without the login-expired handling.
     */
    @Override
    public Observable<CourseServiceBeanRes> getCourseServices(int goodsId, int secondCategory, long orderId, int buyType, String token) {
        return Observable.create(new ObservableOnSubscribe<CourseServiceBeanRes>() {
            @Override
            public void subscribe(ObservableEmitter<CourseServiceBeanRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getCourseServiceBean(goodsId, secondCategory, orderId, buyType, token));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * moduleId alone selects the unit check points.
     */
    @Override
    public Observable<CSUnitCheckPointListRes> getUnitCheckPoints(String token, int moduleId) {
        return Observable.create(new ObservableOnSubscribe<CSUnitCheckPointListRes>() {
            @Override
            public void subscribe(ObservableEmitter<CSUnitCheckPointListRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getCSUnitCheckPointList(token, moduleId));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Token-only course list. getCourseById calls the same api.getCourseList but adds the
     * login-expired check.
     */
    @Override
    public Observable<CourseRes> getCourse(final String token) {
        return Observable.create(new ObservableOnSubscribe<CourseRes>() {
            @Override
            public void subscribe(ObservableEmitter<CourseRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getCourseList(token));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Backed by api.getPrivateSchoolSecondCategory with only the token.
     */
    @Override
    public Observable<PrivateSchoolInfoRes> getPrivateSchoolInfo(final String token) {
        return Observable.create(new ObservableOnSubscribe<PrivateSchoolInfoRes>() {
            @Override
            public void subscribe(ObservableEmitter<PrivateSchoolInfoRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getPrivateSchoolSecondCategory(token));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * The eight parameters, including the LiveReferParams object, go to api.submitLiveReferParams
     * in declaration order.
     */
    @Override
    public Observable<BaseRes> updateLiveReservation(String token, String goodsId, int groupId, int activityId, long pintuanId,
            long oriGoodId, long oriOrderId, LiveReferParams liveReferParams) {
        return Observable.create(new ObservableOnSubscribe<BaseRes>() {
            @Override
            public void subscribe(ObservableEmitter<BaseRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.submitLiveReferParams(token, goodsId, groupId, activityId, pintuanId, oriGoodId, oriOrderId, liveReferParams));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Observable twin of getGoodsGroupProductListSync; here a failure reaches onError.
     */
    @Override
    public Observable<GoodsGroupProductListRes> getGoodsGroupProductList(final int groupId, final String token) {
        return Observable.create(new ObservableOnSubscribe<GoodsGroupProductListRes>() {
            @Override
            public void subscribe(ObservableEmitter<GoodsGroupProductListRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getGoodsGroupProductList(groupId, token));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * One of four methods taking the same goodsId, orderId, buyType and token; each targets a
     * different delegate method, here api.submitLegacyRecord.
     */
    @Override
    public Observable<BaseRes> updateCourseLegacy(int goodsId, long orderId, int buyType, String token) {
        return Observable.create(new ObservableOnSubscribe<BaseRes>() {
            @Override
            public void subscribe(ObservableEmitter<BaseRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.submitLegacyRecord(goodsId, orderId, buyType, token));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * chapterId and productIds go to api.getTasksBySection; productIds is a string that the caller
     * builds.
     */
    @Override
    public Observable<StageDataBeanRes> getStageData(String token, int chapterId, String productIds) {
        return Observable.create(new ObservableOnSubscribe<StageDataBeanRes>() {
            @Override
            public void subscribe(ObservableEmitter<StageDataBeanRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getTasksBySection(token, chapterId, productIds));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * courseId selects the chapters through api.getWeiKeChapterList.
     */
    @Override
    public Observable<CSWeiKeChapterListRes> getWeiKeChapters(String token, int courseId) {
        return Observable.create(new ObservableOnSubscribe<CSWeiKeChapterListRes>() {
            @Override
            public void subscribe(ObservableEmitter<CSWeiKeChapterListRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getWeiKeChapterList(token, courseId));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Swallows every exception without logging and returns null; getGoodsGroupMultiSpecification
     * reports the same failure through onError.
     */
    @Override
    public GoodsGroupMultiSpecificationBeanRes getGoodsGroupMultiSpecificationSync(int goodsId,
            String token, boolean isUpgrade, int upgradeGoodsId) {
        try {
            return api.getGroupsGoods(goodsId, token, isUpgrade, upgradeGoodsId);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * lessonType comes first and the token second, matching api.getLessonList.
     */
    @Override
    public Observable<LessonListRes> getLessonList(int lessonType, final String token) {
        return Observable.create(new ObservableOnSubscribe<LessonListRes>() {
            @Override
            public void subscribe(ObservableEmitter<LessonListRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getLessonList(lessonType, token));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Same four parameters as updateCourseLegacy, but routed to api.submitLegacyProgress.
     */
    @Override
    public Observable<BaseRes> updateCourseStatusLegacy(int goodsId, long orderId, int buyType, String token) {
        return Observable.create(new ObservableOnSubscribe<BaseRes>() {
            @Override
            public void subscribe(ObservableEmitter<BaseRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.submitLegacyProgress(goodsId, orderId, buyType, token));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Token-only. getRecentLivesLegacy adds a time window and a latest value.
     */
    @Override
    public Observable<RecentLiveListRes> getRecentLives(String token) {
        return Observable.create(new ObservableOnSubscribe<RecentLiveListRes>() {
            @Override
            public void subscribe(ObservableEmitter<RecentLiveListRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getRecentLiveList(token));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }

            }
        });
    }

    /**
     * groupId is a long. The response type matches getMaterialDetailList, but the data comes from
     * api.getMaterialDetailListById.
     */
    @Override
    public Observable<MaterialDetailListRes> getMaterialDetailListByLesson(long groupId, int type, final String token) {
        return Observable.create(new ObservableOnSubscribe<MaterialDetailListRes>() {
            @Override
            public void subscribe(ObservableEmitter<MaterialDetailListRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getMaterialDetailListById(groupId, type, token));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Reorders its arguments into the delegate's order, secondCategoryId second. Any exception
     * becomes null without logging.
     */
    @Override
    public HomeLiveListRes getHomeLiveListSync(String token, int from, int rows, String secondCategoryId) {
        try {
            return api.getHomeLiveList(token, secondCategoryId, from, rows);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Served by homeApi, with no arguments.
     */
    @Override
    public Observable<ActivityRes> getActivity() {
        return Observable.create(new ObservableOnSubscribe<ActivityRes>() {
            @Override
            public void subscribe(ObservableEmitter<ActivityRes> emitter) throws Exception {
                try {
                    emitter.onNext(homeApi.getActivity());
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * No arguments; the category response is emitted unchanged.
     */
    @Override
    public Observable<CategoryRes> getCategory() {
        return Observable.create(new ObservableOnSubscribe<CategoryRes>() {
            @Override
            public void subscribe(ObservableEmitter<CategoryRes> emitter) throws Exception {
                try {
                    CategoryRes categoryRes = api.getCategory();
                    emitter.onNext(categoryRes);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread and catches nothing, so any exception from
     * homeApi.getIndex reaches the caller.
     */
    @Override
    public IndexRes getIndex() {
        return homeApi.getIndex();
    }

    @Override
    public Observable<ShareInfoRes> getShareInfo(String shareKey, String shareMaterial) {
        return Observable.create(new ObservableOnSubscribe<ShareInfoRes>() {
            @Override
            public void subscribe(ObservableEmitter<ShareInfoRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getShareInfo(shareKey));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Same four parameters as updateCourseLegacy, but routed to api.submitProgressRecord.
     */
    @Override
    public Observable<BaseRes> updateCourseStatusLegacyV2(int goodsId, long orderId, int buyType, String token) {
        return Observable.create(new ObservableOnSubscribe<BaseRes>() {
            @Override
            public void subscribe(ObservableEmitter<BaseRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.submitProgressRecord(goodsId, orderId, buyType, token));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * orderId goes to api.submitTaskStatus; the method name and the delegate name differ.
     */
    @Override
    public Observable<BaseRes> updateOrderStatus(long orderId, String token) {
        return Observable.create(new ObservableOnSubscribe<BaseRes>() {
            @Override
            public void subscribe(ObservableEmitter<BaseRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.submitTaskStatus(orderId, token));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * courseId is a string here and is sent with the token to api.getPrivateSchoolTeacher.
     */
    @Override
    public Observable<PrivateSchoolTeacherRes> getPrivateSchoolTeacher(String token, String courseId) {
        return Observable.create(new ObservableOnSubscribe<PrivateSchoolTeacherRes>() {
            @Override
            public void subscribe(ObservableEmitter<PrivateSchoolTeacherRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getPrivateSchoolTeacher(token, courseId));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Synchronous form of getGoodsGroupByType with the same mapping of a lessonType of -1 to null.
     * curPage and pageSize take the from and rows positions, and failures are printed and return
     * null.
     */
    @Override
    public GoodsGroupRes getGoodsGroupSync(String token, int categoryId, int lessonType, int curPage, int pageSize) {
        try {
            return api.getGoodsGroupListSimple(token, categoryId,
                    (lessonType == -1 ? null : Integer.valueOf(lessonType)), curPage, pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same four parameters as updateCourseLegacy, but routed to api.submitCourseRecord.
     */
    @Override
    public Observable<BaseRes> updateCourseStatusLegacyV3(int goodsId, long orderId, int buyType, String token) {
        return Observable.create(new ObservableOnSubscribe<BaseRes>() {
            @Override
            public void subscribe(ObservableEmitter<BaseRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.submitCourseRecord(goodsId, orderId, buyType, token));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Token-only lookup of the app version type.
     */
    @Override
    public Observable<AppVersionTypeRes> getAppVersionType(String token) {
        return Observable.create(new ObservableOnSubscribe<AppVersionTypeRes>() {
            @Override
            public void subscribe(ObservableEmitter<AppVersionTypeRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getAppVersionType(token));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }

            }
        });
    }

    /**
     * partId, taskId and the int finished go to api.getWeiKeTaskInfo after the token.
     */
    @Override
    public Observable<CSWeiKeTaskInfoRes> getWeiKeTaskInfo(String token, int partId, int taskId, int finished) {
        return Observable.create(new ObservableOnSubscribe<CSWeiKeTaskInfoRes>() {
            @Override
            public void subscribe(ObservableEmitter<CSWeiKeTaskInfoRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getWeiKeTaskInfo(token, partId, taskId, finished));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Loads two lists of bought goods in sequence into one GoodsUserBuyBundle: the list stored as
     * user goods and the list stored as expired goods. Both requests pass learnInfoType and flag
     * first, the token, then 0 as the fourth argument; the fifth is 1 for the first list and 5 for
     * the second. The second request runs only if the first succeeded. An error from either
     * request discards the whole bundle.
     */
    @Override
    public Observable<GoodsUserBuyBundle> getLearnModel(int learnInfoType, final int flag, final String token, int start, int limit) {
        return Observable.create(new ObservableOnSubscribe<GoodsUserBuyBundle>() {
            @Override
            public void subscribe(ObservableEmitter<GoodsUserBuyBundle> emitter) throws Exception {
                GoodsUserBuyBundle userBuyerBundle = new GoodsUserBuyBundle();
                Exception error = null;

                try {
                    GoodsUserBuyListRes res = api.getUserBuyGoodsList(learnInfoType, flag, token, 0, 1);
                    // A null response throws here and the catch records it as the error. An
                    // unsuccessful response becomes LoginExpiredException for the login-expired
                    // code, or ServerException carrying the server message otherwise.
                    if (res.isSuccessful()) {
                        userBuyerBundle.setUserGoodsList(res.data);
                    } else {
                        if (res.mStatus.code == ERROR_CODE_LOGIN_EXPIRED) {
                            error = new LoginExpiredException();
                        } else {
                            error = new ServerException(res.getMessage());
                        }
                    }
                } catch (Exception e) {
                    error = e;
                    com.yy.android.educommon.log.Logger.e(this, "学习中心接口getGoodsUserBuyList获取失败", e);
                }

                if (error == null) {
                    try {
                        // Same handling as the first request, but the data goes into the expired
                        // list.
                        GoodsUserBuyListRes resExpired = api.getUserBuyGoodsList(learnInfoType, flag, token, 0, 5);
                        if (resExpired.isSuccessful()) {
                            userBuyerBundle.setExpiredGoodsList(resExpired.data);
                        } else {
                            if (resExpired.mStatus.code == ERROR_CODE_LOGIN_EXPIRED) {
                                error = new LoginExpiredException();
                            } else {
                                error = new ServerException(resExpired.getMessage());
                            }
                        }
                    } catch (Exception e) {
                        error = e;
                        com.yy.android.educommon.log.Logger.e(this, "学习中心接口getGoodsUserBuyList(过期课程)获取失败", e);
                    }
                }

                // One terminal path only: the bundle with completion, or the first recorded error.
                if (error == null) {
                    emitter.onNext(userBuyerBundle);
                    emitter.onComplete();
                } else {
                    emitter.onError(error);
                }
            }
        });
    }

    /**
     * classId is a string and the two times are longs; type is appended last.
     */
    @Override
    public Observable<DateCalendarPrivateTaskRes> getDateCalendarPrivateTasks(String token, int secondCategory, String classId, long startTime, long endTime, int type) {
        return Observable.create(new ObservableOnSubscribe<DateCalendarPrivateTaskRes>() {
            @Override
            public void subscribe(ObservableEmitter<DateCalendarPrivateTaskRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getTasksByTime(token, secondCategory, classId, startTime, endTime, type));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }

            }
        });
    }

    /**
     * No arguments; category groups come unchanged from api.getCategoryGroup.
     */
    @Override
    public Observable<CategoryGroupRes> getCategoryGroups() {
        return Observable.create(new ObservableOnSubscribe<CategoryGroupRes>() {
            @Override
            public void subscribe(ObservableEmitter<CategoryGroupRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getCategoryGroup());
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Loads lessons in three stages. First it fetches the lesson list. Next it attaches each
     * lesson's question ids from a homework lookup. Last it splits the lessons into a new model
     * (type 1) and an old model (type 0), each passed through the local merge. Unlike
     * getStudyInfoModel, this method saves no lessons. A request exception is replaced by an empty
     * response rather than an error, and a non-zero status emits no bundle at all.
     */
    @Override
    public Observable<LessonListBundle> getInfoModel(int classify, String token, long userId, int courseType, Long moduleId) {
        return Observable.create(new ObservableOnSubscribe<LessonAllListRes>() {
            @Override
            public void subscribe(ObservableEmitter<LessonAllListRes> emitter) throws Exception {
                try {
                    LessonAllListRes lessonAllListRes = DataApiFactory.getInstance().getStudyCenterApi()
                            .getLessonAllListDetail(token, classify, courseType, moduleId)
                            .execute()
                            .body();
                    emitter.onNext(lessonAllListRes);
                    emitter.onComplete();
                } catch (Exception e) {
                    Log.e(TAG, "", e);
                    // The exception is logged, and an empty response takes the place of the result
                    // so the later stages decide what gets emitted.
                    emitter.onNext(new LessonAllListRes());
                    emitter.onComplete();
                }
            }
        }).flatMap(new ThrowingFunction<LessonAllListRes, Observable<LessonAllListRes>>() {
            @Override
            public Observable<LessonAllListRes> apply(LessonAllListRes listRes) throws Exception {
                String lessonIds = listRes.getLessonIds();
                // Without lesson ids, the homework lookup is skipped and the response passes on
                // unchanged.
                if (!TextUtils.isEmpty(lessonIds)) {
                    return DataApiFactory.getInstance().getStudyCenterApi()
                            .getHomeworkByLessonIds(token, lessonIds)
                            .flatMap(new ThrowingFunction<HomeworkIdsRes, Observable<LessonAllListRes>>() {
                                @Override
                                public Observable<LessonAllListRes> apply(HomeworkIdsRes idsRes) throws Exception {
                                    // Question ids are attached only after a successful homework
                                    // lookup; otherwise the lessons pass on without them.
                                    if (idsRes != null && idsRes.isSuccessful()) {
                                        List<DBLesson> dbLessonList = new ArrayList<>();
                                        if (listRes.hasNewLesson()) {
                                            dbLessonList.addAll(listRes.data.newLessons);
                                        }
                                        if (listRes.hasOldLesson()) {
                                            dbLessonList.addAll(listRes.data.oldLessons);
                                        }

                                        for (DBLesson dbLesson : dbLessonList) {
                                            // idsRes.data is keyed by the lesson id as a string,
                                            // so lesson 815 reads key "815". A lesson without an
                                            // entry gets null.
                                            dbLesson.questionIds = idsRes.data.get(String.valueOf(dbLesson.getLesson_id()));
                                        }
                                    }
                                    return Observable.just(listRes);
                                }
                            });
                } else {
                    return Observable.just(listRes);
                }
            }
        }).flatMap(new ThrowingFunction<LessonAllListRes, Observable<LessonListBundle>>() {
            @Override
            public Observable<LessonListBundle> apply(LessonAllListRes listRes) throws Exception {
                // A non-zero status ends the stream with completion and no item. A response with
                // no status object counts as successful.
                if (listRes == null || (listRes.mStatus != null && listRes.mStatus.code != 0)) {
                    return Observable.empty();
                }

                LessonListBundle bundle = new LessonListBundle();
                // Holds at most two models: new lessons as type 1, then old lessons as type 0.
                List<LessonListModel> lessonModelList = new ArrayList<>(2);

                if (listRes.data != null) {
                    if (listRes.data.lastLearnLesson != null) {
                        bundle.lastLesson = listRes.data.lastLearnLesson.lastLesson;
                    }
                    if (listRes.data.course != null) {
                        bundle.courseInfo = listRes.data.course;
                    }
                }

                if (listRes.hasNewLesson()) {
                    LessonListModel model = new LessonListModel();
                    model.setType(1);
                    model.setLessons(listRes.data.newLessons);
                    lessonModelList.add(model);
                }
                if (listRes.hasOldLesson()) {
                    LessonListModel legacyModel = new LessonListModel();
                    legacyModel.setType(0);
                    legacyModel.setLessons(listRes.data.oldLessons);
                    lessonModelList.add(legacyModel);
                }

                // With no lessons, the bundle keeps lastLesson and courseInfo, skips the merge and
                // leaves classify unset.
                if (lessonModelList.isEmpty()) {
                    bundle.lessonModels = lessonModelList;
                    return Observable.just(bundle);
                }

                LocalDbHelper dbHelper = DataApiFactory.getInstance().getDbHelper();
                for (LessonListModel model : lessonModelList) {
                    // Each model's list is replaced by whatever dbHelper.mergeLessons returns for
                    // this classify, user and model type.
                    List<DBLesson> newList = dbHelper.mergeLessons(model.getLessons(), classify, userId, model.getType());
                    model.setLessons(newList);
                }

                bundle.lessonModels = lessonModelList;
                // classify is recorded on this path only.
                bundle.classify = classify;

                return Observable.just(bundle);
            }
        });
    }

    /**
     * The seven booking fields go to api.subscribeBookLive unchanged. userId is a string here, and
     * no token is sent.
     */
    @Override
    public Observable<BaseRes> subscribeBookLive(int bizType, String selectiveCourseId, long bizId, String classIds,
                                                 int bookType, String ext, String userId) {
        return Observable.create(new ObservableOnSubscribe<BaseRes>() {
            @Override
            public void subscribe(ObservableEmitter<BaseRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.subscribeBookLive(bizType, selectiveCourseId, bizId, classIds, bookType, ext, userId));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    @Override
    public String getEncryptedParam(@NonNull String value) {
        return null;
    }

    /**
     * Token-only list of the user's addresses.
     */
    @Override
    public Observable<UserAddressDetailListRes> getUserAddresses(String token) {
        return Observable.create(new ObservableOnSubscribe<UserAddressDetailListRes>() {
            @Override
            public void subscribe(ObservableEmitter<UserAddressDetailListRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getUserAddressList(token));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Observable twin of getWeiKePartTaskListSync; here failures reach onError.
     */
    @Override
    public Observable<CSWeiKePartTaskListRes> getWeiKePartTaskList(String token, int courseId) {
        return Observable.create(new ObservableOnSubscribe<CSWeiKePartTaskListRes>() {
            @Override
            public void subscribe(ObservableEmitter<CSWeiKePartTaskListRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getWeiKePartTaskList(token, courseId));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * classGoodsId comes first and the token second, as api.getCloudStudyReportList takes them.
     */
    @Override
    public Observable<CloudStudyReportBeanListRes> getCloudStudyReports(int classGoodsId, String token) {
        return Observable.create(new ObservableOnSubscribe<CloudStudyReportBeanListRes>() {
            @Override
            public void subscribe(ObservableEmitter<CloudStudyReportBeanListRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getCloudStudyReportList(classGoodsId, token));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * id selects the knowledge collections through api.getWeiKeKnowledgeCollectionList.
     */
    @Override
    public Observable<CSWeiKeKnowledgeCollectionListRes> getWeiKeKnowledgeCollections(String token, int id) {
        return Observable.create(new ObservableOnSubscribe<CSWeiKeKnowledgeCollectionListRes>() {
            @Override
            public void subscribe(ObservableEmitter<CSWeiKeKnowledgeCollectionListRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getWeiKeKnowledgeCollectionList(token, id));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * type is the only argument; no token is sent.
     */
    @Override
    public Observable<ServiceQQListRes> getServiceQQList(int type) {
        return Observable.create(new ObservableOnSubscribe<ServiceQQListRes>() {
            @Override
            public void subscribe(ObservableEmitter<ServiceQQListRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getServiceQQList(type));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Token-only lookup through api.getUserIntention; subscribe declares no checked exception
     * because everything is caught inside it.
     */
    @Override
    public Observable<UserIntentionRes> getUserIntention(String token) {
        return Observable.create(new ObservableOnSubscribe<UserIntentionRes>() {
            @Override
            public void subscribe(ObservableEmitter<UserIntentionRes> emitter) {
                try {
                    emitter.onNext(api.getUserIntention(token));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Token-only list from api.getDiscoverCourses.
     */
    @Override
    public Observable<DiscoverCourseRes> getDiscoverCourses(String token) {
        return Observable.create(new ObservableOnSubscribe<DiscoverCourseRes>() {
            @Override
            public void subscribe(ObservableEmitter<DiscoverCourseRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getDiscoverCourses(token));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * courseId is a boxed Long and is passed as-is, null included.
     */
    @Override
    public Observable<HomeworkErrorRes> getHomeworkErrors(String token, Long courseId) {
        return Observable.create(new ObservableOnSubscribe<HomeworkErrorRes>() {
            @Override
            public void subscribe(ObservableEmitter<HomeworkErrorRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getErrorQuestionList(token, courseId));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Loads a paper, then fetches its questions: by the caller's ids if any are given, otherwise
     * by every question id listed in the paper's groups. The result receives the ids used plus the
     * paper type, answer time and video from paper_info. Each question is saved locally for userId
     * with 0L before the result is emitted. A paper without content or a question list, or with no
     * ids from either source, yields an empty HomeworkListRes.
     */
    @Override
    public Observable<HomeworkListRes> getHomeworkListByIds(int paperId, String token, long userId, ArrayList<Long> ids) {
        return Observable.create(new ObservableOnSubscribe<HomeworkListRes>() {
            @Override
            public void subscribe(ObservableEmitter<HomeworkListRes> emitter) throws Exception {
                try {
                    PaperContentRes paperContentRes = DataApiFactory.getInstance().getStudyCenterApi()
                            .getPaperAsync(paperId, token)
                            .execute()
                            .body();

                    // Needs the paper body, its data and its question_list; if any is missing, an
                    // empty result is emitted.
                    if (paperContentRes != null && paperContentRes.data != null && paperContentRes.data.question_list != null) {
                        ArrayList<Long> questionIds = new ArrayList<>();
                        List<PaperContent.QuestionList.QuestionGroup> group_list = paperContentRes.data.question_list.group_list;
                        if (group_list != null) {
                            // Collects ids from every group in order, skipping groups with null or
                            // empty id lists, so groups [1,2] and [5] give [1,2,5].
                            for (int i = 0; i < group_list.size(); i++) {
                                PaperContent.QuestionList.QuestionGroup viewModel = group_list.get(i);
                                if (viewModel.question_id_list != null && !viewModel.question_id_list.isEmpty()) {
                                    questionIds.addAll(viewModel.question_id_list);
                                }
                            }
                        }
                        // Ids supplied by the caller take precedence over the paper's own ids.
                        if (ids != null && !ids.isEmpty()) {
                            String questionIds2 = CollectionUtils.joinList(",", ids);
                            HomeworkListRes homeworkListRes = DataApiFactory.getInstance().getStudyCenterApi()
                                    .getQuestionListAsync(token, questionIds2)
                                    .execute()
                                    .body();

                            // The paper groups go to HomeworkListResKt.applyTopicScores only when
                            // the paper has groups.
                            if (group_list != null) {
                                HomeworkListResKt.applyTopicScores(homeworkListRes, group_list);
                            }

                            // The ids stored on the result are the ones actually requested, here
                            // the caller's.
                            homeworkListRes.ids = ids;
                            homeworkListRes.paperType = paperContentRes.data.paper_info.type;
                            homeworkListRes.answerTime = paperContentRes.data.paper_info.answer_time;
                            homeworkListRes.paperVideo = paperContentRes.data.paper_info.video;
                            for (Homework homework : homeworkListRes.data) {
                                // Every question is stored with userId and 0L before emission; a
                                // storage failure ends in onError.
                                DataApiFactory.getInstance().getDbHelper().saveHomework(homework, userId, 0L);
                            }

                            emitter.onNext(homeworkListRes);
                            emitter.onComplete();
                        } else if (!questionIds.isEmpty()) {
                            String questionIds2 = CollectionUtils.joinList(",", questionIds);
                            HomeworkListRes homeworkListRes = DataApiFactory.getInstance().getStudyCenterApi()
                                    .getQuestionListAsync(token, questionIds2)
                                    .execute()
                                    .body();

                            if (group_list != null) {
                                HomeworkListResKt.applyTopicScores(homeworkListRes, group_list);
                            }

                            // On this path, the stored ids are the ones gathered from the paper
                            // groups.
                            homeworkListRes.ids = questionIds;
                            homeworkListRes.paperType = paperContentRes.data.paper_info.type;
                            homeworkListRes.answerTime = paperContentRes.data.paper_info.answer_time;
                            homeworkListRes.paperVideo = paperContentRes.data.paper_info.video;
                            for (Homework homework : homeworkListRes.data) {
                                DataApiFactory.getInstance().getDbHelper().saveHomework(homework, userId, 0L);
                            }

                            emitter.onNext(homeworkListRes);
                            emitter.onComplete();
                        } else {
                            emitter.onNext(new HomeworkListRes());
                            emitter.onComplete();
                        }

                    } else {
                        emitter.onNext(new HomeworkListRes());
                        emitter.onComplete();
                    }
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * startTime, endTime and latest go to api.getRecentLiveListPaged after the token.
     */
    @Override
    public Observable<RecentLiveListRes> getRecentLivesLegacy(String token, long startTime, long endTime, int latest) {
        return Observable.create(new ObservableOnSubscribe<RecentLiveListRes>() {
            @Override
            public void subscribe(ObservableEmitter<RecentLiveListRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getRecentLiveListPaged(token, startTime, endTime, latest));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * id, token, from and rows go to api.getSpecialGoodsList in that order.
     */
    @Override
    public Observable<SpecialGoodsListRes> getSpecialGoods(int id, String token, int from, int rows) {
        return Observable.create(new ObservableOnSubscribe<SpecialGoodsListRes>() {
            @Override
            public void subscribe(ObservableEmitter<SpecialGoodsListRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getSpecialGoodsList(id, token, from, rows));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Four arguments, with classes last as a string.
     */
    @Override
    public Observable<PhaseDetailRes> getPhaseDetail(String token, int categoryId, int phaseId, String classes) {
        return Observable.create(new ObservableOnSubscribe<PhaseDetailRes>() {
            @Override
            public void subscribe(ObservableEmitter<PhaseDetailRes> emitter) {
                try {
                    emitter.onNext(api.getPhaseDetail(token, categoryId, phaseId, classes));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * categoryId is a long and status a string; both go to api.submitBindRecord after the token.
     */
    @Override
    public Observable<BaseRes> updateStudyRecord(String token, long categoryId, String status) {
        return Observable.create(new ObservableOnSubscribe<BaseRes>() {
            @Override
            public void subscribe(ObservableEmitter<BaseRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.submitBindRecord(token, categoryId, status));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Backed by api.getLiveProductList; the response is emitted as received.
     */
    @Override
    public Observable<TabScheduleLiveDetailListRes> getTabScheduleLiveDetails(int classGoodsId, final String token) {
        return Observable.create(new ObservableOnSubscribe<TabScheduleLiveDetailListRes>() {
            @Override
            public void subscribe(ObservableEmitter<TabScheduleLiveDetailListRes> emitter) throws Exception {
                try {
                    TabScheduleLiveDetailListRes tabScheduleLiveDetailListRes = api.getLiveProductList(classGoodsId, token);
                    emitter.onNext(tabScheduleLiveDetailListRes);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * idType is a string that travels with id to api.getPatternProductList.
     */
    @Override
    public Observable<PatternProductListRes> getPatternProducts(int id, String token, String idType) {
        return Observable.create(new ObservableOnSubscribe<PatternProductListRes>() {
            @Override
            public void subscribe(ObservableEmitter<PatternProductListRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getPatternProductList(id, token, idType));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Fetches the inner material for a module. It emits the text content decoded with TextCodec,
     * or "" when there is no data or the content is empty.
     */
    @Override
    public Observable<String> fetchPlainText(String token, int moduleId) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    InnerMaterialRes innerMaterialRes = api.getInnerMaterial(token, moduleId);
                    if (innerMaterialRes.data != null && !TextUtils.isEmpty(innerMaterialRes.data.text_resource.content)) {
                        String content = TextCodec.decode(innerMaterialRes.data.text_resource.content);
                        emitter.onNext(content);
                    } else {
                        emitter.onNext("");
                    }

                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * The seven ad filters go to api.getHomeAd in declaration order; no token is sent.
     */
    @Override
    public Observable<HomeAdRes> getHomeAds(int terminal, int status, int advertisingAreaId, int adContentId, int from, int rows, int secondCategoryId) {
        return Observable.create(new ObservableOnSubscribe<HomeAdRes>() {
            @Override
            public void subscribe(ObservableEmitter<HomeAdRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getHomeAd(terminal, status, advertisingAreaId, adContentId, from, rows, secondCategoryId));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Passes id where getCourse passes the token, and adds the login-expired check: that status
     * ends the stream with LoginExpiredException instead of emitting the response.
     */
    @Override
    public Observable<CourseRes> getCourseById(@NonNull String id) {
        return Observable.create(new ObservableOnSubscribe<CourseRes>() {
            @Override
            public void subscribe(ObservableEmitter<CourseRes> emitter) throws Exception {
                try {
                    CourseRes res = api.getCourseList(id);
                    // The return matters: checkLoginExpired has already sent onError, so no onNext
                    // may follow.
                    if (checkLoginExpired(res, emitter)) return;
                    emitter.onNext(res);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * retry(1) resubscribes once after an error, so api.saveTask can run twice for one
     * subscription. For example, a timeout followed by success emits the second response.
     */
    @Override
    public Observable<SaveTaskRes> saveTaskByType(String token, int taskId) {
        return Observable.create(new ObservableOnSubscribe<SaveTaskRes>() {
            @Override
            public void subscribe(ObservableEmitter<SaveTaskRes> emitter) {
                try {
                    emitter.onNext(api.saveTask(token, taskId));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }

            }
        })
                .retry(1L);
    }

    /**
     * Exposes the same api delegate the wrappers here use. Calls made through it directly get none
     * of this class's Observable wrapping or error handling.
     */
    @Override
    public ServerApi getServerImpl() {
        return api;
    }

    /**
     * publicParams is a single string passed as-is to api.getSignedUpCategories; there is no token
     * parameter.
     */
    @Override
    public Observable<AlreadySignUpCategoryRes> getAlreadySignUpCategories(String publicParams) {
        return Observable.create(new ObservableOnSubscribe<AlreadySignUpCategoryRes>() {
            @Override
            public void subscribe(ObservableEmitter<AlreadySignUpCategoryRes> emitter) throws Exception {

                try {
                    emitter.onNext(api.getSignedUpCategories(publicParams));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * index goes to homeApi.getIndexByExam. Unlike getIndex, this form is deferred and reports
     * errors through onError.
     */
    @Override
    public Observable<IndexRes> getIndexByType(int index) {
        return Observable.create(new ObservableOnSubscribe<IndexRes>() {
            @Override
            public void subscribe(ObservableEmitter<IndexRes> emitter) throws Exception {
                try {
                    emitter.onNext(homeApi.getIndexByExam(index));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Two-step lookup. api.getPaperAnswerInfo finds the user's paper record, and that record's id
     * then keys api.getPaperAnswerDetailList, together with the comma-joined filter ids and a
     * final 0. The record is looked up under the paper id as a string, so paper 77 reads key "77".
     * When the response, its list or that key is missing, the stream completes with no item
     * instead of failing.
     */
    @Override
    public Observable<PaperQuestionAnswerDetailListRes> getPaperQuestionAnswerDetails(int paperId, String token, int objType, int source, long... questionFilterIds) {
        return Observable.create(new ObservableOnSubscribe<PaperQuestionAnswerDetailListRes>() {
            @Override
            public void subscribe(ObservableEmitter<PaperQuestionAnswerDetailListRes> emitter) {
                try {
                    PaperAnswerInfoRes paperAnswerInfoRes = api.getPaperAnswerInfo(paperId, token, objType, source);
                    if (paperAnswerInfoRes != null && paperAnswerInfoRes.data != null && paperAnswerInfoRes.data.list != null && paperAnswerInfoRes.data.list.containsKey("" + paperId)) {

                        PaperAnswerInfo.AnswerInfo answerInfo = paperAnswerInfoRes.data.list.get("" + paperId);
                        if (answerInfo != null) {
                            // The record's id, not paperId, identifies the user's answers for the
                            // detail request.
                            long userPaperId = answerInfo.id;
                            String questionIds = CollectionUtils.joinLongs(",", questionFilterIds);
                            emitter.onNext(api.getPaperAnswerDetailList(userPaperId, questionIds, token, 0));
                            emitter.onComplete();
                        } else {
                            // A key that maps to null also completes without an item.
                            emitter.onComplete();
                        }
                    } else {
                        emitter.onComplete();
                    }
                } catch (Exception e) {
                    emitter.onError(e);
                }

            }
        });
    }

    /**
     * groupId goes to api.submitChoice after the token.
     */
    @Override
    public Observable<BaseRes> updateSubjectStatus(String token, int groupId) {
        return Observable.create(new ObservableOnSubscribe<BaseRes>() {
            @Override
            public void subscribe(ObservableEmitter<BaseRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.submitChoice(token, groupId));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * uid, examId and provinceId go to api.submitSubscribeExam after the token.
     */
    @Override
    public Observable<SubmitSubscribeExamRes> submitSubscribeExam(String token, long uid, long examId, int provinceId) {
        return Observable.create(new ObservableOnSubscribe<SubmitSubscribeExamRes>() {
            @Override
            public void subscribe(ObservableEmitter<SubmitSubscribeExamRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.submitSubscribeExam(token, uid, examId, provinceId));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Same as getGoodsGroup with fromType left null.
     */
    @Override
    public Observable<GoodsGroupRes> getGoodsGroupByParams(String token, int objType, int secondCategory, Integer lessonType, int from, int rows) {
        return getGoodsGroup(token, objType, secondCategory, lessonType, null, from, rows);
    }

    /**
     * The six report fields go unchanged to api.rectifyQuestion; questionId is a long and the rest
     * are strings.
     */
    @Override
    public Observable<BaseRes> rectifyQuestion(String token, long questionId, String source, String sourceId, String errorType, String errorDetail) {
        return Observable.create(new ObservableOnSubscribe<BaseRes>() {
            @Override
            public void subscribe(ObservableEmitter<BaseRes> emitter) throws Exception {

                try {
                    emitter.onNext(api.rectifyQuestion(token, questionId, source, sourceId, errorType, errorDetail));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * categoryId goes with the token to api.getPatternStudyList.
     */
    @Override
    public Observable<PatternStudyListRes> getPatternStudies(String token, int categoryId) {
        return Observable.create(new ObservableOnSubscribe<PatternStudyListRes>() {
            @Override
            public void subscribe(ObservableEmitter<PatternStudyListRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getPatternStudyList(token, categoryId));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * lessonId selects the check point detail.
     */
    @Override
    public Observable<CheckPointDetailRes> getCheckPointDetail(String token, int lessonId) {
        return Observable.create(new ObservableOnSubscribe<CheckPointDetailRes>() {
            @Override
            public void subscribe(ObservableEmitter<CheckPointDetailRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getCheckPointDetail(token, lessonId));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * categoryId, classId and the token go to api.getLastLearnUnitTask in that order.
     */
    @Override
    public Observable<LastLearnUnitTaskRes> getLastLearnUnitTask(int categoryId, String classId, String token) {
        return Observable.create(new ObservableOnSubscribe<LastLearnUnitTaskRes>() {
            @Override
            public void subscribe(ObservableEmitter<LastLearnUnitTaskRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getLastLearnUnitTask(categoryId, classId, token));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Loads a module's lessons and splits them into a new model (type 1) and an old model (type
     * 0), each passed through the local merge. It then saves all merged lessons for this classify,
     * course type, module and user before emitting the bundle. A failed request reaches onError,
     * while a non-zero status emits an empty LessonListBundle. getLearnInfoModelSync repeats this
     * logic synchronously.
     */
    @Override
    public Observable<LessonListBundle> getStudyInfoModel(int classify, int courseType, int moduleId, String token, long userId) {
        return Observable.create(new ObservableOnSubscribe<LessonAllListRes>() {
            @Override
            public void subscribe(ObservableEmitter<LessonAllListRes> emitter) throws Exception {
                try {
                    // courseType is sent as null and moduleId is widened to long; courseType is
                    // used only when saving, further down.
                    LessonAllListRes lessonAllListRes = DataApiFactory.getInstance().getStudyCenterApi()
                            .getLessonAllListDetail(token, classify, null, (long) moduleId)
                            .execute()
                            .body();
                    emitter.onNext(lessonAllListRes);
                    emitter.onComplete();
                } catch (Exception e) {
                    Log.e(TAG, "", e);
                    emitter.onError(e);
                }
            }
        }).flatMap(new ThrowingFunction<LessonAllListRes, Observable<LessonListBundle>>() {
            @Override
            public Observable<LessonListBundle> apply(LessonAllListRes resList) throws Exception {
                // A non-zero status gives an empty bundle rather than an error.
                if (resList == null || (resList.mStatus != null && resList.mStatus.code != 0)) {
                    return Observable.just(new LessonListBundle());
                }

                LessonListBundle bundle = new LessonListBundle();
                List<LessonListModel> lessonModelList = new ArrayList<>(2);

                if (resList.data != null) {
                    if (resList.data.lastLearnLesson != null) {
                        bundle.lastLesson = resList.data.lastLearnLesson.lastLesson;
                    }
                    if (resList.data.course != null) {
                        bundle.courseInfo = resList.data.course;
                    }
                }

                if (resList.hasNewLesson()) {
                    LessonListModel model = new LessonListModel();
                    model.setType(1);
                    model.setLessons(resList.data.newLessons);
                    lessonModelList.add(model);
                }
                if (resList.hasOldLesson()) {
                    LessonListModel legacyModel = new LessonListModel();
                    legacyModel.setType(0);
                    legacyModel.setLessons(resList.data.oldLessons);
                    lessonModelList.add(legacyModel);
                }

                // With no lessons, nothing is merged or saved, and the bundle still carries
                // lastLesson and courseInfo.
                if (lessonModelList.isEmpty()) {
                    bundle.lessonModels = lessonModelList;
                    return Observable.just(bundle);
                }

                LocalDbHelper dbHelper = DataApiFactory.getInstance().getDbHelper();
                for (LessonListModel model : lessonModelList) {
                    List<DBLesson> newList = dbHelper.mergeLessons(model.getLessons(), classify, userId, model.getType());
                    model.setLessons(newList);
                }

                // Merged lessons from both models are flattened into one list, so a single
                // saveLessons call stores them all.
                List<DBLesson> dbLessonsList = new ArrayList<>();
                for (LessonListModel model : lessonModelList) {
                    dbLessonsList.addAll(model.getLessons());
                }

                // Saving happens before emission, so subscribers see data that is already stored;
                // a save failure surfaces as onError.
                dbHelper.saveLessons(dbLessonsList, classify, courseType, moduleId, userId);

                bundle.lessonModels = lessonModelList;
                return Observable.just(bundle);
            }
        });
    }

    /**
     * Unlike the other synchronous methods, this one lets exceptions from api.getPintuanChildGoods
     * propagate to the caller.
     */
    @Override
    public GoodsPintuanChildGoodsRes getPintuanChildGoods(String token, int categoryId) throws Exception {
        return api.getPintuanChildGoods(token, categoryId);
    }

    /**
     * gpid, isUpgrade and upgradeId go to api.getGoodsArea; any exception becomes null without
     * logging.
     */
    @Override
    public GoodsAreaRes getGoodsArea(int gpid, boolean isUpgrade, int upgradeId) {
        try {
            return api.getGoodsArea(gpid, isUpgrade, upgradeId);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Observable counterpart of getHomeLiveListSync; here failures go to onError instead of
     * becoming null.
     */
    @Override
    public Observable<HomeLiveListRes> getHomeLiveList(String token, int secondCategoryId, int from, int rows) {
        return Observable.create(new ObservableOnSubscribe<HomeLiveListRes>() {
            @Override
            public void subscribe(ObservableEmitter<HomeLiveListRes> emitter) throws Exception {
                try {
                    // secondCategoryId is sent as its decimal string.
                    emitter.onNext(api.getHomeLiveList(token, "" + secondCategoryId, from, rows));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * position is the only argument to api.getVideoTag.
     */
    @Override
    public Observable<VideoTagRes> getVideoTags(int position) {
        return Observable.create(new ObservableOnSubscribe<VideoTagRes>() {
            @Override
            public void subscribe(ObservableEmitter<VideoTagRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getVideoTag(position));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Banner lookup by category and type that includes the token; compare getNewBanners, which
     * sends only a content id.
     */
    @Override
    public Observable<NewBannerRes> getNewBannersByType(String token, int category, int type) {
        return Observable.create(new ObservableOnSubscribe<NewBannerRes>() {

            @Override
            public void subscribe(ObservableEmitter<NewBannerRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getNewBannerByCategory(token, category, type));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * No arguments; the app categories come unchanged from api.getAppCategories.
     */
    @Override
    public Observable<AppCategoryRes> getAppCategories() {
        return Observable.create(new ObservableOnSubscribe<AppCategoryRes>() {
            @Override
            public void subscribe(ObservableEmitter<AppCategoryRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getAppCategories());
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * The seven filters go to api.getRecentTaskList in declaration order, productIds last.
     */
    @Override
    public Observable<RecentTaskRes> getRecentTasks(final String token, final int from, final int rows, final int status, final int type, int categoryId, String productIds) {
        return Observable.create(new ObservableOnSubscribe<RecentTaskRes>() {
            @Override
            public void subscribe(ObservableEmitter<RecentTaskRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getRecentTaskList(token, from, rows, status, type, categoryId,
                            productIds));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Synchronous twin of getGoodsEvaluateList; exceptions become null without logging.
     */
    @Override
    public GoodsEvaluateListRes getGoodsEvaluateListSync(int goodsGroupId, int from, int rows) {
        try {
            return api.getGoodsEvaluateList(goodsGroupId, from, rows);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same arguments as getCsProTodayLive, routed to api.getCSProLiveProduct.
     */
    @Override
    public Observable<CSProLiveProductRes> getCsProLiveProducts(String token, int goodsId, long orderId, int categoryId, int buyType) {
        return Observable.create(new ObservableOnSubscribe<CSProLiveProductRes>() {
            @Override
            public void subscribe(ObservableEmitter<CSProLiveProductRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getCSProLiveProduct(token, goodsId, orderId, categoryId, buyType));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * goodsId, categoryId and type go first, with the token last.
     */
    @Override
    public Observable<ProductSpecTypeBeanListRes> getProductSpecTypes(int goodsId, int categoryId, int type, String token) {
        return Observable.create(new ObservableOnSubscribe<ProductSpecTypeBeanListRes>() {
            @Override
            public void subscribe(ObservableEmitter<ProductSpecTypeBeanListRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getProductSpecTypeList(goodsId, categoryId, type, token));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * platform, from, page and rows go to api.getAppList; no token is sent.
     */
    @Override
    public Observable<AppListRes> getAppList(String platform, int from, int page, int rows) {
        return Observable.create(new ObservableOnSubscribe<AppListRes>() {
            @Override
            public void subscribe(ObservableEmitter<AppListRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getAppList(platform, from, page, rows));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Loads a lesson's detail, reconciles it with the locally stored lesson and attaches homework
     * ids per paragraph. A taskId of 0 is sent as null.
     */
    @Override
    public Observable<LearnSummaryModel> getLearnSummaryModel(final String token, final long lessonId, final long userId, final int taskId) {
        // The lesson detail comes from the study center service's own Observable, with a fixed
        // final argument of 1.
        return DataApiFactory.getInstance().getStudyCenterApi()
                .getLessonDetails(token, lessonId, (taskId == 0 ? null : Integer.valueOf(
                        taskId)), 1)
                .map(new ThrowingFunction<LessonDetailRes, LessonDetailRes>() {
                    @Override
                    public LessonDetailRes apply(LessonDetailRes lessonDetailRes) throws Exception {
                        try {
                            // Only a successful response has its draft decoded. A decoding failure
                            // is printed, and the response passes on with the draft unchanged.
                            if (lessonDetailRes != null && lessonDetailRes.isSuccessful()) {
                                String draft = lessonDetailRes.data.getDraft();
                                if (!TextUtils.isEmpty(draft)) {
                                    lessonDetailRes.data.setDraft(TextCodec.decode(draft));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return lessonDetailRes;
                    }
                }).flatMap(new ThrowingFunction<LessonDetailRes, Observable<LearnSummaryModel>>() {
                    @Override
                    public Observable<LearnSummaryModel> apply(LessonDetailRes lessonDetailRes) throws Exception {
                        LearnSummaryModel model = new LearnSummaryModel();
                        LocalDbHelper dbHelper = DataApiFactory.getInstance().getDbHelper();
                        // Looking up the local row by lesson and user decides whether the detail
                        // takes local values or is inserted.
                        DBLesson dbLesson = dbHelper.getLesson(lessonId, userId);
                        if (dbLesson != null) {
                            // 用数据库里的prestudy状态
                            lessonDetailRes.data.setId(dbLesson.getId());
                            lessonDetailRes.data.setIs_prestudy(dbLesson.getIs_prestudy());
                        } else {
                            // Without a local row, the detail is stored for this user through the
                            // lesson detail DAO and takes the id that insert returns.
                            lessonDetailRes.data.setUserId(userId);
                            long id = LocalDatabase.getInstance().getLessonDetailDao().insert(lessonDetailRes.data);
                            lessonDetailRes.data.setId(id);
                        }

                        model.lessonDetail = lessonDetailRes.data;

                        if (model.lessonDetail.paragraphs != null && model.lessonDetail.paragraphs.size() > 0) {
                            // Sorts the paragraphs by ascending point, in place on the detail
                            // object that the model also references.
                            Collections.sort(lessonDetailRes.data.paragraphs, new Comparator<Paragraph>() {
                                @Override
                                public int compare(Paragraph lhs, Paragraph rhs) {
                                    return lhs.point - rhs.point;
                                }
                            });

                            // Builds a comma list with a trailing comma, which is then removed:
                            // paragraphs 5 and 9 give "5,9," and then "5,9". The size check above
                            // guarantees there is a character to delete.
                            StringBuilder paragraphIds = new StringBuilder();
                            for (Paragraph p : lessonDetailRes.data.paragraphs) {
                                paragraphIds.append(p.id);
                                paragraphIds.append(",");
                            }
                            paragraphIds.deleteCharAt(paragraphIds.length() - 1);

                            try {
                                // Homework ids per paragraph come from a blocking api call. If it
                                // fails, paragraphHomeworkIds stays unset and the model is still
                                // emitted.
                                model.paragraphHomeworkIds = api.getHomeworkIdsByParagraphs(lessonId, paragraphIds.toString()).data;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        return Observable.just(model);
                    }
                });
    }

    /**
     * Observable twin of getChapterKnowledgeDownloadListSync; here failures reach onError.
     */
    @Override
    public Observable<CSChapterKnowledgeListDownloadListRes> getChapterKnowledgeDownloads(String token, int id) {
        return Observable.create(new ObservableOnSubscribe<CSChapterKnowledgeListDownloadListRes>() {
            @Override
            public void subscribe(ObservableEmitter<CSChapterKnowledgeListDownloadListRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getChapterKnowledgeDownloadList(token, id));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Uses moduleId as the lesson id for a homework lookup, fetches the questions listed for it,
     * and attaches the user's answers. The answers come from the result-key answer list, or
     * otherwise from each topic's last answer. Only the last-answer path saves the questions
     * locally, under quizId and moduleId. When no questions are found, the stream emits an empty
     * HomeworkListRes; a failure after the questions were fetched is logged and the fetched list
     * is still emitted.
     */
    @Override
    public Observable<HomeworkListRes> getHomeworkListByTime(String token, long quizId, final int moduleId, String resultKey, Integer page, Integer limit) {
        // The module id doubles as the lesson id key: moduleId 42 is sent as "42" and its ids are
        // read from key "42".
        final String questionIds = String.valueOf(moduleId);
        return DataApiFactory.getInstance().getStudyCenterApi()
                .getHomeworkByLessonIds(token, questionIds)
                .flatMap(new ThrowingFunction<HomeworkIdsRes, Observable<HomeworkListRes>>() {
                    @Override
                    public Observable<HomeworkListRes> apply(HomeworkIdsRes homeworkIdsRes) throws Exception {
                        HomeworkListRes mHomeworkListRes = null;
                        if (homeworkIdsRes != null && homeworkIdsRes.data != null && homeworkIdsRes.data.size() > 0) {
                            List<Long> ids = homeworkIdsRes.data.get(questionIds);
                            if (ids != null && ids.size() > 0) {
                                // The boxed ids are copied into a long array because joinLongs is
                                // called here with primitive longs.
                                long[] ids_new = new long[ids.size()];
                                for (int i = 0; i < ids.size(); i++) {
                                    ids_new[i] = ids.get(i);
                                }
                                String idString = CollectionUtils.joinLongs(",", ids_new);
                                try {
                                    mHomeworkListRes = DataApiFactory.getInstance().getStudyCenterApi()
                                            .getQuestionListAsync(token, idString)
                                            .execute()
                                            .body();

                                    // A missing or empty question list emits an empty result and
                                    // skips both answer lookups.
                                    if (mHomeworkListRes == null || mHomeworkListRes.data == null || mHomeworkListRes.data.isEmpty()) {
                                        return Observable.just(new HomeworkListRes());
                                    }

                                    // A result key selects answers from that result; without one,
                                    // the last answer per topic is used.
                                    if (!(TextUtils.isEmpty(resultKey))) {
                                        NewlyUserAnswerDetailRes newlyUserAnswerDetail = getNewlyUserAnswerDetail(token, resultKey, page, limit);
                                        if (newlyUserAnswerDetail != null && newlyUserAnswerDetail.getData() != null && !newlyUserAnswerDetail.getData().isEmpty()) {
                                            for (NewlyUserAnswerDetailRes.DataBean answer : newlyUserAnswerDetail.getData()) {
                                                if (answer.getAnswerDetail() != null) {
                                                    for (NewlyUserAnswerDetailRes.DataBean.AnswerDetailBean answerDetailBean : answer.getAnswerDetail()) {
                                                        Iterator<Homework> iterator = mHomeworkListRes.data.iterator();
                                                        while (iterator.hasNext()) {
                                                            // Every topic that matches on topic id and question
                                                            // id takes the detail and the user answer,
                                                            // overwriting any answer it had; this path does not
                                                            // save to the database.
                                                            for (Homework.Topic topic : iterator.next().topicList) {
                                                                if (topic.id == answerDetailBean.getTopicId() && topic.qId == answerDetailBean.getQuestionId()) {
                                                                    topic.questionAnswerDetail = answerDetailBean.transform();
                                                                    topic.userAnswer = answerDetailBean.transformUserAnswer();
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // Last answers arrive keyed by topic id as a string, so
                                        // key "301" is parsed as topic 301. A non-numeric key
                                        // throws and is caught below.
                                        HashMap<String, QuestionAnswerDetail> data = api.getQuestionLastAnswer(token, idString).data;
                                        if (data != null) {
                                            for (Map.Entry<String, QuestionAnswerDetail> item : data.entrySet()) {
                                                long topicId = Long.valueOf(item.getKey());
                                                QuestionAnswerDetail detail = item.getValue();

                                                questionLoop:
                                                for (Homework homework : mHomeworkListRes.data) {
                                                    if (homework.topicList != null) {
                                                        for (Homework.Topic topic : homework.topicList) {
                                                            // A topic matches on both its id and its question
                                                            // id. The first match ends the search for this entry
                                                            // through the labelled break.
                                                            if (topic.id == topicId && topic.qId == detail.question_id) {
                                                                topic.questionAnswerDetail = detail;
                                                                // An answer already on the topic is kept.
                                                                if (topic.userAnswer == null) {
                                                                    topic.userAnswer = detail.transformUserAnswer();
                                                                }
                                                                break questionLoop;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // All questions are saved under quizId and moduleId after
                                        // the answers are applied.
                                        for (Homework homework : mHomeworkListRes.data) {
                                            DataApiFactory.getInstance().getDbHelper().saveHomework(homework, quizId, moduleId);
                                        }
                                    }

                                } catch (Exception e) {
                                    // Errors are only logged. If the questions were already
                                    // fetched, they are still emitted with whatever answers had
                                    // been applied.
                                    Log.e(TAG, "", e);
                                }
                            }
                        }

                        // Covers an empty lookup result, or no ids under the key.
                        if (mHomeworkListRes == null) {
                            return Observable.just(new HomeworkListRes());
                        }

                        return Observable.just(mHomeworkListRes);
                    }
                });
    }

    /**
     * Fetches the user's e-book groups and flattens every group's resources into DBEBook rows that
     * also carry the group's fields. It saves them for userId and emits the list. An exception
     * from the request is logged and replaced by an empty response. A non-zero status, empty data
     * or no resources at all complete the stream without emitting a list.
     */
    @Override
    public Observable<List<DBEBook>> getLocalEBooks(final String token, final long userId) {
        return Observable.create(new ObservableOnSubscribe<EBookListRes>() {
            @Override
            public void subscribe(ObservableEmitter<EBookListRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getEBookList(token));
                    emitter.onComplete();
                } catch (Exception e) {
                    Log.e(TAG, "", e);
                    emitter.onNext(new EBookListRes());
                    emitter.onComplete();
                }
            }
        })
                .flatMap(new ThrowingFunction<EBookListRes, Observable<List<DBEBook>>>() {
                    @Override
                    public Observable<List<DBEBook>> apply(EBookListRes resList) throws Exception {
                        // Any of these ends the stream with completion only, so subscribers must
                        // treat a missing item as no books.
                        if (resList == null || (resList.mStatus != null && resList.mStatus.code != 0) || (resList.data != null && resList.data.size() <= 0)) {
                            return Observable.empty();
                        }

                        List<DBEBook> eBookList = new ArrayList<>();
                        List<EBookListRes.EBookList> eBookListList = resList.data;
                        if (eBookListList != null) {
                            for (EBookListRes.EBookList currGroup : eBookListList) {
                                List<EBookListRes.EBookResource> bookList = currGroup.resources;
                                // Groups with null or empty resources contribute nothing.
                                if (bookList != null && bookList.size() > 0) {
                                    for (EBookListRes.EBookResource eBook : bookList) {
                                        DBEBook bEBook = new DBEBook();
                                        bEBook.setBookId(eBook.id);
                                        bEBook.setBookName(eBook.name);
                                        bEBook.setProductId(eBook.productId);
                                        bEBook.setBookConverUrl(eBook.frontCover);
                                        bEBook.setBookPublishTime(eBook.publishTime);
                                        bEBook.setIsTry(eBook.isTry);
                                        bEBook.setBookResourceUrl(eBook.resourceVideoUrl);
                                        bEBook.setSort(eBook.sort);
                                        // Group fields are copied onto every book, so two books in
                                        // one group share its name, type, categories and time
                                        // range.
                                        bEBook.setProductName(currGroup.name);
                                        bEBook.setBookType(currGroup.type);
                                        bEBook.setFirstCategory(currGroup.firstCategory);
                                        bEBook.setSecondCategory(currGroup.secondCategory);
                                        bEBook.setCategoryId(currGroup.categoryId);
                                        bEBook.setSchId(currGroup.schId);
                                        bEBook.setStartTime(currGroup.startTime);
                                        bEBook.setEndTime(currGroup.endTime);
                                        bEBook.setUserId(userId);
                                        eBookList.add(bEBook);
                                    }
                                }
                            }
                        }

                        if (eBookList.isEmpty()) {
                            return Observable.empty();
                        }
                        LocalDbHelper dbHelper = DataApiFactory.getInstance().getDbHelper();
                        // Saved before emission; a save failure becomes onError.
                        dbHelper.saveEBooks(eBookList, userId);

                        return Observable.just(eBookList);
                    }
                });
    }

    /**
     * Posts a task answer form through the inherited requester, like submitYunsishuAnswer but
     * without the completion, plan and time fields and to a different path. data is parsed as a
     * plain array of answer details. The optional ids are added only when positive. An empty reply
     * ends in ApiException, and malformed JSON in a JSON exception.
     */
    @Override
    public Observable<SubmitAnswerRes> submitAnswerWithIds(String token, int taskId, int groupId,
            int taskType,
            String answerList,
            @Nullable Long courseId,
            @Nullable Long lessonId,
            @Nullable Long paragraphId,
            @Nullable Long mClassId) {

        return Observable.create(new ObservableOnSubscribe<SubmitAnswerRes>() {
            @Override
            public void subscribe(ObservableEmitter<SubmitAnswerRes> emitter) throws Exception {
                try {
                    // Same common parameter base as submitYunsishuAnswer; a null token or
                    // answerList cannot be stored in the Hashtable and fails the request.
                    Hashtable<String, String> paras = getCommonParams();
                    paras.put("zaltenex_token", token);
                    paras.put("task_id", String.valueOf(taskId));
                    paras.put("group_id", String.valueOf(groupId));
                    paras.put("task_type", String.valueOf(taskType));
                    paras.put("answerList", answerList);
                    if (courseId != null && courseId > 0) {
                        paras.put("course_id", String.valueOf(courseId));
                    }
                    if (lessonId != null && lessonId > 0) {
                        paras.put("lesson_id", String.valueOf(lessonId));
                    }
                    if (paragraphId != null && paragraphId > 0) {
                        paras.put("paragraph_id", String.valueOf(paragraphId));
                    }
                    if (mClassId != null && mClassId > 0) {
                        paras.put("m_class_id", String.valueOf(mClassId));
                    }
                    String txt = hqDns.post(ApiConfig.baseUrl + "/mobile/v2/taskwork/submit_task_home_work", null, paras);
                    if (!TextUtils.isEmpty(txt)) {
                        Gson gson = new Gson();

                        SubmitAnswerRes result = new SubmitAnswerRes();
                        JSONObject resultObj = new JSONObject(txt);
                        // 解析 "status" 字段
                        String statusJson = resultObj.getString("status");
                        // The status object's JSON text from getString is mapped onto Status with
                        // Gson.
                        result.mStatus = gson.fromJson(statusJson, Status.class);
                        // 解析 "data" 数组
                        JSONArray dataArray = resultObj.getJSONArray("data");
                        // Here data is itself the array of answer items, not an object holding
                        // answer_detail as in submitYunsishuAnswer; keys missing from an item
                        // leave its defaults.
                        ArrayList<AnswerDetail> data = new ArrayList<>(dataArray.length());
                        for (int i = 0; i < dataArray.length(); i++) {
                            AnswerDetail detail = new AnswerDetail();
                            JSONObject tempObject = dataArray.getJSONObject(i);

                            // 逐个检查字段是否存在,只解析存在的字段
                            if (tempObject.has("id")) {
                                detail.id = tempObject.getLong("id");
                            }
                            if (tempObject.has("sum_id")) {
                                detail.sumId = tempObject.getLong("sum_id");
                            }
                            if (tempObject.has("uid")) {
                                detail.uid = tempObject.getLong("uid");
                            }
                            if (tempObject.has("question_id")) {
                                detail.questionId = tempObject.getLong("question_id");
                            }
                            if (tempObject.has("topic_id")) {
                                detail.topicId = tempObject.getLong("topic_id");
                            }
                            if (tempObject.has("is_right")) {
                                detail.isRight = tempObject.getInt("is_right");
                            }
                            if (tempObject.has("score")) {
                                detail.score = tempObject.getDouble("score");
                            }
                            data.add(detail);
                        }
                        result.data = data;

                        emitter.onNext(result);
                        emitter.onComplete();
                        // The return keeps the error below from following a successful emission.
                        return;
                    }
                    emitter.onError(new ApiException("response is empty"));
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * The nine agreement fields, all strings, go unchanged to api.signAgreement; nothing is
     * validated here.
     */
    @Override
    public Observable<AgreementSignRes> signAgreement(String token, String name, String idCard,
            String address,
            String phone,
            String email,
            String id, String goodsId, String orderId) {
        return Observable.create(new ObservableOnSubscribe<AgreementSignRes>() {
            @Override
            public void subscribe(ObservableEmitter<AgreementSignRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.signAgreement(token, name, idCard, address, phone,
                            email, id, goodsId, orderId));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * pageSize and classes travel with the token to api.getTutorFeedback.
     */
    @Override
    public Observable<TutorFeedbackRes> getTutorFeedback(String token, int pageSize, long timeLine, String classes) {
        return Observable.create(new ObservableOnSubscribe<TutorFeedbackRes>() {
            @Override
            public void subscribe(ObservableEmitter<TutorFeedbackRes> emitter) {
                try {
                    // A timeLine of 0 is sent as null.
                    emitter.onNext(api.getTutorFeedback(token, pageSize, timeLine == 0L ? null : Long.valueOf(timeLine), classes));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }

            }
        });
    }

    /**
     * Serializes the answers to JSON before the request; type, needFeedback and productId go
     * through unchanged to api.submitCSProAnswer.
     */
    @Override
    @Deprecated
    public Observable<CSProSubmitAnswerRes> submitCsProAnswerLegacy(String token, int categoryId, long resourceId,
            long startTime,
            long endTime,
            int type,
            List<HomeworkAnswer> submitAnswerList,
            int needFeedback,
            long productId) {
        return Observable.create(new ObservableOnSubscribe<CSProSubmitAnswerRes>() {
            @Override
            public void subscribe(ObservableEmitter<CSProSubmitAnswerRes> emitter) throws Exception {

                String result = new Gson().toJson(submitAnswerList);
                try {
                    emitter.onNext(api.submitCSProAnswer(token, categoryId, resourceId, startTime, endTime, type,
                            result, needFeedback, productId));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });

    }

    /**
     * Token-only lookup through api.getLastUserGoodsVideoLog.
     */
    @Override
    public Observable<LastUserGoodsVideoLogRes> getLastUserGoodsVideoLog(String token) {
        return Observable.create(new ObservableOnSubscribe<LastUserGoodsVideoLogRes>() {
            @Override
            public void subscribe(ObservableEmitter<LastUserGoodsVideoLogRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getLastUserGoodsVideoLog(token));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * gid, categoryId, orderId and buyType go to api.getProductGroupList, with the token last.
     */
    @Override
    public Observable<ProductGroupBeanListRes> getProductGroupBeanList(final int gid, final int categoryId, final long orderId, final int buyType, final String token) {
        return Observable.create(new ObservableOnSubscribe<ProductGroupBeanListRes>() {
            @Override
            public void subscribe(ObservableEmitter<ProductGroupBeanListRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getProductGroupList(gid, categoryId, orderId, buyType, token));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Blocking version of getStudyInfoModel: the same request, model split, merge and save. Any
     * request exception or non-zero status returns null instead of an error or an empty bundle.
     * With no lessons it returns a bundle with an empty model list and saves nothing. It blocks on
     * both the network request and the database writes.
     */
    @Override
    public LessonListBundle getLearnInfoModelSync(int classify, int courseType, int moduleId, String token, long userId) {
        LessonAllListRes resList = null;
        try {
            resList = DataApiFactory.getInstance().getStudyCenterApi()
                    .getLessonAllListDetail(token, classify, null, (long) moduleId)
                    .execute()
                    .body();
        } catch (Exception e) {
            return null;
        }

        // A null body also returns null here.
        if (resList == null || (resList.mStatus != null && resList.mStatus.code != 0)) {
            return null;
        }

        LessonListBundle bundle = new LessonListBundle();
        List<LessonListModel> lessonModelList = new ArrayList<>(2);

        if (resList.data != null) {
            if (resList.data.lastLearnLesson != null) {
                bundle.lastLesson = resList.data.lastLearnLesson.lastLesson;
            }
            if (resList.data.course != null) {
                bundle.courseInfo = resList.data.course;
            }
        }

        if (resList.hasNewLesson()) {
            LessonListModel model = new LessonListModel();
            model.setType(1);
            model.setLessons(resList.data.newLessons);
            lessonModelList.add(model);
        }
        if (resList.hasOldLesson()) {
            LessonListModel legacyModel = new LessonListModel();
            legacyModel.setType(0);
            legacyModel.setLessons(resList.data.oldLessons);
            lessonModelList.add(legacyModel);
        }

        if (lessonModelList.isEmpty()) {
            bundle.lessonModels = lessonModelList;
            return bundle;
        }

        LocalDbHelper dbHelper = DataApiFactory.getInstance().getDbHelper();
        for (LessonListModel model : lessonModelList) {
            List<DBLesson> newList = dbHelper.mergeLessons(model.getLessons(), classify, userId, model.getType());
            model.setLessons(newList);
        }

        List<DBLesson> dbLessonsList = new ArrayList<>();
        for (LessonListModel model : lessonModelList) {
            dbLessonsList.addAll(model.getLessons());
        }

        // Saving happens before the bundle is returned; an exception from saveLessons propagates
        // to the caller, since nothing here catches it.
        dbHelper.saveLessons(dbLessonsList, classify, courseType, moduleId, userId);

        bundle.lessonModels = lessonModelList;
        return bundle;
    }

    /**
     * Adds teacher star, teacher id, teacher name and resourceId to the fields of
     * submitEvaluateLegacy and sends them all to api.submitEvaluateDetail.
     */
    @Override
    public Observable<SubmitEvaluateRes> submitEvaluateLegacyV2(int objId, int objType, int goodsGroupId, int goodsId, long productId, String content, int star, String objName, String token, int teacherStar, int teacherId, String teacherName, int resourceId) {
        return Observable.create(new ObservableOnSubscribe<SubmitEvaluateRes>() {
            @Override
            public void subscribe(ObservableEmitter<SubmitEvaluateRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.submitEvaluateDetail(objId, objType, goodsGroupId, goodsId, productId, content, star,
                            objName, token, teacherStar,
                            teacherId, teacherName, resourceId));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * date is a string and days an int; both go to api.getDayTotalTasks after the token.
     */
    @Override
    public Observable<DayTotalTasksRes> getDayTotalTasks(String token, String date, int days) {
        return Observable.create(new ObservableOnSubscribe<DayTotalTasksRes>() {
            @Override
            public void subscribe(ObservableEmitter<DayTotalTasksRes> emitter) {
                try {
                    emitter.onNext(api.getDayTotalTasks(token, date, days));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * taskId, knowledgeId and lessonId go to api.getKnowledgeDetail in declaration order.
     */
    @Override
    public Observable<KnowledgeDetailRes> getKnowledgeDetail(String token, int taskId, int knowledgeId,
            int lessonId) {
        return Observable.create(new ObservableOnSubscribe<KnowledgeDetailRes>() {
            @Override
            public void subscribe(ObservableEmitter<KnowledgeDetailRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getKnowledgeDetail(token, taskId, knowledgeId, lessonId));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }


    /**
     * The four goods actions here all go through userGoodsAction and differ only in the action
     * name they pass.
     */
    @Override
    public Observable<BaseRes> setGoodsUp(int goodsId, long buyOrderId, int buyType, String token) {
        return userGoodsAction("setGoodsUp", goodsId, buyOrderId, buyType, token);
    }

    @Override
    public Observable<BaseRes> cancelGoodsUp(int goodsId, long buyOrderId, int buyType, String token) {
        return userGoodsAction("cancelGoodsUp", goodsId, buyOrderId, buyType, token);
    }

    @Override
    public Observable<BaseRes> hideUserGoods(int goodsId, long buyOrderId, int buyType, String token) {
        return userGoodsAction("hideUserGoods", goodsId, buyOrderId, buyType, token);
    }

    @Override
    public Observable<BaseRes> removeUserGoods(int goodsId, long buyOrderId, int buyType, String token) {
        return userGoodsAction("removeUserGoods", goodsId, buyOrderId, buyType, token);
    }

    /**
     * Shared body of the four goods actions. The action string selects the operation on
     * api.submitUserGoodsAction, and the other values pass through unchanged. Because it is built
     * from a lambda in Observable.create, it still runs only when someone subscribes.
     */
    private Observable<BaseRes> userGoodsAction(String action, int goodsId, long buyOrderId, int buyType, String token) {
        return Observable.create(emitter -> {
            try {
                emitter.onNext(api.submitUserGoodsAction(action, goodsId, buyOrderId, buyType, token));
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }
}
