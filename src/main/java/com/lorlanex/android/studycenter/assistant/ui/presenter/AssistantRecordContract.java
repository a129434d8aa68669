/*
 * Pairs a presenter that loads records for a session, class, resource and file URL with view
 * callbacks that receive either a nullable string result or an error.
 */
package com.lorlanex.android.studycenter.assistant.ui.presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AssistantRecordContract {
    interface Presenter<V extends View2> extends MvpPresenter2<V> {
        void loadRecords(@Nullable String sessionId, long classId, long resourceId, @Nullable String fileUrl);
    }

    interface View2 extends MvpView {
        void onRecordsLoaded(@Nullable String result);

        void onRecordsError(@NotNull Throwable error);
    }
}
