/*
 * Builds the course home screen's HomeModel by running seven requests, zipping their responses
 * into keyed sections and caching the raw responses as JSON per category. In loadHomeModel, six of
 * the requests fall back to empty responses on error. combineResults passes the zipped values to
 * buildResult with caching on, and saveToCache stores the HomeCache that buildResult filled.
 * Unless a refresh is forced, loadFromCache first replays the stored JSON through buildResult, so
 * cached and fresh models share one shape. recordDuration edits the stored live list so that later
 * cache loads show a changed subscribe state.
 */
package com.lorlanex.android.tiku.ui.home.course;

import app.rx.functions.ThrowingFunction;

import session.UserSession;

import android.util.Log;

import androidx.core.util.Pair;

import com.velrono.data.server.EduServerApi;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.entity.NewBanner;
import com.velrono.data.server.impl.CourseServerImpl;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.velrono.data.server.mall.bean.StrategyBean;
import com.velrono.data.server.mall.response.CategoryAndIconListRes;
import com.velrono.data.server.mall.response.LongArrayRes;
import com.velrono.data.server.mall.response.RecommendListRes;
import com.velrono.data.server.mall.response.StrategyRes;
import com.velrono.data.server.response.GoodsGroupRes;
import com.velrono.data.server.response.HomeAdRes;
import com.velrono.data.server.response.HomeLiveListRes;
import com.velrono.data.server.response.NewBannerRes;
import com.velrono.data.server.renvinix.entity.ISaleBean;
import com.google.gson.Gson;
import com.lorlanex.android.examchannel.HomeCache;
import com.lorlanex.android.examchannel.HomeModel;
import com.lorlanex.android.examchannel.HomeTabModelImpl;
import com.lorlanex.android.examchannel.model.ExamChannelInfo;
import com.lorlanex.android.examchannel.model.HomeCategoryItem;
import com.lorlanex.android.examchannel.model.StrategyManager;
import com.lorlanex.android.platform.cache.DataCache;
import com.lorlanex.android.tiku.data.ITikuApi;
import com.lorlanex.android.tiku.data.JApi;
import com.lorlanex.android.tiku.data.response.IconListRes;
import com.lorlanex.android.tiku.data.response.TikuBannerRes;
import com.lorlanex.android.tiku.model.Banner;
import com.yy.android.educommon.log.Logger;

import errors.Log2;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import androidx.annotation.NonNull;

public class CourseHomeModel extends HomeTabModelImpl {

    private static final String TAG5 = "HomeTabModelImplV2";
    /**
     * Key prefix for the JSON of the whole HomeCache, with the category id appended, so category
     * 42 is stored under key_home_course_42.
     */
    private static final String CACHE_KEY_PREFIX = "key_home_course_";
    /**
     * Separate prefix for the live list JSON, kept apart from the main entry so recordDuration can
     * rewrite it alone; category 42 maps to key_home_course_live_42.
     */
    private static final String CACHE_LIVE_KEY_PREFIX = "key_home_course_live_";

    private final int courseGroupId;
    private List<CategoryAndIconListRes.DataBean.CateListBean> cateList;
    /**
     * Source of the banner, icon list, goods group id and hot goods requests made in
     * loadHomeModel.
     */
    private JApi jApi;

    private ITikuApi tikuApi;

    public CourseHomeModel(JApi jApi,
                           EduServerApi dataServer,
                           DataCache cache,
                           CourseServerImpl courseServer,
                           ITikuApi tikuApi,
                           int courseGroupId) {
        // The superclass keeps the data server, cache and course server, which this class reaches
        // through getDataServer, getCache and getCourseServer.
        super(dataServer, cache, courseServer);
        this.courseGroupId = courseGroupId;
        this.jApi = jApi;
        this.tikuApi = tikuApi;
    }

    /**
     * A null live list is stored as an empty string; Gson reads an empty string back as null,
     * which recordDuration checks for.
     */
    private String liveToJson(HomeLiveListRes liveListRes) {
        if (liveListRes == null) {
            return "";
        }
        return new Gson().toJson(liveListRes);
    }

    /**
     * Emits at most one model rebuilt from the stored JSON, then completes. With no entry for the
     * category it completes without emitting. Any exception, such as a parse failure, goes to
     * onError instead of escaping the create block.
     */
    private void loadFromCache(int categoryId, ObservableEmitter emitter) throws Exception {
        try {
            if (getCache().contains(CACHE_KEY_PREFIX + categoryId)) {
                Gson gson = new Gson();
                HomeCache homeCache = gson.fromJson(getCache().getString(CACHE_KEY_PREFIX + categoryId), HomeCache.class);
                // The live list is stored under its own key, so it is parsed separately and set
                // back on the cache object before the model is rebuilt.
                homeCache.setLiveListRes(gson.fromJson(getCache().getString(CACHE_LIVE_KEY_PREFIX + categoryId), HomeLiveListRes.class));
                Log.d(TAG5, "load: from cache");
                // requestFromNet is false, so buildResult attaches no new HomeCache; as on the
                // network path, the ad, choice and exam channel inputs are null.
                HomeModel homeModel = buildResult(homeCache.getBannerRes(),
                        homeCache.getCategoryAndIconListRes(),
                        homeCache.getSaleBean(),
                        null,
                        homeCache.getLiveListRes(),
                        homeCache.getGoodsGroupRes(),
                        homeCache.getHotGoodsRes(),
                        null,
                        null,
                        homeCache.getRecommendListRes(),
                        false
                );
                // Lets the consumer tell this first emission apart from the network model that
                // follows it in loadHomeModel's concat.
                homeModel.setFromCache(true);
                emitter.onNext(homeModel);
            }
            // Completing even when nothing was cached lets concat move on to the network
            // observable.
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }

    }

    /**
     * Adapter for the zip in loadHomeModel. It passes the seven responses to buildResult with null
     * ad, choice and exam channel inputs and requestFromNet true, so the returned model carries a
     * HomeCache for saveToCache.
     */
    private HomeModel combineResults(
            NewBannerRes bannerRes,
            CategoryAndIconListRes categoryAndIconListRes,
            ISaleBean iSaleBean,
            HomeLiveListRes homeLiveListRes,
            GoodsGroupRes goodsGroupRes,
            RecommendListRes recommendListRes,
            LongArrayRes hotGoodsRes) throws Exception {

        return buildResult(bannerRes,
                categoryAndIconListRes,
                iSaleBean,
                null,
                homeLiveListRes,
                goodsGroupRes,
                hotGoodsRes,
                null,
                null,
                recommendListRes,
                true);
    }

    /**
     * Runs in doOnNext on each model built from the network.
     */
    private void saveToCache(int categoryId, HomeModel homeModel) throws Exception {
        Log.d(TAG5, "load: save cache");
        // Only a cache that passes isValid is written, so a failing result leaves the earlier
        // entry for this category in place. Both keys are written together so the main and live
        // entries match.
        if (homeModel.getHomeCache().isValid()) {
            getCache().putString(CACHE_KEY_PREFIX + categoryId, toJson(homeModel.getHomeCache()));
            getCache().putString(CACHE_LIVE_KEY_PREFIX + categoryId, liveToJson(homeModel.getHomeCache().getLiveListRes()));
        }
        // The cache object is dropped even when it was not saved, so the model passed downstream
        // carries no HomeCache.
        homeModel.setHomeCache(null);
    }

    /**
     * Supplies the error that switchIfEmpty uses when neither the cache nor the network produced a
     * model.
     */
    private static void emitNoSuchElement2(ObservableEmitter emitter) throws Exception {
        emitter.onError(new NoSuchElementException());
    }

    /**
     * Turns the raw responses into an ordered list of sections, each a Pair of an integer key and
     * its data. Sections are added in the order banner 1, category 3, recommend theme 6, sale 5
     * and hot goods 7. A section is skipped when its input is null, unsuccessful or empty. When
     * requestFromNet is true, each response that is used is also recorded in a fresh HomeCache on
     * the model.
     */
    @NonNull
    private HomeModel buildResult(
            NewBannerRes bannerRes,
            CategoryAndIconListRes categoryAndIconListRes,
            ISaleBean iSaleBean,
            HomeAdRes adRes,
            HomeLiveListRes homeLiveListRes,
            GoodsGroupRes goodsGroupRes,
            LongArrayRes hotGoodsRes,
            LongArrayRes choiceRes,
            ExamChannelInfo examChannelInfo,
            RecommendListRes recommendListRes,
            boolean requestFromNet) {
        HomeModel model = new HomeModel();

        if (requestFromNet) {
            HomeCache cache = new HomeCache();
            model.setHomeCache(cache);
        }

        // 1 banner
        if (bannerRes != null && bannerRes.isSuccessful()) {
            if (bannerRes.data != null && bannerRes.data.size() > 0) {
                // The cache gets its own copy of the list, taken before the padding below, so the
                // stored banners are unpadded and a cache reload pads them only once.
                if (requestFromNet) {
                    NewBannerRes bannerResCache = new NewBannerRes();
                    // banner
                    bannerResCache.mStatus = bannerRes.mStatus;

                    List<NewBanner> data = new ArrayList<>(bannerRes.data.size());
                    data.addAll(bannerRes.data);
                    bannerResCache.data = data;

                    HomeCache cache = model.getHomeCache();
                    cache.setBannerRes(bannerResCache);
                }

                List<Object> dataList = new ArrayList<>(1);
                int bannerSize = bannerRes.data.size();
                // put the last banner in front and the first one at the end
                if (bannerSize > 1) {
                    // Wraps the list for looping by appending the first item and prepending the
                    // last, so [A, B, C] becomes [C, A, B, C, A]. This changes bannerRes.data
                    // itself. A single banner is left as it is.
                    NewBanner newBanner = bannerRes.data.get(0);
                    NewBanner newBanner1 = bannerRes.data.get(bannerSize - 1);
                    bannerRes.data.add(newBanner);
                    bannerRes.data.add(0, newBanner1);
                }
                // The whole banner list becomes the single element of dataList, so the section
                // holds one list of banners.
                dataList.add(bannerRes.data);
                Pair<Integer, List<Object>> homeBanner = new Pair<>(1, dataList);
                model.addItem(homeBanner);
            }
        }

        if (categoryAndIconListRes != null &&
                categoryAndIconListRes.isSuccessful()
                && categoryAndIconListRes.getData() != null) {

            // The section is built when either the icon list or the category list is non-empty.
            // From loadHomeModel's network response only the icon list is set, so there the
            // category list is null.
            if ((categoryAndIconListRes.getData().getIconList() != null
                    && categoryAndIconListRes.getData().getIconList().size() > 0)
                    || categoryAndIconListRes.getData().getCateList() != null
                    && categoryAndIconListRes.getData().getCateList().size() > 0) {

                List<Object> categoryDataList = new ArrayList<>(1);
                List<HomeCategoryItem> dataList = new ArrayList<>();

                // The live entry goes first in the grid, and only when the live response has
                // entries. Its cache copy is set here, so the live list is cached only when this
                // category section is built.
                if (homeLiveListRes != null && homeLiveListRes.isSuccessful()) {
                    if (homeLiveListRes.data != null && homeLiveListRes.data.size() > 0) {
                        if (requestFromNet) {
                            HomeCache cache = model.getHomeCache();
                            cache.setLiveListRes(homeLiveListRes);
                        }
                        HomeCategoryItem liveCategory = new HomeCategoryItem(2,
                                "app://live/index",
                                "\u514d\u8d39\u76f4\u64ad",
                                "file:///android_asset/channel_ic_live.png",
                                "");
                        liveCategory.setIconRes(2131690042);
                        dataList.add(liveCategory);
                    }
                }

                // main category
                List<CategoryAndIconListRes.DataBean.CateListBean> cateList =
                        categoryAndIconListRes.getData().getCateList();
                // Category entries pass 1 as the first constructor argument, along with the second
                // category and an all flag that is true when isAll equals 1. Icon entries below
                // pass 2, like the live entry.
                if (cateList != null && cateList.size() > 0) {
                    for (CategoryAndIconListRes.DataBean.CateListBean cateBean : cateList) {
                        dataList.add(
                                new HomeCategoryItem(
                                        1,
                                        cateBean.getSecondCategory(),
                                        cateBean.getIsAll() == 1,
                                        cateBean.getTitle(),
                                        cateBean.getBigImage(),
                                        cateBean.getTag()));
                    }
                }

                // top category
                List<CategoryAndIconListRes.DataBean.IconListBean> topList =
                        categoryAndIconListRes.getData().getIconList();
                if (topList != null && topList.size() > 0) {
                    HomeCategoryItem item;
                    for (CategoryAndIconListRes.DataBean.IconListBean iconBean : topList) {
                        item = new HomeCategoryItem(2,
                                iconBean.getUrl(),
                                iconBean.getTitle(),
                                iconBean.getPic(),
                                iconBean.getTag());
                        dataList.add(item);
                    }
                }
                // As with the banner, the item list is wrapped as the single element of the
                // section's data.
                categoryDataList.add(dataList);
                Pair<Integer, List<Object>> homeBanner = new Pair<>(3, categoryDataList);
                model.addItem(homeBanner);

                // The category response is cached exactly as received, and only once its section
                // has been added.
                if (requestFromNet) {
                    // cache category
                    HomeCache cache = model.getHomeCache();
                    cache.setCategoryAndIconListRes(categoryAndIconListRes);
                }
            }
        }

        List<Object> recommendThemeDataList = new ArrayList<>(1);
        List<Long> recommendThemeData = new ArrayList<>();
        // Recommended ids come first and intention goods group ids follow, all in one list;
        // recommend ids [10, 11] and goods group [20] give [10, 11, 20] in section 6.
        if (recommendListRes != null && recommendListRes.getData() != null
                && recommendListRes.getData().size() > 0) {
            for (RecommendListRes.DataBean dataBean : recommendListRes.getData()) {
                recommendThemeData.add(dataBean.getId());
            }
            if (requestFromNet) {
                HomeCache cache = model.getHomeCache();
                cache.setRecommendListRes(recommendListRes);
            }
        }

        // intention goods
        if (goodsGroupRes != null && goodsGroupRes.isSuccessful() && goodsGroupRes.getData() != null
                && goodsGroupRes.getData().size() > 0) {
            for (GoodsGroupListBean groupListBean : goodsGroupRes.getData()) {
                recommendThemeData.add(groupListBean.id);
            }
            if (requestFromNet) {
                HomeCache cache = model.getHomeCache();
                cache.setGoodsGroupRes(goodsGroupRes);
            }
        }

        // Either source alone is enough to add the section; when both are empty it is skipped.
        if (recommendThemeData.size() > 0) {
            recommendThemeDataList.add(recommendThemeData);
            Pair<Integer, List<Object>> recommendTheme = new Pair<>(6,
                    recommendThemeDataList);
            model.addItem(recommendTheme);
        }

        // Any non-null sale bean becomes section 5, with no success check.
        if (iSaleBean != null) {
            ArrayList<Object> renviNixList = new ArrayList<>();
            renviNixList.add(iSaleBean);
            Pair<Integer, List<Object>> renviNixItem = new Pair<>(5, renviNixList);
            model.addItem(renviNixItem);
        }

        if (hotGoodsRes != null && hotGoodsRes.isSuccessful() && hotGoodsRes.getData() != null
                && hotGoodsRes
                .getData().size()
                > 0) {
            // The hot goods id list is the pair's second value directly, not wrapped in an outer
            // list as the other sections are.
            List<Long> hotGoodsList = hotGoodsRes.getData();
            Pair hotGoods = new Pair<>(7,
                    hotGoodsList);
            model.addItem(hotGoods);

            if (requestFromNet) {
                HomeCache cache = model.getHomeCache();
                cache.setHotGoodsRes(hotGoodsRes);
            }
        }
        return model;
    }


    /**
     * Returns an empty string for a null cache, matching liveToJson.
     */
    private String toJson(HomeCache homeCache) {
        if (homeCache == null) {
            return "";
        }
        return new Gson().toJson(homeCache);
    }

    // 一次性加载所有资源放到model中
    @Override
    public Observable<HomeModel> loadHomeModel(String token, int categoryId, boolean forceRefresh, int signFrom, String fromCode) {

        // 1. 获取banner
        Observable<NewBannerRes> bannerObservable =
                jApi.getTikuBanner(categoryId, 7)
                        .flatMap(new ThrowingFunction<TikuBannerRes,
                                Observable<NewBannerRes>>() {
                            // Converts each tiku Banner to a NewBanner, mapping path to pic and
                            // url to url, and copies the status. An unsuccessful response yields a
                            // NewBannerRes with its status but no data taken from the response.
                            @Override
                            public Observable<NewBannerRes> apply(TikuBannerRes bannerRes) throws Exception {
                                NewBannerRes newBannerRes = new NewBannerRes();
                                newBannerRes.mStatus = bannerRes.mStatus;
                                if (bannerRes.isSuccessful()) {
                                    List<NewBanner> newBanners =
                                            new ArrayList<>(bannerRes.getData().size());
                                    NewBanner newBanner;
                                    for (Banner curBanner : bannerRes.getData()) {
                                        newBanner = new NewBanner();
                                        newBanner.pic = curBanner.path;
                                        newBanner.url = curBanner.url;
                                        newBanners.add(newBanner);
                                    }
                                    newBannerRes.data = newBanners;
                                }
                                return Observable.just(newBannerRes);
                            }
                        })
                        .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends NewBannerRes>>() {
                            // Emits an empty NewBannerRes so the zip still receives one value for
                            // this slot and the other sections can be built.
                            @Override
                            public Observable<? extends NewBannerRes> apply(Throwable throwable) {
                                Log2.logThrowable(new Exception("get banner error",
                                        throwable));
                                Logger.e(this, "get banner error!", throwable);
                                NewBannerRes newBannerRes = new NewBannerRes();
                                return Observable.just(newBannerRes);
                            }
                        })
                        .subscribeOn(Schedulers.io());

        // 2. 获取分类以及图标等
        Observable<CategoryAndIconListRes> categoryObservable = jApi.getTkIconList(categoryId, 1)
                .flatMap(new ThrowingFunction<IconListRes,
                        Observable<CategoryAndIconListRes>>() {
                    // Only the icon list is filled from this response; the category list stays
                    // unset.
                    @Override
                    public Observable<CategoryAndIconListRes> apply(IconListRes res) {
                        CategoryAndIconListRes newBean = new CategoryAndIconListRes();
                        CategoryAndIconListRes.DataBean dataBean =
                                new CategoryAndIconListRes.DataBean();
                        newBean.mStatus = res.mStatus;
                        dataBean.setIconList(res.getData());
                        newBean.setData(dataBean);
                        return Observable.just(newBean);
                    }
                })
                .onErrorResumeNext(new ThrowingFunction<Throwable,
                        Observable<CategoryAndIconListRes>>() {
                    @Override
                    public Observable<CategoryAndIconListRes> apply(Throwable throwable) {
                        Logger.e(this, "get app category error!", throwable);
                        Log2.logThrowable(new Exception("get app category error!",
                                throwable));
                        return Observable.just(new CategoryAndIconListRes());
                    }
                }).subscribeOn(Schedulers.io());
        // 3. 获取相关的新人福利
        Observable<ISaleBean> welfareObsable = fetchRenviNixEntrance(categoryId, signFrom, fromCode)
                .subscribeOn(Schedulers.io());

        // 4. 获取直播列表
        Observable<HomeLiveListRes> liveObservable = getDataServer().getHomeLiveList(token,
                categoryId, 0, 6)
                .onErrorResumeNext(new ThrowingFunction<Throwable,
                        Observable<? extends HomeLiveListRes>>() {
                    @Override
                    public Observable<? extends HomeLiveListRes> apply(Throwable throwable) {
                        Log2.logThrowable(new Exception("get home live list error!",
                                throwable));
                        Logger.e(this, "get home live list error!", throwable);
                        return Observable.just(new HomeLiveListRes());
                    }
                }).subscribeOn(Schedulers.io());
        // 4. 意向课程
        Observable<GoodsGroupRes> intentionObservable = getCourseServer().getTrialGoodsGroupListV2(token,
                categoryId, 0, 3)
                .map(res -> fillIntentionCategoryNames(res))
                .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends GoodsGroupRes>>() {
                    // This fallback also covers exceptions thrown by fillIntentionCategoryNames,
                    // because the map comes before onErrorResumeNext.
                    @Override
                    public Observable<? extends GoodsGroupRes> apply(Throwable throwable) {
                        Log2.logThrowable(new Exception("get intention goods error!", throwable));
                        Logger.e(this, "get intention goods error!", throwable);
                        return Observable.just(new GoodsGroupRes());
                    }
                });

        // 6. 获取榜单
        Observable<RecommendListRes> recommendObservable = getCourseServer().getStrategyList(token, categoryId)
                .flatMap(new ThrowingFunction<StrategyRes, Observable<RecommendListRes>>() {
                    @Override
                    public Observable<RecommendListRes> apply(StrategyRes res) throws Exception {
                        // On success, the strategies are stored per category, keyed by strategy
                        // type, with a later entry of the same type replacing an earlier one. The
                        // goods group id request then uses the id and top value of the stored
                        // strategy of type 9 if there is one, and nulls otherwise.
                        if (res.isSuccessful()) {
                            // 写入缓存
                            if (res.isSuccessful() && res.getData() != null) {
                                Map temp = new HashMap<>();
                                for (StrategyBean strategy : res.getData()) {
                                    temp.put(strategy.getStrategyType(), strategy);
                                }
                                // An empty map is not stored, so a set stored earlier for the
                                // category stays and can still supply the type 9 strategy.
                                if (!temp.isEmpty()) {
                                    StrategyManager.getInstance().putStrategies(categoryId, temp);
                                }
                            }
                            // 读取缓存
                            StrategyBean strategy = StrategyManager.getInstance().getStrategy(categoryId, 9);
                            if (strategy == null) {
                                return jApi.getTkGoodsGroupIdList(token, categoryId, null, null);
                            } else {
                                return jApi.getTkGoodsGroupIdList(token, categoryId, strategy.getId(), strategy.getStrategyTop());
                            }
                        } else {
                            // A failed strategy response still makes the id request, only without
                            // strategy arguments.
                            return jApi.getTkGoodsGroupIdList(token, categoryId, null, null);
                        }
                    }
                }).onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends RecommendListRes>>() {
                    // Covers errors from both the strategy request and the id request chained
                    // after it.
                    @Override
                    public Observable<? extends RecommendListRes> apply(Throwable throwable) throws Exception {
                        Logger.e(this, "get recommend goods error!", throwable);
                        return Observable.just(new RecommendListRes());
                    }
                });

        // 7. 获取页面的中热点商品
        Observable<LongArrayRes> hotGoodsObservable = jApi.getRecommendIdListBySecondCategory(token, categoryId, 2)
                .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends LongArrayRes>>() {
                    @Override
                    public Observable<? extends LongArrayRes> apply(Throwable throwable) {

                        Log2.logThrowable(new Exception("get home hot goods error!", throwable));
                        Logger.e(this, "get home hot goods error!", throwable);
                        return Observable.just(new LongArrayRes());
                    }
                })
                .subscribeOn(Schedulers.io());

        // 8. 从磁盘读取缓存信息
        Observable cacheObservable =
                Observable.create(emitter -> loadFromCache(categoryId, emitter))
                        .onErrorResumeNext(new ThrowingFunction<Throwable,
                                Observable<? extends HomeModel>>() {
                            // A cache read failure becomes an empty stream, so the concat goes on
                            // to the network.
                            @Override
                            public Observable<? extends HomeModel> apply(Throwable throwable) {
                                Log2.logThrowable(new Exception("get mode from cache error!", throwable));
                                Logger.e(this, "get mode from cache error!", throwable);
                                return Observable.empty();
                            }
                        });

        // 9. 合并网络请求,并写到缓存
        Observable<HomeModel> mergeObservable =
                Observable
                        .zip(bannerObservable,
                                categoryObservable,
                                welfareObsable,
                                liveObservable,
                                intentionObservable,
                                recommendObservable,
                                hotGoodsObservable,
                                (bannerRes, categoryAndIconListRes,
                                 iSaleBean, homeLiveListRes,
                                 goodsGroupRes, recommendListRes,
                                 hotGoodsRes) ->
                                        combineResults(bannerRes,
                                                categoryAndIconListRes,
                                                iSaleBean,
                                                homeLiveListRes,
                                                goodsGroupRes,
                                                recommendListRes,
                                                hotGoodsRes))
                        .doOnNext(homeModel -> saveToCache(categoryId, homeModel));

        // mergeObservable zips the seven sources and takes one value from each per model, so a
        // source that completes without a value produces no model. The sources subscribed on the
        // io scheduler run in parallel. With forceRefresh, errors from the zip or from saveToCache
        // reach the caller unchanged. Otherwise the cached model, if any, comes first and network
        // errors are swallowed. Only when neither path emitted does the caller get
        // NoSuchElementException.
        if (forceRefresh) {
            // 如果强制刷新
            return mergeObservable;
        } else {
            // 如果先发送一次磁盘的缓存，再发送一次网络的请求
            // 如果网络发起失败，用缓存兜底
            return Observable.concat(cacheObservable, mergeObservable.onErrorResumeNext(Observable.<HomeModel>empty()))
                    .switchIfEmpty(Observable.create(emitter -> emitNoSuchElement2(emitter)));
        }
    }

    /**
     * Sets isSubscribe on the cached live entry whose id matches liveId, writes the whole list
     * back under the live key, and stops at the first match. Nothing is written when the key, the
     * list or a match is missing. The main cache entry is not touched.
     */
    @Override
    public void recordDuration(long liveId, int isSubscribe, int categoryId) {
        if (getCache().contains(CACHE_LIVE_KEY_PREFIX + categoryId)) {
            Gson gson = new Gson();
            HomeLiveListRes liveListRes = gson.fromJson(getCache().getString(CACHE_LIVE_KEY_PREFIX + categoryId)
                    , HomeLiveListRes.class);
            // A stored empty string, written by liveToJson for a null list, parses to null, hence
            // this null check.
            List<GoodsLiveDetailBean> liveDetailBeanList = liveListRes == null ? null : liveListRes.data;
            if (liveDetailBeanList != null && liveDetailBeanList.size() > 0) {
                for (GoodsLiveDetailBean liveDetailBean : liveListRes.data) {
                    if (liveDetailBean.id == liveId) {
                        liveDetailBean.isSubscribe = isSubscribe;
                        getCache().putString(CACHE_LIVE_KEY_PREFIX + categoryId, liveToJson(liveListRes));
                        return;
                    }
                }
            }
        }
    }

    /**
     * For a successful response with data, sets each group's second category name from the user
     * session's lookup of its second category id. The same object is returned, so the map passes
     * the same instance along.
     */
    private static GoodsGroupRes fillIntentionCategoryNames(GoodsGroupRes res) throws Exception {
        if (res.isSuccessful() && res.data != null) {
            for (GoodsGroupListBean goodsGroupListBean : res.data) {
                goodsGroupListBean.setSecondCategoryName(UserSession.getInstance().getCategoryName(
                        goodsGroupListBean.getSecondCategory()
                ));
            }
        }
        return res;
    }
}
