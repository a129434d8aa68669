package base;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The decoder side of a player: what AbstractVideoPlayer's subclasses (ExoMediaPlayer) carry out
 * for the video views that drive them.
 */
public interface PlayerHost {

    void setDataSource(String path);

    void setDataSource(Context context, Uri uri);

    void setDataSource2(Context context, Uri uri, long seekToMs) throws IOException, IllegalArgumentException, IllegalStateException;

    void setDisplay(SurfaceHolder holder);

    void setSurface(Surface surface);

    void prepare();

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void seekTo(int msec);

    void reset();

    void release();

    void destroy();

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    int getVideoWidth();

    int getVideoHeight();

    void setRate(float speed);

    void setVolume(float leftVolume, float rightVolume);

    /** Bytes per second of the latest load. */
    long getTcpSpeed();
}
