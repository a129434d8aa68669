/*
 * Holds the background settings that the canvas views share and turns them into a new
 * GradientDrawable each time applyTo runs. Only the gradient constant from CanvasClipConst selects
 * the gradient; every other bg type value draws the fill colour.
 */
package com.lorlanex.android.platform.widgets.bgcanvas;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * The background that the canvas views draw: a fill colour or a left-to-right gradient (bg type
 * 3), a border and corner radii.
 */
class CanvasBackground {

    int bgType = CanvasClipConst.BG_TYPE_FILL;
    int fillColor = Color.TRANSPARENT;
    int gradientStartColor = Color.TRANSPARENT;
    int gradientEndColor = Color.TRANSPARENT;
    int borderColor = Color.TRANSPARENT;
    int borderWidth;
    float[] radii;

    void setCornerEdge(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        // GradientDrawable takes an x and a y radius for each corner, clockwise from top-left, so
        // each corner's value is written twice.
        radii = new float[]{leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom};
    }

    void applyTo(View view) {
        GradientDrawable background = new GradientDrawable();
        if (bgType == CanvasClipConst.BG_TYPE_GRADIENT) {
            background.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            background.setColors(new int[]{gradientStartColor, gradientEndColor});
        } else {
            background.setColor(fillColor);
        }
        background.setStroke(borderWidth, borderColor);
        // Stays null until setCornerEdge is called, which leaves the corners square.
        if (radii != null) {
            background.setCornerRadii(radii);
        }
        view.setBackground(background);
    }
}
