package com.lorlanex.android.tiku.ui.mockexam.detail;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.data.mockexam.bean.MockSubjectListDataBean;
import com.lorlanex.android.tiku.ui.mockexam.detail.model.MockModel;

import qh.l_2;
import qh.m_2;

/**
 * MockExamDetailContract
 */
public interface MockExamDetailContract {

    interface MockExamDetailView extends MvpView {

        void showExamInfo(@l_2 MockModel mockModel);

        void showSubjectDetail(@l_2 MockSubjectListDataBean.MockSubjectListBean detailBean);

        void showSubjectError(@l_2 Throwable e);

        void showListError(@l_2 Throwable e);
    }

    interface MockExamDetailPresenter<V extends MvpView> extends MvpPresenter2<V> {

        /**
         * Takes both the exam id and the bean whose detail is loaded.
         */
        void loadSubjectDetail(@l_2 String examId, @l_2 MockSubjectListDataBean.MockSubjectListBean detailBean);

        /**
         * mark, costTimeString and rightPercent are boxed, so they may be null; costTimeString is
         * a Long, not a String.
         */
        void submitExam(@l_2 String examId, int status, @m_2 Integer mark,
                        @m_2 Long costTimeString,@m_2 Integer rightPercent);

    }
}
