/*
 * A plain View whose background is the day_shadow image applied through the shared ThemePlugin;
 * every constructor applies it so the bar is themed as soon as it is created. Whether theming is
 * enabled is decided by ThemeUtils for the view's context.
 */
package com.android.tiku.architect.common.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.android.tiku.architect.R;
import com.lorlanex.android.tiku.theme.Themeable;
import com.lorlanex.android.tiku.theme.ThemePlugin;
import com.android.tiku.architect.theme.ThemeUtils;

public class ShadowBar extends View implements Themeable {

	public ShadowBar(Context context) {
		super(context);
		applyTheme();
	}

	public ShadowBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyTheme();
	}

	public ShadowBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		applyTheme();
	}

	@Override
	public void applyTheme() {
		getThemePlugin().applyBackground(this, R.mipmap.day_shadow);
	}

	public ThemePlugin getThemePlugin() {
		return ThemePlugin.getInstance();
	}

	@Override
	public boolean isThemeEnable() {
		return ThemeUtils.isThemeEnable(getContext());
	}
}
