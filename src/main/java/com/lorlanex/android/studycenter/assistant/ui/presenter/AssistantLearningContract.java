/*
 * Pairs a presenter that loads learning content for a uuid with view callbacks for success and
 * failure, and both callbacks report the uuid and an isNew flag.
 */
package com.lorlanex.android.studycenter.assistant.ui.presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AssistantLearningContract {
    interface Presenter<V extends View2> extends MvpPresenter2<V> {
        /**
         * auth and type are longs, and every string argument may be null.
         */
        void loadLearningContent(@Nullable String uuid, @Nullable String fromSystem, boolean enabled, @Nullable String extra, long auth, long type, @Nullable String id);
    }

    interface View2 extends MvpView {
        void onLearningLoaded(@Nullable String uuid, boolean isNew);

        void onLearningError(@Nullable String uuid, boolean isNew, @NotNull Throwable error);
    }
}
