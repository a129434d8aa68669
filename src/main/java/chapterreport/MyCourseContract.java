/*
 * Pairs the view and the presenter that check whether the questions just done complete a chapter.
 * The presenter's checkAllQuestionDone answers through the view's success or failure callback.
 */
package chapterreport;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.ui.report.response.entity.CheckChapterAllDoneBean;

/** Whether a chapter exercise finished its chapter, asked from the chapter's report. */
public interface MyCourseContract {

    interface CheckAllDoneView extends MvpView {
        void onCheckAllQuestionDoneSuccess(CheckChapterAllDoneBean bean);

        void onCheckAllQuestionDoneFailed(Throwable throwable);
    }

    interface ReportPresenter<V extends CheckAllDoneView> extends MvpPresenter2<V> {
        /**
         * questionIds is one string, which ChapterReportPresenter passes unchanged to the request.
         */
        void checkAllQuestionDone(int doneCount, String token, long techId, long boxId, long objId, int objType,
                                  String questionIds);
    }
}
