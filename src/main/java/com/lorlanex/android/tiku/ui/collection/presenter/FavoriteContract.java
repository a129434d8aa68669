/*
 * Couples a screen with a presenter that changes favourites. addFavorite is answered by
 * onAddFavoriteSuccess with the question id, and deleteFavorites by onDeleteFavoritesSuccess. A
 * failure of either reaches onFavoriteOperationError. All ids are passed to the presenter as
 * strings.
 */
package com.lorlanex.android.tiku.ui.collection.presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

/** Adding a question to the favourites and removing favourites. */
public interface FavoriteContract {

    interface View2 extends MvpView {
        void onAddFavoriteSuccess(int questionId);

        void onDeleteFavoritesSuccess();

        void onFavoriteOperationError(Throwable throwable);
    }

    interface Presenter<V extends View2> extends MvpPresenter2<V> {
        void addFavorite(String token, String categoryId, String id);

        void deleteFavorites(String token, String ids);
    }
}
