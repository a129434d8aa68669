/*
 * Unwraps a RecommendDetailResource into a plain Glide SimpleResource that holds the detail data,
 * so targets receive the DataBean directly.
 */
package com.lorlanex.android.examchannel.loader.discover;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.velrono.data.server.mall.response.RecommendDetailRes;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

public class RecommendDetailTranscoder implements ResourceTranscoder<RecommendDetailResource, RecommendDetailRes.DataBean> {

    @Override
    @androidx.annotation.Nullable
    @Nullable
    public Resource<RecommendDetailRes.DataBean> transcode(
            @androidx.annotation.NonNull @NonNull Resource<RecommendDetailResource> toTranscode,
            @androidx.annotation.NonNull @NonNull Options options) {
        // The outer get returns the RecommendDetailResource, and the inner get returns its
        // DataBean.
        return new com.bumptech.glide.load.resource.SimpleResource<>(toTranscode.get().get());
    }
}
