/*
 * Sends a new or edited address to the server and reports the result to the edit view. Both paths
 * go through save, which shows the loading view, runs the call on the IO scheduler and delivers on
 * the main thread. save then hides the loading view whether the call succeeds, fails or errors. A
 * successful response goes to the path's own callback. An unsuccessful one shows the server's
 * message, and a network error shows a fixed toast text.
 */
package com.zaltenex.newclass.address;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.UserAddressDetailBean;
import com.velrono.data.server.response.CreateAddressRes;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import session.UserSession;

/** Saves a new or changed address on the server. */
public class AddressSavePresenter implements AddressEditContract {

    private final CompositeDisposable compositeDisposable;
    private final AddressEditContract.AddressEditView view;

    public AddressSavePresenter(CompositeDisposable compositeDisposable, AddressEditContract.AddressEditView view) {
        this.compositeDisposable = compositeDisposable;
        this.view = view;
    }

    private <T extends BaseRes> void save(Observable<T> call, io.reactivex.functions.Consumer<T> onSaved) {
        view.showLoadingView();
        // The subscription joins the shared CompositeDisposable, so disposing that container drops
        // a result that is still pending.
        compositeDisposable.add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    view.hideLoading();
                    if (res.isSuccessful()) {
                        // Reached only on a successful response, so the callbacks can rely on the
                        // response's data.
                        onSaved.accept(res);
                    } else {
                        view.onToastMessage(res.getMessage());
                    }
                }, e -> {
                    view.hideLoading();
                    view.onToastError("保存地址失败，请检查网络");
                }));
    }

    /** The new address comes back with the id the server gave it. */
    @Override
    public void addAddress(UserAddressDetailBean addressBean) {
        save(DataApiFactory.getInstance().getServerApi().createAddress(addressBean, UserSession.getInstance().getToken()),
                (CreateAddressRes res) -> {
                    // The bean is changed in place: res.data becomes its id, and then the same
                    // bean goes to onSaveSuccess.
                    addressBean.id = res.data;
                    view.onSaveSuccess(addressBean);
                });
    }

    @Override
    public void updateAddress(UserAddressDetailBean addressBean) {
        // An update reports only onSaveFinished and leaves the bean as it was.
        save(DataApiFactory.getInstance().getServerApi().updateUserAddress(addressBean, UserSession.getInstance().getToken()),
                res -> view.onSaveFinished());
    }
}
