package com.zaltenex.newclass.discover.favorite;

import androidx.annotation.O_2;
import androidx.annotation.Q_2;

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
    public boolean handles(@O_2 @NonNull File source, @O_2 @NonNull Options options) throws IOException {
        return true;
    }

    @Q_2
    @Override
    public Resource<ArticleInfoRes> decode(@O_2 @NonNull File source,
                                           int width, int height, @O_2 @NonNull Options options) throws IOException {
        try {
            // Reads with the platform default charset, as the encoder writes, so both sides must
            // keep the same charset.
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
