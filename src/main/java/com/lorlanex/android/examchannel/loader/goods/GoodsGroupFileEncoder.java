/*
 * Glide encoder that writes the goods group JSON String to a disk-cache file. A failed write is
 * reported as false rather than as an exception.
 */
package com.lorlanex.android.examchannel.loader.goods;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

import androidx.annotation.NonNull;

public class GoodsGroupFileEncoder implements Encoder<String> {
    @Override
    public boolean encode(@NonNull String data,
            @NonNull File file,
            @NonNull Options options) {
        try {
            // No charset is given, so the platform default is used, matching the file decoder's
            // read.
            FileUtils.writeStringToFile(file, data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
