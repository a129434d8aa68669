/*
 * Appends a signature to player URIs that carry an MtsHlsUriToken query parameter, and returns
 * other URIs unchanged.
 */
package app.state

import session.UserSession
import android.net.Uri
import android.text.TextUtils
import com.lorlanex.android.platform.utils.SignatureUtils
import com.yy.android.educommon.log.Logger

object PlayerUriToken {

    //子防盗code
    var tokenSubCode = ""
    private const val tokenSuffix = "TOKEN_SUFFIX_PLACEHOLDER"

    fun addUriToken(uri: Uri): Uri {
        val token = uri.getQueryParameter("MtsHlsUriToken")
        // An absent token, or one of eight or fewer characters, leaves the URI untouched.
        if (TextUtils.isEmpty(token) || token!!.length <= 8) {
            return uri
        }
        val uriStr = uri.toString()
        // 签名
        val tokenStr = "${token?.substring(0, 8)}$tokenSuffix"
        val cur = System.currentTimeMillis()
        val subCode = UserSession.getInstance().getUserId() + "_" + tokenSubCode + "_" + cur
        val uriNewStr = "${uriStr}_${SignatureUtils.sign(tokenStr, subCode)}"
        Logger.info(this, "getMtsHlsUriToken subCode: $subCode url : $uriNewStr")
        return Uri.parse(uriNewStr)
    }

    fun addTokenToUrl(url: String): String {
        val uri = Uri.parse(url)
        return addUriToken(uri).toString()
    }
}
