/*
 * Stand-in for the speech SDK's PCM recorder file (part of the vendor speech kit, not served): keeps the
 * recorded frames in the given file.
 */
package audio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PcmFile {
    private final File file;
    private FileOutputStream out;
    private long startTime;

    public PcmFile(File file, byte[] buffer) {
        this.file = file;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public File getFile() {
        return file;
    }

    public synchronized void write(byte[] data, int len) {
        try {
            if (out == null) {
                file.getParentFile().mkdirs();
                out = new FileOutputStream(file);
            }
            out.write(data, 0, len);
        } catch (IOException ignored) {
        }
    }

    public synchronized void stop() {
        try {
            if (out != null) {
                out.close();
            }
        } catch (IOException ignored) {
        }
        out = null;
    }

    public synchronized void cancel() {
        stop();
        file.delete();
    }
}
