package com.zaltenex.newclass.mall.base

import com.lorlanex.android.platform.mvp.MvpView
import io.reactivex.disposables.CompositeDisposable

/** A mall page's fragment: its requests join mCompositeSubscription, cleared when the fragment goes. */
abstract class BaseFragment : com.lorlanex.android.platform.BaseFragment(), MvpView {

    @JvmField
    protected val mCompositeSubscription = CompositeDisposable()

    /** Whether the page reports its views to the page statistics. */
    open val isPageLoggingEnabled: Boolean
        get() = false

    override fun onDestroy() {
        super.onDestroy()
        mCompositeSubscription.clear()
    }
}
