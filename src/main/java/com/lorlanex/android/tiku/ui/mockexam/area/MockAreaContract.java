/*
 * Declares the MVP pair for mock exam areas. The presenter loads areas for a count and a type
 * string, and the view shows the returned list or the error.
 */
package com.lorlanex.android.tiku.ui.mockexam.area;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.data.mockexam.response.MockSysAreaRes;

import java.util.List;

import androidx.annotation.NonNull;

/**
 * MockAreaContract
 */
public interface MockAreaContract {

    interface MockSysAreaView extends MvpView {

        void showAreas(@NonNull List<? extends MockSysAreaRes.DataBean> mockExamAreaList);

        void onError(@NonNull Throwable e);
    }

    interface MockSysAreaPresenter<V extends MvpView> extends MvpPresenter2<V> {

        void loadAreas(int count, @NonNull String type);
    }

}
