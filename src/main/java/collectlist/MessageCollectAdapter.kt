/*
 * Keeps a private list of collected messages and binds each one to a MessageCollectViewHolder,
 * which reports clicks and deletes to the listener. addData, clearData and removeData change only
 * the list, so the caller must notify the adapter afterwards.
 */
package collectlist

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.swipetouch.ItemTouchStatus
import com.lorlanex.android.studycenter.assistant.data.response.collect.MessageCollectInfo

/** The collected messages of MessageCollectFragment, one swipeable row each. */
class MessageCollectAdapter(
    private val context: Context,
    private val collectType: Int,
    private val listener: MessageCollectViewHolder.OnItemActionListener
) : RecyclerView.Adapter<MessageCollectViewHolder>(), ItemTouchStatus {

    private val data: MutableList<MessageCollectInfo> = ArrayList()

    fun addData(list: List<MessageCollectInfo?>?) {
        // Null lists and null entries are skipped. The rest are appended in order after the
        // existing items.
        list?.filterNotNullTo(data)
    }

    fun clearData() {
        data.clear()
    }

    fun removeData(position: Int) {
        // Positions out of range are ignored. For example, removeData(5) on a three-item list
        // changes nothing.
        if (position in data.indices) {
            data.removeAt(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MessageCollectViewHolder(parent, listener)

    override fun onBindViewHolder(holder: MessageCollectViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int = data.size

    override fun clearStatus(viewHolder: RecyclerView.ViewHolder) {
    }
}
