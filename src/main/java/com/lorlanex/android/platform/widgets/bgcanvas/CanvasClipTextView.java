package com.lorlanex.android.platform.widgets.bgcanvas;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that draws its own background, as CanvasClipConst does: a fill colour, or a gradient from a
 * start to an end colour (bg type 3), with a border. The setters chain; applyStyle or refresh draws
 * the result.
 */
public class CanvasClipTextView extends AppCompatTextView {

    private int bgType = CanvasClipConst.BG_TYPE_FILL;
    private int fillColor = Color.TRANSPARENT;
    private int gradientStartColor = Color.TRANSPARENT;
    private int gradientEndColor = Color.TRANSPARENT;
    private int borderColor = Color.TRANSPARENT;
    private int borderWidth;

    public CanvasClipTextView(Context context) {
        this(context, null);
    }

    public CanvasClipTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CanvasClipTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CanvasClipTextView setBgType(int bgType) {
        this.bgType = bgType;
        return this;
    }

    public CanvasClipTextView setFillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public CanvasClipTextView setBgGradientSColor(int color) {
        this.gradientStartColor = color;
        return this;
    }

    public CanvasClipTextView setBgGradientEColor(int color) {
        this.gradientEndColor = color;
        return this;
    }

    public CanvasClipTextView setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        return this;
    }

    public CanvasClipTextView setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        return this;
    }

    public void applyStyle() {
        GradientDrawable background = new GradientDrawable();
        if (bgType == CanvasClipConst.BG_TYPE_GRADIENT) {
            background.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            background.setColors(new int[]{gradientStartColor, gradientEndColor});
        } else {
            background.setColor(fillColor);
        }
        background.setStroke(borderWidth, borderColor);
        setBackground(background);
    }

    public void refresh() {
        applyStyle();
    }
}
