/*
 * Draws an ImageSpan's drawable so its vertical middle lines up with the middle of the line's
 * ascent-to-descent box, not with the baseline. Sizing stays with ImageSpan, since only draw is
 * overridden.
 */
package com.lorlanex.android.platform.widgets;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }
    public CenteredImageSpan(Bitmap bitmap){
        super(bitmap);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();

        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Ascent is negative and measured from baseline y, so this is the midpoint of the glyph
        // box: y=100, ascent=-30, descent=10 gives (200-20)/2=90.
        int textCenterY = (y + y + fontMetricsInt.descent + fontMetricsInt.ascent)/2 ;
        // Half of bounds.bottom is used as half the drawable's height, which holds when its bounds
        // start at top 0.
        int trenslateY = textCenterY - drawable.getBounds().bottom / 2 ;
        canvas.save();
        canvas.translate(x, trenslateY); // Set the position
        drawable.draw(canvas);
        canvas.restore();
    }

}
