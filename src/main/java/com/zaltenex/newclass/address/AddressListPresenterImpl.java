/*
 * Runs the address list's server calls and reports their outcome to the view. Each call goes
 * through run, which subscribes on the IO scheduler, delivers on the main thread and adds the
 * subscription to the shared CompositeDisposable, so disposing that container drops any pending
 * result. Any error goes to onNetError. Every request carries the session token read at call time.
 * Responses that arrive but are not successful go to the view's message or failure callbacks.
 */
package com.zaltenex.newclass.address;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.UserAddressDetailBean;
import com.velrono.data.server.EduServerApi;
import com.velrono.data.server.response.UserAddressDetailListRes;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import session.UserSession;

/** Loads the user's addresses, deletes one, and makes one the default, on the server. */
public class AddressListPresenterImpl implements AddressListContract {

    private final AddressListContract.AddressListView view;
    private final CompositeDisposable compositeDisposable;
    /**
     * Obtained once, when the presenter is created.
     */
    private final EduServerApi api = DataApiFactory.getInstance().getServerApi();

    public AddressListPresenterImpl(AddressListContract.AddressListView view, CompositeDisposable compositeDisposable) {
        this.view = view;
        this.compositeDisposable = compositeDisposable;
    }

    /**
     * Read on every request, so a token that changed after construction is the one sent.
     */
    private static String token() {
        return UserSession.getInstance().getToken();
    }

    private <T> void run(Observable<T> call, Consumer<T> onNext) {
        compositeDisposable.add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, e -> view.onNetError()));
    }

    /** isClearData: a first load, which shows the loading dialog. */
    @Override
    public void loadAddresses(boolean isClearData) {
        // The loading state is shown before the request. onLoadingChanged is called only when a
        // response arrives, so on a network error onNetError is the view's only notice.
        view.showListLoading(isClearData);
        run(api.getUserAddresses(token()), (UserAddressDetailListRes res) -> {
            view.onLoadingChanged(isClearData);
            if (res.isSuccessful()) {
                view.onAddressesLoaded(res.data);
            } else {
                // A failed load hands the server's message to the empty-state callback instead of
                // showing a list.
                view.onEmptyMessage(res.getMessage());
            }
        });
    }

    /** Sends the changed address, e.g. its default mark. */
    @Override
    public void updateAddress(UserAddressDetailBean addressBean) {
        // On success the same bean that was sent is passed to onDefaultStatusChanged; on failure
        // the view is told that setting the default failed.
        run(api.updateUserAddress(addressBean, token()), (BaseRes res) -> {
            if (res.isSuccessful()) {
                view.onDefaultStatusChanged(addressBean);
            } else {
                view.onSetDefaultFailed();
            }
        });
    }

    @Override
    public void deleteAddress(long addressId) {
        // Deletion is by id alone. Success tells the view only onDeleteSuccess, with no id.
        // Failure shows the server's message as the empty message.
        run(api.updateOrderStatus(addressId, token()), (BaseRes res) -> {
            if (res.isSuccessful()) {
                view.onDeleteSuccess();
            } else {
                view.onEmptyMessage(res.getMessage());
            }
        });
    }

    @Override
    public void setDefaultAddress(long addressId) {
        // Unlike updateAddress, success here reports onSetDefaultSuccess without a bean.
        run(api.updateReceiptStatus(addressId, token()), (BaseRes res) -> {
            if (res.isSuccessful()) {
                view.onSetDefaultSuccess();
            } else {
                view.onSetDefaultFailed();
            }
        });
    }
}
