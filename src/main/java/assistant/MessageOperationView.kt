package assistant

/** The actions under an answer: collect, edit, like and dislike. */
object MessageOperationView {
    interface OnOperationListener {
        fun onCollectClick(s: String?, isCollect: Boolean)

        fun onMessageEdit(msgId: String, content: String)

        fun isCollected(msgId: String?): Boolean

        fun onPraiseUpClick(msgId: String?, isToPraise: Boolean)

        fun onPraiseDownClick(msgId: String?, isToTread: Boolean)
    }
}
