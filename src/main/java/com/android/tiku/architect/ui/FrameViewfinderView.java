/*
 * Draws on top of ViewfinderView's own drawing: onDraw lets the parent paint first, then reuses
 * one Matrix to place the corner bitmap. setFrameEdge invalidates, so a new bitmap shows at once.
 */
package com.android.tiku.architect.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.journeyapps.barcodescanner.ViewfinderView;

/**
 * The scanner's viewfinder with a corner picture drawn at each corner of the framing rectangle
 * (turned a quarter for each next corner, clockwise from the top left).
 */
public class FrameViewfinderView extends ViewfinderView {

    private Bitmap frameEdge;
    private final Matrix matrix = new Matrix();

    public FrameViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFrameEdge(Bitmap frameEdge) {
        this.frameEdge = frameEdge;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect frame = framingRect;
        // Nothing extra is drawn until a bitmap is set and the parent has a framing rectangle.
        if (frameEdge == null || frame == null) {
            return;
        }
        float w = frameEdge.getWidth();
        float h = frameEdge.getHeight();
        float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top},
                {frame.right, frame.bottom}, {frame.left, frame.bottom}};
        for (int i = 0; i < corners.length; i++) {
            matrix.reset();
            // Rotating about the bitmap's centre keeps it in its own w×h box, and the translation
            // then pulls the right and bottom corners in by w or h. For example, a 40×40 bitmap at
            // the bottom right of frame (100,200)-(500,600) turns 180° and lands at (460,560).
            matrix.postRotate(90 * i, w / 2, h / 2);
            matrix.postTranslate(corners[i][0] - (i == 1 || i == 2 ? w : 0), corners[i][1] - (i >= 2 ? h : 0));
            canvas.drawBitmap(frameEdge, matrix, paint);
        }
    }
}
