/*
 * Defines the course home screen's view and presenter pair: the view shows errors, toasts and an
 * integer subscribe state, and the presenter loads data for an integer type.
 */
package com.lorlanex.android.tiku.ui.home.course;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import androidx.annotation.NonNull;

public interface CourseContract {

    interface CourseView extends MvpView {

        void showError(@NonNull Throwable throwable);

        void showToast(@NonNull String message);

        void showSubscribeState(int isSubscribe);
    }

    interface CoursePresenter<V extends MvpView> extends MvpPresenter2<V> {

        void loadData(int type);
    }
}
