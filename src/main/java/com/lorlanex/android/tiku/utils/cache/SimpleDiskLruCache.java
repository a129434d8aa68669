package com.lorlanex.android.tiku.utils.cache;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;

/**
 * Hands large data from one screen to the next through files in the app's cache folder (an intent
 * could not carry it): a Parcelable is kept under a key until it is replaced or removed.
 */
public class SimpleDiskLruCache {

    private final File dir;

    public SimpleDiskLruCache(Context context) {
        dir = new File(context.getCacheDir(), "disk_lru_cache");
        dir.mkdirs();
    }

    public static SimpleDiskLruCache newInstance(Context context) {
        return new SimpleDiskLruCache(context);
    }

    private File file(String key) {
        return new File(dir, Integer.toHexString(key.hashCode()) + "_" + key.length());
    }

    public void setParcelable(String key, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            value.writeToParcel(parcel, 0);
            out.write(parcel.marshall());
        } catch (IOException e) {
            file(key).delete();
        } finally {
            parcel.recycle();
        }
    }

    /** The value kept under key, or null when there is none or it can't be read. */
    public <T> T getParcelable(String key, Parcelable.Creator<T> creator) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            byte[] data = bytes.toByteArray();
            parcel.unmarshall(data, 0, data.length);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }

    public void remove(String key) {
        file(key).delete();
    }

    /** Nothing stays open between calls. */
    public void close() {
    }
}
