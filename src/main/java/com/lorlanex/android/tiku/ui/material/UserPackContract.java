/*
 * Declares the MVP pair for the user's packs. The presenter loads packs for a type string, and the
 * view gets the resulting list, which may be null, or the error.
 */
package com.lorlanex.android.tiku.ui.material;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.ui.material.data.UserPackRes;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface UserPackContract {

    interface UserPackView extends MvpView {

        void showUserPacks(@Nullable List<? extends UserPackRes.DataBean> packs);

        void onError(@NonNull Throwable t);
    }

    interface UserPackPresenter<V extends MvpView> extends MvpPresenter2<V> {

        void loadUserPacks(@NonNull String type);

    }

}
