package app.swipetouch

import androidx.recyclerview.widget.RecyclerView

/** An adapter whose rows SwipeTouchCallback swipes open; told when a row's gesture ends. */
interface ItemTouchStatus {
    fun clearStatus(viewHolder: RecyclerView.ViewHolder)
}
