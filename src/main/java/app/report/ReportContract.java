package app.report;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.ui.report.response.entity.KnowledgeReportsBean;

import java.util.List;

import qh.l_2;
import qh.m_2;

public interface ReportContract {
    /**
     * Generic over the view type, so subtypes of ReportView can reuse this presenter with their
     * own view.
     */
    interface ReportPresenter<V extends ReportView> extends MvpPresenter2<V> {

        /**
         * subjectId and itemId are boxed Longs, so they can be null.
         */
        void getReportKnowledge(@m_2 String knowledgeIds,
                                        int type,
                                        @m_2 Long subjectId,
                                        @m_2 Long itemId);
    }

    interface ReportView extends MvpView {
        void showKnowledgeReports(@l_2 List<? extends KnowledgeReportsBean> reports);
        void showError(@l_2 Throwable e);
    }
}
