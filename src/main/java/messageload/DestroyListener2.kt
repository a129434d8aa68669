package messageload

/** Told as a message of the list renders and when it has rendered. */
interface DestroyListener2 {
    fun onMessageLoadComplete(s: String?)

    fun onMessageLoading()
}
