/*
 * Replaces its span's characters with a box holding its own text. getSize reserves the text width
 * plus three times widthMode. draw fills a rounded box as wide as the text plus twice widthMode,
 * centred vertically in the line, with the text widthMode in from its left. The rest of the
 * reserved width stays empty after the box.
 */
package com.lorlanex.android.platform.widgets.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * A tag drawn in a line of text: its text in a rounded box of the given height, filled with the
 * given colour and, when set, stroked.
 */
public class TagSpan extends ReplacementSpan {
    private final int backgroundColor;
    private final String text;
    private final int height;
    private int cornerRadius;
    private int widthMode;
    private int strokeColor;
    private int textColor;

    public TagSpan(Context context, int backgroundColorRes, String text, int height) {
        this.backgroundColor = context.getResources().getColor(backgroundColorRes);
        this.text = text;
        this.height = height;
        // The text is opaque dark grey unless setTextColor changes it.
        this.textColor = 0xFF333333;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    /** The space, in pixels, kept on each side of the text and after the tag. */
    public void setWidthMode(int widthMode) {
        this.widthMode = widthMode;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence chars, int start, int end, Paint.FontMetricsInt fm) {
        // Example: text 60 px wide with widthMode 8 reserves 60 + 24 = 84 px, of which the box
        // takes 76.
        return Math.round(paint.measureText(text) + widthMode * 3);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence chars, int start, int end, float x, int top, int y,
            int bottom, @NonNull Paint paint) {
        float width = paint.measureText(text) + widthMode * 2;
        // Integer division centres the box between top and bottom; for example, top 0, bottom 40
        // and height 30 give a box top of 5.
        float boxTop = (top + bottom - height) / 2;
        RectF box = new RectF(x, boxTop, x + width, boxTop + height);
        // The line's paint is shared with the rest of the text, so its colour and style are saved
        // here and put back after drawing.
        int color = paint.getColor();
        Paint.Style style = paint.getStyle();
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(box, cornerRadius, cornerRadius, paint);
        // A stroke colour of 0 means no outline is drawn.
        if (strokeColor != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(strokeColor);
            canvas.drawRoundRect(box, cornerRadius, cornerRadius, paint);
            paint.setStyle(style);
        }
        paint.setColor(textColor);
        canvas.drawText(text, x + widthMode, y, paint);
        paint.setColor(color);
    }
}
