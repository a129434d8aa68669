package com.lorlanex.android.tiku.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Share cards drawn from a background and a text. */
public class BitmapUtils {

    /**
     * The drawable (at its own size) with the text drawn over it in lines of at most
     * charsPerLine characters, from the top left, in the given colour and size (pixels).
     */
    public static Bitmap drawMultilineTextToBitmap(Context context, int drawableId, String text, int color, int textSize, int charsPerLine) {
        Drawable background = ContextCompat.getDrawable(context, drawableId);
        int width = Math.max(1, background.getIntrinsicWidth());
        int height = Math.max(1, background.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        background.setBounds(0, 0, width, height);
        background.draw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(textSize);
        float y = textSize;
        for (int i = 0; i < text.length(); i += charsPerLine) {
            canvas.drawText(text.substring(i, Math.min(text.length(), i + charsPerLine)), textSize, y + textSize, paint);
            y += textSize * 1.5f;
        }
        return bitmap;
    }
}
