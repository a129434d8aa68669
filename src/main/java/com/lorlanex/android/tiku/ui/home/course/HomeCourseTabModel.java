/*
 * Supplies the data for the home course tab. loadHomeModel fetches the channel's strategies and
 * hands them to CourseLoadFunc, which calls back into buildCourseModel to turn the section
 * responses into a HomeModel, and into toJson and serializeLiveList to store it. buildCourseModel
 * adds numbered sections in a fixed order and, when asked to, copies each usable response into a
 * HomeCache. recordDuration edits the live list that CourseLoadFunc saved, so the two classes must
 * keep their live key prefixes equal.
 */
package com.lorlanex.android.tiku.ui.home.course;

import app.rx.functions.ThrowingFunction;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.velrono.data.server.EduServerApi;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.entity.NewBanner;
import com.velrono.data.server.impl.StudyServiceApi;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.velrono.data.server.mall.response.CategoryAndIconListRes;
import com.velrono.data.server.mall.response.GoodsGroupIdListRes;
import com.velrono.data.server.mall.response.LongArrayRes;
import com.velrono.data.server.mall.response.RecommendListRes;
import com.velrono.data.server.mall.response.StrategyRes;
import com.velrono.data.server.response.GoodsGroupRes;
import com.velrono.data.server.response.HomeAdRes;
import com.velrono.data.server.response.HomeLiveListRes;
import com.velrono.data.server.response.NewBannerRes;
import com.velrono.data.server.renvinix.entity.EmptySaleBean;
import com.velrono.data.server.renvinix.entity.ISaleBean;
import com.google.gson.Gson;
import com.lorlanex.android.examchannel.HomeCache;
import com.lorlanex.android.examchannel.HomeModel;
import com.lorlanex.android.examchannel.HomeTabModelImpl;
import com.lorlanex.android.examchannel.model.ExamChannelInfo;
import com.lorlanex.android.examchannel.model.HomeCategoryItem;
import com.lorlanex.android.platform.cache.DiskCache;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.data.ITikuApi;
import com.lorlanex.android.tiku.data.JApi;
import com.yy.android.educommon.log.Logger;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

public class HomeCourseTabModel extends HomeTabModelImpl {

    private static final String LOG_TAG = "HomeTabModelImplV2";
    private static final String CACHE_KEY_PREFIX = "key_home_course_";
    private static final String LIVE_CACHE_KEY_PREFIX = "key_home_course_live_";

    private List<CategoryAndIconListRes.DataBean.CateListBean> categoryList;
    /**
     * Package-visible because CourseLoadFunc issues the banner, icon list and strategy 9 requests
     * through it.
     */
    JApi courseApi;
    private ITikuApi tikuApi;
    private final int channelId;
    /**
     * Compared with tk_jinjishi in buildCourseModel to choose the order of the goods ids.
     */
    private final String tabType;

    public HomeCourseTabModel(JApi courseApi, EduServerApi dataServer, DiskCache cache, StudyServiceApi courseServer,
                              ITikuApi tikuApi, int channelId, String tabType) {
        super(dataServer, cache, courseServer);
        this.channelId = channelId;
        this.courseApi = courseApi;
        this.tikuApi = tikuApi;
        this.tabType = tabType;
    }


    private static void addAllIfNotEmpty(List<Long> target, @Nullable List<Long> source) {
        if (!source.isEmpty()) {
            target.addAll(source);
        }
    }

    /**
     * Builds the model one section at a time; a section is added only when its response is usable,
     * except the sale section, which is always added. With saveCache a fresh HomeCache is attached
     * first and each usable response is copied into it, and that is what CourseLoadFunc later
     * saves; without it no HomeCache is attached here and every cache setter is skipped.
     */
    @NonNull
    final HomeModel buildCourseModel(NewBannerRes newBannerRes,
                                     CategoryAndIconListRes categoryAndIconListRes,
                                     ISaleBean renviNix,
                                     HomeAdRes homeAdRes,
                                     HomeLiveListRes homeLiveList,
                                     GoodsGroupRes goodsGroupRes,
                                     GoodsGroupIdListRes goodsGroupIdList,
                                     LongArrayRes longArraysTest2,
                                     ExamChannelInfo goodsGroupTest1,
                                     RecommendListRes goodsRecommendTest3,
                                     boolean saveCache) {
        HomeModel model = new HomeModel();
        if (saveCache) {
            model.setCache(new HomeCache());
        }
        // banner
        if (newBannerRes != null && newBannerRes.isSuccessful() && newBannerRes.data != null && newBannerRes.data.size() > 0) {
            // The cached copy gets its own list, made before the padding below, so the saved
            // banners are the server's list without the extra items at the ends.
            if (saveCache) {
                NewBannerRes cacheBanner = new NewBannerRes();
                cacheBanner.mStatus = newBannerRes.mStatus;
                List<NewBanner> newBannerList = new ArrayList<>(newBannerRes.data.size());
                newBannerList.addAll(newBannerRes.data);
                cacheBanner.data = newBannerList;
                model.getCache().setBannerRes(cacheBanner);
            }
            List<List<NewBanner>> banners = new ArrayList<>(1);
            int size = newBannerRes.data.size();
            // Pads the list in place for a looping carousel: banners A, B, C become C, A, B, C, A,
            // five items, while a single banner is left alone. This changes the caller's
            // newBannerRes.data.
            if (size > 1) {//大于一个banner时，前后各添加一个
                NewBanner firstBanner = newBannerRes.data.get(0);
                NewBanner lastBanner = newBannerRes.data.get(size - 1);
                newBannerRes.data.add(firstBanner);
                newBannerRes.data.add(0, lastBanner);
            }
            banners.add(newBannerRes.data);
            model.addSection(new Pair<>(1, banners));
        }
        // category
        if (categoryAndIconListRes != null
                && categoryAndIconListRes.isSuccessful()
                && categoryAndIconListRes.getData() != null
                && ((categoryAndIconListRes.getData().getIconList() != null
                && categoryAndIconListRes.getData().getIconList().size() > 0)
                || (categoryAndIconListRes.getData().getCateList() != null
                && categoryAndIconListRes.getData().getCateList().size() > 0))) {
            List<List<HomeCategoryItem>> sections = new ArrayList<>(1);
            List<HomeCategoryItem> data = new ArrayList<>();
            HomeCategoryItem livingItem;
            // The live list only decides whether the fixed live entry is shown. Its contents are
            // not copied into the model; with saveCache they are kept in the HomeCache.
            if (homeLiveList != null && homeLiveList.isSuccessful() && homeLiveList.data != null && homeLiveList.data.size() > 0) {
                if (saveCache) {
                    model.getCache().setLiveListRes(homeLiveList);
                }
                livingItem = new HomeCategoryItem(2,
                        "app://live/index", "免费直播", "file:///android_asset/channel_ic_live.png", "");
                livingItem.setIconRes(R.drawable.channel_ic_live);
                data.add(livingItem);
            }
            List<CategoryAndIconListRes.DataBean.CateListBean> cateList = categoryAndIconListRes.getData().getCateList();
            if (cateList != null && cateList.size() > 0) {
                // Category items come after the live entry and before the icon items; a getIsAll
                // value of 1 is passed as true.
                for (CategoryAndIconListRes.DataBean.CateListBean cateListBean : cateList) {
                    HomeCategoryItem item;
                    item = new HomeCategoryItem(1,
                            cateListBean.getSecondCategory(),
                            cateListBean.getIsAll() == 1,
                            cateListBean.getTitle(),
                            cateListBean.getBigImage(),
                            cateListBean.getTag());
                    data.add(item);
                }
            }
            List<CategoryAndIconListRes.DataBean.IconListBean> iconListBeans = categoryAndIconListRes.getData().getIconList();
            if (iconListBeans != null && iconListBeans.size() > 0) {
                for (CategoryAndIconListRes.DataBean.IconListBean iconListBean : iconListBeans) {
                    HomeCategoryItem item = new HomeCategoryItem(2, iconListBean.getUrl(),
                            iconListBean.getTitle(), iconListBean.getPic(), iconListBean.getTag());
                    data.add(item);
                }
            }
            sections.add(data);
            model.addSection(new Pair<>(3, sections));
            if (saveCache) {
                model.getCache().setIconListRes(categoryAndIconListRes);
            }
        }
        // wechat sale
        List<ISaleBean> salebeanList = new ArrayList<>();
        // Section 5 is added on every call with one EmptySaleBean, whatever renviNix holds.
        salebeanList.add(new EmptySaleBean());
        model.addSection(new Pair<>(5, salebeanList));
        // goods group + goods recommend
        List<List<Long>> goodsGroupIdData;
        goodsGroupIdData = new ArrayList<>(1);
        List<Long> goodsIdList = new ArrayList<>();
        List<Long> goodsRecommendList = new ArrayList<>();
        List<Long> groupRes = new ArrayList<>();
        // Recommend ids are collected in response order, and the response is cached only when it
        // has data.
        if (goodsRecommendTest3 != null) {
            if (goodsRecommendTest3.getData() != null && goodsRecommendTest3.getData().size() > 0) {
                for (RecommendListRes.DataBean dataBean : goodsRecommendTest3.getData()) {
                    goodsRecommendList.add(Long.valueOf(dataBean.getId()));
                }
                if (saveCache) {
                    model.getCache().setRecommendRes(goodsRecommendTest3);
                }
            }
        }
        if (goodsGroupRes != null && goodsGroupRes.isSuccessful() && goodsGroupRes.getData() != null && goodsGroupRes.getData().size() > 0) {
            for (GoodsGroupListBean bean : goodsGroupRes.getData()) {
                groupRes.add(Long.valueOf(bean.id));
            }
            if (saveCache) {
                model.getCache().setGoodsGroupRes(goodsGroupRes);
            }
        }

        // Chooses the order of the two id lists: with recommend ids 5, 6 and group ids 9,
        // tk_jinjishi gives 9, 5, 6 and any other tab type gives 5, 6, 9. Ids found in both lists
        // are kept twice.
        if (TextUtils.equals(tabType, "tk_jinjishi")) {
            addAllIfNotEmpty(goodsIdList, groupRes);
            addAllIfNotEmpty(goodsIdList, goodsRecommendList);
        } else {
            addAllIfNotEmpty(goodsIdList, goodsRecommendList);
            addAllIfNotEmpty(goodsIdList, groupRes);
        }
        // Section 6 is added only when at least one id was found, so empty responses add no goods
        // section.
        if (!goodsIdList.isEmpty()) {
            goodsGroupIdData.add(goodsIdList);
            model.addSection(new Pair<>(6, goodsGroupIdData));

        }

        // intention
        if (goodsGroupIdList != null
                && goodsGroupIdList.isSuccessful()
                && goodsGroupIdList.getData() != null
                && goodsGroupIdList.getData().size() > 0) {
            // The id list becomes the section data directly, without the outer list that sections
            // 1, 3 and 6 wrap around their data.
            model.addSection(new Pair<>(7, goodsGroupIdList.getData()));
            if (saveCache) {
                model.getCache().setGoodsGroupIdRes(goodsGroupIdList);
            }

        }


        return model;
    }

    /**
     * Returns an empty string for null, and otherwise the HomeCache as Gson JSON, the form
     * loadFromCache parses back.
     */
    final String toJson(HomeCache homeCache) {
        if (homeCache == null) return "";
        return new Gson().toJson(homeCache);
    }

    /**
     * Works like toJson for the live list; both saveToCache and recordDuration write that entry
     * through it.
     */
    final String serializeLiveList(HomeLiveListRes homeLiveList) {
        if (homeLiveList == null) return "";
        return new Gson().toJson(homeLiveList);
    }

    @Override
    public Observable<HomeModel> loadHomeModel(String token, int channelId, boolean forceRemote, int saleRule, String buy) {
        return getCourseServer().getStrategyListV2(token, channelId)
                .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends StrategyRes>>() {
                    @Override
                    public Observable<? extends StrategyRes> apply(Throwable throwable) throws Exception {
                        Logger.e(this, "get recommend goods error!", throwable);
                        return Observable.just(new StrategyRes());
                    }
                }).flatMap(new CourseLoadFunc(this, channelId, token, saleRule, buy, forceRemote));
    }


    /**
     * 更新缓存中对应直播的预约状态
     */
    @Override
    public void recordDuration(long liveId, int subscribeState, int channelId) {
        // Finds the first live with a matching id, sets its subscribe state and writes the whole
        // list back; when the key, the data or the id is missing, nothing is written.
        if (getCache().contains(LIVE_CACHE_KEY_PREFIX + channelId)) {
            String liveListJsonString = getCache().getString(LIVE_CACHE_KEY_PREFIX + channelId);
            HomeLiveListRes homeLiveListRes = new Gson().fromJson(liveListJsonString, HomeLiveListRes.class);
            List<GoodsLiveDetailBean> data = homeLiveListRes == null ? null : homeLiveListRes.data;
            if (data != null && data.size() > 0) {
                for (GoodsLiveDetailBean bean : homeLiveListRes.data) {
                    if (bean.id == liveId) {
                        bean.isSubscribe = subscribeState;
                        //更新缓存内直播数据
                        getCache().putString(LIVE_CACHE_KEY_PREFIX + channelId, serializeLiveList(homeLiveListRes));
                        return;
                    }
                }
            }
        }
    }
}
