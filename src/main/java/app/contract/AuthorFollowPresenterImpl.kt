/*
 * Sends two API calls for a video download id and played duration and routes each reply to the
 * view: reportRecord goes through api.followAuthor, and saveRecord goes through
 * api.unfollowAuthor. Each call passes compositeSubscription and mvpView to subscribeNextOnly. A
 * successful BaseRes shows the duration, while a failed BaseRes or a thrown error goes to that
 * call's own error callback: onLoadError for the first call and onSaveError for the second.
 */
package app.contract

import com.velrono.data.server.discover.DiscoverApi
import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.server.BaseRes

class AuthorFollowPresenterImpl<V : PlaybackContract.ProgressView>(private val api: DiscoverApi) : BasePresenter<V>(), PlaybackContract.ProgressPresenter<V> {


    override fun reportRecord(videoDownloadId: String?, playedDuration: Long) {
        api.followAuthor(videoDownloadId, playedDuration).subscribeNextOnly(
            compositeSubscription,
            mvpView,
            onNext = { onFollowResponse(playedDuration, it) },
            onError = { onFollowError(it) }
        )
    }

    /**
     * The duration shown is the one the caller passed in, not a value read from res.
     */
    private fun onFollowResponse(playedDuration: Long, res: BaseRes) {
        if (res.isSuccessful) {
            mvpView.showPlayedDuration(playedDuration)
        } else {
            mvpView.onLoadError(res.hqException)
        }
    }

    private fun onFollowError(it: Throwable) {
        mvpView.onLoadError(it)
    }

    override fun saveRecord(videoDownloadId: String?, playedDuration: Long) {
        api.unfollowAuthor(videoDownloadId, playedDuration).subscribeNextOnly(
            compositeSubscription,
            mvpView,
            onNext = { onUnfollowResponse(playedDuration, it) },
            onError = { onUnfollowError(it) }
        )
    }

    private fun onUnfollowResponse(loadedDuration: Long, res: BaseRes) {
        if (res.isSuccessful) {
            mvpView.showLoadedDuration(loadedDuration)
        } else {
            mvpView.onSaveError(res.hqException)
        }
    }

    private fun onUnfollowError(it: Throwable) {
        mvpView.onSaveError(it)
    }

}
