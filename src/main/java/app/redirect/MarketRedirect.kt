package app.redirect

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import router.BaseRedirect

class MarketRedirect : BaseRedirect() {
    private fun openMarket(context: Context?, packageName: String?) {
        try {
            // An empty package name opens nothing.
            if (TextUtils.isEmpty(packageName)) return
            val uri = Uri.parse("market://details?id=" + packageName)
            val intent = Intent("android.intent.action.VIEW", uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun handleUrl(context: Context?, url: String?): Boolean {
        val uri = Uri.parse(url)
        if ("app" == uri.scheme && "market" == uri.host) {
            // The package comes from the context, not the URL, and the URL is claimed even when
            // context is null and nothing opens.
            context?.packageName?.let { openMarket(context, it) }
            return true
        }
        return super.handleUrl(context, url)
    }
}
