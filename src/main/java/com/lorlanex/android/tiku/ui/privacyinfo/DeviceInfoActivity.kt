/*
 * Screen on the "/deviceInfo" route, with LoginInterceptor as its interceptor, that shows four
 * device values read from android.os.Build. onCreate inflates the binding, pads the header by the
 * system bar insets, then fills each item with one value and the same fixed purpose, scenario and
 * status labels. The companion's start opens the screen by path.
 */
package com.lorlanex.android.tiku.ui.privacyinfo

import com.lorlanex.android.tiku.databinding.DeviceInfoBinding
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.didi.drouter.annotation.Router
import com.lorlanex.android.service.account.LoginInterceptor
import com.lorlanex.android.tiku.R
import router.Router2

@Router(path = "/deviceInfo", interceptor = [LoginInterceptor::class])
class DeviceInfoActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DeviceInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This must follow setContentView, since the header is looked up in the layout just set.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.header)) { view, insets -> applyInsets(view, insets) }

        // The OS row shows a literal string rather than a value read from Build.
        binding.osItem.apply {
            setContentInfo("Android")
            setUsagePurpose("适配你当前设备")
            setUsageScenario("应用第一次安装启动时")
            setCollectionStatus("已收集1条")
        }
        binding.modelItem.apply {
            // Build.MODEL is read when onCreate runs, so the row shows the device's current model
            // string.
            setContentInfo(Build.MODEL)
            setUsagePurpose("适配你当前设备")
            setUsageScenario("应用第一次安装启动时")
            setCollectionStatus("已收集1条")
        }
        binding.osVersionItem.apply {
            setContentInfo(Build.VERSION.RELEASE) // 获取系统版本号
            setUsagePurpose("适配你当前设备")
            setUsageScenario("应用第一次安装启动时")
            setCollectionStatus("已收集1条")
        }
        binding.sdkVersionItem.apply {
            // The API level is an Int, so toString turns, for example, 34 into "34" for display.
            setContentInfo(Build.VERSION.SDK_INT.toString()) // 获取系统版本号
            setUsagePurpose("适配你当前设备")
            setUsageScenario("应用第一次安装启动时")
            setCollectionStatus("已收集1条")
        }

    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            // This path must equal the @Router path above, or the route and the screen fall out of
            // step.
            Router2.build("/deviceInfo").start(context)
        }

        /**
         * Pads the view by the system bars insets and returns the insets unchanged.
         */
        private fun applyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val nonCutoutInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Replaces all four layout paddings, so any padding set in the layout for the header
            // is lost.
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
