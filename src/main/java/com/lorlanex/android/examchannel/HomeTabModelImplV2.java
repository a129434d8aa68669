/*
 * Builds the home tab's display sections for a category. It first fetches per-section strategies,
 * then combines eight section requests through a zip and merges their responses into one
 * HomeModel, whose sections are tagged by fixed position numbers. assembleHomeModel does this
 * merging for both network and cached data. When asked, it also fills a HomeCache, which
 * loadHomeModel writes to the key-value cache under one key for the whole page and a second key
 * for the live list alone. Non-VIP callers get the cached model first and then the fresh one,
 * while VIP callers get network data only. recordDuration later edits the cached live list in
 * place.
 */
package com.lorlanex.android.examchannel;

import app.rx.functions.ThrowingFunction;

import android.util.Log;

import androidx.core.util.Pair;

import androidx.annotation.NonNull;

import com.velrono.data.server.EduServerApi;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.entity.NewBanner;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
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

import com.lorlanex.android.examchannel.model.ExamChannelInfo;
import com.lorlanex.android.examchannel.model.HomeCategoryItem;
import com.lorlanex.android.examchannel.model.RecommendCardModel;
import com.lorlanex.android.examchannel.model.StrategyCache;
import com.lorlanex.android.platform.cache.CacheStore;

import errors.Log2;

import session.UserSession;

import com.yy.android.educommon.log.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Relies on the parent for getCourseServer, getDataServer, getCache and fetchRenviNixEntrance, and
 * adds the section assembly and cache handling below.
 */
public class HomeTabModelImplV2 extends HomeTabModelImpl {

    private static final String TAG2 = "HomeTabModelImplV2";
    /**
     * Tab this instance was created for; recordDuration keys its lookup on its own tabId parameter
     * rather than this field.
     */
    private final int tabId;

    /**
     * The full key is the prefix plus the category id. For example, category 12 gives
     * key_home_course_12 for the page cache, and the live list goes under key_home_course_live_12.
     * The two cannot collide because the text after the shared prefix starts with letters rather
     * than digits.
     */
    public static final String COURSE_CACHE_KEY_PREFIX = "key_home_course_";
    public static final String LIVE_CACHE_KEY_PREFIX = "key_home_course_live_";

    /**
     * Hands the servers and cache to the parent; the methods below reach them only through
     * inherited getters.
     */
    public HomeTabModelImplV2(EduServerApi dataServer, CacheStore cache, com.velrono.data.server.impl.CourseServerApi courseServer, int tabId){
        super(dataServer, cache, courseServer);
        this.tabId = tabId;
    }

    /**
     * Turns the live list into JSON for its own cache key. A null list is stored as an empty
     * string rather than the JSON literal null.
     */
    protected String serializeLiveList(HomeLiveListRes bean){
        if(bean == null) return "";
        return new Gson().toJson(bean);
    }

    /**
     * Merges up to eight responses into a HomeModel, adding a section only when the matching
     * response passes its checks, so missing or failed data simply drops that block. Each section
     * is a Pair of a position number (1 for banners through 10 for recommended goods) and a list
     * of items, added in that order. Any response argument may be null. When updateCache is true,
     * the accepted banner, ad, icon, live, goods and recommendation responses are also copied into
     * a fresh HomeCache on the model. loadFromCache passes false, so replaying cached data does
     * not build a new cache.
     */
    @NonNull
    protected HomeModel assembleHomeModel(NewBannerRes bannerRes,
                                          CategoryAndIconListRes categoryAndIconList,
                                          ISaleBean renviNix,
                                          HomeAdRes homeAdRes,
                                          HomeLiveListRes liveRes,
                                          GoodsGroupRes trialGoodsGroup,
                                          GoodsGroupIdListRes intentionGoodsGroup,
                                          RecommendListRes recommendRes, ExamChannelInfo examChannel, boolean updateCache){
        HomeModel model = new HomeModel();

        //创建一个新bean，专门用来记录状态，这个bean用来缓存，另一个bean用来显示
        if(updateCache){
            // Only this branch attaches a HomeCache, and every later model.getCache() call is
            // guarded by the same flag, so none of them runs without it.
            HomeCache homeCache = new HomeCache();
            model.setCache(homeCache);
        }

        //轮播图
        if(bannerRes != null && bannerRes.isSuccessful()){
            List<NewBanner> list = bannerRes.data;
            final int POSITION_HOME_BANNER = 1;
            if (list != null && list.size() > 0) {
                if (updateCache){
                    // The cached copy takes the list before the padding below, because the padding
                    // changes bannerRes.data in place. Copying into a new ArrayList keeps the
                    // stored order as the server sent it.
                    NewBannerRes cachedBean = new NewBannerRes();
                    //copy状态。
                    cachedBean.mStatus = bannerRes.mStatus;

                    List<NewBanner> beanData = new ArrayList<>(bannerRes.data.size());
                    beanData.addAll(bannerRes.data);
                    cachedBean.data = beanData;
                    model.getCache().setBanners(cachedBean);
                }
                //轮播图要求首尾各补一条
                List<Object> bannerList = new ArrayList<>(1);
                int size = bannerRes.data.size();
                // For a looping carousel, the last banner is put in front and the first at the
                // end: [A, B, C] becomes [C, A, B, C, A]. A single banner is left as is.
                if(size > 1){
                    NewBanner first = bannerRes.data.get(0);
                    NewBanner last = bannerRes.data.get(size - 1);
                    bannerRes.data.add(first);
                    bannerRes.data.add(0, last);
                }
                // The whole padded list goes in as one item, so the banner section holds a single
                // element that is itself the list.
                bannerList.add(bannerRes.data);
                model.addSection(new Pair<>(POSITION_HOME_BANNER, bannerList));
            }
        }

        //首页广告
        if(homeAdRes != null && homeAdRes.isSuccessful()) {
            final int POSITION_HOME_AD = 2;
            List<NewBanner> list = homeAdRes.data;

            if (list != null && list.size() > 0) {
                // Each ad whose adBannerType is 1 becomes its own position-2 section, so several
                // such ads give several sections in server order, and other types give none. The
                // cache below still keeps the full response, including the skipped types.
                for(NewBanner home : homeAdRes.data){
                    if(home.adBannerType == 1){
                        List<Object> bannerList = new ArrayList<>(1);
                        bannerList.add(home);
                        model.addSection(new Pair<>(POSITION_HOME_AD, bannerList));
                    }
                }
                if (updateCache){
                    model.getCache().setHomeAds(homeAdRes);
                }
            }

        }

        //Icon或者二级科目
        if (categoryAndIconList != null && categoryAndIconList.isSuccessful() && categoryAndIconList.getData() != null &&
                (
                    (categoryAndIconList.getData().getIconList() != null && categoryAndIconList.getData().getIconList().size() > 0) ||
                    (categoryAndIconList.getData().getCateList() != null && categoryAndIconList.getData().getCateList().size() > 0))
            ) {
            //Icon
            final int POSITION_HOME_ICON = 3;
            List<Object> categoryAndIconCards = new ArrayList<>(1);
            // Second-level subjects (kind 1) go first and icon links (kind 2) follow, all in one
            // flat list. The outer condition requires at least one of the two source lists to be
            // non-empty, so this list always ends up with items.
            List<HomeCategoryItem> iconList = new ArrayList<>();
            List<CategoryAndIconListRes.DataBean.CateListBean> cateList = categoryAndIconList.getData().getCateList();

            if(cateList != null && cateList.size() >0){
                for (CategoryAndIconListRes.DataBean.CateListBean cateListBean : cateList) {
                    // isAll becomes a boolean by comparison with 1, so any other value counts as
                    // false.
                    iconList.add(new HomeCategoryItem(1, cateListBean.getSecondCategory(), (cateListBean.getIsAll() == 1), cateListBean.getTitle(),cateListBean.getBigImage(), cateListBean.getTag()));
                }

            }

            List<CategoryAndIconListRes.DataBean.IconListBean> categoryList = categoryAndIconList.getData().getIconList();
            if (categoryList != null && categoryList.size() > 0) {
                for (CategoryAndIconListRes.DataBean.IconListBean categoryAndIconBean : categoryList) {
                    iconList.add(new HomeCategoryItem(2, categoryAndIconBean.getUrl(),categoryAndIconBean.getTitle(), categoryAndIconBean.getPic(), categoryAndIconBean.getTag()));
                }
            }
            categoryAndIconCards.add(iconList);
            model.addSection(new Pair<>(POSITION_HOME_ICON, categoryAndIconCards));

            if (updateCache){
                model.getCache().setCategoryAndIcons(categoryAndIconList);
            }
        }

        //直播
        if (liveRes != null && liveRes.isSuccessful()) {
            final int POSITION_HOME_LIVE = 4;
            List<GoodsLiveDetailBean> liveList = liveRes.data;
            if (liveList != null && liveList.size() > 0) {
                List<Object> bannerList = new ArrayList<>(1);
                // The live list is passed as one item, like the banners, and is cached only when
                // it is non-empty.
                bannerList.add(liveRes.data);
                model.addSection(new Pair<>(POSITION_HOME_LIVE, bannerList));

                if (updateCache){
                    model.getCache().setLiveList(liveRes);
                }
            }
        }

        //公众号入口
        if (renviNix != null && !(renviNix instanceof EmptySaleBean)) {
            // Shown for any non-null result that is not the EmptySaleBean type. This entry is not
            // put into the HomeCache here.
            final int POSITION_WE_CHAT_ENTRANCE = 5;
            List<Object> bannerList = new ArrayList<>();
            bannerList.add(renviNix);
            model.addSection(new Pair<>(POSITION_WE_CHAT_ENTRANCE, bannerList));
        }

        //推荐课程
        final int POSITION_HOT_PRODUCT = 6;
        // The cache is written whenever the response succeeds with a non-null list, even an empty
        // one, while the section needs at least one item. The section's items are the response's
        // data list itself.
        if (trialGoodsGroup != null && trialGoodsGroup.isSuccessful() && trialGoodsGroup.getData() != null) {
            if(trialGoodsGroup.getData() != null && trialGoodsGroup.getData().size() > 0) {
                model.addSection(new Pair<>(POSITION_HOT_PRODUCT, trialGoodsGroup.getData()));
            }
            if (updateCache) {
                model.getCache().setGoodsGroup(trialGoodsGroup);
            }
        }

        //精选题库
        final int POSITION_INTENTION_GOODS = 7;
        // Follows the same rule as the trial goods: cached on success with non-null data, shown
        // only when non-empty.
        if (intentionGoodsGroup != null && intentionGoodsGroup.isSuccessful() && intentionGoodsGroup.getData() != null) {
            if(intentionGoodsGroup.getData() != null && intentionGoodsGroup.getData().size() > 0) {
                model.addSection(new Pair<>(POSITION_INTENTION_GOODS, intentionGoodsGroup.getData()));
            }
            if (updateCache) {
                model.getCache().setGoodsGroupIds(intentionGoodsGroup);
            }
        }

        //其它入口
        final int ITEM_EXAM_CHANNEL = 8;
        // Added unconditionally with a fresh ExamChannelInfo, so every model built here has at
        // least this one section.
        List<Object> bannerList = new ArrayList<>();
        bannerList.add(new ExamChannelInfo());
        model.addSection(new Pair<>(ITEM_EXAM_CHANNEL, bannerList));

        //热门推荐
        if (recommendRes != null && recommendRes.isSuccessful() && recommendRes.getData() != null && recommendRes.getData().size() > 0) {
            final int POSITION_RECOMMEND_TITLE = 9;
            final int POSITION_RECOMMEND_GOODS = 10;

            List<Object> titleList = new ArrayList<>();
            // The title section carries just the Integer 1 as its single item.
            titleList.add(1);
            model.addSection(new Pair<>(POSITION_RECOMMEND_TITLE, titleList));

            List<Object> goodsList = new ArrayList<>(recommendRes.getData().size());
            for (RecommendListRes.DataBean item : recommendRes.getData()) {
                // Each recommendation is copied into a new RecommendCardModel that carries only
                // id, type and name. The display list gets these copies, while the cache keeps the
                // original response.
                RecommendListRes.DataBean eItem = new RecommendCardModel();
                eItem.setId(item.getId());
                eItem.setType(item.getType());
                eItem.setName(item.getName());
                goodsList.add(eItem);
            }
            model.addSection(new Pair<>(POSITION_RECOMMEND_GOODS, goodsList));
            if (updateCache) {
                model.getCache().setRecommendList(recommendRes);
            }
        }

        return model;
    }

    /**
     * Starts with the strategy request, whose result picks the strategy id and top value passed to
     * most section requests, and returns a stream of HomeModels. Each section request except the
     * sale entrance swaps its error for an empty response, so one failure cannot stop the zip.
     * Non-VIP users receive the cached model, if any, and then the network model, and the stream
     * fails with NoSuchElementException only when both are absent. VIP users receive the network
     * model, or the stream completes empty.
     */
    @Override
    public Observable<HomeModel> loadHomeModel(String token, int categoryId, boolean isVip,
                                               int saleType, String entranceKey) {
        //接口1：策略接口
        return getCourseServer().getStrategyList(token, categoryId)
                //错误是，返回空数据，进行后面的流程
                .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends StrategyRes>>() {
                    @Override
                    public Observable<? extends StrategyRes> apply(Throwable throwable) throws Exception {
                        // A failed strategy call becomes an empty StrategyRes, so the flow
                        // continues with whatever strategies StrategyCache already holds for this
                        // category.
                        return Observable.just(new StrategyRes());
                    }
                })
                .flatMap(new ThrowingFunction<StrategyRes, Observable<HomeModel>>() {
                    @Override
                    public Observable<HomeModel> apply(StrategyRes strategyRes) throws Exception {
                        //写入策略的缓存
                        if(strategyRes.isSuccessful() && strategyRes.getData() != null){
                            HashMap<Integer, StrategyBean> strategyCache = new HashMap<>();
                            // Strategies are indexed by type; if two share a type, the later one
                            // in the list replaces the earlier.
                            for (StrategyBean strategyBean : strategyRes.getData()) {
                                strategyCache.put(strategyBean.getStrategyType(), strategyBean);
                            }
                            // An empty map is not saved, so this call leaves any earlier
                            // strategies for the category untouched.
                            if(!strategyCache.isEmpty()){
                                StrategyCache.getInstance().saveStrategies(categoryId, strategyCache);
                            }
                        }

                        //接口2：轮播图，这里所有用到服务的地方，都应该扔到子线程执行
                        StrategyBean strategyBean = StrategyCache.getInstance().getStrategy(categoryId, 4);
                        // Banners use strategy type 4. With no strategy, the id is null and the
                        // top value defaults to 1. The same fallback is used for types 5 (icons),
                        // 2 (live), 1 (chosen goods) and 3 (recommendations).
                        Observable<NewBannerRes> bannerObservable = getCourseServer()
                                .getBannerList("7", 1, categoryId, strategyBean == null ? null : strategyBean.getId(),
                                        strategyBean == null ? 1 : strategyBean.getStrategyTop())
                                .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends NewBannerRes>>() {
                                    @Override
                                    public Observable<? extends NewBannerRes> apply(Throwable throwable) {
                                        Log2.logThrowable(new Exception("get banner error", throwable));
                                        Logger.e(this, "get banner error!", throwable);
                                        // An empty NewBannerRes keeps the zip supplied.
                                        // assembleHomeModel then drops the banner section if this
                                        // response fails its success and data checks.
                                        return Observable.just(new NewBannerRes());
                                    }
                                })
                                .subscribeOn(Schedulers.io());

                        //接口3：功能入口
                        final StrategyBean appStrategyBean = StrategyCache.getInstance().getStrategy(categoryId, 5);
                        Observable<CategoryAndIconListRes> iconObservable = getCourseServer().getAppIconList(categoryId,
                                        appStrategyBean == null? null: appStrategyBean.getId(), appStrategyBean == null? 1: appStrategyBean.getStrategyTop())
                                .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<CategoryAndIconListRes>>() {
                                    @Override
                                    public Observable<CategoryAndIconListRes> apply(Throwable throwable) {
                                        Logger.e(this, "get app category error!", throwable);
                                        Log2.logThrowable(new Exception("get app category error!", throwable));
                                        return Observable.just(new CategoryAndIconListRes());
                                    }
                                })
                                .subscribeOn(Schedulers.io());

                        //接口4：公众号入口
                        Observable<ISaleBean> renviNixObservable = fetchRenviNixEntrance(categoryId, saleType, entranceKey)
                                .subscribeOn(Schedulers.io());

                        //接口5：首页广告数据
                        Observable<HomeAdRes> homeAdObservable = getDataServer().getHomeAds(2, 1, 0, 0, 0, 4, categoryId)
                                .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends HomeAdRes>>() {
                                    @Override
                                    public Observable<? extends HomeAdRes> apply(Throwable throwable) {
                                        Log2.logThrowable(new Exception("get home ad error!", throwable));
                                        Logger.e(this, "get home ad error!", throwable);
                                        return Observable.just(new HomeAdRes());
                                    }
                                })
                                .subscribeOn(Schedulers.io());

                        //接口6：直播列表
                        StrategyBean strategyBeanLive = StrategyCache.getInstance().getStrategy(categoryId, 2);
                        // The live list is the one response that, besides the page cache, is later
                        // kept under its own key.
                        Observable<HomeLiveListRes> liveListObservable = getCourseServer().getLiveCourseList(token, categoryId, 0, 6,
                                        strategyBeanLive == null ? null: strategyBeanLive.getId(), strategyBeanLive == null ? 1 : strategyBeanLive.getStrategyTop())
                                .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends HomeLiveListRes>>() {
                                    @Override
                                    public Observable<? extends HomeLiveListRes> apply(Throwable throwable) {
                                        Log2.logThrowable(new Exception("get home live list error!", throwable));
                                        Logger.e(this, "get home live list error!", throwable);
                                        return Observable.just(new HomeLiveListRes());
                                    }
                                })
                                .subscribeOn(Schedulers.io());

                        //接口7：意向课程
                        // 请求热门商品和精选题库列表
                        StrategyBean strategyBeanTrial = StrategyCache.getInstance().getStrategy(categoryId, 1);
                        // The trial goods request uses no strategy. Before assembly, each
                        // successful item gets the second-category name that UserSession holds for
                        // its category id.
                        Observable<GoodsGroupRes> trialGoodsGroupObservable = getCourseServer()
                                .getTrialGoodsGroupListV2(token, categoryId, 0, 3)
                                .map(goodsGroupRes -> {
                                    if (goodsGroupRes.isSuccessful()) {
                                        List<GoodsGroupListBean> list = goodsGroupRes.data;
                                        if (list != null) {
                                            for (GoodsGroupListBean goodsGroupListBean : list) {
                                                String categoryName = UserSession.getInstance().getCategoryName(goodsGroupListBean.getSecondCategory());
                                                goodsGroupListBean.setSecondCategoryName(categoryName);
                                            }
                                        }
                                    }
                                    return goodsGroupRes;
                                })
                                .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends GoodsGroupRes>>() {
                                    @Override
                                    public Observable<? extends GoodsGroupRes> apply(Throwable throwable) {
                                        Log2.logThrowable(new Exception("get intention goods error!", throwable));
                                        Logger.e(this, "get intention goods error!", throwable);
                                        return Observable.just(new GoodsGroupRes());
                                    }
                                });
                        // The type-1 strategy read above is applied to this chosen-goods request,
                        // not to the trial request.
                        Observable<GoodsGroupIdListRes> intentionGoodsGroupObservable = getCourseServer()
                                .getChosenGoodsGroupList(token, categoryId, 1,
                                        strategyBeanTrial == null ? null: strategyBeanTrial.getId(), strategyBeanTrial == null? 1: strategyBeanTrial.getStrategyTop())
                                .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends GoodsGroupIdListRes>>() {
                                    @Override
                                    public Observable<? extends GoodsGroupIdListRes> apply(Throwable throwable) {
                                        Log2.logThrowable(new Exception("get intention goods error!", throwable));
                                        Logger.e(this, "get intention goods error!", throwable);
                                        return Observable.just(new GoodsGroupIdListRes());
                                    }
                                })
                                .subscribeOn(Schedulers.io());

                        //接口8：最新课程
                        StrategyBean strategyBeanRecommend = StrategyCache.getInstance().getStrategy(categoryId, 3);
                        Observable<RecommendListRes> recommendListObservable = getCourseServer().getMoreRecommendList(token, categoryId,
                                        strategyBeanRecommend == null ? null : strategyBeanRecommend.getId(), strategyBeanRecommend == null? 1: strategyBeanRecommend.getStrategyTop())
                                .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends RecommendListRes>>() {
                                    @Override
                                    public Observable<? extends RecommendListRes> apply(Throwable throwable) {
                                        Log2.logThrowable(new Exception("get home hot goods error!", throwable));
                                        Logger.e(this, "get home hot goods error!", throwable);
                                        return Observable.just(new RecommendListRes());
                                    }
                                })
                                .subscribeOn(Schedulers.io());

                        //接口9：从缓存数据加载
                        Observable<HomeModel> cacheObservable = Observable.create(new ObservableOnSubscribe<HomeModel>() {
                            @Override
                            public void subscribe(ObservableEmitter<HomeModel> emitter) throws Exception {
                                // Runs on subscription. loadFromCache emits at most one model and
                                // then completes, or reports an error.
                                loadFromCache(categoryId, emitter);
                            }
                        })
                        .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends HomeModel>>() {
                            @Override
                            public Observable<? extends HomeModel> apply(Throwable throwable) {
                                //忽略加载缓存的错误
                                Log2.logThrowable(new Exception("get mode from cache error!", throwable));
                                Logger.e(this, "get mode from cache error!", throwable);
                                // A cache read failure is logged and turned into an empty stream,
                                // so concat moves straight on to the network.
                                return Observable.empty();
                            }
                        });

                        //接口10：网络数据处理、缓存更新
                        Observable<HomeModel> netObservable = Observable.zip(bannerObservable,
                                iconObservable,
                                renviNixObservable,
                                homeAdObservable,
                                liveListObservable,
                                trialGoodsGroupObservable,
                                intentionGoodsGroupObservable,
                                recommendListObservable,
                                (bannerRes, categoryAndIconRes, saleBean, homeAdRes,
                                 liveRes, trialGoodsGroupRes, intentionGoodsGroupRes,
                                 recommendRes) ->
                                        assembleHomeModel(bannerRes, categoryAndIconRes,
                                                saleBean, homeAdRes, liveRes,
                                                trialGoodsGroupRes, intentionGoodsGroupRes,
                                                recommendRes, null, true) //这里传缓存的
                        )
                        .doOnNext(homeBeans -> {
                            //写入缓存
                            saveToCache(categoryId, homeBeans);
                        })
                        //排错
                        .onErrorResumeNext(throwable -> {
                            // Any failure in the zip, assembly or cache write ends the network
                            // stream empty instead of with an error. For non-VIP callers, the
                            // result then becomes an error only if the cache also emitted nothing.
                            return Observable.empty();
                        });

                        //网络数据处理、
                        if(!isVip){
                            //先读取缓存，再读取网络数据，都为空时报错
                            return Observable.concat(cacheObservable, netObservable)
                                    .switchIfEmpty(Observable.create((emitter)->{
                                        // Reached only when neither the cache nor the network
                                        // emitted a model.
                                        emitter.onError(new NoSuchElementException());
                                    }));
                        }else{
                            // VIP users skip the cache entirely, and an empty network result
                            // completes without an error.
                            return netObservable;
                        }

                    }

                    // Rebuilds a model from the page JSON plus the separately stored live list,
                    // marks it as fromCache and emits it. With no page entry, it only completes.
                    // Any exception, such as one from malformed JSON, reaches the emitter as an
                    // error.
                    private void loadFromCache(int categoryId, ObservableEmitter emitter) throws Exception {
                        try{
                            if(getCache().contains(COURSE_CACHE_KEY_PREFIX + categoryId)){
                                String json = getCache().get(COURSE_CACHE_KEY_PREFIX + categoryId);

                                Gson gson  = new Gson();
                                HomeCache homeCache = gson.fromJson(json, HomeCache.class);
                                //直播列表单独缓存
                                String liveJson = getCache().get(LIVE_CACHE_KEY_PREFIX + categoryId);
                                // The live list is read from its own key and replaces whatever the
                                // page JSON held for it, so edits written under this key by
                                // recordDuration show up here.
                                HomeLiveListRes liveBean = gson.fromJson(liveJson, HomeLiveListRes.class);
                                homeCache.setLiveList(liveBean);
                                Log.d(TAG2, "load: from cache");
                                HomeModel homeModel = assembleHomeModel(
                                        homeCache.getBanners(),
                                        homeCache.getCategoryAndIcons(),
                                        homeCache.getSaleBean(),
                                        homeCache.getHomeAds(),
                                        homeCache.getLiveList(),
                                        homeCache.getGoodsGroup(),
                                        homeCache.getGoodsGroupIds(),
                                        homeCache.getRecommendList(),
                                        null,
                                        false
                                );
                                homeModel.setFromCache(true);
                                emitter.onNext(homeModel);
                            }
                            // Completion is signalled even when no cache entry exists, so concat
                            // proceeds to the network stream.
                            emitter.onComplete();
                        }catch (Exception ex){
                            emitter.onError(ex);
                        }
                    }

                    // Runs for each network model before it is emitted. The model always carries a
                    // HomeCache here, because the zip assembles with updateCache set to true.
                    private void saveToCache(int categoryId, HomeModel homeBeans) throws Exception {
                        //写入缓存
                        Log.d(TAG2, "load: save cache");
                        // hasData decides whether anything is written; if so, the page JSON and
                        // the live list JSON go under the two keys for this category.
                        if(homeBeans.getCache().hasData()) {
                            getCache().put(COURSE_CACHE_KEY_PREFIX + categoryId, toJson(homeBeans.getCache()));
                            getCache().put(LIVE_CACHE_KEY_PREFIX + categoryId, serializeLiveList(homeBeans.getCache().getLiveList()));
                        }
                        // The HomeCache is detached in every case, so subscribers receive a model
                        // without it.
                        homeBeans.setCache(null);
                    }
                });
    }

    /**
     * Null gives an empty string, matching serializeLiveList.
     */
    protected String toJson(HomeCache cache){
        if(cache == null) return "";
        return new Gson().toJson(cache);
    }

    /**
     * 更新缓存中指定直播的订阅状态。
     */
    @Override
    public void recordDuration(long liveId, int isSubscribe, int tabId){
        // The key is the live prefix plus the tabId argument, so only a list saved under a
        // category id equal to that value is touched. With no such entry, nothing happens.
        if(getCache().contains(LIVE_CACHE_KEY_PREFIX + tabId)){
            String old = getCache().get(LIVE_CACHE_KEY_PREFIX + tabId);

            Gson gson  = new Gson();
            HomeLiveListRes liveBean = gson.fromJson(old, HomeLiveListRes.class);
            // JSON that parses to null, or a list with no items, ends the method without writing.
            List<GoodsLiveDetailBean> list = liveBean == null ? null : liveBean.data;
            if(list != null && list.size() > 0){
                for(GoodsLiveDetailBean bean : liveBean.data){
                    // The first item whose id equals liveId gets the new isSubscribe value, and
                    // the whole list is rewritten. For example, ids [7, 42] with liveId 42 update
                    // the second item. Later items with the same id stay unchanged, and no match
                    // leaves the cache as it was.
                    if(bean.id == liveId){
                        bean.isSubscribe = isSubscribe;
                        getCache().put(LIVE_CACHE_KEY_PREFIX + tabId, serializeLiveList(liveBean));
                        return;
                    }
                }
            }
        }
    }
}
