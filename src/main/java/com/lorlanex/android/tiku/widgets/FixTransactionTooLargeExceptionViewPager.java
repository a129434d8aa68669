package com.lorlanex.android.tiku.widgets;

import androidx.viewpager.widget.ViewPager;

/**
 * Tells whether a question pager must not save its own state (its screen is an
 * IFixTransactionTooLarge), lest the saved state outgrow the binder's limit.
 */
public class FixTransactionTooLargeExceptionViewPager {

    public static boolean shouldFixTransactionTooLargeException(ViewPager pager) {
        return pager != null && pager.getContext() instanceof IFixTransactionTooLarge;
    }
}
