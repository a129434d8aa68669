/*
 * Recovers from a failed intention goods group id request by reporting and logging the error and
 * emitting one blank GoodsGroupIdListRes, so the zip in CourseLoadFunc still completes and
 * buildCourseModel adds no intention section.
 */
package com.lorlanex.android.tiku.ui.home.course;

import app.rx.functions.ThrowingFunction;

import errors.Log2;

import com.velrono.data.server.mall.response.GoodsGroupIdListRes;
import com.yy.android.educommon.log.Logger;

import io.reactivex.Observable;

class GoodsGroupIdErrorHandler implements ThrowingFunction<Throwable, Observable<? extends GoodsGroupIdListRes>> {
    final CourseLoadFunc loader;

    GoodsGroupIdErrorHandler(CourseLoadFunc loader) {
        this.loader = loader;
    }

    @Override
    public Observable<? extends GoodsGroupIdListRes> apply(Throwable throwable) throws Exception {
        Log2.report(new Exception("get intention goods error!", throwable));
        Logger.e(this, "get intention goods error!", throwable);
        return Observable.just(new GoodsGroupIdListRes());
    }
}
