/*
 * Wraps an Android CountDownTimer so a count can be paused and resumed. Each start or resume
 * builds a fresh timer through run, and that timer's callbacks record the time left and pass each
 * tick and the finish on to the abstract methods. Pause cancels the current timer but keeps the
 * last recorded time left, and resume starts a new timer from that value.
 */
package com.lorlanex.android.platform.widgets;

import android.os.CountDownTimer;

/**
 * A count-down that can be paused and resumed: onTick every interval with the time left, onFinish
 * at the end. After cancel it stays cancelled until started again.
 */
public abstract class RenviNixPresenter {
    private final long millisInFuture;
    private final long interval;
    private CountDownTimer timer;
    private long millisLeft;
    /**
     * True until the first start, so pause does nothing on a timer that has never run.
     */
    private boolean cancelled = true;
    private boolean paused;

    public RenviNixPresenter(long millisInFuture, long interval) {
        this.millisInFuture = millisInFuture;
        this.interval = interval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public synchronized void start() {
        run(millisInFuture);
    }

    public synchronized void pause() {
        if (timer != null && !cancelled && !paused) {
            timer.cancel();
            paused = true;
        }
    }

    public synchronized void resume() {
        if (paused) {
            run(millisLeft);
        }
    }

    public synchronized void cancel() {
        if (timer != null) {
            timer.cancel();
        }
        cancelled = true;
        paused = false;
    }

    public boolean isTimerCancelled() {
        return cancelled;
    }

    public boolean isTimerPaused() {
        return paused;
    }

    private void run(long millis) {
        if (timer != null) {
            timer.cancel();
        }
        cancelled = false;
        paused = false;
        // Set before any tick, so a pause before the first tick resumes from the full span. For
        // example, a 60000 ms count paused after the tick at 42000 resumes as a fresh 42000 ms
        // timer.
        millisLeft = millis;
        timer = new CountDownTimer(millis, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                millisLeft = millisUntilFinished;
                RenviNixPresenter.this.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                cancelled = true;
                RenviNixPresenter.this.onFinish();
            }
        };
        timer.start();
    }
}
