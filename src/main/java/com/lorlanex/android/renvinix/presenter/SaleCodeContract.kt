/*
 * Declares the view and presenter sides of showing a live's marketing code and booking the live;
 * the view must accept a null code.
 */
package com.lorlanex.android.renvinix.presenter

import com.velrono.data.server.renvinix.entity.CrmSaleCodeBean
import com.lorlanex.android.platform.mvp.MvpPresenter2
import com.lorlanex.android.platform.mvp.MvpView

/** The marketing code shown for a live, and booking a live. */
interface SaleCodeContract {

    interface View : MvpView {
        fun setSaleCode(saleCode: CrmSaleCodeBean?)

        /**
         * Has an empty default body, so views that never show booking need not implement it.
         */
        fun setBookStatus(booked: Boolean) {}
    }

    interface Presenter<V : View> : MvpPresenter2<V> {
        fun loadLiveSale(resourceId: Long, liveScene: String)

        fun bookLive(bizType: Int, selectiveCourseId: String?, bizId: Long, classIds: String?, bookType: Int, ext: String?)
    }
}
