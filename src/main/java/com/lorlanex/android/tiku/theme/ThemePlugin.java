package com.lorlanex.android.tiku.theme;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Holds the day/night theme mode and applies themed resources to views. The app ships one set of
 * resources, so each call applies the given resource (a colour, drawable or theme attribute).
 */
public final class ThemePlugin {

    public enum ThemeMode {
        DAY, NIGHT
    }

    /** Older name of the theme mode. */
    public enum THEME {
        DAY, NIGHT
    }

    private static final ThemePlugin INSTANCE = new ThemePlugin();

    private ThemeMode themeMode = ThemeMode.DAY;

    public static ThemePlugin getInstance() {
        return INSTANCE;
    }

    public ThemeMode getThemeMode() {
        return themeMode;
    }

    public void setThemeMode(ThemeMode mode) {
        themeMode = mode;
    }

    public THEME getTheme() {
        return themeMode == ThemeMode.NIGHT ? THEME.NIGHT : THEME.DAY;
    }

    private static int color(View view, int resId) {
        if ("attr".equals(view.getResources().getResourceTypeName(resId))) {
            TypedValue value = new TypedValue();
            view.getContext().getTheme().resolveAttribute(resId, value, true);
            return value.resourceId != 0 ? ContextCompat.getColor(view.getContext(), value.resourceId) : value.data;
        }
        return ContextCompat.getColor(view.getContext(), resId);
    }

    private static Drawable drawable(View view, int resId) {
        return ContextCompat.getDrawable(view.getContext(), resId);
    }

    /** A colour resource becomes the background colour, a drawable the background. */
    public void applyBackground(View view, int resId) {
        if ("color".equals(view.getResources().getResourceTypeName(resId))) {
            view.setBackgroundColor(color(view, resId));
        } else {
            view.setBackground(drawable(view, resId));
        }
    }

    public void setBackground(View view, int resId) {
        applyBackground(view, resId);
    }

    public void applyBackgroundColor(View view, int resId) {
        view.setBackgroundColor(color(view, resId));
    }

    public void setBackgroundColor(View view, int resId) {
        applyBackgroundColor(view, resId);
    }

    public void applyViewBackgroundColor(View view, int resId) {
        applyBackgroundColor(view, resId);
    }

    public void applyBackgroundDrawable(View view, int resId) {
        view.setBackground(drawable(view, resId));
    }

    public void applyTextColor(TextView view, int resId) {
        view.setTextColor(ContextCompat.getColorStateList(view.getContext(), resId));
    }

    public void setTextColor(TextView view, int resId) {
        applyTextColor(view, resId);
    }

    /** A colour is the text colour of a TextView, else the background colour. */
    public ThemePlugin applyColor(View view, int resId) {
        if (view instanceof TextView) {
            applyTextColor((TextView) view, resId);
        } else {
            applyBackgroundColor(view, resId);
        }
        return this;
    }

    /** A drawable is the image of an ImageView, the top icon of a TextView, else the background. */
    public ThemePlugin applyDrawable(View view, int resId) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable(view, resId));
        } else if (view instanceof TextView) {
            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, drawable(view, resId), null, null);
        } else {
            view.setBackground(drawable(view, resId));
        }
        return this;
    }

    /** A check box's or toggle's button image (its states drawn by the selector resId). */
    public void applyButtonDrawable(CompoundButton view, int resId) {
        view.setButtonDrawable(resId);
    }

    public void setDrawable(View view, int resId) {
        applyDrawable(view, resId);
    }

    public void setImageDrawable(ImageView view, int resId) {
        view.setImageDrawable(drawable(view, resId));
    }

    /** A colour resource goes through applyColor; a drawable or mipmap is the background. */
    public ThemePlugin applyResource(View view, int resId) {
        if ("color".equals(view.getResources().getResourceTypeName(resId))) {
            return applyColor(view, resId);
        }
        view.setBackground(drawable(view, resId));
        return this;
    }

    public void applyCompoundDrawable(TextView view, int resId) {
        view.setCompoundDrawablesWithIntrinsicBounds(drawable(view, resId), null, null, null);
    }

    /** A colour tints the image; an image resource replaces it. */
    public void applyImageTint(ImageView view, int resId) {
        if ("color".equals(view.getResources().getResourceTypeName(resId))) {
            view.setImageTintList(ColorStateList.valueOf(color(view, resId)));
        } else {
            view.setImageDrawable(drawable(view, resId));
        }
    }

    public void setProgressDrawable(ProgressBar view, int resId) {
        view.setProgressDrawable(drawable(view, resId));
    }
}
