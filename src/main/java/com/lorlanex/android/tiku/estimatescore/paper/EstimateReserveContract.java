/*
 * MVP pair for booking a paper: reserveEstimate2 sends the request, and the view learns the
 * outcome, with success carrying the booked paper's id.
 */
package com.lorlanex.android.tiku.estimatescore.paper;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

/**
 * Booking an estimate paper that is not open yet.
 */
public interface EstimateReserveContract {

    interface View extends MvpView {

        void onReserveSuccess(String esPaperId);

        void onReserveError(Throwable e);
    }

    interface Presenter<V extends View> extends MvpPresenter2<V> {

        void reserveEstimate2(String token, String esPaperId);
    }
}
