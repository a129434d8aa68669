/*
 * Model for an empty-data view. It holds a display state drawn from the TYPE_ constants, a tip
 * text, an optional error and a retry listener. Every instance reports the same layout id from
 * type().
 */
package com.lorlanex.android.platform.model

import android.view.View

import com.lorlanex.android.platform.R

/**
 * With no arguments, the model starts in TYPE_ERROR with no error or listener and the default tip
 * text.
 */
open class EmptyDataModel @JvmOverloads constructor(
    state: Int = TYPE_ERROR,
    error: Throwable? = null,
    retryListener: View.OnClickListener? = null,
    emptyDataTips: String = "暂无内容"
) : CouponModel {
    companion object DEFAULT {
        const val TYPE_NONE = 0
        const val TYPE_ERROR = 1
        const val TYPE_EMPTY = 2
        const val TYPE_LOADING = 3

        /**
         * The layout resource id is returned directly as the value of type().
         */
        @JvmField
        val VIEW_TYPE_EMPTY_DATA = R.layout.platform_layout_empty_data
    }

    private var emptyDataTips: String // 空提示文字
    fun getEmptyDataTips(): String {
        return emptyDataTips
    }

    /**
     * The setter does not check the value against the TYPE_ constants, so any Int is stored.
     */
    private var state = 0 // 显示状态
    fun getState(): Int {
        return state
    }

    private var retryListener: View.OnClickListener? = null // 设置重试按钮响应点击事件
    fun getRetryListener(): View.OnClickListener? {
        return retryListener
    }

    private var error: Throwable? = null
    fun getError(): Throwable? {
        return error
    }

    fun setEmptyDataTips(emptyDataTips: String) {
        this.emptyDataTips = emptyDataTips
    }

    fun setState(state: Int) {
        this.state = state
    }

    fun setRetryListener(retryListener: View.OnClickListener?) {
        this.retryListener = retryListener
    }

    fun setError(error: Throwable?) {
        this.error = error
    }

    override fun type(): Int {
        return VIEW_TYPE_EMPTY_DATA
    }

    /**
     * This block runs after the property initializers above, so these assignments replace their
     * defaults with the constructor arguments.
     */
    init {
        this.state = state
        this.error = error
        this.retryListener = retryListener
        this.emptyDataTips = emptyDataTips
    }
}
