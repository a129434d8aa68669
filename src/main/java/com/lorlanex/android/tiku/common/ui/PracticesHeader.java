/*
 * Drives a practice header's elapsed-time counter. startTiming or resumeTiming set a start
 * timestamp and post a message. Each delivery recomputes whole seconds since then, shows them as
 * hh:mm:ss and informs the time listener. It then posts itself again a second later until
 * stopTiming or pauseTiming removes it. mCurrentTime holds that elapsed count; it is also read for
 * the remaining paper time and written when a saved paper is taken up again.
 */
package com.lorlanex.android.tiku.common.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import com.lorlanex.android.tiku.R;

import java.lang.ref.WeakReference;

public class PracticesHeader extends BasePracticesHeader {

    private long startTime;
    private boolean isStopped = true;
    /**
     * Elapsed seconds; resumeTiming counts on from this value, while startTiming starts again from
     * now.
     */
    private int mCurrentTime = 0;
    /** The time the paper allows, in milliseconds; 0 when it sets none. */
    private long answerTime;
    public boolean available = true;

    private UIHandler mHandler;

    private static final int TIMING = 1;

    public PracticesHeader(Context context) {
        this(context, null);
    }

    public PracticesHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PracticesHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHandler = new UIHandler(this);
    }

    /**
     * Holds the header weakly so a queued tick does not keep it alive after the screen is gone.
     */
    private static class UIHandler extends Handler {
        private WeakReference<PracticesHeader> mReference;

        public UIHandler(PracticesHeader view) {
            mReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PracticesHeader header = mReference.get();
            if (header == null) {
                return;
            }

            // Taken from the wall clock rather than incremented, so late message delivery does not
            // build up drift.
            header.mCurrentTime = (int) ((System.currentTimeMillis() - header.startTime) / 1000);
            header.setMiddleRightTxt(header.timeToString());

            if (header.mOnTimeCountListener != null) {
                header.mOnTimeCountListener.onTimeChange(header.mCurrentTime);
            }

            // Rescheduling only while running keeps at most one chain of ticks alive.
            if (!header.isStopped) {
                sendEmptyMessageDelayed(TIMING, 1000);
            }
        }
    }

    public void initExercise(String name) {
        mRlytMiddleRight.setVisibility(GONE);
        mTvMiddle.setText(name);
    }

    public void initPaper(String name, int paperTag) {
        mIvMiddleRight.setImageResource(R.drawable.ic_clock);
        mTvMiddle.setText(name);

        // only paper tags 4 and 6 show the timer
        if (paperTag != 4 && paperTag != 6) {
            mRlytMiddleRight.setVisibility(GONE);
        } else {
            mTvMiddleRight.setText("00:00:00");
        }
    }


    /**
     * Does nothing while already running, so a second chain of ticks is never posted. The first
     * tick and text update come one second later.
     */
    public void startTiming() {
        if (!isStopped) {
            return;
        }
        isStopped = false;
        startTime = System.currentTimeMillis();
        mHandler.sendEmptyMessageDelayed(TIMING, 1000);
    }

    /**
     * Goes on counting from the time shown when it was paused.
     */
    public void resumeTiming() {
        if (!isStopped) {
            return;
        }
        isStopped = false;
        // Backdates the start by the elapsed seconds: paused at 90 s, the next tick shows
        // 00:01:31.
        startTime = System.currentTimeMillis() - mCurrentTime * 1000L;
        mHandler.sendEmptyMessageDelayed(TIMING, 1000);
    }

    public void pauseTiming() {
        stopTiming();
    }

    /**
     * Removes any queued tick, so the display stays at the last shown time.
     */
    public void stopTiming() {
        isStopped = true;
        mHandler.removeMessages(TIMING);
    }

    /**
     * Splits elapsed seconds into fields, e.g. 3725 gives "01:02:05".
     */
    private String timeToString() {
        int second = mCurrentTime % 60;
        int minute = (mCurrentTime / 60) % 60;
        int hour = (mCurrentTime / 60 / 60) % 60;
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * Switches the right icon's click handling and enabled state on or off together.
     */
    public void setAvailable(boolean available) {
        this.available = available;
        if (available) {
            mIvRight.setOnClickListener(this);
            mIvRight.setEnabled(true);
        } else {
            mIvRight.setOnClickListener(null);
            mIvRight.setEnabled(false);
        }
    }

    /**
     * Only adds or removes click listeners on the right icon and the timer area; enabled state is
     * left as it is.
     */
    public void setEnable(boolean enable) {
        if (enable) {
            mIvRight.setOnClickListener(this);
            mRlytMiddleRight.setOnClickListener(this);
        } else {
            mIvRight.setOnClickListener(null);
            mRlytMiddleRight.setOnClickListener(null);
        }
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
    }

    public void setAnswerTime(int paperTag, long answerTime) {
        this.answerTime = answerTime;
    }

    /** Seconds left of the paper's answer time, never below 0. */
    public int getRemainTime() {
        // answerTime is in milliseconds, so 3600000 with 600 s elapsed leaves 3000.
        return Math.max(0, (int) (answerTime / 1000) - mCurrentTime);
    }

    /** Takes up a paper again at the answering time its record saved, in seconds. */
    public void setRemainTime(int time) {
        mCurrentTime = time;
    }

    public int getCurrentTime() {
        return mCurrentTime;
    }

    /**
     * Sets the elapsed seconds that resumeTiming counts on from; startTiming ignores them.
     */
    public void setCurrentTime(int currentTime) {
        mCurrentTime = currentTime;
    }

    /** Shows a note after the exercise's name, e.g. the daily practice's date "(03/07)". */
    public void setTitleDesc(String desc) {
        // Appends rather than replaces, so call it after the name is set; each call adds to the
        // title again.
        mTvMiddle.append(desc);
    }
}
