/*
 * Builds the home-tab screen model for one category by running eight independent content requests
 * in parallel and zipping their responses into a single HomeModel. Each response is checked in
 * assembleHomeModel and becomes a list of typed (id, items) pairs. On a network build the
 * responses are also collected into a HomeCache. saveCache serialises that cache as JSON into the
 * DiskCache under a per-category key and then detaches it. Unless a refresh is forced,
 * loadCachedHome first emits a model rebuilt from that JSON, and the network model follows.
 * fetchRenviNixEntrance makes a blocking call for the sale entry and turns every failure into an
 * EmptySaleBean.
 */
package com.lorlanex.android.examchannel;

import android.util.Log;

import androidx.annotation.WorkerThread;
import androidx.core.util.Pair;

import com.velrono.data.server.EduServerApi;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.entity.NewBanner;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.velrono.data.server.mall.response.CategoryAndIconListRes;
import com.velrono.data.server.response.ActivityRes;
import com.velrono.data.server.response.GoodsGroupRes;
import com.velrono.data.server.response.HomeAdRes;
import com.velrono.data.server.response.HomeLiveListRes;
import com.velrono.data.server.response.NewBannerRes;
import com.velrono.data.server.renvinix.entity.CrmSaleCodeBean;
import com.velrono.data.server.renvinix.entity.EmptySaleBean;
import com.velrono.data.server.renvinix.entity.ISaleBean;
import com.velrono.data.server.renvinix.response.RenviNixEntranceRes;

import com.google.gson.Gson;

import com.lorlanex.android.examchannel.model.ExamChannelInfo;
import com.lorlanex.android.examchannel.model.ExamChannelManager;
import com.lorlanex.android.examchannel.model.HomeCategoryItem;

import com.yy.android.educommon.log.Logger;

import errors.Log2;
import errors.ServerException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import androidx.annotation.NonNull;

import services.ServiceFactory;
import session.UserSession;

public class HomeTabModelImpl implements HomeTabModel {

    private final static String TAG = "HomeTabModelImpl";

    /**
     * The three collaborators are fixed at construction and shared by every request this class
     * makes; the cache field is the only one written to.
     */
    private final com.velrono.data.server.EduServerApi dataServer;
    private final com.lorlanex.android.platform.cache.DiskCache cache;
    private final com.velrono.data.server.impl.StudyServiceApi courseServer;

    public HomeTabModelImpl(EduServerApi dataServer,
                            com.lorlanex.android.platform.cache.DiskCache cache,
                            com.velrono.data.server.impl.StudyServiceApi courseServer) {
        this.dataServer = dataServer;
        this.cache = cache;
        this.courseServer = courseServer;
    }

    @Override
    public void recordDuration(long time, int categoryId, int channelType) {
    }

    /**
     * Unlike the home sections, this has no error fallback, so request failures reach the caller;
     * successful results get their second-category names filled in before they are emitted.
     */
    @Override
    public Observable<GoodsGroupRes> fetchIntentionGoods(int categoryId, int page, int limit) {
        return dataServer.getGoodsGroupList(categoryId, page, limit, "terminal_app_android")
                .map(res -> fillGoodsCategoryNames(res));
    }

    /**
     * Replaces nothing and copies nothing: each item's second-category name is looked up through
     * the UserSession singleton and set on the same objects, and the same response is returned; a
     * failed response or null data passes through unchanged.
     */
    private static GoodsGroupRes fillGoodsCategoryNames(GoodsGroupRes res) throws Exception {
        if (res.isSuccessful()) {
            List<GoodsGroupListBean> data = res.data;
            if (data != null) {
                for (GoodsGroupListBean item : data) {
                    item.setSecondCategoryName(UserSession.getInstance().getCategoryName(item.getSecondCategory()));
                }
            }
        }
        return res;
    }

    /**
     * Every section source below is given its own onErrorResumeNext that logs and emits a freshly
     * constructed response, so assembleHomeModel has to pass it through the same success and
     * non-empty checks as real data.
     */
    @Override
    public Observable<HomeModel> loadHomeModel(final String token,
                                               final int categoryId,
                                               final boolean forceRefresh,
                                               final int payPageType,
                                               final String fromPage) {
        Observable<NewBannerRes> bannersObservable = dataServer.getNewBannersByType("7", 1, categoryId)
                .onErrorResumeNext(new Function<Throwable, Observable<? extends NewBannerRes>>() {
                    @Override
                    public Observable<? extends NewBannerRes> apply(Throwable t) {
                        Log2.logThrowable(new Exception("get banner error", t));
                        Logger.e(this, "get banner error!", t);
                        return Observable.just(new NewBannerRes());
                    }
                });
        Observable<CategoryAndIconListRes> iconListObservable = courseServer.getAppIconList(categoryId, null, 1)
                .onErrorResumeNext(new Function<Throwable, Observable<CategoryAndIconListRes>>() {
                    @Override
                    public Observable<CategoryAndIconListRes> apply(Throwable t) {
                        Logger.e(this, "get app category error!", t);
                        Log2.logThrowable(new Exception("get app category error!", t));
                        return Observable.just(new CategoryAndIconListRes());
                    }
                });

        // No fallback is added here because fetchRenviNixEntrance already turns every failure into
        // an EmptySaleBean.
        Observable<ISaleBean> saleTopObservable = fetchRenviNixEntrance(categoryId, payPageType, fromPage);
        Observable<HomeAdRes> adsObservable = dataServer.getHomeAds(2,
                1, 0, 0, 0, 4, categoryId)
                .onErrorResumeNext(new Function<Throwable, Observable<? extends HomeAdRes>>() {
                    @Override
                    public Observable<? extends HomeAdRes> apply(Throwable t) throws Exception {
                        Log2.logThrowable(new Exception("get home ad error!", t));
                        Logger.e(this, "get home ad error!", t);
                        return Observable.just(new HomeAdRes());
                    }
                });

        Observable<HomeLiveListRes> liveListObservable = dataServer.getHomeLiveList(token, categoryId, 0, 6)
                .onErrorResumeNext(new Function<Throwable, Observable<? extends HomeLiveListRes>>() {
                    @Override
                    public Observable<? extends HomeLiveListRes> apply(Throwable t) {
                        Log2.logThrowable(new Exception("get home live list error!", t));
                        Logger.e(this, "get home live list error!", t);
                        return Observable.just(new HomeLiveListRes());
                    }
                });

        // The name fill runs before onErrorResumeNext, so an exception thrown while filling names
        // also falls back to an empty response instead of failing the zip.
        Observable<GoodsGroupRes> intentionObservable = courseServer.getTrialGoodsGroupListV2(token, categoryId, 0, 3)
                .map(res -> fillIntentionCategoryNames(res))
                .onErrorResumeNext(new Function<Throwable, Observable<? extends GoodsGroupRes>>() {
                    @Override
                    public Observable<? extends GoodsGroupRes> apply(Throwable t) {
                        Log2.logThrowable(new Exception("get intention goods error!", t));
                        Logger.e(this, "get intention goods error!", t);
                        return Observable.just(new GoodsGroupRes());
                    }
                });

        // The hot and recommend sections call the same endpoint and differ only in the last
        // argument, 2 here and 3 below.
        Observable<GoodsGroupRes> hotObservable = courseServer.getRecommendListBySecondCategory(token, categoryId, 2)
                .map(res -> fillHotCategoryNames(res))
                .onErrorResumeNext(new Function<Throwable, Observable<? extends GoodsGroupRes>>() {
                    @Override
                    public Observable<? extends GoodsGroupRes> apply(Throwable t) {
                        Log2.logThrowable(new Exception("get home hot goods error!", t));
                        Logger.e(this, "get home hot goods error!", t);
                        return Observable.just(new GoodsGroupRes());
                    }
                });

        Observable<GoodsGroupRes> recommendObservable = courseServer.getRecommendListBySecondCategory(token, categoryId, 3)
                .map(res -> fillRecommendCategoryNames(res))
                .onErrorResumeNext(new Function<Throwable, Observable<? extends GoodsGroupRes>>() {
                    @Override
                    public Observable<? extends GoodsGroupRes> apply(Throwable t) {
                        Log2.logThrowable(new Exception("get home hot goods error!", t));
                        Logger.e(this, "get home hot goods error!", t);
                        return Observable.just(new GoodsGroupRes());
                    }
                });

        // A cache read error becomes an empty stream rather than an error, so concat still moves
        // on to the network request.
        Observable<HomeModel> cacheObservable = Observable.<HomeModel>create(emitter -> loadCachedHome(categoryId, emitter))
                .onErrorResumeNext(new Function<Throwable, Observable<? extends HomeModel>>() {
                    @Override
                    public Observable<? extends HomeModel> apply(Throwable throwable) {
                        Log2.logThrowable(new Exception("get mode from cache error!", throwable));
                        Logger.e(this, "get mode from cache error!", throwable);
                        return Observable.empty();
                    }
                });

        // zip emits once all eight sources have produced an item. Every source maps its own errors
        // to an empty placeholder, so one failed request only leaves its section out instead of
        // failing the page. A failed cache write is logged and the model is still emitted. An
        // exception from buildHomeModel ends this stream with that error on a forced refresh, and
        // with no item and no error otherwise.
        Observable<HomeModel> remoteObservable = Observable.zip(bannersObservable, iconListObservable, saleTopObservable,
                adsObservable, liveListObservable, intentionObservable, hotObservable, recommendObservable,
                (newBannerRes, categoryAndIconListRes, saleTopBean, homeAdRes, homeLiveListRes, intentionGoods,
                 hotGoods, recommendGoods) ->
                        buildHomeModel(newBannerRes, categoryAndIconListRes, saleTopBean, homeAdRes, homeLiveListRes,
                                intentionGoods, hotGoods, recommendGoods)
                )
                .doOnNext(homeModel -> saveCache(categoryId, homeModel))
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends HomeModel>>() {
                    // forceRefresh is captured from the method argument, so the same build failure
                    // is reported differently depending on how the load was started.
                    @Override
                    public ObservableSource<? extends HomeModel> apply(Throwable throwable) throws Exception {
                        return forceRefresh ? Observable.<HomeModel>error(throwable) : onErrorEmpty(throwable);
                    }
                });

        //非强制刷新时先发缓存再发网络数据，两者都为空时抛出NoSuchElementException
        return !forceRefresh
                ? Observable.concat(cacheObservable, remoteObservable)
                .switchIfEmpty(Observable.create(HomeTabModelImpl::emitNoSuchElement))
                : remoteObservable;
    }

    /**
     * Discards the throwable; used so that a failed build on a non-forced load still lets
     * switchIfEmpty decide based on whether the cache emitted.
     */
    private static ObservableSource<HomeModel> onErrorEmpty(Throwable throwable) throws Exception {
        return Observable.empty();
    }

    /**
     * Reached only through switchIfEmpty, which means neither the cache nor the network emitted a
     * model.
     */
    private static void emitNoSuchElement(ObservableEmitter<HomeModel> emitter) throws Exception {
        emitter.onError(new NoSuchElementException());
    }

    /**
     * Same in-place name fill as fillGoodsCategoryNames, applied to the intention section.
     */
    private static GoodsGroupRes fillIntentionCategoryNames(GoodsGroupRes res) throws Exception {
        if (res.isSuccessful()) {
            List<GoodsGroupListBean> data = res.data;
            if (data != null) {
                for (GoodsGroupListBean item : data) {
                    item.setSecondCategoryName(UserSession.getInstance().getCategoryName(item.getSecondCategory()));
                }
            }
        }
        return res;
    }

    /**
     * Same in-place name fill, applied to the hot goods section.
     */
    private static GoodsGroupRes fillHotCategoryNames(GoodsGroupRes res) throws Exception {
        if (res.isSuccessful()) {
            List<GoodsGroupListBean> data = res.data;
            if (data != null) {
                for (GoodsGroupListBean item : data) {
                    item.setSecondCategoryName(UserSession.getInstance().getCategoryName(item.getSecondCategory()));
                }
            }
        }
        return res;
    }

    /**
     * Same in-place name fill, applied to the recommend section.
     */
    private static GoodsGroupRes fillRecommendCategoryNames(GoodsGroupRes res) throws Exception {
        if (res.isSuccessful()) {
            List<GoodsGroupListBean> data = res.data;
            if (data != null) {
                for (GoodsGroupListBean item : data) {
                    item.setSecondCategoryName(UserSession.getInstance().getCategoryName(item.getSecondCategory()));
                }
            }
        }
        return res;
    }

    /**
     * Turns raw responses into display items and adds them with these ids, in this order: 1
     * banners, 2 ads, 3 categories and icons, 4 lives, 5 sale, 7 hot, 8 exam channel, 6 intention,
     * 9 recommend marker, 10 recommend goods. A section that is null, unsuccessful or empty adds
     * nothing. When fromServer is true, each section that was added also stores its response in a
     * new HomeCache; the cache path passes false, so getCache is never touched there.
     */
    @NonNull
    private HomeModel assembleHomeModel(NewBannerRes bannerRes,
                                        CategoryAndIconListRes iconListRes,
                                        ISaleBean saleTopBean,
                                        HomeAdRes adRes,
                                        HomeLiveListRes liveRes,
                                        GoodsGroupRes intentionGoods,
                                        GoodsGroupRes hotGoods,
                                        GoodsGroupRes recommendGoods,
                                        ExamChannelInfo examChannelInfo,
                                        boolean fromServer) {
        HomeModel homeModel = new HomeModel();
        // Only a network build gets a HomeCache; every later getCache call below is guarded by the
        // same flag, so it is never null when it is used.
        if (fromServer) {
            homeModel.setCache(new HomeCache());
        }

        if (bannerRes != null && bannerRes.isSuccessful()) {
            List<NewBanner> dataList = bannerRes.data;
            if (dataList != null && dataList.size() > 0) {
                // The banners are copied into a new list before the wrap-around below mutates
                // bannerRes.data in place, so the cache keeps the original order; a cache reload
                // then wraps that list exactly once.
                if (fromServer) {
                    NewBannerRes cachedRes = new NewBannerRes();
                    cachedRes.mStatus = bannerRes.mStatus;
                    ArrayList<NewBanner> cachedBanners = new ArrayList<>(bannerRes.data.size());
                    cachedBanners.addAll(bannerRes.data);
                    cachedRes.data = cachedBanners;
                    homeModel.getCache().setBannerRes(cachedRes);
                }
                List<Object> bannerList = new ArrayList<>(1);
                int size = bannerRes.data.size();
                // For three banners [A,B,C], appending the first gives [A,B,C,A] and inserting the
                // last at index 0 gives [C,A,B,C,A], five items. A single banner is left as is.
                if (size > 1) {
                    //首项追加到末尾，末项插到开头
                    NewBanner newBanner0 = bannerRes.data.get(0);
                    NewBanner newBannerN = bannerRes.data.get(size - 1);
                    bannerRes.data.add(newBanner0);
                    bannerRes.data.add(0, newBannerN);
                }
                // The whole banner list goes in as one element, so section 1 is a one-item list
                // that holds a list.
                bannerList.add(bannerRes.data);
                homeModel.addItem(new Pair<>(1, bannerList));
            }
        }

        if (adRes != null && adRes.isSuccessful()) {
            List<NewBanner> dataList = adRes.data;
            if (dataList != null && dataList.size() > 0) {
                for (NewBanner item : adRes.data) {
                    // Only ads with adBannerType 1 are shown, each as its own section 2 entry, so
                    // three such ads produce three separate pairs.
                    if (item.adBannerType == 1) {
                        List<Object> adBanners = new ArrayList<>(1);
                        adBanners.add(item);
                        homeModel.addItem(new Pair<>(2, adBanners));
                    }
                }
                // The whole ad response is cached once it has any data, even if no item matched
                // type 1 above.
                if (fromServer) {
                    homeModel.getCache().setAdRes(adRes);
                }
            }
        }

        // The section is added when either the category list or the icon list has entries; both
        // lists are merged into one item list.
        if (null != iconListRes && iconListRes.isSuccessful() && null != iconListRes.getData() && ((iconListRes.getData().getIconList() != null && iconListRes.getData().getIconList().size() > 0) || (iconListRes.getData().getCateList() != null && iconListRes.getData().getCateList().size() > 0))) {
            List<Object> categories = new ArrayList<>(1);
            List<HomeCategoryItem> iconList = new ArrayList<>();
            List<CategoryAndIconListRes.DataBean.CateListBean> cateList = iconListRes.getData().getCateList();
            // Categories go in first with kind 1 and isAll set when getIsAll() is 1; icons follow
            // with kind 2. Two categories and three icons give five items in that order.
            if (null != cateList && cateList.size() > 0) {
                for (CategoryAndIconListRes.DataBean.CateListBean bean : cateList) {
                    HomeCategoryItem homeCategoryItem = new HomeCategoryItem(
                            1,
                            bean.getSecondCategory(),
                            bean.getIsAll() == 1,
                            bean.getTitle(),
                            bean.getBigImage(),
                            bean.getTag());
                    iconList.add(homeCategoryItem);
                }
            }

            List<CategoryAndIconListRes.DataBean.IconListBean> beans = iconListRes.getData().getIconList();
            if (null != beans && beans.size() > 0) {
                for (CategoryAndIconListRes.DataBean.IconListBean bean : beans) {
                    iconList.add(new HomeCategoryItem(2, bean.getUrl(), bean.getTitle(), bean.getPic(), bean.getTag()));
                }
            }
            // As with banners, the merged list is added as the single element of the section.
            categories.add(iconList);
            homeModel.addItem(new Pair<>(3, categories));
            if (fromServer) {
                homeModel.getCache().setIconListRes(iconListRes);
            }
        }

        // The live section is not written to the HomeCache here.
        if (liveRes != null && liveRes.isSuccessful()) {
            List<GoodsLiveDetailBean> liveList = liveRes.data;
            if (liveList != null && liveList.size() > 0) {
                List<Object> lives = new ArrayList<>(1);
                lives.add(liveRes.data);
                homeModel.addItem(new Pair<>(4, lives));
            }
        }

        // fetchRenviNixEntrance returns EmptySaleBean on any failure, so that bean means there
        // is no sale entry to add.
        if (saleTopBean != null && !(saleTopBean instanceof EmptySaleBean)) {
            ArrayList<Object> sales = new ArrayList<>();
            sales.add(saleTopBean);
            homeModel.addItem(new Pair<>(5, sales));
        }

        if (hotGoods != null && hotGoods.isSuccessful()) {
            List<GoodsGroupListBean> hotGoodsList = hotGoods.data;
            if (hotGoodsList != null && hotGoodsList.size() > 0) {
                homeModel.addItem(new Pair<>(7, hotGoods.data));
                if (fromServer) {
                    homeModel.getCache().setHotGoodsRes(hotGoods);
                }
            }
        }

        // The exam channel needs at least two items; the cache path passes null, so this section
        // only appears on network builds.
        if (examChannelInfo != null && examChannelInfo.getItems() != null && examChannelInfo.getItems().size() >= 2) {
            ArrayList<Object> channelInfo = new ArrayList<>();
            channelInfo.add(examChannelInfo);
            homeModel.addItem(new Pair<>(8, channelInfo));
        }

        if (intentionGoods != null && intentionGoods.isSuccessful()) {
            List<GoodsGroupListBean> intentionList = intentionGoods.data;
            if (intentionList != null && intentionList.size() > 0) {
                homeModel.addItem(new Pair<>(6, intentionGoods.data));
                if (fromServer) {
                    homeModel.getCache().setIntentionGoodsRes(intentionGoods);
                }
            }
        }

        // A non-empty recommend list adds two pairs: a marker section 9 that holds Integer 1,
        // followed by the goods themselves as section 10.
        if (recommendGoods != null && recommendGoods.isSuccessful()) {
            List<GoodsGroupListBean> recommendList = recommendGoods.data;
            if (recommendList != null && recommendList.size() > 0) {
                List<Object> recommendObj = new ArrayList<>();
                recommendObj.add(Integer.valueOf(1));
                homeModel.addItem(new Pair<>(9, recommendObj));
                homeModel.addItem(new Pair<>(10, recommendGoods.data));
                if (fromServer) {
                    homeModel.getCache().setRecommendGoodsRes(recommendGoods);
                }
            }
        }
        return homeModel;
    }

    /**
     * A new Gson is created on each call; the cached JSON is read back with Gson in
     * loadCachedHome, so both must agree on the HomeCache shape.
     */
    private String toJson(HomeCache homeCache) {
        return new Gson().toJson(homeCache);
    }

    /**
     * Emits at most one model and then completes. A missing key means no model, just completion,
     * so concat goes straight to the network. Any exception, including a JSON parse failure, is
     * sent as an error, which cacheObservable turns into an empty stream.
     */
    private void loadCachedHome(int categoryId, ObservableEmitter<HomeModel> emitter) throws Exception {
        try {
            HomeModel homeModel;
            // The key is built per category, for example categoryId 12 gives "key_home_course_12",
            // the same key saveCache writes.
            if (cache.contains("key_home_course_" + categoryId)) {
                String content = cache.getString("key_home_course_" + categoryId);
                HomeCache homeCache = new Gson().fromJson(content, HomeCache.class);
                // If Gson returns null for the stored content, an empty model is still emitted
                // with the cache flag set, so switchIfEmpty does not fire for this load.
                if (homeCache != null) {
                    Log.d(TAG, "load: from cache");
                    homeModel = assembleHomeModel(
                            homeCache.getBannerRes(), //bannerCache,
                            homeCache.getIconListRes(), //iconListCache,
                            homeCache.getSaleBean(), //saleTopBean,
                            homeCache.getAdRes(), //adCache,
                            homeCache.getLiveListRes(), //liveCache,
                            homeCache.getIntentionGoodsRes(), //intentionCache,
                            homeCache.getHotGoodsRes(), //hotCache,
                            homeCache.getRecommendGoodsRes(),
                            null,   //examInfo,
                            false    //  fromServer
                    );
                    //表明使用的是缓存数据
                    homeModel.setFromCache(true);
                } else {
                    homeModel = new HomeModel();
                    homeModel.setFromCache(true);
                }
                emitter.onNext(homeModel);
            }
            // Completion is signalled whether or not a model was emitted, which concat needs
            // before it subscribes to the network sources.
            emitter.onComplete();
        } catch (Exception exception) {
            emitter.onError(exception);
        }
    }

    /**
     * Runs in doOnNext on each network model before it reaches the subscriber. Write failures are
     * only logged, so the model is still emitted.
     */
    private void saveCache(int categoryId, HomeModel homeModel) throws Exception {
        Log.d(TAG, "load: save cache");
        try {
            // Only a cache that holds data is written, so an all-empty build does not overwrite
            // earlier cached content for the category.
            if (homeModel.getCache().hasData()) {
                cache.putString("key_home_course_" + categoryId, toJson(homeModel.getCache()));
            }
        } catch (Exception exception) {
            Log2.logThrowable(new Exception("save home cache error!", exception));
            Logger.e(this, "save home cache error!", exception);
        }
        // The cache is detached even when the write failed, so subscribers receive the model
        // without it.
        homeModel.setCache(null);
    }

    /**
     * The network-side build: it adds the current exam channel info from the ExamChannelManager
     * singleton and marks the result fromServer so a HomeCache is collected.
     */
    private HomeModel buildHomeModel(NewBannerRes bannerRes,
                                     CategoryAndIconListRes iconListRes,
                                     ISaleBean saleTopBean,
                                     HomeAdRes adRes,
                                     HomeLiveListRes liveRes,
                                     GoodsGroupRes intentionGoods,
                                     GoodsGroupRes hotGoods,
                                     GoodsGroupRes recommendGoods) throws Exception {
        return assembleHomeModel(
                bannerRes,
                iconListRes,
                saleTopBean,
                adRes,
                liveRes,
                intentionGoods,
                hotGoods,
                recommendGoods,
                ExamChannelManager.getInstance().getExamChannelInfo(),
                true);
    }

    @WorkerThread
    @Override
    public Observable<HomeModel> loadCourseModel(String token,
                                                 int categoryId,
                                                 int payPageType,
                                                 String fromPage) {
        // This always forces a refresh, so course loads never read the cache and report a failed
        // build as an error.
        return loadHomeModel(token, categoryId, true, payPageType, fromPage);
    }

    /**
     * Passes the request straight through, with no fallback or mapping.
     */
    @Override
    public Observable<ActivityRes> getActivity() {
        return dataServer.getActivity();
    }

    /**
     * These getters return the same instances given to the constructor.
     */
    public com.velrono.data.server.impl.StudyServiceApi getCourseServer() {
        return courseServer;
    }

    public com.velrono.data.server.EduServerApi getDataServer() {
        return dataServer;
    }

    public com.lorlanex.android.platform.cache.DiskCache getCache() {
        return cache;
    }

    /**
     * Always produces exactly one sale bean: a CrmSaleCodeBean when the entrance call succeeds,
     * otherwise an EmptySaleBean. A null courseServer short-circuits without any request.
     */
    @NonNull
    public Observable<ISaleBean> fetchRenviNixEntrance(int categoryId, int payPageType, String fromPage) {
        if (courseServer == null) {
            return Observable.just(new EmptySaleBean());
        }
        return Observable.create(new ObservableOnSubscribe<ISaleBean>() {
            @Override
            public void subscribe(ObservableEmitter<ISaleBean> emitter) throws Exception {
                // The token comes from ServiceFactory's account info, not from a caller's token.
                // If that lookup throws outside the try, create still routes it to onError, so it
                // also ends as EmptySaleBean.
                String token = ServiceFactory.getAccountInfo().getToken();
                try {
                    // execute() is a synchronous Retrofit call, so it blocks whichever thread
                    // subscribes; in loadHomeModel that is the thread zip subscribes on. The
                    // numeric arguments are passed as they stand.
                    RenviNixEntranceRes renviNixEntranceRes = courseServer.getRenviNixEntrance(token, 4,
                            fromPage, 2, payPageType,
                            fromPage, categoryId).execute().body();
                    // Both the outer response and its data must report success. Any exception in
                    // this block, such as from a null body or a null sale bean, is caught and sent
                    // as an error.
                    if (renviNixEntranceRes.isSuccessful() && renviNixEntranceRes.getData() != null
                            && renviNixEntranceRes.getData().isSuccessful()) {
                        CrmSaleCodeBean microMarketingWechat = renviNixEntranceRes.getData().getMicroMarketingWechat();
                        // fromPage is stamped on the bean before it is emitted, so the sale
                        // section knows which page it was requested for.
                        microMarketingWechat.setTerminalPage(fromPage);
                        emitter.onNext(microMarketingWechat);
                    } else {
                        // A server-side failure carries the response's status code and message in
                        // a ServerException, but the fallback below replaces it with an
                        // EmptySaleBean.
                        emitter.onError(new ServerException(renviNixEntranceRes.getStatusCode(), renviNixEntranceRes.getMessage()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        }).onErrorResumeNext(new Function<Throwable, Observable<? extends ISaleBean>>() {
            // Every error, from the server check or the catch, is swapped for an EmptySaleBean,
            // which assembleHomeModel treats as no sale entry.
            @Override
            public Observable<? extends ISaleBean> apply(Throwable throwable) throws Exception {
                return Observable.just(new EmptySaleBean());
            }
        });
    }
}
