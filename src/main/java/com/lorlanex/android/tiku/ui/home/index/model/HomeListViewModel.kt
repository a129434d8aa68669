package com.lorlanex.android.tiku.ui.home.index.model

import androidx.lifecycle.MutableLiveData
import com.velrono.data.server.msgcenter.HQMessage

/**
 * The message-center messages the practice home shows: the pop-up messages, whose first one the
 * announcement bar shows until it is read.
 */
class HomeListViewModel private constructor() {

    val popMsgData = MutableLiveData<List<HQMessage>?>()

    /** The announcement bar's view of the pop-up messages. */
    val homeMessageCenterMessage = MessageCache()

    inner class MessageCache {
        var cache: Any?
            get() = popMsgData.value
            @Suppress("UNCHECKED_CAST")
            set(value) {
                popMsgData.value = value as List<HQMessage>?
            }
    }

    companion object {
        @JvmField
        val instance = HomeListViewModel()

        @JvmStatic
        fun getInstance() = instance
    }
}
