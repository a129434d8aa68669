package report;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

/** Reporting an article or a comment: the chosen type and the user's words. */
public interface ReportContract {

    interface View extends MvpView {
        void onReportSuccess();

        void onError(Throwable e);
    }

    interface Presenter<V extends View> extends MvpPresenter2<V> {
        void reportUserCreation(String passport, long articleId, int articleType, String content, int tipsType);
    }
}
