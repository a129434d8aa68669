/*
 * Pairs the user-update screen with its presenter; the view type extends PresenterView of this
 * presenter and shows loading, success or errors for a submitted update.
 */
package com.lorlanex.android.account.presenter;

import com.lorlanex.android.platform.Presenter;
import com.lorlanex.android.platform.PresenterView;

public interface UserUpdateContract {

    interface UserUpdatePresenter extends Presenter {
        void submitUserUpdate(String strSurToken, long lSurUserId, String strEdToken);
    }

    interface UserUpdateView extends PresenterView<UserUpdatePresenter> {
        void showError(Throwable e);
        void showLoading();
        void hideLoading();
        void showUpdateSuccess();
    }
}
