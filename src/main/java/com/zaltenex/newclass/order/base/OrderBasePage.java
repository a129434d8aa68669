package com.zaltenex.newclass.order.base;

import com.lorlanex.android.platform.BaseFragment;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the order and coupon list pages: the requests a page starts end with its view, and each
 * page names its title (its tab's text).
 */
public class OrderBasePage extends BaseFragment {

    protected final CompositeDisposable mCompositeSubscription = new CompositeDisposable();

    protected String getPageTitle() {
        return "";
    }

    @Override
    public void onDestroyView() {
        mCompositeSubscription.clear();
        super.onDestroyView();
    }
}
