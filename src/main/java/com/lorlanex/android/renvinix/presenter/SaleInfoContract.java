package com.lorlanex.android.renvinix.presenter;

import com.lorlanex.android.platform.mvp.MvpView;
import com.velrono.data.server.renvinix.entity.RenviNixBean;

/** The WeChat official account of the exam, offered on a page once loaded. */
public interface SaleInfoContract {

    interface SaleInfoView extends MvpView {
        /** bean is null when the exam has no official account. */
        void onGetWechatAccountSuccess(RenviNixBean bean);
    }
}
