package com.lorlanex.android.distribution.data.bean

/** The signed-in user's place in the promotion scheme: an ambassador has a role above 0. */
object AmbassadorManager {
    var role: Int = 0
    var uid: String = ""

    fun isAmbassador(): Boolean = role > 0
}
