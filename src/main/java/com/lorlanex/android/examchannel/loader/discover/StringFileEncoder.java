/*
 * Glide encoder that writes a fetched String to a disk-cache file with commons-io. A failed write
 * returns false instead of throwing.
 */
package com.lorlanex.android.examchannel.loader.discover;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

import androidx.annotation.NonNull;

public class StringFileEncoder implements Encoder<String> {
    
    @Override
    public boolean encode(@NonNull String data,
            @NonNull File file,
            @NonNull Options options) {
        try {
            // No charset is given, so the platform default encoding is used.
            FileUtils.writeStringToFile(file, data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
