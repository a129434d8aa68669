/*
 * Loads the distribution mall tabs for a token, puts a selected all-categories tab first and shows
 * the list, or shows the empty view when no tabs come back. The extra tab is added inside the
 * stream, before the view callback runs.
 */
package com.lorlanex.android.distribution.ui.presenter

import com.lorlanex.android.distribution.data.bean.DistributionTabModel
import com.lorlanex.android.distribution.data.response.DistributionTabRes
import com.lorlanex.android.platform.kt.ext.Option
import com.lorlanex.android.platform.kt.subscribeWithView
import com.lorlanex.android.platform.mvp.BasePresenter
import errors.ServerException

import api.DistributionApi

class DistributionHomeMallMvpPresenterImpl<V : DistributionHomeMallContract.View>(
	private val distributionApi: DistributionApi
) : BasePresenter<V>(), DistributionHomeMallContract.Presenter<V> {

	override fun loadTabs(token: String) {
		// 加载tab
		distributionApi.getDistributionTabs(token)
			.doOnNext { //处理添加全部的tab
				res: DistributionTabRes? ->
				if (res != null && res.isSuccessful && res.data?.isEmpty() == false) {
					val allTab = DistributionTabModel()
					allTab.setSecondCategoryName("全部")
					allTab.setCategoryAlias("全部")
					allTab.setSecondCategoryId(0)
					allTab.selected = true
					res.data.add(0, allTab)
				}
			}
			.subscribeWithView(compositeSubscription, mvpView, onNext = {
				if (isActive) {
					if (it.isSuccessful) {
						val option = it.data?.takeIf { it.isNotEmpty() }
							?.run {
								mvpView.showTabs(it.data)
								Option.Some(Unit)
							} ?: Option.None
						// no tabs returned: show the empty state
						when (option) {
							is Option.None -> mvpView.showEmptyView()
							is Option.Some -> Unit
						}
					} else {
						// A failed response becomes a ServerException built from its status code
						// and message.
						mvpView.onError(ServerException(it.statusCode, it.message))
					}
				}
			}, onError = { mvpView.onError(it) })
	}

}
