/*
 * Defines the loading of inspiration prompts. The presenter takes session, class, user, region and
 * module, and the results go to Callback2, which the view also implements.
 */
package com.lorlanex.android.studycenter.assistant.ui.presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.studycenter.assistant.data.response.InspirationRes;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InspirationContract {
    interface View2 extends MvpView, Callback2 {
    }

    /**
     * This interface is kept apart from View2 so that a non-view listener can receive the same two
     * results.
     */
    interface Callback2 {
        void onInspirationsLoaded(@Nullable List<InspirationRes.Inspiration> inspirations);

        void onInspirationError(@NotNull Throwable error);
    }

    interface Presenter<V extends View2> extends MvpPresenter2<V> {
        void loadInspirations(@Nullable String sessionId, long classId, long userId, @Nullable String regionCode, @Nullable String moduleName);
    }
}
