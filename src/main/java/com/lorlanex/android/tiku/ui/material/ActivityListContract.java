package com.lorlanex.android.tiku.ui.material;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.ui.material.data.ActivityListRes;

import java.util.List;

import qh.l_2;
import qh.m_2;

/**
 * 活动列表contract
 */
public interface ActivityListContract {

    interface ActivityListView extends MvpView {

        void showActivityList(@l_2 List<? extends ActivityListRes.DataBean.ListBean> list);

        /**
         * The title is set through its own call, apart from the list.
         */
        void showActivityTitle(@m_2 String title);

        void showActivityError(@l_2 Throwable t);
    }

    interface ActivityListPresenter<V extends MvpView> extends MvpPresenter2<V> {

        /**
         * Pages by number together with a type string.
         */
        void loadActivityList(int page, @l_2 String type);

    }

}
