package com.lorlanex.android.studycenter.assistant.data.response.free

import com.lorlanex.android.platform.server.BaseRes

/** The exam's subjects that the free AI assistant can be tried in. */
class CSProCategoryRes : BaseRes() {
    var data: MutableList<CSProCategory>? = null

    class CSProCategory {
        var categoryId: Int = 0
        /** The subject's short name, or its name where it has none; the tab's title. */
        var categoryAliasOrName: String? = null
    }
}
