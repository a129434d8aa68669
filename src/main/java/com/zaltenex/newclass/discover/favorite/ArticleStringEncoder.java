package com.zaltenex.newclass.discover.favorite;

import androidx.annotation.O_2;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * 图文Encoder
 */
public class ArticleStringEncoder implements Encoder<String> {

    @Override
    public boolean encode(@O_2 @NonNull String data, @O_2 @NonNull File file, @O_2 @NonNull Options options) {
        boolean success;
        try {
            FileUtils.writeStringToFile(file, data);
            success = true;
        } catch (IOException e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }
}
