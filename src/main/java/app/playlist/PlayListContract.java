/*
 * Pairs an MVP view with a presenter typed to that view. The view shows one non-null play item or
 * an error whose throwable may be null. The presenter exposes requestPlayList as its single
 * action.
 */
package app.playlist;

import base.BasePlayListItem;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface PlayListContract {

    interface PlayListView extends MvpView {
        void showPlayItem(@NonNull BasePlayListItem topicItem);

        void showError(@Nullable Throwable throwable);
    }

    interface PlayListPresenter extends MvpPresenter2<PlayListView> {
        void requestPlayList();
    }
}
