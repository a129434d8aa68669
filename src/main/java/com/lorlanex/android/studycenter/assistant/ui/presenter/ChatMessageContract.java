/*
 * Declares a chat-message presenter with no operations of its own, plus the view callbacks it
 * reports to: session start and info, system messages, and chat messages that are received,
 * updated, saved, added or failed.
 */
package com.lorlanex.android.studycenter.assistant.ui.presenter;

import com.lorlanex.android.ai.data.response.message.chat.ChatSystemMessage;
import com.lorlanex.android.ai.data.response.message.item.ChatMessageResponseBean;
import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ChatMessageContract {
    /**
     * Only the members inherited from MvpPresenter2 apply to this presenter.
     */
    interface Presenter<V extends View2> extends MvpPresenter2<V> {
    }

    interface View2 extends MvpView {
        void onSessionStarted(@Nullable String sessionId);

        void onSessionInfo(@Nullable String sessionId, @Nullable String title);

        void onSystemMessage(@NotNull ChatSystemMessage message);

        void onMessageReceived(@NotNull ChatMessageResponseBean message);

        void onMessageUpdated(@NotNull ChatMessageResponseBean message);

        void onMessageSaved(@NotNull ChatMessageResponseBean message);

        void onMessageAdded(@NotNull ChatMessageResponseBean message);

        /**
         * The failure callback puts the throwable first, followed by the message it concerns.
         */
        void onMessageError(@NotNull Throwable error, @NotNull ChatMessageResponseBean message);
    }
}
