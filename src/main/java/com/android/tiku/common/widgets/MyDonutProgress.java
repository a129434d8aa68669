/*
 * Draws a progress ring sized to the view, with a centred text and a smaller "%" after it. Each
 * setter stores its value and calls invalidate, so the next onDraw repaints from the fields. Only
 * the Paint and RectF are reused between draws. The text is whatever setText was given and is not
 * worked out from progress, so callers keep the two in step.
 */
package com.android.tiku.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that shows progress of a maximum: the finished part in one colour, the rest in another,
 * the text (a percentage) in the middle with a smaller "%" beside it.
 */
public class MyDonutProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private int max = 100;
    private int progress;
    private String text = "";
    private int finishedStrokeColor = Color.rgb(255, 140, 0);
    private int unfinishedStrokeColor = Color.LTGRAY;
    private int textColor = Color.rgb(255, 140, 0);
    private int subTextColor = Color.rgb(255, 140, 0);

    public MyDonutProgress(Context context) {
        super(context);
    }

    public MyDonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setFinishedStrokeColor(int color) {
        finishedStrokeColor = color;
        invalidate();
    }

    public void setUnfinishedStrokeColor(int color) {
        unfinishedStrokeColor = color;
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setSubTextColor(int color) {
        subTextColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the shorter side, and the ring is inset by one stroke width on
        // each side. For a 200×200 view the stroke is 20 and the ring box runs from 20 to 180, so
        // half a stroke is left as margin.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        ring.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // Angle of the finished part: progress 25 of max 100 gives 90 degrees. A max of zero or
        // less draws no finished arc instead of dividing by zero.
        float sweep = max > 0 ? 360f * progress / max : 0;
        paint.setColor(unfinishedStrokeColor);
        // Angles run clockwise from the right, so -90 is the top. The rest starts where the
        // finished arc ends and covers 360 minus sweep degrees.
        canvas.drawArc(ring, -90 + sweep, 360 - sweep, false, paint);
        paint.setColor(finishedStrokeColor);
        canvas.drawArc(ring, -90, sweep, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getHeight() / 4f);
        paint.setColor(textColor);
        // Ascent is negative, so subtracting the midpoint of ascent and descent puts the text's
        // visual centre on the view's centre line.
        float baseline = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(text, getWidth() / 2f, baseline, paint);
        // This is the right edge of the centred text. The "%" is drawn left-aligned from there, at
        // half the size, on the same baseline.
        float right = getWidth() / 2f + paint.measureText(text) / 2;
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(getHeight() / 8f);
        paint.setColor(subTextColor);
        canvas.drawText("%", right, baseline, paint);
    }
}
