/*
 * Turns the goods detail response into a GoodsDetailBundle and, for ordinary goods, waits on extra
 * parallel work before emitting it. Its fields form the shared context for the helper classes it
 * creates: the fetchers read goodsId, the child fetcher also uses api, and the HTML converter
 * compares against cachedContent and caches through presenter. Goods with an activity get a
 * four-way zip with the pintuan child and group requests; all other goods get a two-way zip with
 * the HTML stream only.
 */
package com.zaltenex.newclass.mall.goodsdetail.presenter;

import io.reactivex.functions.Function;

import com.velrono.data.server.EduServerApi;
import com.velrono.data.server.goodsdetail.response.GoodsPintuanChildGoodsRes;
import com.velrono.data.server.goodsdetail.response.GoodsPintuanGroupRes;
import com.velrono.data.server.response.GoodsGroupDetailRes;
import com.zaltenex.newclass.mall.goodsdetail.util.statTime.TimeStat;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import model.GoodsDetailBundle;

/**
 * Map GoodsGroupDetailRes to GoodsDetailBundle, chaining extra async work.
 */
class DetailInfoMapper implements Function<GoodsGroupDetailRes, Observable<GoodsDetailBundle>> {
    final CourseTableTab presenter;
    final int goodsId;
    final String cachedContent;
    final EduServerApi api;

    DetailInfoMapper(CourseTableTab presenter, int goodsId, String cachedContent, EduServerApi api) {
        this.presenter = presenter;
        this.goodsId = goodsId;
        this.cachedContent = cachedContent;
        this.api = api;
    }

    @Override
    public Observable<GoodsDetailBundle> apply(GoodsGroupDetailRes goodsGroupDetailRes) {
        TimeStat.getInstance().record("获取商品信息");
        GoodsDetailBundle goodsDetailModel = new GoodsDetailBundle();
        // The bundle's scheduleType comes only from the first content bean; when there are no
        // beans it keeps its default.
        if (goodsGroupDetailRes.data != null && goodsGroupDetailRes.data.goodsGroupContentBeanList != null
                && goodsGroupDetailRes.data.goodsGroupContentBeanList.size() > 0) {
            // 取第一条内容的排课类型
            goodsDetailModel.scheduleType = goodsGroupDetailRes.data.goodsGroupContentBeanList.get(0).getScheduleType();
        }


        // A missing data object, or goods for which isCspro() is true, skips the content and
        // pintuan work and emits the bundle without goodsDetail.
        if (goodsGroupDetailRes.data == null || goodsGroupDetailRes.data.isCspro()) {
            return Observable.just(goodsDetailModel);
        } else {
            goodsDetailModel.isPreviewLessonVideo = presenter.isFreeLessonPreview(goodsId);

            // Each helper stream turns its error into an empty value, so the zips below always get
            // one item from every source.
            Observable<String> html =
                    Observable.create(new ContentHtmlConverter(DetailInfoMapper.this, goodsGroupDetailRes))
                            .onErrorResumeNext(new ContentErrorFallback(DetailInfoMapper.this))
                            .subscribeOn(Schedulers.io());

            Observable<GoodsPintuanChildGoodsRes> pintuanChild = null;
            Observable<GoodsPintuanGroupRes> pintuanGroup = null;

            if (goodsGroupDetailRes.data.getGoodsActivity() != null) {
                // 获取拼团商品
                pintuanChild = Observable.create(new PintuanChildFetcher(DetailInfoMapper.this))
                        .onErrorResumeNext(new PintuanChildErrorFallback(DetailInfoMapper.this))
                        .subscribeOn(Schedulers.io());

                // 拼团信息
                pintuanGroup = Observable.create(new PintuanGroupFetcher(DetailInfoMapper.this))
                        .onErrorResumeNext(new PintuanGroupErrorFallback(DetailInfoMapper.this))
                        .subscribeOn(Schedulers.io());
            }

            if (pintuanChild != null && pintuanGroup != null) {
                // zip calls the combiner only after all sources have emitted, so the HTML
                // converter has already stored contentHtml on the response data by the time
                // goodsDetail is taken from it.
                return Observable.zip(Observable.just(goodsGroupDetailRes),
                                pintuanChild, pintuanGroup, html,
                                new DetailCombiner(DetailInfoMapper.this, goodsDetailModel))
                        .subscribeOn(Schedulers.io());
            } else {
                return Observable.zip(Observable.just(goodsGroupDetailRes), html,
                                new DetailPairCombiner(DetailInfoMapper.this, goodsDetailModel))
                        .subscribeOn(Schedulers.io());
            }
        }
    }
}
