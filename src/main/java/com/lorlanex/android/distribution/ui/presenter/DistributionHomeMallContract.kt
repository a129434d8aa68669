/*
 * Pairs a presenter that loads the promoted exams' tabs by token with a view that shows the tabs,
 * an empty state or an error.
 */
package com.lorlanex.android.distribution.ui.presenter

import com.lorlanex.android.distribution.data.bean.DistributionTabModel
import com.lorlanex.android.platform.mvp.MvpPresenter2
import com.lorlanex.android.platform.mvp.MvpView

/** The exams whose goods an ambassador promotes, as tabs. */
interface DistributionHomeMallContract {
    interface View : MvpView {
        fun showTabs(tabs: List<DistributionTabModel>)

        /**
         * A separate callback from showTabs, so the view has its own path for the no-tabs case.
         */
        fun showEmptyView()

        fun onError(throwable: Throwable)
    }

    interface Presenter<V : View> : MvpPresenter2<V> {
        fun loadTabs(token: String)
    }
}
