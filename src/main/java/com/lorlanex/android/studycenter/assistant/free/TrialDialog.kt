/*
 * Shows a non-cancelable dialog that promotes buying a course. The title text depends on
 * dialogType, an optional goods group fills a product card, and three click targets lead to goods
 * detail or a sale-code page. Construction only stores the parameters; onCreate inflates the
 * binding, sets the texts and installs the click handlers, which read goodsGroup,
 * alternateGoodsGroup and saleCode at click time. Each handler reports back through trialListener
 * with trackTag and records the click for analytics.
 */
package com.lorlanex.android.studycenter.assistant.free

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velrono.data.server.entity.GoodsGroupListBean
import com.velrono.data.server.renvinix.entity.CrmSaleCodeBean
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.NetSpeedFormatter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import databinding.DialogTrialBinding
import services.LoginNavigator
import resources.R
import helper.CalendarHelper

/**
 * goodsGroup, alternateGoodsGroup, saleCode and trialListener are mutable, so changing them after
 * onCreate changes where the buttons lead but not the product card already drawn.
 */
class TrialDialog @JvmOverloads constructor(
    // 上下文
    context: Context,
    // 来源位置
    val sourcePosition: Int,
    // 回调给监听器的标识
    val trackTag: String?,
    // 展示的商品组
    var goodsGroup: GoodsGroupListBean? = null,
    // 购买按钮跳转的商品组
    var alternateGoodsGroup: GoodsGroupListBean? = null,
    // 弹窗类型，取值见 TYPE_* 常量
    val dialogType: Int = TYPE_FREE,
    // 销售码
    var saleCode: CrmSaleCodeBean? = null,
    // 处理弹窗交互
    var trialListener: TrialListener? = null
): Dialog(context, R.style.AppTheme_Dialog) {

    private lateinit var binding: DialogTrialBinding

    /**
     * Both getters give the same text for a given type: the experience title for TYPE_EXPERIENCE
     * and the free-tutoring title for every other type.
     */
    private val pageTitle: String
        get() {
            return if (isExperienceType()) "记忆卡体验" else "免费智能教辅"
        }

    private val elementName: String
        get() {
            return if (isExperienceType()) "记忆卡体验" else "免费智能教辅"
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogTrialBinding.inflate(LayoutInflater.from(context))

        setContentView(binding.root)

        // 关闭
        binding.ivClose.setOnClickListener { view: View? ->
            this.dismiss()

            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // Window has no such methods, so these calls go to the dialog, and they run only when a
        // window exists. Back presses and outside taps then leave the dialog open, so the close
        // icon and the buttons must dismiss it.
        window?.run {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }

        // TYPE_USED_UP_SELF and TYPE_USED_UP set the same texts, and TYPE_FREE or any unlisted
        // value uses the else branch.
        when (dialogType) {
            TYPE_USED_UP_SELF -> {
                binding.tvTitle.text = "使用次数已用完"
                binding.tvSubtitle.text = "继续使用请购买正式课程"
            }

            TYPE_USED_UP -> {
                binding.tvTitle.text = "使用次数已用完"
                binding.tvSubtitle.text = "继续使用请购买正式课程"
            }

            TYPE_EXPERIENCE -> {
                binding.tvTitle.text = "购买云私塾7.0正式版课程"
                binding.tvSubtitle.text = "解锁全部内容"
            }

            else -> {
                binding.tvTitle.text = "购买正式版课程"
                binding.tvSubtitle.text = "解锁更多好用的学习工具"
            }
        }

        // A null alternate group maps to -1 and fails the check, while an id of 0 counts as valid.
        // The listener is notified before any navigation, and the dialog closes on both paths.
        binding.btnBuy.setOnClickListener { view: View? ->
            trialListener?.onBuyClicked(trackTag)

            // 有有效的备选商品组时跳转到该商品组
            if ((alternateGoodsGroup?.id ?: -1) >= 0) {
                LoginNavigator.startGoodsDetail(
                    context,
                    alternateGoodsGroup!!.id,
                    pageTitle,
                    elementName,
                )
                this.dismiss()

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }

            this.dismiss()

            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // Tapping the card opens goods detail without closing the dialog, and it notifies the
        // listener only when a goods group is set.
        binding.layoutGoods.setOnClickListener { view: View? ->
            goodsGroup
                ?.let {
                    LoginNavigator.startGoodsDetail(
                        context,
                        it.id,
                        pageTitle,
                        elementName,
                    )
                    trialListener?.onGoodsSelected(trackTag)
                }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // 有销售码时按销售码跳转，否则跳转到展示的商品组
        binding.btnConfirm.setOnClickListener { view: View? ->
            saleCode?.let {
                // terminalPage must be non-null whenever saleCode is set, because the !! below
                // throws otherwise.
                val terminalPage = it.terminalPage
                CalendarHelper.openRenviNix(
                    context,
                    sourcePosition,
                    it.resource,
                    terminalPage!!,
                    it.ruleType,
                    it.terminalType,
                    terminalPage,
                    pageTitle,
                )
            } ?: goodsGroup?.let {
                LoginNavigator.startGoodsDetail(
                    context,
                    it.id,
                    pageTitle,
                    elementName,
                )
            }
            // The listener is notified and the dialog closes even when neither saleCode nor
            // goodsGroup is set.
            trialListener?.onSaleCodeConfirmed(trackTag)
            this.dismiss()

            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        goodsGroup?.let {
            binding.tvGoodsName.text = it.name
            val minPrice = it.minSalePrice
            // A range-priced group produces ¥, then the formatted minimum price, then 起, while a
            // fixed price leaves off the suffix.
            val priceText = SpannableStringBuilder("¥")
                .apply {
                    append(NetSpeedFormatter.format(minPrice.toDouble()))
                    if (it.isRangePrice) {
                        append("起")
                    }
                }
            binding.tvPrice.text = priceText

            // The same drawable serves as both the placeholder and the error image, and the 4dp
            // corner radius is converted to pixels for the device.
            Glide.with(context)
                .load(it.bigPic)
                .apply(
                    RequestOptions.placeholderOf(R.drawable.zsm_common_no_img)
                        .error(R.drawable.zsm_common_no_img)
                        .transform(
                            RoundedCorners(DensityUtils.dip2px(context, 4f))
                        )
                )
                .into(binding.ivGoodsCover)

            binding.tvRemark.text = it.remark ?: "火热报名中"
        }
    }

    /**
     * Each callback receives the trackTag given to the constructor, so one listener can tell
     * several dialogs apart.
     */
    interface TrialListener {
        fun onSaleCodeConfirmed(trackTag: String?)
        fun onBuyClicked(trackTag: String?)
        fun onGoodsSelected(trackTag: String?)
    }

    private fun isExperienceType(): Boolean {
        return dialogType == TYPE_EXPERIENCE
    }

    companion object {
        const val TYPE_FREE = 0
        const val TYPE_USED_UP_SELF = 1
        const val TYPE_USED_UP = 2
        const val TYPE_EXPERIENCE = 3
    }
}
