package com.zaltenex.newclass.integration.share

import io.reactivex.observers.DisposableObserver

/** Turns the loaded poster pictures into the poster bitmap, or reports that loading failed. */
class ShareBitmapSubscriber(
    private val listener: GoodsDetailShareHelper.OnGetShareBitmapListener,
    private val helper: GoodsDetailShareHelper
) : DisposableObserver<GoodsDetailPosterShareBean>() {

    override fun onNext(bean: GoodsDetailPosterShareBean) {
        helper.generatePosterBitmap(bean, listener)
    }

    override fun onError(e: Throwable) {
        listener.onGetBitmapFailed(e)
    }

    override fun onComplete() {
    }
}
