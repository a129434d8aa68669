package com.lorlanex.android.tiku.theme;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Applies the theme's colours and drawables to views, by resource id.
 */
public class ThemePlugin {

    /** The app's day and night themes. */
    public enum ThemeMode {
        DAY, NIGHT
    }

    private static final ThemePlugin INSTANCE = new ThemePlugin();

    public static ThemePlugin getInstance() {
        return INSTANCE;
    }

    /** A colour is the text colour of a TextView, else the background colour. */
    public ThemePlugin applyColor(View view, int colorRes) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(view.getContext().getColorStateList(colorRes));
        } else {
            view.setBackgroundColor(view.getContext().getColor(colorRes));
        }
        return this;
    }

    /** A drawable is the image of an ImageView, the top icon of a TextView, else the background. */
    public ThemePlugin applyDrawable(View view, int drawableRes) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(drawableRes);
        } else if (view instanceof TextView) {
            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        } else {
            view.setBackgroundResource(drawableRes);
        }
        return this;
    }

    /** A colour resource goes through applyColor; a drawable or mipmap is the background. */
    public ThemePlugin applyResource(View view, int res) {
        if ("color".equals(view.getResources().getResourceTypeName(res))) {
            return applyColor(view, res);
        }
        view.setBackgroundResource(res);
        return this;
    }
}
