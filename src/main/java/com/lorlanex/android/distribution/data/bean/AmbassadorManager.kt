package com.lorlanex.android.distribution.data.bean

/** The promotion ambassador the user is, if any: the role and id that orders are credited to. */
object AmbassadorManager {
    /** 0 when the user is no ambassador. */
    var role: Int = 0
    var uid: String? = null

    fun isAmbassador(): Boolean = role != 0
}
