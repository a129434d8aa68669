package com.lorlanex.android.studycenter.assistant.data.response

import com.lorlanex.android.platform.server.BaseRes

class UnLikeTypeListRes : BaseRes() {
    /** The reasons a user can pick when disliking an answer. */
    var data: List<String>? = null
}
