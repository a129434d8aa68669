/*
 * Fetches the pintuan group orders for the mapper's goodsId through the study API with execute()
 * on the subscribing io thread, and emits the response body. A thrown exception, or a null body
 * rejected by the emitter, ends in onError and then PintuanGroupErrorFallback.
 */
package com.zaltenex.newclass.mall.goodsdetail.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.goodsdetail.response.GoodsPintuanGroupRes;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Fetch pintuan group info.
 */
class PintuanGroupFetcher implements ObservableOnSubscribe<GoodsPintuanGroupRes> {
    final DetailInfoMapper mapper;

    PintuanGroupFetcher(DetailInfoMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public void subscribe(ObservableEmitter<GoodsPintuanGroupRes> emitter) throws Exception {
        try {
            emitter.onNext(DataApiFactory.getInstance()
                    .getStudyApi().queryPintuanBuyOrderGroup(mapper.goodsId, 0, 12).execute().body());
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }
}
