/*
 * Builds the exam-channel home screen and pages its goods list. loadHomeData resets paging,
 * cancels any earlier home load, and zips six requests, each falling back to an empty result on
 * failure, into a single WechatSaleEvent; the first goods page inside it is appended to goodsList.
 * loadMoreGoods then requests the next page at offset goodsList.size() through fetchGoodsGroups,
 * which appends to the same list and tells the view when paging has ended. goodsList, offset and
 * limit are therefore shared, and loadHomeData must come first for a category.
 */
package com.zaltenex.newclass.mall.examchannel.presenter;

import app.rx.functions.ThrowingConsumer;
import app.rx.functions.ThrowingFunction;

import session.UserSession;

import android.text.TextUtils;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.EduServerApi;
import com.velrono.data.server.entity.CourseGroup;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.liveinfo.response.CategoryLiveListItemRes;
import com.velrono.data.server.response.CourseGroupRes;
import com.velrono.data.server.response.GoodsGroupRes;
import com.velrono.data.server.response.NewBannerListRes;
import com.velrono.data.server.response.NewBannerRes;
import com.velrono.data.server.renvinix.response.BindRenviNixRes;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.yy.android.educommon.log.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import model.WechatSaleEvent;

public class ExamChannelHomePresenter extends BasePresenter<ExamChannelContract.ExamChannelView> implements ExamChannelContract.ExamChannelPresenter<ExamChannelContract.ExamChannelView> {

    /**
     * Page size for goods requests; a page shorter than this is treated as the last one.
     */
    public static final int PAGE_SIZE = 12;
    /**
     * Accumulates every goods group shown so far, across pages. Its size is the next offset and
     * decides between onNoData and onNoMoreData.
     */
    protected List<GoodsGroupListBean> goodsList = new ArrayList<>();
    /**
     * offset and limit are read when a request is built, so they must be set before
     * fetchGoodsGroups or the goods observable in loadHomeData is created.
     */
    protected int offset = 0;
    protected int limit = PAGE_SIZE;
    /**
     * Kept so a new loadHomeData can dispose the previous one before it delivers into the freshly
     * reset goodsList.
     */
    private Disposable homeDataDisposable;

    /**
     * Fetches one goods page with the current offset and limit. Unlike the home-load sources it
     * has no error fallback, so failures reach the view's onError.
     */
    private void fetchGoodsGroups(int categoryId) {
        EduServerApi eduServer = DataApiFactory.getInstance().getServerApi();
        Disposable goodsGroup = eduServer.getGoodsGroup(UserSession.getAccount().getToken(), 0, categoryId, null,
                        1, offset, limit)
                .flatMap(new ThrowingFunction<GoodsGroupRes, Observable<List<GoodsGroupListBean>>>() {
                    @Override
                    public Observable<List<GoodsGroupListBean>> apply(GoodsGroupRes goodsGroupRes) throws Exception {
                        if (goodsGroupRes != null) {
                            if (goodsGroupRes.data != null && goodsGroupRes.data.size() > 0) {
                                for (GoodsGroupListBean item : goodsGroupRes.data) {
                                    // Fills each item's second-category display name from the
                                    // session's category lookup before the list reaches the main
                                    // thread.
                                    item.setSecondCategoryName(UserSession.getInstance().getCategoryName(item.getSecondCategory()));
                                }
                                new ArrayList<GoodsGroupListBean>().addAll(goodsGroupRes.data);
                            }
                            // A null data list becomes an empty list, so onNext sees an empty page
                            // rather than null.
                            return Observable.just(goodsGroupRes.data != null ? goodsGroupRes.data : new ArrayList<GoodsGroupListBean>());
                        }
                        return Observable.just(new ArrayList<>());
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<GoodsGroupListBean>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() != null) {
                            getMvpView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(List<GoodsGroupListBean> goodsGroupListBeans) {
                        if (goodsGroupListBeans != null && goodsGroupListBeans.size() > 0) {
                            goodsList.addAll(goodsGroupListBeans);
                            if (getMvpView() != null) {
                                getMvpView().showGoodsList(goodsGroupListBeans);
                                // Example: a page of 5 items is shown and then followed by
                                // onNoMoreData, because 5 < 12.
                                if (goodsGroupListBeans.size() < PAGE_SIZE) {
                                    getMvpView().onNoMoreData();
                                }
                            }
                        } else {
                            if (getMvpView() != null) {
                                // Counts all pages so far. Example: 12 items already loaded and an
                                // empty page gives onNoMoreData; nothing loaded and an empty page
                                // gives onNoData.
                                if (goodsList.size() >= PAGE_SIZE) {
                                    getMvpView().onNoMoreData();
                                } else {
                                    getMvpView().onNoData();
                                }
                            }
                        }
                    }
                });

        getCompositeSubscription().add(goodsGroup);
    }

    /**
     * Copies each non-null part into a new event and leaves a missing part at the event's default,
     * so a failed source yields an event with that section absent rather than no event.
     */
    private static WechatSaleEvent combineHomeData(NewBannerRes goodsBanner,
                                                   CategoryLiveListItemRes categoryLiveListItemRes,
                                                   NewBannerListRes homeBannerListRes,
                                                   List<CourseGroup> courseGroups,
                                                   List<GoodsGroupListBean> hotCourses,
                                                   BindRenviNixRes bindRenviNixRes) throws Exception {
        WechatSaleEvent renviNixEvent = new WechatSaleEvent();
        if (goodsBanner != null) {
            renviNixEvent.banner = goodsBanner.data;
        }
        if (categoryLiveListItemRes != null && categoryLiveListItemRes.data != null) {
            renviNixEvent.liveList = categoryLiveListItemRes.data.list;
        }
        if (homeBannerListRes != null) {
            renviNixEvent.bannerList = homeBannerListRes.getData();
        }
        if (courseGroups != null) {
            renviNixEvent.courseGroups = courseGroups;
        }
        if (hotCourses != null) {
            renviNixEvent.goodsGroups = hotCourses;
        }
        if (bindRenviNixRes != null && bindRenviNixRes.getData() != null) {
            renviNixEvent.renviNix = bindRenviNixRes.getData();
        }
        return renviNixEvent;
    }

    @Override
    public void loadMoreGoods(int categoryId) {
        // Example: after a home load that returned 12 items, the next request asks for offset 12
        // and limit 12.
        offset = goodsList.size();
        limit = PAGE_SIZE;
        goodsList.size();
        fetchGoodsGroups(categoryId);
    }

    public int getPage() {
        // Uses integer division: 0 items gives page 1, 12 gives 2, 20 gives 2, and 24 gives 3.
        return goodsList.size() == 0 ? 1 : goodsList.size() / PAGE_SIZE + 1;
    }

    /**
     * Returns paging to the first page; loadHomeData calls this before building its goods request
     * so that request uses offset 0.
     */
    public void resetPage() {
        offset = 0;
        goodsList.clear();
        limit = PAGE_SIZE;
    }

    /**
     * 获取首页数据
     *
     * @param categoryId 分类id
     */
    @Override
    public void loadHomeData(int categoryId, String from) {
        // Reset comes before any observable is built because the goods request captures offset and
        // limit at construction time.
        resetPage();
        // Disposing the earlier home load stops its onNext from appending stale goods after the
        // reset.
        if (homeDataDisposable != null) {
            homeDataDisposable.dispose();
        }
        EduServerApi eduServer = DataApiFactory.getInstance().getServerApi();

        Observable<NewBannerRes> bannerObservable = eduServer.getNewBanners(categoryId)
                .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends NewBannerRes>>() {
                    @Override
                    public Observable<? extends NewBannerRes> apply(Throwable throwable) {
                        Logger.e(this, "get goods banner error!", throwable);
                        return Observable.just(new NewBannerRes());
                    }
                });

        Observable<CategoryLiveListItemRes> liveListObservable = DataApiFactory.getInstance()
                .getLiveInfoApi().getCategoryLiveList(categoryId, 0, 6, UserSession.getAccount().getToken())
                .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends CategoryLiveListItemRes>>() {
                    @Override
                    public Observable<? extends CategoryLiveListItemRes> apply(Throwable throwable) {
                        Logger.e(this, "get home live list error!", throwable);
                        return Observable.just(new CategoryLiveListItemRes());
                    }
                });

        Observable<NewBannerListRes> homeBannerObservable = DataApiFactory.getInstance()
                .getStudyApi().getBannerList(String.valueOf(categoryId),
                        UserSession.getAccount().getToken(), 4, 0, 3)
                .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends NewBannerListRes>>() {
                    @Override
                    public Observable<? extends NewBannerListRes> apply(Throwable throwable) {
                        Logger.e(this, "get goods banner error!", throwable);
                        return Observable.just(new NewBannerListRes());
                    }
                });

        // TextUtils.isEmpty treats both null and "" as empty, so a missing token is sent as null.
        Observable<BindRenviNixRes> renviNixObservable = DataApiFactory.getInstance().getStudyApi()
                .bindCourseAssist(TextUtils.isEmpty(UserSession.getAccount().getToken()) ? null : UserSession.getAccount().getToken(),
                        categoryId, from)
                .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends BindRenviNixRes>>() {
                    @Override
                    public Observable<? extends BindRenviNixRes> apply(Throwable throwable) {
                        Logger.e(this, "get app home renvinix error!", throwable);
                        return Observable.just(new BindRenviNixRes());
                    }
                });

        Observable<List<CourseGroup>> courseGroupObservable = eduServer.getCourseGroup(categoryId, "pdycard", 10)
                .flatMap(new ThrowingFunction<CourseGroupRes, Observable<List<CourseGroup>>>() {
                    @Override
                    public Observable<List<CourseGroup>> apply(CourseGroupRes courseGroupRes) throws Exception {
                        // Fills the second-category name for every class inside every course
                        // group. A null data list is passed on as-is, and combineHomeData then
                        // skips it.
                        if (courseGroupRes != null) {
                            if (courseGroupRes.getData() != null && courseGroupRes.getData().size() > 0) {
                                for (CourseGroup courseGroup : courseGroupRes.getData()) {
                                    if (courseGroup.getClassInfo() != null && courseGroup.getClassInfo().size() > 0) {
                                        for (GoodsGroupListBean item : courseGroup.getClassInfo()) {
                                            item.setSecondCategoryName(UserSession.getInstance().getCategoryName(item.getSecondCategory()));
                                        }
                                    }
                                }
                            }
                            return Observable.just(courseGroupRes.getData());
                        }
                        return Observable.just(new ArrayList<>());
                    }
                })
                .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends List<CourseGroup>>>() {
                    @Override
                    public Observable<? extends List<CourseGroup>> apply(Throwable throwable) {
                        Logger.e(this, "获取精品课程失败!", throwable);
                        return Observable.just(new ArrayList<CourseGroup>());
                    }
                });

        Observable<List<GoodsGroupListBean>> goodsGroupObservable = eduServer.getGoodsGroup(UserSession.getAccount().getToken(), 0, categoryId, null, 1, offset, limit)
                .flatMap(new ThrowingFunction<GoodsGroupRes, Observable<List<GoodsGroupListBean>>>() {
                    @Override
                    public Observable<List<GoodsGroupListBean>> apply(GoodsGroupRes goodsGroupRes) throws Exception {
                        if (goodsGroupRes != null) {
                            if (goodsGroupRes.data != null && goodsGroupRes.data.size() > 0) {
                                for (GoodsGroupListBean item : goodsGroupRes.data) {
                                    item.setSecondCategoryName(UserSession.getInstance().getCategoryName(item.getSecondCategory()));
                                }
                                new ArrayList<GoodsGroupListBean>().addAll(goodsGroupRes.data);
                                // On this path goodsList is filled in onNext on the main thread,
                                // so a later loadMoreGoods continues after the first page.
                            }
                            // If data is null, Observable.just rejects it with a
                            // NullPointerException, which the fallback below turns into an empty
                            // goods list.
                            return Observable.just(goodsGroupRes.data);
                        }
                        return Observable.just(new ArrayList<>());
                    }
                })
                .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends List<GoodsGroupListBean>>>() {
                    @Override
                    public Observable<? extends List<GoodsGroupListBean>> apply(Throwable throwable) {
                        Logger.e(this, "获取更多好课失败!", throwable);
                        return Observable.just(new ArrayList<GoodsGroupListBean>());
                    }
                });

        // The combined event is built on the io scheduler once all six sources have emitted.
        Disposable allSource = Observable.zip(bannerObservable,
                liveListObservable,
                homeBannerObservable,
                courseGroupObservable,
                goodsGroupObservable,
                renviNixObservable,
                (banner, categoryList, bannerList, courseGroups, goodsGroups, renviNix) -> {
                    return combineHomeData(banner, categoryList, bannerList, courseGroups, goodsGroups, renviNix);
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // showLoading runs on the main thread because the subscribeOn(mainThread)
                        // below this operator governs where the subscribe callback runs, while the
                        // nearer subscribeOn(io) moves the network sources onto io.
                        if (getMvpView() != null) {
                            getMvpView().showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<WechatSaleEvent>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Reached only for errors that escape the per-source fallbacks, for
                        // example one thrown while combining; loading is hidden before the error
                        // is shown.
                        if (getMvpView() != null) {
                            getMvpView().hideLoading();
                            getMvpView().onError(throwable);
                        }
                    }

                    @Override
                    public void onNext(WechatSaleEvent renviNixEvent) {
                        // Appending here is what makes a later loadMoreGoods start after the first
                        // page.
                        if (renviNixEvent != null && renviNixEvent.goodsGroups != null) {
                            goodsList.addAll(renviNixEvent.goodsGroups);
                        }
                        if (getMvpView() != null) {
                            getMvpView().hideLoading();
                            if (renviNixEvent != null) {
                                getMvpView().showHomeData(renviNixEvent);
                            } else {
                                getMvpView().showEmptyView();
                            }
                        }
                    }
                });

        getCompositeSubscription().add(allSource);
        // The same Disposable is both added to the composite and kept for cancellation by the next
        // loadHomeData.
        homeDataDisposable = allSource;
    }

}
