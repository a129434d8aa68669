package com.lorlanex.android.studycenter.assistant.ui.presenter;

import com.lorlanex.android.ai.data.response.message.item.MessageContentBean;
import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import java.util.List;

import qh.l_2;
import qh.m_2;

public interface AssistantHistoryContract {
    interface Presenter<V extends View2> extends MvpPresenter2<V> {
        void loadHistory(@m_2 String sessionId, long classId, long resourceId, @m_2 String title);

        /**
         * This is loadHistory plus a position and text, used to request a further page.
         */
        void loadHistoryPage(@m_2 String sessionId, long classId, long resourceId, long position, @m_2 String text, @m_2 String title);
    }

    interface View2 extends MvpView {
        /**
         * Every callback carries a requestId, so results can be matched to the request that
         * produced them.
         */
        void onHistoryLoaded(long requestId, @m_2 List<MessageContentBean> messages);

        void onHistoryError(long requestId, @l_2 Throwable error);

        void onDeleteError(long requestId, @l_2 Throwable error);

        void onHistoryUpdated(long requestId, @m_2 String title);
    }
}
