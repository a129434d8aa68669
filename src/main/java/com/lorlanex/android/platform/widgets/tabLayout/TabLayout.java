package com.lorlanex.android.platform.widgets.tabLayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The app's tab row: Material's TabLayout whose selection indicator can have a fixed width and
 * insets on its left and right, within the selected tab.
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {
    private final Indicator indicator = new Indicator();

    public TabLayout(@NonNull Context context) {
        this(context, null);
    }

    public TabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setSelectedTabIndicator(indicator);
    }

    /** 0 (the default) draws the indicator across the whole tab, less the insets. */
    public void setSelectedTabIndicatorWidth(int width) {
        indicator.width = width;
        invalidate();
    }

    public void setIndicatorMarginLeft(int margin) {
        indicator.marginLeft = margin;
        invalidate();
    }

    public void setIndicatorMarginRight(int margin) {
        indicator.marginRight = margin;
        invalidate();
    }

    /** A bar in the indicator's colour, inset and centred within the bounds TabLayout gives it. */
    private static final class Indicator extends Drawable {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int width;
        int marginLeft;
        int marginRight;

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect b = getBounds();
            int left = b.left + marginLeft;
            int right = b.right - marginRight;
            if (width > 0 && right - left > width) {
                left = (left + right - width) / 2;
                right = left + width;
            }
            canvas.drawRect(left, b.top, right, b.bottom, paint);
        }

        @Override
        public void setTintList(@Nullable ColorStateList tint) {
            if (tint != null) {
                paint.setColor(tint.getDefaultColor());
            }
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
