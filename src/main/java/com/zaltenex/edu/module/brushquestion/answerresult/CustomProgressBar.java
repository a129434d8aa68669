package com.zaltenex.edu.module.brushquestion.answerresult;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * How the room answered, as one bar: the right answers' share (progress, in percent) from the
 * left in green, the wrong ones' after it in red.
 */
public class CustomProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public int getCorrectProgressWidth() {
        return getMeasuredWidth() * progress / 100;
    }

    public int getWrongProgressWidth() {
        return getMeasuredWidth() - getCorrectProgressWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int correct = getCorrectProgressWidth();
        paint.setColor(Color.parseColor("#4AC7AC"));
        canvas.drawRect(0, 0, correct, getHeight(), paint);
        paint.setColor(Color.parseColor("#FC3D46"));
        canvas.drawRect(correct, 0, getWidth(), getHeight(), paint);
    }
}
