/*
 * Opens the screen routed at /renvinix, passing the consult teacher JSON and the WeChat parameters
 * as extras.
 */
package app.wechat

import router.Router2
import android.content.Context
import android.content.Intent
import com.lorlanex.android.renvinix.WechatParam

object RenviNixRouter {
    @JvmStatic
    @JvmOverloads
    fun startRenviNix(
        context: Context?,
        consultTeacherJson: String?,
        wechatParam: WechatParam
    ) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen.
        Router2.build("/renvinix")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .withString("extra_consult_teacher_json", consultTeacherJson)
            .withExtra("extra_wechat_param", wechatParam)
            .navigation(context)
    }
}
