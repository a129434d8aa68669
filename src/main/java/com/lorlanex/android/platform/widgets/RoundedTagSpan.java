/*
 * Replacement span that paints a fixed label as a padded rounded tag centred on the host line's
 * glyph box, with 7 dp of extra reserved width after it by default. It measures the label's tight
 * ink bounds with getTextBounds, and draw builds fresh paints from the stored colour and size on
 * each call. An empty or null label still reserves padding plus extra width but draws nothing.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

import androidx.annotation.NonNull;

import com.lorlanex.android.platform.utils.DensityUtils;

public class RoundedTagSpan extends ReplacementSpan {

    private Paint backgroundPaint;
    private Paint textPaint;
    private float cornerRadius; // 圆角半径
    private float textSize;
    private int backgroundColor;
    private int textColor;
    private String text;
    private Context context;
    private float extraWidth;

    private int paddingTop;
    private int paddingBottom;
    private int paddingLeft;
    private int paddingRight;

    private float textWidth;
    private int textHeight;

    public RoundedTagSpan(Context context, String text, int backgroundColor, float textSize, int textColor,int cornerRadius) {
        if (TextUtils.isEmpty(text)){
            text = "";
        }

        this.context = context;
        this.backgroundColor = backgroundColor;
        this.text = text;
        // Default gap after the tag, 7 dp in px; setExtraWidth replaces it.
        this.extraWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7f, context.getResources().getDisplayMetrics());
        this.cornerRadius = cornerRadius;
        this.textSize = textSize;
        this.textColor = textColor;

        int padding = DensityUtils.dp(context,8.0F);
        // setPadding measures before initPaints runs, which works because measureText builds its
        // own Paint.
        setPadding(padding,padding,padding,padding);
        initPaints();
    }

    private void measureText(String text){
        Rect bounds = new Rect();
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        // getTextBounds gives the tight ink box, so the tag's height depends on the glyphs, for
        // example shorter for a label with no descenders.
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Both sizes include padding: 50x20 px bounds with 8 px padding on each side give a 66x36
        // tag.
        textWidth = bounds.width() + paddingLeft + paddingRight;
        textHeight = bounds.height() + paddingTop + paddingBottom;
    }


    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);

        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setExtraWidth(int extraWidth){
        this.extraWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, extraWidth, context.getResources().getDisplayMetrics());
    }


    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Returning here still leaves the width from getSize reserved in the line.
        if (TextUtils.isEmpty(this.text)) {
            return;
        }
        Paint backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);

        // 计算文本垂直居中位置

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Tag top: y plus ascent is the glyph box top, plus half the leftover height; ascent -30,
        // descent 10, tag 36, y 100 gives 100+2-30=72.
        float positionY = y + (fontMetrics.descent - fontMetrics.ascent - textHeight) / 2 + fontMetrics.ascent;

        RectF rect = new RectF(x, positionY, textWidth  + x, positionY + textHeight);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint);

        TextPaint textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // 计算文本基线位置
        Paint.FontMetrics fontMetrics1 = textPaint.getFontMetrics();
        // Centres the label paint's top-to-bottom extent, which is wider than ascent-to-descent,
        // inside the tag; top is negative, so subtracting it moves down.
        float baseline = positionY + (textHeight -(fontMetrics1.bottom - fontMetrics1.top)) / 2 - fontMetrics1.top;

        canvas.drawText(this.text, x + textWidth / 2, baseline, textPaint);
    }

    public void setPadding(int left,int top,int right,int bottom){
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;

        measureText(text);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Only the width is given; fm is left untouched, so the line height is not raised for the
        // tag.
        return (int) (textWidth + extraWidth);
    }

}
