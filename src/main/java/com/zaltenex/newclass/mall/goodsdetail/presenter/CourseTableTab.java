/*
 * Loads a goods detail page by running six requests in parallel on io threads and zipping their
 * single results into one GoodsDetailBundle: goods detail, comments, multi-specification data,
 * areas, product schedule and VIP info. Each source replaces its own failure with an empty
 * response, so a failed request leaves only its part of the bundle unset. The two AtomicBoolean
 * flags are shared by the parallel branches, so each kind of schedule is fetched at most once per
 * load; they are reset when the result or error reaches the main thread. mergeResults takes the
 * course schedule from whichever branch obtained it.
 */
package com.zaltenex.newclass.mall.goodsdetail.presenter;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import android.text.TextUtils;
import android.util.Pair;

import com.velrono.data.DataApiFactory;
import com.velrono.data.courseschedule.CourseScheduleClient;
import com.velrono.data.courseschedule.response.GoodsDetailCourseScheduleRes;
import com.velrono.data.server.EduServerApi;
import com.velrono.data.server.discover.response.GoodsAreaRes;
import com.velrono.data.server.entity.GoodsGroupDetailBean;
import com.velrono.data.server.response.GoodsEvaluateListRes;
import com.velrono.data.server.response.GoodsGroupMultiSpecificationBeanRes;
import com.velrono.data.server.response.GoodsGroupProductListRes;
import com.velrono.data.server.vip.GoodsGroupVipRelativeInfoRes;
import com.velrono.data.server.vip.MallVIPRepository;
import com.zaltenex.newclass.mall.goodsdetail.util.statTime.TimeStat;
import com.velrono.data.AppConfigHolder;
import com.yy.android.educommon.log.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import model.CourseScheduleModel;
import model.GoodsDetailBundle;
import session.UserSession;

/**
 * Schedule-aware presenter: it overrides loadGoodsInfo and relies on the inherited view,
 * showBuyButton, cacheContent, loadGoodsSchedules, loadVipBuyState and isFreeLessonPreview.
 */
public class CourseTableTab extends GoodsDetailPresenter2 {

    /**
     * 本次查看是否请求过 产品排课 课表
     */
    protected AtomicBoolean productScheduleRequested = new AtomicBoolean();
    /**
     * 本次查看是否请求过 课程排课课表
     */
    protected AtomicBoolean courseScheduleRequested = new AtomicBoolean();


    public CourseTableTab(GoodsDetailView view) {
        super(view);
    }

    /**
     * Starts one full load for goodsId; the subscription is added to the view's composite
     * disposable and results arrive on the main thread. The upgrade and original-order arguments
     * are passed to the detail, multi-specification and area requests, while courseType only
     * decides whether training-camp goods skip the schedule requests.
     */
    @Override
    public void loadGoodsInfo(
            final int goodsId,
            final boolean isUpgradeCourse,
            final int upgradeGoodsId,
            final int originalGoodsId,
            final long originalOrderId,
            String preloadContentJs,
            int courseType
    ) {
        final EduServerApi api = DataApiFactory.getInstance().getServerApi();

        // Preloaded content lets the buy button appear before any request finishes; the same
        // string later becomes the mapper's cachedContent, so unchanged content is not formatted
        // again.
        if (!TextUtils.isEmpty(preloadContentJs)) {
            showBuyButton(goodsId, preloadContentJs);
        }

        // Comments request; an error becomes an empty GoodsEvaluateListRes, so the zip below still
        // gets its one item.
        Observable<GoodsEvaluateListRes> tasks = DataApiFactory.getInstance()
                .getCourseInfoApi()
                .getGoodsGroupComments(UserSession.getInstance().getToken(), goodsId, 0, 6)
                .onErrorResumeNext(new Function<Throwable, Observable<? extends GoodsEvaluateListRes>>() {
                    @Override
                    public Observable<? extends GoodsEvaluateListRes> apply(Throwable throwable) throws Exception {
                        return Observable.just(new GoodsEvaluateListRes());
                    }
                })
                .subscribeOn(Schedulers.io());

        // Multi-specification request paired with a CourseScheduleModel; the schedule type of the
        // first specification decides whether this branch also tries to fetch the course schedule.
        Observable<Pair<GoodsGroupMultiSpecificationBeanRes, CourseScheduleModel>> spec =
                Observable.create(new ObservableOnSubscribe<GoodsGroupMultiSpecificationBeanRes>() {
                    @Override
                    public void subscribe(ObservableEmitter<GoodsGroupMultiSpecificationBeanRes> e) throws Exception {
                        try {
                            e.onNext(api.getGoodsGroupMultiSpecificationSync(
                                    goodsId, UserSession.getInstance().getToken(), isUpgradeCourse, upgradeGoodsId));
                            e.onComplete();
                        } catch (Exception exception) {
                            e.onError(exception);
                        }
                    }
                }).flatMap(new Function<GoodsGroupMultiSpecificationBeanRes, Observable<Pair<GoodsGroupMultiSpecificationBeanRes, CourseScheduleModel>>>() {
                    @Override
                    public Observable<Pair<GoodsGroupMultiSpecificationBeanRes, CourseScheduleModel>> apply(GoodsGroupMultiSpecificationBeanRes goodsGroupMultiSpecificationBeanRes) throws Exception {
                        TimeStat.getInstance().record("获取课程多规格商品数据");
                        CourseScheduleModel courseScheduleModel = new CourseScheduleModel();
                        if (goodsGroupMultiSpecificationBeanRes != null && goodsGroupMultiSpecificationBeanRes.data != null && goodsGroupMultiSpecificationBeanRes.data.size() > 0) {
                            if (!isTrainingCamp(courseType)) {
                                courseScheduleModel.scheduleType = goodsGroupMultiSpecificationBeanRes.data.get(0).getScheduleType();
                                if (courseScheduleModel.isCourseScheduleType()) {
                                    // This races fillScheduleInfo in the detail branch for
                                    // courseScheduleRequested; the loser gets null and leaves its
                                    // model empty, and mergeResults copies from this model only
                                    // when it holds schedules that the detail bundle lacks.
                                    GoodsDetailCourseScheduleRes courseScheduleRes = requestCourseScheduleSync(goodsId, "来自多规格");
                                    if (courseScheduleRes != null && courseScheduleRes.getData() != null) {
                                        courseScheduleModel.courseScheduleInfo = courseScheduleRes.getData().getCourseSchedule();
                                        courseScheduleModel.totalCourseScheduleNum = courseScheduleRes.getData().getCourseScheduleNum();
                                    }
                                }
                            }
                        }
                        return Observable.just(new Pair<>(goodsGroupMultiSpecificationBeanRes, courseScheduleModel));
                    }
                }).onErrorResumeNext(new Function<Throwable, Observable<? extends Pair<GoodsGroupMultiSpecificationBeanRes, CourseScheduleModel>>>() {
                    @Override
                    public Observable<? extends Pair<GoodsGroupMultiSpecificationBeanRes, CourseScheduleModel>> apply(Throwable throwable) {
                        // The fallback pair carries a null model, which mergeResults checks before
                        // use.
                        return Observable.just(new Pair<>(new GoodsGroupMultiSpecificationBeanRes(), null));
                    }
                }).subscribeOn(Schedulers.io());

        // Area request, run synchronously inside create on an io thread; a failure becomes an
        // empty GoodsAreaRes.
        Observable<GoodsAreaRes> area = Observable.create(new ObservableOnSubscribe<GoodsAreaRes>() {
            @Override
            public void subscribe(ObservableEmitter<GoodsAreaRes> emitter) throws Exception {
                try {
                    GoodsAreaRes goodsArea = api.getGoodsArea(goodsId, isUpgradeCourse, upgradeGoodsId);
                    TimeStat.getInstance().record("地区");
                    emitter.onNext(goodsArea);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }).onErrorResumeNext(new Function<Throwable, Observable<? extends GoodsAreaRes>>() {
            @Override
            public Observable<? extends GoodsAreaRes> apply(Throwable throwable) throws Exception {
                return Observable.just(new GoodsAreaRes());
            }
        }).subscribeOn(Schedulers.io());

        Observable<GoodsGroupProductListRes> courseTable = Observable.create(new ObservableOnSubscribe<GoodsGroupProductListRes>() {
            @Override
            public void subscribe(ObservableEmitter<GoodsGroupProductListRes> emitter) throws Exception {
                try {
                    GoodsGroupProductListRes productListRes = new GoodsGroupProductListRes();
                    // Training-camp goods emit an empty response without touching
                    // productScheduleRequested.
                    if (!isTrainingCamp(courseType)) {
                        productListRes = requestProductScheduleSync(goodsId, "多规格");
                    }
                    // When requestProductScheduleSync returns null (after a failure, or because
                    // the flag was already taken), the RxJava 2 emitter turns onNext(null) into an
                    // error, and the fallback below logs it and emits an empty list response.
                    emitter.onNext(productListRes);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }).onErrorResumeNext(new Function<Throwable, Observable<? extends GoodsGroupProductListRes>>() {
            @Override
            public Observable<? extends GoodsGroupProductListRes> apply(Throwable throwable) throws Exception {
                Logger.logError("", throwable);
                return Observable.just(new GoodsGroupProductListRes());
            }
        }).subscribeOn(Schedulers.io());

        // The VIP flag request is sent with a list that holds only this goodsId.
        List<Integer> list = new ArrayList<>();
        list.add(goodsId);
        Observable<GoodsGroupVipRelativeInfoRes> vip = MallVIPRepository.getInstance().getMallApi().getGoodsGroupVipFlag(UserSession.getInstance().getToken(), list)
                .flatMap(new Function<GoodsGroupVipRelativeInfoRes, ObservableSource<GoodsGroupVipRelativeInfoRes>>() {
                    @Override
                    public ObservableSource<GoodsGroupVipRelativeInfoRes> apply(GoodsGroupVipRelativeInfoRes goodsGroupVipRelativeInfoRes) {
                        if (goodsGroupVipRelativeInfoRes != null
                                && goodsGroupVipRelativeInfoRes.isSuccessful()
                                && goodsGroupVipRelativeInfoRes.getData() != null
                                && goodsGroupVipRelativeInfoRes.getData().size() > 0) {
                            // Side effect on the io thread: the first VIP entry goes to
                            // loadVipBuyState before the zip completes; mergeResults stores the
                            // same entry on the bundle.
                            loadVipBuyState(goodsGroupVipRelativeInfoRes.getData().get(0));
                        }

                        return Observable.just(goodsGroupVipRelativeInfoRes);
                    }
                })
                .onErrorResumeNext(CourseTableTab::emptyVipInfoOnError)
                .subscribeOn(Schedulers.io());

        // zip waits for one item from each of the six sources. The lambda parameters are
        // positional: the detail bundle, the comment list from tasks, the multi-spec pair, areas,
        // product list and VIP info.
        view.getCompositeDisposable().add(
                Observable.zip(createGoodsDetailInfoObservable(goodsId, isUpgradeCourse, upgradeGoodsId, originalGoodsId, originalOrderId, preloadContentJs),
                                tasks, spec, area, courseTable, vip,
                                (goodsDetailBundle,
                                 goodsGroupMultiSpecificationBeanRes,
                                 courseScheduleModelPair,
                                 goodsAreaRes,
                                 goodsGroupProductListRes,
                                 goodsGroupVipRelativeInfoRes) ->
                                        mergeResults(goodsDetailBundle, goodsGroupMultiSpecificationBeanRes,
                                                courseScheduleModelPair, goodsAreaRes, goodsGroupProductListRes, goodsGroupVipRelativeInfoRes))

                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                // The later subscribeOn(mainThread) makes the subscription, and so
                                // this loading-view call, happen on the main thread, while the
                                // earlier subscribeOn(io) moves the upstream work off it.
                                if (view != null) view.showLoadingView();
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new io.reactivex.observers.DisposableObserver<GoodsDetailBundle>() {
                            @Override
                            public void onNext(GoodsDetailBundle goodsDetailBundle) {
                                if (view != null) {
                                    view.hideLoadingView();

                                    // A null goodsDetail means the detail branch produced no goods
                                    // data, so the page shows an error without a throwable.
                                    if (goodsDetailBundle.goodsDetail != null) {
                                        view.showBottomBarState(goodsId, goodsDetailBundle);
                                    } else {
                                        view.showRelativeError(goodsId, null);
                                    }
                                }

                                // Clearing both flags after each terminal event lets the next
                                // loadGoodsInfo call fetch schedules again.
                                resetRequestFlags();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Each source already has its own fallback, so this path handles
                                // failures in the combined stream: the loading state is cleared
                                // and the error is shown.
                                Logger.logError("", e);
                                if (view != null) {
                                    view.hideLoadingView();
                                    view.showRelativeError(goodsId, e);
                                }

                                resetRequestFlags();
                            }

                            @Override
                            public void onComplete() {

                            }
                        }));
    }

    /**
     * Fetches the course schedule from the detail side unless the goods are a training camp or not
     * of course-schedule type. If the multi-spec branch already took courseScheduleRequested,
     * requestCourseScheduleSync returns null and the bundle is left as is.
     */
    private GoodsDetailBundle fillScheduleInfo(int goodsId, GoodsDetailBundle goodsDetailBundle) throws Exception {
        if (goodsDetailBundle.goodsDetail.isTrainingCampCourse()) {
            return goodsDetailBundle;
        }

        if (goodsDetailBundle.isCourseScheduleType()) {
            GoodsDetailCourseScheduleRes courseScheduleRes = requestCourseScheduleSync(goodsId, "来自商品信息");
            if (courseScheduleRes != null && courseScheduleRes.getData() != null) {
                goodsDetailBundle.courseScheduleInfo = courseScheduleRes.getData().getCourseSchedule();
                goodsDetailBundle.totalCourseScheduleNum = courseScheduleRes.getData().getCourseScheduleNum();
            }
        }

        return goodsDetailBundle;
    }

    /**
     * Logs the VIP failure and emits an empty VIP response, so the zip still receives its item.
     */
    private static Observable emptyVipInfoOnError(Throwable e) throws Exception {
        Logger.logError("", e);
        return Observable.just(new GoodsGroupVipRelativeInfoRes());
    }

    /**
     * Copies each successful response into the bundle; an unsuccessful or null response leaves the
     * matching field unchanged.
     */
    private GoodsDetailBundle mergeResults(
            GoodsDetailBundle goodsDetailBundle,
            GoodsEvaluateListRes goodsEvaluateListRes,
            Pair<GoodsGroupMultiSpecificationBeanRes, CourseScheduleModel> pair,
            GoodsAreaRes goodsGroupAreaRes,
            GoodsGroupProductListRes productListRes,
            GoodsGroupVipRelativeInfoRes goodsGroupVipRelativeInfoRes) throws Exception {

        if (goodsGroupAreaRes != null && goodsGroupAreaRes.isSuccessful()) {
            goodsDetailBundle.areas = goodsGroupAreaRes.getData();
        }
        if (goodsEvaluateListRes != null && goodsEvaluateListRes.isSuccessful()) {
            goodsDetailBundle.commentListBean = goodsEvaluateListRes.data;
        }
        GoodsGroupMultiSpecificationBeanRes goodsGroupMultiSpecificationBeanRes = pair.first;
        if (goodsGroupMultiSpecificationBeanRes != null && goodsGroupMultiSpecificationBeanRes.isSuccessful()) {
            goodsDetailBundle.multiSpecList = goodsGroupMultiSpecificationBeanRes.data;
        }

        // The bundle's schedule type, set from the first content bean in DetailInfoMapper, selects
        // one source: product-schedule goods take the product list, and course-schedule goods may
        // take the multi-spec schedule.
        if (goodsDetailBundle.isProductScheduleType()) {
            if (productListRes != null && productListRes.isSuccessful()) {
                goodsDetailBundle.goodsScheduleList = productListRes.data;
            }
        } else if (goodsDetailBundle.isCourseScheduleType()) {
            CourseScheduleModel courseScheduleModelMultiSpec = pair.second;
            // Example: if fillScheduleInfo lost the race for courseScheduleRequested, the bundle
            // has no schedule while the multi-spec model has one, so the model's data is copied;
            // schedules already on the detail side are kept.
            if (courseScheduleModelMultiSpec != null
                    && courseScheduleModelMultiSpec.isScheduleNoEmpty()
                    && !goodsDetailBundle.isScheduleNoEmpty()) {
                goodsDetailBundle.copyDataFromDetailCourseInfoModel(courseScheduleModelMultiSpec);
                Logger.logInfo(this, "GoodsDetailPresenterV3 getGoodGroupDetail  ”用的是多规格“");
            } else {
                Logger.logInfo(this, "GoodsDetailPresenterV3 getGoodGroupDetail  ”用的是商品的“");
            }
        }

        // Only the first VIP entry is used, which matches the single goodsId sent in the request.
        if (goodsGroupVipRelativeInfoRes != null
                && goodsGroupVipRelativeInfoRes.isSuccessful()
                && goodsGroupVipRelativeInfoRes.getData() != null
                && goodsGroupVipRelativeInfoRes.getData().size() > 0) {
            goodsDetailBundle.vipRelativeInfo = goodsGroupVipRelativeInfoRes.getData().get(0);
        }

        return goodsDetailBundle;
    }

    /**
     * Called from both terminal paths of the zipped observer.
     */
    private void resetRequestFlags() {
        productScheduleRequested.set(false);
        courseScheduleRequested.set(false);
    }

    /**
     * Detail branch: it requests the detail, maps it into a bundle together with the content and
     * pintuan work, then fetches the course schedule. Any error along the way yields an empty
     * GoodsDetailBundle, whose null goodsDetail makes the observer show an error.
     */
    protected Observable<GoodsDetailBundle> createGoodsDetailInfoObservable(
            final int goodsId,
            final boolean isUpgradeCourse,
            final int upgradeGoodsId,
            final int originalGoodsId,
            final long originalOrderId,
            String preloadContentJs) {
        final EduServerApi api = DataApiFactory.getInstance().getServerApi();

        // preloadContentJs is passed on as the mapper's cachedContent.
        return api.getGoodsGroupDetail(goodsId,
                        UserSession.getInstance().getToken(), upgradeGoodsId, originalGoodsId, originalOrderId)
                .flatMap(new DetailInfoMapper(this, goodsId, preloadContentJs, api))
                .map(goodsDetailBundle -> fillScheduleInfo(goodsId, goodsDetailBundle))
                .onErrorResumeNext(new Function<Throwable, Observable<? extends GoodsDetailBundle>>() {
                    @Override
                    public Observable<? extends GoodsDetailBundle> apply(Throwable throwable) {
                        Logger.logError(this, " createGoodsDetailInfoModelObservable onErrorResumeNext call ", throwable);
                        return Observable.just(new GoodsDetailBundle());
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Fetches the course schedule synchronously on the calling thread, but only for the first
     * caller in a load: compareAndSet(false, true) lets one of the two branches through, and the
     * other gets null. A failure is logged and also returns null; the flag stays set, so no retry
     * happens until resetRequestFlags.
     */
    protected GoodsDetailCourseScheduleRes requestCourseScheduleSync(int goodsId, String debugTag) {
        GoodsDetailCourseScheduleRes goodsDetailCourseScheduleRes = null;
        if (courseScheduleRequested.compareAndSet(false, true)) {
            try {
                goodsDetailCourseScheduleRes = CourseScheduleClient.getInstance().getService()
                        .getCourseScheduleByHqGroupIdCall(goodsId, AppConfigHolder.getInstance().getSchoolId(), UserSession.getInstance().getToken())
                        .execute().body();
                TimeStat.getInstance().record("获取课程表排课的课表成功了--------- " + debugTag);

                if (goodsDetailCourseScheduleRes != null && goodsDetailCourseScheduleRes.getData() != null) {
                    Logger.logInfo(this, "GoodsDetailPresenterV3 getGoodsCourseScheduleResSyn  课程表课表不为空");
                }
            } catch (Exception e) {
                Logger.logError(this, "  createGoodsDetailInfoModelObservable getGoodsCourseScheduleResSyn ", e);
                e.printStackTrace();
            }
        } else {
            TimeStat.getInstance().record("课程表课表已经在获取了***，不重复获取 " + debugTag);
        }
        return goodsDetailCourseScheduleRes;
    }

    /**
     * Applies the same once-per-load guard to the product schedule through
     * productScheduleRequested. Returns null when the flag was already taken or when
     * loadGoodsSchedules threw.
     */
    protected GoodsGroupProductListRes requestProductScheduleSync(int goodsId, String debugTag) {
        GoodsGroupProductListRes resGoodsProduceSchedule = null;
        if (productScheduleRequested.compareAndSet(false, true)) {
            try {
                TimeStat.getInstance().record("获取产品排课课表");
                resGoodsProduceSchedule = loadGoodsSchedules(goodsId);
                TimeStat.getInstance().record("获取产品排课的课表成功了--------- " + debugTag);
            } catch (Exception e) {
                Logger.logError(this, "GoodsDetailPresenterV3 getGoodsGroupProductListResSyn ", e);
            }
        } else {
            TimeStat.getInstance().record("产品排课课表已经在获取了***，不重复获取 " + debugTag);
        }
        return resGoodsProduceSchedule;
    }

    /**
     * Compares against the training-camp constant from GoodsGroupDetailBean; callers use it to
     * skip schedule requests.
     */
    public boolean isTrainingCamp(int courseType) {
        return courseType == GoodsGroupDetailBean.COURSE_TYPE_TRAINING_CAMP;
    }
}
