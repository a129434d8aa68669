/*
 * Holds the listener fields, setters, callback interfaces and status codes that concrete video
 * players share, and leaves getSpeed for each subclass to supply. Each setter only stores one
 * listener in a protected field. Nothing here invokes the listeners; the protected fields are how
 * subclasses reach them when they report events. Every listener field stays null until its setter
 * is called.
 */
package base;

import android.content.Context;
import android.net.Uri;

import com.yy.yycwpack.TrackInfo;

import java.io.IOException;
import java.util.List;

public abstract class AbstractVideoPlayer implements PlayerHost {
    /**
     * 状态相关常量
     */
    //视频信息
    public static final int INFO_BUFFERING_END = 702;
    public static final int INFO_BUFFERING_START = 701;
    public static final int INFO_UNKNOWN = 700;

    /**
     * Error and status codes are plain ints, kept in ranges apart from the 700-series info codes,
     * so one what/extra channel can carry either kind.
     */
    public static final int ERROR_NOT_SEEKABLE = 801;
    public static final int ERROR_TIMEOUT = 901;
    public static final int MODE_DEFAULT = 1;
    public static final int RESULT_OK = 200;
    /**
     * A setter call replaces any listener stored before, and passing null clears it, so code that
     * reads these fields has to check for null first.
     */
    protected CompletionListener completionListener;
    protected BufferingUpdateListener bufferingUpdateListener;
    protected ErrorListener errorListener;
    protected InfoListener infoListener;
    protected PlayStateChangeListener playStateChangeListener;
    protected PreparedListener preparedListener;
    protected SeekCompleteListener seekCompleteListener;
    protected VideoSizeChangedListener videoSizeChangedListener;

    /**
     * 视频解析完成
     */
    public interface PreparedListener {
        void onPrepared(AbstractVideoPlayer player);
    }

    /**
     * 视频大小改变回调
     */
    public interface VideoSizeChangedListener {
        void onVideoSizeChanged(AbstractVideoPlayer player, int width, int height);
    }

    /**
     * 播放完成回调
     */
    public interface CompletionListener {
        void onCompletion(AbstractVideoPlayer player);
    }

    /**
     * Returns null unless a subclass overrides it, so callers must handle null and not just an
     * empty list.
     */
    public List<TrackInfo> getTrackInfo() {
        return null;
    }

    public interface SeekCompleteListener {
        void onSeekComplete(AbstractVideoPlayer player);
    }

    public interface InfoListener {
        boolean onInfo(AbstractVideoPlayer player, int what, int extra);
    }

    /**
     * Groups buffering start, percent progress and seek start in one interface, so a setter call
     * wires all three callbacks together.
     */
    public interface BufferingUpdateListener {
        void onBufferingStart();

        void onBufferingUpdate(AbstractVideoPlayer player, int percent);

        void onSeekStart();
    }

    public interface ErrorListener {
        boolean onError(AbstractVideoPlayer player, int what, int extra);
    }

    public void setPreparedListener(PreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setVideoSizeChangedListener(VideoSizeChangedListener listener) {
        this.videoSizeChangedListener = listener;
    }

    public void setErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    public void setCompletionListener(CompletionListener listener) {
        this.completionListener = listener;
    }

    public void setInfoListener(InfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void setBufferingUpdateListener(BufferingUpdateListener bufferingUpdateListener) {
        this.bufferingUpdateListener = bufferingUpdateListener;
    }

    public void setSeekCompleteListener(SeekCompleteListener seekCompleteListener) {
        this.seekCompleteListener = seekCompleteListener;
    }

    public void setPlayStateChangeListener(PlayStateChangeListener playStateChangeListener) {
        this.playStateChangeListener = playStateChangeListener;
    }

    @Override
    public void setDataSource2(Context context, Uri uri, long seekToMs) throws IOException, IllegalArgumentException, IllegalStateException {
    }

    public interface PlayStateChangeListener {
        void onPlayStart();

        void onPlayResume();

        void onPlayPrepared();

        void onPlayBuffering();

        void onMediaPause();

        void onMediaPlay();

        void onStop();
    }

    /**
     * The state arrives as a bare int with no constants defined here, so its values come from
     * whatever implementation calls it.
     */
    public interface InnerPlayStateChangeListener {
        void onInnerPlayStateChanged(int state);
    }

    /**
     * The only abstract method in the class, so every concrete player must return its current
     * playback speed.
     */
    public abstract float getSpeed();
}
