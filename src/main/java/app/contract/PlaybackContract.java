/*
 * Presenter and view pair for playback progress: the presenter, bound to a view type, saves or
 * reports a position for a nullable video id; the view shows played and loaded durations and takes
 * non-null errors.
 */
package app.contract;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PlaybackContract {

    interface ProgressPresenter<V extends ProgressView> extends MvpPresenter2<V> {

        void saveRecord(@Nullable String videoId, long position);

        void reportRecord(@Nullable String videoId, long position);
    }

    interface ProgressView extends MvpView {

        void showPlayedDuration(long position);

        void showLoadedDuration(long position);

        void onLoadError(@NotNull Throwable error);

        void onSaveError(@NotNull Throwable error);
    }
}
