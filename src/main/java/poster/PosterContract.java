/*
 * Pairs a poster view with its presenter. The presenter loads posters for the given scenes and a
 * countdown for a course, and the view receives posters, a failure or the countdown in return.
 */
package poster;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.data.poster.PosterDetailsData;

import java.util.List;

import scene.ReportShareItem;

/**
 * The share posters of a page (PosterSharePresenter) and the exam countdown they may show.
 */
public interface PosterContract {

    interface PosterView extends MvpView {
        void onGetPosters(List<PosterDetailsData> posters);

        void onGetPostersFailure(Throwable e);

        /**
         * Empty by default, so only views that show a countdown need to override it.
         */
        default void onGetCountDown(int countDown) {
        }
    }

    interface PosterPresenter<V extends PosterView> extends MvpPresenter2<V> {
        void loadPosterScenes(List<ReportShareItem> posterScenes);

        void loadCountDown(int courseId);
    }
}
