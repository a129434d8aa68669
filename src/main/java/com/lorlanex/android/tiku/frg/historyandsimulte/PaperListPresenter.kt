/*
 * Requests a page of papers by passport, box and type, with a fixed "1" and the base class's from
 * and rowsCount. Successful data goes to handleCallBackWithDataList. An unsuccessful reply, or an
 * error, goes to onError with the refresh flag.
 */
package com.lorlanex.android.tiku.frg.historyandsimulte

import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.MvpListPresenter
import com.lorlanex.android.platform.mvp.MvpListView
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.data.histroyreal.PaperListRes

/**
 * The papers of one type (2 past papers, 3 simulated exams) of the question box, page by page.
 */
class PaperListPresenter(private val api: JApi, private val passport: String, private val boxId: String,
                         private val paperType: String) :
    MvpListPresenter<PaperListRes.Paper, MvpListView<PaperListRes.Paper>>() {

    override fun getData(isRefresh: Boolean, showLoading: Boolean) {
        api.getPaperList(passport, boxId, paperType, "1", from, rowsCount).subscribeNextOnly(compositeSubscription, mvpView, {
            if (it.isSuccessful) handleCallBackWithDataList(it.data, isRefresh) else mvpView.onError(isRefresh, it.hqException)
        }, { mvpView.onError(isRefresh, it) })
    }
}
