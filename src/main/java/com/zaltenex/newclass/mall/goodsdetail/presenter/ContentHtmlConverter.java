/*
 * Produces the HTML form of the goods content, but only when the response's content differs from
 * the mapper's cachedContent. On a difference it first caches the new content through the
 * presenter, then formats it with NetSpeedFormatter.format and writes a non-empty result back to
 * the response data as contentHtml.
 */
package com.zaltenex.newclass.mall.goodsdetail.presenter;

import android.text.TextUtils;

import com.velrono.data.server.response.GoodsGroupDetailRes;
import com.lorlanex.android.platform.utils.NetSpeedFormatter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Convert goods content to HTML when it differs from the content already known.
 */
class ContentHtmlConverter implements ObservableOnSubscribe<String> {
    final DetailInfoMapper mapper;
    final GoodsGroupDetailRes detailRes;

    ContentHtmlConverter(DetailInfoMapper mapper, GoodsGroupDetailRes detailRes) {
        this.mapper = mapper;
        this.detailRes = detailRes;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
        try {
            String htmlContent = null;

            if (!TextUtils.equals(mapper.cachedContent, detailRes.data.content)) {
                mapper.presenter.cacheContent(mapper.goodsId, detailRes.data.content);

                htmlContent = NetSpeedFormatter.format(detailRes.data.content);
                if (!TextUtils.isEmpty(htmlContent)) {
                    detailRes.data.contentHtml = htmlContent;
                }
            }

            // RxJava 2 does not allow null items, so unchanged content or a null format result
            // emits an empty string; e.g. cachedContent equal to data.content skips caching and
            // emits "".
            emitter.onNext(htmlContent == null ? "" : htmlContent);
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }
}
