/*
 * Pairs a view, which is told of a loaded sale bean or of a failure, with a presenter whose single
 * call starts the load from seven query values.
 */
package com.lorlanex.android.renvinix.presenter

import com.lorlanex.android.platform.mvp.MvpPresenter2
import com.lorlanex.android.platform.mvp.MvpView
import com.velrono.data.server.renvinix.entity.ISaleBean

/** The AI assistant's WeChat entry that a page shows once loaded. */
interface AiRenviNixContract {

    interface View2 : MvpView {
        fun onGetRenviNixDisplay(saleBean: ISaleBean?)

        /**
         * The throwable is nullable, so a view cannot count on a cause.
         */
        fun onGetSaleBannerFailure(e: Throwable?)
    }

    interface Presenter<V : View2> : MvpPresenter2<V> {
        fun loadAiRenviNix(showType: Int, resourceIds: String, config: Int, courseId: Int, terminalPage: String, ageCategory: Int, flag: Int)
    }
}
