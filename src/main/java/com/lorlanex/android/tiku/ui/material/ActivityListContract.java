/*
 * Declares the MVP pair for an activity list screen. The presenter loads one page of activities
 * for a given type string. The view receives the list items, a title that may be absent, or the
 * failure.
 */
package com.lorlanex.android.tiku.ui.material;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.ui.material.data.ActivityListRes;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 活动列表contract
 */
public interface ActivityListContract {

    interface ActivityListView extends MvpView {

        void showActivityList(@NonNull List<? extends ActivityListRes.DataBean.ListBean> list);

        void showActivityTitle(@Nullable String title);

        void showActivityError(@NonNull Throwable t);
    }

    interface ActivityListPresenter<V extends MvpView> extends MvpPresenter2<V> {

        void loadActivityList(int page, @NonNull String type);

    }

}
