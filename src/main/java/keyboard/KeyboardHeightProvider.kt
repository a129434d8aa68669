package keyboard

/** Tells a page the soft keyboard's height as it shows and hides. */
class KeyboardHeightProvider {
    interface KeyboardListener {
        fun keyBoardHide(height: Int)
        fun keyBoardShow(height: Int)
    }
}
