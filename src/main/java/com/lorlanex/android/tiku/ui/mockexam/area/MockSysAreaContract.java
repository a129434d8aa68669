package com.lorlanex.android.tiku.ui.mockexam.area;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.data.mockexam.response.MockSysAreaRes;

import java.util.List;

import qh.l_2;

/**
 * MockSysAreaContract
 */
public interface MockSysAreaContract {

    interface MockSysAreaView extends MvpView {

        void showAreas(@l_2 List<? extends MockSysAreaRes.DataBean> mockExamAreaList);

        void onError(@l_2 Throwable e);
    }

    /**
     * V is bound only to MvpView; loadAreas takes a count first, then a type string.
     */
    interface MockSysAreaPresenter<V extends MvpView> extends MvpPresenter2<V> {

        void loadAreas(int count, @l_2 String type);
    }

}
