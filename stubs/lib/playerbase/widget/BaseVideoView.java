/*
 * Stand-in for the video-player library PlayerBase (not served): the video view. It plays a
 * BasePlayListItem through the app's own decoder, com.lorlanex.android.exoplayer.ExoMediaPlayer
 * (media3), shows the covers of its receiver group above the picture, sends the player's events to
 * the covers and the host, and hands the covers' requests to the event handler.
 */
package playerbase.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import base.AbstractVideoPlayer;
import base.BasePlayListItem;
import com.lorlanex.android.exoplayer.ExoMediaPlayer;
import playerbase.event.EventAssistHandler;
import playerbase.event.PlayerEventListener;
import playerbase.receiver.BaseCover;
import playerbase.receiver.BaseReceiverGroup;
import playerbase.receiver.PlayerStateGetter;
import playerbase.receiver.ReceiverEventListener;
import playerbase.receiver.ReceiverGroup;
import playerbase.render.AspectRatio;

public class BaseVideoView extends FrameLayout implements BaseCover.Host, PlayerStateGetter {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_STARTED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_PLAYBACK_COMPLETE = 6;

    private final FrameLayout coverContainer;
    private AbstractVideoPlayer player;
    private BasePlayListItem dataSource;
    private int state = STATE_IDLE;
    private float speed = 1f;
    private AspectRatio aspectRatio = AspectRatio.AspectRatio_FIT_PARENT;
    private ReceiverGroup receiverGroup;
    private EventAssistHandler eventHandler;
    private PlayerEventListener playerEventListener;
    private ReceiverEventListener receiverEventListener;

    private final BaseReceiverGroup.OnCoverChangeListener coverChangeListener =
            new BaseReceiverGroup.OnCoverChangeListener() {
                @Override
                public void onCoverAdded(String key, BaseCover cover) {
                    attachCover(cover);
                }

                @Override
                public void onCoverRemoved(String key, BaseCover cover) {
                    coverContainer.removeView(cover.getView());
                    cover.onCoverDetachedToWindow();
                }
            };

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SurfaceView surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        coverContainer = new FrameLayout(context);
        addView(coverContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (player != null) {
                    player.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (player != null) {
                    player.setDisplay(null);
                }
            }
        });
    }

    private AbstractVideoPlayer player() {
        if (player == null) {
            player = new ExoMediaPlayer(getContext());
            player.setPreparedListener(p -> {
                if (state == STATE_INITIALIZED) {
                    state = STATE_STARTED;
                    dispatchPlayerEvent(PlayerEventListener.PLAYER_EVENT_ON_PREPARED, null);
                }
            });
            player.setVideoSizeChangedListener((p, width, height) -> {
                Bundle bundle = new Bundle();
                bundle.putInt("int_arg1", width);
                bundle.putInt("int_arg2", height);
                dispatchPlayerEvent(PlayerEventListener.PLAYER_EVENT_ON_VIDEO_SIZE_CHANGE, bundle);
            });
            player.setCompletionListener(p -> {
                state = STATE_PLAYBACK_COMPLETE;
                dispatchPlayerEvent(PlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE, null);
            });
            // Errors reach only the covers here, while PlayerBase's video view also passes them to
            // an error listener that the host can set; the host cannot hear errors from this stub
            // except through a cover.
            player.setErrorListener((p, what, extra) -> {
                state = STATE_ERROR;
                Bundle bundle = new Bundle();
                bundle.putInt("int_arg1", what);
                for (BaseCover cover : covers()) {
                    cover.onErrorEvent(what, bundle);
                }
                return true;
            });
        }
        return player;
    }

    public void setReceiverGroup(ReceiverGroup group) {
        if (receiverGroup != null) {
            receiverGroup.setOnCoverChangeListener(null);
            coverContainer.removeAllViews();
        }
        receiverGroup = group;
        if (group != null) {
            group.setOnCoverChangeListener(coverChangeListener);
            for (BaseCover cover : group.getCovers()) {
                attachCover(cover);
            }
        }
    }

    private void attachCover(BaseCover cover) {
        cover.setHost(this);
        int index = 0;
        while (index < coverContainer.getChildCount()
                && levelOf(coverContainer.getChildAt(index)) <= cover.getCoverLevel()) {
            index++;
        }
        cover.getView().setTag(cover.getCoverLevel());
        coverContainer.addView(cover.getView(), index,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cover.onCoverAttachedToWindow();
    }

    private static int levelOf(android.view.View view) {
        Object tag = view.getTag();
        return tag instanceof Integer ? (Integer) tag : 0;
    }

    private java.util.List<BaseCover> covers() {
        return receiverGroup == null ? java.util.Collections.emptyList() : receiverGroup.getCovers();
    }

    public void setEventHandler(EventAssistHandler handler) {
        this.eventHandler = handler;
    }

    public void setOnPlayerEventListener(PlayerEventListener listener) {
        this.playerEventListener = listener;
    }

    public void setOnReceiverEventListener(ReceiverEventListener listener) {
        this.receiverEventListener = listener;
    }

    private void dispatchPlayerEvent(int eventCode, Bundle bundle) {
        for (BaseCover cover : covers()) {
            cover.onPlayerEvent(eventCode, bundle);
        }
        if (playerEventListener != null) {
            playerEventListener.onPlayerEvent(eventCode, bundle);
        }
    }

    @Override
    public void onCoverEvent(int eventCode, Bundle bundle) {
        if (eventHandler != null) {
            eventHandler.onAssistHandle(this, eventCode, bundle);
        }
        if (receiverEventListener != null) {
            receiverEventListener.onReceiverEvent(eventCode, bundle);
        }
    }

    @Override
    public PlayerStateGetter getPlayerStateGetter() {
        return this;
    }

    public void setDataSource(BasePlayListItem item) {
        dataSource = item;
        String url = item.getPlayUrl();
        Bundle bundle = new Bundle();
        bundle.putParcelable("parcelable_data", item);
        dispatchPlayerEvent(PlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, bundle);
        if (TextUtils.isEmpty(url)) {
            state = STATE_ERROR;
            return;
        }
        state = STATE_INITIALIZED;
        player().setDataSource(url);
        player().setRate(speed);
    }

    @Override
    public BasePlayListItem getDataSource() {
        return dataSource;
    }

    public void start() {
        player().start();
        dispatchPlayerEvent(PlayerEventListener.PLAYER_EVENT_ON_START, null);
    }

    public void seekTo(int msc) {
        player().seekTo(msc);
    }

    public void pause() {
        if (isInPlaybackState()) {
            player().pause();
            state = STATE_PAUSED;
            dispatchPlayerEvent(PlayerEventListener.PLAYER_EVENT_ON_PAUSE, null);
        }
    }

    public void resume() {
        if (isInPlaybackState()) {
            player().start();
            state = STATE_STARTED;
            dispatchPlayerEvent(PlayerEventListener.PLAYER_EVENT_ON_RESUME, null);
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
        state = STATE_STOPPED;
        dispatchPlayerEvent(PlayerEventListener.PLAYER_EVENT_ON_STOP, null);
    }

    /** Sets the current item again and seeks to msc. */
    public void rePlay(int msc) {
        // Unlike PlayerBase's rePlay, which sets the item again and then also starts playback from
        // msc, this stub never calls start, so playback resumes only if something else starts it.
        if (dataSource != null) {
            setDataSource(dataSource);
            if (msc > 0) {
                seekTo(msc);
            }
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        state = STATE_IDLE;
    }

    public boolean isInPlaybackState() {
        return state == STATE_PREPARED || state == STATE_STARTED || state == STATE_PAUSED
                || state == STATE_PLAYBACK_COMPLETE;
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public int getCurrentPosition() {
        return player == null ? 0 : (int) player.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return player == null ? 0 : (int) player.getDuration();
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        if (player != null) {
            player.setRate(speed);
        }
    }

    /**
     * This stub only stores the ratio and asks for a layout, so the picture's shape never changes,
     * whereas PlayerBase's video view applies the ratio to its render view to fit the picture.
     */
    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public AspectRatio getAspectRatio() {
        return aspectRatio;
    }
}
