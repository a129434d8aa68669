/*
 * Hosts one fragment, made by createFragment, in the container layout, with typed launch
 * parameters. ModuleBaseBindingActivity's onCreate calls parseIntentParams, which stores the
 * Parcelable extra under INTENT_PARAMS, before initView. The companion's helpers add, replace and
 * pop fragments in any fragment manager given to them.
 */
package com.lorlanex.android.base.module

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lorlanex.android.baseModule.R
import com.lorlanex.android.baseModule.databinding.ActivityBaseSingleFragmentBinding
import params.IntentParams

/**
 * 单 Fragment 容器 Activity（框架层）。
 *
 * 用于承载“单页 Fragment”的统一壳页面：
 * - 宿主 Activity 只负责加载容器布局、显示对应 Fragment。
 */
abstract class BaseSingleFragmentActivity<P : IntentParams> :
    ModuleBaseBindingActivity<ActivityBaseSingleFragmentBinding>(R.layout.activity_base_single_fragment) {

    private var params: P? = null

    protected fun getIntentParams(): P? = params

    protected fun setParams(params: P?) {
        this.params = params
    }

    /**
     * 是否隐藏底部导航条，默认不隐藏
     */
    protected open val isBottomBarHidden: Boolean
        get() = false

    /**
     * Runs from onCreate after parseIntentParams, so createFragment can already read getIntentParams().
     */
    override fun initView() {
        // After recreation the fragment manager restores the earlier fragment into the container,
        // so a new one is added only when the container is empty; without this check the screen
        // would get a second copy.
        if (supportFragmentManager.findFragmentById(binding.fragmentContainer.id) == null) {
            val fragment = createFragment()
            replaceFragment(supportFragmentManager, fragment, binding.fragmentContainer.id)
        }

        setImmersionConfig(RootViewCallback())

        // 需要时隐藏底部导航条
        if (isBottomBarHidden) {
            binding.bottomBar.visibility = View.GONE
        }
    }

    override fun parseIntentParams() {
        // Null when the intent carries no extra under INTENT_PARAMS, so subclasses must handle a
        // null getIntentParams().
        params = this.intent.getParcelableExtra(INTENT_PARAMS)
    }

    /**
     * 子类需要继承实现以生成不同的 Fragment 示例
     */
    abstract fun createFragment(): Fragment

    /** 根布局状态栏深色模式配置 */
    private inner class RootViewCallback : SecondaryImmersionConfig() {

        override fun isStatusBarDarkFont(): Boolean = false

        override fun getTitleBarView(): View? {
            // The root is given as the title bar view only while the bottom bar is shown; when it
            // is hidden, none is given.
            return if (!isBottomBarHidden) {
                binding.root
            } else null
        }
    }

    /**
     * 页面内各 Fragment 间导航
     */
    companion object {

        const val INTENT_PARAMS = "intent_params"

        fun addFragment(
            supportFragmentManager: FragmentManager,
            fragment: Fragment,
            containerId: Int,
        ) {
            supportFragmentManager.beginTransaction()
                .add(containerId, fragment)
                .commit()
        }

        fun replaceFragment(
            supportFragmentManager: FragmentManager,
            fragment: Fragment,
            containerId: Int,
            addToBackStack: Boolean = false,
        ) {
            // commit schedules the transaction rather than running it at once; with
            // addToBackStack, back navigation or popFragmentBackStack brings back the replaced
            // fragment.
            supportFragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .apply { if (addToBackStack) this.addToBackStack(null) }
                .commit()
        }

        fun popFragmentBackStack(supportFragmentManager: FragmentManager) {
            supportFragmentManager.popBackStack()
        }
    }
}
