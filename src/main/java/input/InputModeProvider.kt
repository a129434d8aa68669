package input

/** Tells whether the chat runs in the question bank's plus mode. */
interface InputModeProvider {
    fun isTiKuPlus(): Boolean = false
}
