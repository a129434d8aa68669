/*
 * Fetches the text behind a list of script URLs, keeps each result in a map owned by the
 * presenter, and hands that map to the view. The fetch loop runs inside an Observable, so it runs
 * only when subscribeNextOnly subscribes to it. Success goes to updateJsData and errors go to
 * onLoadError.
 */
package app.presenter.order

import android.text.TextUtils
import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.utils.NetSpeedFormatter
import com.yy.android.educommon.log.Logger
import io.reactivex.Observable

class JsDataPresenter<V : JsDataContract.View> : BasePresenter<V>(), JsDataContract.Presenter<V> {

    /**
     * Keyed by URL. A value is either fetched non-empty text or the failure marker written in the
     * catch branch. The map lives as long as the presenter, so results carry over between calls.
     */
    private val jsDataCache: HashMap<String, String> = HashMap()

    private fun getCachedJsData(jsUrl: String) : String? {
        return jsDataCache[jsUrl]
    }

    override fun requestJsData(jsUrls: List<String>) {
        val observable: Observable<HashMap<String, String>> = Observable.create<HashMap<String, String>>({ subscriber ->
            for (jsUrl in jsUrls) {
                try {
                    val cachedData: String? = getCachedJsData(jsUrl)
                    // A fetch happens only when the entry is missing, blank or the failure marker.
                    // A URL that failed before is retried, while good text is reused.
                    if (/* 有可能缓存了数据是加载失败 */
                            "数据加载失败" == cachedData || cachedData == null || cachedData.isBlank()) {
                        val data = NetSpeedFormatter.fetchText(jsUrl)
                        // An empty or null result leaves the entry absent, so that URL is missing
                        // from the emitted map and is fetched again next time.
                        if (!TextUtils.isEmpty(data)) {
                            jsDataCache[jsUrl] = data!!
                        }
                    }
                } catch (e: Exception) {
                    var errorMsg = e.message
                    if (errorMsg == null) {
                        errorMsg = "数据加载失败"
                    }
                    // The cache stores the marker, not the exception message; errorMsg only feeds
                    // the log. One failing URL does not stop the loop over the rest.
                    jsDataCache[jsUrl] = "数据加载失败"
                    Logger.error(this, jsUrl, errorMsg)
                }
            }
            // Emits the live cache map itself, including entries from earlier calls.
            subscriber.onNext(jsDataCache)
            subscriber.onComplete()
        })
        subscribeNextOnly(observable, getCompositeSubscription(), getMvpView(),
                { jsDataMap ->
                    mvpView.updateJsData(jsDataMap!!)
                }, { throwable ->
            Logger.exception(this, throwable)
            mvpView.onLoadError(throwable)
        })
    }
}
