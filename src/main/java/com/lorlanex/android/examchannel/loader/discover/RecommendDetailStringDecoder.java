/*
 * Glide decoder for the JSON String that RecommendDetailDataFetcher fetches. Gson parses it into
 * RecommendDetailRes, and the data part is wrapped in a RecommendDetailResource.
 */
package com.lorlanex.android.examchannel.loader.discover;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.velrono.data.server.mall.response.RecommendDetailRes;
import com.google.gson.Gson;

import java.io.IOException;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

public class RecommendDetailStringDecoder implements ResourceDecoder<String, RecommendDetailRes.DataBean> {

    @Override
    @androidx.annotation.Nullable
    @Nullable
    public Resource<RecommendDetailRes.DataBean> decode(
            @androidx.annotation.NonNull @NonNull String source, int width, int height,
            @androidx.annotation.NonNull @NonNull Options options)
            throws IOException {
        // A parse error, or null input from an empty String that makes getData throw, surfaces as
        // an IOException, so Glide treats it as a failed decode.
        try {
            RecommendDetailRes recommendDetailRes = new Gson().fromJson(source, RecommendDetailRes.class);
            return new RecommendDetailResource(recommendDetailRes.getData());
        } catch (Exception e) {
            // The stack trace is printed before wrapping, so the cause also appears in the log.
            e.printStackTrace();
            throw new IOException(e);
        }
    }

    @Override
    public boolean handles(
            @androidx.annotation.NonNull @NonNull String source,
            @androidx.annotation.NonNull @NonNull Options options)
            throws IOException {
        // Accepts every String source.
        return true;
    }
}
