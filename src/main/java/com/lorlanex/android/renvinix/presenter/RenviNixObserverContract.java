package com.lorlanex.android.renvinix.presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter2;

/**
 * The sales contact a page's lifecycle observer loads when the page is created
 * (RenviNixLifecycleObserver).
 */
public interface RenviNixObserverContract {

    interface View2 extends RenviNixView {
    }

    interface Presenter extends MvpPresenter2<RenviNixView> {

        void getRenviNixInfo(String passport, int secondCategory, int resource, String resourceIds,
                             int ruleType, int terminalType, String terminalPage);
    }
}
