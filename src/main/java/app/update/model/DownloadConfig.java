package app.update.model;

/**
 * Where one download goes: the folder that receives the APK.
 */
public class DownloadConfig {
    public final String dir;

    public DownloadConfig(String dir) {
        this.dir = dir;
    }
}
