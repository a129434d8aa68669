/*
 * Loads the article for a detail view by fetching the author's published-article list. If the
 * first item's id matches the requested article, that item is shown. Otherwise the bean the caller
 * already holds is used, and the view gets an error only when neither is available.
 */
package discover.article

import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean
import com.velrono.data.server.discover.response.AriticleAuthorArticleListResponse
import com.velrono.data.server.impl.DiscoverApi
import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import com.yy.android.educommon.log.Logger
import io.reactivex.Observable
import publish.ArticleContract

/**
 * desc   : 发现 - 文章详情
 */
class PublishArticlePresenter<V : ArticleContract.ArticleView>(
    private val api : DiscoverApi
) : BasePresenter<V>(), ArticleContract.ArticlePresenter<V> {

    override fun loadArticleDetail(appId: String?, uid: Long, articleId: Long, currentBean: HomeDiscoverArticleItemBean?) {
        // A failed request becomes an empty response, so failures go through the fallback in
        // onNext rather than reaching onError.
        api.getPublishedArticles(appId, uid, 0, 1)
            .onErrorResumeNext { _: Throwable -> Observable.just(AriticleAuthorArticleListResponse()) }
            .subscribeNextOnly(
                getCompositeSubscription(),
                mvpView,
                onNext = {
                    val data = it.data
                    val remoteBean = if (data != null && !data.list.isNullOrEmpty()) {
                        // Only the first list item is compared with articleId.
                        data.list[0]
                    } else null

                    if (remoteBean != null && remoteBean.id == articleId) {
                        Logger.warn(this, "keepon getPublishArticleDetail 接口获取")
                        mvpView.onNewArticleAdded(remoteBean)
                    } else if (currentBean != null) {
                        Logger.warn(this, "keepon getPublishArticleDetail 自行组装 ")
                        // Used whenever the first item is missing or has another id, including
                        // after a failed request.
                        mvpView.onNewArticleAdded(currentBean)
                    } else {
                        mvpView.onLoadError(it.hqException)
                    }
                },
                onError = {
                    mvpView.onLoadError(it)
                }
            )
    }

}
