package com.lorlanex.android.tiku.common.base;

/**
 * Base of the pages that hold other pages (the wrong-question categories hold their types): a
 * child page ends its parent's loading view through it.
 */
public class AppBaseFragment extends BaseFragment {
}
