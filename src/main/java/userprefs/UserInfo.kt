package userprefs

import session.UserSession

/** The signed-in user's id. */
object UserInfo {
    @JvmStatic
    fun getUserId(): Long = UserSession.getInstance().userId.toLongOrNull() ?: 0L
}
