package account.urlhandler

import router.UrlHandler
import android.content.Context
import android.net.Uri
import com.lorlanex.android.account.ui.modifypassword.ModifyPasswordActivity
import com.lorlanex.android.platform.utils.UrlParamUtils

class ModifyPasswordUrlHandler : UrlHandler() {

    override fun handle(context: Context?, url: String): Boolean {
        // This is a prefix match, so the same link with a query string or a longer path is handled
        // here too.
        if (url.startsWith("app://account/modifyPassword")) {
            val uri = Uri.parse(url)
            // force is true only when getParam returns 1.
            val force = UrlParamUtils.getParam(uri, "force") == 1

            ModifyPasswordActivity.launch(context, force)
            return true
        }
        return super.handle(context, url)
    }
}
