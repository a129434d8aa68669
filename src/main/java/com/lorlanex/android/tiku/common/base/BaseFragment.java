package com.lorlanex.android.tiku.common.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import com.lorlanex.android.tiku.theme.ThemePlugin;

import de.greenrobot.event.EventBus;
import events.ThemeChangeEvent;

/**
 * Base of the question bank's fragments. Each page is on the EventBus from onCreate to onDestroy,
 * so its onEvent methods get the app's events.
 */
public class BaseFragment extends com.lorlanex.android.platform.BaseFragment {

    /**
     * Set by the screen that holds this page when its data went stale; the page reloads when it
     * is shown again.
     */
    protected boolean needReload;

    public void updateNeedReload(boolean needReload) {
        this.needReload = needReload;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    /** Colours the page after the theme (day or night) changed. */
    public void applyTheme() {
    }

    public void onEventMainThread(ThemeChangeEvent event) {
    }

    /** The page's name where it is tracked and in the sale pages it opens (their belongPage). */
    protected String trackPageTitle() {
        return "";
    }

    /** Told by the tab screen holding this page when the page becomes the selected one. */
    public void onSelect() {
    }

    /** The tag FragmentPagerAdapter gives the page of this item id in the pager of this view id. */
    public static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    /**
     * Called by MessageHandler, and only while the fragment has not been collected.
     */
    protected void onHandleMessage(BaseFragment fragment, Message msg) {

    }

    /**
     * Holds the fragment weakly so queued messages do not keep it alive. Messages arriving after
     * it is collected are dropped.
     */
    public static class MessageHandler extends Handler {
        private final WeakReference<BaseFragment> fragmentRef;

        public MessageHandler(BaseFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.onHandleMessage(fragment, msg);
            }
        }
    }
}
