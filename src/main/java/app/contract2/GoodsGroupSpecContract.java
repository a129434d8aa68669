/*
 * Defines an MVP contract in which the presenter's onSpecSelected and the view's showSpecSelection
 * both take a goods group id and a possibly null account.
 */
package app.contract2;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import org.jetbrains.annotations.Nullable;

public interface GoodsGroupSpecContract {

    interface GoodsGroupSpecView extends MvpView {
        void showSpecSelection(int goodsGroupId, @Nullable String account);
    }

    interface GoodsGroupSpecPresenter<V extends GoodsGroupSpecView> extends MvpPresenter2<V>  {
        void onSpecSelected(int goodsGroupId, @Nullable String account);
    }

}
