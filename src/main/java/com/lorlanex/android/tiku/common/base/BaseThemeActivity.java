/*
 * Lets a screen switch between day and night themes and repaint itself. toggleTheme flips the mode
 * in the shared ThemePlugin and posts a theme-change event on the EventBus. Every instance
 * registered between onCreate and onDestroy, this one included, receives the event on the main
 * thread and reapplies the theme to its whole window. applyTheme does nothing when themes are
 * disabled for the screen.
 */
package com.lorlanex.android.tiku.common.base;

import android.os.Bundle;

import com.lorlanex.android.tiku.theme.ThemeApplier;
import com.lorlanex.android.tiku.theme.ThemeHelper;
import com.lorlanex.android.tiku.theme.ThemePlugin;
import com.lorlanex.android.tiku.theme.ThemePlugin.ThemeMode;
import com.lorlanex.android.tiku.theme.Themeable;

import de.greenrobot.event.EventBus;
import events.ThemeChangeEvent;

public class BaseThemeActivity extends BasePermissionActivity implements Themeable {
    @Override
    public boolean isThemeEnable() {
        return !(ThemeHelper.getInstance().isThemeDisabled(this));
    }

    @Override
    public void applyTheme() {

        if (!isThemeEnable()) {
            return;
        }

        ThemeApplier.apply(this,
                getWindow().getDecorView());
    }

    public ThemeMode getThemeMode() {
        return getThemePlugin().getThemeMode();
    }

    @Override
    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    protected void toggleTheme() {
        ThemeMode mode = getThemeMode();
        // Any mode other than DAY becomes DAY.
        mode = (mode == ThemeMode.DAY)
                ? ThemeMode.NIGHT :
                ThemeMode.DAY;
        getThemePlugin().setThemeMode(mode);

        EventBus.getDefault().post(new ThemeChangeEvent(ThemeChangeEvent.ThemeChangeEventType.CHANGETHEME));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ThemeChangeEvent event) {
        if (event.type == ThemeChangeEvent.ThemeChangeEventType.CHANGETHEME) {
            applyTheme();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void tryToApplyTheme(boolean isDecorIgnored) {
        // Applies the theme at once, even while paused, and always themes the decor, so
        // isDecorIgnored has no effect here.
        applyTheme();
    }
}
