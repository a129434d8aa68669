/*
 * Swaps an empty goods group result for a second request: when the response has null or empty
 * data, it returns the trial goods group request for the same token and channel, with arguments 0
 * and 3; otherwise it re-emits the response unchanged.
 */
package com.lorlanex.android.tiku.ui.home.course;

import app.rx.functions.ThrowingFunction;

import com.velrono.data.server.response.GoodsGroupRes;

import io.reactivex.Observable;

class GoodsGroupFallback implements ThrowingFunction<GoodsGroupRes, Observable<GoodsGroupRes>> {
    final CourseLoadFunc loader;

    GoodsGroupFallback(CourseLoadFunc loader) {
        this.loader = loader;
    }

    @Override
    public Observable<GoodsGroupRes> apply(GoodsGroupRes goodsGroupRes) throws Exception {
        if (goodsGroupRes.data == null || goodsGroupRes.data.isEmpty()) {
            return loader.owner
                    .getCourseServer()
                    .getTrialGoodsGroupListV2(loader.token, loader.channelId, 0, 3);
        } else {
            return Observable.just(goodsGroupRes);
        }
    }
}
