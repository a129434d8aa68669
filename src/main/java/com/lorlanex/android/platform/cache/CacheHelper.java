package com.lorlanex.android.platform.cache;

import android.content.Context;

import java.io.File;

/** The app's one key-value cache, kept in the cache folder's "data" folder. */
public final class CacheHelper {
    private static DiskCache cache;

    private CacheHelper() {
    }

    public static synchronized DiskCache getCache(Context context) {
        if (cache == null) {
            File dir = new File(context.getApplicationContext().getCacheDir(), "data");
            dir.mkdirs();
            cache = DiskCache.create(context, dir);
        }
        return cache;
    }
}
