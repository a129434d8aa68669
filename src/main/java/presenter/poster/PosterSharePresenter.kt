/*
 * Loads share poster details for a list of scenes, and a countdown for a course, then passes the
 * results to the attached PosterView. Poster requests run one scene at a time and are gathered
 * into one list while a loading dialog shows. The countdown request uses the current calendar
 * year. Both subscriptions go into compositeSubscription, and view callbacks run only while
 * isActive holds.
 */
package presenter.poster

import android.content.Context
import com.velrono.data.DataApiFactory
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.utils.LoadingUtils
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.data.poster.PosterDetailsData
import com.lorlanex.android.tiku.data.poster.PosterDetailsRes
import com.lorlanex.android.tiku.utils.UserHelper
import com.yy.android.educommon.log.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import poster.PosterContract
import scene.ReportShareItem

import java.util.Calendar

/**
 * 海报分享详情 Presenter，加载海报详情与倒计时
 * @param context 用于显示加载框
 */
class PosterSharePresenter<V : PosterContract.PosterView>(val context: Context) :
        BasePresenter<V>(),
        PosterContract.PosterPresenter<V> {

    /**
     * concatMap fetches scenes in input order, and a filtered-out response adds nothing, so two
     * scenes with one bad response give a one-item list.
     */
    override fun loadPosterScenes(posterScenes: List<ReportShareItem>) {
        compositeSubscription.add(Observable.fromIterable(posterScenes)
                .concatMap { fetchSharePosterDetails(it) }
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    // The subscribeOn below puts this callback on the main thread, while the
                    // upstream requests still run on io.
                    if (isActive) {
                        LoadingUtils.showLoading(context)
                    }
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (isActive) {
                        LoadingUtils.hideLoading()
                        // An empty list hides the dialog but calls neither view callback.
                        if (!it.isNullOrEmpty()) {
                            mvpView.onGetPosters(it)
                        }
                    }
                }, {
                    if (isActive) {
                        LoadingUtils.hideLoading()
                        mvpView.onGetPostersFailure(it)
                    }
                }))
    }

    override fun loadCountDown(courseId: Int) {
        val year = Calendar.getInstance().get(Calendar.YEAR)
        compositeSubscription.add(DataApiFactory.getInstance()
                .studyApi
                .getCountDown(courseId, year)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (result.isSuccessful &&
                            isActive &&
                            result.data != null) {
                        mvpView.onGetCountDown(result.data.countDown)
                    }
                }) {
                    // Countdown errors are only logged, and the view gets no failure callback.
                    Logger.error(this, it)
                })
    }

    private fun fetchSharePosterDetails(posterScene: ReportShareItem): Observable<PosterDetailsData> {
        return ApiFactory.getInstance().jApi.getSharePosterDetails(
                posterScene.sceneType,
                UserHelper.getAuthorization(),
                posterScene.categoryId,
                posterScene.examId,
                posterScene.objectId,
                2
        )
                .filter(this::isDetailsValid)
                .map(this::extractPosterData)
    }

    /**
     * A response that fails this check is dropped rather than raised as an error.
     */
    private fun isDetailsValid(res: PosterDetailsRes): Boolean {
        return res.isSuccessful && res.data != null
    }

    private fun extractPosterData(res: PosterDetailsRes): PosterDetailsData {
        // The non-null assertion holds because isDetailsValid has already filtered out null data.
        return res.data!!
    }
}
