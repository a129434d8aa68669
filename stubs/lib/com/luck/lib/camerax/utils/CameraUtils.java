/* Stand-in for PictureSelector's CameraX module (not served): MediaStore entries of a capture. */
package com.luck.lib.camerax.utils;

import android.content.ContentValues;
import android.provider.MediaStore;
import android.text.TextUtils;

public final class CameraUtils {

    private CameraUtils() {
    }

    public static ContentValues buildImageContentValues(String cameraFileName, String mimeType) {
        return values(cameraFileName, TextUtils.isEmpty(mimeType) ? "image/jpeg" : mimeType, "IMG_");
    }

    public static ContentValues buildVideoContentValues(String cameraFileName, String mimeType) {
        return values(cameraFileName, TextUtils.isEmpty(mimeType) ? "video/mp4" : mimeType, "VID_");
    }

    private static ContentValues values(String name, String mimeType, String prefix) {
        ContentValues values = new ContentValues();
        long now = System.currentTimeMillis();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, TextUtils.isEmpty(name) ? prefix + now : name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.DATE_ADDED, now / 1000);
        return values;
    }
}
