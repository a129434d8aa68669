/*
 * Pairs a view that receives entrance-assessment question ids or an error with a presenter that
 * starts the request from a period id and an assessment id.
 */
package app.assessment.contract;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import java.util.List;

import androidx.annotation.NonNull;

public interface EntranceAssessmentContract {

    interface EntranceView extends MvpView {
        void showQuestionIds(@NonNull List<Long> ids);
        void showError(@NonNull Throwable e);
    }

    interface EntrancePresenter extends MvpPresenter2<EntranceView> {
        void getEntranceAssessment(@NonNull String periodId, @NonNull String id);
    }
}
