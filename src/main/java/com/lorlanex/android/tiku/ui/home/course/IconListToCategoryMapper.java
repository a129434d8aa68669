/*
 * Adapts the icon list response to the CategoryAndIconListRes shape that buildCourseModel reads:
 * the status is copied and the icon data becomes the icon list of a new DataBean, with no category
 * list set.
 */
package com.lorlanex.android.tiku.ui.home.course;

import app.rx.functions.ThrowingFunction;

import com.velrono.data.server.mall.response.CategoryAndIconListRes;
import com.lorlanex.android.tiku.data.response.IconListRes;

import io.reactivex.Observable;

class IconListToCategoryMapper implements ThrowingFunction<IconListRes, Observable<CategoryAndIconListRes>> {
    final CourseLoadFunc loader;

    IconListToCategoryMapper(CourseLoadFunc loader) {
        this.loader = loader;
    }

    @Override
    public Observable<CategoryAndIconListRes> apply(IconListRes categoryAndIconListRes) {
        CategoryAndIconListRes res = new CategoryAndIconListRes();
        CategoryAndIconListRes.DataBean dataBean = new CategoryAndIconListRes.DataBean();
        res.mStatus = categoryAndIconListRes.mStatus;
        // Only the icon list is filled, so the category section holds at most the live entry and
        // these icons.
        dataBean.setIconList(categoryAndIconListRes.getData());
        res.setData(dataBean);
        return Observable.just(res);
    }
}
