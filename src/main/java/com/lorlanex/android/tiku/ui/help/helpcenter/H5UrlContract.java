package com.lorlanex.android.tiku.ui.help.helpcenter;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import model.HelpCenterData;

/** The help center page: its self-service entries and frequent problems. */
public interface H5UrlContract {

    interface View2 extends MvpView {
        void showHelpCenterData(HelpCenterData data);

        void showLoadError(Throwable throwable);
    }

    interface Presenter<V extends View2> extends MvpPresenter2<V> {
        void loadData();
    }
}
