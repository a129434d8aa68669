/*
 * Glide decoder that reads a cached goods group JSON file and parses it with Gson into a
 * GoodsGroupRes. The result is wrapped in a GoodsGroupResource, which GoodsGroupTranscoder later
 * reduces to its first entry.
 */
package com.lorlanex.android.examchannel.loader.goods;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.velrono.data.server.response.GoodsGroupRes;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

import io.reactivex.annotations.NonNull;

public class GoodsGroupFileDecoder implements ResourceDecoder<File, GoodsGroupRes> {

    @Override
    @androidx.annotation.Nullable
    public Resource<GoodsGroupRes> decode(
            @androidx.annotation.NonNull @NonNull File file, int width, int height,
            @androidx.annotation.NonNull @NonNull Options options)
            throws IOException {
        // Read and parse failures are printed and rethrown as IOException, so Glide records a
        // failed decode. An empty file that makes Gson return null is not caught here.
        try {
            String json = FileUtils.readFileToString(file);
            GoodsGroupRes goodsGroupRes = new Gson().fromJson(json, GoodsGroupRes.class);
            return new GoodsGroupResource(goodsGroupRes);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException(e);
        }
    }

    @Override
    public boolean handles(
            @androidx.annotation.NonNull @NonNull File source,
            @androidx.annotation.NonNull @NonNull Options options)
            throws IOException {
        // Accepts every file.
        return true;
    }
}
