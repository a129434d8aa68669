/*
 * Turns items from the sectioned list into view holders and binds them. onCreateViewHolder maps
 * each view type constant to a view holder class and an inflated binding, and both info types
 * share one holder. Any unmatched type gets a holder around an empty View. Binding hands the item
 * at a position to that holder's bind, and the payload overload ends in the same full bind. Only
 * the header holder receives clickListener.
 */
package goodsdetail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zaltenex.newclass.mall.goodsdetail.v2.viewholder.GoodsIntroduceViewHolder
import com.zaltenex.newclass.mall.goodsdetail.v2.viewholder.ProfileCanObtainViewHolder
import com.zaltenex.newclass.mall.goodsdetail.v2.viewholder.ProfileComposeViewHolder
import com.zaltenex.newclass.mall.goodsdetail.v2.viewholder.ProfileTeacherViewHolder
import com.zaltenex.newclass.mall.goodsdetail.v2.viewholder.ProfileTextViewHolder
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.lorlanex.android.platform.widgets.SectionedAdapter

import databinding.ItemActionBinding
import databinding.ItemCouponBinding
import databinding.ItemImageBinding
import databinding.ItemServiceBinding
import databinding.ItemTextBinding

import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailAdapterListener

class GoodsDetailAdapter : SectionedAdapter() {
    /**
     * Read only when a header holder is created, so it should be set before rows first appear;
     * holders made earlier keep the value they were given.
     */
    var clickListener: GoodsDetailAdapterListener.OnItemActionListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder2 {
        // One inflater from the parent's context serves every branch, and each binding inflates
        // with attachToRoot false because the RecyclerView attaches the view itself.
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                ProfileTeacherViewHolder(
                    ItemActionBinding.inflate(inflater, parent, false),
                    clickListener
                )
            }
            VIEW_TYPE_INFO, VIEW_TYPE_INFO_EXTRA -> {
                ProfileCanObtainViewHolder(
                    ItemTextBinding.inflate(inflater, parent, false)
                )
            }
            VIEW_TYPE_COMMENT -> {
                ProfileTextViewHolder(
                    ItemServiceBinding.inflate(inflater, parent, false)
                )
            }
            VIEW_TYPE_PROMOTION -> {
                GoodsIntroduceViewHolder(
                    ItemImageBinding.inflate(inflater, parent, false)
                )
            }
            VIEW_TYPE_FOOTER -> {
                ProfileComposeViewHolder(
                    ItemCouponBinding.inflate(inflater, parent, false)
                )
            }
            else -> BaseViewHolder2(View(parent.context))
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int, payloads: MutableList<Any>) {
        // Runs the base handling first and then rebinds the whole item, so the payload contents
        // never narrow the update here.
        super.onBindViewHolder(holder, position, payloads)
        onBindViewHolder(holder, position)
    }

    /**
     * Each constant is matched in onCreateViewHolder, and any value without a branch there gets
     * the empty-View holder.
     */
    companion object {
        const val VIEW_TYPE_HEADER = 10001
        const val VIEW_TYPE_INFO = 10002
        const val VIEW_TYPE_INFO_EXTRA = 10003
        const val VIEW_TYPE_COMMENT = 10004
        const val VIEW_TYPE_PROMOTION = 10005
        const val VIEW_TYPE_RECOMMEND = 10006
        const val VIEW_TYPE_FOOTER = 10007
    }
}
