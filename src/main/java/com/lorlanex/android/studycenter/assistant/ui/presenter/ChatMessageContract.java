package com.lorlanex.android.studycenter.assistant.ui.presenter;

import com.lorlanex.android.ai.data.response.message.chat.ChatSystemMessage;
import com.lorlanex.android.ai.data.response.message.item.ChatMessageResponseBean;
import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import qh.l_2;
import qh.m_2;

public interface ChatMessageContract {
    /**
     * Adds nothing beyond MvpPresenter2; this contract exists only for the View2 callbacks.
     */
    interface Presenter<V extends View2> extends MvpPresenter2<V> {
    }

    interface View2 extends MvpView {
        void onSessionStarted(@m_2 String sessionId);

        void onSessionInfo(@m_2 String sessionId, @m_2 String title);

        void onSystemMessage(@l_2 ChatSystemMessage message);

        void onMessageReceived(@l_2 ChatMessageResponseBean message);

        void onMessageUpdated(@l_2 ChatMessageResponseBean message);

        void onMessageSaved(@l_2 ChatMessageResponseBean message);

        void onMessageAdded(@l_2 ChatMessageResponseBean message);

        /**
         * The failed message comes with the error, so the view can mark that exact message.
         */
        void onMessageError(@l_2 Throwable error, @l_2 ChatMessageResponseBean message);
    }
}
