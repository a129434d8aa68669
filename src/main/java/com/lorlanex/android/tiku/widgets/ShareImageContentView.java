/*
 * A white vertical LinearLayout whose children are measured, laid out and drawn off screen into a
 * bitmap for sharing.
 */
package com.lorlanex.android.tiku.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The picture a report shares: the views put in it, drawn at the screen's width.
 */
public class ShareImageContentView extends LinearLayout {

    public ShareImageContentView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
    }

    public Bitmap getShareBitmap() {
        int width = getResources().getDisplayMetrics().widthPixels;
        // An exact screen width and an unspecified height let the children take their full height,
        // however tall. layout must follow before draw, or the children would draw at no size.
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        // createBitmap throws for a zero side, hence at least 1 pixel. RGB_565 takes 2 bytes a
        // pixel, so 1080 by 2000 costs about 4.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getMeasuredWidth()), Math.max(1, getMeasuredHeight()),
                Bitmap.Config.RGB_565);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
