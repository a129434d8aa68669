package com.lorlanex.android.studycenter.assistant.ui.presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import qh.l_2;
import qh.m_2;

public interface AssistantLearningContract {
    interface Presenter<V extends View2> extends MvpPresenter2<V> {
        void loadLearningContent(@m_2 String uuid, @m_2 String fromSystem, boolean enabled, @m_2 String extra, long auth, long type, @m_2 String id);
    }

    interface View2 extends MvpView {
        /**
         * Success and failure both carry uuid and isNew, so a view can match each response to its
         * request.
         */
        void onLearningLoaded(@m_2 String uuid, boolean isNew);

        void onLearningError(@m_2 String uuid, boolean isNew, @l_2 Throwable error);
    }
}
