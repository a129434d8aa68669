/*
 * Keeps its background settings in a CanvasBackground, and each chained setter writes one value
 * and then calls applyStyle. That call redraws the full background from every stored value, so
 * setters can come in any order.
 */
package com.lorlanex.android.platform.widgets.bgcanvas;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A LinearLayout that draws its own background (see CanvasBackground); each setter redraws it. */
public class CanvasClipLine extends LinearLayout {

    private final CanvasBackground bg = new CanvasBackground();

    public CanvasClipLine(Context context) {
        this(context, null);
    }

    public CanvasClipLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each setter call builds and sets a new drawable, so chaining five setters builds five
     * drawables and keeps the last.
     */
    public CanvasClipLine setBgType(int bgType) {
        bg.bgType = bgType;
        return applyStyle();
    }

    public CanvasClipLine setFillColor(int color) {
        bg.fillColor = color;
        return applyStyle();
    }

    public CanvasClipLine setBgGradientSColor(int color) {
        bg.gradientStartColor = color;
        return applyStyle();
    }

    public CanvasClipLine setBgGradientEColor(int color) {
        bg.gradientEndColor = color;
        return applyStyle();
    }

    public CanvasClipLine setBorderColor(int color) {
        bg.borderColor = color;
        return applyStyle();
    }

    public CanvasClipLine setBorderWidth(int width) {
        bg.borderWidth = width;
        return applyStyle();
    }

    /**
     * Radii are in pixels, given clockwise from the top-left corner; until this call the corners
     * are square.
     */
    public CanvasClipLine setCornerEdge(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        bg.setCornerEdge(leftTop, rightTop, rightBottom, leftBottom);
        return applyStyle();
    }

    /**
     * Can be called alone to draw the stored, possibly default, settings.
     */
    public CanvasClipLine applyStyle() {
        bg.applyTo(this);
        return this;
    }
}
