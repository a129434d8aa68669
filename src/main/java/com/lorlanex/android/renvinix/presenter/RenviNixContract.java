package com.lorlanex.android.renvinix.presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter2;

/**
 * The sales contact of a page (RenviNixLifecycleObserver).
 */
public interface RenviNixContract {

    interface View2 extends RenviNixView {
    }

    interface Presenter extends MvpPresenter2<RenviNixView> {

        void getRenviNixInfo(String passport, int secondCategory, int resource, String resourceIds,
                             int ruleType, int terminalType, String terminalPage);
    }
}
