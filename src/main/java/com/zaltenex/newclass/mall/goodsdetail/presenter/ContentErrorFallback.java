package com.zaltenex.newclass.mall.goodsdetail.presenter;

import Hg.o_2;

import io.reactivex.Observable;

/**
 * Content load failed; fall back to empty.
 */
class ContentErrorFallback implements o_2<Throwable, Observable<? extends String>> {
    final DetailInfoMapper mapper;

    ContentErrorFallback(DetailInfoMapper mapper) {
        this.mapper = mapper;
    }

    /**
     * Emits an empty string so a failed conversion still gives the combiner its html value.
     */
    @Override
    public Observable<? extends String> apply(Throwable throwable) {
        return Observable.just("");
    }
}
