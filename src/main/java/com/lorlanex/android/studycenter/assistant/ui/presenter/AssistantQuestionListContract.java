package com.lorlanex.android.studycenter.assistant.ui.presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import java.util.List;

import qh.l_2;
import qh.m_2;

public interface AssistantQuestionListContract {
    interface Presenter<V extends View2> extends MvpPresenter2<V> {
        void loadQuestions(@m_2 String sessionId);

        /**
         * Submit failures go to onSubmitError, and load failures go to onLoadError.
         */
        void submitQuestion(@m_2 String sessionId, @l_2 String id, @l_2 String text, @m_2 String source, @m_2 String extra);
    }

    interface View2 extends MvpView {
        void onQuestionsLoaded(@l_2 List<String> questions);

        /**
         * An empty result has its own callback, separate from onQuestionsLoaded.
         */
        void onQuestionsEmpty();

        void onLoadError(@l_2 Throwable error);

        void onSubmitError(@l_2 Throwable error);
    }
}
