package contract;

import android.content.Context;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

/**
 * Sending feedback with the local logs: the feedback screen and IFeedbackMvpPresenterImpl.
 */
public interface FeedbackContract {

    interface View extends MvpView {
        void onFeedbackSent();

        void onFeedbackFailed(Throwable error);
    }

    interface Presenter<V extends View> extends MvpPresenter2<V> {
        void submitFeedback(Context context, String message, int feedbackType, int problemId, boolean needLog);
    }
}
