/*
 * Keeps its background settings in a CanvasBackground, and each chained setter writes one value
 * and then calls applyStyle. That call rebuilds the whole drawable behind the image from all
 * stored values, so the order of the setters does not change the final background.
 */
package com.lorlanex.android.platform.widgets.bgcanvas;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView that draws its own background (see CanvasBackground); each setter redraws it. */
public class CanvasImageView extends AppCompatImageView {

    private final CanvasBackground bg = new CanvasBackground();

    public CanvasImageView(Context context) {
        this(context, null);
    }

    public CanvasImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each setter call sets a new drawable, so a chain of setters builds one per call and only the
     * last one is kept.
     */
    public CanvasImageView setBgType(int bgType) {
        bg.bgType = bgType;
        return applyStyle();
    }

    public CanvasImageView setFillColor(int color) {
        bg.fillColor = color;
        return applyStyle();
    }

    public CanvasImageView setBgGradientSColor(int color) {
        bg.gradientStartColor = color;
        return applyStyle();
    }

    public CanvasImageView setBgGradientEColor(int color) {
        bg.gradientEndColor = color;
        return applyStyle();
    }

    public CanvasImageView setBorderColor(int color) {
        bg.borderColor = color;
        return applyStyle();
    }

    public CanvasImageView setBorderWidth(int width) {
        bg.borderWidth = width;
        return applyStyle();
    }

    /**
     * Radii are in pixels, clockwise from the top-left corner; the corners are square until this
     * is called.
     */
    public CanvasImageView setCornerEdge(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        bg.setCornerEdge(leftTop, rightTop, rightBottom, leftBottom);
        return applyStyle();
    }

    /**
     * Can be called alone to draw the stored, possibly default, settings.
     */
    public CanvasImageView applyStyle() {
        bg.applyTo(this);
        return this;
    }
}
