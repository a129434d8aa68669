package com.zaltenex.newclass.mall.base;

import com.lorlanex.android.platform.model.CouponModel;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The mall's list page: the platform's list page over items that tell their view type, with the
 * page's own requests, ended with the page. It loads when first shown, once its view is set up.
 */
public abstract class BaseListFragment<T> extends com.lorlanex.android.platform.mvp.page.BaseListFragment<T, CouponModel> {

    protected final CompositeDisposable mCompositeSubscription = new CompositeDisposable();

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCompositeSubscription.clear();
    }
}
