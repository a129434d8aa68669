/*
 * Draws a page slider made of a progress bar, a thumb image and a page-number label, all inflated
 * from a layout and positioned by setting their left margins. render(currentPage, maxPage) must
 * run after onMeasure has stored the bar width, because it derives the per-page width and the
 * horizontal offset that touch mapping and drawing both use. Touches near the bar's vertical
 * position are clamped horizontally, mapped to a page and redrawn, and on release the page is
 * reported to the listener as zero-based. Touches outside that band report the bar's current
 * progress instead.
 */
package com.android.tiku.architect.common.ui.question;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.lorlanex.android.tiku.theme.Themeable;
import com.lorlanex.android.tiku.theme.ThemePlugin;

@SuppressLint("ClickableViewAccessibility") public class PageSeekBar
    extends RelativeLayout
    implements Themeable {

    /**
     * One-based page chosen by the last touch; it may hold 0 after searchPage until ACTION_UP
     * clamps it.
     */
    private int currentPage;

    private ImageView           thumbView;
    private ProgressBar         progressBar;

    private TextView   pageView;
    private int        measuredWidth;
    private int        measuredHeight;
    private float      progressBarWidth;
    /**
     * Bar width divided by the page count, so page n is drawn at n * onePageWidth from the
     * layout's left edge; it stays 0 until render(int, int) runs.
     */
    private float      onePageWidth;
    /**
     * Taken from the progress bar's left margin, so touch x values are measured relative to the
     * bar's start.
     */
    private float      progressBarHoriOffset;
    private int        thumbWidth;
    private int        pageTextWidth;
    /**
     * Added on both sides of one page width to size the thumb while dragging.
     */
    private int        thumbLeftPadding = 8;
    private int        thumbRightPadding = 8;

    private OnPageChangeListener listener;

    public interface OnPageChangeListener{
        void onPageChange(int page);
    }

    public PageSeekBar(Context context) {
        super(context);
        init(context);
    }

    public PageSeekBar(
            Context context,
            AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PageSeekBar(
            Context context,
            AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.cell50_scroll_bar, this, true);
        thumbView = (ImageView) findViewById(R.id.thumb_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        pageView = (TextView) findViewById(R.id.page);
        applyTheme();
    }


    /**
     *
     * @param widthMeasureSpec From View's parent`s onMeasure.
     * @param heightMeasureSpec From View's parent`s onMeasure.
     */
    @Override protected void onMeasure(
            int widthMeasureSpec,
            int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        // This holds the bar's top Y position, not a height; isTouchEventValid uses it as the
        // centre of the touch band.
        measuredHeight = (int) progressBar.getY();
        progressBarWidth = progressBar.getMeasuredWidth();
        pageTextWidth = pageView.getMeasuredWidth();
    }

    private boolean isTouchEventValid(
            MotionEvent event) {
        boolean isValid = true;
        // A touch counts only within 60 px above or below the bar's top edge, both ends excluded;
        // for example, with the bar at y = 100, touches at y from 41 to 159 pass.
        if (event.getY() < measuredHeight + 60 && event.getY() > measuredHeight - 60) {
            isValid = true;
        } else {
            return false;
        }
        return isValid;
    }

    /**
     * Clamps x between the bar's left margin and the same distance in from the right edge, so
     * searchPage never sees a position outside the bar.
     */
    private float normalizeEventX(
            float x) {
        float leftBound = progressBarHoriOffset;
        float rightBound = measuredWidth - progressBarHoriOffset;
        if (x < leftBound) {
            x = leftBound;
        }
        if (x > rightBound) {
            x = rightBound;
        }
        return x;
    }

    private void notifyPageChange(int page){
        if (listener != null) {
            listener.onPageChange(page);
        }
    }

    @Override public boolean onTouchEvent(
            MotionEvent event) {
        if (isTouchEventValid(event)) {
            // Returning false here leaves the cancelled gesture unconsumed, and no page is
            // reported.
            if (event.getAction() == (MotionEvent.ACTION_CANCEL)) {
                return false;//NOTE do not consume cancel action
            }
            // Each move redraws the thumb and label, but the listener hears only on release.
            float x = normalizeEventX(event.getX());
            currentPage = searchPage(x);
            render(currentPage, false);
            if (event.getAction() == (MotionEvent.ACTION_UP)) {
                // render clamps only its own copy of the page, so currentPage is clamped again
                // before reporting; for example, a release left of the first page gives 0, then 1,
                // and reports 0.
                if (currentPage < 1) {
                    currentPage = 1;
                }
                if (currentPage >= progressBar.getMax()){
                    currentPage = progressBar.getMax();
                }
                notifyPageChange(currentPage-1);
            }
            return true;
        } else {
            // Returning false for a touch outside the band means the gesture is not consumed; the
            // listener still receives the progress, with a minimum of 1, converted to zero-based.
            notifyPageChange(Math.max(progressBar.getProgress(), 1) - 1);
            return false;
        }
    }

    /**
     * Shrinks the label as the number grows: one or two characters get 13sp, three get 10sp, and
     * four or more get 8sp.
     */
    private void renderPageTextSize(){
        int pageInt = pageView.getText().toString().trim().length();
        if (pageInt < 3) {
            pageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        } else if(pageInt < 4){
            pageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        } else {
            pageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        }
    }

    /**
     * Maps x to a page by its share of the bar width and rounds to the nearest page. For example,
     * with offset 20, width 300, max 10 and x = 170: 150 / 300 * 10 = 5. Any x within the first
     * page width of the bar's start gives 0.
     */
    private int searchPage(
            float x) {
        if (x - progressBarHoriOffset < onePageWidth) {
            return 0;
        }
        return Math.round((x - progressBarHoriOffset)/progressBarWidth * progressBar.getMax());
    }

    /**
     * Takes a zero-based current page and shows it one-based. With a maxPage of 0 the float
     * division gives infinity or NaN instead of throwing.
     */
    public void render(int curentPage, int maxPage){
        onePageWidth = progressBarWidth/(float)maxPage;
        progressBarHoriOffset = ((RelativeLayout.LayoutParams)progressBar.getLayoutParams()).leftMargin;
        progressBar.setMax(maxPage);
        render(curentPage + 1, false);
    }

    /**
     *
     * @param pageNum    1...Max
     * @param onDragging Notify this method whether draging happens.
     */
    public void render(int pageNum, boolean onDragging) {
        // pageNum is one-based and is clamped to 1..max before anything is drawn.
        if (pageNum < 1) {
            pageNum = 1;
        }
        if (pageNum > progressBar.getMax()) {
            pageNum = progressBar.getMax();
        }
        progressBar.setProgress(pageNum);
        float x = pageNum * onePageWidth;
        RelativeLayout.LayoutParams thumbLP = (RelativeLayout.LayoutParams) thumbView.getLayoutParams();
        // While dragging, only the thumb width is written into its params, and it is never
        // narrower than the drawable. The method returns before setLayoutParams and before the
        // margins and label change.
        if (onDragging) {
            thumbWidth = Math.round(onePageWidth + thumbLeftPadding + thumbRightPadding);
            if (thumbWidth <= thumbView.getDrawable().getIntrinsicWidth()) {
                thumbWidth = thumbView.getDrawable().getIntrinsicWidth();
            }
            thumbLP.width = thumbWidth;
            return;
        }
        // Centres the thumb on x, using integer division of its width; for example, page 5 with a
        // 30 px page width and a 40 px thumb gives a margin of 150 - 20 = 130.
        thumbLP.leftMargin = Math.round(x - thumbWidth / 2);
        thumbView.setLayoutParams(thumbLP);

        RelativeLayout.LayoutParams pageViewLP = (RelativeLayout.LayoutParams) pageView.getLayoutParams();
        // The label is shifted left by a sixth of its measured width, using integer division, from
        // the page's x position.
        pageViewLP.leftMargin = Math.round(x - pageTextWidth/6);
        pageView.setLayoutParams(pageViewLP);
        pageView.setText(String.valueOf(pageNum));
        renderPageTextSize();
    }

    public void setOnPageChangeListener(
            OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override public boolean isThemeEnable() {
        return true;
    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    @Override public void applyTheme() {
        getThemePlugin().applyResource(pageView, R.drawable.theme_drawable_scroll_bar_bg)
                .setTextColor(pageView, R.color.theme_color_text);
        getThemePlugin().setProgressDrawable(progressBar, R.drawable.theme_drawable_seekbar_bg);
        getThemePlugin().setImageDrawable(thumbView, 2131558668);
    }
}
