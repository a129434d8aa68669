/*
 * Error handler for the pintuan child-goods request: it replaces any failure with a new, empty
 * GoodsPintuanChildGoodsRes, so the zip continues and DetailCombiner checks isSuccessful on it.
 */
package com.zaltenex.newclass.mall.goodsdetail.presenter;

import io.reactivex.functions.Function;

import com.velrono.data.server.goodsdetail.response.GoodsPintuanChildGoodsRes;

import io.reactivex.Observable;

/**
 * Child pintuan product load failed; fall back to empty.
 */
class PintuanChildErrorFallback implements Function<Throwable, Observable<? extends GoodsPintuanChildGoodsRes>> {
    final DetailInfoMapper mapper;

    PintuanChildErrorFallback(DetailInfoMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public Observable<? extends GoodsPintuanChildGoodsRes> apply(Throwable throwable) {
        return Observable.just(new GoodsPintuanChildGoodsRes());
    }
}
