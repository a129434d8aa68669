/*
 * Recovers from a failed banner request in the course home load: it reports and logs the error,
 * then emits one blank NewBannerRes so the zip in CourseLoadFunc still gets a banner value and
 * buildCourseModel adds no banner section.
 */
package com.lorlanex.android.tiku.ui.home.course;

import app.rx.functions.ThrowingFunction;

import errors.Log2;

import com.velrono.data.server.response.NewBannerRes;
import com.yy.android.educommon.log.Logger;

import io.reactivex.Observable;

class BannerErrorHandler implements ThrowingFunction<Throwable, Observable<? extends NewBannerRes>> {
    final CourseLoadFunc loader;

    BannerErrorHandler(CourseLoadFunc loader) {
        this.loader = loader;
    }

    @Override
    public Observable<? extends NewBannerRes> apply(Throwable throwable) {
        Log2.report(new Exception("get banner error", throwable));
        Logger.e(this, "get banner error!", throwable);
        return Observable.just(new NewBannerRes());
    }
}
