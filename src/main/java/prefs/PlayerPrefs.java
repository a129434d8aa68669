package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The course players' settings, kept on the device: speed, definition, barrage, subtitles, QR shows. */
public final class PlayerPrefs {
    private static final String NAME = "player_prefs";

    private PlayerPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** The index of the chosen speed in PlaybackSpeed's options; 1 (1.0x) until one is chosen. */
    public static int getPlaySpeed(Context context) {
        return prefs(context).getInt("play_speed", 1);
    }

    /** 1 ultra, 2 high, 3 standard (VideoQuality). */
    public static int getVideoDefinition(Context context) {
        return prefs(context).getInt("video_definition", 1);
    }

    public static void setVideoDefinition(Context context, int definition) {
        prefs(context).edit().putInt("video_definition", definition).apply();
    }

    /** Whether barrages may be sent at all. */
    public static boolean isBarrageEnabled(Context context) {
        return prefs(context).getBoolean("barrage_enabled", false);
    }

    /** Whether the user shows barrages. */
    public static boolean isBarrageOn(Context context) {
        return prefs(context).getBoolean("barrage_on", false);
    }

    public static void setBarrageOn(Context context, boolean on) {
        prefs(context).edit().putBoolean("barrage_on", on).apply();
    }

    public static boolean isSubtitleOn(Context context) {
        return prefs(context).getBoolean("subtitle_on", true);
    }

    /** How often a course's QR code was shown. */
    public static int getQrCodeShowCount(Context context, int courseId) {
        return prefs(context).getInt("qr_code_show_" + courseId, 0);
    }

    public static void setQrCodeShowCount(Context context, int courseId, int count) {
        prefs(context).edit().putInt("qr_code_show_" + courseId, count).apply();
    }
}
