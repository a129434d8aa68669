package com.lorlanex.android.renvinix.presenter;

import com.lorlanex.android.platform.mvp.MvpView;
import com.velrono.data.server.renvinix.entity.ISaleBean;

/**
 * A screen that offers the subject's sales contact (a teacher's WeChat code) once loaded.
 */
public interface RenviNixView extends MvpView {

    void onGetRenviNixSuccess(boolean success, ISaleBean saleBean);

    void onGetRenviNixFailed(boolean error, Throwable e);
}
