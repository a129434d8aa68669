/*
 * Replacement span that draws a fixed label, not the spanned characters, as a padded rounded
 * rectangle with an optional outline. The box is centred on the middle of the host line's glyph
 * box. Its size is measured from the label's own paint and cached each time padding is set.
 * getSize reports that width plus an optional gap and never fills fm, so the line keeps the height
 * of its text.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

import androidx.annotation.NonNull;

import com.lorlanex.android.platform.utils.DensityUtils;

public class RoundedBackgroundSpan extends ReplacementSpan {

    private Paint backgroundPaint;
    private Paint strokePaint;
    private Paint textPaint;
    private float cornerRadius; // 圆角半径
    private float textSize;
    private int backgroundColor;
    private int textColor;
    private String text;
    private Context context;
    private float extraWidth;

    private int strokeWidth;

    private int paddingTop;
    private int paddingBottom;
    private int paddingLeft;
    private int paddingRight;

    /**
     * Cached box size in pixels, written by measureText via setPadding; draw and getSize read only
     * these.
     */
    private float totalWidth;
    private float totalHeight;

    public RoundedBackgroundSpan(Context context, String text, int backgroundColor, float textSize, int textColor,int cornerRadius) {
        // With empty or null text the span is built around an empty string.
        if (TextUtils.isEmpty(text)){
            // With empty or null input the span still reserves and draws its padded box.
            text = "";
        }

        this.context = context;
        this.backgroundColor = backgroundColor;
        this.text = text;
        this.cornerRadius = cornerRadius;
        this.textSize = textSize;
        this.textColor = textColor;

        // Paints are built before setPadding because measuring uses textPaint.
        initPaints();

        // Default padding is 8 dp on every side; a later setPadding call replaces it and
        // remeasures.
        int padding = DensityUtils.dp(context,8.0F);
        setPadding(padding,padding,padding,padding);
    }

    private void measureText(String text){
        // Width is the label's advance plus horizontal padding: a 60 px label with 24 px padding
        // each side gives 108 px.
        totalWidth = textPaint.measureText(text) + paddingLeft + paddingRight;
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Height uses the font's ascent-to-descent span, not the glyph ink, so it does not vary
        // with the letters.
        totalHeight = (fontMetrics.descent - fontMetrics.ascent + paddingTop + paddingBottom);
    }


    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);

        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setExtraWidth(int extraWidth){
        // Takes dp and stores px; it widens the space reported by getSize but not the drawn box,
        // leaving a gap after it.
        this.extraWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, extraWidth, context.getResources().getDisplayMetrics());
    }

    public void setStroke(int storkeColor, int storkeWidth){
        // Kept as int pixels so draw can inset the outline by half of it.
        this.strokeWidth = storkeWidth;
        strokePaint = new Paint();
        strokePaint.setColor(storkeColor);
        strokePaint.setStrokeWidth(storkeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // 计算文本垂直居中位置
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Middle of the host paint's glyph box: ascent -30, descent 10, y=100 gives
        // 100-(20-10)=90.
        float centerY = y - (((fm.descent - fm.ascent) / 2) - fm.descent);

        // 计算文本基线位置
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Baseline that puts the label's own ascent-to-descent span centred on centerY.
        float baseline = centerY + ( (fontMetrics.descent - fontMetrics.ascent) / 2) - fontMetrics.descent;


        RectF rect = new RectF(x, centerY - totalHeight / 2, totalWidth + x, centerY + totalHeight / 2);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint);

        if (strokePaint != null) {
            // Insetting by half the stroke keeps the whole outline inside the filled box; integer
            // division drops half a pixel for odd widths.
            RectF strokeRect = new RectF(x + strokeWidth / 2, centerY - totalHeight / 2 + strokeWidth / 2,  x + totalWidth - strokeWidth / 2, centerY + totalHeight / 2 - strokeWidth / 2);
            canvas.drawRoundRect(strokeRect, cornerRadius, cornerRadius, strokePaint);
        }
        // CENTER alignment makes x plus half the width the label's horizontal middle.
        canvas.drawText(this.text, x + totalWidth / 2, baseline, textPaint);
    }


    public void setPadding(int left,int top,int right,int bottom){
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;

        measureText(text);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) (totalWidth + extraWidth);
    }

}
