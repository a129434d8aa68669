/*
 * Defines the address-list contract: the outer interface loads, updates, deletes and sets a
 * default address by id, and the nested AddressListView receives the outcomes as list data,
 * network and empty-state errors, loading toggles and delete or default-setting results.
 */
package com.zaltenex.newclass.address;

import com.velrono.data.server.entity.UserAddressDetailBean;

import java.util.List;

public interface AddressListContract {
    interface AddressListView {
        /**
         * 处理网络错误
         */
        void onNetError();

        /**
         * 处理地址加载结果
         */
        void onAddressesLoaded(List<UserAddressDetailBean> addressList);

        /**
         * 处理是否显示加载提示语
         */
        void onLoadingChanged(boolean isLoading);

        void onDeleteSuccess();

        void onSetDefaultFailed();

        void onEmptyMessage(String toastMessage);

        void showListLoading(boolean isLoading);

        void onDefaultStatusChanged(UserAddressDetailBean addressDetailBean);

        void onSetDefaultSuccess();
    }

    void updateAddress(UserAddressDetailBean addressBean);

    /**
     * UserAddressManListActivity passes true for the first load, pull-to-refresh and retry, and
     * false for reloads after a change.
     */
    void loadAddresses(boolean isClearData);

    void deleteAddress(long addressId);

    void setDefaultAddress(long addressId);
}
