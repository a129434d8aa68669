/*
 * Sums the bytes of both cache folders recursively and shows the total in KB or MB. Clearing
 * empties those folders but keeps the folders themselves.
 */
package com.android.tiku.architect.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The settings screen's cache size and cache clearing: the app's internal and external cache
 * folders.
 */
public class DataCleanManager {

    public static String getApplicationDataSize(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        // Below 1 MiB the size shows in whole KB, truncated: 500000 bytes gives 488KB, while
        // 1500000 gives 1.43MB. Locale.US keeps the dot as the decimal sign.
        if (size < 1024 * 1024) {
            return (size / 1024) + "KB";
        }
        return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024.0));
    }

    public static void cleanApplicationData(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        // A missing folder, such as a null external cache, counts as 0.
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += sizeOf(child);
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // Contents are deleted first so a folder is empty when its own delete runs. For a
            // file, listFiles is null, so only delete runs.
            deleteChildren(child);
            child.delete();
        }
    }
}
