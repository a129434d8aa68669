/*
 * Base for fragments whose layout, inflated in onCreateView from getLayoutResId, is bound with
 * DataBinding before the subclass's initView and initData run. isInitialized records whether both
 * steps finished without throwing.
 */
package com.lorlanex.android.base.module

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * Use DataBinding object to initialize views.
 */
abstract class BaseBindingFragment<B : ViewDataBinding>(@LayoutRes private val layoutResId: Int) :
        TrackedFragment(), View.OnClickListener {

    /**
     * Whether views and data have been initialized
     *
     * @see [onViewCreated]
     */
    protected var isInitialized = false

    /**
     * 获取当前视图绑定的 DataBinding 对象
     *
     */
    fun getBinding(): B = DataBindingUtil.bind<ViewDataBinding>(requireView())!! as B

    protected abstract fun initView()

    protected abstract fun initData()

    /**
     * Open so a subclass can supply the layout in place of the constructor argument.
     */
    open fun getLayoutResId(): Int {
        return layoutResId
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // With an id of 0 no view is made, so onViewCreated is never called and initView and
        // initData never run.
        return if (getLayoutResId() != 0) {
            inflater.inflate(getLayoutResId(), container, false)
        } else null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        DataBindingUtil.bind<ViewDataBinding>(view)
        try {
            initView()
            initData()
            // Set only after both steps return; an exception in either leaves it false and is only
            // logged.
            isInitialized = true
        } catch (ex: Exception) {
            Log.e("Engine", "Initializing failure", ex)
        }
    }

    /**
     * 通过重写被注解的方法忽略点击事件采集, 不重写为默认采集
     */
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
