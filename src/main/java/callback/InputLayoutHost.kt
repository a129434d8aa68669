package callback

/** A bottom bar whose text input row can be shown or hidden (while speech input takes its place). */
interface InputLayoutHost {
    fun showInputLayout()
    fun hideInputLayout()
}
