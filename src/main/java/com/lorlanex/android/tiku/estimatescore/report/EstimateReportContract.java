package com.lorlanex.android.tiku.estimatescore.report;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.estimatescore.data.entity.EstimateScoreInfo;

/**
 * The report of an estimate the user handed in: the score the server computed.
 */
public interface EstimateReportContract {

    interface View2 extends MvpView {

        void onGetEstimateReportSuccess(EstimateScoreInfo estimateScoreInfo);

        void onError(Throwable throwable);
    }

    interface Presenter<V extends View2> extends MvpPresenter2<V> {

        void getEstimateReport(String token, String esPaperId);
    }
}
