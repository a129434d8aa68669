package keyboard

/** A chat screen that the assistant's handler is joined to for the soft keyboard (KeyboardChangeHost, or the fragment's own onKeyboardChange). */
interface KeyboardListener
