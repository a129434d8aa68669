package com.lorlanex.android.tiku.ui.home;

import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.data.response.FreeOnLiveCourseResponse;

/**
 * The home shell: today's free live classes and the live practice class of the current exam.
 */
public interface HomeContract {

    interface View extends MvpView {

        void onFreeOnLiveCourses(FreeOnLiveCourseResponse freeOnLiveCourseResponse);

        void onLiveDetailLoaded(GoodsLiveDetailBean data);

        void onGetLiveQuestionFailure(Throwable e);

        void setTabLayoutVisible(boolean visible);
    }
}
