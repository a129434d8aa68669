/*
 * A tappable marquee strip that joins the preview text and the next live title into one line and
 * scrolls it left in an endless loop. Each setter stores its value and rebuilds the text, which
 * restarts the scroll from the left edge; when both values are empty the strip is hidden. A tap
 * posts a LivePreviewClickEvent that says whether the preview part has already scrolled out of
 * sight.
 */
package com.zaltenex.edu.module.livepreview;

import app.ui.binding.NoticeDetailBinding;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltenex.ghost.utils.DimenUtils;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import de.greenrobot.event.EventBus;

import preview.LivePreviewClickEvent;

public class LivePreviewEntranceView extends CanvasClipConst {

    private NoticeDetailBinding binding;
    private ValueAnimator animator;

    public LivePreviewEntranceView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LivePreviewEntranceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LivePreviewEntranceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        init(context);
    }

    /**
     * Listeners are removed before cancel because ValueAnimator.cancel also fires onAnimationEnd,
     * which would otherwise start a new scroll right after stopping this one.
     */
    private void cancelAnimation() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    private void init(Context context) {
        binding = NoticeDetailBinding.inflate(LayoutInflater.from(context), this);
        // Every loop after the first starts with the text shifted 62 dp to the right.
        minWidth = DimenUtils.dpToPx(context, 62);
        binding.getRoot().setOnClickListener(view -> {
            reportClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        binding.contentText.setOnClickListener(view -> {
            reportClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    private void updateTranslation(ValueAnimator animation) {
        float translationX = (float) animation.getAnimatedValue();
        binding.contentText.setTranslationX(translationX);
    }

    private void reportClick() {
        // 1 when the scrolled text has moved past the preview content
        int truncated = 0;
        if (!TextUtils.isEmpty(previewContent) && !TextUtils.isEmpty(previewLive)) {
            float translationX = binding.contentText.getTranslationX();
            String content = binding.contentText.getText().toString();
            // breakText, given the negated translation as its width, counts how many leading
            // characters have scrolled past the left edge. While the text is still shifted right,
            // that width is negative and the count is 0.
            int cut = binding.contentText.getPaint().breakText(content, true, -translationX, null);
            // With a 6-character preview, truncation is reported once 5 or more characters have
            // scrolled off.
            truncated = cut > previewContent.length() - 2 ? 1 : 0;
        }
        EventBus.getDefault().post(new LivePreviewClickEvent(true, truncated));
    }

    private void startScroll(int startX, int endX) {
        binding.contentText.setTranslationX(startX);
        // Runs from startX to minus the text width, so the last character just leaves the left
        // edge. Duration is 20 ms per pixel, so a 300 px text takes 6000 ms.
        animator = ValueAnimator.ofFloat(startX, -endX);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(endX * 20);
        animator.addUpdateListener(animation -> updateTranslation(animation));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restarting on end keeps the scroll looping until cancelAnimation removes this
                // listener.
                startScroll(minWidth, endX);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setTarget(binding.contentText);
        animator.start();
    }

    private String previewContent = "";
    private String previewLive = "";
    private int minWidth = 0;
    private int textWidth;

    public void refreshContent() {
        if (TextUtils.isEmpty(previewContent) && TextUtils.isEmpty(previewLive)) {
            setVisibility(GONE);
            return;
        }
        // With both values the line is the content, a spacer, the next-live label and the title;
        // with only the title it is the label and title; with only content it is the content
        // alone.
        String str = previewContent;
        if (!TextUtils.isEmpty(previewContent) && !TextUtils.isEmpty(previewLive)) {
            str = previewContent + "      下一场直播" + previewLive;
        } else if (TextUtils.isEmpty(previewContent) && !TextUtils.isEmpty(previewLive)) {
            str = "下一场直播" + previewLive;
        }
        if (!TextUtils.isEmpty(str)) {
            binding.contentText.setText(str);
            setVisibility(VISIBLE);
            textWidth = (int) binding.contentText.getPaint().measureText(str.toString());
            // The running loop is cancelled first so that only one animator ever drives the
            // translation.
            cancelAnimation();
            startScroll(0, textWidth);
        } else {
            setVisibility(GONE);
            cancelAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops the loop once the view leaves the window; scrolling resumes only when content is
        // set again.
        cancelAnimation();
    }

    public void setPreviewContent(String previewContent) {
        this.previewContent = previewContent;
        refreshContent();
    }

    public void setPreviewLive(String previewLive) {
        this.previewLive = previewLive;
        refreshContent();
    }
}
