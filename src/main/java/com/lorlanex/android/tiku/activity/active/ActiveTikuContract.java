package com.lorlanex.android.tiku.activity.active;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

/** The unlock page of chapter practice: checks whether the question bank is still locked. */
public interface ActiveTikuContract {

    interface View2 extends MvpView {
        void onUnlockFailed(Throwable throwable, boolean showToast);

        void onUnlockResult(boolean locked, boolean showToast);
    }

    interface Presenter<V extends View2> extends MvpPresenter2<V> {
        void verifyPassport(boolean showToast, String passport);
    }
}
