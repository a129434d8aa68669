package com.lorlanex.android.studycenter.assistant.data.response

import com.lorlanex.android.platform.server.BaseRes

/** Suggested questions ("inspirations") the user can send with one tap. */
class InspirationRes : BaseRes() {
    var data: List<Inspiration>? = null

    class Inspiration {
        /** The question that is sent. */
        var name: String? = null
        /** The short label shown. */
        var frontName: String? = null
        var remark: String? = null
        var id: Long = 0
        /** Said by the assistant when the suggestion is picked. */
        var greetingMessage: String? = null
    }
}
