/*
 * Builds log directory paths under one root in the app cache directory. init sets that root once,
 * creating the livelog folder if absent, and each getter appends a fixed subfolder name.
 */
package app.livelog;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class LiveLogPaths {

    private static String rootPath;

    public static String getRootPath() {
        return rootPath;
    }

    /**
     * Before init, rootPath is null and concatenation yields a path such as "null/edu" on a "/"
     * separator.
     */
    public static String getEduPath() {
        return rootPath + File.separator + "edu";
    }

    public static String getImPath() {
        return rootPath + File.separator + "im";
    }

    public static String getMediaPath() {
        return rootPath + File.separator + "media";
    }

    public static String getSignallingPath() {
        return rootPath + File.separator + "signalling";
    }

    public static String getWhiteboardPath() {
        return rootPath + File.separator + "whiteboard";
    }

    public static void init(Context context) {
        // Only a call made while the root is empty sets it. Later calls keep the first context's
        // cache path.
        if (TextUtils.isEmpty(rootPath)) {
            File cacheDir = new File(context.getCacheDir(), "livelog");
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            rootPath = cacheDir.getAbsolutePath();
        }
    }

}
