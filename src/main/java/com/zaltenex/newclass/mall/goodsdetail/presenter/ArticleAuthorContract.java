/*
 * Declares the presenter and view pair for loading an article author: the presenter takes author,
 * source and comment ids, and the view gets either the author or the failure.
 */
package com.zaltenex.newclass.mall.goodsdetail.presenter;

import com.velrono.data.server.discover.entity.ArticleAuthor;
import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ArticleAuthorContract {

    interface ArticleAuthorPresenter<V extends ArticleAuthorView>
            extends MvpPresenter2<V> {

        /**
         * Both string ids may be null; commentId comes back in either view callback.
         */
        void requestAuthor(@Nullable String authorId, @Nullable String sourceId, long commentId);
    }

    interface ArticleAuthorView extends MvpView {

        void onAuthorLoaded(long commentId, @Nullable String sourceId,
                            @NonNull ArticleAuthor author);

        void onAuthorError(long commentId, @NonNull Throwable ex);
    }

}
