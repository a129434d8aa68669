/*
 * Loads the user's purchased courses page by page from the study center service, shows them
 * through the view, and runs hide, remove, pin, unpin and live info updates on single goods. Every
 * course list response passes through toCourseResult. It saves the page into courseCache and
 * appends it to goodsList, whose size then drives paging through offset, isPageFull and getPage.
 * refreshCourseList resets that state first and falls back to the cached list when the server
 * fails or returns nothing, while loadCourseList uses the network alone. Each request is added to
 * the composite subscription, runs its calls on the io scheduler and reports to the view on the
 * main thread.
 */
package com.lorlanex.android.tiku.mycourse.presenter;

import app.rx.functions.ThrowingConsumer;
import app.rx.functions.ThrowingFunction;
import app.rx.functions.ThrowingPredicate;

import session.UserSession;

import android.util.Log;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBUserGoods;
import com.google.gson.Gson;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.mycourse.entity.SCCourseLiveBean;
import com.velrono.data.server.sc.reponse.SCTeacherListRes;
import com.velrono.data.server.sc.reponse.SCUserCourseListV2Res;
import com.velrono.data.server.sc.reponse.SCUserCourseLiveRes;
import com.lorlanex.android.tiku.mycourse.entity.StudyCenterCourseResult;
import com.lorlanex.android.tiku.mycourse.presenter.MyCourseContract.MyCoursePresenter;
import com.lorlanex.android.tiku.mycourse.presenter.MyCourseContract.MyCourseView;
import com.lorlanex.android.tiku.mycourse.util.CourseStore;
import com.lorlanex.android.tiku.mycourse.util.DefaultCourseStore;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.yy.android.educommon.log.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyCoursePresenterImpl<V extends MyCourseView> extends BasePresenter<V> implements MyCoursePresenter<V> {

    /**
     * Every course received in the current paging session, in arrival order. toCourseResult
     * appends each non-empty page and resetPage clears it. Its size gives the next offset and
     * feeds the end-of-list checks.
     */
    protected List<DBUserGoods> goodsList = new ArrayList<>();
    /**
     * Start index of the last request; loadNextPage sets it to goodsList.size(), resetPage sets it
     * to 0.
     */
    protected int offset = 0;
    /**
     * Starts at 10, but resetPage and loadNextPage overwrite it with pageSize.
     */
    protected int limit = 10;
    protected int pageSize = DEFAULT_PAGE_SIZE;
    public static final int DEFAULT_PAGE_SIZE = 10;

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;

    /**
     * Local store of course lists. Pages are saved here as they arrive, refreshCourseList reads it
     * back as a fallback, and the goods actions update single entries.
     */
    protected CourseStore courseCache = new DefaultCourseStore();

    /**
     * Serializer for the teachers JSON in loadLiveInfo; the live bean itself is serialized with a
     * new Gson instance.
     */
    private Gson gson = new Gson();

    /**
     * Required by the contract; does nothing here.
     */
    @Override
    public void onLoadComplete() {

    }

    /**
     * 刷新
     */
    public void refreshCourseList(int goodsId, int type,  int status,  int sort) {
        // goodsList must be empty before the request, because toCourseResult appends to it and the
        // checks in onNext read its size; offset becomes 0, so the first page is fetched.
        resetPage();
        // Fallback source that reads the cached list for the same goods, type and status and marks
        // the result as cache. A read failure becomes an error of this stream.
        Observable cacheOb = Observable.create(new ObservableOnSubscribe<StudyCenterCourseResult>() {
            @Override
            public void subscribe(ObservableEmitter<StudyCenterCourseResult> emitter) throws Exception {
                try {
                    StudyCenterCourseResult courseResult = new StudyCenterCourseResult();
                    List<DBUserGoods> cacheList = courseCache.getCachedCourseList(goodsId,  type,  status);

                    courseResult.setCache(true);
                    courseResult.setSuccess(true);
                    courseResult.setCourseList(cacheList);

                    emitter.onNext(courseResult);
                    emitter.onComplete();
                }catch (Exception e){
                    emitter.onError(e);
                }
            }
        });

        // Network source. A goodsId of 0 or below is sent as null, meaning no goods filter.
        // Failures become an unsuccessful result and the filter drops unsuccessful ones, so on an
        // error or an empty page this stream completes without emitting.
        Observable<StudyCenterCourseResult> netOb = buildCourseListObservable(UserSession.getInstance().getToken(), goodsId > 0 ? Integer.valueOf(goodsId) : null, type, status, offset, limit)
                        .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends StudyCenterCourseResult>>() {
                            @Override
                            public Observable<? extends StudyCenterCourseResult> apply(Throwable throwable) {
                                StudyCenterCourseResult courseResult = new StudyCenterCourseResult();
                                courseResult.setSuccess(false);
                                return Observable.just(courseResult);
                            }
                        }).filter(new ThrowingPredicate<StudyCenterCourseResult>() {
                            @Override
                            public boolean test(StudyCenterCourseResult studyCenterCourseResult) throws Exception {
                                return studyCenterCourseResult != null && studyCenterCourseResult.isSuccess();
                            }
                        });

        // concat subscribes to the cache only after the network stream completes, and firstElement
        // keeps the first item. A good network page therefore wins and the cache is not read;
        // otherwise the cached list is used. If the cache read also fails, the error is logged and
        // replaced by an unsuccessful result.
        Observable<StudyCenterCourseResult> finalObservable = Observable.concat(netOb, cacheOb).firstElement().toObservable()
                .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends StudyCenterCourseResult>>() {
                    @Override
                    public Observable<? extends StudyCenterCourseResult> apply(Throwable throwable) {
                        Logger.d(this, "学习中心列表接口筛选课程失败!" + goodsId + " / " +  type + " / " +  status + "\n" + throwable);
                        StudyCenterCourseResult courseResult = new StudyCenterCourseResult();
                        courseResult.setSuccess(false);
                        return Observable.just(courseResult);
                    }
                });

        // The later subscribeOn(main thread) makes doOnSubscribe, and so showLoadingView, run on
        // the main thread. The earlier subscribeOn(io) still runs the network and cache work on
        // the io scheduler.
        getCompositeSubscription().add(finalObservable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (isActive()) {
                            getMvpView().showLoadingView();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<StudyCenterCourseResult>() {
                    @Override
                    public void onNext( StudyCenterCourseResult result) {
                        // Results that arrive after the user has logged out are ignored.
                        if (!UserHelper.isLogined()){
                            return;
                        }
                        if (isActive()) {
                           getMvpView().hideLoadingView();
                            List<DBUserGoods> list = result.getCourseList();
                            Log.e("TAG", "  onNext " + result.isCache() + " list=" + list.size());
                            // A cached list is shown whole and onLoadFinished follows at once. A
                            // network page calls onLoadFinished only when goodsList ends short of
                            // a page boundary. For example, with pageSize 10, a first page of 7
                            // gives 7 % 10 != 0 and calls it, while a page of 10 does not.
                            if (result.isCache()){
                                getMvpView().showCourseList(list);
                                getMvpView().onLoadFinished();
                            }else{
                                if (list.size() > 0) {
                                    getMvpView().showCourseList(list);
                                    if (!isPageFull()){
                                        getMvpView().onLoadFinished();
                                    }
                                }else {
                                    // With no items, onLoadFinished is chosen when at least one
                                    // full page is already held; otherwise showNoMoreData is
                                    // called.
                                    if (goodsList.size() >= pageSize){
                                        getMvpView().onLoadFinished();
                                    }else {
                                        getMvpView().showNoMoreData();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            getMvpView().hideLoadingView();
                        }
                        Logger.e(this, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    public void loadNextPage(int courseId, int mType, int mStudyTagFilter) {
        // Continues after what is already held. With 20 courses loaded, the request asks for
        // offset 20 and limit pageSize, and the page is appended (isRefresh false). A courseId of
        // 0 or below is sent as null.
        offset = goodsList.size();
        limit = pageSize;
        loadCourseList(courseId > 0 ? Integer.valueOf(courseId) : null, mType, mStudyTagFilter, offset,limit, false);
    }

    /**
     * 请求课程列表
     * @param token 用户token
     * @param goodsId 商品ID，可为空
     * @param offset 数据开始序号
     * @param limit 请求数据量
     */
    protected Observable<StudyCenterCourseResult> buildCourseListObservable(String token, Integer goodsId, int type, int status, int offset, int limit) {
        // Each response is mapped through toCourseResult, so building and subscribing this stream
        // also updates courseCache and goodsList.
        return ApiFactory.getInstance().getStudyCenterApi()
                .getUserCourseList(token, goodsId,type, status, offset, limit)
                .flatMap(scUserCourseListV2Res -> toCourseResult(type, offset, scUserCourseListV2Res));
    }

    /**
     * Only a non-empty data list counts as success. It is saved into courseCache under type and
     * offset, and the returned DBUserGoods are appended to goodsList and returned as a non-cache
     * result. A null response, null data or an empty list gives an unsuccessful result without a
     * list being set.
     */
    private Observable toCourseResult(int type, int offset, SCUserCourseListV2Res res) throws Exception {
        StudyCenterCourseResult result = new StudyCenterCourseResult();
        if (res != null && res.getData() != null && res.getData().getDataList() != null) {
            if (res.getData().getDataList().size() > 0) {
                List<DBUserGoods> courses = courseCache.saveCourseList(res.getData().getDataList(), type, offset);
                goodsList.addAll(courses);
                result.setCache(false);
                result.setSuccess(true);
                result.setCourseList(courses);
                return Observable.just(result);
            }
        }

        result.setSuccess(false);
        return Observable.just(result);
    }

    /**
     * 转换课程状态
     */
    @SuppressWarnings("UnnecessaryLocalVariable")
    public int convertStatus(int type, int subType) {
        // subType 5 takes precedence over type and maps to 4. Otherwise types 1, 2 and 3 map to
        // themselves and any other type maps to 0. Example: type 2 with subType 5 gives 4; type 2
        // with subType 1 gives 2.
        int status = 0;
        if (subType == 5) {
            status = 4;
        } else if (type == TYPE_1) {
            status = 1;
        } else if (type == TYPE_2) {
            status = 2;
        } else if (type == 3) {
            status = 3;
        } else {
            status = 0;
        }
        return status;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    public int getPage() {
        // One-based number of the next page: 0 courses give page 1, 10 give 2, and 15 also give 2.
        return (goodsList.size() / pageSize) + 1;
    }

    @Override
    public boolean isPageFull() {
        // True whenever the held count is a multiple of pageSize, including 0. The load callbacks
        // treat false as a short last page.
        return goodsList.size() % pageSize == 0;
    }

    @Override
    public void hideGoods(DBUserGoods goods) {
        // observeOn(main thread) comes before doOnNext, so the view's course list is edited on the
        // main thread. That edit also happens before the subscriber's onNext, so the goods is
        // already gone from that list when onHideGoodsSuccess runs.
        Observable<BaseRes> observable = DataApiFactory.getInstance()
                .getServerApi()
                .hideUserGoods(goods.getGoodsId(),
                        goods.getSafeBuyOrderId(),
                        goods.getSafeBuyType(),
                        UserHelper.getAuthorization())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new ThrowingConsumer<BaseRes>() {
                    @Override
                    public void accept(BaseRes baseRes){
                        if (baseRes.isSuccessful()) {
                            // 移除本地数据库里的课程
                            List<DBUserGoods> courseList = getMvpView().getCourseList();
                            // -1 goes to courseCache.updateGoods as the isGoodsUp value for this
                            // goods, where removeGoods passes 0.
                            removeLocalGoods(courseList, goods.getGoodsId(), -1);
                        }
                    }
                });
        // The loading view shown on subscription is hidden in onComplete or onError, not in
        // onNext, so it stays up while the success or error callback runs.
        getCompositeSubscription().add(observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (isActive()) {
                            getMvpView().showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseRes>() {
                    @Override
                    public void onNext(BaseRes baseRes){
                        if (baseRes.isSuccessful()) {
                            getMvpView().onHideGoodsSuccess(goods.getGoodsId());
                        }else {
                            // mStatus.msg carries the server's failure text to the view.
                            getMvpView().onHideGoodsError(baseRes.mStatus.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e){
                        Logger.e(this, e);
                        getMvpView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        getMvpView().hideLoading();
                    }
                })
        );
    }

    @Override
    public void loadCourseList(Integer goodsId, int type, int noPub, int offset, int limit, boolean isRefresh) {
        // Network only, with no cache fallback. A failure is logged and replaced by a result whose
        // list is never set, which the null check in onNext handles like an empty page.
        Observable<StudyCenterCourseResult> netOb = buildCourseListObservable(UserSession.getInstance().getToken(), goodsId, type, noPub, offset, limit)
                .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends StudyCenterCourseResult>>() {
                    @Override
                    public Observable<? extends StudyCenterCourseResult> apply(Throwable throwable) {
                        Logger.d(this, "学习中心列表接口加载更多失败!" + String.valueOf(goodsId) + " / " + type+ " / " + noPub + "\n" + throwable);
                        StudyCenterCourseResult courseResult = new StudyCenterCourseResult();
                        courseResult.setSuccess(false);
                        return Observable.just(courseResult);
                    }
                });

        getCompositeSubscription().add(netOb
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<StudyCenterCourseResult>() {
                    @Override
                    public void onNext( StudyCenterCourseResult result) {
                        if (!UserHelper.isLogined()) {
                            return;
                        }
                        List<DBUserGoods> list = result.getCourseList();
                        if (list != null && list.size() > 0) {
                            if (getMvpView() != null) {
                                // isRefresh picks replace or append. The end check reads
                                // goodsList, which already includes this page because
                                // toCourseResult appended it.
                                if (isRefresh) {
                                    getMvpView().showCourseList(list);
                                } else {
                                    getMvpView().appendCourseList(list);
                                }
                                if (!isPageFull()) {
                                    getMvpView().onLoadFinished();
                                }
                            }
                        } else {
                            if (getMvpView() != null) {
                                // No new items. If a full page or more is already held, paging
                                // ends with onLoadFinished. If fewer than pageSize are held, for
                                // example after an empty first load, showNoMoreData is called.
                                if (goodsList.size() >= pageSize) {
                                    getMvpView().onLoadFinished();
                                } else {
                                    getMvpView().showNoMoreData();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(this, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void loadLiveInfo(DBUserGoods goods) {
        // Two calls in sequence: the live info request, then inside flatMap the teacher list for
        // the same goods.
        Observable<SCUserCourseLiveRes> resObservable =
                ApiFactory.getInstance().getStudyCenterApi()
                .getUserCourseLive(UserHelper.getAuthorization(), String.valueOf(goods.getGoodsId()))
                .flatMap(new ThrowingFunction<SCUserCourseLiveRes, Observable<SCUserCourseLiveRes>>() {
                    @Override
                    public Observable<SCUserCourseLiveRes> apply(SCUserCourseLiveRes liveRes) {
                        try {
                            Integer goodsId = goods.getGoodsId();

                            // execute() blocks the current thread; this flatMap runs on the io
                            // scheduler set below.
                            SCTeacherListRes teacherListRes = ApiFactory.getInstance()
                                    .getStudyCenterApi().getTeacherList(UserHelper.getAuthorization(), String.valueOf(goodsId))
                                    .execute().body();
                            // Teachers are keyed by goods id, and only this goods' entry is
                            // attached. Any failure here, including a null body, is caught and
                            // logged, so the live result is still emitted without teachers.
                            if (null != teacherListRes.getData()
                                    && teacherListRes.getData().get(goodsId) != null) {
                                liveRes.setTeachers(teacherListRes.getData().get(goodsId));
                            }
                        }catch (Exception e){
                            Logger.e(this, e);
                        }
                        return Observable.just(liveRes);
                    }
                });
        getCompositeSubscription().add(resObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<SCUserCourseLiveRes>() {
                    @Override
                    public void onNext( SCUserCourseLiveRes scUserCourseLiveRes) {
                        // When live data for this goods has at least one entry, the first entry is
                        // stored as JSON on goods, teachers too if present, and the view is told
                        // by goods id. With no live data, teachers alone still update goods and
                        // notify the view. With neither, nothing changes.
                        if (scUserCourseLiveRes.isSuccessful()
                                && scUserCourseLiveRes.getData() != null
                                && scUserCourseLiveRes.getData().get(goods.getGoodsId()) != null
                                && !scUserCourseLiveRes.getData().get(goods.getGoodsId()).isEmpty()) {
                            List<SCCourseLiveBean> beanList = scUserCourseLiveRes.getData().get(goods.getGoodsId());
                            // 赋值直播课面的最近一次直播信息
                            goods.setCourseLiveBeanJson(new Gson().toJson(beanList.get(0)));

                            // 任课老师
                            if (scUserCourseLiveRes.getTeachers() != null
                                    && scUserCourseLiveRes.getTeachers().size() > 0) {
                                String subListJson = gson.toJson(scUserCourseLiveRes.getTeachers());
                                goods.setSubListJson(subListJson);
                            }

                            getMvpView().onLiveInfoUpdated(goods.getGoodsId());
                        } else if (scUserCourseLiveRes.getTeachers() != null
                                && scUserCourseLiveRes.getTeachers().size() > 0) {
                            // 任课老师
                            String subListJson = gson.toJson(scUserCourseLiveRes.getTeachers());
                            goods.setSubListJson(subListJson);
                            getMvpView().onLiveInfoUpdated(goods.getGoodsId());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(this, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void cancelGoodsUp(DBUserGoods goodsUp) {
        // doOnNext sits before the switch to the main thread, so the view's list and the cache are
        // updated on the thread that delivers the response, before the subscriber sees it.
        Observable<BaseRes> observable = DataApiFactory.getInstance()
                .getServerApi()
                .cancelGoodsUp(goodsUp.getGoodsId(),
                        goodsUp.getSafeBuyOrderId(),
                        goodsUp.getSafeBuyType(),
                        UserHelper.getAuthorization())
                .doOnNext(new ThrowingConsumer<BaseRes>() {
                    @Override
                    public void accept(BaseRes baseRes) throws Exception {
                        if (baseRes.isSuccessful()) {
                            List<DBUserGoods> courseList = getMvpView().getCourseList();
                            // 0 marks the goods as not pinned, matching the note in goodsUp.
                            updateLocalGoods(courseList, goodsUp.getGoodsId(), 0);
                        }
                    }
                });
        getCompositeSubscription().add(observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (isActive()) {
                            getMvpView().showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseRes>() {
                    @Override
                    public void onNext(BaseRes baseRes) {
                        if (baseRes.isSuccessful()) {
                            getMvpView().onCancelGoodsUpSuccess(goodsUp.getGoodsId());
                        } else {
                            getMvpView().onCancelGoodsUpError(baseRes.mStatus.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().hideLoading();
                        Logger.e(this, e);
                    }

                    @Override
                    public void onComplete() {
                        getMvpView().hideLoading();
                    }
                })
        );
    }

    /**
     * Starts a fresh paging session. Without it, toCourseResult would append new pages to the old
     * goodsList and offsets would continue from there.
     */
    public void resetPage(){

        offset = 0;
        goodsList.clear();
        limit = pageSize;
    }

    @Override
    public void goodsUp(DBUserGoods goods) {
        Observable<BaseRes> observable = DataApiFactory.getInstance()
                .getServerApi()
                .setGoodsUp(goods.getGoodsId(),
                        goods.getSafeBuyOrderId(),
                        goods.getSafeBuyType(),
                        UserHelper.getAuthorization())
                .doOnNext(new ThrowingConsumer<BaseRes>() {
                    @Override
                    public void accept(BaseRes baseRes) throws Exception {
                        if (baseRes.isSuccessful()) {
                            // The pinned value comes from courseCache. As in cancelGoodsUp, the
                            // list and cache are updated before the switch to the main thread and
                            // before onGoodsUpSuccess runs.
                            List<DBUserGoods> courseList = getMvpView().getCourseList();
                            // isGoodsUp 赋值，0表示不置顶
                            updateLocalGoods(courseList, goods.getGoodsId(), courseCache.getGoodsUpValue());
                        }
                    }
                });
        getCompositeSubscription().add(observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (isActive()) {
                            getMvpView().showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseRes>() {
                    @Override
                    public void onNext(BaseRes baseRes) {
                        if (baseRes.isSuccessful()) {
                            getMvpView().onGoodsUpSuccess(goods.getGoodsId());
                        } else {
                            getMvpView().onGoodsUpError(baseRes.mStatus.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().hideLoading();
                        Logger.e(this, e);
                    }

                    @Override
                    public void onComplete() {
                        getMvpView().hideLoading();
                    }
                })
        );
    }

    @Override
    public void removeGoods(DBUserGoods goods) {
        Observable<BaseRes> observable = DataApiFactory.getInstance()
                .getServerApi()
                .removeUserGoods(goods.getGoodsId(),
                        goods.getSafeBuyOrderId(),
                        goods.getSafeBuyType(),
                        UserHelper.getAuthorization())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new ThrowingConsumer<BaseRes>() {
                    @Override
                    public void accept(BaseRes baseRes){
                        if (baseRes.isSuccessful()) {
                            // 移除本地数据库里的课程
                            List<DBUserGoods> courseList = getMvpView().getCourseList();
                            // Passing 0 here instead of -1 is the only difference from the local
                            // update in hideGoods.
                            removeLocalGoods(courseList, goods.getGoodsId(), 0);
                        }
                    }
                });
        getCompositeSubscription().add(observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (isActive()) {
                            getMvpView().showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseRes>() {
                    @Override
                    public void onNext(BaseRes baseRes){
                        if (baseRes.isSuccessful()) {
                            getMvpView().onRemoveGoodsSuccess(goods.getGoodsId());
                        }else {
                            getMvpView().onRemoveGoodsError(baseRes.mStatus.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e){
                        Logger.e(this, e);
                        getMvpView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        getMvpView().hideLoading();
                    }
                })
        );
    }

    /**
     * Removes the first entry with this goods id through the iterator, which allows removal during
     * the loop. The cache update runs whether or not a match was found, but is skipped when the
     * list is null or empty.
     */
    private void removeLocalGoods(List<DBUserGoods> list, int goodsId, int isGoodsUp) {
        if (list != null && list.size() > 0) {
            Iterator<DBUserGoods> iterator = list.iterator();
            while (iterator.hasNext()){
                DBUserGoods element = iterator.next();
                if(element.getGoodsId().intValue() == goodsId){
                    iterator.remove();
                    break;
                }
            }
            courseCache.updateGoods(goodsId, isGoodsUp);
        }
    }

    /**
     * Sets isGoodsUp on the first matching entry, saves the whole list to courseCache, and then
     * updates that goods there too. A null or empty list leaves both the list and the cache
     * unchanged.
     */
    private void updateLocalGoods( List<DBUserGoods> list, int goodsId, int isGoodsUp) {
        if (list != null && list.size() > 0) {
            for (DBUserGoods element : list) {
                if (element.getGoodsId().intValue() == goodsId) {
                    element.setIsGoodsUp(isGoodsUp);
                    break;
                }
            }
            courseCache.saveGoodsList(list);
            courseCache.updateGoods(goodsId, isGoodsUp);
        }
    }
}
