package player

import android.content.Context
import playerbase.receiver.ReceiverGroup

/** Makes the receiver group (the covers) of a question's video player. */
class ReceiverGroupFactory private constructor() {

    /** A new group, or the given one to build on. */
    fun createReceiverGroup(context: Context?, group: ReceiverGroup?): ReceiverGroup = group ?: ReceiverGroup()

    companion object {
        private val INSTANCE = ReceiverGroupFactory()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
