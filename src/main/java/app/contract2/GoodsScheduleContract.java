/*
 * Defines an MVP contract for goods schedules: the view shows a schedule list and a title, either
 * possibly null, and the presenter is told which position was selected.
 */
package app.contract2;

import com.velrono.data.server.goodsdetail.entity.GoodsSchedules;
import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface GoodsScheduleContract {

    interface GoodsScheduleView extends MvpView {
        void showSchedules(@Nullable List<? extends GoodsSchedules> schedules);
        void showScheduleTitle(@Nullable String title);
    }

    interface GoodsSchedulePresenter<V extends GoodsScheduleView> extends MvpPresenter2<V> {
        void selectSchedule(int position);
    }

}
