/*
 * Defines the presenter and view pair for a knowledge report screen: the presenter is asked for
 * report knowledge and the view gets either the list of reports or the error. The paper-advice
 * callback has an empty default body, so a view can ignore it without overriding.
 */
package app.report;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.ui.report.response.entity.KnowledgeReportsBean;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlanex.android.tiku.data.homework.PaperAdviceInfo;

public interface ReportContract {
    interface ReportPresenter<V extends ReportView> extends MvpPresenter2<V> {

        /**
         * Only type is a primitive; knowledgeIds, subjectId and itemId may each be null.
         */
        void getReportKnowledge(@Nullable String knowledgeIds,
                                        int type,
                                        @Nullable Long subjectId,
                                        @Nullable Long itemId);
    }

    interface ReportView extends MvpView {
        void onGetReportKnowledgeSuccess(@NonNull List<KnowledgeReportsBean> reports);

        void onGetReportKnowledgeFailed(@NonNull Throwable e);

        /** The advice on the paper, where the page asks for it. */
        default void onPaperAdviceLoaded(@NonNull PaperAdviceInfo paperAdviceInfo) {
        }
    }
}
