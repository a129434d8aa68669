/*
 * An activity whose whole content is one DoodleView built in code. The view keeps all strokes in
 * one Path, extends it from touch events and redraws it after each change.
 */
package com.lorlanex.android.tiku.widgets.doodle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.lorlanex.android.tiku.common.base.BaseActivity;

/**
 * Scratch paper beside a question: the finger draws lines; nothing is kept.
 */
public class DoodleActivityV2 extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, DoodleActivityV2.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new DoodleView(this));
    }

    static class DoodleView extends View {
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        DoodleView(Context context) {
            super(context);
            setBackgroundColor(Color.WHITE);
            paint.setColor(Color.BLACK);
            // Stroke style draws the path as lines and never fills it; the width is 6 pixels.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6f);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Each finger-down starts a new subpath with moveTo, so a new stroke doesn't join the
            // last one; moves extend it. Up and other actions add nothing.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.moveTo(event.getX(), event.getY());
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                path.lineTo(event.getX(), event.getY());
            }
            // Every event triggers a redraw, and onDraw repaints the whole path over the white
            // background.
            invalidate();
            // Consuming the down event is what makes the later move events come to this view.
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }
    }
}
