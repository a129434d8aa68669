/*
 * Each load method sends one request through the injected ITikuApi or JApi. It hands the result
 * over through subscribeNextOnly, together with the presenter's composite subscription and view. A
 * successful reply goes to the matching show method. An unsuccessful reply, or an error, goes to
 * onError. The trend chart is the exception: it reports to onChartDataFailure instead, so only the
 * chart shows its own failure. loadMaterialList gives the view a teaching-book id through
 * reloadReport, and that id is what the teachBookId loads take.
 */
package com.lorlanex.android.tiku.ui.report

import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.ITikuApi
import com.lorlanex.android.tiku.data.JApi

/**
 * Loads each part of the study report; a part that fails tells the view and leaves the others.
 */
class ReportPresenter<V : ReportContract.ReportView>(private val tikuApi: ITikuApi, private val jApi: JApi) :
    BasePresenter<V>() {

    /** The report goes by the subject's first teaching book (0 when it has none). */
    fun loadMaterialList(passport: String, categoryId: Int) {
        // isSuccessful is not checked here. A missing or empty list gives book id 0.
        jApi.loadMaterialList(passport, categoryId).subscribeNextOnly(compositeSubscription, mvpView, { res ->
            mvpView.reloadReport(res.data?.firstOrNull()?.id ?: 0L)
        }, { mvpView.onError(it) })
    }

    fun loadFavoriteCount(passport: String, boxId: Long, categoryId: Int) {
        // Missing data shows as a total of 0, not as an error.
        jApi.getFavoriteCount(passport, categoryId, boxId).subscribeNextOnly(compositeSubscription, mvpView, { res ->
            if (res.isSuccessful) mvpView.showTotalCount(res.data ?: 0L) else mvpView.onError(res.hqException)
        }, { mvpView.onError(it) })
    }

    fun loadForecastScore(passport: String, boxId: Long, categoryId: Int) {
        // The score is passed on as it is, so the view may get null.
        jApi.getForecastScoreByBoxIdUid(passport, categoryId, boxId).subscribeNextOnly(compositeSubscription, mvpView, { res ->
            if (res.isSuccessful) mvpView.showAccuracy(res.data) else mvpView.onError(res.hqException)
        }, { mvpView.onError(it) })
    }

    fun loadPracticeDuration(passport: String, boxId: Long, categoryId: Int) {
        jApi.getPracticeDuration(passport, categoryId, boxId).subscribeNextOnly(compositeSubscription, mvpView, { res ->
            if (res.isSuccessful) mvpView.showStudyDuration(res.data ?: 0L) else mvpView.onError(res.hqException)
        }, { mvpView.onError(it) })
    }

    /** The questions answered up to now. */
    fun loadUserDaysCalculate(passport: String) {
        // The current time in milliseconds goes with the request.
        jApi.getUserDaysCalculate(System.currentTimeMillis(), passport).subscribeNextOnly(compositeSubscription, mvpView, { res ->
            if (res.isSuccessful && res.data != null) mvpView.showQuestionCount(res.data.questionCount) else mvpView.onError(res.hqException)
        }, { mvpView.onError(it) })
    }

    fun loadAnswerTrendDetail(passport: String, boxId: Long, teachBookId: Long) {
        // Sends the fixed platform string along with the box and the teaching book.
        tikuApi.getAnswerTrendDetail(passport, PLATFORM, boxId, teachBookId).subscribeNextOnly(compositeSubscription, mvpView, { res ->
            if (res.isSuccessful && res.data != null) mvpView.showTrendChart(res.data) else mvpView.onChartDataFailure(res.hqException)
        }, { mvpView.onChartDataFailure(it) })
    }

    fun loadAnswerReportDetail(passport: String, boxId: Long, teachBookId: Long) {
        tikuApi.getAnswerReportDetail(passport, PLATFORM, boxId, teachBookId).subscribeNextOnly(compositeSubscription, mvpView, { res ->
            if (res.isSuccessful && res.data != null) mvpView.showReportDetail(res.data) else mvpView.onError(res.hqException)
        }, { mvpView.onError(it) })
    }

    fun loadWeaknessKnowledgePoints(passport: String, boxId: Long, categoryId: Int, teachBookId: Long) {
        // Asks for WEAK_ROWS (5) rows. A missing list is shown as empty.
        jApi.getWeaknessKnowledgePointList(passport, categoryId, boxId, teachBookId, WEAK_ROWS)
            .subscribeNextOnly(compositeSubscription, mvpView, { res ->
                if (res.isSuccessful) mvpView.showWeakKnowledge(res.data ?: emptyList()) else mvpView.onError(res.hqException)
            }, { mvpView.onError(it) })
    }

    companion object {
        private const val PLATFORM = "android"
        private const val WEAK_ROWS = 5
    }
}
