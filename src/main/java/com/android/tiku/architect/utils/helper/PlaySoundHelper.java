package com.android.tiku.architect.utils.helper;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

/** Plays one sound from the web at a time (a question's audio); positions in milliseconds. */
public final class PlaySoundHelper {

    private static final PlaySoundHelper INSTANCE = new PlaySoundHelper();

    private MediaPlayer player;

    private PlaySoundHelper() {
    }

    public static PlaySoundHelper getInstance() {
        return INSTANCE;
    }

    /** Stops what plays, then plays the sound at url once it is prepared. */
    public void playFromWeb(Context context, String url) {
        stop();
        player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build());
        player.setOnPreparedListener(MediaPlayer::start);
        try {
            player.setDataSource(context, Uri.parse(url));
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            stop();
        }
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
        if (player != null) {
            player.setOnBufferingUpdateListener(listener);
        }
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        if (player != null) {
            player.setOnCompletionListener(listener);
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public long getTotalDuration() {
        return player == null ? 0 : player.getDuration();
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
