/*
 * Shows a small popup telling how many minutes of the lesson can be heard for free. The binding is
 * inflated once in the constructor and becomes the content view. The close icon dismisses it, and
 * the action text only calls the caller's lambda, leaving dismissal to that lambda.
 */
package com.zaltenex.newclass.mall.goodsdetail.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.BasePopupWindow

import databinding.PopupFreeListenTipBinding
import mall.R

class FreeListenTipPopup(context: Context, private val clickListener: () -> Unit) : BasePopupWindow(context) {

    private val binding: PopupFreeListenTipBinding = PopupFreeListenTipBinding.inflate(LayoutInflater.from(context))

    init {
        contentView = binding.root
        with(binding) {
            ivClose.setOnClickListener {
                dismiss()
            }
            tvAction.setOnClickListener {
                clickListener.invoke()
            }
            setBackgroundDrawable(null)
            // Outside touches do not close the popup; the close icon does.
            isOutsideTouchable = false
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            // Width follows the content; height is fixed at 26dp converted to pixels.
            height = DensityUtils.dp2px(context, 26f)
            animationStyle = R.style.free_listen_tip_popup_animation
        }
    }

    fun setRemainingMinutes(minutes: Int) {
        binding.tvTip?.text = "本节可免费试听${minutes}分钟，"
    }
}
