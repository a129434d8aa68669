package com.lorlanex.android.tiku.print.pdf;

import android.text.TextUtils;

import java.io.File;

/** Path checks of the PDF files' storage. */
public final class FileUtils {

    private FileUtils() {
    }

    public static final class PathUtils {

        private PathUtils() {
        }

        /** A path is usable when it is absolute and its folder exists or can be made. */
        public static boolean isValidPath(String path) {
            if (TextUtils.isEmpty(path)) {
                return false;
            }
            File dir = new File(path);
            return dir.isAbsolute() && (dir.isDirectory() || dir.mkdirs());
        }
    }
}
