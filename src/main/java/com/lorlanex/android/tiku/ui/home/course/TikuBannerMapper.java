/*
 * Converts the banner response into a NewBannerRes: the status is copied, and on success each
 * Banner becomes a NewBanner that takes its path as pic and its url as url, keeping the same
 * order.
 */
package com.lorlanex.android.tiku.ui.home.course;

import app.rx.functions.ThrowingFunction;

import com.velrono.data.server.entity.NewBanner;
import com.velrono.data.server.response.NewBannerRes;
import com.lorlanex.android.tiku.data.response.TikuBannerRes;
import com.lorlanex.android.tiku.model.Banner;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

class TikuBannerMapper implements ThrowingFunction<TikuBannerRes, Observable<NewBannerRes>> {
    final CourseLoadFunc loader;

    TikuBannerMapper(CourseLoadFunc loader) {
        this.loader = loader;
    }

    @Override
    public Observable<NewBannerRes> apply(TikuBannerRes tikuBannerRes) throws Exception {
        NewBannerRes res = new NewBannerRes();
        res.mStatus = tikuBannerRes.mStatus;
        // On failure data stays unset, so buildCourseModel skips the banner section; the copied
        // status still feeds its isSuccessful check.
        if (tikuBannerRes.isSuccessful()) {

            List<NewBanner> convertData = new ArrayList<>(tikuBannerRes.getData().size());
            for (Banner baseBanner : tikuBannerRes.getData()) {
                NewBanner newBanner = new NewBanner();
                newBanner.pic = baseBanner.path;
                newBanner.url = baseBanner.url;
                convertData.add(newBanner);
            }
            res.data = convertData;
        }
        return Observable.just(res);
    }
}
