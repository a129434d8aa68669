/*
 * Stand-in for the live SDK's ClickEventViewPager (the landscape room's pager of floating panels): the SDK's views are not served; a plain view the
 * room's layouts hold.
 */
package com.zaltenex.edu.module.floatparentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ClickEventViewPager extends androidx.viewpager.widget.ViewPager {

    public ClickEventViewPager(Context context) {
        super(context);
    }

    public ClickEventViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
