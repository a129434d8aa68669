/*
 * Loads everything the goods detail page shows and hands it to the view as one GoodsDetailBundle.
 * loadGoodsInfo starts five parallel requests (the detail chain, evaluations, specifications,
 * areas and VIP info), zips them and folds the four extra responses into the bundle through
 * mergeDetailResults. For non-Cspro goods, the detail chain fetches the group detail and converts
 * its content to HTML. When a goods activity exists it also fetches pintuan child goods and
 * groups, and then fillScheduleInfo adds schedules. Each source replaces its errors with an empty
 * response, so one failing request only blanks its own part; the view shows an error when the
 * bundle has no goodsDetail.
 */
package com.zaltenex.newclass.mall.goodsdetail.presenter;

import io.reactivex.functions.BiFunction;
import app.rx.functions.ThrowingConsumer;
import app.rx.functions.ThrowingFunction;
import io.reactivex.functions.Function4;

import session.UserSession;

import android.text.TextUtils;

import com.velrono.data.DataApiFactory;
import com.velrono.data.courseschedule.CourseScheduleClient;
import com.velrono.data.courseschedule.response.GoodsDetailCourseScheduleRes;
import com.velrono.data.server.EduServerApi;
import com.velrono.data.server.discover.response.GoodsAreaRes;
import com.velrono.data.server.goodsdetail.response.GoodsPintuanChildGoodsRes;
import com.velrono.data.server.goodsdetail.response.GoodsPintuanGroupRes;
import com.velrono.data.server.response.GoodsEvaluateListRes;
import com.velrono.data.server.response.GoodsGroupDetailRes;
import com.velrono.data.server.response.GoodsGroupMultiSpecificationBeanRes;
import com.velrono.data.server.response.GoodsGroupProductListRes;
import com.velrono.data.server.vip.GoodsGroupVipRelativeInfoRes;
import com.velrono.data.server.vip.MallVIPRepository;
import com.velrono.data.server.vip.entity.GoodsGroupVIPRelativeInfo;
import com.velrono.data.AppConfigHolder;
import com.lorlanex.android.platform.utils.NetSpeedFormatter;
import com.yy.android.educommon.log.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import model.GoodsDetailBundle;

public class GoodsDetailPresenter2 extends GoodsDetailPresenter {
    public GoodsDetailPresenter2(GoodsDetailView view) {
        super(view);
    }

    /**
     * Returns an io-scheduled stream of one bundle per detail response. The group detail request
     * is flat-mapped into a stream whose shape depends on the response: a bare bundle for Cspro
     * goods, a zip of detail plus HTML, or a zip of detail, two pintuan responses and HTML when an
     * activity is present.
     */
    private Observable<GoodsDetailBundle> createGoodsDetailInfoModelObservable(
            int goodsId, boolean isUpgradeCourse, int upgradeGoodsId, int originalGoodsId,
            long originalOrderId) {
        final EduServerApi api = DataApiFactory.getInstance()
                .getServerApi();
        return api.getGoodsGroupDetail(goodsId, UserSession.getInstance().getToken(), upgradeGoodsId, originalGoodsId, originalOrderId)
                .flatMap(new ThrowingFunction<GoodsGroupDetailRes, Observable<GoodsDetailBundle>>() {
                    @Override
                    public Observable<GoodsDetailBundle> apply(GoodsGroupDetailRes goodsGroupDetailRes) {
                        // Created once per detail response and captured by the zip functions
                        // below, which fill this same instance and return it.
                        final GoodsDetailBundle goodsDetailBundle = new GoodsDetailBundle();
                        if (goodsGroupDetailRes.data.goodsGroupContentBeanList != null) {
                            if (goodsGroupDetailRes.data.goodsGroupContentBeanList.size() > 0) {
                                // Only the first content bean sets scheduleType; a null or empty
                                // list leaves it unset, and fillScheduleInfo later branches on
                                // this value.
                                goodsDetailBundle.scheduleType =
                                        goodsGroupDetailRes.data.goodsGroupContentBeanList
                                                .get(0).getScheduleType();
                            }
                        }
                        // Cspro goods skip the preview, caching, HTML and pintuan work and return
                        // the bundle from the else branch without assigning goodsDetail, so the
                        // view later reports them through showRelativeError.
                        if (goodsGroupDetailRes.data != null &&
                                !goodsGroupDetailRes.data.isCspro()) {
                            goodsDetailBundle.isPreviewLessonVideo = isFreeLessonPreview(goodsId);
                            cacheContent(goodsId, goodsGroupDetailRes.data.content);
                            // Converts the content to HTML on an io thread. A null result and any
                            // exception both become an empty string, so this source always emits
                            // once, and the zip functions retry the conversion themselves when
                            // they receive that empty string.
                            Observable<String> content = Observable.create(new ObservableOnSubscribe<String>() {
                                @Override
                                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                    try {
                                        String html = NetSpeedFormatter.toHtml(goodsGroupDetailRes.data.content);
                                        emitter.onNext(html == null ? "" : html);
                                        emitter.onComplete();
                                    } catch (Exception e) {
                                        emitter.onError(e);
                                    }
                                }
                            })
                                    .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends String>>() {
                                        @Override
                                        public Observable<? extends String> apply(Throwable throwable) {
                                            return Observable.just("");
                                        }
                                    })
                                    .subscribeOn(Schedulers.io());

                            // Both pintuan sources stay null unless the detail carries a goods
                            // activity, and the four-way zip below is taken only when both are
                            // set.
                            Observable<GoodsPintuanChildGoodsRes> pintuanChildGoodsObservable = null;
                            Observable<GoodsPintuanGroupRes> pintuanGroupObservable = null;
                            if (goodsGroupDetailRes.data.getGoodsActivity() != null) {
                                // Calls getPintuanChildGoods synchronously inside the emitter. Any
                                // exception, or a null reply that RxJava turns into an error,
                                // falls back to a freshly built response, which the zip then
                                // checks with isSuccessful().
                                pintuanChildGoodsObservable = Observable.create(new ObservableOnSubscribe<GoodsPintuanChildGoodsRes>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<GoodsPintuanChildGoodsRes> emitter) throws Exception {
                                        try {
                                            emitter.onNext(api.getPintuanChildGoods(UserSession.getInstance().getToken(), goodsId));
                                            emitter.onComplete();
                                        } catch (Exception e) {
                                            emitter.onError(e);
                                        }
                                    }
                                })
                                        .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends GoodsPintuanChildGoodsRes>>() {
                                            @Override
                                            public Observable<? extends GoodsPintuanChildGoodsRes> apply(Throwable throwable) {
                                                final GoodsPintuanChildGoodsRes failRes = new GoodsPintuanChildGoodsRes();
                                                return Observable.just(failRes);
                                            }
                                        })
                                        .subscribeOn(Schedulers.io());

                                pintuanGroupObservable = Observable.create(new ObservableOnSubscribe<GoodsPintuanGroupRes>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<GoodsPintuanGroupRes> emitter) throws Exception {
                                        try {
                                            // Executes the group query synchronously with goodsId
                                            // and the arguments 0 and 12 and emits the body; as
                                            // above, errors resolve to a new empty response rather
                                            // than failing the detail.
                                            emitter.onNext(DataApiFactory.getInstance().getStudyApi().queryPintuanBuyOrderGroup(goodsId, 0, 12).execute().body());
                                            emitter.onComplete();
                                        } catch (Exception e) {
                                            emitter.onError(e);
                                        }
                                    }
                                })
                                        .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends GoodsPintuanGroupRes>>() {
                                            @Override
                                            public Observable<? extends GoodsPintuanGroupRes> apply(Throwable throwable) {
                                                final GoodsPintuanGroupRes failRes = new GoodsPintuanGroupRes();
                                                return Observable.just(failRes);
                                            }
                                        })
                                        .subscribeOn(Schedulers.io());
                            }
                            if (pintuanChildGoodsObservable != null && pintuanGroupObservable != null) {
                                final Observable<GoodsPintuanChildGoodsRes> finalPintuanChildGoodsObservable = pintuanChildGoodsObservable;
                                final Observable<GoodsPintuanGroupRes> finalPintuanGroupObservable = pintuanGroupObservable;
                                // Each of the four sources emits a single value, so the zip
                                // combines them exactly once, and its function runs on whichever
                                // io thread delivers the last value.
                                return Observable.zip(Observable.just(goodsGroupDetailRes),
                                        finalPintuanChildGoodsObservable, finalPintuanGroupObservable, content,
                                        new Function4<GoodsGroupDetailRes, GoodsPintuanChildGoodsRes, GoodsPintuanGroupRes, String, GoodsDetailBundle>() {
                                            @Override
                                            public GoodsDetailBundle apply(GoodsGroupDetailRes goodsGroupDetailRes, GoodsPintuanChildGoodsRes goodsPintuanChildGoodsRes, GoodsPintuanGroupRes goodsPintuanGroupRes, String htmlContent) {
                                                // A failed child-goods response leaves pinTuanInfo
                                                // unset and puts a user-facing message in
                                                // errorMessage, but the bundle is still returned; a
                                                // failed group response is simply skipped.
                                                if (goodsPintuanChildGoodsRes.isSuccessful()) {
                                                    goodsDetailBundle.pinTuanInfo = goodsPintuanChildGoodsRes.data;
                                                } else {
                                                    goodsDetailBundle.errorMessage = "发起拼团商品加载失败，请重新进入页面或者提交意见反馈";
                                                }
                                                if (goodsPintuanGroupRes.isSuccessful()) {
                                                    goodsDetailBundle.pinTuanGroupInfo = goodsPintuanGroupRes.getData();
                                                }
                                                // An empty string means the async conversion failed
                                                // or produced nothing, so the conversion is tried
                                                // once more here; an exception from this retry
                                                // travels up to the fallback at the end of the
                                                // chain.
                                                if (TextUtils.isEmpty(htmlContent)) {
                                                    goodsGroupDetailRes.data.contentHtml = NetSpeedFormatter.toHtml(goodsGroupDetailRes.data.content);
                                                } else {
                                                    goodsGroupDetailRes.data.contentHtml = htmlContent;
                                                }
                                                goodsDetailBundle.goodsDetail = goodsGroupDetailRes.data;
                                                return goodsDetailBundle;
                                            }
                                        })
                                        .subscribeOn(Schedulers.io());
                            } else {

                                // Without an activity only the detail and the HTML are zipped,
                                // with the same empty-string retry and the same single emission.
                                return Observable.zip(Observable.just(goodsGroupDetailRes),
                                        content,
                                        new BiFunction<GoodsGroupDetailRes, String, GoodsDetailBundle>() {
                                            @Override
                                            public GoodsDetailBundle apply(GoodsGroupDetailRes goodsGroupDetailRes, String htmlContent) throws Exception {
                                                if (TextUtils.isEmpty(htmlContent)) {
                                                    goodsGroupDetailRes.data.contentHtml = NetSpeedFormatter.toHtml(goodsGroupDetailRes.data.content);
                                                } else {
                                                    goodsGroupDetailRes.data.contentHtml = htmlContent;
                                                }
                                                goodsDetailBundle.goodsDetail = goodsGroupDetailRes.data;
                                                return goodsDetailBundle;
                                            }
                                        })
                                        .subscribeOn(Schedulers.io());
                            }
                        } else {
                            // Reached for Cspro goods: the bundle carries at most scheduleType,
                            // which fillScheduleInfo still uses.
                            return Observable.just(goodsDetailBundle);
                        }
                    }
                })
                .map(goodsDetailBundle -> fillScheduleInfo(goodsId, goodsDetailBundle))
                .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends GoodsDetailBundle>>() {
                    @Override
                    public Observable<? extends GoodsDetailBundle> apply(Throwable throwable) {
                        // Errors from the detail request, from the zips, or from fillScheduleInfo
                        // all end here. They are replaced by a new bundle whose goodsDetail is not
                        // assigned, so loadGoodsInfo shows showRelativeError instead of failing
                        // the outer zip. fillScheduleInfo is the map after the flatMap and runs on
                        // the emitting io thread.
                        Logger.error(GoodsDetailPresenter2.this, " createGoodsDetailInfoModelObservable onErrorResumeNext call ", throwable);
                        return Observable.just(new GoodsDetailBundle());
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Fallback for the VIP request: logs the error and emits an empty response, which
     * mergeDetailResults uses only if isSuccessful() returns true and the data is non-empty.
     */
    private static Observable emptyVipInfoOnError(final Throwable throwable) throws Exception {
        Logger.logError("", throwable);
        return Observable.just(new GoodsGroupVipRelativeInfoRes());
    }

    /**
     * 加载商品课程表信息
     */
    private GoodsDetailBundle fillScheduleInfo(final int goodsId, GoodsDetailBundle goodsDetailBundle) throws Exception {
        // A scheduleType of 2 fetches the course schedule synchronously with the goods id, school
        // id and token; any failure is logged and swallowed, leaving the schedule fields unset.
        if (goodsDetailBundle.scheduleType == 2) {
            try {
                GoodsDetailCourseScheduleRes goodsDetailCourseScheduleRes = CourseScheduleClient.getInstance().getService().getCourseScheduleByHqGroupIdCall(goodsId, AppConfigHolder.getInstance().getSchoolId(), UserSession.getInstance().getToken()).execute().body();
                // A null body or null data is skipped rather than treated as an error.
                if (goodsDetailCourseScheduleRes != null && goodsDetailCourseScheduleRes.getData() != null) {
                    goodsDetailBundle.courseScheduleInfo = goodsDetailCourseScheduleRes.getData().getCourseSchedule();
                    goodsDetailBundle.totalCourseScheduleNum = goodsDetailCourseScheduleRes.getData().getCourseScheduleNum();
                }
            } catch (Exception e) {
                Logger.error(GoodsDetailPresenter2.this, "  createGoodsDetailInfoModelObservable getCourseScheduleByGroupId ", e);
                e.printStackTrace();
            }
        } else {
            // Every other scheduleType takes the product schedule list from loadGoodsSchedules. A
            // null result leaves goodsScheduleList unset, and exceptions from it are not caught
            // here but reach the chain's fallback.
            GoodsGroupProductListRes goodsGroupProductListRes = loadGoodsSchedules(goodsId);
            if (goodsGroupProductListRes != null) {
                goodsDetailBundle.goodsScheduleList = goodsGroupProductListRes.data;
            }
        }
        return goodsDetailBundle;
    }

    // 合并多个接口的数据结果
    private static GoodsDetailBundle mergeDetailResults(
            GoodsDetailBundle detailBundle,
            GoodsEvaluateListRes evaluateListRes,
            GoodsGroupMultiSpecificationBeanRes specificationBeanRes,
            GoodsAreaRes areaRes,
            GoodsGroupVipRelativeInfoRes vipRelativeInfoRes) throws Exception {
        // 商品地域信息
        if (areaRes != null && areaRes.isSuccessful()) {
            detailBundle.areas = areaRes.getData();
        }

        // 商品的评价列表
        if (evaluateListRes != null && evaluateListRes.isSuccessful()) {
            detailBundle.commentListBean = evaluateListRes.data;
        }

        // 商品支持的规格
        if (specificationBeanRes != null && specificationBeanRes.isSuccessful()) {
            detailBundle.multiSpecList = specificationBeanRes.data;
        }

        // 商品的VIP关联信息
        if (vipRelativeInfoRes != null && vipRelativeInfoRes.isSuccessful()
                && vipRelativeInfoRes.getData() != null && vipRelativeInfoRes.getData().size() > 0) {
            // Only index 0 is kept, because loadGoodsInfo asks the VIP API about a single goods
            // id.
            detailBundle.vipRelativeInfo = vipRelativeInfoRes.getData().get(0);
        }

        // Fields are updated in place on the bundle from the detail chain; a null or unsuccessful
        // response leaves its field as it was.
        return detailBundle;
    }

    /**
     * Starts the whole page load. Each source is subscribed on an io thread when the final zip is
     * subscribed. The resulting Disposable goes into the view's CompositeDisposable, so disposing
     * that composite disposes the zip and, through it, every source.
     */
    @Override
    public void loadGoodsInfo(final int goodsId, final boolean isUpgradeCourse,
                                final int upgradeGoodsId, int originalGoodsId,
                                long originalOrderId, String preloadContentJs, int courseType) {

        final EduServerApi api = DataApiFactory.getInstance().getServerApi();

        // Evaluations are fetched synchronously inside the emitter with the arguments 0 and 6; an
        // error yields an empty GoodsEvaluateListRes, which mergeDetailResults skips unless it
        // reports success.
        Observable<GoodsEvaluateListRes> commentsReq = Observable.create(new ObservableOnSubscribe<GoodsEvaluateListRes>() {
            @Override
            public void subscribe(ObservableEmitter<GoodsEvaluateListRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getGoodsEvaluateListSync(goodsId, 0, 6));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        })
                .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends GoodsEvaluateListRes>>() {
                    @Override
                    public Observable<? extends GoodsEvaluateListRes> apply(Throwable throwable) throws Exception {
                        return Observable.just(new GoodsEvaluateListRes());
                    }
                })
                .subscribeOn(Schedulers.io());

        // Specifications also depend on the upgrade flag and the upgrade goods id; a failure falls
        // back to an empty response in the same way.
        Observable<GoodsGroupMultiSpecificationBeanRes> specificationReq = Observable.create(new ObservableOnSubscribe<GoodsGroupMultiSpecificationBeanRes>() {
            @Override
            public void subscribe(ObservableEmitter<GoodsGroupMultiSpecificationBeanRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getGoodsGroupMultiSpecificationSync(goodsId, UserSession.getInstance().getToken(),
                            isUpgradeCourse, upgradeGoodsId));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        })
                .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends GoodsGroupMultiSpecificationBeanRes>>() {
                    @Override
                    public Observable<? extends GoodsGroupMultiSpecificationBeanRes> apply(Throwable throwable) {
                        return Observable.just(new GoodsGroupMultiSpecificationBeanRes());
                    }
                })
                .subscribeOn(Schedulers.io());

        // Areas use the same upgrade parameters and the same empty-response fallback.
        Observable<GoodsAreaRes> areaReq = Observable.create(new ObservableOnSubscribe<GoodsAreaRes>() {
            @Override
            public void subscribe(ObservableEmitter<GoodsAreaRes> emitter) throws Exception {
                try {
                    emitter.onNext(api.getGoodsArea(goodsId, isUpgradeCourse, upgradeGoodsId));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        })
                .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends GoodsAreaRes>>() {
                    @Override
                    public Observable<? extends GoodsAreaRes> apply(Throwable throwable) throws Exception {
                        return Observable.just(new GoodsAreaRes());
                    }
                })
                .subscribeOn(Schedulers.io());

        // The VIP endpoint takes a list of goods ids; only this goods id is sent, which is why the
        // response is read at index 0.
        List<Integer> goodsGroupIdList = new ArrayList<>();
        goodsGroupIdList.add(goodsId);
        Observable<GoodsGroupVipRelativeInfoRes> goodsGroupVipRelativeInfoResObservable = MallVIPRepository.getInstance()
                .getMallApi()
                .getGoodsGroupVipFlag(UserSession.getInstance().getToken(), goodsGroupIdList)
                .flatMap(new ThrowingFunction<GoodsGroupVipRelativeInfoRes, ObservableSource<GoodsGroupVipRelativeInfoRes>>() {
                    @Override
                    public ObservableSource<GoodsGroupVipRelativeInfoRes> apply(GoodsGroupVipRelativeInfoRes goodsGroupVipRelativeInfoRes) {
                        // When the VIP response carries data, the first entry is passed to
                        // loadVipBuyState as a side effect, and the response then moves on
                        // unchanged. The cast on the fallback lambda below fixes its target type
                        // among the onErrorResumeNext overloads.
                        if (goodsGroupVipRelativeInfoRes != null
                                && goodsGroupVipRelativeInfoRes.isSuccessful() && goodsGroupVipRelativeInfoRes.getData() != null
                                && goodsGroupVipRelativeInfoRes.getData().size() > 0) {
                            GoodsGroupVIPRelativeInfo goodsGroupVIPRelativeInfo = goodsGroupVipRelativeInfoRes.getData().get(0);
                            loadVipBuyState(goodsGroupVIPRelativeInfo);
                        }
                        return Observable.just(goodsGroupVipRelativeInfoRes);
                    }
                })
                .onErrorResumeNext((ThrowingFunction<Throwable, Observable<GoodsGroupVipRelativeInfoRes>>) throwable -> emptyVipInfoOnError(throwable))
                .subscribeOn(Schedulers.io());

        // Each source swaps its own errors for an empty value, so a single failed request does not
        // fail the zip; it emits one merged bundle once all five sources have delivered.
        view.getCompositeDisposable().add(Observable.zip(
                        createGoodsDetailInfoModelObservable(goodsId, isUpgradeCourse, upgradeGoodsId, originalGoodsId, originalOrderId),
                        commentsReq, specificationReq, areaReq, goodsGroupVipRelativeInfoResObservable,
                        (detailBundle, evaluateListRes, specificationBeanRes, areaRes, vipRelativeInfoRes) -> {
                            return mergeDetailResults(detailBundle, evaluateListRes, specificationBeanRes, areaRes, vipRelativeInfoRes);
                        }
                )
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                // The later subscribeOn(mainThread) starts the subscription on the
                                // main thread, so this loading call runs there. The earlier
                                // subscribeOn(io) moves the actual requests off the main thread,
                                // and observeOn brings the results back to it.
                                if (view != null) {
                                    view.showLoadingView();
                                }
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<GoodsDetailBundle>() {
                            @Override
                            public void onNext(GoodsDetailBundle goodsDetailBundle) {

                                if (view != null) {
                                    view.hideLoadingView();
                                    // A missing goodsDetail, whether from Cspro goods or from a
                                    // failed detail chain, is reported as an error with a null
                                    // throwable.
                                    if (goodsDetailBundle.goodsDetail != null) {
                                        view.showBottomBarState(goodsId, goodsDetailBundle);
                                    } else {
                                        view.showRelativeError(goodsId, null);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.logError("", e);
                                // Errors that get past the per-source fallbacks are logged and
                                // passed to the view along with the throwable.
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

}
