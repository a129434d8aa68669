/*
 * Catches any error from the goods group chain, including the trial fallback request and the
 * category name fill, reports and logs it, and emits one blank GoodsGroupRes so the zip continues
 * and no goods group ids are added.
 */
package com.lorlanex.android.tiku.ui.home.course;

import app.rx.functions.ThrowingFunction;

import errors.Log2;

import com.velrono.data.server.response.GoodsGroupRes;
import com.yy.android.educommon.log.Logger;

import io.reactivex.Observable;

class GoodsGroupErrorHandler implements ThrowingFunction<Throwable, Observable<? extends GoodsGroupRes>> {
    final CourseLoadFunc loader;

    GoodsGroupErrorHandler(CourseLoadFunc loader) {
        this.loader = loader;
    }

    @Override
    public Observable<? extends GoodsGroupRes> apply(Throwable throwable) {
        Log2.report(new Exception("get trialGoodsGroupResObservable goods error!", throwable));
        Logger.e(this, "get trialGoodsGroupResObservable goods error!", throwable);
        return Observable.just(new GoodsGroupRes());
    }
}
