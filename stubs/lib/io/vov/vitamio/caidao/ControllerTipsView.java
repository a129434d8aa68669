/*
 * Stand-in for the customised Vitamio build's controller tips (not served): the loading view with
 * the network speed, and the seek position a drag or slide would go to.
 */
package io.vov.vitamio.caidao;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.vov.vitamio.utils.StringUtils;

/**
 * Stacks a speed line over a position/length line, both cleared and hidden at construction; each
 * show or hide call toggles one line, and hiding the speed only clears its text.
 */
public class ControllerTipsView extends LinearLayout {
    private final TextView loading;
    private final TextView progress;

    public ControllerTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        loading = new TextView(context);
        progress = new TextView(context);
        addView(loading);
        addView(progress);
        reset();
    }

    /** Hides every tip. */
    public void hide() {
        hideLoadingView();
        hideProgress();
    }

    public void reset() {
        loading.setText("");
        progress.setText("");
        hide();
    }

    public void setProgress(long position, long length) {
        progress.setText(StringUtils.generateTime(position) + "/" + StringUtils.generateTime(length));
    }

    public void showProgress() {
        progress.setVisibility(VISIBLE);
    }

    public void hideProgress() {
        progress.setVisibility(GONE);
    }

    public void hideNetSpeed() {
        loading.setText("");
    }

    public void hideGestureTips() {
        hideProgress();
    }

    public void showLoadingView() {
        loading.setVisibility(VISIBLE);
    }

    public void hideLoadingView() {
        loading.setVisibility(GONE);
    }

    public void setNetSpeedLoading(String speed) {
        loading.setText(speed);
    }
}
