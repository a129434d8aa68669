package com.lorlanex.android.renvinix.presenter

import com.lorlanex.android.platform.mvp.MvpPresenter2
import com.lorlanex.android.platform.mvp.MvpView
import com.velrono.data.server.renvinix.entity.SecondFloorInfoModel

/** The page address of the home's second floor, with what the floor shows. */
interface H5UrlContract {

    interface View : MvpView {
        fun bindSecondFloorInfo(h5Url: String?, info: SecondFloorInfoModel?)

        fun onH5LoadError(throwable: Throwable?)
    }

    interface Presenter<V : View> : MvpPresenter2<V> {
        fun loadH5Url(flag: Int)
    }
}
