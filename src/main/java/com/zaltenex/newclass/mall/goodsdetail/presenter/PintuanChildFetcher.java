/*
 * Runs the pintuan child-goods request synchronously on the subscribing io thread, using the
 * mapper's api, the session token and goodsId. It emits the single response, or routes any
 * exception to onError, where PintuanChildErrorFallback takes over.
 */
package com.zaltenex.newclass.mall.goodsdetail.presenter;

import com.velrono.data.server.goodsdetail.response.GoodsPintuanChildGoodsRes;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import session.UserSession;

/**
 * Fetch the child product associated with the pintuan.
 */
class PintuanChildFetcher implements ObservableOnSubscribe<GoodsPintuanChildGoodsRes> {
    final DetailInfoMapper mapper;

    PintuanChildFetcher(DetailInfoMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public void subscribe(ObservableEmitter<GoodsPintuanChildGoodsRes> emitter) throws Exception {
        try {
            emitter.onNext(mapper.api.getPintuanChildGoods(
                    UserSession.getInstance().getToken(), mapper.goodsId));
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }
}
