/*
 * Dialog button listener that, when pressed, sends one delivery row's address, contact and order
 * ids to the list activity's confirm presenter.
 */
package com.zaltenex.newclass.order.delivery;

import androidx.annotation.Nullable;

import com.lorlanex.android.order.data.delivery.UserBuyDeliveryListRes;
import com.lorlanex.android.platform.widgets.CommonDialog;

class AddressConfirmClickListener implements CommonDialog.MessageDialogListener {
    final DeliveryListActivity activity;
    final UserBuyDeliveryListRes.DataBean bean;

    AddressConfirmClickListener(
            DeliveryListActivity activity,
            UserBuyDeliveryListRes.DataBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(@Nullable CommonDialog dialog, int which) {
        // The presenter is read from the activity at click time, so it must already be set in
        // onCreate. The argument order must match confirmDelivery's parameters, and the
        // pressed-button index is not checked.
        activity.presenter.confirmDelivery(
                bean.getAddress(),
                bean.getAddressDetail(),
                bean.getMOrderId(),
                bean.getMobile(),
                bean.getName(),
                bean.getOrderId());
    }
}
