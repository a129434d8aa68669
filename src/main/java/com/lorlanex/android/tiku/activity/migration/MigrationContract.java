/*
 * Pairs a presenter that syncs data from a non-null file path with an error-reporting view that
 * switches a syncing state on or off.
 */
package com.lorlanex.android.tiku.activity.migration;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.tiku.presenter.ErrorView;

import androidx.annotation.NonNull;

public interface MigrationContract {

    interface MigrationPresenter<V extends MigrationView> extends MvpPresenter2<V> {

        void syncData(@NonNull String filePath);
    }

    interface MigrationView extends ErrorView {

        void setSyncing(boolean on);
    }
}
