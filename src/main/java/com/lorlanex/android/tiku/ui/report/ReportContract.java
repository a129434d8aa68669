package com.lorlanex.android.tiku.ui.report;

import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.model.AnswerReportDetail;
import com.lorlanex.android.tiku.model.AnswerTrendDetail;
import com.lorlanex.android.tiku.ui.report.response.WeakKnowledgeListRes;

import java.util.List;

/**
 * The user's study report of a subject: counts, forecast score, study time, the last week's
 * answers and trend, the weakest knowledge points.
 */
public interface ReportContract {

    interface ReportView extends MvpView {

        void showQuestionCount(int count);

        void showTotalCount(long count);

        void showTrendChart(AnswerTrendDetail answerTrendDetail);

        void showWeakKnowledge(List<WeakKnowledgeListRes.WeakKnowledgeDataBean> dataList);

        void onChartDataFailure(Throwable throwable);

        void onError(Throwable throwable);

        void showReportDetail(AnswerReportDetail answerReportDetail);

        void showAccuracy(Double accuracy);

        void showStudyDuration(long duration);

        /** Loads the parts of the report that go by teaching book, for that book. */
        void reloadReport(long duration);
    }
}
