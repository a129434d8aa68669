package com.lorlanex.android.base.module.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.lorlanex.android.platform.mvp.MvpView
import com.lorlanex.android.platform.widgets.LoadingDataStatusView

/** A view that is the MvpView of its own presenter; its loading and empty states show in its status view. */
abstract class MvpLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), MvpView {

    abstract fun getStatusView(): LoadingDataStatusView?

    fun showEmptyView() {
        getStatusView()?.showEmptyView()
    }

    override fun isActive(): Boolean = isAttachedToWindow

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun showLoadingView() {
        getStatusView()?.showLoadingProgressBarView()
    }

    override fun hideLoadingView() {
        getStatusView()?.hide()
    }
}
