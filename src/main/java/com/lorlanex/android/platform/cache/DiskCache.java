/*
 * Keeps string values under keys in a Properties table that is read once from cache.properties in
 * the given folder. putString changes only the in-memory table; commit rewrites the whole file
 * from it.
 */
package com.lorlanex.android.platform.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/** Strings kept under keys in one file of a cache folder; puts are written by commit. */
public class DiskCache {
    private final File file;
    private final Properties values = new Properties();

    private DiskCache(File dir) {
        file = new File(dir, "cache.properties");
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                // If the file cannot be read, the cache starts empty and no error is reported.
                values.load(in);
            } catch (IOException ignored) {
                // an unreadable cache is an empty one
            }
        }
    }

    public static DiskCache create(Context context, File dir) {
        return new DiskCache(dir);
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public String getString(String key) {
        return values.getProperty(key);
    }

    /**
     * Properties is a Hashtable, so a null key or value throws NullPointerException.
     */
    public void putString(String key, String value) {
        values.setProperty(key, value);
    }

    /**
     * Writes every entry and replaces the old file. Returns false on an IOException, and the
     * values stay in memory.
     */
    public boolean commit() {
        try (FileOutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
