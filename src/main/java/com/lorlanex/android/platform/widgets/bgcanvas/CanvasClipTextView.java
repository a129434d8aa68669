/*
 * Keeps its background settings in a CanvasBackground, and each chained setter writes one value
 * and then calls applyStyle. That call rebuilds the whole drawable behind the text from all stored
 * values, so the last call always shows every setting made so far.
 */
package com.lorlanex.android.platform.widgets.bgcanvas;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView that draws its own background (see CanvasBackground); each setter redraws it. */
public class CanvasClipTextView extends AppCompatTextView {

    private final CanvasBackground bg = new CanvasBackground();

    public CanvasClipTextView(Context context) {
        this(context, null);
    }

    public CanvasClipTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each setter call replaces the background with a new drawable, so a chain of setters builds
     * one drawable per call and only the last one remains.
     */
    public CanvasClipTextView setBgType(int bgType) {
        bg.bgType = bgType;
        return applyStyle();
    }

    public CanvasClipTextView setFillColor(int color) {
        bg.fillColor = color;
        return applyStyle();
    }

    public CanvasClipTextView setBgGradientSColor(int color) {
        bg.gradientStartColor = color;
        return applyStyle();
    }

    public CanvasClipTextView setBgGradientEColor(int color) {
        bg.gradientEndColor = color;
        return applyStyle();
    }

    public CanvasClipTextView setBorderColor(int color) {
        bg.borderColor = color;
        return applyStyle();
    }

    public CanvasClipTextView setBorderWidth(int width) {
        bg.borderWidth = width;
        return applyStyle();
    }

    /**
     * Radii are in pixels, clockwise from the top-left corner; without this call the corners stay
     * square.
     */
    public CanvasClipTextView setCornerEdge(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        bg.setCornerEdge(leftTop, rightTop, rightBottom, leftBottom);
        return applyStyle();
    }

    /**
     * Can also be called by itself to draw the current, possibly default, settings.
     */
    public CanvasClipTextView applyStyle() {
        bg.applyTo(this);
        return this;
    }
}
