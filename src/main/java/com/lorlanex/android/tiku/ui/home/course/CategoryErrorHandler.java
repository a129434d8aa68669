/*
 * Recovers from a failed icon list request: it logs and reports the error, then emits one blank
 * CategoryAndIconListRes, which keeps the zip in CourseLoadFunc going while buildCourseModel
 * leaves the category section out.
 */
package com.lorlanex.android.tiku.ui.home.course;

import app.rx.functions.ThrowingFunction;

import errors.Log2;

import com.velrono.data.server.mall.response.CategoryAndIconListRes;
import com.yy.android.educommon.log.Logger;

import io.reactivex.Observable;

class CategoryErrorHandler implements ThrowingFunction<Throwable, Observable<CategoryAndIconListRes>> {
    final CourseLoadFunc loader;

    CategoryErrorHandler(CourseLoadFunc loader) {
        this.loader = loader;
    }

    @Override
    public Observable<CategoryAndIconListRes> apply(Throwable throwable) {
        Logger.e(this, "get app category error!", throwable);
        Log2.report(new Exception("get app category error!", throwable));
        return Observable.just(new CategoryAndIconListRes());
    }
}
