/*
 * A page of collected messages: a nullable list, and a count that stays 0 unless set.
 */
package com.lorlanex.android.studycenter.assistant.data.response.collect

import com.lorlanex.android.platform.server.BaseRes

class MessageCollectListRes : BaseRes() {
    var data: Page? = null

    class Page {
        var list: List<MessageCollectInfo>? = null
        var count: Int = 0
    }
}
