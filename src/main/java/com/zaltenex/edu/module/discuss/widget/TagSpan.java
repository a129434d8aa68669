/*
 * Draws a short label as a filled rounded box, optionally outlined, in place of the span's text.
 * getSize reserves the label width plus horizontal padding and both margins, and draw centres the
 * box vertically in the line and writes the label with a copied paint, so the line's own paint is
 * not changed.
 */
package com.zaltenex.edu.module.discuss.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/** A badge drawn in a line of text: its words on a rounded box, with padding and a margin. */
public class TagSpan extends ReplacementSpan {
    protected final Context context;
    private final String text;
    private final int backgroundColor;
    private final int textColor;
    private final int cornerRadius;
    /**
     * 0 means no outline is drawn.
     */
    private final int strokeColor;
    private float textSize;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int margin;

    public TagSpan(Context context, String text, int backgroundColor, int textSize, int textColor,
                   int cornerRadius, int strokeColor) {
        this.context = context;
        this.text = text;
        this.backgroundColor = backgroundColor;
        this.textSize = textSize;
        this.textColor = textColor;
        this.cornerRadius = cornerRadius;
        this.strokeColor = strokeColor;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    private float textWidth(Paint paint) {
        // Measured with a copy at the span's own size, so the width matches what draw writes.
        Paint p = new Paint(paint);
        p.setTextSize(textSize);
        return p.measureText(text);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence chars, int start, int end, Paint.FontMetricsInt fm) {
        // The margin counts on both sides: text 40 px wide, padding 6 and 6 and margin 2 give 40 +
        // 12 + 4 = 56.
        return Math.round(textWidth(paint) + paddingLeft + paddingRight + 2 * margin);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence chars, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        Paint p = new Paint(paint);
        p.setTextSize(textSize);
        Paint.FontMetrics metrics = p.getFontMetrics();
        // Vertical padding only affects the box height here, not the width that getSize reports.
        float height = metrics.descent - metrics.ascent + paddingTop + paddingBottom;
        // Centres the box between top and bottom: with top 0, bottom 40 and a height of 18, the
        // box spans 11 to 29.
        float boxTop = (top + bottom - height) / 2;
        RectF box = new RectF(x + margin, boxTop, x + margin + textWidth(paint) + paddingLeft + paddingRight, boxTop + height);
        p.setColor(backgroundColor);
        p.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(box, cornerRadius, cornerRadius, p);
        if (strokeColor != 0) {
            p.setColor(strokeColor);
            p.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(box, cornerRadius, cornerRadius, p);
        }
        p.setStyle(Paint.Style.FILL);
        p.setColor(textColor);
        // Subtracting the negative ascent puts the top of the text paddingTop inside the box.
        canvas.drawText(text, box.left + paddingLeft, box.top + paddingTop - metrics.ascent, p);
    }
}
