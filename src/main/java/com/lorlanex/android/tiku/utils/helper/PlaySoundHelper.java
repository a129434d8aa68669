/*
 * Holds one shared MediaPlayer. playFromWeb releases any earlier player, builds a new one and
 * prepares it asynchronously, and starts it from the prepared callback. stop releases it. The
 * listener setters only reach the current player, so they must be called again after each
 * playFromWeb. The getters return 0 while there is no player.
 */
package com.lorlanex.android.tiku.utils.helper;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;

import com.yy.android.educommon.log.Logger;

/** Plays one sound from the web at a time (an analysis' audio), for the views that show its progress. */
public class PlaySoundHelper {

    private static final PlaySoundHelper INSTANCE = new PlaySoundHelper();

    private MediaPlayer player;

    public static PlaySoundHelper getInstance() {
        return INSTANCE;
    }

    /** Stops what plays and starts the sound at url once it is prepared. */
    public void playFromWeb(Context context, String url) {
        stop();
        player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build());
        try {
            player.setDataSource(context, Uri.parse(url));
            player.setOnPreparedListener(MediaPlayer::start);
            // This returns at once, so isPlaying stays false until preparation ends and start
            // runs.
            player.prepareAsync();
        } catch (Exception e) {
            Logger.e(this, "playFromWeb " + url, e);
            // When the data source fails, the player is released, so afterwards there is no player
            // and the getters return 0.
            stop();
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public long getTotalDuration() {
        return player == null ? 0 : player.getDuration();
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        if (player != null) {
            player.setOnCompletionListener(listener);
        }
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
        if (player != null) {
            player.setOnBufferingUpdateListener(listener);
        }
    }
}
