/*
 * Turns a failure while reading the cached home model into an empty stream after reporting and
 * logging it, so the concat in CourseLoadFunc moves straight on to the remote model instead of
 * failing.
 */
package com.lorlanex.android.tiku.ui.home.course;

import app.rx.functions.ThrowingFunction;

import errors.Log2;

import com.lorlanex.android.examchannel.HomeModel;
import com.yy.android.educommon.log.Logger;

import io.reactivex.Observable;

class CacheErrorHandler implements ThrowingFunction<Throwable, Observable<? extends HomeModel>> {
    final CourseLoadFunc loader;

    CacheErrorHandler(CourseLoadFunc loader) {
        this.loader = loader;
    }

    @Override
    public Observable<? extends HomeModel> apply(Throwable throwable) {
        Log2.report(new Exception("get mode from cache error!", throwable));
        Logger.e(this, "get mode from cache error!", throwable);
        return Observable.empty();
    }
}
