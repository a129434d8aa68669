/*
 * Declares the error-report contract. A presenter submits a report with the token, result id,
 * selected type, business type, question id and paper item id. The view then gets either the
 * ReportResult or the error thrown.
 */
package com.lorlanex.android.tiku.ui.dayexercise.presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import report.ReportResult;

import androidx.annotation.NonNull;

public interface ErrorReportContract {
    public interface View2 extends MvpView {

        void showReportResult(@NonNull ReportResult reportResult);

        void showSubmitError(@NonNull Throwable throwable);
    }

    interface Presenter<V extends MvpView> extends MvpPresenter2<V> {
        void submitErrorReport(@NonNull String token, int errResultId, int selectType,
                               long bizType, long questionId, long paperItemId);
    }
}
