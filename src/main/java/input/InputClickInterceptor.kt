package input

/** Decides whether a touch on the input box is taken (true: the box does not get it). */
interface InputClickInterceptor {
    val isTouchConsumed: Boolean
}
