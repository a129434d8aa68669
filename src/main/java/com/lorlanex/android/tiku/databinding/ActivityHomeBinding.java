/*
 * Gives typed access to the home layout: inflate() builds R.layout.activity_home with no parent
 * and wraps its root, and the private constructor looks up its three child views once, so later
 * code reads the final fields instead of searching the view tree again.
 */
package com.lorlanex.android.tiku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.tiku.R;

/**
 * Holds the views of R.layout.activity_home: the pages, the bottom bar with its tabs, and the
 * loading status over them.
 */
public final class ActivityHomeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View bottomBar;

    @NonNull
    public final LoadingDataStatusView loadingStatusView;

    @NonNull
    public final TabLayout tabLayout;

    private ActivityHomeBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        this.bottomBar = rootView.findViewById(R.id.bottom_bar);
        this.loadingStatusView = rootView.findViewById(R.id.loading_status_view);
        this.tabLayout = rootView.findViewById(R.id.tab_layout);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's own layout params from the XML are dropped, so whatever
        // container later receives getRoot() supplies them; the cast assumes the layout's root
        // element is a FrameLayout.
        return new ActivityHomeBinding((FrameLayout) inflater.inflate(R.layout.activity_home, null, false));
    }
}
