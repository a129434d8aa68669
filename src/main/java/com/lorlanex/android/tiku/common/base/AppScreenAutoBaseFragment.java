package com.lorlanex.android.tiku.common.base;

/**
 * Base of the pages whose views are counted as screens under their trackPageTitle, as BaseFragment
 * counts them.
 */
public class AppScreenAutoBaseFragment extends BaseFragment {
}
