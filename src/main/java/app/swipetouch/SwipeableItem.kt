package app.swipetouch

/** A row that swipes open by scrolling its item view up to maxScrollX, showing what lies beyond. */
interface SwipeableItem {
    fun maxScrollX(): Int

    /** Scrolls the row back closed. */
    fun reset()
}
