/*
 * Presenter for a goods detail page that turns page loads and user actions into network requests
 * and hands each result back to a GoodsDetailView. Each request is an RxJava chain that does its
 * work on the io scheduler and delivers on the Android main thread. Each chain is added to the
 * view's composite disposable, so the view controls cancellation. loadGoodsInfo gathers several
 * blocking calls into one GoodsDetailBundle. The order methods add goods to a cart or create a
 * free order, then report success or wrap the server message in a ServerException. Raw detail
 * content goes into a process-wide cache keyed by goods id; showBuyButton writes it and
 * getCachedContent reads it.
 */
package com.zaltenex.newclass.mall.goodsdetail.presenter;

import app.rx.functions.ThrowingConsumer;

import app.rx.functions.ThrowingFunction;

import session.UserSession;

import errors.ServerException;

import model.GoodsDetailBundle;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.velrono.data.AppConfigHolder;
import com.velrono.data.DataApiFactory;
import com.velrono.data.courseschedule.CourseScheduleClient;
import com.velrono.data.courseschedule.response.GoodsDetailCourseScheduleRes;
import com.velrono.data.courseschedule.response.PreListenScheduleLessonListRes;
import com.velrono.data.server.EduServerApi;
import com.velrono.data.server.coupon.CouponDetailRes;
import com.velrono.data.server.discover.response.GoodsAreaRes;
import com.velrono.data.server.entity.Category;
import com.velrono.data.server.entity.GoodsGroupProductList;
import com.velrono.data.server.entity.PreviewLessonVideoBean;
import com.velrono.data.server.goodsdetail.entity.GoodsSchedules;
import com.velrono.data.server.goodsdetail.entity.LiveReferParams;
import com.velrono.data.server.goodsdetail.response.GoodsAllScheduleRes;
import com.velrono.data.server.goodsdetail.response.GoodsDetailDistributionRollRes;
import com.velrono.data.server.goodsdetail.response.GoodsDetailFreeLessonVideoRes;
import com.velrono.data.server.goodsdetail.response.GoodsPintuanChildGoodsRes;
import com.velrono.data.server.goodsdetail.response.GoodsPintuanGroupRes;
import com.velrono.data.server.goodsdetail.response.GoodsRelativeRes;
import com.velrono.data.server.impl.StudyServiceApi;
import com.velrono.data.server.mall.response.CommonDataRes;
import com.velrono.data.server.response.FreeGoodsOrderBeanRes;
import com.velrono.data.server.response.GoodsEvaluateListRes;
import com.velrono.data.server.response.GoodsGroupDetailRes;
import com.velrono.data.server.response.GoodsGroupMultiSpecificationBeanRes;
import com.velrono.data.server.response.GoodsGroupProductListRes;
import com.velrono.data.server.vip.MallVIPRepository;
import com.velrono.data.server.vip.UserBuyExtListResponse;
import com.velrono.data.server.vip.VipGoodsOpenRes;
import com.velrono.data.server.vip.entity.GoodsGroupVIPRelativeInfo;
import com.velrono.data.server.vip.entity.GoodsGroupsFlag;
import com.velrono.data.server.vip.entity.UserBuyExtDto;
import com.velrono.data.server.vip.entity.VipFreeOpenCourseParam;
import com.lorlanex.android.order.data.OrderRepository;
import com.zaltenex.newclass.storage.CategoryStorageProvider;
import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.platform.server.entity.Status;
import com.lorlanex.android.platform.utils.CollectionUtils2;
import com.lorlanex.android.platform.utils.NetSpeedFormatter;
import com.yy.android.educommon.log.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no per-request state beyond the view. Each public method starts its own request, so
 * several can be in flight at once and finish in any order. The protected helpers make blocking
 * calls and are meant to run inside those chains, off the main thread.
 */
public class GoodsDetailPresenter implements GoodsBuyView {

    /**
     * Static, so every presenter instance shares it for the life of the process. It is keyed only
     * by goods id, so two pages of the same goods overwrite each other. It holds the raw content,
     * not the converted HTML.
     */
    private static SparseArray<String> contentCache = new SparseArray<>();
    /**
     * Shared static switch. When it is false, getCachedContent returns an empty string without
     * looking anything up, and cacheContent stores nothing.
     */
    private static boolean cacheEnabled = true;

    /**
     * Receives every result callback and owns the CompositeDisposable that each request is added
     * to. Disposing that composite cancels pending requests together with their callbacks.
     */
    protected GoodsDetailView view;

    /**
     * The request methods call view.getCompositeDisposable() without a null check, so a null view
     * would fail as soon as a request is started.
     */
    public GoodsDetailPresenter(GoodsDetailView view) {
        this.view = view;
    }

    /**
     * Adds activity goods to the cart with addActivityGoodsToCart, passing null in the four slots
     * that createPinTuanOrder and createUpgradeOrder fill. Each refer value is read from
     * referParams, or is null when referParams is null. On success the view gets goodsIds through
     * showCouponMessage. A response that is not successful is wrapped in a ServerException
     * carrying the server message.
     */
    @Override
    public void createOrder(String passport, String goodsIds, int goodsId, LiveReferParams referParams) {
        // The first subscribeOn puts the request on the io scheduler. The later
        // subscribeOn(mainThread) makes the subscription, and so the doOnSubscribe callback, run
        // on the main thread, which is why showLoading can touch the view there.
        view.getCompositeDisposable()
                .add(OrderRepository.getInstance()
                        .getOrderApi()
                        .addActivityGoodsToCart(passport, goodsIds, goodsId, null, null, null, null, referParams != null ? referParams.getReferCourselessonID() : null, referParams != null ? referParams.getReferCourselessonName() : null, referParams != null ? referParams.getReferclassID() : null, referParams != null ? referParams.getReferclassName() : null)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                view.showLoading();
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<BaseRes>() {
                            @Override
                            public void onNext(BaseRes baseRes) {
                                // Neither branch hides the loading indicator. That is left to
                                // onComplete, so both branches rely on the stream completing after
                                // its single item.
                                if (baseRes.isSuccessful()) {
                                    view.showCouponMessage(goodsIds);
                                } else {
                                    view.showDetailError(new ServerException(baseRes.getMessage()));
                                }
                            }

                            @Override
                            public void onComplete() {
                                view.hideLoading();
                            }

                            @Override
                            public void onError(Throwable cause) {
                                // An error ends the stream without onComplete, so the indicator
                                // has to be hidden here as well.
                                view.hideLoading();
                                view.showDetailError(cause);
                            }
                        }));
    }

    /**
     * Makes the same cart call as createOrder but passes beginTime and endTime where createOrder
     * passes null. Success and failure are reported the same way, through showCouponMessage or
     * showDetailError.
     */
    @Override
    public void createUpgradeOrder(String passport, int goodsId, String goodsIds, long beginTime, long endTime, LiveReferParams referParams) {
        view.getCompositeDisposable()
                .add(OrderRepository.getInstance()
                        .getOrderApi()
                        .addActivityGoodsToCart(passport, goodsIds, goodsId, null, null, beginTime, endTime, referParams != null ? referParams.getReferCourselessonID() : null, referParams != null ? referParams.getReferCourselessonName() : null, referParams != null ? referParams.getReferclassID() : null, referParams != null ? referParams.getReferclassName() : null)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                view.showLoading();
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<BaseRes>() {
                            @Override
                            public void onNext(BaseRes baseRes) {
                                if (baseRes.isSuccessful()) {
                                    view.showCouponMessage(goodsIds);
                                } else {
                                    view.showDetailError(new ServerException(baseRes.getMessage()));
                                }
                            }

                            @Override
                            public void onComplete() {
                                view.hideLoading();
                            }

                            @Override
                            public void onError(Throwable cause) {
                                view.hideLoading();
                                view.showDetailError(cause);
                            }
                        }));
    }

    /**
     * Uses addCouponGoodsToCart and sends the goodsJson payload together with goodsId and the
     * refer values. goodsIds is not part of the request; it is used only for showCouponMessage on
     * success.
     */
    @Override
    public void createPhysicalOrder(String passport, String goodsJson, String goodsIds, int goodsId, LiveReferParams referParams) {
        view.getCompositeDisposable()
                .add(OrderRepository.getInstance()
                        .getOrderApi()
                        .addCouponGoodsToCart(passport, goodsJson, goodsId, referParams != null ? referParams.getReferCourselessonID() : null, referParams != null ? referParams.getReferCourselessonName() : null, referParams != null ? referParams.getReferclassID() : null, referParams != null ? referParams.getReferclassName() : null)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                view.showLoading();
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<BaseRes>() {
                            @Override
                            public void onNext(BaseRes baseRes) {
                                if (baseRes.isSuccessful()) {
                                    view.showCouponMessage(goodsIds);
                                } else {
                                    view.showDetailError(new ServerException(baseRes.getMessage()));
                                }
                            }

                            @Override
                            public void onComplete() {
                                view.hideLoading();
                            }

                            @Override
                            public void onError(Throwable cause) {
                                view.hideLoading();
                                view.showDetailError(cause);
                            }
                        }));
    }

    /**
     * Creates the order directly with createFreeGoodsOrder. It takes the uid from UserSession
     * instead of a passport argument and sends a fixed terminal string. Success goes to
     * showFreeOrder with the response data. A failed response is passed whole to
     * showFreeOrderResult, while a thrown error passes null there. The view can therefore tell a
     * server refusal from a transport failure by the null.
     */
    @Override
    public void createFreeOrder(String goodsIds, int goodsId, LiveReferParams referParams) {
        view.getCompositeDisposable()
                .add(OrderRepository.getInstance()
                        .getOrderApi()
                        .createFreeGoodsOrder(UserSession.getInstance().getUid(), goodsId, goodsIds, "terminal_app_android", referParams != null ? referParams.getReferCourselessonID() : null, referParams != null ? referParams.getReferCourselessonName() : null, referParams != null ? referParams.getReferclassID() : null, referParams != null ? referParams.getReferclassName() : null)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                view.showLoading();
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<FreeGoodsOrderBeanRes>() {
                            @Override
                            public void onNext(FreeGoodsOrderBeanRes freeGoodsOrderBeanRes) {
                                if (freeGoodsOrderBeanRes.isSuccessful()) {
                                    view.showFreeOrder(freeGoodsOrderBeanRes.data);
                                } else {
                                    view.showFreeOrderResult(freeGoodsOrderBeanRes);
                                }
                            }

                            @Override
                            public void onComplete() {
                                view.hideLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.hideLoading();
                                view.showFreeOrderResult(null);
                                Logger.logError(this, e);
                            }
                        }));
    }

    /**
     * Does nothing when the argument is null. Otherwise loadVipBuyState runs on io through
     * emitVipRelativeInfo, and the same object, now with its buy flags set, is passed to
     * showVipRelative. Errors are only logged, so the view keeps whatever it showed before.
     */
    @Override
    public void loadVipRelativeInfo(GoodsGroupVIPRelativeInfo goodsGroupsFlags) {
        if (goodsGroupsFlags != null) {
            view.getCompositeDisposable().add(Observable.create((ObservableOnSubscribe<GoodsGroupVIPRelativeInfo>) emitter -> emitVipRelativeInfo(goodsGroupsFlags, emitter))
                    .subscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<GoodsGroupVIPRelativeInfo>() {
                        @Override
                        public void onNext(GoodsGroupVIPRelativeInfo goodsGroupVIPRelativeInfo) {
                            if (view != null) {
                                view.showVipRelative(goodsGroupVIPRelativeInfo);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.logError("", e);
                        }

                        @Override
                        public void onComplete() {
                        }
                    }));
        }
    }


    /**
     * Requests the ambassador list with the fixed value 50 as its last argument. The list is shown
     * only when the response is successful and holds at least one item. Empty, failed and errored
     * results leave the view untouched, since onError does nothing.
     */
    @Override
    public void loadDistributionRollList(String passport, int goodsId) {
        view.getCompositeDisposable()
                .add(DataApiFactory.getInstance()
                        .getStudyApi()
                        .getRandomAmbassadorList(passport, goodsId, 50)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<GoodsDetailDistributionRollRes>() {
                            @Override
                            public void onNext(GoodsDetailDistributionRollRes distributionRollRes) {
                                if (distributionRollRes != null && distributionRollRes.isSuccessful() && distributionRollRes.getData() != null && distributionRollRes.getData().size() > 0) {
                                    view.showDistributionRollList(distributionRollRes.getData());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        }));
    }

    /**
     * Fetches the goods group detail, then makes each further call in sequence inside flatMap and
     * packs all results into one GoodsDetailBundle, emitted once. The view sees showLoadingView on
     * subscribe, then either showBottomBarState with the bundle or showRelativeError. Some
     * sub-requests swallow their failures and leave bundle fields unset. Others are not caught,
     * and their failure fails the whole load.
     */
    @Override
    public void loadGoodsInfo(int goodsId, boolean isUpgradeCourse, int upgradeGoodsId, int originalGoodsId, long originalOrderId, String preloadContentJs, int courseType) {
        final EduServerApi api = DataApiFactory.getInstance().getServerApi();
        // The flatMap function makes several blocking calls one after another, so it must not run
        // on the main thread. The subscribeOn(Schedulers.io()) further down moves the subscription
        // off it.
        Observable<GoodsDetailBundle> observable = api.getGoodsGroupDetail(goodsId, UserSession.getInstance().getUid(), upgradeGoodsId, originalGoodsId, originalOrderId)
                .flatMap(new ThrowingFunction<GoodsGroupDetailRes, Observable<GoodsDetailBundle>>() {
                    @Override
                    public Observable<GoodsDetailBundle> apply(GoodsGroupDetailRes goodsGroupDetailRes) throws Exception {
                        // These Log.i lines print a timestamp and, from the second one on, the
                        // milliseconds since stepStart. stepStart is reset after each step, so
                        // each figure covers only the step just before it.
                        android.util.Log.i("55555555", System.currentTimeMillis() + " getGoodGroupDetail end--- ");
                        long stepStart = System.currentTimeMillis();
                        GoodsDetailBundle bundle = new GoodsDetailBundle();

                        // Defaults to 1 when the content list is null or empty. Otherwise the type
                        // comes from the first entry only, and later entries are not consulted.
                        int mScheduleType = 1;
                        if (goodsGroupDetailRes.data.goodsGroupContentBeanList != null && goodsGroupDetailRes.data.goodsGroupContentBeanList.size() > 0) {
                            mScheduleType = goodsGroupDetailRes.data.goodsGroupContentBeanList.get(0).getScheduleType();
                        }
                        bundle.scheduleType = mScheduleType;

                        // Type 2 reads the schedule from the course schedule service, keyed by
                        // goods id, school id and uid. Any failure there is logged and leaves
                        // courseScheduleInfo and totalCourseScheduleNum unset, so the page still
                        // loads. Every other type loads the flattened product list instead.
                        if (mScheduleType == 2) {
                            try {
                                GoodsDetailCourseScheduleRes courseSchedule = CourseScheduleClient.getInstance()
                                        .getService()
                                        .getCourseScheduleByHqGroupIdCall(goodsId, AppConfigHolder.getInstance().getSchoolId(), UserSession.getInstance().getUid())
                                        .execute().body();
                                if (courseSchedule != null && courseSchedule.getData() != null) {
                                    bundle.courseScheduleInfo = courseSchedule.getData().getCourseSchedule();
                                    bundle.totalCourseScheduleNum = courseSchedule.getData().getCourseScheduleNum();
                                }
                            } catch (Exception e) {
                                Logger.error(this, "  call ", e);
                                e.printStackTrace();
                            }
                        } else {
                            // loadGoodsSchedules returns null only after an exception, and
                            // otherwise a list that may be empty; either way the load goes on. For
                            // each product the category name is looked up in local category
                            // storage, and the existing name is kept when no category matches.
                            GoodsGroupProductListRes res = loadGoodsSchedules(goodsId);
                            if (res != null) {
                                bundle.goodsScheduleList = res.data;
                                if (bundle.goodsScheduleList != null && bundle.goodsScheduleList.size() > 0) {
                                    for (int i = 0; i < bundle.goodsScheduleList.size(); i++) {
                                        GoodsGroupProductList productBean = bundle.goodsScheduleList.get(i);
                                        Category category = CategoryStorageProvider.getInstance()
                                                .getCategoryDataSource()
                                                .getProductionCategory(productBean.categoryId);
                                        if (category != null) {
                                            productBean.categoryName = category.name;
                                        }
                                    }
                                }
                            }
                        }
                        android.util.Log.i("55555555", System.currentTimeMillis() + " getGoodsSchedule --- " + (System.currentTimeMillis() - stepStart));
                        stepStart = System.currentTimeMillis();

                        // The comment list, multi-spec and area calls are not wrapped in
                        // try/catch. An exception from any of them fails the flatMap and reaches
                        // onError, which shows showRelativeError. The values 0 and 6 are fixed
                        // arguments.
                        GoodsEvaluateListRes commentList = api.getGoodsEvaluateListSync(goodsId, 0, 6);
                        android.util.Log.i("55555555", System.currentTimeMillis() + " getGoodsCommentList --- " + (System.currentTimeMillis() - stepStart));
                        stepStart = System.currentTimeMillis();

                        GoodsGroupMultiSpecificationBeanRes goodsGroupMultiSpecification = api.getGoodsGroupMultiSpecificationSync(goodsId, UserSession.getInstance().getUid(), isUpgradeCourse, upgradeGoodsId);
                        android.util.Log.i("55555555", System.currentTimeMillis() + " getCourseChildGoods --- " + (System.currentTimeMillis() - stepStart));
                        stepStart = System.currentTimeMillis();

                        GoodsAreaRes goodsAreaRes = api.getGoodsArea(goodsId, isUpgradeCourse, upgradeGoodsId);
                        android.util.Log.i("55555555", System.currentTimeMillis() + " getGoodsAreaList --- " + (System.currentTimeMillis() - stepStart));
                        stepStart = System.currentTimeMillis();

                        // A null area response leaves bundle.areas unset, while the page still
                        // loads.
                        if (goodsAreaRes != null) {
                            bundle.areas = goodsAreaRes.getData();
                        }

                        // Group-buy data is fetched only when the detail carries a goods activity.
                        // If the child goods call fails, it sets bundle.errorMessage for the view
                        // to show. If the group query fails, it is only logged and
                        // pinTuanGroupInfo stays null. The values 0 and 12 are fixed arguments.
                        if (goodsGroupDetailRes.data != null && goodsGroupDetailRes.data.getGoodsActivity() != null) {
                            GoodsPintuanChildGoodsRes goodsPintuanChildGoodsRes = null;
                            try {
                                goodsPintuanChildGoodsRes = api.getPintuanChildGoods(UserSession.getInstance().getUid(), goodsId);
                            } catch (Exception e) {
                                Logger.logError("", e);
                                bundle.errorMessage = "发起拼团商品加载失败，请重新进入页面或者提交意见反馈";
                            }
                            if (goodsPintuanChildGoodsRes != null) {
                                bundle.pinTuanInfo = goodsPintuanChildGoodsRes.data;
                            }

                            GoodsPintuanGroupRes goodsPintuanGroupRes = null;
                            try {
                                goodsPintuanGroupRes = DataApiFactory.getInstance().getStudyApi().queryPintuanBuyOrderGroup(goodsId, 0, 12).execute().body();
                            } catch (Exception e) {
                                Logger.logError("", e);
                            }
                            if (goodsPintuanGroupRes != null) {
                                bundle.pinTuanGroupInfo = goodsPintuanGroupRes.getData();
                            }
                        }

                        // The HTML form is stored on the detail object itself. When content is
                        // null or empty, contentHtml is left as it was.
                        if (!TextUtils.isEmpty(goodsGroupDetailRes.data.content)) {
                            goodsGroupDetailRes.data.contentHtml = NetSpeedFormatter.toHtml(goodsGroupDetailRes.data.content);
                        }

                        bundle.goodsDetail = goodsGroupDetailRes.data;
                        bundle.commentListBean = commentList != null ? commentList.data : null;
                        bundle.multiSpecList = goodsGroupMultiSpecification != null ? goodsGroupMultiSpecification.data : null;

                        // The preview flag is looked up only when the detail is present and
                        // isCspro() is false. Otherwise isPreviewLessonVideo keeps whatever value
                        // a new GoodsDetailBundle starts with.
                        if (bundle.goodsDetail != null && !bundle.goodsDetail.isCspro()) {
                            bundle.isPreviewLessonVideo = isFreeLessonPreview(goodsId);
                        }
                        android.util.Log.i("55555555", System.currentTimeMillis() + " end --- " + (System.currentTimeMillis() - stepStart));
                        stepStart = System.currentTimeMillis();
                        return Observable.just(bundle);
                    }
                });

        // Uses the same two-subscribeOn pattern as the order methods. showLoadingView runs on the
        // main thread at subscribe time, and the detail request is subscribed on io.
        view.getCompositeDisposable()
                .add(observable
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                if (view != null) {
                                    view.showLoadingView();
                                }
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<GoodsDetailBundle>() {
                            @Override
                            public void onNext(GoodsDetailBundle bundle) {
                                // hideLoadingView comes first, so the indicator clears whichever
                                // branch follows.
                                if (view != null) {
                                    view.hideLoadingView();

                                    // A bundle without goodsDetail is reported through
                                    // showRelativeError with a null throwable. This is the same
                                    // view method that a failed stream uses.
                                    if (bundle.goodsDetail != null) {
                                        view.showBottomBarState(goodsId, bundle);
                                    } else {
                                        view.showRelativeError(goodsId, null);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.logError("", e);
                                if (view != null) {
                                    view.hideLoadingView();
                                    view.showRelativeError(goodsId, e);
                                }
                            }

                            @Override
                            public void onComplete() {
                            }
                        }));
    }

    /**
     * Chooses between two free lesson sources. Live goods detail pages use the study API's free
     * lesson video list; all other pages use the course schedule service's free study lessons.
     * Each source shows its data through its own view method. Both send showFreeError either the
     * response's getHqException, when its data is null, or the stream error.
     */
    @Override
    public void loadCourseSchedule(int goodsId, boolean isLiveGoodsDetailType) {
        if (isLiveGoodsDetailType) {
            view.getCompositeDisposable()
                    .add(DataApiFactory.getInstance()
                            .getStudyApi()
                            .getFreeLessonVideoListV3(goodsId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new DisposableObserver<GoodsDetailFreeLessonVideoRes>() {
                                @Override
                                public void onNext(GoodsDetailFreeLessonVideoRes goodsDetailFreeLessonVideoRes) {
                                    if (goodsDetailFreeLessonVideoRes.getData() != null) {
                                        view.showNewLessons(goodsId, goodsDetailFreeLessonVideoRes.getData());
                                    } else {
                                        view.showFreeError(goodsDetailFreeLessonVideoRes.getHqException());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    view.showFreeError(e);
                                }

                                @Override
                                public void onComplete() {
                                }
                            }));
        } else {
            view.getCompositeDisposable()
                    .add(CourseScheduleClient.getInstance().getService().listFreeStudyLessons(goodsId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new DisposableObserver<PreListenScheduleLessonListRes>() {
                                @Override
                                public void onNext(PreListenScheduleLessonListRes preListenScheduleLessonListRes) {
                                    if (preListenScheduleLessonListRes.getData() != null) {
                                        view.showScheduleLessons(goodsId, preListenScheduleLessonListRes.getData());
                                    } else {
                                        view.showFreeError(preListenScheduleLessonListRes.getHqException());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    view.showFreeError(e);
                                }

                                @Override
                                public void onComplete() {
                                }
                            }));
        }
    }

    /**
     * Wraps the blocking getGoodsRelative call in Observable.create so that it runs on io. Any
     * exception from the call is passed to onError, which reports it through showScheduleError.
     */
    @Override
    public void loadRelativeInfo(int goodsId, boolean isUpgradeCourse, int upgradeGoodsId) {
        EduServerApi finalApi = DataApiFactory.getInstance().getServerApi();
        Observable<GoodsRelativeRes> observable = Observable.create(new ObservableOnSubscribe<GoodsRelativeRes>() {
            @Override
            public void subscribe(ObservableEmitter<GoodsRelativeRes> subscriber) throws Exception {
                try {
                    GoodsRelativeRes res = finalApi.getGoodsRelative(UserSession.getInstance()
                            .getUid(), goodsId, isUpgradeCourse, upgradeGoodsId);
                    // A null response is replaced by an empty GoodsRelativeRes, so onNext never
                    // receives null. Whether that empty response counts as successful is decided
                    // by its isSuccessful.
                    subscriber.onNext(res == null ? new GoodsRelativeRes() : res);
                    subscriber.onComplete();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });

        view.getCompositeDisposable()
                .add(observable.subscribeOn(Schedulers.io())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<GoodsRelativeRes>() {
                            @Override
                            public void onNext(GoodsRelativeRes goodsRelativeRes) {
                                if (goodsRelativeRes.isSuccessful()) {
                                    view.showRelativeInfo(goodsId, goodsRelativeRes.data);
                                } else {
                                    // The message comes from mStatus.msg, or is an empty string
                                    // when there is no status. It is wrapped in a plain Exception
                                    // for showScheduleError.
                                    String message;
                                    if (goodsRelativeRes.mStatus == null) {
                                        message = "";
                                    } else {
                                        message = goodsRelativeRes.mStatus.msg;
                                    }

                                    view.showScheduleError(goodsId, new Exception(message));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.showScheduleError(goodsId, e);
                            }

                            @Override
                            public void onComplete() {
                            }
                        }));
    }

    /**
     * Converts the raw content to HTML on io and passes it to showRelativeGoods. A null conversion
     * result becomes an empty string. onErrorResumeNext turns any conversion failure into an empty
     * string as well, so the view gets "" rather than an error. The raw content is then handed to
     * cacheContent.
     */
    @Override
    public void showBuyButton(int goodsId, String content) {
        Observable<String> contentObservable = Observable.create((ObservableOnSubscribe<String>) emitter -> {
            try {
                String contentHTML = NetSpeedFormatter.toHtml(content);
                emitter.onNext(contentHTML == null ? "" : contentHTML);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        })
                .onErrorResumeNext((ThrowingFunction<Throwable, Observable<? extends String>>) throwable -> Observable.just(""));
        view.getCompositeDisposable()
                .add(contentObservable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<String>() {
                            @Override
                            public void onNext(String s) {
                                view.showRelativeGoods(goodsId, s);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Conversion failures are already turned into an empty string
                                // upstream. A null here therefore marks an error from a later
                                // stage.
                                view.showRelativeGoods(goodsId, null);
                            }

                            @Override
                            public void onComplete() {
                            }
                        }));

        // The raw content is cached as soon as the request is set up, without waiting for the
        // conversion. cacheContent skips null or empty content.
        cacheContent(goodsId, content);
    }


    /**
     * Makes the same cart call as createOrder but sends activityId and groupId in the slots that
     * createOrder leaves null. On success the view gets showRelativeCourse with goodsIds,
     * activityId and groupId. Loading is shown through showLoadingOnSubscribe, with the same
     * main-thread subscribe as the other order methods.
     */
    @Override
    public void createPinTuanOrder(String passport, String goodsIds, int goodsId, int activityId, long groupId, LiveReferParams referParams) {
        view.getCompositeDisposable().add(OrderRepository.getInstance()
                .getOrderApi()
                .addActivityGoodsToCart(passport, goodsIds, goodsId, activityId, groupId, null, null, referParams != null ? referParams.getReferCourselessonID() : null, referParams != null ? referParams.getReferCourselessonName() : null, referParams != null ? referParams.getReferclassID() : null, referParams != null ? referParams.getReferclassName() : null)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoadingOnSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseRes>() {
                    @Override
                    public void onNext(BaseRes baseRes) {
                        if (baseRes.isSuccessful()) {
                            view.showRelativeCourse(goodsIds, activityId, groupId);
                        } else {
                            view.showDetailError(new ServerException(baseRes.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable cause) {
                        view.hideLoading();
                        view.showDetailError(cause);
                    }
                }));
    }

    /**
     * Builds a VipFreeOpenCourseParam from app config values, a fixed "1", the current time in
     * milliseconds as a string, relativeIds and the uid, then calls freeOpenCourseForVip. A
     * successful response with data goes to showRelativeCount. Anything else shows the server
     * message through showShareText.
     */
    @Override
    public void receiveVipGoods(List<Integer> relativeIds) {
        VipFreeOpenCourseParam freeOpenParam = new VipFreeOpenCourseParam(
                AppConfigHolder.getInstance().getUserId(),
                "1",
                System.currentTimeMillis() + "",
                AppConfigHolder.getInstance().getAppVersion(),
                AppConfigHolder.getInstance().getChannel(),
                AppConfigHolder.getInstance().getDeviceId(),
                relativeIds,
                UserSession.getInstance().getUid()
        );
        view.getCompositeDisposable().add(MallVIPRepository.getInstance()
                .getMallApi()
                .freeOpenCourseForVip(freeOpenParam)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<VipGoodsOpenRes>() {
                    @Override
                    public void onNext(VipGoodsOpenRes vipGoodsOpenRes) {
                        if (vipGoodsOpenRes.isSuccessful() && vipGoodsOpenRes.getData() != null) {
                            view.showRelativeCount(vipGoodsOpenRes.getData());
                        } else {
                            view.showShareText(vipGoodsOpenRes.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        Logger.logError("", e);
                        // getMessage() may return null. String concatenation then puts the text
                        // null inside the parentheses.
                        view.showShareText("课程领取失败！（" + e.getMessage() + ")");
                    }
                }));
    }

    /**
     * Sends status for the goods through updateCourseStatus. goodsId is narrowed to int, so a
     * value above Integer.MAX_VALUE wraps; for example, 2147483648L becomes -2147483648. Success
     * calls onCouponReceiveSuccess. A failed response or a stream error goes to
     * showBottomBarError.
     */
    @Override
    public void joinGroupBuy(String status, long goodsId) {
        final EduServerApi api = DataApiFactory.getInstance().getServerApi();
        view.getCompositeDisposable()
                .add(api.updateCourseStatus((int) goodsId, status)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<BaseRes>() {
                            @Override
                            public void onNext(BaseRes baseRes) {
                                if (baseRes.isSuccessful()) {
                                    view.onCouponReceiveSuccess();
                                } else {
                                    view.showBottomBarError(new ServerException(baseRes.getMessage()));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.showBottomBarError(e);
                            }

                            @Override
                            public void onComplete() {
                            }
                        }));
    }

    /**
     * A lighter reload that fetches only the detail, the multi-spec data and, for activity goods,
     * the group-buy data. Schedules, comments, areas and the preview flag are skipped. Its
     * doOnSubscribe does nothing, so no loading view is shown, yet hideLoadingView is still called
     * when a result or error arrives. A missing detail goes to showFreeOrderError with null, and a
     * stream error goes there with the throwable.
     */
    @Override
    public void refreshGoodsDetail(int goodsId, boolean isUpgradeCourse, int upgradeGoodsId, int originalGoodsId, long originalOrderId) {
        final EduServerApi api = DataApiFactory.getInstance().getServerApi();
        this.view.getCompositeDisposable()
                .add(api.getGoodsGroupDetail(goodsId, UserSession.getInstance().getUid(), upgradeGoodsId, originalGoodsId, originalOrderId)
                        .flatMap(new ThrowingFunction<GoodsGroupDetailRes, Observable<GoodsDetailBundle>>() {
                            @Override
                            public Observable<GoodsDetailBundle> apply(GoodsGroupDetailRes goodsGroupDetailRes) throws Exception {
                                GoodsDetailBundle bundle = new GoodsDetailBundle();
                                // The multi-spec call comes before any null check on the detail
                                // response and is not caught. If it fails, the refresh ends
                                // through onError.
                                final GoodsGroupMultiSpecificationBeanRes goodsGroupMultiSpecification = api.getGoodsGroupMultiSpecificationSync(goodsId, UserSession.getInstance()
                                        .getUid(), isUpgradeCourse, upgradeGoodsId);

                                if (goodsGroupDetailRes != null && goodsGroupDetailRes.data != null && goodsGroupDetailRes.data.getGoodsActivity() != null) {
                                    GoodsPintuanChildGoodsRes goodsPintuanChildGoodsRes = null;
                                    try {
                                        goodsPintuanChildGoodsRes = api.getPintuanChildGoods(UserSession.getInstance().getUid(), goodsId);
                                    } catch (Exception e) {
                                        Logger.logError("", e);
                                        bundle.errorMessage = "发起拼团商品加载失败，请重新进入页面或者提交意见反馈";
                                    }
                                    if (goodsPintuanChildGoodsRes != null) {
                                        bundle.pinTuanInfo = goodsPintuanChildGoodsRes.data;
                                    }

                                    GoodsPintuanGroupRes goodsPintuanGroupRes = null;
                                    try {
                                        goodsPintuanGroupRes = DataApiFactory.getInstance().getStudyApi().queryPintuanBuyOrderGroup(goodsId, 0, 12).execute().body();
                                    } catch (Exception e) {
                                        Logger.logError("", e);
                                    }
                                    if (goodsPintuanGroupRes != null) {
                                        bundle.pinTuanGroupInfo = goodsPintuanGroupRes.getData();
                                    }
                                }

                                // Unlike loadGoodsInfo, this path accepts a null response or null
                                // data and leaves goodsDetail null. onNext then turns that into
                                // showFreeOrderError(null).
                                bundle.goodsDetail = goodsGroupDetailRes != null ? goodsGroupDetailRes.data : null;
                                bundle.multiSpecList = goodsGroupMultiSpecification != null ? goodsGroupMultiSpecification.data : null;

                                return Observable.just(bundle);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<GoodsDetailBundle>() {
                            @Override
                            public void onNext(GoodsDetailBundle bundle) {
                                if (view != null) {
                                    view.hideLoadingView();
                                    if (bundle != null && bundle.goodsDetail != null) {
                                        view.showBottomBar(bundle);
                                    } else {
                                        view.showFreeOrderError(null);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.logError("", e);
                                if (view != null) {
                                    view.hideLoadingView();
                                    view.showFreeOrderError(e);
                                }
                            }

                            @Override
                            public void onComplete() {
                            }
                        }));
    }

    /**
     * Returns an empty string when caching is off. When nothing is stored for the goods, it
     * returns SparseArray's missing value, null, so callers must handle both.
     */
    public String getCachedContent(int goodsId) {
        if (!cacheEnabled) {
            return "";
        }
        return contentCache.get(goodsId);
    }


    /**
     * 获取课程下的所有商品列表
     */
    protected GoodsGroupProductListRes loadGoodsSchedules(int goodsId) {
        // Makes a blocking call. Flattens the scheduleInfo of every schedule into one list,
        // stamping each entry with its parent schedule's goods id and with the category name from
        // local storage. For example, schedules with 2, 0 and 1 entries give a list of 3; the
        // empty one is skipped. A missing body or data gives a result with an empty list, while
        // any exception is logged and gives null.
        try {
            GoodsAllScheduleRes res = OrderRepository.getInstance().getOrderApi()
                    .getAllGoodsGroupProductListSync(UserSession.getInstance().getUid(), goodsId)
                    .execute().body();
            List<GoodsGroupProductList> allGoods = new ArrayList<>();
            if (res != null && res.data != null) {
                for (GoodsSchedules schedules : res.data) {
                    if (CollectionUtils2.isEmpty(schedules.getScheduleInfo())) {
                        continue;
                    }
                    for (GoodsGroupProductList list : schedules.getScheduleInfo()) {
                        // Entries carry no goods id of their own in this path, so the parent's id
                        // is copied in before the list is flattened and that link would otherwise
                        // be lost.
                        list.goodsId = schedules.getGoodsId();
                        Category category = CategoryStorageProvider.getInstance()
                                .getCategoryDataSource()
                                .getProductionCategory(list.categoryId);
                        if (category != null) {
                            list.categoryName = category.name;
                        }

                        allGoods.add(list);
                    }
                }
            }

            GoodsGroupProductListRes finalRes = new GoodsGroupProductListRes();
            // The result gets a fresh Status instead of the server's, so callers cannot read the
            // server's status from it.
            finalRes.mStatus = new Status();
            finalRes.data = allGoods;
            return finalRes;
        } catch (Exception e) {
            Logger.logError(this, e);
            return null;
        }
    }

    /**
     * Makes a blocking call. Returns true only when the response is successful, has data and
     * isFree() equals 1. Any other value, a failed or missing response, or an exception all give
     * false.
     */
    protected boolean isFreeLessonPreview(int goodsId) {
        try {
            CommonDataRes<PreviewLessonVideoBean> res = OrderRepository.getInstance().getOrderApi()
                    .getPreviewLessonVideoFlagSync(UserSession.getInstance().getUid(), goodsId)
                    .execute().body();
            if (res != null && res.isSuccessful() && res.getData() != null) {
                return 1 == res.getData().isFree();
            }
        } catch (Exception e) {
            Logger.logError(this, e);
        }
        return false;
    }

    /**
     * Called from the doOnSubscribe lambda in createPinTuanOrder, which runs on the main thread at
     * subscribe time.
     */
    private void showLoadingOnSubscribe(Disposable disposable) throws Exception {
        view.showLoading();
    }

    /**
     * Turns loadVipBuyState into one emission. It emits the updated info once and then completes,
     * or passes any exception to onError.
     */
    private void emitVipRelativeInfo(GoodsGroupVIPRelativeInfo info, ObservableEmitter emitter) throws Exception {
        try {
            emitter.onNext(loadVipBuyState(info));
            emitter.onComplete();
        } catch (Exception ex) {
            emitter.onError(ex);
        }

    }

    /**
     * Makes a blocking call. Changes the given info in place and returns the same object. With no
     * flags it returns at once and makes no request. Otherwise it collects the distinct product
     * ids and the product id of the flag whose gp id equals the VIP gp id; the last matching flag
     * wins, and the id stays 0 when none matches. It then asks the mall API which of those
     * products the user bought, with 32 as a fixed argument, and marks the results.
     */
    protected GoodsGroupVIPRelativeInfo loadVipBuyState(GoodsGroupVIPRelativeInfo info) {
        if (info.getGoodsGroupsFlags() != null && info.getGoodsGroupsFlags().size() > 0) {
            List<Integer> productIds = new ArrayList<>();
            int vipCourseProductId = 0;
            for (GoodsGroupsFlag flag : info.getGoodsGroupsFlags()) {
                // Skips ids already collected, keeping first-seen order; for example, flags with
                // products 5, 5 and 7 give the list 5, 7.
                if (!productIds.contains(flag.getProductId())) {
                    productIds.add(flag.getProductId());
                }
                if (flag.getGpId() == info.getVipGpid()) {
                    vipCourseProductId = flag.getProductId();
                }
            }
            try {
                UserBuyExtListResponse userBuyExtListResponse = MallVIPRepository.getInstance()
                        .getMallApi()
                        .getUserBuyExtListSyn(UserSession.getInstance().getUid(), productIds, 32)
                        .execute()
                        .body();
                // Worked trace: flags with products 5, 5 and 7, where the flag for 7 matches
                // vipGpid. A bought list holding only 7 marks the flag for 7, leaves both flags
                // for 5 false and sets hasBuyVIPCourse. Flags are only ever set to true here,
                // never cleared.
                if (userBuyExtListResponse != null && userBuyExtListResponse.isSuccessful() && userBuyExtListResponse.getData() != null) {
                    for (UserBuyExtDto userBuyExtDto : userBuyExtListResponse.getData()) {
                        for (GoodsGroupsFlag flag : info.getGoodsGroupsFlags()) {
                            if (userBuyExtDto.getObjId() == flag.getProductId()) {
                                flag.setHasBuyVIP(true);
                            }
                            // This test does not depend on the current flag, so it gives the same
                            // result for every flag. The vipCourseProductId > 0 guard stops a
                            // missing VIP flag (0) from matching an object id of 0.
                            if (vipCourseProductId > 0 && vipCourseProductId == userBuyExtDto.getObjId()) {
                                info.setHasBuyVIPCourse(true);
                            }
                        }
                    }
                }

            } catch (IOException ioException) {
                Logger.logError("", ioException);
            }
        }

        return info;
    }


    /**
     * Requests sale coupons for the goods ids with the given token. showCoupon gets the data on
     * success and null for a failed response, missing data or a stream error, so null is the
     * view's single signal that there is no coupon.
     */
    @Override
    public void loadCoupons(String token, String goodsIds) {
        final StudyServiceApi api = DataApiFactory.getInstance().getStudyApi();
        view.getCompositeDisposable()
                .add(api.getGreatSaleCoupon(token, goodsIds)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<CouponDetailRes>() {
                            @Override
                            public void onNext(CouponDetailRes couponDetailRes) {
                                if (couponDetailRes.isSuccessful() && couponDetailRes.getData() != null) {
                                    view.showCoupon(couponDetailRes.getData());
                                } else {
                                    view.showCoupon(null);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.showCoupon(null);
                            }

                            @Override
                            public void onComplete() {
                            }
                        }));
    }

    /**
     * Null and empty content are never stored. This keeps getCachedContent from returning a blank
     * entry for a goods that was never really loaded.
     */
    protected void cacheContent(int goodsId, String content) {
        if (cacheEnabled && !TextUtils.isEmpty(content)) {
            contentCache.put(goodsId, content);
        }
    }

}
