/*
 * Requests and gives up Android audio focus for media playback, using AudioFocusRequest on Android
 * O and later and the older stream-based calls below it. One internal change listener forwards
 * gain, loss and transient loss to an optional AudioFocusListener, and on permanent loss it
 * abandons focus itself. The focused flag, guarded by lock, makes abandonFocus call the system
 * only while a request is outstanding. focusRequest is kept because abandoning on O and later
 * needs the same request object.
 */
package base;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

public class AudioFocusHelper {
    /**
     * A zero-length array used only as the monitor shared by requestFocus and abandonFocus.
     */
    private final byte[] lock = new byte[0];
    private AudioManager audioManager;

    private boolean focused = false;
    private AudioFocusRequest focusRequest;

    /**
     * Focus codes other than the four listed, such as transient loss with ducking, fall through
     * the switch and are ignored.
     */
    AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                    if (listener != null) {
                        listener.onFocusGained();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    if (listener != null) {
                        listener.onFocusLost();
                    }
                    // After permanent loss the request is dropped and focused is reset, so a later
                    // requestFocus starts over.
                    abandonFocus();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    if (listener != null) {
                        listener.onFocusLostTransient();
                    }
                    break;
            }
        }
    };


    public AudioFocusHelper(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public boolean isFocused() {
        return focused;
    }

    public void abandonFocus() {
        synchronized (lock) {
            if (focused) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    if (focusRequest != null)
                        audioManager.abandonAudioFocusRequest(focusRequest);
                } else {
                    audioManager.abandonAudioFocus(focusChangeListener);
                }
            }
            // Cleared even when it was already false, so a second abandonFocus makes no further
            // system call.
            this.focused = false;
        }
    }


    /**
     * focusDuration goes into the AudioFocusRequest builder or the legacy call as the gain type,
     * and contentType goes into AudioAttributes.setContentType, so each must be a constant those
     * APIs accept.
     */
    public void requestFocus(int focusDuration, int contentType) {
        synchronized (lock) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AudioAttributes playbackAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(contentType)
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                        .build();

                // Accepting delayed gain lets the system grant focus later through AUDIOFOCUS_GAIN
                // on the change listener.
                focusRequest =
                        new AudioFocusRequest.Builder(focusDuration)
                                .setAudioAttributes(playbackAttributes)
                                .setAcceptsDelayedFocusGain(true)
                                .setOnAudioFocusChangeListener(focusChangeListener)
                                .build();
                audioManager.requestAudioFocus(focusRequest);
            } else {
                audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, focusDuration);
            }

            // The return value of requestAudioFocus is discarded, so focused records that a
            // request was made, not that it was granted.
            this.focused = true;
        }
    }

    public interface AudioFocusListener {
        void onFocusGained();

        void onFocusLost();

        void onFocusLostTransient();
    }
    /**
     * May stay null; every branch of the change listener checks it before calling.
     */
    private AudioFocusListener listener;

    public void setListener(AudioFocusListener listener) {
        this.listener = listener;
    }
}
