/*
 * Pairs the registration progress page with its presenter: the view shows a detail or an error
 * around a loading state, reports whether it is active and takes its presenter.
 */
package com.zaltenex.newclass.order.presenter;

import com.lorlanex.android.order.data.order.ProxySignDetailRes;

/** The registration progress page and its presenter. */
public interface ProxySignContract {

    interface ProxySignView {
        void showSignDetail(ProxySignDetailRes.ProxySignDetailBean proxySignDetailBean);

        void showSignError(Throwable e);

        void showLoading();

        void dismissLoading();

        boolean isActive();

        void setPresenter(ProxySignPresenter presenter);
    }

    interface ProxySignPresenter {
        void requestSignDetail(String passport, long buyOrderId, int goodsId);
    }
}
