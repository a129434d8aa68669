/*
 * Screen on the "/appInfo" route, with LoginInterceptor as its interceptor, that lists three
 * app-related data items. onCreate inflates the binding, pads the header by the system bar insets,
 * then fills each item with its content plus fixed scenario, purpose and collection-status labels.
 * The companion's start opens the screen by path.
 */
package com.lorlanex.android.tiku.ui.privacyinfo

import com.lorlanex.android.tiku.databinding.AppInfoBinding
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.didi.drouter.annotation.Router
import com.lorlanex.android.service.account.LoginInterceptor
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.utils.ChannelUtils
import router.Router2

@Router(path = "/appInfo", interceptor = [LoginInterceptor::class])
class AppInfoActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AppInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AppInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pads the header by the system bars insets.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.header)) { view, insets -> applyInsets(view, insets) }

        // All three items share the same scenario, purpose and status labels; only the content
        // differs.
        binding.appInfoItem.apply {
            setContentInfo(getString(R.string.app_information))
            setUsageScenario("应用第一次安装启动时")
            setUsagePurpose("分析与统计")
            setCollectionStatus("已收集1条")
        }
        // 版本号
        binding.versionItem.apply {
            setContentInfo("5.12.31")
            setUsageScenario("应用第一次安装启动时")
            setUsagePurpose("分析与统计")
            setCollectionStatus("已收集1条")
        }
        // 当前渠道
        binding.channelItem.apply {
            // The channel is looked up through ChannelUtils each time the screen is created.
            setContentInfo(ChannelUtils.getChannel(this@AppInfoActivity))
            setUsageScenario("应用第一次安装启动时")
            setUsagePurpose("分析与统计")
            setCollectionStatus("已收集1条")
        }
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            // This path must equal the @Router path above, so a change to one needs the same
            // change to the other.
            Router2.build("/appInfo").start(context)
        }

        private fun applyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val nonCutoutInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Replaces all four layout paddings; for example, a 63px status bar and a 126px
            // navigation bar in portrait give padding (0, 63, 0, 126).
            view.setPadding(
                nonCutoutInsets.left,
                nonCutoutInsets.top,
                nonCutoutInsets.right,
                nonCutoutInsets.bottom
            )
            // 返回原始 insets,让子 View 也能收到
            return insets
        }
    }
}
