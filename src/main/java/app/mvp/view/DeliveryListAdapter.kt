/*
 * Shows delivery rows in a RecyclerView. Each row view is inflated from DeliveryItemBinding and
 * given the confirm callback, and binding hands the DeliveryItem at that position to the holder.
 * The item list is fixed at construction, so showing new data takes a new adapter, which is what
 * the presenter creates for each non-empty result.
 */
package app.mvp.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaltenex.newclass.order.delivery.list.viewholder.DeliveryItemViewHolder
import com.lorlanex.android.order.data.delivery.UserBuyDeliveryListRes
import databinding.DeliveryItemBinding
import model.DeliveryItem

class DeliveryListAdapter
constructor(
    private val items: List<DeliveryItem>,
    private val confirmListener: ((item: UserBuyDeliveryListRes.DataBean) -> Unit)
) : RecyclerView.Adapter<DeliveryItemViewHolder>() {

    /** A phone number of a row was tapped. */
    fun interface OnPhoneClickListener {
        fun onPhoneClick(phone: String)
    }

    // Set only through setOnPhoneClickListener and null until then.
    private var phoneClickListener: OnPhoneClickListener? = null

    /** The list's first, empty adapter, before the presenter gives it rows. */
    constructor(context: Context) : this(emptyList(), {})

    fun setOnPhoneClickListener(listener: OnPhoneClickListener) {
        phoneClickListener = listener
    }

    // True for an adapter made with the Context constructor, because its list is empty.
    fun isEmpty(): Boolean = items.isEmpty()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: DeliveryItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryItemViewHolder {
        // attachToParent is false because RecyclerView adds the row itself; passing parent still
        // gives the row its layout params.
        val binding = DeliveryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeliveryItemViewHolder(binding, confirmListener)
    }

}
