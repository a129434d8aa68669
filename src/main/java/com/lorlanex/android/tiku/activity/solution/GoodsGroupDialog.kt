/*
 * Shows one goods group in a dialog and passes every button press back to a listener supplied by
 * the caller. The group bean and the listener come in through the constructor. onCreate inflates
 * the view binding, fills in the name, prices and remark from the bean, and wires the three click
 * views to private handlers. Each handler forwards to the listener together with this dialog. The
 * dialog never dismisses itself, so closing it is up to the listener.
 */
package com.lorlanex.android.tiku.activity.solution

import databinding.DialogGoodsGroupBinding

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.bumptech.glide.Glide
import com.velrono.data.server.entity.GoodsGroupListBean
import com.lorlanex.android.platform.utils.RandomUtils
import com.lorlanex.android.tiku.R

class GoodsGroupDialog(
    context: Context,
    val goodsGroupListBean: GoodsGroupListBean,
    val listener: GoodsGroupDialogListener
)
    : Dialog(context, R.style.DialogNoStatusBar) {

    /**
     * Set only in onCreate, so reading it before the dialog is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogGoodsGroupBinding

    private fun onCancelClick(
        view: View
    ) {
        listener.onCancel(this)
    }

    private fun onGoodsClick(
        view: View
    ) {
        listener.onGoodsClick(this, goodsGroupListBean)
    }

    private fun onConfirmClick(
        view: View
    ) {
        listener.onConfirm(this)
    }

    override fun onCreate(
        bundle: Bundle?
    ) {
        super.onCreate(bundle)
        binding = DialogGoodsGroupBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        binding.run {
            tvName.text = goodsGroupListBean.name
            // A price is shown as the value's toString() followed by the 元 suffix, so a
            // minSalePrice of 99 becomes "99元".
            tvSalePrice.text = goodsGroupListBean.minSalePrice.toString() + "元"

            // The original price is struck through only for discounted groups. Otherwise the view
            // is set to GONE, so it is removed from the layout instead of being left blank.
            if (goodsGroupListBean.isDiscountPrice) {
                tvOriginalPrice.paintFlags = tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                tvOriginalPrice.text = goodsGroupListBean.minPrice.toString() + "元"
            } else {
                tvOriginalPrice.visibility = View.GONE
            }

            tvRemark.text = goodsGroupListBean.getRemark()
            // When the remark equals this fixed text, the three images are hidden. Any other
            // remark, including null (TextUtils.equals returns false for it), shows randomly
            // chosen images.
            if (TextUtils.equals("火热报名中", goodsGroupListBean.getRemark())) {
                ivImage1.visibility = View.GONE
                ivImage2.visibility = View.GONE
                ivImage3.visibility = View.GONE
            } else {
                val imageViews = arrayOf(ivImage1, ivImage2, ivImage3)
                // Each value from RandomUtils.randomArray(50, 3) is offset by one to form the
                // image file number. Its position in the array picks which of the three image
                // views loads it.
                val randoms = RandomUtils.randomArray(50, 3)
                for (i in randoms.indices) {
                    imageViews[i]?.visibility = View.VISIBLE
                    imageViews[i]?.let { imageView ->
                        Glide.with(context)
                            .load("http://www.edu-app.example/images/ai/" + (randoms[i] + 1) + ".png")
                            .centerCrop()
                            .into(imageView)
                    }
                }
            }

            // Through the method references, each handler receives the clicked view, which it
            // ignores.
            cancelView.setOnClickListener(::onCancelClick)
            goodsView.setOnClickListener(::onGoodsClick)
            confirmView.setOnClickListener(::onConfirmClick)
        }
    }

    /**
     * Every callback receives the dialog itself so the implementer can dismiss it. onGoodsClick
     * also receives the bean being displayed.
     */
    public interface GoodsGroupDialogListener {
        fun onCancel(dialog: GoodsGroupDialog)
        fun onConfirm(dialog: GoodsGroupDialog)
        fun onGoodsClick(dialog: GoodsGroupDialog, goodsGroup: GoodsGroupListBean)
    }

}
