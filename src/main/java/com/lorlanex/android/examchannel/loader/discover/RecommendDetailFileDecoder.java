/*
 * Glide decoder that reads a cached recommendation-detail JSON file back into data. The whole file
 * is read as a String and parsed with Gson into RecommendDetailRes. Its data part is then wrapped
 * in a RecommendDetailResource.
 */
package com.lorlanex.android.examchannel.loader.discover;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.velrono.data.server.mall.response.RecommendDetailRes;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

import io.reactivex.annotations.NonNull;

public class RecommendDetailFileDecoder implements ResourceDecoder<File, RecommendDetailRes.DataBean> {

    @Override
    @androidx.annotation.Nullable
    public Resource<RecommendDetailRes.DataBean> decode(
            @androidx.annotation.NonNull @NonNull File source, int width, int height,
            @androidx.annotation.NonNull @NonNull Options options)
            throws IOException {
        // Any failure, including a read error or an empty file for which Gson returns null and
        // getData then throws, is rethrown as an IOException so Glide records a failed decode.
        try {
            // No charset is passed, so the platform default encoding is used.
            String json = FileUtils.readFileToString(source);
            RecommendDetailRes recommendDetailRes = new Gson().fromJson(json, RecommendDetailRes.class);
            return new RecommendDetailResource(recommendDetailRes.getData());
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    @Override
    public boolean handles(
            @androidx.annotation.NonNull @NonNull File source,
            @androidx.annotation.NonNull @NonNull Options options)
            throws IOException {
        // Accepts every file, so no source is rejected before decoding.
        return true;
    }
}
