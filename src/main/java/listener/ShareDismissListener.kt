package listener

/** Hears the share sheet close. */
interface ShareDismissListener {
    fun onDismiss()
}
