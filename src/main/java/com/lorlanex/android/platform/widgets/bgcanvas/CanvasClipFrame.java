/*
 * Stores its background settings in a CanvasBackground, and every chained setter ends by calling
 * applyStyle. applyStyle rebuilds the whole drawable from all current settings and sets it as the
 * frame's background.
 */
package com.lorlanex.android.platform.widgets.bgcanvas;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A FrameLayout that draws its own background (see CanvasBackground); each setter redraws it. */
public class CanvasClipFrame extends FrameLayout {

    private final CanvasBackground bg = new CanvasBackground();

    public CanvasClipFrame(Context context) {
        this(context, null);
    }

    public CanvasClipFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A run of setters builds one drawable per call. Only the last one stays, and it reflects
     * every value set so far.
     */
    public CanvasClipFrame setBgType(int bgType) {
        bg.bgType = bgType;
        return applyStyle();
    }

    public CanvasClipFrame setFillColor(int color) {
        bg.fillColor = color;
        return applyStyle();
    }

    public CanvasClipFrame setBgGradientSColor(int color) {
        bg.gradientStartColor = color;
        return applyStyle();
    }

    public CanvasClipFrame setBgGradientEColor(int color) {
        bg.gradientEndColor = color;
        return applyStyle();
    }

    public CanvasClipFrame setBorderColor(int color) {
        bg.borderColor = color;
        return applyStyle();
    }

    public CanvasClipFrame setBorderWidth(int width) {
        bg.borderWidth = width;
        return applyStyle();
    }

    /**
     * Radii are in pixels, given clockwise from the top-left corner.
     */
    public CanvasClipFrame setCornerEdge(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        bg.setCornerEdge(leftTop, rightTop, rightBottom, leftBottom);
        return applyStyle();
    }

    /**
     * Can be called on its own to draw the current settings, which may still be the defaults.
     */
    public CanvasClipFrame applyStyle() {
        bg.applyTo(this);
        return this;
    }
}
