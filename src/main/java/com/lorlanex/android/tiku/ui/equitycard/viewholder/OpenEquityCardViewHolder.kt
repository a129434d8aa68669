/*
 * Binds one equity card row. It fills a nested RecyclerView with goods options and colours a
 * two-part agreement line. It also wires the open button and labels that button from whether the
 * row's user card is opened. GoodsAdapter holds the current selection. Each GoodsViewHolder reads
 * that selection through a lambda and writes it back through a click lambda, after which the
 * adapter redraws every item. The open button sends adapter.selectedGoods, so the first goods item
 * is preselected whenever the list is non-empty. GoodsSpacingDecoration sets each item's side gaps
 * from its position and the item count.
 */
package com.lorlanex.android.tiku.ui.equitycard.viewholder

import databinding.GoodsItemBinding

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorlanex.android.platform.adapter.BaseViewHolder2
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.platform.widgets.PriceView
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.data.equitycard.EquityCardGoodsDetailModel
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.ui.equitycard.adapter.EquityCardAdapter
import com.lorlanex.android.tiku.ui.equitycard.utils.EquityCardStore
import com.lorlanex.android.tiku.ui.equitycard.widget.EquityCardGoodsLayoutManager

import app.stat.plus.PlusCardTracker

import model.EquityCardData

class OpenEquityCardViewHolder(val binding: GoodsItemBinding, val listener: EquityCardAdapter.EquityCardListener) : BaseViewHolder2<EquityCardData>(binding.root) {
    override fun onBindViewHolder(c: Context?, d: EquityCardData?, arg: Int) {
        // A new layout manager and adapter are built on every bind, so a rebind resets the
        // selection to the first item and drops any earlier tap.
        val layoutManager2 = EquityCardGoodsLayoutManager(binding.root.context);
        binding.goodsRecyclerView.setLayoutManager(layoutManager2);
        // When c is null there is no adapter, so no goods are shown and the open button passes
        // null as the selected goods.
        val adapter = c?.let { GoodsAdapter(mContext = it) }
        binding.goodsRecyclerView.setAdapter(adapter)
        binding.goodsRecyclerView.setHasFixedSize(true)
        // Dropping the first decoration before adding one stops spacing from stacking when this
        // holder is rebound, since the only decoration added is the one below.
        if (binding.goodsRecyclerView.getItemDecorationCount() > 0) {
            binding.goodsRecyclerView.removeItemDecorationAt(0)
        }
        binding.goodsRecyclerView.addItemDecoration(GoodsSpacingDecoration())
        if (adapter != null) {
            // A null goodsList becomes an empty list. In that case nothing is preselected and
            // selectedGoods stays null.
            var list = d?.goodsList
            if(list == null) list = arrayListOf()
            adapter.setData(list)
            if (list.size > 0) {
                // Index 0 is the value GoodsViewHolder.bind compares against, so the first card is
                // drawn as selected before any tap.
                adapter.selectedPosition = 0
                adapter.selectedGoods = list[0]
            }
            adapter.notifyDataSetChanged()
        }

        // 设置文字样式（使用SpannableString实现不同颜色）
        val fullText = "开通视为同意《快题库Plus特权卡服务说明》"
        val spannableString = SpannableString(fullText)

        // 设置"开通视为同意"的颜色为灰色
        val consentTextColor = Color.parseColor("#FF999999")
        // The first span covers indices 0 to 6 and the second runs from 6 to the end. Together
        // they colour every character exactly once with no overlap.
        spannableString.setSpan(ForegroundColorSpan(consentTextColor), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // 从"《快题库Plus特权卡服务说明》"开始设置为深色
        val agreementTextColor = Color.parseColor("#FF222222")
        spannableString.setSpan(
            ForegroundColorSpan(agreementTextColor),
            6,
            fullText.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // 设置到TextView
        binding.agreementText.setText(spannableString)

        // 添加点击事件
        binding.agreementText.setOnClickListener {
            // Tapping the agreement text only reports onClose to the listener; nothing else
            // happens here.
            listener.onClose();
        }
        binding.openButton.setOnClickListener {
            // The checkbox guard shows a toast and returns before the listener or the tracker is
            // called, so an unchecked box sends no goods and no tracking event.
            if(!binding.agreeCheckBox.isChecked) {
                ToastUtils2.showToast(it.context, "请先勾选同意《快题库Plus特权卡服务说明》")
                return@setOnClickListener;
            }
            listener.onGoodsDetailClick(adapter?.selectedGoods)
            // Tracking runs after the listener. Its last argument reads the card held by
            // EquityCardStore, not d.userEquityCard.
            PlusCardTracker.trackPlusCardClick(
                it.context,
                "Plus特权卡会员页",
                binding.openButton.text.toString(),
                AppPrefs.getInstance().getSecondCategoryId(it.context),
                AppPrefs.getInstance().getCategoryName(it.context),
                EquityCardStore.getInstance().userEquityCard?.isOpenedEquityCard == true,
            )
        }

        val userEquityCard = d?.userEquityCard;
        // A null userEquityCard counts as not opened, so the button shows the open label.
        if(userEquityCard != null && userEquityCard.isOpenedEquityCard) {
            binding.openButton.text = "立即续费"
        } else {
            binding.openButton.text = "立即开通"
        }


        // A second full refresh runs 500 ms later on the view's message queue. It refreshes the
        // adapter captured by this bind, even if the row has been rebound since.
        binding.root.postDelayed({
            adapter?.notifyDataSetChanged();
        }, 500)
    }

    /**
     * Selection lives on the adapter. selectedPosition starts at -1, which matches no item until a
     * preselect or a tap sets it.
     */
    inner class GoodsAdapter(val mContext: Context) : AbstractBaseRecycleViewAdapter<EquityCardGoodsDetailModel>(mContext) {
        var selectedGoods:EquityCardGoodsDetailModel? = null;
        var selectedPosition = -1;

        override fun getItemViewType(position: Int): Int {
            return super.getItemViewType(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val count = getItemCount();
            // The layout is chosen from the item count when a holder is created. One item uses
            // item_equity_card_goods_item; any other count uses item_equity_card_goods_item_2.
            // Both paths pass the same two lambdas.
            if (count == 1) {
                return GoodsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_equity_card_goods_item, parent, false),
                    { bean, g ->
                        selectedGoods = bean;
                        selectedPosition = g;
                        // A tap stores the model and its position, then redraws all items. Every
                        // holder then re-reads the selection and repaints its border, so only one
                        // item is highlighted.
                        notifyDataSetChanged();
                    },
                    {
                        selectedPosition;
                    }
                )
            }
            return GoodsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_equity_card_goods_item_2, parent, false),
                { bean, g ->
                    selectedGoods = bean;
                    selectedPosition = g;
                    notifyDataSetChanged();
                },
                {
                    selectedPosition;
                }
            )
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            if (viewHolder is GoodsViewHolder) {
                // checkSingle is true only when there are two or more items, so a lone item never
                // gets selection styling.
                viewHolder.bind(mContext, getItem(position), position, getItemCount() > 1);
            }
        }
    }

    inner class GoodsViewHolder(val view: View, val clickListener: (EquityCardGoodsDetailModel, Int) -> Unit, val getSelectPosListener: () -> Int)
        : BaseViewHolder2<EquityCardGoodsDetailModel>(view) {

        fun bind(context: Context?, model: EquityCardGoodsDetailModel?, pos: Int, checkSingle: Boolean) {
            val root = view.findViewById<CanvasClipConst>(R.id.root);
            val cycleName = view.findViewById<TextView>(R.id.cycleName);
            cycleName.setText(model?.cycleName)
            val price = view.findViewById<PriceView>(R.id.price);
            val oldPrice = view.findViewById<TextView>(R.id.oldPrice);
            // A null model or null oldPrice counts as 0.0 and hides the old price. INVISIBLE keeps
            // its space so the card layout does not shift. For example, oldPrice 99.0 shows
            // "¥99.0" struck through.
            if ((model?.oldPrice ?: 0.0) > 0) {
                oldPrice.visibility = View.VISIBLE;
                // OR-ing adds the strike-through flag while keeping the TextView's other paint
                // flags.
                oldPrice.paintFlags = oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG;
                oldPrice.setText("\u00A5" + (model?.oldPrice ?: ""));
            } else {
                oldPrice.visibility = View.INVISIBLE;
            }
            price.setPrice(model?.price?.toString())
            if(checkSingle) {
                val borderWidthNormal = DensityUtils.dp2px(context, 1f)
                val borderWithSelected = DensityUtils.dp2px(context, 2f)
                // The selected item gets a 2dp border and the others 1dp. Each is converted to
                // pixels for the current screen density.
                if(getSelectPosListener() == pos) {
                    root.setBorderWidth(borderWithSelected)
                        .setBorderColor(Color.parseColor("#FFFFD168"))
                        .setFillColor(Color.parseColor("#FFFFF9EB"))
                        .refresh()
                } else {
                    root.setBorderWidth(borderWidthNormal)
                        .setBorderColor(Color.parseColor("#FFE6E6E6"))
                        .setFillColor(Color.parseColor("#FFFFFFFF"))
                        .refresh()
                }
            }
            // The click passes the position captured at bind time and does nothing when the model
            // is null.
            view.setOnClickListener {
                model?.also { it1 -> clickListener(it1, pos) };
            }
        }
    }

    class GoodsSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Without an adapter, outRect is left unchanged.
            val adapter = parent.adapter ?: return
            val itemCount = adapter.itemCount
            // The three values are 12dp, 6dp and 16dp; only the 6dp and 16dp ones are used below.
            val space10dp = DensityUtils.dp2px(parent.context, 12f)
            val space4dp = DensityUtils.dp2px(parent.context, 6f)
            val space8dp = DensityUtils.dp2px(parent.context, 16f)

            val position = parent.getChildAdapterPosition(view)

            // 处理只有一个Item的情况 - 两边各16dp
            if (itemCount == 1) {
                outRect.left = space8dp
                outRect.right = space8dp
                return
            }

            // 处理多个Item的情况
            when {
                // 第一个Item - 左边16dp，右边6dp
                position == 0 -> {
                    outRect.left = space8dp
                    outRect.right = space4dp
                }

                // 最后一个Item - 左边6dp，右边16dp
                position == itemCount - 1 -> {
                    outRect.left = space4dp
                    outRect.right = space8dp
                }

                // 中间Item - 左右各6dp
                else -> {
                    outRect.left = space4dp
                    outRect.right = space4dp
                }
            }
        }
    }
}
