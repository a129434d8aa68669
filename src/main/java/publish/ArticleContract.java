package publish;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.velrono.data.server.discover.entity.ArticleInfo;
import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean;

/** A list that puts the user's newly published article on top and shares articles. */
public interface ArticleContract {

    interface ArticleView extends MvpView {
        void onNewArticleAdded(HomeDiscoverArticleItemBean articleItemBean);

        void onLoadError(Throwable throwable);

        void onArticleShared(ArticleInfo articleInfo);

        void onShareArticleSuccess(ArticleInfo articleInfo);
    }

    interface ArticlePresenter<V extends ArticleView> extends MvpPresenter2<V> {
        /** Loads the user's latest published article; the given bean stands in when it is not found. */
        void loadArticleDetail(String passport, long uid, long articleId, HomeDiscoverArticleItemBean currentBean);
    }
}
