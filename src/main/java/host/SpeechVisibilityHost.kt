package host

/** A screen that shows and hides the speech input over its text input. */
interface SpeechVisibilityHost {
    fun showSpeechLayout()

    fun hideSpeechLayout()
}
