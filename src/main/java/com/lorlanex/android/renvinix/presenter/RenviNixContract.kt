package com.lorlanex.android.renvinix.presenter

import com.lorlanex.android.platform.mvp.MvpPresenter2
import com.lorlanex.android.platform.mvp.MvpView
import com.velrono.data.server.renvinix.entity.ISaleBean

/** A page's sale entrance (the teacher's WeChat code for the exam): loaded, or failed. */
interface RenviNixContract {

    interface View2 : MvpView {
        fun onRenviNixLoaded(saleBean: ISaleBean?)

        fun onRenviNixFailed(throwable: Throwable?)
    }

    interface RenviNixView : View2

    interface Presenter<V : View2> : MvpPresenter2<V> {
        fun loadRenviNix(resourceId: Int, category: Int, terminalPage: String?, flag: Int)
    }
}
