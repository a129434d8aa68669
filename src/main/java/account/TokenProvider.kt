package account

import session.UserSession

/** The signed-in user's token, as the study center's calls send it. */
object TokenProvider {
    @JvmStatic
    fun getToken(): String? = UserSession.getInstance().token
}
