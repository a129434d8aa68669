/*
 * MVP contract for the report of a handed-in paper. The presenter's loadPaperReport takes the
 * class, token, paper and answer ids. The view is then given the report through showReport or the
 * failure through onError.
 */
package tiku.homework.presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.data.homework.PaperReportModel;

/** The report of a handed-in paper. */
public interface PaperReportContract {

    interface View2 extends MvpView {
        void showReport(PaperReportModel model);

        void onError(Throwable throwable);
    }

    interface Presenter extends MvpPresenter2<View2> {
        void loadPaperReport(int classId, String token, String paperId, String paperUserAnswerId, String boxId);
    }
}
