/*
 * Keeps its background settings in its own fields and builds a GradientDrawable from them only
 * when applyStyle or refresh is called, so the chained setters alone change nothing on screen. It
 * also defines the two bg type constants that CanvasBackground reads. Unlike the other canvas
 * views it has no corner radii, and any bg type other than 3 draws the fill colour.
 */
package com.lorlanex.android.platform.widgets.bgcanvas;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout that draws its own background: a fill colour, or a gradient from a start to
 * an end colour (bg type 3), with a border. The setters chain; applyStyle or refresh draws the
 * result.
 */
public class CanvasClipConst extends ConstraintLayout {

    public static final int BG_TYPE_FILL = 0;
    public static final int BG_TYPE_GRADIENT = 3;

    /**
     * All colours start transparent and the border width starts at 0, so calling applyStyle before
     * any setter draws a transparent background with no visible border.
     */
    private int bgType = BG_TYPE_FILL;
    private int fillColor = Color.TRANSPARENT;
    private int gradientStartColor = Color.TRANSPARENT;
    private int gradientEndColor = Color.TRANSPARENT;
    private int borderColor = Color.TRANSPARENT;
    private int borderWidth;

    public CanvasClipConst(Context context) {
        this(context, null);
    }

    public CanvasClipConst(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CanvasClipConst(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CanvasClipConst setBgType(int bgType) {
        this.bgType = bgType;
        return this;
    }

    public CanvasClipConst setFillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public CanvasClipConst setBgGradientSColor(int color) {
        this.gradientStartColor = color;
        return this;
    }

    public CanvasClipConst setBgGradientEColor(int color) {
        this.gradientEndColor = color;
        return this;
    }

    public CanvasClipConst setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        return this;
    }

    public CanvasClipConst setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        return this;
    }

    /**
     * Builds a new drawable on each call and replaces whatever background the view had, including
     * one set in the layout.
     */
    public void applyStyle() {
        GradientDrawable background = new GradientDrawable();
        if (bgType == BG_TYPE_GRADIENT) {
            background.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            background.setColors(new int[]{gradientStartColor, gradientEndColor});
        } else {
            background.setColor(fillColor);
        }
        background.setStroke(borderWidth, borderColor);
        setBackground(background);
    }

    public void refresh() {
        // Another name for applyStyle; both rebuild the drawable from the current fields.
        applyStyle();
    }
}
