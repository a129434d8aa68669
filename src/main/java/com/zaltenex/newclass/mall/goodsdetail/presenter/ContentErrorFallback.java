/*
 * Error handler for the content-to-HTML stream: it replaces any failure with one empty string, so
 * the zip in DetailInfoMapper still receives its single item.
 */
package com.zaltenex.newclass.mall.goodsdetail.presenter;

import io.reactivex.functions.Function;

import io.reactivex.Observable;

/**
 * Content load failed; fall back to empty.
 */
class ContentErrorFallback implements Function<Throwable, Observable<? extends String>> {
    final DetailInfoMapper mapper;

    ContentErrorFallback(DetailInfoMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public Observable<? extends String> apply(Throwable throwable) {
        return Observable.just("");
    }
}
