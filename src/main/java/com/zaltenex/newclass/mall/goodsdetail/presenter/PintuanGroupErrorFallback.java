/*
 * Error handler for the pintuan group request: any failure becomes a new, empty
 * GoodsPintuanGroupRes, so the four-way zip still completes and DetailCombiner leaves the group
 * info unset if it is unsuccessful.
 */
package com.zaltenex.newclass.mall.goodsdetail.presenter;

import io.reactivex.functions.Function;

import com.velrono.data.server.goodsdetail.response.GoodsPintuanGroupRes;

import io.reactivex.Observable;

/**
 * Pintuan group info load failed; fall back to empty.
 */
class PintuanGroupErrorFallback implements Function<Throwable, Observable<? extends GoodsPintuanGroupRes>> {
    final DetailInfoMapper mapper;

    PintuanGroupErrorFallback(DetailInfoMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public Observable<? extends GoodsPintuanGroupRes> apply(Throwable throwable) {
        return Observable.just(new GoodsPintuanGroupRes());
    }
}
