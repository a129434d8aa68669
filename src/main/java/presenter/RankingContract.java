/*
 * Declares the view that receives a category's ranking or a failure, and the presenter call that
 * requests it by token, category id and ranking type.
 */
package presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.data.rank.RankingModel;

/** The practice ranking of a category. */
public interface RankingContract {

    interface View2 extends MvpView {
        void onGetRankingData(int type, RankingModel rankingModel);

        void onRankingFailure(Throwable throwable);
    }

    interface Presenter<V extends View2> extends MvpPresenter2<V> {
        void getRankingData(String token, int categoryId, int type);
    }
}
