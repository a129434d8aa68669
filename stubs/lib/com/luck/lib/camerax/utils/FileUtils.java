/* Stand-in for PictureSelector's CameraX module (not served): the capture's files, made, copied and deleted. */
package com.luck.lib.camerax.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {

    private FileUtils() {
    }

    public static boolean isContent(String path) {
        return path != null && path.startsWith("content://");
    }

    /** A new file in the cache for a capture not yet kept. */
    public static File createTempFile(Context context, boolean isVideo) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(dir, "temp_" + System.currentTimeMillis() + (isVideo ? ".mp4" : ".jpeg"));
    }

    /** The file a capture is kept in: in outputDir (or the app's pictures), named fileName or by the time, with the format's suffix. */
    public static File createCameraFile(Context context, int chooseMode, String fileName, String format, String outputDir) {
        File dir = !TextUtils.isEmpty(outputDir) ? new File(outputDir)
                : context.getExternalFilesDir(chooseMode == 1 ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        String name = TextUtils.isEmpty(fileName) ? (chooseMode == 1 ? "IMG_" : "VID_") + System.currentTimeMillis() : fileName;
        return new File(dir, name.contains(".") ? name : name + (TextUtils.isEmpty(format) ? ".jpeg" : format));
    }

    public static boolean copyPath(Context context, String from, String to) {
        try {
            InputStream in = isContent(from) ? context.getContentResolver().openInputStream(Uri.parse(from)) : new FileInputStream(from);
            return writeFileFromIS(in, new FileOutputStream(to));
        } catch (IOException e) {
            return false;
        }
    }

    /** Copies the stream into the other and closes both; false when that failed. */
    public static boolean writeFileFromIS(InputStream in, OutputStream out) {
        try (InputStream input = in; OutputStream output = out) {
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                output.write(buffer, 0, n);
            }
            return true;
        } catch (IOException | NullPointerException e) {
            return false;
        }
    }

    public static void deleteFile(Context context, String path) {
        if (isContent(path)) {
            context.getContentResolver().delete(Uri.parse(path), null, null);
        } else if (path != null) {
            new File(path).delete();
        }
    }
}
