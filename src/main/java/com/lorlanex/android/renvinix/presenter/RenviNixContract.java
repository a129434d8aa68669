package com.lorlanex.android.renvinix.presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.velrono.data.server.renvinix.entity.ISaleBean;

/**
 * A page's sales contact (the teacher's WeChat code for the exam). The home pages take it as loaded or failed, the
 * lifecycle observers as RenviNixListener's success or failure; a view overrides the pair it shows.
 */
public interface RenviNixContract {

    interface View2 extends com.lorlanex.android.renvinix.presenter.RenviNixView {
        default void onRenviNixLoaded(ISaleBean saleBean) {
        }

        default void onRenviNixFailed(Throwable throwable) {
        }

        @Override
        default void onGetRenviNixSuccess(boolean fromCache, ISaleBean bean) {
        }

        @Override
        default void onGetRenviNixFailed(boolean fromCache, Throwable throwable) {
        }
    }

    interface RenviNixView extends View2 {
    }

    interface Presenter<V extends View2> extends MvpPresenter2<V> {
        void loadRenviNix(int resourceId, int category, String terminalPage, int flag);
    }
}
