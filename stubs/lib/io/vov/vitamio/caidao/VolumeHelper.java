/*
 * Stand-in for the customised Vitamio build's volume helper (not served): the music stream's
 * range, which the controller's volume gesture is measured against.
 */
package io.vov.vitamio.caidao;

import android.content.Context;
import android.media.AudioManager;

public class VolumeHelper {
    /** The screen brightness range of the brightness gesture. */
    public static final float MAX_BRIGHTNESS = 255f;

    private final AudioManager audioManager;

    private VolumeHelper(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static VolumeHelper getInstance(Context context) {
        return new VolumeHelper(context.getApplicationContext());
    }

    public float getMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }
}
