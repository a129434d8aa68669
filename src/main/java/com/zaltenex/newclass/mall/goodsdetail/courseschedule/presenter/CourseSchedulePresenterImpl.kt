/*
 * Loads one schedule's detail through the schedule client's service for the attached view, with
 * the request on an IO thread and the callbacks on the main thread. The view hears nothing unless
 * onAttach came before loadScheduleInfo. onDetach clears the pending requests and drops the view;
 * clear, unlike dispose, leaves the container usable for a later load.
 */
package com.zaltenex.newclass.mall.goodsdetail.courseschedule.presenter

import com.velrono.data.courseschedule.CourseScheduleClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import session.UserSession

class CourseSchedulePresenterImpl : CourseSchedulePresenter.Presenter {
    private var view: CourseSchedulePresenter.View? = null
    private val disposables = CompositeDisposable()

    override fun onAttach(view: CourseSchedulePresenter.View) {
        this.view = view
    }

    override fun onDetach() {
        disposables.clear()
        view = null
    }

    override fun loadScheduleInfo(scheduleId: Int, groupId: Int) {
        val token = UserSession.getInstance().token
        view?.onLoadStart()
        // onLoadEnd runs before either outcome callback, so the view can leave its loading state
        // first.
        disposables.add(CourseScheduleClient.getInstance().service
            .getScheduleDetail(scheduleId, token, 1, 1, groupId, token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ res ->
                view?.onLoadEnd()
                // A response that is not successful, or that carries no data, is reported as a
                // failure with a null throwable.
                if (res.isSuccessful && res.data != null) {
                    view?.onScheduleInfoLoaded(res.data)
                } else {
                    view?.onLoadFailed(null)
                }
            }, { e ->
                view?.onLoadEnd()
                view?.onLoadFailed(e)
            }))
    }
}
