/*
 * Wraps an Int so that only the two companion instances exist, and toString prints "Error" for any
 * other value.
 */
package input

@JvmInline
value class InputSource private constructor(private val value: Int) {

    override fun toString(): String {
        return when (this) {
            touch -> "Touch"
            keyboard -> "Keyboard"
            else -> "Error"
        }
    }

    companion object {
        val touch = InputSource(1)
        val keyboard = InputSource(2)
    }
}
