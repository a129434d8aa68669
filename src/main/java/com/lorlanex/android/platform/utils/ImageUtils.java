package com.lorlanex.android.platform.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
    /** The bitmap as PNG bytes. */
    public static byte[] toByteArray(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The bitmap scaled to the given size. */
    public static Bitmap scaleBitmap(Bitmap src, int width, int height) {
        return Bitmap.createScaledBitmap(src, Math.max(1, width), Math.max(1, height), true);
    }

    /**
     * The bitmap cut to the ratio ratioW:ratioH (a share cover), from its top or its centre; the
     * source is recycled when asked and a new bitmap was made.
     */
    public static Bitmap compressBitmap(Bitmap src, int ratioW, int ratioH, boolean fromCenter, boolean recycle) {
        int width = src.getWidth();
        int height = Math.min(src.getHeight(), width * ratioH / ratioW);
        width = Math.min(width, height * ratioW / ratioH);
        int top = fromCenter ? (src.getHeight() - height) / 2 : 0;
        Bitmap out = Bitmap.createBitmap(src, (src.getWidth() - width) / 2, top, Math.max(1, width), Math.max(1, height));
        if (recycle && out != src) {
            src.recycle();
        }
        return out;
    }

    /** A new file name for a picture taken or cropped now. */
    public static String generateFileName() {
        return "IMG_" + System.currentTimeMillis() + ".jpg";
    }

    /** The app's picture folder, where saved share images go. */
    public static File getSaveDir(Context context) {
        File dir = new File(context.getExternalFilesDir(null), "Pictures");
        dir.mkdirs();
        return dir;
    }

    /** Saves the bitmap as a JPEG in the save folder and tells the media store; false on failure. */
    public static boolean saveImage(Context context, Bitmap bitmap) {
        File file = save(bitmap, getSaveDir(context));
        if (file == null) {
            return false;
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
        return true;
    }

    /** Saves the bitmap in dir and reports the path; notify also tells the media store. */
    public static void saveImageWithCallback(Context context, Bitmap bitmap, boolean notify, SaveCallback callback, File dir) {
        callback.onStart();
        File file = save(bitmap, dir);
        if (file != null) {
            if (notify) {
                MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
            }
            callback.onSaved(file.getPath());
        }
    }

    /** Saves each bitmap in dir; the callback gets all paths, or a failure when one is not saved. */
    public static void saveImages(java.util.List<Bitmap> bitmaps, ImageCallback callback, File dir) {
        java.util.List<String> paths = new java.util.ArrayList<>();
        for (Bitmap bitmap : bitmaps) {
            File file = save(bitmap, dir);
            if (file == null) {
                callback.onFailure();
                return;
            }
            paths.add(file.getPath());
        }
        callback.onImagesReady(paths);
    }

    private static File save(Bitmap bitmap, File dir) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(dir, System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    public interface SaveCallback {
        void onStart();

        void onSaved(String path);
    }

    public interface ImageCallback {
        void onImagesReady(java.util.List<String> paths);

        void onFailure();
    }
}
