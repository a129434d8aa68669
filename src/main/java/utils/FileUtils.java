/*
 * Deletes one file by path; gives false for a null path or a delete that fails.
 */
package utils;

import java.io.File;

/** File helpers. */
public final class FileUtils {

    private FileUtils() {
    }

    public static boolean delete(String path) {
        return path != null && new File(path).delete();
    }
}
