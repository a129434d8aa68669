package app.redirect

import android.content.Context
import android.net.Uri
import com.lorlanex.android.tiku.estimatescore.categorylist.EstimateCategoryActivity
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import router.BaseRedirect

class EstimateCategoryRedirect : BaseRedirect() {
    override fun handleUrl(context: Context, url: String): Boolean {
        if (url.startsWith("app://estimate/categorylist")) {
            // Stays 0 when categoryId is absent or not an integer: categoryId=abc throws, is
            // printed, and the screen still opens with 0.
            var categoryId = 0
            try {
                val uri = Uri.parse(url)
                categoryId = uri.getQueryParameter("categoryId")?.toInt() ?: 0
            } catch (e: Exception) {
                e.printStackTrace()
            }
            EstimateCategoryActivity.start(
                context,
                AppPrefs.getInstance().getExamId(context).toInt(),
                categoryId
            )
            return true
        }
        return super.handleUrl(context, url)
    }
}
