package account.urlhandler

import router.UrlHandler
import android.content.Context
import services.LoginNavigator

/**
 * 修改手机号
 */
class ModifyPhoneUrlHandler : UrlHandler() {

    override fun handle(context: Context?, url: String): Boolean {
        // This is an exact match: a query string or trailing slash makes the URL fall through to
        // the base handler.
        if (url == "app://account/modifyPhone") {
            LoginNavigator.gotoModifyPhone(context)
            return true
        }
        return super.handle(context, url)
    }
}
