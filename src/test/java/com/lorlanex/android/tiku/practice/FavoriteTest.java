/*
 * Exercises the favourite presenters directly, with no screen. One fake view is attached to both
 * the add and delete presenter and the by-category list presenter, and it records what each
 * callback delivered. Two questions of subject 101 are added and the list is read grouped by
 * chapter. Both questions are then deleted in one call and the list is read again.
 */
package com.lorlanex.android.tiku.practice;

import static org.junit.Assert.assertEquals;

import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.favorite.CategoryFavoriteBean;
import com.lorlanex.android.tiku.ui.collection.presenter.CategoryFavoriteContract;
import com.lorlanex.android.tiku.ui.collection.presenter.CategoryFavoritePresenter;
import com.lorlanex.android.tiku.ui.collection.presenter.FavoriteContract;
import com.lorlanex.android.tiku.ui.collection.presenter.FavoritePresenter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import testsupport.AppTestRule;

/** W6: favourite questions, added and removed, listed by chapter. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {

    /**
     * Implements both view contracts so one object can be attached to both presenters. Each field
     * holds only the latest callback's value.
     */
    static class FavoriteView implements FavoriteContract.View2, CategoryFavoriteContract.CollectionView {
        int added;
        boolean deleted;
        List<CategoryFavoriteBean> chapters;
        Throwable error;

        @Override public void onAddFavoriteSuccess(int questionId) { added = questionId; }
        @Override public void onDeleteFavoritesSuccess() { deleted = true; }
        @Override public void onFavoriteOperationError(Throwable e) { error = e; }
        @Override public void showCategoryTree(List<CategoryFavoriteBean> beans) { chapters = beans; }
        @Override public void onError(Throwable e) { error = e; }
        /**
         * Reports the view as active at all times.
         */
        @Override public boolean isActive() { return true; }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void showLoadingView() { }
        @Override public void hideLoadingView() { }
    }

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void favorites_listedByChapterUntilDeleted() throws Exception {
        // The passport returned here is passed to every presenter call in this test.
        String passport = PracticeServer.login();
        FavoriteView view = new FavoriteView();
        FavoritePresenter<FavoriteView> favorite = new FavoritePresenter<>(ApiFactory.getInstance().getTikuApi());
        favorite.onAttach(view);
        CategoryFavoritePresenter<FavoriteView> list = new CategoryFavoritePresenter<>(ApiFactory.getInstance().getJApi());
        list.onAttach(view);

        favorite.addFavorite(passport, "101", "7002");
        favorite.addFavorite(passport, "101", "7004");
        // added keeps only the last reported id, so it shows 7004 from the second add.
        assertEquals(7004, view.added);
        list.getFavoriteByCategoryId(passport, 101);
        assertEquals(2, view.chapters.size());
        // The two questions fall into two chapters, and the first holds only 7002, as a long.
        assertEquals(List.of(7002L), view.chapters.get(0).questionIds);

        // Both ids go as one comma-separated string, deleting them in a single call.
        favorite.deleteFavorites(passport, "7002,7004");
        list.getFavoriteByCategoryId(passport, 101);
        assertEquals(0, view.chapters.size());
        // Either error callback would set error, so null means no call reported a failure.
        assertEquals(null, view.error);
    }
}
