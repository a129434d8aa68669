/*
 * Glide encoder that writes the fetched article string unchanged into the file Glide supplies.
 */
package com.zaltenex.newclass.discover.favorite;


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
    public boolean encode(@NonNull String data, @NonNull File file, @NonNull Options options) {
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
