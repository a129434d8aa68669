/*
 * Draws a circle sized to the smaller side of the view, with an optional fill (a whole disc or a
 * half disc) and an optional stroked border. Colors, border width and the half flag come from XML
 * attributes in readAttributes or from the setters. A Paint is created only once its color is
 * non-transparent and is then reused, and onDraw skips any paint that is still null.
 */
package com.lorlanex.android.tiku.question.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.lorlanex.android.tiku.R;

public class CircularProgressView extends View {

    //边框颜色 (transparent: none, so no paint is made)
    private int borderColor = Color.TRANSPARENT;
    //填充颜色 (transparent: none, so no paint is made)
    private int fillColor = Color.TRANSPARENT;
    //边框宽度
    private float borderWidth = 0;

    private Paint borderPaint;
    private Paint fillPaint;

    //填充一半
    private boolean halfFilled = false;

    public CircularProgressView(Context context) {
        super(context);
        readAttributes(null);
    }

    public CircularProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public CircularProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            // The positional indices follow the styleable order: border color, border width, fill
            // color, half filled. Each read falls back to the field's current value.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CircularProgressView);
            borderColor = ta.getColor(0, borderColor);
            fillColor = ta.getColor(2, fillColor);
            borderWidth = ta.getDimension(1, borderWidth);
            halfFilled = ta.getBoolean(3, halfFilled);
            ta.recycle();
        }

        // Paints are built after the attributes are read so they get the final colors and width.
        // With no attributes both colors stay transparent and no paint is made.
        initBorderPaint();
        initFillPaint();
    }

    private void initBorderPaint() {
        // Once the paint exists this returns early, so the setters recolor or resize the existing
        // paint.
        if (borderColor == Color.TRANSPARENT || borderPaint != null) return;
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
    }

    private void initFillPaint() {
        if (fillColor == Color.TRANSPARENT || fillPaint != null) return;
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int width = getWidth();
        final int height = getHeight();
        // Half the border width is subtracted because a stroke is centered on its path. For a
        // 100x80 view with a border of 4, the radius is 38 and the stroke spans 36 to 40, staying
        // inside the view.
        final float radius = (Math.min(width, height)) / 2f - borderWidth / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (fillPaint != null){
            if (halfFilled){
                // 绘制左上方的半圆填充
                Path path = new Path();
                path.moveTo(cx, cy); // 圆心
                // Angles run clockwise from three o'clock, so the arc starts at lower-left (135)
                // and sweeps through left and top to upper-right (315). The ends lie on one
                // diameter, so closing the contour through the center fills the upper-left half.
                path.addArc(new RectF(cx - radius, cy - radius, cx + radius, cy + radius), 135, 180);
                path.lineTo(cx, cy); // 回到圆心
                canvas.drawPath(path, fillPaint);
            } else {
                canvas.drawCircle(cx, cy, radius, fillPaint);
            }
        }
        // The border is drawn after the fill so it sits on top; a width of 0 skips it.
        if(borderPaint != null && borderWidth > 0) {
            canvas.drawCircle(cx, cy, radius, borderPaint);
        }
    }

    public int getBorderColor() {
        return borderColor;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public int getFillColor() {
        return fillColor;
    }

    public boolean getHalfFilled() {
        return halfFilled;
    }

    /**
     * The first non-transparent color creates the paint; later calls only recolor it.
     */
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        initBorderPaint();
        if (borderPaint != null) {
            borderPaint.setColor(borderColor);
        }
    }

    /**
     * The width is stored even when no paint exists, so a later setBorderColor builds the paint
     * with it; it also shrinks the radius used in onDraw.
     */
    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        initBorderPaint();
        if (borderPaint != null) {
            borderPaint.setStrokeWidth(borderWidth);
        }
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        initFillPaint();
        if (fillPaint != null) {
            fillPaint.setColor(fillColor);
        }
    }

    public void setHalfFilled(boolean halfFilled) {
        this.halfFilled = halfFilled;
    }
}
