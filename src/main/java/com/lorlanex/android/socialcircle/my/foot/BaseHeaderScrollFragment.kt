package com.lorlanex.android.socialcircle.my.foot

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.base.module.BaseBindingFragment
import com.lorlanex.android.platform.AppMessage
import params.BaseParams
import viewbinding.BaseBinding

/**
 * A list page of a circle screen whose header scrolls away above it: the page's layout, its list,
 * and the circle's params it is opened with (its arguments' "intent_params", as the circle's
 * screens get theirs in the intent).
 */
abstract class BaseHeaderScrollFragment<B : BaseBinding>(@LayoutRes layoutId: Int) : BaseBindingFragment<B>(layoutId) {

	abstract fun getLayoutId(): Int

	abstract fun getRecyclerView(): RecyclerView

	override fun getLayoutResId(): Int = getLayoutId()

	fun getParams(): BaseParams? = arguments?.getParcelable("intent_params")

	/** The app's EventBus messages, while a page registers for them. */
	open fun onEventMainThread(msg: AppMessage) {
	}
}
