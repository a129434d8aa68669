/*
 * Entry screen on the "/privacyInfo" route, with LoginInterceptor as its interceptor. Its three
 * rows each open one detail screen (personal, device or app info) through that screen's companion
 * start, which goes through Router2 by path. The header padding follows the system bar insets, as
 * on the detail screens.
 */
package com.lorlanex.android.tiku.ui.privacyinfo

import com.lorlanex.android.tiku.databinding.PrivacyInfoBinding
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.didi.drouter.annotation.Router
import com.lorlanex.android.service.account.LoginInterceptor
import com.lorlanex.android.tiku.R
import router.Router2

@Router(path = "/privacyInfo", interceptor = [LoginInterceptor::class])
class PrivacyInfoActivity : AppCompatActivity() {

    lateinit var binding: PrivacyInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PrivacyInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This must follow setContentView, since the header is looked up in the layout just set.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.header)) { view, insets -> applyInsets(view, insets) }

        // Uses the activity as the context, so the detail screen starts on top of this one.
        binding.personalInfoEntry.setOnClickListener {
            PersonalInfoActivity.start(this@PrivacyInfoActivity)
        }

        binding.deviceInfoEntry.setOnClickListener {
            // 打开设备信息页
            DeviceInfoActivity.start(this@PrivacyInfoActivity)
        }

        binding.appInfoEntry.setOnClickListener {
            // 打开应用信息页
            AppInfoActivity.start(this@PrivacyInfoActivity)
        }
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            // This path must equal the @Router path above, so a change to one needs the same
            // change to the other.
            Router2.build("/privacyInfo").start(context)
        }

        /**
         * Pads the view by the systemBars insets and returns the insets unchanged.
         */
        private fun applyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val nonCutoutInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Replaces all four layout paddings with the system bar sizes, which are all 0 when no
            // bars are present.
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
