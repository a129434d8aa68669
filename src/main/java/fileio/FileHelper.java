package fileio;

import java.io.File;
import java.io.IOException;

/** File helpers of the PDF export. */
public final class FileHelper {

    private FileHelper() {
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    /** Makes a file (type 1) or else a folder at the path, with the folders above it. */
    public static boolean createFile(String path, int type) throws IOException {
        File file = new File(path);
        if (type != 1) {
            return file.mkdirs();
        }
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        return file.createNewFile();
    }
}
