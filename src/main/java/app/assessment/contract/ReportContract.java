/*
 * Pairs a view that shows an entrance assessment report or an error with a presenter that submits
 * a paper id and its begin and end times.
 */
package app.assessment.contract;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.tiku.data.assessment.entity.EntranceAssessmentPaperReport;
import com.lorlanex.android.tiku.presenter.ErrorView;

import androidx.annotation.NonNull;

public interface ReportContract {

    interface ReportView extends ErrorView {
        void showReport(@NonNull EntranceAssessmentPaperReport report);
    }

    interface ReportPresenter<V extends ReportView> extends MvpPresenter2<V> {
        void submitReport(@NonNull String paperId, long beginTime, long endTime);
    }
}
