/*
 * Fetches the registration detail of one goods in an order and shows it, or the error, on the
 * page. The loading indicator is dismissed first, and only while the page is active.
 */
package com.zaltenex.newclass.order.presenter;

import com.lorlanex.android.order.data.OrderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Asks where an order's registration stands; the answer reaches the page while it is active. */
public class ProxySignPresenterImpl implements ProxySignContract.ProxySignPresenter {

    private final ProxySignContract.ProxySignView view;

    /**
     * The presenter hands itself to the view while it is being constructed, so the view holds it
     * as soon as it is built.
     */
    public ProxySignPresenterImpl(ProxySignContract.ProxySignView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void requestSignDetail(String passport, long buyOrderId, int goodsId) {
        view.showLoading();
        OrderRepository.getInstance().getOrderApi().getProxySignDetail(passport, buyOrderId, goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (view.isActive()) {
                        view.dismissLoading();
                        // An unsuccessful answer is shown as an error carrying its own exception,
                        // just like a transport failure.
                        if (res.isSuccessful()) {
                            view.showSignDetail(res.data);
                        } else {
                            view.showSignError(res.getHqException());
                        }
                    }
                }, e -> {
                    if (view.isActive()) {
                        view.dismissLoading();
                        view.showSignError(e);
                    }
                });
    }
}
