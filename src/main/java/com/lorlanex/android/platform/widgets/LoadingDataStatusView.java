/*
 * A frame that holds two overlaid children, a progress bar and a column with an image and a text,
 * and shows at most one of them at a time. It starts hidden. showLoadingProgressBarView shows the
 * bar, while every empty and error method goes through showStatus, which shows the column instead.
 * showErrorViewByThrowable picks the error text from the exception's type. The show methods make
 * the frame itself visible, and hide removes the whole view.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;

import errors.ServerException;

/**
 * Stands in place of a page's content while it loads, when it is empty and when loading failed:
 * a progress bar, or an image with a text. A click on the view (set by the page) retries.
 */
public class LoadingDataStatusView extends FrameLayout {

    /**
     * Fixed texts for the failure, network-failure and empty states. They are package-private, so
     * code in this package can compare them with getStatusText.
     */
    static final String TEXT_ERROR = "加载失败，点击重试";
    static final String TEXT_NET_ERROR = "网络不给力，点击重试";
    static final String TEXT_EMPTY = "暂无数据";

    private final ProgressBar progressBar;
    private final LinearLayout statusLayout;
    private final ImageView imageView;
    private final TextView textView;

    public LoadingDataStatusView(Context context) {
        this(context, null);
    }

    public LoadingDataStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingDataStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressBar = new ProgressBar(context);
        // Both children are centred over each other in the frame, and visibility alone decides
        // which one shows.
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        statusLayout = new LinearLayout(context);
        statusLayout.setOrientation(LinearLayout.VERTICAL);
        statusLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        imageView = new ImageView(context);
        statusLayout.addView(imageView);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        statusLayout.addView(textView);
        addView(statusLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The view stays hidden until one of the show methods is called.
        hide();
    }

    /** Keeps the status picture margin pixels below the top, instead of centred. */
    public void setImageMarginTop(int margin) {
        // The cast holds because the constructor added statusLayout to this FrameLayout with
        // FrameLayout params. Moving gravity to the top is what makes the top margin take effect.
        LayoutParams params = (LayoutParams) statusLayout.getLayoutParams();
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        params.topMargin = margin;
        statusLayout.setLayoutParams(params);
    }

    /** The status shows in the middle of the view, with no margin around it. */
    public void setInCenterWithNoMargin() {
        LayoutParams params = (LayoutParams) statusLayout.getLayoutParams();
        params.gravity = Gravity.CENTER;
        params.setMargins(0, 0, 0, 0);
        statusLayout.setLayoutParams(params);
    }

    public void showLoadingProgressBarView() {
        setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        statusLayout.setVisibility(View.GONE);
    }

    private void showStatus(int imageRes, String text) {
        setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        statusLayout.setVisibility(View.VISIBLE);
        // An image resource of 0 hides the image, which is how the text-only empty and error
        // methods work.
        if (imageRes != 0) {
            imageView.setImageResource(imageRes);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        textView.setText(text);
    }

    public void showEmptyView() {
        showStatus(0, TEXT_EMPTY);
    }

    public void showEmptyView(String text) {
        // A null text falls back to the default empty text; an empty string is shown as is.
        showStatus(0, text != null ? text : TEXT_EMPTY);
    }

    public void showEmptyView(int imageRes, String text) {
        showStatus(imageRes, text != null ? text : TEXT_EMPTY);
    }

    public void showEmptyView(int imageRes, String text, int backgroundColorRes) {
        showEmptyView(imageRes, text);
        // Later show calls do not reset this background, so it stays after switching to loading or
        // error.
        setBackgroundResource(backgroundColorRes);
    }

    public void showErrorView() {
        showStatus(0, TEXT_ERROR);
    }

    public void showNetErrorView() {
        showStatus(0, TEXT_NET_ERROR);
    }

    /**
     * A failed connection shows the network error; a server error shows its message.
     */
    public void showErrorViewByThrowable(Throwable throwable) {
        // IOException and its subclasses count as network failures.
        if (throwable instanceof IOException) {
            showNetErrorView();
        } else if (throwable instanceof ServerException && throwable.getMessage() != null) {
            showStatus(0, ((ServerException) throwable).getDetail() != null
                    ? ((ServerException) throwable).getDetail() : throwable.getMessage());
        } else {
            showErrorView();
        }
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void setLoadingBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    String getStatusText() {
        // Returns null while the progress bar is showing. The check reads the column's visibility,
        // not the frame's, so after hide it still returns the last status text.
        return statusLayout.getVisibility() == View.VISIBLE ? textView.getText().toString() : null;
    }
}
