/*
 * Response body extending BaseRes, carrying a string payload in data, an optional
 * SecondFloorInfoModel attachment and one flag constant.
 */
package com.velrono.data.server.renvinix.response

import com.velrono.data.server.renvinix.entity.SecondFloorInfoModel
import com.lorlanex.android.platform.server.BaseRes

class GetH5UrlRes : BaseRes() {

    /**
     * 数据
     */
    val data = ""

    /**
     * 附件
     */
    var attachments: SecondFloorInfoModel? = null
        private set

    companion object {
        /**
         * 二级H5链接标识
         */
        const val FLAG_INDEX_TWO_LEVEL_H5 = 1
    }
}
