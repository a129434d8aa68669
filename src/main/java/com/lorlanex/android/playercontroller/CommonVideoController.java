/*
 * Drives a VideoPlayer view found in its inflated layout. Taps, double taps, gestures and seek bar
 * drags become show or hide animations of the top and bottom bars, seeks, and play or pause calls,
 * with a popup for volume and brightness. One ControllerHandler carries all timed work as message
 * codes: a self-reposting progress tick that feeds the seek bar, subtitles and the barrage
 * listener; a net speed tick started on seek; and delayed hides for the controls, top tips and
 * popup. The controlsVisible, animating, seeking and isLocked flags together decide which branch
 * each show or hide call takes. onRelease sets released, which ends the handler loops and the
 * delayed poster cleanup.
 */
package com.lorlanex.android.playercontroller;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.NetSpeedFormatter;
import com.lorlanex.android.platform.utils.WeakHandler;
import com.lorlanex.android.player.subtitle.info.SubTitleInfo;
import com.lorlanex.android.player.subtitle.view.SubtitleCallback;
import com.lorlanex.android.player.subtitle.view.SubtitleController;
import com.lorlanex.android.playercontroller.widget.PreViewImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.android.educommon.log.Logger;

import base.AbstractVideoPlayer;
import base.VideoPlayer;
import io.vov.vitamio.caidao.BaseMediaController;
import io.vov.vitamio.caidao.ControllerTipsView;
import io.vov.vitamio.caidao.VolumeHelper;
import io.vov.vitamio.utils.AnimationHelper;
import io.vov.vitamio.widget.GesturePopup;
import prefs.PlayerPrefs;
import subtitle.SubTitleProvider;
import subtitle.SubTitleListener;

/**
 * Video controller that drives a {@link VideoPlayer} view, with subtitle and barrage support.
 */
public class CommonVideoController extends BaseMediaController implements SubtitleCallback {

    /**
     * Message codes for ControllerHandler. They share one handler and one switch, so each what
     * value must differ from every other code, including the private MSG_HIDE_POPUP and
     * MSG_PROGRESS below.
     */
    public static final int MSG_NET_SPEED = 7;
    public static final int MSG_SEEK_START = 8;
    public static final int MSG_HIDE_CONTROLS = 1;
    public static final int MSG_HIDE_TIPS = 9;
    public static final int LONG_TIMEOUT = 5 * 60 * 1000;
    public static final int MSG_RESERVED = 6;
    /**
     * Milliseconds before scheduleControlsHide hides the bars; each call restarts the wait.
     */
    private static final int DEFAULT_HIDE_DELAY = 4000;
    private static final int MSG_HIDE_POPUP = 0;
    private static final int MSG_PROGRESS = 2;

    private AudioManager audioManager;
    protected BarrageListener barrageListener;
    protected View bottomBar;
    protected VideoPlayer videoView;
    protected ControllerHandler handler;
    protected View controlPanel;
    protected View topBar;
    protected View lockView;
    private ControllerTipsView controllerTips;
    protected TopTipsView topTipsView;
    private GesturePopup volumePopup;
    protected SeekBar seekBar;
    protected TextView timeView;
    protected ImageView lastFrameView;
    private Context context;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch. While it is set, refreshProgress
     * returns 0 and the progress tick leaves the seek bar alone, so the thumb under the finger is
     * not overwritten.
     */
    private boolean seeking;
    /**
     * Chooses between seeking live while the thumb moves (true) and seeking once when it is
     * released (false). In the live mode the music stream is muted when a drag starts.
     */
    private boolean muteDuringSeek;
    protected ImageView coverImage;

    /**
     * Animation lengths in milliseconds, used by initViews to build the four bar animations.
     */
    protected final long shortAnimDuration = 500;
    protected final long longAnimDuration = 1000;
    protected TranslateAnimation slideInAnimation;
    protected TranslateAnimation slideOutAnimation;
    protected TranslateAnimation fadeInAnimation;
    protected TranslateAnimation fadeOutAnimation;

    /**
     * Set only while slideInAnimation or slideOutAnimation runs. While it is set, lockControls and
     * unlockControls do nothing outside the isLocked branch.
     */
    protected boolean animating;
    /**
     * Starts true because the inflated layout shows the bars; every show or hide path updates it.
     */
    protected boolean controlsVisible = true;
    /**
     * Last duration in milliseconds read by updateSeekBarMax, reused for setTotalTime when there
     * is no view.
     */
    protected long duration;
    protected ViewGroup overlayContainer;
    protected SubtitleController subtitleController;
    protected SubTitleListener subTitleListener;
    /**
     * Once true, handler messages and the delayed poster runnable return without acting.
     */
    private boolean released = false;
    /**
     * Set only by togglePlayback: true after a pause from that method, false after a start. Other
     * pause paths leave it unchanged.
     */
    private boolean handPaused;

    public CommonVideoController(Context context) {
        this(context, null);
    }

    public CommonVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * handleMessage receives the owner as a parameter, and most branches check it for null before
     * use.
     */
    public static class ControllerHandler extends WeakHandler<CommonVideoController> {

        public ControllerHandler(CommonVideoController owner) {
            super(owner);
        }

        @Override protected void handleMessage(CommonVideoController owner, Message msg) {
            // After onRelease() sets released, every message is dropped without being reposted, so the
            // progress and net speed loops end here.
            if (owner != null && owner.released) {
                return;
            }

            switch (msg.what) {
                case MSG_HIDE_CONTROLS:
                    owner.unlockControls();
                    break;
                case MSG_PROGRESS:
                    // Fallback for ticks that skip the seek bar refresh; it gives a 900 ms delay
                    // below.
                    long pos = 100;
                    // The seek bar is refreshed only while the controls show and no drag is in
                    // progress, or whenever isLocked is set. Subtitles are updated on every tick
                    // regardless.
                    if ((owner.controlsVisible && !owner.seeking) || owner.isLocked) {
                        pos = owner.refreshProgress();
                    }
                    // update player position
                    owner.updatePosition(owner.getPlayerPosition());
                    // msg is replaced by the new message, whose what is still MSG_PROGRESS, so
                    // handleControlMessage below sees the same code.
                    msg = obtainMessage(MSG_PROGRESS);
                    // Aims the next tick near the next whole second, kept within 800 to 1000 ms.
                    // Example: pos 12,345 gives 1000 - 345 = 655, raised to 800; pos 12,100 gives
                    // 900; pos 0 from refreshProgress gives 1000.
                    sendSignalMessageDelayed(msg, Math.min(Math.max(800, 1000 - (pos % 1000)), 1000));
                    break;
                case MSG_NET_SPEED:
                    if (owner != null) {
                        owner.updateNetSpeed();
                        msg = obtainMessage(MSG_NET_SPEED);
                        // Reposts itself every 1500 ms until onBufferingStart removes it or the
                        // owner is released.
                        sendSignalMessageDelayed(msg, 1500);
                    }
                    // falls through: the top tips are hidden as well
                case MSG_HIDE_TIPS:
                    if (owner != null) {
                        owner.hideTopTips();
                    }
                    break;
                default:
                    break;
            }

            if (owner != null) {
                // Runs for every message that passes the released check. This includes codes with
                // no case above, such as MSG_HIDE_POPUP and MSG_SEEK_START, so subclasses can
                // handle extra codes by overriding handleControlMessage.
                owner.handleControlMessage(owner, msg);
            }
        }
    }


    /**
     * Handles the popup hide code. On each progress tick it forwards the play position to the
     * barrage listener, reading it straight from videoView and reporting 0 when there is no view.
     */
    protected void handleControlMessage(CommonVideoController commonVideoController, Message msg) {
        if(msg.what == MSG_HIDE_POPUP){
            dismissVolumePopup();
        }

        if (msg.what == MSG_PROGRESS) {
            if (barrageListener != null) {
                long playPosition = videoView != null ? videoView.getCurrentPosition() : 0;
                barrageListener.onProgressSync(playPosition);
            }
        }
    }

    /**
     * Shows the player's TCP speed as formatted text, and is skipped while no media player is
     * attached.
     */
    private void updateNetSpeed() {
        if (videoView.getMediaPlayer() != null) {
            controllerTips.setNetSpeedLoading(NetSpeedFormatter.format(videoView.getMediaPlayer().getTcpSpeed()));
        }
    }

    private void setHandPause(boolean handPause) {
        this.handPaused = handPause;
    }

    /**
     * Shows the popup centred on this view and queues MSG_HIDE_POPUP for one second later;
     * handleControlMessage then dismisses it.
     */
    private void showGestureOverlay(){
        volumePopup.showAtLocation(this, Gravity.CENTER, 0, 0);
        handler.sendSignalMessageDelayed(handler.obtainMessage(MSG_HIDE_POPUP), 1000);
    }

    /**
     * Posts MSG_NET_SPEED with no delay; the handler reposts it every 1500 ms after that.
     */
    private void startNetSpeedRefresh() {
        handler.sendSignalMessage(handler.obtainMessage(MSG_NET_SPEED));
    }

    /**
     * Dismisses only while this view is attached to a window, because getWindowToken is null
     * otherwise.
     */
    private void dismissVolumePopup() {
        if(getWindowToken() != null){
            volumePopup.dismiss();
        }
    }

    /**
     * Called from the constructor, so overrides of getControllerLayoutId and isSubtitleSupported
     * run before subclass fields are initialized and must not rely on them. This class's field
     * initializers have already run, so the listener fields used below are non-null.
     */
    private void initViews(Context context) {
        // Inflates into this view with attach set to true, so the findViewById calls below search
        // the inflated children. An id missing from the layout leaves its field null.
        LayoutInflater.from(context).inflate(getControllerLayoutId(), this, true);
        lastFrameView = (ImageView) findViewById(R.id.last_frame_view);
        overlayContainer = (ViewGroup) findViewById(R.id.overlay_container);
        coverImage = (ImageView) findViewById(R.id.cover_image);
        timeView = (TextView) findViewById(R.id.time_view);
        videoView = (VideoPlayer) findViewById(R.id.common_video_view);
        topBar = findViewById(R.id.top_bar);
        topTipsView = (TopTipsView) findViewById(R.id.top_tips_view);
        controlPanel = findViewById(R.id.control_panel);
        lockView = findViewById(R.id.lock_view);
        bottomBar = findViewById(R.id.bottom_bar);
        controllerTips = (ControllerTipsView) findViewById(R.id.controller_tips_view);
        slideInAnimation = AnimationHelper.topIn(shortAnimDuration);
        float mediaControllerHeight = context.getResources().getDimension(R.dimen.media_controller_height);
        // The slide-out lasts longAnimDuration (1000 ms) when the controller height dimension is
        // positive, otherwise shortAnimDuration (500 ms).
        slideOutAnimation = AnimationHelper.topOut(mediaControllerHeight, mediaControllerHeight > 0 ? longAnimDuration : shortAnimDuration);
        fadeInAnimation = AnimationHelper.bottomIn(shortAnimDuration);
        fadeOutAnimation = AnimationHelper.bottomOut(shortAnimDuration);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Only the top bar's slide animations get the listener, so animating and the end-of-hide
        // handling follow the top bar; the bottom bar's animations are not tracked.
        slideInAnimation.setAnimationListener(animationListener);
        slideOutAnimation.setAnimationListener(animationListener);
        this.context = context;

        volumePopup = new GesturePopup(context);
        handler = new ControllerHandler(this);
        // Registers buffering, play state and play/pause listeners on the player. onRelease
        // removes only the state listener.
        videoView.setOnBufferingUpdateListener(bufferingListener);
        videoView.addStateListener(videoViewListener);
        videoView.setOnInnerPlayStateChangeListener(playStateListener);
        if (videoView instanceof CommonVideoView) {
            ((CommonVideoView) videoView).setCommonVideoController(this);
        }
        // isSubtitleSupported returns false here, so this block runs only when a subclass
        // overrides it.
        if (isSubtitleSupported()) {
            // insert the subtitle view right above the preview image
            for (int i = 0; i < getChildCount(); i++) {
                View childView = getChildAt(i);
                if (childView instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) childView;
                    for (int j = 0; j < parent.getChildCount(); j++) {
                        if (parent.getChildAt(j) instanceof PreViewImageView) {
                            subtitleController = new SubtitleController(context);
                            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            parent.addView(subtitleController, j + 1, params);
                            break;
                        }
                    }
                } else if (childView instanceof PreViewImageView) {
                    subtitleController = new SubtitleController(context);
                    addView(subtitleController, i + 1);
                    break;
                }
            }
        }
    }

    /**
     * 播放器状态监听器
     */
    protected AbstractVideoPlayer.InnerPlayStateChangeListener playStateListener = new AbstractVideoPlayer.InnerPlayStateChangeListener() {
        // Passes the new play state to setFontSize, so subtitle sizing follows player state
        // changes.
        @Override public void onInnerPlayStateChanged(int playState) {
            if (subtitleController != null) {
                subtitleController.setFontSize(playState);
            }
        }
    };

    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {

        @Override public void onAnimationStart(Animation animation) {
            if (animation.equals(slideInAnimation) || animation.equals(slideOutAnimation)) {
                animating = true;
            }
        }

        @Override public void onAnimationRepeat(Animation animation) {
        }

        @Override public void onAnimationEnd(Animation animation) {
            if (animation.equals(slideInAnimation) || animation.equals(slideOutAnimation)) {
                animating = false;
                // The bars become GONE only when the slide-out ends, so they stay visible while it
                // plays. onControlsHidden then runs as the hide hook.
                if (animation.equals(slideOutAnimation)) {
                    bottomBar.setVisibility(View.GONE);
                    topBar.setVisibility(View.GONE);
                    onControlsHidden();
                }
            }
        }
    };

    @Override
    protected void seekTo(long pos) {
        // The seek is ignored when the layout gave no player view.
        if (videoView != null) {
            videoView.seekTo(pos);
        }
    }

    protected void onSeekFinished() {
        // override in childView class
    }

    @Override
    protected void setForwardOrBackwardProgress(float distanceX, boolean backward,boolean fromGesture) {
        super.setForwardOrBackwardProgress(distanceX,backward,fromGesture);
        // After a gesture seek, starts playback only if the video is paused; a playing video is
        // left alone.
        if(videoView == null || videoView.isPlaying())
            return;
        Logger.info(this, "setForwardOrBackwardProgress 滑动快进快退后播放");
        videoView.start();
    }

    /**
     * When isLocked is set, only the lock view and the flag change and no bars are animated. Otherwise
     * the call does nothing while controls are already shown or a slide animation runs, so
     * repeated taps do not restart it.
     */
    public void lockControls() {
        if (isLocked) {
            controlsVisible = true;
            setLockedRightMediaControllerVisible(true);
            // Restarts the 4000 ms auto-hide timer while the controls stay shown.
            scheduleControlsHide();
        } else {
            if (!controlsVisible && !animating) {
                controlsVisible = true;
                showControls();
                // Restarts the progress tick. It refreshes the seek bar only while the controls
                // are visible, or whenever isLocked is set.
                startProgressUpdates();
                scheduleControlsHide();
                // The lock view is shown in landscape only.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setLockedRightMediaControllerVisible(true);
                } else {
                    setLockedRightMediaControllerVisible(false);
                }
                if(barrageListener != null){
                    barrageListener.onControllerLockChanged(true);
                }
            }
        }
    }

    protected void onProgressTick(long pos) {
        // hook
    }

    public void hideTips() {
        if (controllerTips == null) {
            return;
        }
        controllerTips.hide();
    }

    public void showTopTips(String content) {
        if (topTipsView != null) {
            topTipsView.setTips(content);
            topTipsView.setVisibility(View.VISIBLE);
            // Showing a tip hides the bars at once, without an animation.
            hideControls();
            // Removing the pending hide first lets the new text stay a full 2000 ms, rather than
            // vanishing with an earlier timer.
            handler.removeMessages(MSG_HIDE_TIPS);
            handler.sendSignalMessageDelayed(handler.obtainMessage(MSG_HIDE_TIPS), 2000);
        }

    }

    protected void onDurationChanged(long duration) {
        // hook
    }

    public void showLastFrame() {
        // Only a TextureView can hand back the current frame as a bitmap; other player views get
        // no snapshot.
        if (getCommonVideoView() instanceof TextureView) {
            Bitmap curFrame = ((TextureView) getCommonVideoView()).getBitmap();
            if (curFrame != null) {
                // Covers the player with the frame captured at pause; hidePosterDelayed later
                // recycles this bitmap.
                lastFrameView.setImageBitmap(curFrame);
                lastFrameView.setVisibility(VISIBLE);
            }
        }
    }

    public void lockAndHide() {
        // Cancels the pending auto-hide and schedules no new one, so the controls stay shown until
        // another call hides them. Unlike lockControls, it skips the animating and isLocked
        // checks.
        if (handler.hasMessages(MSG_HIDE_CONTROLS)) {
            handler.removeMessages(MSG_HIDE_CONTROLS);
        }
        controlsVisible = true;
        showControls();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLockedRightMediaControllerVisible(true);
        } else {
            setLockedRightMediaControllerVisible(false);
        }
    }

    public void showLockedControls() {
        if (handler.hasMessages(MSG_HIDE_CONTROLS)) {
            handler.removeMessages(MSG_HIDE_CONTROLS);
        }
        controlsVisible = true;
        // Shows both bars without an animation and clears any top tip.
        topBar.setVisibility(VISIBLE);
        bottomBar.setVisibility(VISIBLE);
        hideTopTips();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLockedRightMediaControllerVisible(true);
        } else {
            setLockedRightMediaControllerVisible(false);
        }
    }

    public void startPlayback() {
        Logger.info(this, "commonVideoController start play video");
        if (videoView != null) {
            videoView.start();
        }
    }

    /**
     * Frees only the subtitle view; onRelease releases the player and stops the handler loops.
     */
    @Override public void release() {
        if (subtitleController != null) {
            subtitleController.release();
        }
    }

    public void startProgressUpdates() {
        // Posts a tick with no delay; each tick reposts itself until released is set.
        handler.sendSignalMessage(handler.obtainMessage(MSG_PROGRESS));
    }

    public void onPlayerStarted() {
    }

    /**
     * hook , Seek Complete.
     */
    public void onSeekComplete(long position) {
    }

    protected void updateTipsProgress(long newposition, long length) {
        controllerTips.setProgress(newposition, length);
    }

    /**
     * Returns the position in milliseconds that the progress tick uses to time its next delay; 0
     * means nothing was read.
     */
    public long refreshProgress() {
        if (videoView == null || seeking) {
            return 0;
        }

        long pos = videoView.getCurrentPosition();

        // Re-reads the duration and the seek bar maximum on every call, so progress is always set
        // against the current duration.
        updateSeekBarMax();

        if (seekBar != null) {
            setSeekBarProgress(pos);
        }
        onProgressTick(pos);

        return pos;
    }

    /**
     * Applies a subtitle file to the current subtitle info when its resource id matches.
     */
    public void applySubtitleFile(long newSubTitleID, String subTitlePath, String pathProxyName) {
        // Returns without change when there is no provider, which is the case here unless a
        // subclass overrides getCurrentSubTitleInfoGetter.
        SubTitleProvider subTitleInfoGetter = getCurrentSubTitleInfoGetter();
        if (subTitleInfoGetter == null) {
            return;
        }
        SubTitleInfo subTitleInfo = subTitleInfoGetter.getSubTitleInfo();
        // A file for any other resource id is ignored, so a result for an earlier subtitle does
        // not replace the current one.
        if (subTitleInfo == null || subTitleInfo.getReSourceId() != newSubTitleID) {
            return;
        } else {

            subTitleInfo.setFilePath(subTitlePath);
            subTitleInfo.setCheckSuccess(true);
            subTitleInfo.setFilePathExtension(pathProxyName);

            // An empty path still marks the check as successful, but only refreshes the style.
            if (!TextUtils.isEmpty(subTitlePath)) {
                addSubtitleStream(subTitlePath, pathProxyName);
            } else {
                refreshStyle();
            }
        }
    }

    public void handleAddSubTitle(@NonNull SubTitleProvider subTitleInfoGetter) {
        if (!isSubtitleSupported()) {
            return;
        }
        SubTitleInfo subTitleInfo = subTitleInfoGetter.getSubTitleInfo();
        Logger.info(this, "keepon handleAddSubTitle subTitleInfo " + subTitleInfo);
        // Uses the local file when the info already has a path. Otherwise it asks subTitleListener
        // to fetch the file by resource id; applySubtitleFile accepts a result under that same id.
        if (subTitleInfo != null && !subTitleInfo.isNoExistSubTitle()) {
            if (!TextUtils.isEmpty(subTitleInfo.getFilePath())) {
                addSubtitleStream(subTitleInfo.getFilePath(), subTitleInfo.getFilePathExtension());
            } else {
                if (subTitleListener != null) {
                    subTitleListener.requestSubTitle(subTitleInfo.getReSourceId());
                }
                refreshStyle();
            }
        } else {
            refreshStyle();
        }
    }

    public void unlockControls() {
        // When isLocked is set, only the flag and the lock view change. Otherwise it acts only
        // while the controls are shown and no slide is running; the bars become GONE when
        // slideOutAnimation ends.
        if (isLocked) {
            controlsVisible = false;
            setLockedRightMediaControllerVisible(false);

        } else {
            if (controlsVisible && !animating) {
                controlsVisible = false;
                animateHide();
                setLockedRightMediaControllerVisible(false);
                if(barrageListener != null){
                    barrageListener.onControllerLockChanged(false);
                }
            }
        }
    }

    public void resetTips() {
        if (controllerTips == null) {
            return;
        }
        controllerTips.reset();
    }

    public void hideLoading() {
        if (controllerTips == null) {
            return;
        }
        controllerTips.hideLoadingView();
    }

    public void hideTopTips() {
        if (topTipsView != null) {
            topTipsView.setVisibility(GONE);
        }
    }

    public void hidePosterDelayed() {
        // The last frame stays on screen for 200 ms after playback resumes. The released check
        // covers a runnable that fires after onRelease().
        if (lastFrameView.getVisibility() == VISIBLE) {
            lastFrameView.postDelayed(new Runnable() {
                @Override public void run() {
                    if (!released) {
                        // The bitmap is detached from the view before it is recycled, so the view
                        // never draws a recycled bitmap.
                        Drawable drawable = lastFrameView.getDrawable();
                        if (drawable != null && drawable instanceof BitmapDrawable) {
                            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                            if (bitmap != null && !bitmap.isRecycled()) {
                                lastFrameView.setImageBitmap(null);
                                bitmap.recycle();
                            }
                        }
                        lastFrameView.setVisibility(GONE);
                    }
                }
            }, 200);
        }
    }

    public void hideControls() {
        // Hides both bars at once and cancels any running animation. Unlike unlockControls, it
        // ignores animating and isLocked.
        controlsVisible = false;
        topBar.clearAnimation();
        bottomBar.clearAnimation();
        topBar.setVisibility(GONE);
        onControlsHidden();
        bottomBar.setVisibility(GONE);
    }

    public boolean isSubtitleSupported() {
        // Returns false here; a subclass returns true to get a subtitle view inserted in
        // initViews.
        return false;
    }

    public boolean isHandPaused() {
        return handPaused;
    }

    public void hideSubtitle() {
        if (subtitleController != null) {
            subtitleController.setSubtitleVisible(false);
        }
    }

    @Override public void updatePosition(long position) {
        // Called on every progress tick with the player position, whether or not the seek bar was
        // refreshed.
        if (subtitleController == null) {
            return;
        }
        subtitleController.updatePosition(position);
    }

    public void showSubtitle() {
        if (subtitleController != null) {
            subtitleController.setSubtitleVisible(true);
        }
    }


    /**
     * hook , Seek to the new Position. only used to override
     */
    protected void onSeekTo(long seekPosition) {
        // hook
    }

    /**
     * hook , position changed.
     */
    public void onPositionChanged(long nowPosition) {
    }

    public VideoPlayer getCommonVideoView() {
        return videoView;
    }

    protected int getControllerLayoutId() {
        return R.layout.common_video_controller;
    }

    public ControllerTipsView getControllerTipsView() {
        return controllerTips;
    }

    @Override
    protected long getCurrentProgress() {
        // Returns 0 when there is no player view.
        return videoView == null ? 0 : videoView.getCurrentPosition();
    }

    public float getCurrentRate() {
        // Returns the normal rate of 1 when there is no player view.
        if (getCommonVideoView() == null) {
            return 1;
        }
        return getCommonVideoView().getCurrentPlayRate();
    }

    /**
     * 子类可以通过继承重写此方法 提供当前的字幕信息
     */
    protected SubTitleProvider getCurrentSubTitleInfoGetter() {
        // Returns null here, which makes applySubtitleFile return at once.
        return null;
    }

    public AbstractVideoPlayer getVideoPlayer() {
        if (videoView != null) {
            return videoView.getMediaPlayer();
        } else {
            return null;
        }
    }

    protected void showControls() {
        // The bars are made visible before their enter animations start; only the top bar's
        // slideInAnimation sets animating.
        topBar.setVisibility(VISIBLE);
        bottomBar.setVisibility(VISIBLE);
        topBar.startAnimation(slideInAnimation);
        bottomBar.startAnimation(fadeInAnimation);
        hideTopTips();
    }

    @Override
    public void refreshColors() {
        if (subtitleController != null) {
            subtitleController.refreshColors();
        }
    }

    protected void animateHide() {
        // The bars stay VISIBLE until animationListener sets them GONE when slideOutAnimation
        // ends.
        topBar.startAnimation(slideOutAnimation);
        bottomBar.startAnimation(fadeOutAnimation);
    }

    protected void onControlsHidden() {// override in subclasses
    }

    /**
     * Toggles the barrage setting and updates the button icon.
     */
    protected void toggleBarrage(ImageView barrageStatusBtn){
        // Reads the stored setting, shows the icon for the opposite state, stores that state and
        // reports it. Example: a stored on shows the off icon, stores off and calls
        // onBarrageToggled(false).
        boolean isBarrageOn = PlayerPrefs.isBarrageOn(context);
        if(!isBarrageOn){
            barrageStatusBtn.setImageResource(R.mipmap.ic_barrage_on);
        } else {
            barrageStatusBtn.setImageResource(R.mipmap.ic_barrage_off);
        }
        PlayerPrefs.setBarrageOn(context, !isBarrageOn);
        if(barrageListener != null){
            barrageListener.onBarrageToggled(!isBarrageOn);
        }
    }

    public void pausePlayback() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    public void pauseAndUnlock() {
        // Pauses only if the video is playing, then hides the controls if they are shown.
        pausePlayback();
        if (controlsVisible) {
            unlockControls();
        }
    }

    @Override
    public void refreshTextSize() {
        if (subtitleController != null) {
            subtitleController.refreshTextSize();
        }
    }

    @Override
    public void refreshStyle() {
        if (subtitleController != null) {
            subtitleController.refreshStyle();
        }
    }

    public void togglePlayback() {
        // When isLocked is set, a tap only toggles the controls and playback is untouched.
        // Otherwise it flips playback, records handPaused, and hides the controls if they are
        // shown.
        if (isLocked) {
            if (controlsVisible) {
                unlockControls();
            } else {
                lockControls();
            }
        } else {
            if (videoView.isPlaying()) {
                // The current position is passed as both the start and end of the tracked action.
                trackPlayAction("暂停",getCurrentProgress(),getCurrentProgress());
                Logger.info(this, "暂停 没有动画");
                setHandPause(true);
                videoView.pause();
            } else {
                trackPlayAction("播放",getCurrentProgress(),getCurrentProgress());
                Logger.info(this, "播放 没有动画");
                setHandPause(false);
                videoView.start();
            }
            if (controlsVisible) {
                unlockControls();
            }
        }
    }

    @Override public boolean performClick() {
        // A single tap notifies the barrage listener and then toggles the controls; the super call
        // keeps the framework click behaviour.
        if (barrageListener != null) {
            barrageListener.onControllerTouched();
        }
        if (controlsVisible) {
            unlockControls();
        } else {
            lockControls();
        }
        return super.performClick();
    }

    protected long getPlayerPosition() {
        // Unlike getCurrentProgress, this has no null check and needs videoView to exist.
        return videoView.getCurrentPosition();
    }

    /**
     * 子类可重写
     */
    protected void onUnlock() {
        unlockControls();
    }

    @Override protected void onBrightnessSlide(float delta) {
        if (controllerTips == null) {
            return;
        }
        // Turns the brightness delta into a percentage of VolumeHelper.MAX_BRIGHTNESS for the
        // popup; the second Math.round leaves the int unchanged.
        int progress = Math.round(delta / VolumeHelper.MAX_BRIGHTNESS * 100);
        int deltaProgress = Math.round(progress);
        volumePopup.setIcon(R.drawable.ic_brightness);
        volumePopup.setTitle("亮度");
        volumePopup.setProgress(deltaProgress);
        showGestureOverlay();
    }

    protected void scheduleControlsHide() {
        // Removes any pending hide first, so the bars hide 4000 ms after the latest call. It uses
        // plain sendMessageDelayed rather than the signal variant.
        if (handler.hasMessages(MSG_HIDE_CONTROLS)) {
            handler.removeMessages(MSG_HIDE_CONTROLS);
        }
        handler.sendMessageDelayed(handler.obtainMessage(MSG_HIDE_CONTROLS), DEFAULT_HIDE_DELAY);
    }

    public void setBarrageListener(BarrageListener barrageListener) {
        this.barrageListener = barrageListener;
    }

    protected void setBarrageStatus(ImageView imageView) {
        if (PlayerPrefs.isBarrageOn(context)) {
            imageView.setImageResource(R.mipmap.ic_barrage_on);
        } else {
            imageView.setImageResource(R.mipmap.ic_barrage_off);
        }
    }

    public void setLockedRightMediaControllerVisible(boolean visible) {
        if (lockView == null) {
            return;
        }
        // Uses INVISIBLE rather than GONE, so the lock view keeps its space in the layout while
        // hidden.
        if (visible) {
            lockView.setVisibility(VISIBLE);
        } else {
            lockView.setVisibility(INVISIBLE);
        }
    }

    protected void setSeekBarProgress(long pos) {
        // Seek bar units are whole seconds. The cast applies to pos before the division, so 65,432
        // ms becomes 65.
        seekBar.setProgress((int) pos / 1000);
    }

    public void setSubTitleListener(SubTitleListener subTitleListener) {
        this.subTitleListener = subTitleListener;
    }

    @Override protected void onSeekCommitted() {
        // hook
    }

    protected void adjustLayout(View topBarIconContainer, View barrageStatusBtnLayout, View barrageStatusBtn) {
        // When barrage is on, the button container is widened to 126 dp and the top icons are
        // shown; when it is off, the container is narrowed to 34 dp and the icons are GONE. The
        // params cast requires the container's parent to be a ConstraintLayout.
        boolean isBarrageOpen = PlayerPrefs.isBarrageOn(context);
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) barrageStatusBtnLayout.getLayoutParams();
        if (isBarrageOpen) {
            layoutParams.width = DensityUtils.dpToPx(context, 126);
            topBarIconContainer.setVisibility(View.VISIBLE);
            barrageStatusBtn.setBackgroundResource(R.drawable.bg_barrage_open);
        } else {
            layoutParams.width = DensityUtils.dpToPx(context, 34);
            topBarIconContainer.setVisibility(View.GONE);
            barrageStatusBtn.setBackgroundResource(R.drawable.bg_barrage_closed);
        }
    }

    @Override public void onRelease() {
        // released is set first, so any handler message or delayed poster runnable that arrives
        // later does nothing. The player is released before its state listener is removed.
        released = true;
        super.onRelease();
        if (videoView != null) {
            videoView.release();
            videoView.removeStateListener(videoViewListener);
        }
    }

    protected void setViewsVisibility(View topBarIconContainer, View barrageStatusBtnLayout) {
        // Shows or hides both views together according to the stored barrage setting.
        boolean isBarrageOpen = PlayerPrefs.isBarrageOn(context);
        if (isBarrageOpen) {
            topBarIconContainer.setVisibility(View.VISIBLE);
            barrageStatusBtnLayout.setVisibility(View.VISIBLE);
        } else {
            topBarIconContainer.setVisibility(View.GONE);
            barrageStatusBtnLayout.setVisibility(View.GONE);
        }
    }

    @Override protected void onProgressSlide(long newposition, boolean commitChange) {
        if (videoView == null) {
            return;
        }

        // Clamps the target to [0, duration]. Example: with a 60,000 ms duration, 65,000 becomes
        // 60,000 and -500 becomes 0.
        if (newposition > videoView.getDuration()) {
            newposition = videoView.getDuration();
        }
        if (newposition < 0) {
            newposition = 0;
        }

        if (controllerTips == null) return;
        // While isLocked is set, the position text in the tips is hidden but is still updated.
        if (isLocked) {
            controllerTips.hideProgress();
        } else {
            controllerTips.showProgress();
        }


        updateTipsProgress(newposition, videoView.getDuration());

        // Without commitChange, only the tips move, which lets a gesture preview a position before
        // it is applied.
        if (commitChange) {
            // A seek commit is applied to the player first, then the onSeekTo and onSeekCommitted hooks run.
            seekTo(newposition);
            onSeekTo(newposition);
            onSeekCommitted();
        }
    }

    private VideoPlayer.PlayerStateListener videoViewListener = new VideoPlayer.PlayerStateListener() {
        // Pausing puts a snapshot of the current frame over the player; playing removes it after
        // 200 ms.
        @Override public void onMediaPlay() {
            hidePosterDelayed();
        }

        @Override public void onMediaPause() {
            showLastFrame();
        }

    };

    public void onPlayerReset() {

    }

    @Override public void addSubtitleStream(@NonNull String
                                                    subTitlePath, @Nullable String pathProxyName) {
        // The stream is added only when a subtitle view exists and the user's subtitle setting is
        // on; otherwise only the style is refreshed.
        boolean isOpenSubTitle = PlayerPrefs.isSubtitleOn(getContext());
        if (subtitleController != null && subTitlePath != null && isOpenSubTitle) {
            subtitleController.addSubtitleStream(subTitlePath, pathProxyName);
        } else {
            refreshStyle();
        }
    }

    public void onBackPressedHook(){}

    @Override protected void onVolumeSlide(float delta) {
        if (controllerTips == null) {
            return;
        }
        // Example: delta 3 with a maximum volume of 15 gives round(3 / 15 * 100) = 20. A result of
        // 0 picks the mute icon.
        int deltaProgress = Math.round(delta / VolumeHelper.getInstance(context).getMaxVolume() * 100);
        if (deltaProgress == 0) {
            volumePopup.setIcon(R.drawable.ic_volume_mute);
        } else {
            volumePopup.setIcon(R.drawable.ic_volume);
        }
        volumePopup.setTitle("音量");
        volumePopup.setProgress(deltaProgress);
        showGestureOverlay();
    }

    public void resetLoadingTips() {
        // Returns the tips to their loading state: progress, net speed and gesture tips are hidden
        // and the loading view is shown.
        if (controllerTips == null) {
            return;
        }
        controllerTips.hideProgress();
        controllerTips.hideNetSpeed();
        controllerTips.hideGestureTips();
        controllerTips.showLoadingView();
    }

    @Override protected void onPlayPauseClick() {
        if (barrageListener != null) {
            barrageListener.onControllerTouched();
        }
        // When isLocked is set, a tap only toggles the controls, as in togglePlayback. Unlike that
        // method, this path never changes handPaused.
        if (isLocked) {
            if (controlsVisible) {
                unlockControls();
            } else {
                lockControls();
            }
        } else {
            // A double tap on a playing video pauses it and pins the controls open through
            // lockAndHide. A tap on a paused video plays it and hides the controls. super.onPlayPauseClick()
            // always runs last.
            if (videoView.isPlaying()) {
                trackPlayAction("暂停",getCurrentProgress(),getCurrentProgress());
                Logger.info(this, "双击屏幕暂停");
                videoView.pause();
                lockAndHide();
            } else {
                trackPlayAction("播放",getCurrentProgress(),getCurrentProgress());
                Logger.info(this, "双击屏幕播放");
                videoView.start();
                if (controlsVisible) {
                    unlockControls();
                }
            }
        }
        super.onPlayPauseClick();
    }

    /**
     * Updates the seek bar maximum and the total time from the current duration.
     */
    protected void updateSeekBarMax() {
        if (videoView != null) {
            // Each call passes the duration to onDurationChanged, even when it has not changed.
            // Example: 125,700 ms gives a maximum of 125, matching setSeekBarProgress's
            // whole-second units.
            this.onDurationChanged(duration = videoView.getDuration());
            int max = (int) (duration / 1000f);
            if (seekBar != null) {
                seekBar.setMax(max);
            }
        }
        // Runs even without a view, passing the last cached duration.
        super.setTotalTime(duration);
    }

    private AbstractVideoPlayer.BufferingUpdateListener bufferingListener = new AbstractVideoPlayer.BufferingUpdateListener() {
        @Override
        public void onBufferingStart() {
            // resetLoadingTips shows the loading view, which is hidden again on the next line. The
            // net speed loop is then stopped.
            resetLoadingTips();
            controllerTips.hideLoadingView();
            if (handler.hasMessages(MSG_NET_SPEED)) {
                handler.removeMessages(MSG_NET_SPEED);
            }
        }

        @Override
        public void onBufferingUpdate(AbstractVideoPlayer videoPlayer, int percent) {
            if (controllerTips == null) {
                return;
            }
            resetLoadingTips();
            // Shows the speed reported by the player that raised the update, not by videoView.
            controllerTips.setNetSpeedLoading(NetSpeedFormatter.format(videoPlayer.getTcpSpeed()));
        }

        @Override
        public void onSeekStart() {
            // A seek shows the loading view and starts the net speed loop, which runs until
            // buffering starts.
            resetLoadingTips();
            startNetSpeedRefresh();
        }
    };


    /**
     * 快进滑动条事件监听
     */
    protected SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        // Position in milliseconds where the current drag began, or -1 when no view was available;
        // it is used only for tracking.
        private long startPosition = -1;

        @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only drags by the user reach the seek and tips logic below.
            if (!fromUser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }
            // 标准播放模式下seek 禁音
            if (muteDuringSeek && videoView != null) {
                // The position is the same fraction of the duration as progress is of max.
                // Example: a 120,000 ms duration with progress 30 of 120 gives 30,000 ms.
                long newPosition = (long) (videoView.getDuration() * (progress * 1.0 / seekBar.getMax()));
                videoView.seekTo(newPosition);
                onSeekTo(newPosition);
            }
            // Recomputed for the tips display in both seek modes.
            long newposition = (long) (videoView.getDuration() * (seekBar.getProgress() * 1.0 / seekBar.getMax()));
            newposition = Math.min(newposition, videoView.getDuration());
            if (newposition < 0)
                newposition = 0;
            if (controllerTips == null) return;
            if (isLocked) {
                controllerTips.hideProgress();
            } else {
                controllerTips.showProgress();
            }
            updateTipsProgress(newposition, videoView.getDuration());

        }

        @Override public void onStartTrackingTouch(SeekBar seekBar) {
            if (isLocked) {
                return;
            }
            if (videoView != null) {
                startPosition = (long) (videoView.getDuration() * (seekBar.getProgress() * 1.0 / seekBar.getMax()));
            } else {
                startPosition = -1;
            }
            // Stops progress ticks from overwriting the thumb; onStopTrackingTouch clears it.
            seeking = true;
            if (muteDuringSeek) {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            }

            // Cancels auto-hide so the bars stay up during the drag; onStopTrackingTouch schedules
            // it again.
            if (handler.hasMessages(MSG_HIDE_CONTROLS)) {
                handler.removeMessages(MSG_HIDE_CONTROLS);
            }

            // MSG_SEEK_START has no case in the switch and reaches only handleControlMessage,
            // where subclasses can react to it.
            handler.sendSignalMessage(handler.obtainMessage(MSG_SEEK_START));
        }

        @Override
        @SensorsDataInstrumented
        public void onStopTrackingTouch(SeekBar seekBar) {
            // When isLocked is set, a drag only records the click tracking, which runs on both
            // exit paths of this method.
            if (isLocked) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
                return;
            }

            // 标准播放模式下不在这里seek
            if (!muteDuringSeek && videoView != null) {
                long newPosition = (long) (videoView.getDuration() * (seekBar.getProgress() * 1.0 / seekBar.getMax()));
                videoView.seekTo(newPosition);
                onSeekTo(newPosition);

                if (startPosition != -1) {
                    // Reports the drag from its start position to the target, and is skipped when
                    // the start was unknown.
                    trackPlayAction("进度条拖拉",startPosition,newPosition);
                }

                // Releasing a drag on a paused video also starts playback.
                if (videoView != null && !videoView.isPlaying()) {
                    Logger.info(this, "进度条拖拉后 播放");
                    videoView.start();
                    scheduleControlsHide();
                }
            }

            seeking = false;
            // onSeekFinished runs only while the control panel is visible.
            if (controlPanel.getVisibility() == View.VISIBLE) {
                onSeekFinished();
            }
            // Restarts the progress tick and the 4000 ms hide timer after every unlocked drag,
            // whatever the seek mode.
            startProgressUpdates();
            scheduleControlsHide();
            SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
        }

    };

    /**
     * Callback for controller touches, barrage toggling and progress sync.
     */
    public interface BarrageListener {
        /**
         * Within this class, onControllerTouched fires on taps and play/pause clicks, and
         * onBarrageToggled fires from toggleBarrage. onControllerLockChanged gets true when
         * lockControls shows the bars and false when unlockControls hides them, and onProgressSync
         * fires on each progress tick.
         */
        void onControllerTouched();

        void onBarrageToggled(boolean isOn);

        void onControllerLockChanged(boolean isLocked);

        void onProgressSync(long position);

        void onBarrageReset();
    }
}
