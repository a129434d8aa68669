/*
 * Builds a title bar entirely in code as overlapping layers of one FrameLayout. These are a back
 * text pinned to the start, a title centred across the whole bar, a container pinned to the end
 * that holds either a right text or a custom view, and a one-pixel line along the bottom. A left
 * tap falls back to finishing the hosting Activity, and right taps go through the container to one
 * listener. The layout's android:text and rightText attributes seed the title and the right text.
 */
package com.lorlanex.android.platform.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorlanex.android.platform.R;

/**
 * A screen's title bar: a back button on the left (finishes the screen unless a left listener is
 * set), the title in the middle, an optional text or view on the right, and a line at the bottom.
 */
public class TitleBar extends FrameLayout {

    public interface OnLeftClickListener {
        void onLeftClick(View v, TitleBar titleBar);
    }

    public interface OnRightClickListener {
        void onRightClick(View v, TitleBar titleBar);
    }

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private final FrameLayout rightContainer;
    private final View bottomView;
    private OnLeftClickListener leftListener;
    private OnRightClickListener rightListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts 12 dp to pixels for the side padding, for example 36 px at a density of 3.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        leftView = new TextView(context);
        leftView.setText("<");
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        leftView.setPadding(pad, 0, pad, 0);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // Centred in the whole bar rather than between the side views, so a long title can run
        // under them.
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        rightContainer = new FrameLayout(context);
        rightView = new TextView(context);
        rightView.setGravity(Gravity.CENTER_VERTICAL);
        rightView.setPadding(pad, 0, pad, 0);
        // Hidden until setRightText is called, so an unused right side takes no width and shows
        // nothing.
        rightView.setVisibility(View.GONE);
        rightContainer.addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(rightContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        bottomView = new View(context);
        bottomView.setBackgroundColor(Color.parseColor("#E6E6E6"));
        // A height of 1 here means one pixel, not one dp.
        addView(bottomView, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));

        // Without a left listener the back text finishes the screen, but only when the view's
        // context is an Activity. In any other context the tap does nothing.
        leftView.setOnClickListener(v -> {
            if (leftListener != null) {
                leftListener.onLeftClick(v, this);
            } else if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        rightContainer.setOnClickListener(v -> {
            if (rightListener != null) {
                rightListener.onRightClick(v, this);
            }
        });
        // The right text takes its own clicks, so it forwards them to the container. The
        // container's listener then handles taps on the text and on the container alike.
        rightView.setOnClickListener(v -> rightContainer.performClick());
        // The layout's title (android:text) and right text (rightText), as the code's setters set them.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        titleView.setText(a.getText(R.styleable.TitleBar_android_text));
        // Checked first, so a layout without rightText keeps the right text hidden instead of
        // showing an empty one.
        if (a.hasValue(R.styleable.TitleBar_rightText)) {
            setRightText(a.getText(R.styleable.TitleBar_rightText));
        }
        a.recycle();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    /** The title in the middle. */
    public TextView getMiddleTextView() {
        return titleView;
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setLeftText(CharSequence text) {
        leftView.setText(text);
    }

    /**
     * The left button's image in place of its text.
     */
    public void setLeftTextBackground(int resId) {
        // Clears the "<" text so that only the drawable shows; the padding stays.
        leftView.setText(null);
        leftView.setBackgroundResource(resId);
    }

    public void setLeftVisibility(int visibility) {
        leftView.setVisibility(visibility);
    }

    public void setRightText(CharSequence text) {
        rightView.setText(text);
        // Shows the text view, but a container hidden by setRightVisibility keeps it out of sight.
        rightView.setVisibility(View.VISIBLE);
    }

    public void setRightText(int textId) {
        setRightText(getResources().getText(textId));
    }

    public void setRightTextColor(int color) {
        rightView.setTextColor(color);
    }

    public void setRightVisibility(int visibility) {
        rightContainer.setVisibility(visibility);
    }

    /**
     * A view of its own on the right in place of the right text.
     */
    public void setRightCustomView(View view) {
        // Removes the right text view as well, so after this call setRightText changes a view that
        // is no longer in the bar.
        rightContainer.removeAllViews();
        rightContainer.addView(view);
    }

    public void setBottomViewVisibility(int visibility) {
        bottomView.setVisibility(visibility);
    }

    public void setOnLeftClickListener(OnLeftClickListener listener) {
        leftListener = listener;
    }

    public void setOnRightClickListener(OnRightClickListener listener) {
        rightListener = listener;
    }
}
