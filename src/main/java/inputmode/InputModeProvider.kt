package inputmode

/** Tells whether the chat is taking speech (the speech layout shows) rather than text. */
interface InputModeProvider {
    fun isSpeechVisible(): Boolean
}
