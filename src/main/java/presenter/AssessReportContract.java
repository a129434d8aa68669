package presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlanex.android.platform.model.ReportItemModel;
import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.studycenter.model.EvaluationReportData;
import com.lorlanex.android.tiku.presenter.ErrorView;

import java.util.List;

/** The admission assessment's report of a goods. */
public interface AssessReportContract {

    interface AssessReportView extends ErrorView {
        /** The report's rows (none when there is no report yet) and the report itself. */
        void showEvaluationReport(@NonNull List<ReportItemModel> datas, @Nullable EvaluationReportData data);
    }

    interface Presenter extends MvpPresenter2<AssessReportView> {
        /** The report of the user's assessment for the goods; isAl 1 for a CSPro (AL) goods. */
        void loadEvaluationReport(long goodsId, int isAl);
    }
}
