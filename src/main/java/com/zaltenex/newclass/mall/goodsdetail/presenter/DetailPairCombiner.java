/*
 * Combiner for goods without an activity: once the detail response and the HTML string have both
 * arrived, it attaches the response data to the shared bundle and returns it. That data already
 * holds contentHtml whenever conversion produced any.
 */
package com.zaltenex.newclass.mall.goodsdetail.presenter;

import io.reactivex.functions.BiFunction;

import com.velrono.data.server.response.GoodsGroupDetailRes;

import model.GoodsDetailBundle;

/**
 * Fall-back combiner when pintuan-specific calls are not applicable.
 */
class DetailPairCombiner implements BiFunction<GoodsGroupDetailRes, String, GoodsDetailBundle> {
    final DetailInfoMapper mapper;
    final GoodsDetailBundle bundle;

    DetailPairCombiner(DetailInfoMapper mapper, GoodsDetailBundle bundle) {
        this.mapper = mapper;
        this.bundle = bundle;
    }

    @Override
    public GoodsDetailBundle apply(GoodsGroupDetailRes goodsGroupDetailRes, String html) {
        bundle.goodsDetail = goodsGroupDetailRes.data;
        return bundle;
    }
}
