/*
 * Interface for a video player on top of MediaPlayer2. It covers loading a path or Uri, seeking,
 * playback control, rate and volume, and wiring up the callback types declared in
 * AbstractVideoPlayer. Play and pause observers go through add and remove, while the other
 * callbacks have one setter each. getMediaPlayer exposes the player as an AbstractVideoPlayer.
 */
package base;

import android.net.Uri;

public interface VideoPlayer extends MediaPlayer2 {


    /**
     * Registered with addStateListener and removed with removeStateListener, unlike the setOn
     * style callbacks below.
     */
    interface PlayerStateListener {
        void onMediaPlay();

        void onMediaPause();
    }

    void addStateListener(PlayerStateListener stateListener);

    void removeStateListener(PlayerStateListener stateListener);

    void seekTo(long position);

    void setPosition(long position);


    void setVideoPath(String path);

    void setVideoURI(Uri uri);

    /**
     * These setters take AbstractVideoPlayer's callback interfaces, so listeners written for that
     * class plug in here unchanged.
     */
    void setOnPreparedListener(AbstractVideoPlayer.PreparedListener preparedListener);

    void setOnVideoSizeChangedListener(AbstractVideoPlayer.VideoSizeChangedListener onVideoSizeChangedListener);

    void setOnErrorListener(AbstractVideoPlayer.ErrorListener errorListener);

    void setOnCompletionListener(AbstractVideoPlayer.CompletionListener completionListener);

    void setOnBufferingUpdateListener(AbstractVideoPlayer.BufferingUpdateListener onBufferingUpdateListener);

    void setOnSeekCompleteListener(AbstractVideoPlayer.SeekCompleteListener onSeekCompleteListener);

    void setOnPlayStateChangeListener(AbstractVideoPlayer.PlayStateChangeListener playStateChangeListener);

    void setOnInnerPlayStateChangeListener(AbstractVideoPlayer.InnerPlayStateChangeListener playStateChangeListener);

    /**
     * Reads the rate that setRate sets, as a float multiplier.
     */
    float getCurrentPlayRate();

    void setRate(float rate);

    long getDuration();

    /**
     * Takes separate left and right channel volumes.
     */
    void setVolume(float leftVolume, float rightVolume);

    AbstractVideoPlayer getMediaPlayer();

    void onStart();

    void onPause();

    void onResume();

    void onStop();

    void start();

    void resume();

    void pause();

    void reset();

    boolean isPlaying();

    boolean isReady();

    void release();
}
