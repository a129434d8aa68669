/*
 * Declares the contract for saving one address: addAddress or updateAddress take a
 * UserAddressDetailBean, and the nested AddressEditView receives loading, toast, success and
 * finished callbacks.
 */
package com.zaltenex.newclass.address;

import com.velrono.data.server.entity.UserAddressDetailBean;

public interface AddressEditContract {
    interface AddressEditView {

        void onSaveFinished();

        void onSaveSuccess(UserAddressDetailBean addressBean);

        void showLoadingView();

        void hideLoading();

        void onToastMessage(String toastMessage);

        void onToastError(String errorMsg);
    }

    void addAddress(UserAddressDetailBean addressBean);

    void updateAddress(UserAddressDetailBean addressBean);
}
