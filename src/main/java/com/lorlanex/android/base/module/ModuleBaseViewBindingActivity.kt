package com.lorlanex.android.base.module

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Helper functions for initialize views
 */
abstract class ModuleBaseViewBindingActivity<VB : ViewBinding> : ModuleBaseActivity() {

    val activity: AppCompatActivity
        get() = this

    lateinit var binding: VB
    private var touchInterceptor: ((MotionEvent) -> Boolean)? = null

    /**
     * Initialize the root view using [initView]
     */
    protected abstract fun initView()

    /**
     * Handle intent data
     */
    protected open fun handleIntent(intent: Intent) = initIntentParams(intent)

    /** The same, in the form some screens write it. */
    open fun initIntentParams(intent: Intent) {}

    /** Makes and attaches the screen's presenter, before its views are set up. */
    open fun initPresenter() {}

    /** Lets the presenter go, when the screen is destroyed. */
    open fun detachPresenter() {}

    open fun initListener() {}

    protected abstract fun initData()

    /**
     * Called after initView
     */
    open fun onPostInit() {}

    /**
     * Inflate the binding object
     */
    open fun createBinding(inflater: LayoutInflater): VB = inflateViewBinding(inflater)

    /** The same, in the form some screens write it. */
    open fun inflateViewBinding(inflater: LayoutInflater): VB =
        throw UnsupportedOperationException("${javaClass.simpleName} makes no binding")

    @get:JvmName("viewBindingProperty")
    val viewBinding: VB
        get() = binding

    /** The same, in the form some screens call it. */
    fun getViewBinding(): VB = binding

    /**
     * Runs in the order initView, initListener, onPostInit, initData. An Exception stops the
     * remaining steps and is only logged.
     */
    open fun initializeComponents() {
        try {
            initView()
            initListener()
            onPostInit()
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
        // super has already dispatched the event. A set interceptor's result overrides super's
        // result.
        return touchInterceptor?.let { it(event) }
                ?: result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is assigned before setContentView, handleIntent and initialization, so all of
        // them may use it.
        binding = createBinding(LayoutInflater.from(this))
        setContentView(binding.root)
        // handleIntent is skipped when intent is null.
        intent?.let { handleIntent(it) }
        initPresenter()
        initializeComponents()
    }

    override fun onDestroy() {
        super.onDestroy()
        detachPresenter()
        // Runs after super.onDestroy has finished.
        onBindingRelease()
    }

    /**
     * Called when being destroyed [onDestroy]
     */
    open fun onBindingRelease() {}

    fun finishWithTransition() {
        finishAfterTransition()
    }
}
