package com.lorlanex.android.studycenter.assistant.ui.presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import qh.l_2;
import qh.m_2;

public interface AssistantRecordContract {
    interface Presenter<V extends View2> extends MvpPresenter2<V> {
        /**
         * Results come back as one string through onRecordsLoaded, or through onRecordsError.
         */
        void loadRecords(@m_2 String sessionId, long classId, long resourceId, @m_2 String fileUrl);
    }

    interface View2 extends MvpView {
        void onRecordsLoaded(@m_2 String result);

        void onRecordsError(@l_2 Throwable error);
    }
}
