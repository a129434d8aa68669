package com.lorlanex.android.tiku.utils;

import android.graphics.Bitmap;

import com.lorlanex.android.platform.utils.DateUtils2;

import java.io.ByteArrayOutputStream;

/** Small helpers that the home page and the share of a question call. */
public class Utils {

    public static boolean isToday(long millis) {
        return DateUtils2.isToday(millis);
    }

    /** PNG bytes of the bitmap; recycles it when needRecycle is set. */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            bmp.recycle();
        }
        return out.toByteArray();
    }
}
