/*
 * Base for fragments built with ViewBinding. onCreateView stores the binding from createBinding
 * and returns its root. onViewCreated then passes any arguments to handleArguments and runs
 * initView, initListener, onBindingReady and initData in that order.
 */
package com.lorlanex.android.base.module

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Use ViewBinding to initialize views
 */
abstract class BaseViewBindingFragment<VB : ViewBinding> : TrackedFragment() {

    lateinit var binding: VB

    protected abstract fun initView()

    protected abstract fun handleArguments(arguments: Bundle)

    /**
     * Called after [initView], set up listeners here
     */
    open fun initListener() {}

    protected abstract fun initData()

    /**
     * Called after initView
     */
    open fun onBindingReady() {}

    open fun onBindingDestroyed() {}

    /**
     * Create ViewBinding here, the subclass may invoke
     * ```
     * ViewBinding::inflate
     *```
     */
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    open fun initializeComponents() {
        // An exception stops the steps after it and is only logged; for example, a failing
        // initListener leaves onBindingReady and initData unrun.
        try {
            initView()
            initListener()
            onBindingReady()
            initData()
        } catch (ex: Exception) {
            Log.e("Engine", "Initializing failure", ex)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skipped when no arguments were set, so handleArguments always gets a non-null Bundle.
        arguments?.let { handleArguments(it) }
        initializeComponents()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the framework's view teardown and pairs with onBindingReady for each view
        // that was created.
        onBindingDestroyed()
    }
}
