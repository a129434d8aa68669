/*
 * Shows a delivery's rows from a list of BaseDetailItem that the caller fills with addData and
 * clearData and then refreshes itself. Each item gives its own layout id through
 * DeliveryItemTypes. That id is the view type, and it is inflated directly, so a plain holder is
 * enough. Binding picks the item's subtype and fills views by id. A tap on the express phone goes
 * to the listener that setOnPhoneClickListener set.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.tiku.R
import com.zaltenex.newclass.order.delivery.DeliveryItemTypes
import model.BaseDetailItem
import model.DeliveryInfoItem
import model.ExpressItem
import model.SummaryItem

/** The delivery detail's rows: its goods, the express summary, then the track's steps. */
class DeliveryDetailAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun interface OnPhoneClickListener {
        fun onPhoneClick(phoneNumber: String)
    }

    private val items = ArrayList<BaseDetailItem>()
    private var phoneClickListener: OnPhoneClickListener? = null

    fun setOnPhoneClickListener(listener: OnPhoneClickListener) {
        phoneClickListener = listener
    }

    /**
     * Does not redraw the list, so call notifyDataSetChanged after adding items.
     */
    fun addData(item: BaseDetailItem) {
        items.add(item)
    }

    fun clearData() {
        items.clear()
    }

    override fun getItemCount() = items.size

    /**
     * The view type must be a layout resource id, because onCreateViewHolder inflates it as one.
     */
    override fun getItemViewType(position: Int) = items[position].layoutId(DeliveryItemTypes.getInstance())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        val item = items[position]
        val delivery = item.delivery
        when (item) {
            is DeliveryInfoItem -> {
                val goods = item.baseDelivery
                // With goods named "Pen" and num 2 this shows "Pen x2". Without goods it shows the
                // delivery's goods name, which may be null and gives an empty field.
                text(view, R.id.goods_name, if (goods != null) "${goods.goodsName} x${goods.num}" else delivery?.goodsName)
            }
            is SummaryItem -> {
                // Each missing part becomes an empty string. For example, a null name with mobile
                // "123" shows " 123" on the receiver line.
                text(view, R.id.express_name, "${delivery?.expressName ?: ""} ${delivery?.deliveryNo ?: ""}")
                text(view, R.id.receiver, "${delivery?.name ?: ""} ${delivery?.mobile ?: ""}")
                text(view, R.id.address, "${delivery?.addressDetail ?: ""} ${delivery?.address ?: ""}")
                val phone = delivery?.expressPhone
                text(view, R.id.express_phone, phone)
                // The click listener is set again on each bind with that row's phone. A null or
                // empty phone makes the tap do nothing.
                view.findViewById<View>(R.id.express_phone).setOnClickListener {
                    if (!phone.isNullOrEmpty()) phoneClickListener?.onPhoneClick(phone)
                }
            }
            is ExpressItem -> {
                text(view, R.id.express_time, item.express?.time)
                text(view, R.id.express_context, item.express?.context)
                // the newest step stands out; a step in the same state as the one before shows no state dot
                view.findViewById<TextView>(R.id.express_context).alpha = if (item.isFirst) 1f else 0.6f
                // INVISIBLE keeps the dot's space, so the text of every step stays lined up.
                view.findViewById<View>(R.id.express_dot).visibility = if (item.isSameState) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    /**
     * A null text clears the view. The id must name a TextView in the inflated layout.
     */
    private fun text(view: View, id: Int, text: String?) {
        view.findViewById<TextView>(id).text = text
    }
}
