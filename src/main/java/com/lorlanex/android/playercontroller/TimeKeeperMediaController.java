package com.lorlanex.android.playercontroller;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import io.vov.vitamio.caidao.TimeKeeper;
import io.vov.vitamio.utils.StringUtils;

/**
 * The course players' controller over CommonVideoController: times the lesson played with a
 * TimeKeeper on each progress tick, and gives its subclasses the hooks of the controller's life
 * (shown, hidden, each tick, the duration, each handler message, completion) and the double-speed
 * tip a long press shows.
 */
public abstract class TimeKeeperMediaController extends CommonVideoController {
    protected Animation showAnimation;
    protected Animation hideAnimation;
    protected View twoSpeedTipView;
    protected TextView twoSpeedTipText;
    protected ImageView twoSpeedTipImage;
    protected boolean showingTwoSpeed;
    private TimeKeeper timeKeeper;
    private boolean progressStarted;

    public TimeKeeperMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        showAnimation = slideInAnimation;
        hideAnimation = slideOutAnimation;
        twoSpeedTipView = findViewById(R.id.two_speed_tip_layout);
        twoSpeedTipText = findViewById(R.id.two_speed_tip_text);
        twoSpeedTipImage = findViewById(R.id.two_speed_tip_image);
        videoView.setOnCompletionListener(player -> onVideoCompleted());
    }

    @Override
    protected int getControllerLayoutId() {
        return R.layout.course_video_controller;
    }

    public TimeKeeper getTimeKeeper() {
        return timeKeeper;
    }

    public void setTimeKeeper(TimeKeeper timeKeeper) {
        this.timeKeeper = timeKeeper;
    }

    @Override
    public void lockControls() {
        onControllerShow();
    }

    /** Shows the controls (and hides them again after a while). */
    public void onControllerShow() {
        super.lockControls();
    }

    @Override
    protected void showControls() {
        super.showControls();
        onControllerShown();
    }

    protected void onControllerShown() {
    }

    @Override
    protected void onControlsHidden() {
        onControllerHidden();
    }

    /** The controls were hidden: the pop-ups over them go too. */
    protected void onControllerHidden() {
        onDismissPopups();
    }

    protected void onDismissPopups() {
    }

    @Override
    protected void handleControlMessage(CommonVideoController controller, Message msg) {
        onControllerMessage(controller, msg);
    }

    protected void onControllerMessage(CommonVideoController controller, Message msg) {
        super.handleControlMessage(controller, msg);
    }

    @Override
    protected void onProgressTick(long pos) {
        onTimeUpdate(pos);
    }

    /** Each progress tick: the time keeper counts it and the current time is shown. */
    public void onTimeUpdate(long currentPosition) {
        if (timeKeeper != null) {
            timeKeeper.tick(currentPosition);
        }
        updateCurrentTimeDisplay(currentPosition);
    }

    @Override
    protected void onDurationChanged(long duration) {
        updateDurationDisplay(duration);
    }

    protected void updateCurrentTimeDisplay(long currentTime) {
        if (timeView != null) {
            timeView.setText(StringUtils.generateTime(currentTime));
        }
    }

    protected void updateDurationDisplay(long duration) {
    }

    @Override
    protected long getPlayerPosition() {
        return getCurrentPlayPosition();
    }

    protected long getCurrentPlayPosition() {
        return super.getPlayerPosition();
    }

    /** The lesson played to its end. */
    protected void onVideoCompleted() {
    }

    public boolean isTwoSpeedEnabled() {
        return true;
    }

    /** media3 plays above 2x, so the speed panel offers those speeds. */
    public boolean isSupportMoreThanTwoSpeed() {
        return true;
    }

    public void startPlay() {
        startPlayback();
    }

    /** A new lesson: nothing played of it yet. */
    protected void resetPlayState() {
        duration = 0;
        if (seekBar != null) {
            seekBar.setProgress(0);
        }
        resetTips();
    }

    /** After a lesson was set: the progress ticks run (once). */
    protected void resetControllerState() {
        if (!progressStarted) {
            progressStarted = true;
            startProgressUpdates();
        }
    }

    /** After a turn of the screen: the times are shown again in the views of the new orientation. */
    protected void updateLayoutForOrientation() {
        updateDurationDisplay(duration);
        updateCurrentTimeDisplay(getCurrentProgress());
    }

    /** A change of a play setting, for the statistics (not rebuilt: nothing is sent). */
    protected void trackSettingSwitch(String setting, String from, String to) {
    }

    /** Keeps the controls on screen: the pending auto-hide is dropped. */
    protected void rawStopAutoHide() {
        handler.removeMessages(MSG_HIDE_CONTROLS);
    }
}
