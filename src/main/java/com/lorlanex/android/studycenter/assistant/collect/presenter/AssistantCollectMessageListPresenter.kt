/*
 * Loads one page of collected messages for the stored goods id, product id and collect type, and
 * hands the page to the PagedListPresenter base through handleCallBackWithDataList. setQueryParams
 * must run before getData, or the query uses 0 for every parameter. pageNo, pageSize, totalCount,
 * compositeSubscription and mvpView come from the base class. The request runs on the IO
 * scheduler, and the view is touched on the main thread only while isActive() holds.
 */
package com.lorlanex.android.studycenter.assistant.collect.presenter

import session.UserSession
import com.lorlanex.android.base.module.PagedListPresenter
import com.lorlanex.android.platform.mvp.MvpListView
import com.lorlanex.android.platform.mvp.MvpPresenter
import com.lorlanex.android.studycenter.assistant.data.response.collect.MessageCollectInfo
import com.lorlanex.android.studycenter.assistant.repo.RepositoryHolder
import com.yy.android.educommon.log.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 *收藏列表。
 */
class AssistantCollectMessageListPresenter<V : MvpListView<MessageCollectInfo?>?> :
        PagedListPresenter<MessageCollectInfo, V>(), MvpPresenter<V> {
    private var goodsId: Long = 0
    private var productId: Long = 0
    private var collectType = 0
    fun setQueryParams(goodsId: Long, productId: Long, collectType: Int) {
        this.goodsId = goodsId
        this.productId = productId
        this.collectType = collectType
    }

    /**
     * A response that is successful and has data becomes its list, or an empty list if the list is
     * null or empty. As a side effect, totalCount is set from data.count before the list is
     * emitted. Any other response becomes an error.
     */
    override fun getData(forceNet: Boolean, isFresh: Boolean) {
        val res = RepositoryHolder.getInstance().getAssistantRepository()
                .getCollectMessageList(UserSession.getInstance().getUserToken(), goodsId, productId, collectType, pageNo, pageSize)
                .flatMap { response ->
                    if (response.isSuccessful && response.data != null) {
                        val questionList: MutableList<MessageCollectInfo?> = ArrayList()
                        if (response.data?.list != null && !response.data?.list?.isEmpty()!!) {
                            questionList.addAll(response.data?.list!!)
                        }
                        totalCount = response.data!!.count

                        Observable.just(questionList)
                    } else {
                        // An unsuccessful response is routed to onError.
                        Observable.error<MutableList<MessageCollectInfo?>>(
                                Exception("Failed to load collect message list"))
                    }
                }.subscribeOn(Schedulers.io())

        // Subscribing runs on the main thread because of the outer subscribeOn, so doOnSubscribe
        // shows the loading view there. The inner subscribeOn(io) then moves the repository call
        // onto the IO scheduler.
        compositeSubscription!!.add(res
                .doOnSubscribe { if (isActive()) mvpView!!.showLoadingView() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<List<MessageCollectInfo?>>() {
                    override fun onComplete() {}
                    // Failures are logged and hidden from the view unless it is active. Otherwise
                    // the loading view is hidden and isFresh tells the view whether a refresh or a
                    // later page failed.
                    override fun onError(e: Throwable) {
                        Logger.logError("", e)
                        if (isActive()) {
                            mvpView!!.hideLoadingView()
                            mvpView!!.onError(isFresh, e)
                        }
                    }

                    override fun onNext(dataRes: List<MessageCollectInfo?>) {
                        if (isActive()) {
                            mvpView!!.hideLoadingView()
                            // totalCount was set in flatMap before this emission, so the base
                            // receives the count from the same response.
                            handleCallBackWithDataList(dataRes, isFresh, totalCount)
                        }
                    }
                })
        )
    }
}
