/*
 * Recovers from a failed home live list request: it reports and logs the error, then emits a blank
 * HomeLiveListRes so the zip goes on and buildCourseModel shows no live entry and caches no live
 * list.
 */
package com.lorlanex.android.tiku.ui.home.course;

import app.rx.functions.ThrowingFunction;

import errors.Log2;

import com.velrono.data.server.response.HomeLiveListRes;
import com.yy.android.educommon.log.Logger;

import io.reactivex.Observable;

class LiveListErrorHandler implements ThrowingFunction<Throwable, Observable<? extends HomeLiveListRes>> {
    final CourseLoadFunc loader;

    LiveListErrorHandler(CourseLoadFunc loader) {
        this.loader = loader;
    }

    @Override
    public Observable<? extends HomeLiveListRes> apply(Throwable throwable) {
        Log2.report(new Exception("get home live list error!", throwable));
        Logger.e(this, "get home live list error!", throwable);
        return Observable.just(new HomeLiveListRes());
    }
}
