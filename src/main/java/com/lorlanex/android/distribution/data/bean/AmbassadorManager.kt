package com.lorlanex.android.distribution.data.bean

import com.lorlanex.android.distribution.data.response.DistributionAmbassadorRes

/** The signed-in user's place in the promotion scheme: an ambassador has a role above 0. */
object AmbassadorManager {
    var role: Int = 0
    var uid: String = ""

    fun isAmbassador(): Boolean = role > 0

    /** Keeps the record that the server answered for the signed-in user. */
    fun setAmbassadorBean(bean: DistributionAmbassadorRes.AmbassadorBean) {
        role = bean.role
        uid = bean.uid ?: ""
    }
}
