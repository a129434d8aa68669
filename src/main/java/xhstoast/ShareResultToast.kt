package xhstoast

import android.content.Context
import android.widget.Toast

/** Tells how a share to XHS went. */
object ShareResultToast {
    fun show(context: Context, message: String, success: Boolean) {
        val text = if (message.isNotEmpty()) message else if (success) "分享成功" else "分享失败"
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
