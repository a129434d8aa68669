/*
 * Adapts an ExoMediaPlayer to the VideoPlayer interface on a TextureView. getMediaPlayer builds
 * the player lazily and gives it the current surface and a prepared listener; that listener
 * applies a pending start position and updates the controller's seek bar. release drops the
 * player, and the next call builds another. Surface callbacks hand the texture's Surface to
 * whichever player exists, and start and pause notify the state listeners.
 */
package com.lorlanex.android.playercontroller;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.lorlanex.android.exoplayer.ExoMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import base.AbstractVideoPlayer;
import base.VideoPlayer;

/**
 * The course players' video view: plays a lesson's file or URL through the app's media3 player
 * (ExoMediaPlayer) on its texture, and tells its controller and listeners what the player does.
 */
public class CommonVideoView extends TextureView implements VideoPlayer, TextureView.SurfaceTextureListener {
    /**
     * This is null until getMediaPlayer runs and again after release. getDuration,
     * getCurrentPosition, isPlaying, setRate and pause check it instead of creating a player.
     */
    private ExoMediaPlayer player;
    /**
     * Listeners are notified through copies of this list, so a listener may remove itself during
     * its callback.
     */
    private final List<PlayerStateListener> stateListeners = new ArrayList<>();
    private CommonVideoController controller;
    /**
     * The rate is kept across players and reapplied on each setVideoPath.
     */
    private float rate = 1f;
    /**
     * The position to seek to once the player is prepared; zero or less means none.
     */
    private long startPosition;
    /**
     * Kept so that a player built after the texture appeared still gets the surface.
     */
    private Surface videoSurface;

    public CommonVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setCommonVideoController(CommonVideoController controller) {
        this.controller = controller;
    }

    @Override
    public AbstractVideoPlayer getMediaPlayer() {
        if (player == null) {
            player = new ExoMediaPlayer(getContext());
            if (videoSurface != null) {
                player.setSurface(videoSurface);
            }
            player.setPreparedListener(p -> {
                if (startPosition > 0) {
                    // Cleared after use, so a later prepare of the same player does not seek back.
                    p.seekTo((int) startPosition);
                    startPosition = 0;
                }
                if (controller != null) {
                    controller.updateSeekBarMax();
                }
            });
        }
        return player;
    }

    @Override
    public void setVideoPath(String path) {
        // Plain local paths become file URIs. Strings starting with http (which covers https) or
        // file:, strings ending in .edu5, and null go to the player as they are. For example,
        // "/sdcard/a.mp4" becomes a file URI while "/sdcard/a.edu5" stays a string.
        if (path != null && !path.startsWith("http") && !path.startsWith("file:") && !path.endsWith(".edu5")) {
            getMediaPlayer().setDataSource(getContext(), Uri.fromFile(new java.io.File(path)));
        } else {
            getMediaPlayer().setDataSource(path);
        }
        getMediaPlayer().setRate(rate);
    }

    @Override
    public void setVideoURI(Uri uri) {
        getMediaPlayer().setDataSource(getContext(), uri);
    }

    @Override
    public void setPosition(long position) {
        // The position is only stored here; the built-in prepared listener seeks to it.
        startPosition = position;
    }

    @Override
    public void seekTo(long position) {
        getMediaPlayer().seekTo((int) position);
    }

    @Override
    public void addStateListener(PlayerStateListener stateListener) {
        stateListeners.add(stateListener);
    }

    @Override
    public void removeStateListener(PlayerStateListener stateListener) {
        stateListeners.remove(stateListener);
    }

    @Override
    public void setOnPreparedListener(AbstractVideoPlayer.PreparedListener preparedListener) {
        getMediaPlayer().setPreparedListener(preparedListener);
    }

    @Override
    public void setOnVideoSizeChangedListener(AbstractVideoPlayer.VideoSizeChangedListener listener) {
        getMediaPlayer().setVideoSizeChangedListener(listener);
    }

    @Override
    public void setOnErrorListener(AbstractVideoPlayer.ErrorListener errorListener) {
        getMediaPlayer().setErrorListener(errorListener);
    }

    @Override
    public void setOnCompletionListener(AbstractVideoPlayer.CompletionListener completionListener) {
        getMediaPlayer().setCompletionListener(completionListener);
    }

    @Override
    public void setOnBufferingUpdateListener(AbstractVideoPlayer.BufferingUpdateListener listener) {
        getMediaPlayer().setBufferingUpdateListener(listener);
    }

    @Override
    public void setOnSeekCompleteListener(AbstractVideoPlayer.SeekCompleteListener listener) {
        getMediaPlayer().setSeekCompleteListener(listener);
    }

    @Override
    public void setOnPlayStateChangeListener(AbstractVideoPlayer.PlayStateChangeListener listener) {
        getMediaPlayer().setPlayStateChangeListener(listener);
    }

    @Override
    public void setOnInnerPlayStateChangeListener(AbstractVideoPlayer.InnerPlayStateChangeListener listener) {
        // media3 reports no inner play states.
    }

    @Override
    public float getCurrentPlayRate() {
        return rate;
    }

    @Override
    public void setRate(float rate) {
        // The rate is stored even without a player, so the next setVideoPath applies it.
        this.rate = rate;
        if (player != null) {
            player.setRate(rate);
        }
    }

    @Override
    public long getDuration() {
        // A negative duration reads as 0, which also makes isReady false.
        return player == null ? 0 : Math.max(0, player.getDuration());
    }

    @Override
    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public boolean isUsingIjkPlayer() {
        return false;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        getMediaPlayer().setVolume(leftVolume, rightVolume);
    }

    @Override
    public void onStart() {
    }

    /**
     * Both onPause and onStop pause playback, and listeners hear onMediaPause. onStart and
     * onResume leave playback alone.
     */
    @Override
    public void onPause() {
        pause();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
        pause();
    }

    @Override
    public void start() {
        // Builds a player if none exists, then tells each listener onMediaPlay.
        getMediaPlayer().start();
        for (PlayerStateListener listener : new ArrayList<>(stateListeners)) {
            listener.onMediaPlay();
        }
    }

    @Override
    public void resume() {
        start();
    }

    @Override
    public void pause() {
        // Listeners hear onMediaPause even when no player exists.
        if (player != null) {
            player.pause();
        }
        for (PlayerStateListener listener : new ArrayList<>(stateListeners)) {
            listener.onMediaPause();
        }
    }

    /** Drops the player with its media cache, so that the next one can open the cache again. */
    @Override
    public void reset() {
        release();
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public boolean isReady() {
        // Ready means a positive duration, so a player that is unprepared or dropped is not ready.
        return getDuration() > 0;
    }

    @Override
    public void release() {
        // A later getMediaPlayer builds a new player with the surface and the start-position
        // listener. Callbacks given through the setOn methods stay with the dropped player and
        // must be set again, and the rate returns only with setVideoPath.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Builds the player if needed, so the texture becoming available creates a player on its
        // own.
        videoSurface = new Surface(surface);
        getMediaPlayer().setSurface(videoSurface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (player != null) {
            // The player lets go of the surface before the surface is released.
            player.setSurface(null);
        }
        if (videoSurface != null) {
            videoSurface.release();
            videoSurface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
