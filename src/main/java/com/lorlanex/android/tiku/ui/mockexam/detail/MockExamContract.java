/*
 * Declares the mock exam page's contract: a presenter that loads a subject's detail and submits
 * the exam, and a view that gets the exam model, a subject's detail, or an error from either of
 * two loads.
 */
package com.lorlanex.android.tiku.ui.mockexam.detail;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.data.mockexam.bean.MockSubjectListDataBean;
import com.lorlanex.android.tiku.ui.mockexam.detail.model.MockModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * MockExamContract
 */
public interface MockExamContract {

    interface MockExamView extends MvpView {

        void showExamInfo(@NonNull MockModel mockModel);

        void showSubjectDetail(@NonNull MockSubjectListDataBean.MockSubjectListBean detailBean);

        void showSubjectError(@NonNull Throwable e);

        void showListError(@NonNull Throwable e);
    }

    /**
     * V is bound only to MvpView, not MockExamView, so this presenter type can attach to any
     * MvpView.
     */
    interface MockExamPresenter<V extends MvpView> extends MvpPresenter2<V> {

        void loadSubjectDetail(@NonNull String examId, @NonNull MockSubjectListDataBean.MockSubjectListBean detailBean);

        /**
         * mark, costTimeString and rightPercent are nullable boxed values, so a caller may leave
         * any of them out.
         */
        void submitExam(@NonNull String examId, int status, @Nullable Integer mark,
                        @Nullable Long costTimeString,@Nullable Integer rightPercent);

    }
}
