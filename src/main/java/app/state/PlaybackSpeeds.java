/*
 * Lists playback speed multipliers with display labels at matching indexes.
 */
package app.state;

public class PlaybackSpeeds {

    public static float[] speeds = new float[]{0.8f, 1.0f, 1.25f, 1.5f, 1.8f};

    public static String[] speedLabels = new String[]{"0.8X", "1.0X", "1.25X", "1.5X", "1.8X"};
}
