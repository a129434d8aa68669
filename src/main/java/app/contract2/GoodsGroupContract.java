/*
 * Defines an MVP contract for a goods-group screen. The view receives the group count, details,
 * multi-specification options, VIP info, areas, errors and a loading flag, each object argument
 * possibly null. The presenter is told of item, page and tab events by position.
 */
package app.contract2;

import com.velrono.data.server.discover.entity.GoodsArea;
import com.velrono.data.server.entity.GoodsGroupDetailBean;
import com.velrono.data.server.entity.GoodsGroupMultiSpecificationBean;
import com.velrono.data.server.vip.entity.GoodsGroupVIPRelativeInfo;
import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface GoodsGroupContract {
    interface GoodsGroupView extends MvpView {
        void showGroupCount(int count);
        void showGroupDetail(@Nullable GoodsGroupDetailBean data);
        /**
         * List variant of showGroupDetail; the wildcard lets callers pass lists of any
         * GoodsGroupDetailBean subtype.
         */
        void showGroupDetails(@Nullable List<? extends GoodsGroupDetailBean> data);

        void showMultiSpecifications(@Nullable List<? extends GoodsGroupMultiSpecificationBean> data);
        void showVipRelativeInfo(@Nullable GoodsGroupVIPRelativeInfo info);

        void showGroupError(@Nullable Throwable throwable);
        /**
         * True shows the loading state and false hides it.
         */
        void showLoadingState(boolean show);
        void showAreas(@Nullable List<? extends GoodsArea> areas);
    }
    
    /**
     * Generic over V, a GoodsGroupView subtype, which is handed on to MvpPresenter2.
     */
    interface GoodsGroupPresenter<V extends GoodsGroupView> extends MvpPresenter2<V> {
        void onItemAdded(int position);
        void onItemRemoved(int position);
        void onItemRefreshed(int position);
        
        void onItemExpanded(int position);
        void onItemSelected(int position);
        void onPageChanged(int position);
        void onTabSelected(int position);
    }
    
}
