package com.lorlanex.android.studycenter.assistant.ui.presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.service.assistant.AssistantParams;
import com.lorlanex.android.studycenter.assistant.data.response.AssistantEntranceResult;

import qh.l_2;
import qh.m_2;

/**
 * AssistantEntranceView&Presenter
 */

public interface AssistantEntranceContract {
    interface Presenter<V extends View2> extends MvpPresenter2<V> {
        /**
         * module and bizType come back in the View2 callbacks, so a view can tell which entrance
         * answered.
         */
        void loadEntrance(@m_2 String entryId, @l_2 AssistantParams params,
                                             @l_2 String module, @m_2 Integer bizLine,
                                             @m_2 Integer bizType);
        void enterAssistant(@m_2 String entryId, @l_2 AssistantParams params);
    }

    /**
     * bizType goes in as an Integer but comes back as a long in these callbacks.
     */
    interface View2 extends MvpView {
        /**
         * 加载成功
         */
        void onEntranceLoaded(@l_2 String module, long bizType,
                               @l_2 AssistantEntranceResult result);

        /**
         * 加载失败
         */
        void onEntranceError(@m_2 String module, long bizType,
                              @l_2 Throwable error);
    }
}
