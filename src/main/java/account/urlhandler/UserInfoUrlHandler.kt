package account.urlhandler

import router.UrlHandler
import android.content.Context
import com.lorlanex.android.account.ui.userinfo.UserInfoActivity

class UserInfoUrlHandler : UrlHandler() {

    override fun handle(context: Context?, url: String?): Boolean {
        // This is an exact match. A null url compares unequal and falls through to the base
        // handler.
        if (url == "app://account/myInfo") {
            UserInfoActivity.launch(context)
            return true
        }
        return super.handle(context, url)
    }
}
