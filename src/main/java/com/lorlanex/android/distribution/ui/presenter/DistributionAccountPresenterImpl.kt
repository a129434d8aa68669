/*
 * Fetches distribution account data for a passport or token through DistributionApi and hands each
 * result to the view. Every request method subscribes into compositeSubscription and ignores
 * responses that arrive once isActive is false. Non-null data from a successful response goes to a
 * show method; any other response or stream error goes to the matching error callback. The methods
 * keep no state of their own, so they can be called in any order.
 */
package com.lorlanex.android.distribution.ui.presenter

import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.kt.subscribeWithView
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.utils.DateUtils2
import errors.ServerException

import api.DistributionApi

import java.util.Calendar
import java.util.Date

class DistributionAccountPresenterImpl<V : DistributionAccountContract.View>(
	private val distributionApi: DistributionApi
) : BasePresenter<V>(), DistributionAccountContract.Presenter<V> {


	override fun requestAmbassadorAssistance(passport: String, force: Boolean) {
		distributionApi.getPromoteAmbassadorAssistance(passport)
			.subscribeNextOnly(compositeSubscription, mvpView,
				onNext = {
					if (isActive) {
						// A successful response whose data is null still takes the error branch,
						// which passes it.hqException to the view.
						if (it.isSuccessful && it.data != null) {
							mvpView.showSaleCode(it.data!!, force)
						} else {
							mvpView.showSaleCodeError(it.hqException)
						}
					}
				},
				onError = {
					mvpView.showSaleCodeError(it)
				}
			)
	}

	override fun loadPromoteAmbassador(token: String) {
		distributionApi.getPromoteAmbassador(token)
			.subscribeWithView(compositeSubscription, mvpView, onNext = {
				if (isActive) {
					if (it.isSuccessful && it.data != null) {
						mvpView.showAmbassador(it.data!!)
					} else {
						// Unlike the other methods, a failure here is reported as a new
						// ServerException built from the response's status code and message.
						mvpView.onError(ServerException(it.statusCode, it.message))
					}
				}
			}, onError = { mvpView.onError(it) })
	}


	override fun loadTradeSum(passport: String) {
		val end = Date(System.currentTimeMillis())
		val calendar: Calendar = Calendar.getInstance()
		// Clearing hour, minute and second gives the start of today in local time; called at
		// 15:42:10, start is 00:00:00 today and end is 15:42:10, so the sum covers today so far.
		calendar.time = Date()
		calendar[Calendar.HOUR_OF_DAY] = 0
		calendar[Calendar.MINUTE] = 0
		calendar[Calendar.SECOND] = 0
		val start = calendar.time

		val startTime = DateUtils2.format(start)
		val endTime = DateUtils2.format(end)
		distributionApi.getTradeSumByType(passport, "commission", "commission", "0,2", startTime, endTime)
			.subscribeNextOnly(compositeSubscription, mvpView,
				onNext = {
					if (isActive) {
						if (it.isSuccessful && it.data != null) {
							mvpView.showTradeSum(it.data!!)
						} else {
							mvpView.showTradeSumError(it.hqException)
						}
					}
				},
				onError = {
					mvpView.showTradeSumError(it)
				}
			)
	}

	override fun loadAccountInfo(passport: String) {
		distributionApi.getAccountInfoByType(passport, "commission")
			.subscribeNextOnly(compositeSubscription, mvpView,
				onNext = {
					if (isActive) {
						if (it.isSuccessful && it.data != null) {
							mvpView.showAccountInfo(it.data!!)
						} else {
							mvpView.showAccountInfoError(it.hqException)
						}
					}
				},
				onError = {
					mvpView.showAccountInfoError(it)
				}
			)
	}

}
