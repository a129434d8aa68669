package com.lorlanex.android.tiku.widgets;

/**
 * A question screen whose pager state may outgrow the binder's limit: it keeps its progress
 * itself, and its pager saves none (FixTransactionTooLargeExceptionViewPager).
 */
public interface IFixTransactionTooLarge {
}
