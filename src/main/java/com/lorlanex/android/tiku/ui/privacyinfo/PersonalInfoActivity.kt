/*
 * Screen on the "/personalInfo" route, with LoginInterceptor as its interceptor, that shows
 * account data. onCreate inflates the binding, pads the header by the system bar insets, and fills
 * two items: one with a field of the current user, the other with a tappable action that opens
 * UserInfoActivity. The companion's start opens the screen by path.
 */
package com.lorlanex.android.tiku.ui.privacyinfo

import com.lorlanex.android.tiku.databinding.PersonalInfoBinding
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.didi.drouter.annotation.Router
import com.lorlanex.android.account.ui.userinfo.UserInfoActivity
import com.lorlanex.android.service.account.LoginInterceptor
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.utils.UserHelper
import router.Router2

@Router(path = "/personalInfo", interceptor = [LoginInterceptor::class])
class PersonalInfoActivity : AppCompatActivity() {

    lateinit var binding: PersonalInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PersonalInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This must follow setContentView, since the header is looked up in the layout just set.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.header)) { view, insets -> applyInsets(view, insets) }

        // 获取用户账号
        binding.phoneItem.apply {
            // The value is read once from UserHelper.getUser() in onCreate and is not refreshed
            // while the screen stays open.
            setContentInfo(UserHelper.getUser().mob)
            setUsagePurpose("为你创建账号")
            setUsageScenario("你首次注册时")
            setCollectionStatus("已收集1条")
        }

        // 获取用户基本资料
        binding.basicInfoItem.apply {
            // This row shows an action label instead of content; a tap launches UserInfoActivity
            // with this activity as the context.
            setContentAction("基本资料") {
                UserInfoActivity.launch(this@PersonalInfoActivity)
            }
            setUsagePurpose("为你创建账号")
            setUsageScenario("你首次注册时")
            setCollectionStatus("已收集1条")
        }
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            // This path must equal the @Router path above, so a change to one needs the same
            // change to the other.
            Router2.build("/personalInfo").start(context)
        }

        /**
         * Pads the header by the systemBars insets and passes the insets on unchanged.
         */
        private fun applyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val nonCutoutInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Replaces all four layout paddings; for example, a 63px status bar gives a top
            // padding of 63 and leaves the sides at 0 in portrait.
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
