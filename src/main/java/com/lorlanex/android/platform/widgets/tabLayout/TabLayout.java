package com.lorlanex.android.platform.widgets.tabLayout;

import android.content.Context;
import android.util.AttributeSet;

/** The app's tab strip: the Material tab layout. */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
