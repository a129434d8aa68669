/*
 * Declares the mock ranking page's view, which receives either the ranking detail or an error, and
 * separately the award rules or their own error. It also declares the presenter calls that load
 * each of these by passport and exam id.
 */
package rankdetail;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.data.mockexam.response.MockExamRuleInfoRes;
import com.lorlanex.android.tiku.data.mockexam.response.MockRankingListDetailRes;

/**
 * The ranking page of a mock: its subjects' rankings, and its award rules on demand.
 */
public interface MockRankDetailContract {

    interface MockRankDetailView extends MvpView {

        void showRankingList(MockRankingListDetailRes detailRes);

        void onError(Throwable throwable);

        void showAwardRules(MockExamRuleInfoRes mockExamRuleInfoRes);

        void showAwardRulesError(Throwable throwable);
    }

    interface MockRankDetailPresenter<V extends MockRankDetailView> extends MvpPresenter2<V> {

        void loadRankingList(String passport, long examId);

        void loadAwardRules(String passport, long examId);
    }
}
