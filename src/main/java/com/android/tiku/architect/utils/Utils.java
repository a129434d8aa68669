package com.android.tiku.architect.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.context.AppContextHolder;

/** The older screens' helpers: the digits of a count, a picture written to a file to share. */
public class Utils {

    /** How many characters the count takes when written (a minus sign counts). */
    public static int getCountOfNumber(int number) {
        return String.valueOf(number).length();
    }

    /** Writes the picture as a PNG into the app's cache folder, for sharing it. */
    public static File bitMap2File(Bitmap bitmap) throws IOException {
        File file = new File(AppContextHolder.getAppContext().getCacheDir(), "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
