/*
 * Declares the view callbacks for submitting a question error report and for loading the state of
 * the user's earlier report, plus the presenter calls behind them. The source, source id, error
 * type and detail of a report are all passed as strings.
 */
package rectify;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.data.commitbug.RectifyQuestionStatusRes.RectifyQuestionStatus;

/** Reporting an error in a question, and the state of the user's earlier report. */
public interface CommitQuestionBugContract {

    interface CommitQuestionBugView extends MvpView {
        void onSubmitSuccess();

        void onSubmitError(Throwable throwable);

        void onStatusLoaded(RectifyQuestionStatus questionStatus);

        void onStatusError(Throwable throwable);
    }

    interface CommitQuestionBugPresenter<V extends CommitQuestionBugView> extends MvpPresenter2<V> {
        void rectifyQuestion(String token, long questionId, String source, String sourceId, String errorType, String errorDetail);

        void getRectifyQuestionStatus(String token, long questionId);
    }
}
