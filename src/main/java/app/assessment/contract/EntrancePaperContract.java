/*
 * Pairs a view that shows a fetched entrance assessment paper or an error with a presenter that
 * loads the paper by id and paper type.
 */
package app.assessment.contract;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.tiku.data.assessment.entity.EntranceAssessmentPaper;
import com.lorlanex.android.tiku.presenter.ErrorView;

import androidx.annotation.NonNull;

public interface EntrancePaperContract {

    interface PaperView extends ErrorView {
        void showPaper(@NonNull EntranceAssessmentPaper paper);
    }

    interface PaperPresenter extends MvpPresenter2<PaperView> {
        void getEntranceAssessmentPaper(@NonNull String paperId, int paperType);
    }
}
