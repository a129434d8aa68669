package input

/** Decides whether a touch on the input box is taken (true: the box does not get it). */
interface InputClickInterceptor {
    fun shouldInterceptClick(): Boolean = false
    val isTouchConsumed: Boolean get() = shouldInterceptClick()
}
