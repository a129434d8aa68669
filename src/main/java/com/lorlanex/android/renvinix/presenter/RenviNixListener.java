package com.lorlanex.android.renvinix.presenter;

import com.velrono.data.server.renvinix.entity.ISaleBean;

/**
 * Told when the subject's sales contact has loaded (or not).
 */
public interface RenviNixListener {

    void onGetRenviNixSuccess(boolean success, ISaleBean saleBean);

    void onGetRenviNixFailed(boolean error, Throwable e);
}
