/*
 * Pairs a presenter that loads an assistant entrance for a module and enters the assistant with
 * view callbacks for the load's success and failure. Both callbacks echo the module and bizType
 * back, so the view can tell which request finished.
 */
package com.lorlanex.android.studycenter.assistant.ui.presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.service.assistant.AssistantParams;
import com.lorlanex.android.studycenter.assistant.data.response.AssistantEntranceResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * AssistantEntranceView&Presenter
 */

public interface AssistantEntranceContract {
    interface Presenter<V extends View2> extends MvpPresenter2<V> {
        /**
         * bizLine and bizType are boxed and nullable here, while the callbacks report bizType as a
         * long.
         */
        void loadEntrance(@Nullable String entryId, @NotNull AssistantParams params,
                                             @NotNull String module, @Nullable Integer bizLine,
                                             @Nullable Integer bizType);
        void enterAssistant(@Nullable String entryId, @NotNull AssistantParams params);
    }

    interface View2 extends MvpView {
        /**
         * 加载成功
         */
        void onEntranceLoaded(@NotNull String module, long bizType,
                               @NotNull AssistantEntranceResult result);

        /**
         * 加载失败
         */
        void onEntranceError(@Nullable String module, long bizType,
                              @NotNull Throwable error);
    }
}
