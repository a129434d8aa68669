/*
 * Wraps a bitmap in a drawable; the system resources supply the density used to size it, so no
 * context is needed.
 */
package com.lorlanex.android.platform.widgets;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** Bitmap conversions. */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    public static Drawable toDrawable(Bitmap bitmap) {
        return new BitmapDrawable(Resources.getSystem(), bitmap);
    }
}
