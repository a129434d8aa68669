package com.lorlanex.android.studycenter.assistant.ui.presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import qh.l_2;
import qh.m_2;

/**
 * Loading and submitting feedback both report results keyed by questionId and autoReply.
 */
public interface AssistantFeedbackContract {
    interface Presenter<V extends View2> extends MvpPresenter2<V> {
        void loadFeedback(@m_2 String questionId, @m_2 String sessionId, boolean autoReply, @m_2 String feedback);

        void submitFeedback(@m_2 String questionId, @m_2 String sessionId, boolean autoReply, @m_2 String feedback);
    }

    /**
     * Every callback repeats questionId and autoReply, so a view can match each result to the item
     * that asked.
     */
    interface View2 extends MvpView {
        void onFeedbackLoaded(@m_2 String questionId, boolean autoReply);

        void onFeedbackSubmitted(@m_2 String questionId, boolean autoReply);

        void onLoadFeedbackError(@m_2 String questionId, boolean autoReply, @l_2 Throwable error);

        void onSubmitFeedbackError(@m_2 String questionId, boolean autoReply, @l_2 Throwable error);
    }
}
