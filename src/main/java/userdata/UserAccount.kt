package userdata

import session.UserSession

/** The signed-in user, as the study center's calls name it. */
object UserAccount {
    @JvmStatic
    fun getToken(): String? = UserSession.getInstance().token

    @JvmStatic
    fun getUserId(): String = UserSession.getInstance().userId
}
