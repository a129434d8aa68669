/*
 * Shows a panel that slides its content down from above its top edge, over a half-transparent
 * black background, and slides it back up to hide it. in() makes the view visible and starts the
 * slide, and out() slides it back and sets GONE at the end. Both set working, which animationEnd
 * clears before telling the end listener, so a caller such as a drop-down title can use isWorking
 * to drop taps mid-slide. The start listener is told before each slide, even when there is no
 * content.
 */
package com.lorlanex.android.platform.widgets.dropdownmenu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * The panel of a drop-down menu: its content slides in under the menu's title over a dimmed
 * background; tapping the background is handed to the page.
 */
public class FilterView extends FrameLayout {

    public interface OnAnimationStartListener {
        void onMoveIn(View v);

        void onMoveOut(View v);
    }

    /** Told when the panel has slid in (expanding) or out. */
    public interface OnAnimationEndListener {
        void onAnimationEnd(FilterView view, boolean expanding);
    }

    private final View background;
    private View content;
    private long duration;
    private boolean working;
    private OnAnimationStartListener animationStartListener;
    private OnAnimationEndListener animationEndListener;

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The background is added first, so content added later draws above it; it fills the whole
        // view, so taps outside the content reach its click listener.
        background = new View(context);
        background.setBackgroundColor(Color.argb(0x80, 0, 0, 0));
        addView(background, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(GONE);
    }

    /** The panel's content, offsetY pixels under the top, sliding in and out in durationMillis. */
    public void setFilterContentView(View view, int offsetY, int durationMillis) {
        // Only one content view is kept: a new one replaces the old one.
        if (content != null) {
            removeView(content);
        }
        content = view;
        duration = durationMillis;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = offsetY;
        addView(view, params);
    }

    public void setFilterBgClickListener(OnClickListener listener) {
        background.setOnClickListener(listener);
    }

    public void setOnAnimationStartListener(OnAnimationStartListener listener) {
        animationStartListener = listener;
    }

    public void setOnAnimationEndListener(OnAnimationEndListener listener) {
        animationEndListener = listener;
    }

    private void animationEnd(boolean expanding) {
        working = false;
        if (animationEndListener != null) {
            animationEndListener.onAnimationEnd(this, expanding);
        }
    }

    public boolean isWorking() {
        return working;
    }

    public void in() {
        setVisibility(VISIBLE);
        if (animationStartListener != null) {
            animationStartListener.onMoveIn(this);
        }
        if (content != null) {
            working = true;
            final View view = content;
            // A height of 0 means the content has not been laid out yet, as on the first in()
            // after the view was GONE. Waiting for the next draw lets slideIn start from the real
            // height, and the listener removes itself first so it runs once.
            if (view.getHeight() == 0) {
                view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        view.getViewTreeObserver().removeOnPreDrawListener(this);
                        slideIn(view);
                        return true;
                    }
                });
            } else {
                slideIn(view);
            }
        }
    }

    private void slideIn(View view) {
        // Starting at minus its own height puts the content just above its top margin, so it
        // slides down into place; with height 120 it moves from -120 to 0.
        view.setTranslationY(-view.getHeight());
        view.animate().translationY(0).setDuration(duration).withEndAction(() -> animationEnd(true));
    }

    public void out() {
        // A panel that is already hidden returns at once, so out() on a closed menu tells no
        // listener and starts no animation.
        if (getVisibility() != VISIBLE) {
            return;
        }
        if (animationStartListener != null) {
            animationStartListener.onMoveOut(this);
        }
        if (content == null) {
            setVisibility(GONE);
            return;
        }
        working = true;
        content.animate().translationY(-content.getHeight()).setDuration(duration).withEndAction(() -> {
            setVisibility(GONE);
            animationEnd(false);
        });
    }
}
