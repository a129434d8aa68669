/*
 * Base activity that inflates the layout from getLayoutResId, sets it as content and binds it with
 * DataBinding. It then calls initIntentParams, parseIntentParams, initView and initData in that
 * order. A layout id of 0 skips everything after super.onCreate. An optional touch interceptor
 * sees each event after normal dispatch, and its answer replaces the dispatch result.
 */
package com.lorlanex.android.base.module

import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * Normal case for initializing views
 */
abstract class ModuleBaseBindingActivity<B : ViewDataBinding>(@LayoutRes private val layoutResId: Int = 0) :
        ModuleBaseActivity(), View.OnClickListener {


    val activity: AppCompatActivity
        get() = this

    lateinit var binding: B

    lateinit var rootView: View

    private var touchInterceptor: ((MotionEvent) -> Boolean)? = null

    protected abstract fun initView()

    protected abstract fun parseIntentParams()

    protected abstract fun initData()

    open fun initializeComponents() {
        try {
            initView()
            initData()
        } catch (ex: Exception) {
            Log.e("Engine", "Initializing failure", ex)
        }
    }

    fun setTouchInterceptor(block: ((MotionEvent) -> Boolean)) {
        touchInterceptor = block
    }

    public override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val result = super.dispatchTouchEvent(event)
        // super runs first, so views always receive the event; when an interceptor is set, its
        // answer is returned instead. For example, if a view consumed the event (true) but the
        // interceptor returns false, false is reported.
        return touchInterceptor?.let { it(event) }
                ?: result
    }

    /**
     * 通过重写被注解的方法忽略点击事件采集, 不重写为默认采集
     */
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no layout id, the return leaves binding and rootView uninitialised and skips
        // parameter parsing and initialisation.
        if (getLayoutResId() != 0) {
            // bind rootView using DataBinding
            rootView = layoutInflater.inflate(getLayoutResId(), null)
            setContentView(rootView)
            binding = DataBindingUtil.bind<ViewDataBinding>(rootView)!! as B
        } else return

        initIntentParams()
        parseIntentParams()

        initializeComponents()
    }

    fun finishWithTransition() {
        finishAfterTransition()
    }

    open fun getLayoutResId(): Int {
        // Resolves through getContentLayoutId to the constructor argument, so overriding either
        // one changes the layout.
        return getContentLayoutId()
    }

    /** The layout's id, as the social circle's screens name it. */
    open fun getContentLayoutId(): Int {
        return layoutResId
    }

    /** Reads the intent's extras (the social circle's form), before parseIntentParams. */
    open fun initIntentParams() {
    }

    /** The audio player that floats over the screen; none by default. */
    open fun getAudioFlowPlugin(): ModuleAudioFlowPlugin? {
        return null
    }

}
