package keyboard

/** A screen or dialog told when the soft keyboard opens or closes, with its height. */
interface KeyboardChangeHost : KeyboardListener {
    fun onKeyboardChange(isShow: Boolean, keyboardHeight: Int)
}
