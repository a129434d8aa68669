package com.lorlanex.android.platform.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageUtils {
    /** The bitmap as PNG bytes. */
    public static byte[] toByteArray(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** A new file name for a picture taken or cropped now. */
    public static String generateFileName() {
        return "IMG_" + System.currentTimeMillis() + ".jpg";
    }
}
