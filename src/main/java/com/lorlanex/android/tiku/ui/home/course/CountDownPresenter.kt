/*
 * Loads the course countdown for a course and the current year while a loading view is shown. On
 * success the countdown state and its URL go to the view; otherwise an error is shown.
 */
package com.lorlanex.android.tiku.ui.home.course

import com.lorlanex.android.platform.kt.subscribeWithLoadingView
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.data.response.CountDownRes
import io.reactivex.Observable
import java.util.Calendar

open class CountDownPresenter<V : CourseContract.CourseView>(
        private val jApi: JApi
) : BasePresenter<V>(), CourseContract.CoursePresenter<V> {
    override fun loadData(courseId: Int) {
        val year = Calendar.getInstance().get((Calendar.YEAR))

        var result: Observable<CountDownRes> = jApi.getCountDown(courseId, year)
        subscribeWithLoadingView(result, compositeSubscription, mvpView, this::onCountDownResult, this::onCountDownError)
    }

    private fun onCountDownError(it: Throwable) {
        mvpView.showError(it)
    }

    private fun onCountDownResult(res: CountDownRes) {
        if (res.isSuccessful) {
            mvpView.showSubscribeState(res.data.countDown)
            mvpView.showToast(res.data.url)
        } else {
            // A response that arrives but is not successful goes through the same error path as a
            // failed request, carrying its message.
            mvpView.showError(Exception(res.message))
        }
    }
}
