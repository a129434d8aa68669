package keyboard

/** A chat host that follows the soft keyboard. */
interface KeyboardObserver : KeyboardChangeHost
