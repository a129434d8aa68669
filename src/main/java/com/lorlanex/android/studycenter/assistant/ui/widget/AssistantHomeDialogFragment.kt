/*
 * 展开状态的助手对话框，通过路由打开，先经过登录和会话拦截器。initView 会立即展开窗口：贴底、高度等于
 * screenHeight、去掉背景变暗、设置沉浸式状态栏，并换成展开的标题栏。expanded 之后决定 getDialogHeight 的结果，以及 onStart
 * 是否重新绑定标题栏。内容为空的参数按 type 在 500 毫秒后执行三种延迟操作之一，然后把 type 清零。点击外部也会触发展开。
 */
package com.lorlanex.android.studycenter.assistant.ui.widget

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.service.assistant.AssistantParams
import com.lorlanex.android.studycenter.assistant.ui.GetSessionInterceptor
import com.lorlanex.android.service.account.LoginInterceptor

/**
 *  展开状态的会话框
 */
@Router(path = "/assistantDialogCSproHome", interceptor = [LoginInterceptor::class, GetSessionInterceptor::class])
class AssistantHomeDialogFragment : AssistantDialogFragment() {

    /**
     * autoExpand 在这里从不改变，所以 initView 总会调用 expandWindow。
     */
    private var autoExpand: Boolean = true // 是否自动展开 dialog， 默认自动展开
    /**
     * 只有 expandWindow 会把它设为 true，这里没有地方把它改回 false。
     */
    var expanded: Boolean = false

    /**
     * type 为 2 时执行；onTouchOutside 的重写还会再次调用 expandWindow，但窗口已是满高时会直接返回。
     */
    private fun resetContentDelayed() {
        onTouchOutside()
        hideSpeechPanel()
        binding.avatarView.resetAvatar()
    }

    private val isFullHeight: Boolean
        get() {
            val layoutParams = dialog?.window?.attributes
            // 窗口属性高度等于 screenHeight 即视为已展开，expandWindow 靠它只执行一次布局。
            return layoutParams != null && layoutParams.height == screenHeight
        }

    /**
     *  展开对话框布局
     */
    private fun expandWindow() {
        if (isFullHeight) {
            return
        }
        dialog?.window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight)
            // 去掉背景变暗
            it.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            initImmersionBar()
            bindHeader()
            // expanded 只在 let 内部设置；dialog 或 window 为空时它保持 false。
            expanded = true
        }
    }

    private fun bindHeader() {
        binding.collapsedHeader.root.visibility = View.GONE
        binding.expandedHeader.root.visibility = View.VISIBLE
        binding.expandedHeader.run {
            setupHeaderConfig(headerTvRoleName, ivHeaderArrowDown, layoutHeaderCenter)
        }
    }

    private fun reloadDelayed() {
        showInspirationDialog()
    }

    private fun showDelayed() {
        binding.avatarView.showAvatar()
    }

    override fun onParamsChanged(assistantParams: AssistantParams) {
        super.onParamsChanged(assistantParams)
        // 只有 content 为空才处理；type 2 重置内容，type 3 重新加载，type 1 显示头像，其他值不做事。
        if (TextUtils.isEmpty(assistantParams.content) ) {
            if(assistantParams.type == 2){
                binding.root.postDelayed({
                    resetContentDelayed()
                }, 500);
            }else if(assistantParams.type == 3){
                binding.root.postDelayed({
                    reloadDelayed()
                }, 500);
            }else if(assistantParams.type == 1){
                binding.root.postDelayed({
                    showDelayed()
                }, 500);
            }
            // 修改类型
            assistantParams.type = 0;
        }
    }

    override fun onTouchOutside() {
        super.onTouchOutside()
        expandWindow()
    }

    override fun getDialogHeight(): Int {
        // 未展开时高度为显示高度减 80dp，例如密度为 3、显示高度 2400px 时为 2400 − 240 = 2160。
        return if (expanded) {
            screenHeight
        } else {
            getDisplayHeight(requireContext()) - DensityUtils.dpToPx(requireContext(), 80f)
        }
    }

    override fun shouldInitImmersionBar(): Boolean {
        return false
    }

    override fun initImmersionBar() {
        // 状态栏和导航栏保持显示，状态栏透明、深色字体，导航栏使用深色图标。
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_SHOW_BAR)
            .statusBarDarkFont(true)
            .transparentStatusBar()
            .navigationBarDarkIcon(true)
            .statusBarAlpha(0f)
            .init()
    }

    override fun initView() {
        super.initView()
        if (autoExpand) {
            expandWindow()
        }
    }

    override fun onStart() {
        super.onStart()
        // 已展开时，每次 onStart 都重新绑定标题栏，保证显示展开的标题栏而不是收起的。
        if (expanded) {
            bindHeader()
        }
    }



    companion object {
        /**
         *  根据参数创建对话框
         */
        fun newInstance(assistantParams: AssistantParams): AssistantHomeDialogFragment {
            // 各字段单独放一份，整个 AssistantParams 也作为 Parcelable 再放一份。
            val bundle = Bundle().apply {
                putLong("extra_goods_id", assistantParams.goodsId)
                putLong("extra_product_id", assistantParams.productId)
                putLong("extra_pathId", assistantParams.pathId)
                putLong("extra_resourceId", assistantParams.resourceId)
                putString("extra_entry_name", assistantParams.entryName)
                putString("extra_sessionId", assistantParams.sessionId)
                putParcelable("extra_assistant_params", assistantParams);
            }
            return AssistantHomeDialogFragment().apply { arguments = bundle }
        }
    }
}
