/*
 * Couples the favourites screen with its presenter. getFavoriteByCategoryId takes a passport and a
 * category id. The presenter answers with showCategoryTree, carrying the CategoryFavoriteBean
 * list, or with onError.
 */
package com.lorlanex.android.tiku.ui.collection.presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.data.favorite.CategoryFavoriteBean;

import java.util.List;

/** The user's favourite questions of a category, by chapter. */
public interface CategoryFavoriteContract {

    interface CollectionView extends MvpView {
        void showCategoryTree(List<CategoryFavoriteBean> categoryBeans);

        void onError(Throwable throwable);
    }

    interface Presenter<V extends CollectionView> extends MvpPresenter2<V> {
        void getFavoriteByCategoryId(String passport, int categoryId);
    }
}
