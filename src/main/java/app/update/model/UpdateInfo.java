package app.update.model;

/**
 * A newer version that the update check found: its version, what is new, and where its APK is.
 */
public class UpdateInfo {
    public String versionCode;
    public String versionName;
    public String content;
    public String url;
}
