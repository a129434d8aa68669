/*
 * Loads the home course tab for one channel from the strategy response it is given. It first
 * stores the response's strategies in StrategyCache by type, then builds seven section requests
 * whose strategy ids come from that cache. It zips their results into one HomeModel through
 * HomeCourseTabModel.buildCourseModel and saves the fresh model to the disk cache. Without
 * saveCache, a model rebuilt from the disk cache is emitted first and the remote model after it;
 * the handler and mapper classes in this package give each source its recovery and conversion.
 */
package com.lorlanex.android.tiku.ui.home.course;

import app.rx.functions.ThrowingFunction;

import android.util.Log;

import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.mall.bean.StrategyBean;
import com.velrono.data.server.mall.response.CategoryAndIconListRes;
import com.velrono.data.server.mall.response.GoodsGroupIdListRes;
import com.velrono.data.server.mall.response.RecommendListRes;
import com.velrono.data.server.mall.response.StrategyRes;
import com.velrono.data.server.response.GoodsGroupRes;
import com.velrono.data.server.response.HomeLiveListRes;
import com.velrono.data.server.response.NewBannerRes;
import com.velrono.data.server.renvinix.entity.ISaleBean;
import com.google.gson.Gson;
import com.lorlanex.android.examchannel.HomeCache;
import com.lorlanex.android.examchannel.HomeModel;
import com.lorlanex.android.examchannel.model.StrategyCache;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import session.UserSession;

class CourseLoadFunc implements ThrowingFunction<StrategyRes, Observable<HomeModel>> {
    /**
     * Must equal the live key prefix in HomeCourseTabModel, because recordDuration there rewrites
     * the entry saved here; for channel 12 the key is key_home_course_live_12.
     */
    private static final String LIVE_CACHE_KEY_PREFIX = "key_home_course_live_";
    private static final String CACHE_KEY_PREFIX = "key_home_course_";
    private static final String LOG_TAG = "HomeTabModelImplV2";
    final String saleScene;
    /**
     * When true, apply returns only the remote model; when false, the cached model comes first and
     * a load that yields no model becomes an error.
     */
    final boolean saveCache;
    final String token;
    final int channelId;
    final int saleType;
    final HomeCourseTabModel owner;

    /**
     * Sets each bean's second category name to the one UserSession gives for its second category
     * code; an unsuccessful or data-less response passes through unchanged.
     */
    private static GoodsGroupRes fillSecondCategoryNames(GoodsGroupRes goodsGroupRes) throws Exception {
        if (goodsGroupRes.isSuccessful() && goodsGroupRes.data != null) {
            for (GoodsGroupListBean bean : goodsGroupRes.data) {
                bean.setSecondCategoryName(UserSession.getInstance().getCategoryName(bean.getSecondCategory()));
            }
        }
        return goodsGroupRes;
    }

    CourseLoadFunc(HomeCourseTabModel loader, int channelId, String token, int saleType, String saleScene, boolean saveCache) {
        this.owner = loader;
        this.channelId = channelId;
        this.token = token;
        this.saleType = saleType;
        this.saleScene = saleScene;
        this.saveCache = saveCache;
    }

    @Override
    public Observable<HomeModel> apply(StrategyRes strategyRes) throws Exception {

        // Strategies are keyed by type, so when two share a type the later one wins; an empty or
        // failed response leaves StrategyCache as it was, and the lookups below use whatever it
        // already holds for this channel.
        if (strategyRes.isSuccessful() && strategyRes.getData() != null) {
            Map<Integer, StrategyBean> strategyMap = new HashMap<>();
            for (StrategyBean strategyBean : strategyRes.getData()) {
                strategyMap.put(strategyBean.getStrategyType(), strategyBean);
            }
            if (!strategyMap.isEmpty()) {
                StrategyCache.getInstance().putStrategyMap(channelId, strategyMap);
            }
        }
        Observable<RecommendListRes> goodsGroupIdListResObservable1;
        // Without a type 9 strategy this list is requested with a null id and a null top, while
        // the requests below pass a null id and top 1 when their strategy is absent.
        StrategyBean strategyBean = StrategyCache.getInstance().getStrategy(channelId, 9);

        if (strategyBean == null) {
            goodsGroupIdListResObservable1 = owner.courseApi.getTkGoodsGroupIdList(token, channelId, null, null);
        } else {
            goodsGroupIdListResObservable1 = owner.courseApi.getTkGoodsGroupIdList(token, channelId, strategyBean.getId().intValue(), strategyBean.getStrategyTop());
        }
        // Sources with an error handler emit a blank response instead of failing, because zip
        // emits only once every source has produced a value and fails as soon as any one fails.
        Observable<NewBannerRes> bannerObservable = owner.courseApi.getTikuBanner(channelId, 7)
                .flatMap(new TikuBannerMapper(this))
                .onErrorResumeNext(new BannerErrorHandler(this))
                .subscribeOn(Schedulers.io());
        Observable<CategoryAndIconListRes> categoryObservable = owner.courseApi.getTkIconList(channelId, 1)
                .flatMap(new IconListToCategoryMapper(this))
                .onErrorResumeNext(new CategoryErrorHandler(this))
                .subscribeOn(Schedulers.io());
        Observable<ISaleBean> renviNixObservable = owner
                .fetchRenviNixEntrance(channelId, saleType, saleScene)
                .subscribeOn(Schedulers.io());
        StrategyBean liveIdBean = StrategyCache.getInstance().getStrategy(channelId, 2);
        Observable<HomeLiveListRes> liveListObservable = owner.getCourseServer()
                .getHomeLiveList(token, channelId, 0, 6,
                        liveIdBean == null ? null : liveIdBean.getId(),
                        liveIdBean == null ? 1 : liveIdBean.getStrategyTop())
                .onErrorResumeNext(new LiveListErrorHandler(this))
                .subscribeOn(Schedulers.io());
        StrategyBean bean0 = StrategyCache.getInstance().getStrategy(channelId, 1);
        // The order of steps matters: an empty result is first replaced by the trial list, names
        // are then filled on whichever response remains, and the error handler comes last so it
        // covers failures from all three steps.
        Observable<GoodsGroupRes> goodsGroupResObservable = owner
                .getCourseServer()
                .getCategoryRecommendGoodsGroupList(token, channelId, 1, 3,
                        bean0 == null ? null : bean0.getId(),
                        bean0 == null ? 1 : bean0.getStrategyTop())
                .flatMap(new GoodsGroupFallback(this))
                .map(res -> fillSecondCategoryNames(res))
                .onErrorResumeNext(new GoodsGroupErrorHandler(this));
        StrategyBean bean1 = StrategyCache.getInstance().getStrategy(channelId, 1);
        Observable<GoodsGroupIdListRes> goodsGroupIdListResObservable = owner.getCourseServer()
                .getIntentionGoodsGroupIdList(token, channelId, 1,
                        bean1 == null ? null : bean1.getId(),
                        bean1 == null ? 1 : bean1.getStrategyTop())
                .onErrorResumeNext(new GoodsGroupIdErrorHandler(this))
                .subscribeOn(Schedulers.io());
        // Runs loadFromCache on subscription; any read or parse error becomes an empty stream, so
        // the concat below falls through to the remote model.
        Observable<HomeModel> cacheObservable = Observable.<HomeModel>create(emitter -> this.loadFromCache(channelId, emitter))
                .onErrorResumeNext(new CacheErrorHandler(this));
        // By position, the sixth source, the strategy 9 list, becomes buildRemoteModel's
        // recommendListRes, and the seventh, the intention id list, becomes its goodsGroupIdList.
        // Every remote model is saved to the disk cache before it is emitted, in both modes.
        Observable<HomeModel> remoteObservable = Observable.zip(
                        bannerObservable,
                        categoryObservable,
                        renviNixObservable,
                        liveListObservable,
                        goodsGroupResObservable,
                        goodsGroupIdListResObservable1,
                        goodsGroupIdListResObservable,
                        (newBannerRes, categoryAndIconListRes, renviNix, homeLiveList, goodsGroupRes, goodsGroupIdList, goodsGroupIdList1) ->
                                this.buildRemoteModel(newBannerRes, categoryAndIconListRes, renviNix,
                                        homeLiveList, goodsGroupRes, goodsGroupIdList, goodsGroupIdList1))
                .doOnNext(homeModel1 -> this.saveToCache(channelId, homeModel1));
        // Without saveCache, a remote error is turned into completion so a cached model already
        // emitted stands, and NoSuchElementException is raised only when neither source produced a
        // model. With saveCache the remote stream is returned as it is, errors included.
        return !saveCache ?
                Observable.concat(
                                cacheObservable,
                                remoteObservable.onErrorResumeNext(Observable.<HomeModel>empty())
                        )
                        .switchIfEmpty(Observable.create(CourseLoadFunc::emitEmptyError))
                : remoteObservable;
    }

    /**
     * Emits at most one model and then completes; nothing is emitted when the course key is
     * missing. Only the course key is checked; the live list is read from its own key and attached
     * to the HomeCache before the model is built.
     */
    private void loadFromCache(int channelId, ObservableEmitter<? super HomeModel> e) throws Exception {
        try {
            if (owner.getCache().contains(CACHE_KEY_PREFIX + channelId)) {
                String courseJsonString = owner.getCache().getString(CACHE_KEY_PREFIX + channelId);
                String liveListJsonString = owner.getCache().getString(LIVE_CACHE_KEY_PREFIX + channelId);
                Gson gson = new Gson();
                HomeCache homeCache = gson.fromJson(courseJsonString, HomeCache.class);
                HomeLiveListRes homeLiveListRes = gson.fromJson(liveListJsonString, HomeLiveListRes.class);
                homeCache.setLiveListRes(homeLiveListRes);
                Log.d(LOG_TAG, "load: from cache");
                // Passing saveCache false means the rebuilt model gets no HomeCache, so cached
                // data is not written back; the renviNix, longArraysTest2 and goodsGroupTest1
                // slots are passed null.
                HomeModel model = owner.buildCourseModel(
                        homeCache.getBannerRes(),
                        homeCache.getIconListRes(),
                        null,
                        homeCache.getAdRes(),
                        homeCache.getLiveListRes(),
                        homeCache.getGoodsGroupRes(),
                        homeCache.getGoodsGroupIdRes(),
                        null,
                        null,
                        homeCache.getRecommendRes(),
                        false);
                model.setFromCache(true);
                e.onNext(model);
            }
            e.onComplete();
        } catch (Exception cause) {
            e.onError(cause);
        }
    }

    /**
     * Always passes saveCache true, so the model carries the HomeCache that saveToCache reads; the
     * ad slot and two others are null for remote loads.
     */
    private HomeModel buildRemoteModel(NewBannerRes newBannerRes,
                                       CategoryAndIconListRes categoryAndIconListRes,
                                       ISaleBean renviNix,
                                       HomeLiveListRes homeLiveList,
                                       GoodsGroupRes goodsGroupRes,
                                       RecommendListRes recommendListRes,
                                       GoodsGroupIdListRes goodsGroupIdList) throws Exception {
        return owner.buildCourseModel(newBannerRes, categoryAndIconListRes, renviNix, null,
                homeLiveList, goodsGroupRes, goodsGroupIdList, null,
                null, recommendListRes, true);
    }

    /**
     * Writes the course and live entries only when the HomeCache has data, then always detaches it
     * so the emitted model no longer carries it. The HomeCache must exist here, which
     * buildRemoteModel ensures.
     */
    private void saveToCache(int channelId, HomeModel homeModel) throws Exception {
        Log.d(LOG_TAG, "load: save cache");
        if (homeModel.getCache().hasData()) {
            owner.getCache().putString(CACHE_KEY_PREFIX + channelId, owner.toJson(homeModel.getCache()));
            owner.getCache().putString(LIVE_CACHE_KEY_PREFIX + channelId, owner.serializeLiveList(homeModel.getCache().getLiveListRes()));
        }
        homeModel.setCache(null);
    }

    private static void emitEmptyError(ObservableEmitter<? super HomeModel> emitter) throws Exception {
        emitter.onError(new NoSuchElementException());
    }
}
