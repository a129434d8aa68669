/*
 * Stand-in for the customised Vitamio build's media controller base (not served): the player's
 * overlay that turns touches into its hooks (a tap shows or hides the controls, a double tap plays
 * or pauses, a long press plays at double speed while held, a horizontal slide seeks, a vertical
 * slide on the left or right half changes brightness or volume). The subclass does the rest.
 */
package io.vov.vitamio.caidao;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class BaseMediaController extends FrameLayout {
    protected static final long DEFAULT_HIDE_DELAY = 4000;
    /** Milliseconds of the lesson one pixel of a horizontal slide moves. */
    private static final long MS_PER_PIXEL = 100;

    /** The screen is locked: touches only show or hide the lock. */
    protected boolean isLocked;
    protected long totalTime;

    private final GestureDetector gestureDetector;
    private boolean longPressing;
    private boolean sliding;
    private long slidePosition = -1;

    public BaseMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                onPlayPauseClick();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                longPressing = true;
                handleShowTwoSpeedWhenLongPress(true);
            }

            @Override
            public boolean onScroll(MotionEvent down, MotionEvent e, float distanceX, float distanceY) {
                if (isLocked) {
                    return false;
                }
                if (Math.abs(distanceX) >= Math.abs(distanceY)) {
                    sliding = true;
                    setForwardOrBackwardProgress(distanceX, distanceX > 0, true);
                } else if (down != null && down.getX() < getWidth() / 2f) {
                    onBrightnessSlide(distanceY / Math.max(1, getHeight()) * VolumeHelper.MAX_BRIGHTNESS);
                } else {
                    onVolumeSlide(distanceY / Math.max(1, getHeight()) * VolumeHelper.getInstance(getContext()).getMaxVolume());
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (longPressing) {
                longPressing = false;
                handleShowTwoSpeedWhenLongPress(false);
            }
            if (sliding) {
                sliding = false;
                onProgressSlide(slidePosition, true);
                slidePosition = -1;
            }
        }
        return handled || super.onTouchEvent(event);
    }

    /** Plays at double speed while a long press is held (show), back to the speed before (not show). */
    protected void handleShowTwoSpeedWhenLongPress(boolean show) {
    }

    /** A horizontal slide by distanceX pixels (positive to the left: backward). */
    protected void setForwardOrBackwardProgress(float distanceX, boolean backward, boolean fromGesture) {
        if (slidePosition < 0) {
            slidePosition = getCurrentProgress();
        }
        slidePosition = Math.max(0, slidePosition - (long) (distanceX * MS_PER_PIXEL));
        onProgressSlide(slidePosition, false);
    }

    /** The slide's position; commitChange when the finger is lifted. */
    protected void onProgressSlide(long newPosition, boolean commitChange) {
    }

    protected void seekTo(long position) {
    }

    /** After a slide's seek was made. */
    protected void onSeekCommitted() {
    }

    protected void onBrightnessSlide(float delta) {
    }

    protected void onVolumeSlide(float delta) {
    }

    protected void onPlayPauseClick() {
    }

    /** A play action for the statistics (not rebuilt: nothing is sent). */
    protected void trackPlayAction(String action, long fromPosition, long toPosition) {
    }

    protected long getCurrentProgress() {
        return 0;
    }

    protected void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public void onRelease() {
    }
}
