/*
 * Loads three pieces of data for one passport and group in parallel: the clock-in calendar record,
 * the clock-in list for a rank date range, and the rank list. Each request falls back to a
 * default-constructed response on error, so one failing source does not stop the other two. The
 * three results are zipped into a HomeContract and passed to the view through showReportResult.
 * Any error that still reaches the subscriber goes to showSubmitError.
 */
package com.lorlanex.android.tiku.ui.dayexercise.presenter

import com.lorlanex.android.platform.kt.subscribeNext
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.data.dayexercise.response.UserClockInfoRes
import com.lorlanex.android.tiku.data.rank.RankListRes
import com.lorlanex.android.tiku.model.QType
import com.lorlanex.android.tiku.ui.home.index.response.UserClockInRes
import home.HomeContract
import io.reactivex.Observable

/**
 * 每日习题打卡方案
 */
class DayExerciseClockInPresenter<V : ErrorReportContract.View2>(val api: JApi) :
    BasePresenter<V>(), ErrorReportContract.Presenter<V> {
    /**
     * 获取打卡信息和排行榜
     *
     * @param passport       用户passport
     * @param groupId        班级id
     * @param dayType        返回日历的天数参数
     * @param toDate         当天时间(时间戳)
     * @param rankStartDate  榜单开始时间(时间戳)
     * @param rankFinishDate 榜单结束时间(时间戳)
     */
    override fun submitErrorReport(
        passport: String,
        groupId: Int,
        dayType: Int,
        toDate: Long,
        rankStartDate: Long,
        rankFinishDate: Long
    ) {
        // dayType and toDate choose the calendar window. This result's data, or the empty
        // default's data, becomes the first HomeContract argument.
        val getUserClockInRecord = api.getUserClockIn(
            passport,
            groupId,
            dayType,
            toDate,
            QType.getAllQuestionTypeString(), 1
        ).onErrorResumeNext(Observable.just(UserClockInRes()))

        val userClockInRecord = api.getUserClockInList(
            passport,
            groupId,
            rankStartDate,
            rankFinishDate
        ).onErrorResumeNext(Observable.just(UserClockInfoRes()))

        val rankList = api.getRankList(passport, groupId, 3)
            .onErrorResumeNext(Observable.just(RankListRes()))
        // zip waits for one item from each source and then emits once. The subscription is
        // registered in compositeSubscription alongside the presenter's other subscriptions.
        subscribeNext(
            Observable.zip(
                getUserClockInRecord, userClockInRecord, rankList
            ) { userClockInRes: UserClockInRes, userClockInfoRes: UserClockInfoRes, rankListRes: RankListRes -> HomeContract(userClockInRes.data, userClockInfoRes.data, rankListRes.data) },
            compositeSubscription, mvpView, { homeContract -> mvpView.showReportResult(homeContract) },
            { e -> mvpView.showSubmitError(e) }
        )
    }
}
