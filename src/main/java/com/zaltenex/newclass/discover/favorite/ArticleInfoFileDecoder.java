/*
 * Glide decoder that turns a cached file into an ArticleInfoRes: it reads the whole file as a
 * string, parses it with Gson and wraps the result in ArticleInfoResource.
 */
package com.zaltenex.newclass.discover.favorite;

import androidx.annotation.Nullable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.velrono.data.server.discover.response.ArticleInfoRes;
import com.google.gson.Gson;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * 文章解析，文件转json
 */
public class ArticleInfoFileDecoder implements ResourceDecoder<File, ArticleInfoRes> {

    @Override
    public boolean handles(@NonNull File source, @NonNull Options options) throws IOException {
        // Accepts every file, so Glide routes any File source for this resource type through this
        // decoder.
        return true;
    }

    @Nullable
    @Override
    public Resource<ArticleInfoRes> decode(@NonNull File source,
                                           int width, int height, @NonNull Options options) throws IOException {
        try {
            String jsonString = FileUtils.readFileToString(source);
            Gson gson = new Gson();
            ArticleInfoRes data = gson.fromJson(jsonString, ArticleInfoRes.class);
            return new ArticleInfoResource(data);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException(e);
        }
    }
}
