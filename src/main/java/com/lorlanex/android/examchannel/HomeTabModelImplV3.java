/*
 * Builds the home screen model for one category as an ordered list of typed sections, taken from a
 * cached copy and from nine parallel server requests. loadHomeModel first fetches display
 * strategies and stores them in StrategyCache. It then reads one strategy per section to set the
 * arguments of the banner, icon, live, article, hot goods and recommendation requests. The
 * responses are zipped and passed to buildHomeModel, which turns each successful, non-empty
 * response into sections and, when asked, fills a HomeCache that saveToCache writes to the object
 * cache. loadFromCache reads that JSON back and runs the same builder with caching off, so cached
 * and fresh models share one layout.
 */
package com.lorlanex.android.examchannel;

import app.rx.functions.ThrowingFunction;

import android.util.Log;

import androidx.core.util.Pair;

import com.velrono.data.server.EduServerApi;
import com.velrono.data.server.discover.entity.ArticleInfo;
import com.velrono.data.server.discover.response.VideoArticleListRes;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.entity.NewBanner;
import com.velrono.data.server.impl.DiscoverApi;
import com.velrono.data.server.mall.bean.StrategyBean;
import com.velrono.data.server.mall.response.CategoryAndIconListRes;
import com.velrono.data.server.mall.response.GoodsGroupIdListRes;
import com.velrono.data.server.mall.response.RecommendListRes;
import com.velrono.data.server.mall.response.StrategyRes;
import com.velrono.data.server.response.GoodsGroupRes;
import com.velrono.data.server.response.HomeAdRes;
import com.velrono.data.server.response.HomeLiveListRes;
import com.velrono.data.server.response.NewBannerRes;
import com.velrono.data.server.renvinix.entity.EmptySaleBean;
import com.velrono.data.server.renvinix.entity.ISaleBean;
import com.google.gson.Gson;
import com.lorlanex.android.examchannel.model.HomeCategoryItem;
import com.lorlanex.android.examchannel.model.RecommendCardModel;
import com.lorlanex.android.examchannel.model.StrategyCache;
import com.lorlanex.android.platform.cache.ObjectCache;
import com.yy.android.educommon.log.Logger;

import data.cache.DiscoverCache;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import session.UserSession;

import androidx.annotation.NonNull;

/**
 * 处理首页的model数据
 */
public class HomeTabModelImplV3 extends HomeTabModelImplV2 {

    /**
     * Log tag used by loadFromCache and saveToCache.
     */
    private static final String TAG3 = "HomeTabModelImplV3";

    /**
     * Source of the article list requested in loadHomeModel; the other servers are reached through
     * the inherited getCourseServer and getDataServer.
     */
    private final DiscoverApi videoArticleApi;

    /**
     * Passes the two server APIs, the object cache and the category id to HomeTabModelImplV2, and
     * keeps only the article API itself.
     */
    public HomeTabModelImplV3(EduServerApi eduServerApi, ObjectCache cache
            , com.velrono.data.server.impl.EduServerApi eduServerApi2
            , DiscoverApi videoArticleApi, int categoryId) {
        super(eduServerApi, cache, eduServerApi2, categoryId);
        this.videoArticleApi = videoArticleApi;
    }

    /**
     * Turns raw responses into sections in a fixed order: banners, type-1 ads, categories and
     * icons, articles, live list, sale entry, trial goods, hot goods, the exam channel entry, then
     * the recommendation title and cards. A missing, failed or empty response just leaves its
     * section out. With buildCache true, a HomeCache is attached and each kept response is stored
     * in it. With false, no HomeCache is set, which is why every cache write is guarded by
     * buildCache.
     */
    protected @NonNull
    HomeModel buildHomeModel(NewBannerRes bannerRes
            , CategoryAndIconListRes categoryAndIcons
            , ISaleBean saleModel
            , HomeAdRes adRes
            , HomeLiveListRes liveListRes
            , GoodsGroupRes goodsTrial
            , GoodsGroupIdListRes goodsHot
            , RecommendListRes recommendListRes
            , com.lorlanex.android.examchannel.model.ExamChannelInfo examChannelInfo
            , List<com.lorlanex.android.examchannel.model.ArticleItem> articleItemList
            , boolean buildCache) {

        HomeModel homeModel = new HomeModel();
        if (buildCache) {
            homeModel.setCache(new HomeCache());
        }
        if (bannerRes != null && bannerRes.isSuccessful()) {
            if (bannerRes.data != null && bannerRes.data.size() > 0) {
                if (buildCache) {
                    // The cache gets its own copy of the list, taken before the padding below.
                    // Stored banners therefore keep their server order and length, and they are
                    // padded again each time the model is rebuilt from cache.
                    NewBannerRes cacheBannerRes = new NewBannerRes();
                    cacheBannerRes.mStatus = bannerRes.mStatus;
                    List<NewBanner> cachedBanner = new ArrayList<>(bannerRes.data.size());
                    cachedBanner.addAll(bannerRes.data);
                    cacheBannerRes.data = cachedBanner;
                    homeModel.getCache().setBanners(cacheBannerRes);
                }

                List<Object> innerList = new ArrayList<>(1);
                int bannerSize = bannerRes.data.size();
                // With two or more banners, the list is wrapped: the first item is appended and
                // the last is inserted at the front, so [A, B, C] becomes [C, A, B, C, A]. A
                // single banner is left as it is. This changes bannerRes.data itself.
                if (bannerSize > 1) {
                    NewBanner firstItem = bannerRes.data.get(0);
                    NewBanner lastItem = bannerRes.data.get(bannerSize - 1);
                    bannerRes.data.add(firstItem);
                    bannerRes.data.add(0, lastItem);
                }
                innerList.add(bannerRes.data);
                homeModel.addSection(new Pair<>(1, innerList));
            }
        }

        if (adRes != null && adRes.isSuccessful()) {
            if (adRes.data != null && adRes.data.size() > 0) {
                // Only ads with adBannerType 1 become sections, each in its own type-2 section, so
                // three such ads give three sections. The whole response is still cached even when
                // no ad matches.
                for (NewBanner ad : adRes.data) {
                    if (ad.adBannerType == 1) {
                        List<Object> innerList = new ArrayList<>(1);
                        innerList.add(ad);
                        homeModel.addSection(new Pair<>(2, innerList));
                    }
                }
                if (buildCache) {
                    homeModel.getCache().setAds(adRes);
                }
            }
        }

        if (categoryAndIcons != null && categoryAndIcons.isSuccessful()) {
            // The section is built when either the category list or the icon list has items.
            if (categoryAndIcons.getData() != null
                    && ((categoryAndIcons.getData().getIconList() != null
                    && categoryAndIcons.getData().getIconList().size() > 0)
                    || (categoryAndIcons.getData().getCateList() != null
                    && categoryAndIcons.getData().getCateList().size() > 0))) {

                List<Object> innerList = new ArrayList<>(1);

                // Categories and icons share one list: category entries come first, then icon
                // entries, each in server order.
                List<HomeCategoryItem> allCategoryList = new ArrayList<>();

                List<CategoryAndIconListRes.DataBean.CateListBean> cateList = categoryAndIcons.getData().getCateList();
                if (cateList != null && cateList.size() > 0) {
                    for (CategoryAndIconListRes.DataBean.CateListBean cateListBean : cateList) {
                        // Category entries are built with 1 as their first argument, and isAll
                        // counts as true only when it equals 1; icon entries below use 2.
                        HomeCategoryItem categoryItem = new HomeCategoryItem(
                                1,
                                cateListBean.getSecondCategory(),
                                cateListBean.getIsAll() == 1,
                                cateListBean.getTitle(),
                                cateListBean.getBigImage(),
                                cateListBean.getTag());
                        allCategoryList.add(categoryItem);
                    }
                }

                List<CategoryAndIconListRes.DataBean.IconListBean> iconList = categoryAndIcons.getData().getIconList();
                if (iconList != null && iconList.size() > 0) {
                    for (CategoryAndIconListRes.DataBean.IconListBean iconListBean : iconList) {
                        HomeCategoryItem categoryItem = new HomeCategoryItem(
                                2,
                                iconListBean.getUrl(),
                                iconListBean.getTitle(),
                                iconListBean.getPic(),
                                iconListBean.getTag());
                        allCategoryList.add(categoryItem);
                    }
                }

                innerList.add(allCategoryList);
                homeModel.addSection(new Pair<>(3, innerList));

                if (buildCache) {
                    homeModel.getCache().setCategoryAndIcons(categoryAndIcons);
                }
            }
        }

        // 文章
        if (articleItemList != null && articleItemList.size() > 0) {
            // Articles arrive already converted, so only emptiness is checked. The empty list
            // produced by a failed article request adds no section.
            List<Object> innerList = new ArrayList<>(1);
            innerList.add(articleItemList);
            homeModel.addSection(new Pair<>(14, innerList));
            if (buildCache) {
                homeModel.getCache().setArticles(articleItemList);
            }
        }

        if (liveListRes != null && liveListRes.isSuccessful()) {
            if (liveListRes.data != null && liveListRes.data.size() > 0) {
                List<Object> innerList = new ArrayList<>(1);
                innerList.add(liveListRes.data);
                homeModel.addSection(new Pair<>(4, innerList));

                if (buildCache) {
                    homeModel.getCache().setLiveList(liveListRes);
                }
            }
        }

        // 微信销售
        if (saleModel != null && !(saleModel instanceof EmptySaleBean)) {
            // An EmptySaleBean counts as no sale entry, so no type-5 section is added for it.
            List<Object> innerList = new ArrayList<>();
            innerList.add(saleModel);
            homeModel.addSection(new Pair<>(5, innerList));
        }

        // 试听课
        if (goodsTrial != null && goodsTrial.isSuccessful()) {

            // Caching depends only on data being non-null, so an empty trial list is still stored
            // even though it adds no section.
            if (goodsTrial.getData() != null) {
                if (goodsTrial.getData() != null && goodsTrial.getData().size() > 0) {
                    // The response's list is cast to a raw List and used directly as the section's
                    // item list; no new list is built here.
                    List<Object> innerList = (List) goodsTrial.getData();
                    homeModel.addSection(new Pair<>(6, innerList));
                }
                if (buildCache) {
                    homeModel.getCache().setGoodsGroups(goodsTrial);
                }
            }
        }

        // 热销课
        if (goodsHot != null && goodsHot.isSuccessful()) {
            // Same rule as for trial goods: a non-null but empty list is cached without adding a
            // section.
            if (goodsHot.getData() != null) {
                if (goodsHot.getData() != null && goodsHot.getData().size() > 0) {
                    List<Object> innerList = (List) goodsHot.getData();
                    homeModel.addSection(new Pair<>(7, innerList));
                }
                if (buildCache) {
                    homeModel.getCache().setGoodsGroupIds(goodsHot);
                }
            }
        }

        // 考试频道信息
        List<Object> exanChannelInfoList = new ArrayList<>();
        // The exam channel section is added on every build and holds a newly created
        // ExamChannelInfo. Even a model built from all-empty responses therefore has at least this
        // one section.
        exanChannelInfoList.add(new com.lorlanex.android.examchannel.model.ExamChannelInfo());
        homeModel.addSection(new Pair<>(8, exanChannelInfoList));

        // 热销课
        if (recommendListRes != null && recommendListRes.isSuccessful()) {
            if (recommendListRes.getData() != null && recommendListRes.getData().size() > 0) {

                // 标题
                List<Object> recommendInfo = new ArrayList<>();
                // The title section carries only the Integer 1. It is added just when cards
                // follow, so the title and the cards appear together or not at all.
                recommendInfo.add(1);
                homeModel.addSection(new Pair<>(9, recommendInfo));

                List<Object> innerList = new ArrayList<>(recommendListRes.getData().size());
                // Each card keeps only the id, type and name of the server entry; responses
                // rebuilt from cache go through the same mapping.
                for (RecommendListRes.DataBean dataBean : recommendListRes.getData()) {
                    RecommendCardModel recommendCard = new RecommendCardModel();
                    recommendCard.setId(dataBean.getId());
                    recommendCard.setType(dataBean.getType());
                    recommendCard.setName(dataBean.getName());
                    innerList.add(recommendCard);
                }
                homeModel.addSection(new Pair<>(10, innerList));
                if (buildCache) {
                    homeModel.getCache().setRecommends(recommendListRes);
                }
            }
        }

        return homeModel;
    }

    /**
     * Unless modelOnly is set, the returned stream first emits the cached model, if there is one,
     * and then the freshly loaded one. The strategy request runs first because its result sets the
     * strategy id and top arguments of most section requests. If it fails, it is replaced by an
     * empty StrategyRes, so the section requests still run.
     */
    @Override
    public Observable<HomeModel> loadHomeModel(String token
            , int classId
            , boolean modelOnly
            , int type
            , String source) {
        return getCourseServer().getStrategyList(token, classId)
                .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends StrategyRes>>() {
                    @Override
                    public Observable<? extends StrategyRes> apply(Throwable throwable) throws Exception {
                        return Observable.just(new StrategyRes());
                    }
                })
                .flatMap(new ThrowingFunction<StrategyRes, Observable<HomeModel>>() {
                    @Override
                    public Observable<HomeModel> apply(StrategyRes strategyRes) throws Exception {
                        // Strategies are keyed by strategy type, and a later entry with the same
                        // type replaces an earlier one. An empty map is not saved, so this code
                        // leaves what StrategyCache holds for classId unchanged.
                        if (strategyRes.isSuccessful() && strategyRes.getData() != null) {
                            Map<Integer, StrategyBean> strategies = new HashMap<>();
                            for (StrategyBean strategyBean : strategyRes.getData()) {
                                strategies.put(strategyBean.getStrategyType(), strategyBean);
                            }
                            if (!strategies.isEmpty()) {
                                StrategyCache.getInstance().saveStrategies(classId, strategies);
                            }
                        }

                        // Each section looks up its strategy in StrategyCache rather than in the
                        // local map, so it uses whatever StrategyCache returns for classId. When
                        // the lookup gives null, the request is sent with a null strategy id and a
                        // top value of 1.
                        StrategyBean bannerStrategy = StrategyCache.getInstance().getStrategy(classId, 4);
                        // banner
                        Observable<NewBannerRes> bannerObservable = getCourseServer().getBannerList("7", 1
                                , classId
                                , bannerStrategy == null ? null : bannerStrategy.getId()
                                , bannerStrategy == null ? 1 : bannerStrategy.getStrategyTop())
                                .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends NewBannerRes>>() {
                                    @Override
                                    public Observable<? extends NewBannerRes> apply(final Throwable throwable) {
                                        Logger.e(this, "get banner error!", throwable);
                                        return Observable.just(new NewBannerRes());
                                    }
                                })
                                .subscribeOn(Schedulers.io());

                        // Category and icon request, using strategy type 5.
                        StrategyBean homeIconStrategy = StrategyCache.getInstance().getStrategy(classId, 5);
                        // 分类，icon列表
                        Observable<CategoryAndIconListRes> categoryListObservable = getCourseServer().getAppIconList(classId
                                , homeIconStrategy == null ? null : homeIconStrategy.getId()
                                , homeIconStrategy == null ? 1 : homeIconStrategy.getStrategyTop())
                                .onErrorResumeNext(new ThrowingFunction<Throwable
                                        , Observable<CategoryAndIconListRes>>() {
                                    @Override
                                    public Observable<CategoryAndIconListRes> apply(final Throwable throwable) {
                                        Logger.e(this, "get app category error!", throwable);
                                        return Observable.just(new CategoryAndIconListRes());
                                    }
                                })
                                .subscribeOn(Schedulers.io());

                        // The sale entry comes from the inherited fetchRenviNixEntrance and has no
                        // error handler here. An error from it therefore reaches zip, and the
                        // final onErrorResumeNext turns the whole request into an empty stream.
                        Observable<ISaleBean> renviNixObservable = fetchRenviNixEntrance(classId, type, source)
                                .subscribeOn(Schedulers.io());

                        // 主页广告位
                        Observable<HomeAdRes> mainAdObservable = getDataServer().getHomeAds(2
                                , 1
                                , 0, 0, 0
                                , 4
                                , classId)
                                .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends HomeAdRes>>() {
                                    @Override
                                    public Observable<? extends HomeAdRes> apply(Throwable throwable) {
                                        Logger.e(this, "get home ad error!", throwable);
                                        return Observable.just(new HomeAdRes());
                                    }
                                })
                                .subscribeOn(Schedulers.io());

                        // Live list request, using strategy type 2.
                        StrategyBean liveStrategy = StrategyCache.getInstance().getStrategy(classId, 2);
                        // 直播列表
                        Observable<HomeLiveListRes> liveListObservable = getCourseServer().getLiveCourseList(token
                                , classId
                                , 0
                                , 6
                                , liveStrategy == null ? null : liveStrategy.getId()
                                , liveStrategy == null ? 1 : liveStrategy.getStrategyTop())
                                .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends HomeLiveListRes>>() {
                                    @Override
                                    public Observable<? extends HomeLiveListRes> apply(Throwable throwable) {
                                        Logger.e(this, "get home live list error!", throwable);
                                        return Observable.just(new HomeLiveListRes());
                                    }
                                })
                                .subscribeOn(Schedulers.io());

                        // Article request, using strategy type 8.
                        StrategyBean videoStrategy = StrategyCache.getInstance().getStrategy(classId, 8);
                        // 文章
                        Observable<List<com.lorlanex.android.examchannel.model.ArticleItem>> videoArticlesObservable = videoArticleApi.getVideoParadiseList(token
                                , null
                                , null
                                , 0
                                , 6
                                , 2
                                , classId
                                , null
                                , 1
                                , videoStrategy == null ? null : videoStrategy.getId()
                                , videoStrategy == null ? 1 : videoStrategy.getStrategyTop())
                                .flatMap(new ThrowingFunction<VideoArticleListRes, Observable<List<com.lorlanex.android.examchannel.model.ArticleItem>>>() {
                                    @Override
                                    public Observable<List<com.lorlanex.android.examchannel.model.ArticleItem>> apply(VideoArticleListRes videoArticleListRes) throws Exception {
                                        List<com.lorlanex.android.examchannel.model.ArticleItem> articleItems = new ArrayList<>(1);
                                        // Records from a successful, non-empty response are saved
                                        // to DiscoverCache for classId before mapping. Each record
                                        // becomes an ArticleItem with its id, its scene-2 cover,
                                        // its title and its view count. Any other response, and
                                        // any error, yields an empty list, which buildHomeModel
                                        // skips.
                                        if (videoArticleListRes.isSuccessful() && videoArticleListRes.getData() != null
                                                && videoArticleListRes.getData().getRecords() != null
                                                && videoArticleListRes.getData().getRecords().size() > 0) {
                                            // 保存文章
                                            DiscoverCache.INSTANCE.putArticles(classId, videoArticleListRes.getData().getRecords(), true);
                                            for (ArticleInfo pageBean : videoArticleListRes.getData().getRecords()) {
                                                articleItems.add(new com.lorlanex.android.examchannel.model.ArticleItem(pageBean.id, pageBean.getCoverImageByScene(2), pageBean.title, pageBean.viewCount, ""));
                                            }
                                        }
                                        return Observable.just(articleItems);
                                    }
                                })
                                .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<List<com.lorlanex.android.examchannel.model.ArticleItem>>>() {
                                    @Override
                                    public Observable<List<com.lorlanex.android.examchannel.model.ArticleItem>> apply(Throwable throwable) throws Exception {
                                        return Observable.just(new ArrayList<com.lorlanex.android.examchannel.model.ArticleItem>());
                                    }
                                })
                                .subscribeOn(Schedulers.io());


                        // This type-1 strategy feeds the hot goods request below; the trial
                        // request takes only fixed paging arguments.
                        StrategyBean crowdTrialStrategy = StrategyCache.getInstance().getStrategy(classId, 1);
                        // 试听课
                        Observable<GoodsGroupRes> trialGoodsObservable = getCourseServer().getTrialGoodsGroupListV2(token, classId, 0, 3)
                                .map(new ThrowingFunction<GoodsGroupRes, GoodsGroupRes>() {
                                    @Override
                                    public GoodsGroupRes apply(GoodsGroupRes goodsGroupRes) throws Exception {
                                        return fillSecondCategoryNames(goodsGroupRes);
                                    }
                                }).onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends GoodsGroupRes>>() {
                                    @Override
                                    public Observable<? extends GoodsGroupRes> apply(final Throwable throwable) {
                                        Logger.e(this, "get intention goods error!", throwable);
                                        return Observable.just(new GoodsGroupRes());
                                    }
                                });
                        // Hot goods request, using the type-1 strategy looked up above.
                        Observable<GoodsGroupIdListRes> hotGoodsObservable = getCourseServer().getChosenGoodsGroupList(token
                                , classId
                                , 1
                                , crowdTrialStrategy == null ? null : crowdTrialStrategy.getId()
                                , crowdTrialStrategy == null ? 1 : crowdTrialStrategy.getStrategyTop())
                                .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends GoodsGroupIdListRes>>() {
                                    @Override
                                    public Observable<? extends GoodsGroupIdListRes> apply(Throwable throwable) throws Exception {
                                        Logger.e(this, "get intention goods error!", throwable);
                                        return Observable.just(new GoodsGroupIdListRes());
                                    }
                                })
                                .subscribeOn(Schedulers.io());


                        // Recommendation request, using strategy type 3.
                        StrategyBean commendStrategy = StrategyCache.getInstance().getStrategy(classId, 3);
                        // 推荐
                        Observable<RecommendListRes> hotSellingGoodsObservable = getCourseServer().getMoreRecommendList(token
                                , classId
                                , commendStrategy == null ? null : commendStrategy.getId()
                                , commendStrategy == null ? 1 : commendStrategy.getStrategyTop())
                                .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends RecommendListRes>>() {
                                    @Override
                                    public Observable<? extends RecommendListRes> apply(final Throwable throwable) {
                                        Logger.e(this, "get home hot goods error!", throwable);
                                        return Observable.just(new RecommendListRes());
                                    }
                                })
                                .subscribeOn(Schedulers.io());

                        // Created lazily: loadFromCache runs only when concat subscribes to this
                        // stream. Its errors become an empty stream, so a bad cache does not block
                        // the network result.
                        Observable<HomeModel> cacheObservable = Observable.<HomeModel>create(e -> loadFromCache(classId, e))
                                .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends HomeModel>>() {
                            @Override
                            public Observable<? extends HomeModel> apply(Throwable throwable) {
                                Logger.e(this, "get mode from cache error!", throwable);
                                return Observable.empty();
                            }
                        });

                        // zip waits for one item from each of the nine sources and emits a single
                        // model. saveToCache then writes that model and clears its HomeCache
                        // before downstream sees it. An error still left in the chain ends this
                        // stream empty instead of failing it.
                        Observable<HomeModel> requestObservable = Observable.zip(bannerObservable
                                , categoryListObservable
                                , renviNixObservable
                                , mainAdObservable
                                , liveListObservable
                                , trialGoodsObservable
                                , hotGoodsObservable
                                , hotSellingGoodsObservable
                                , videoArticlesObservable
                                , (bannerRes, categoryAndIcons, saleBean, homeAdRes, liveListRes
                                        , trialGoodsRes, hotGoodsRes, recommendRes, articleItemList) -> combineHomeData(bannerRes
                                        , categoryAndIcons
                                        , saleBean
                                        , homeAdRes
                                        , liveListRes
                                        , trialGoodsRes
                                        , hotGoodsRes
                                        , recommendRes
                                        , articleItemList))
                                .doOnNext(homeModel -> saveToCache(classId, homeModel))
                                .onErrorResumeNext((ThrowingFunction<Throwable, Observable<? extends HomeModel>>) throwable -> Observable.empty());

                        // With modelOnly, only the network model is returned and nothing is read
                        // from cache, though the result is still saved by saveToCache.
                        if (modelOnly) {
                            return requestObservable;
                        } else {
                            // 先发缓存数据，再发网络数据；两者都没有时报错
                            return Observable.concat(cacheObservable, requestObservable)
                                    .switchIfEmpty(Observable.<HomeModel>create(e -> e.onError(new NoSuchElementException())));
                        }
                    }

                    // Looks up each goods group's second-category name in UserSession and sets it
                    // on the bean, returning the same response. Failed or data-less responses pass
                    // through unchanged.
                    private GoodsGroupRes fillSecondCategoryNames(GoodsGroupRes goodsGroupRes) throws Exception {
                        if (goodsGroupRes.isSuccessful() && goodsGroupRes.data != null) {
                            for (GoodsGroupListBean goodsGroupListBean : goodsGroupRes.data) {
                                goodsGroupListBean.setSecondCategoryName(UserSession.getInstance()
                                        .getCategoryName(goodsGroupListBean.getSecondCategory()));
                            }
                        }
                        return goodsGroupRes;
                    }

                    // Emits at most one model, then completes. The model is rebuilt from the JSON
                    // stored under the category key, with examChannelInfo null and buildCache
                    // false, and is marked as coming from cache. Any exception goes to onError,
                    // which the caller turns into an empty stream.
                    private void loadFromCache(int classId, ObservableEmitter<HomeModel> e) throws Exception {
                        try {
                            if (getCache().contains("key_home_course_" + classId)) {
                                Gson gson = new Gson();
                                HomeCache homeCache = gson.fromJson(getCache().get("key_home_course_" + classId), HomeCache.class);
                                // 直播数据单独存储
                                HomeLiveListRes liveList = gson.fromJson(getCache().get("key_home_course_live_" + classId), HomeLiveListRes.class);
                                // saveToCache keeps the live list under its own key, so it has to
                                // be read back and set on the HomeCache here before building.
                                homeCache.setLiveList(liveList);
                                Log.d(TAG3, "load: from cache");
                                HomeModel homeModel = buildHomeModel(homeCache.getBanners()
                                        , homeCache.getCategoryAndIcons()
                                        , homeCache.getSaleBean()
                                        , homeCache.getAds()
                                        , homeCache.getLiveList()
                                        , homeCache.getGoodsGroups()
                                        , homeCache.getGoodsGroupIds()
                                        , homeCache.getRecommends()
                                        , null
                                        , homeCache.getArticles()
                                        , false);
                                homeModel.setFromCache(true);
                                e.onNext(homeModel);
                            }
                            // onComplete runs whether or not a model was found, so an absent key
                            // gives an empty stream and concat moves on to the network.
                            e.onComplete();
                        } catch (Exception e1) {
                            e.onError(e1);
                        }
                    }

                    // Combiner for zip: passes the nine results to buildHomeModel with caching on,
                    // so the model carries the HomeCache that saveToCache reads.
                    private HomeModel combineHomeData(NewBannerRes bannerRes
                            , CategoryAndIconListRes categoryAndIcons
                            , ISaleBean saleBean
                            , HomeAdRes homeAdRes
                            , HomeLiveListRes liveListRes
                            , GoodsGroupRes trialGoodsRes
                            , GoodsGroupIdListRes hotGoodsRes
                            , RecommendListRes recommendRes
                            , List<com.lorlanex.android.examchannel.model.ArticleItem> articleItemList
                    ) throws Exception {
                        return buildHomeModel(bannerRes
                                , categoryAndIcons
                                , saleBean
                                , homeAdRes
                                , liveListRes
                                , trialGoodsRes
                                , hotGoodsRes
                                , recommendRes
                                , null
                                , articleItemList
                                , true);
                    }

                    // Writes the HomeCache as JSON under the category key, and its live list under
                    // a separate key, only when hasData reports something to keep; otherwise the
                    // earlier cache entries stay. The cache object is then removed from the model
                    // in every case, so subscribers do not receive it.
                    private void saveToCache(int classId, HomeModel homeModel) throws Exception {
                        Log.d(TAG3, "load: save cache");
                        if (homeModel.getCache().hasData()) {
                            getCache().put("key_home_course_" + classId
                                    , toJson(homeModel.getCache()));

                            getCache().put("key_home_course_live_" + classId, serializeLiveList(homeModel.getCache().getLiveList()));
                        }
                        homeModel.setCache(null);
                    }
                });
    }

}
