/*
 * Renders one event-style coupon card. setCoupon builds the spanned amount text, the threshold
 * line, the validity period and the background image. The four CouponItemView bind methods first
 * set the status icon, the action button and the card's opacity or stroke, then each calls
 * setCoupon. The action button tvReceiveOrShow is exposed through getShowDetailView and
 * setReceiveOrShowListener so callers can handle its clicks.
 */
package com.zaltenex.newclass.coupon.widget

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.velrono.data.server.entity.UserCouponBean
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.text.GradientTextSpan
import common.R
import coupon.CouponItemView
import databinding.EventCouponViewBinding
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale

class EventCouponView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(
    context, attrs, defStyle
), CouponItemView {
    private val binding: EventCouponViewBinding

    init {
        // Inflated with attachToRoot true, so the layout's views become children of this
        // ConstraintLayout during construction.
        binding = EventCouponViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun setCoupon(bean: UserCouponBean) {
        // The begin time shows the year and the end time omits it; both use the device locale.
        val simpleDateFormat = SimpleDateFormat("yyyy.M.d HH:mm", Locale.getDefault())
        val simpleDateFormat1 = SimpleDateFormat("M.d HH:mm", Locale.getDefault())
        val spannableStringBuilder = SpannableStringBuilder()
        // couponType 0 is rendered as a discount; every other type is rendered as a cash amount.
        if (bean.couponType == 0) {
            binding.ivType.setImageResource(R.drawable.ic_coupon_discount)
            val decimalFormat = DecimalFormat("##.0", DecimalFormatSymbols.getInstance(Locale.ROOT))
            // Example: value 0.85 becomes 8.5 and formats as 8.5. Value 0.8 becomes 8.0, formats
            // as 8.0, and BigDecimal strips it to 8, so whole discounts show no decimal.
            // Locale.ROOT keeps the separator a dot so BigDecimal can parse the string.
            val value = BigDecimal(decimalFormat.format((bean.couponRuleCondition.value * 10).toDouble())).stripTrailingZeros().toPlainString()

            // The gradient span gets a pixel size converted from 32dp, while AbsoluteSizeSpan's
            // true flag makes 32 a dp size.
            val spans: Array<Any> = arrayOf(
                GradientTextSpan(
                    Color.parseColor("#FFF66B2F"),
                    Color.parseColor("#FFF5021A"),
                    DensityUtils.dpToPx(
                        context,
                        32f
                    )
                ), AbsoluteSizeSpan(32, true))

            // Each span runs from the recorded start to the current end, so it covers only the
            // text just appended. Later text is only appended past the exclusive end, so it never
            // joins this span.
            val start = spannableStringBuilder.length
            spannableStringBuilder.append("$value折")
            for (span in spans) {
                spannableStringBuilder.setSpan(span, start, spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        } else {
            binding.ivType.setImageResource(R.drawable.ic_coupon_cash)

            // Cash amounts get a small, separately colored currency sign, then the value in the
            // same 32dp gradient style used for discounts.
            val spans: Array<Any> = arrayOf(ForegroundColorSpan(Color.parseColor("#FFF94A2F")), AbsoluteSizeSpan(14, true))
            var start = spannableStringBuilder.length
            spannableStringBuilder.append("￥")
            for (span in spans) {
                spannableStringBuilder.setSpan(span, start, spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            // ## prints no fraction digits, e.g. 20.0 as 20; fractional amounts are rounded with
            // DecimalFormat's default half-even mode and use the default locale's symbols.
            val decimalFormat = DecimalFormat("##")
            val spans2: Array<Any> = arrayOf(
                GradientTextSpan(
                    Color.parseColor("#FFF66B2F"),
                    Color.parseColor("#FFF5021A"),
                    DensityUtils.dpToPx(
                        context,
                        32f
                    )
                ), AbsoluteSizeSpan(32, true))
            start = spannableStringBuilder.length
            spannableStringBuilder.append(decimalFormat.format(bean.couponRuleCondition.value))

            for (span in spans2) {
                spannableStringBuilder.setSpan(
                    span,
                    start,
                    spannableStringBuilder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        // The second line wraps the usage threshold cond_value1 in a fixed prefix and suffix and
        // gives it its own color.
        spannableStringBuilder.append("\n")
        val span = ForegroundColorSpan(Color.parseColor("#FFEA071D"))
        val start = spannableStringBuilder.length
        spannableStringBuilder.append("满" + bean.couponRuleCondition.cond_value1 + "可用")
        spannableStringBuilder.setSpan(span, start, spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvPrice.text = spannableStringBuilder
        binding.tvUseRemark.text = bean.useRemark

        binding.tvTime.setText(simpleDateFormat.format(bean.beginTime) + "-" + simpleDateFormat1.format(bean.endTime))
        // A non-empty backgroundPic URL is loaded with Glide; otherwise the bundled event
        // background drawable is shown.
        if (!bean.backgroundPic.isNullOrEmpty()) {
            Glide.with(this)
                .load(bean.backgroundPic)
                .into(binding.ivBg)
        } else {
            binding.ivBg.setImageResource(R.drawable.bg_event_coupon)
        }
    }

    /**
     * Hides the action button, then shows the checked icon and the foreground stroke only when
     * both showReceiveIcon and enabled are true.
     */
    override fun bindCoupon(userCouponBean: UserCouponBean, showReceiveIcon: Boolean, enabled: Boolean) {
        binding.tvReceiveOrShow.visibility = GONE
        if (showReceiveIcon && enabled) {
            binding.ivStatus.visibility = VISIBLE
            binding.ivStatus.setImageResource(R.drawable.ic_coupon_checked)
            binding.root.setShowForegroundStroke(true)
        } else {
            binding.ivStatus.visibility = GONE
            binding.root.setShowForegroundStroke(false)
        }
        // The card's enabled state follows the enabled flag, separately from the icon choice
        // above.
        isEnabled = enabled
        setCoupon(userCouponBean)
    }

    override fun getShowDetailView(): View {
        return binding.tvReceiveOrShow
    }

    /**
     * State 1 keeps full opacity and shows the action button with its view label. State 2 shows
     * the used icon; any other value shows the expired icon. Both of those dim the card to 0.4
     * alpha. The white color filter is applied in every state.
     */
    override fun bindCouponState(userCouponBean: UserCouponBean, state: Int) {
        binding.ivStatus.setColorFilter(Color.WHITE)
        when (state) {
            1 -> {
                alpha = 1.0f
                binding.tvReceiveOrShow.visibility = VISIBLE
                binding.tvReceiveOrShow.setText("查看")
                binding.ivStatus.visibility = GONE
            }
            2 -> {
                alpha = 0.4f
                binding.tvReceiveOrShow.visibility = GONE
                binding.ivStatus.visibility = VISIBLE
                binding.ivStatus.setImageResource(R.mipmap.ic_coupon_used)
            }
            else -> {
                alpha = 0.4f
                binding.tvReceiveOrShow.visibility = GONE
                binding.ivStatus.visibility = VISIBLE
                binding.ivStatus.setImageResource(R.mipmap.ic_coupon_expired)
            }
        }
        setCoupon(userCouponBean)
    }

    /**
     * Both branches hide the status icon and show the action button; isTake only switches the
     * button's label.
     */
    override fun setCouponForSpecial(userCouponBean: UserCouponBean) {
        if (userCouponBean.isTake) {
            binding.ivStatus.visibility = GONE
            binding.tvReceiveOrShow.visibility = VISIBLE
            binding.tvReceiveOrShow.setText("去使用")
        } else {
            binding.ivStatus.visibility = GONE
            binding.tvReceiveOrShow.visibility = VISIBLE
            binding.tvReceiveOrShow.setText("立即领取")
        }
        setCoupon(userCouponBean)
    }

    /**
     * A taken coupon shows the received icon and no button; an untaken one shows the button with
     * the receive label.
     */
    override fun setCouponForTake(userCouponBean: UserCouponBean) {
        binding.ivStatus.setColorFilter(Color.WHITE)
        if (userCouponBean.isTake) {
            binding.ivStatus.visibility = VISIBLE
            binding.ivStatus.setImageResource(R.mipmap.ic_coupon_received)
            binding.tvReceiveOrShow.visibility = GONE
        } else {
            binding.ivStatus.visibility = GONE
            binding.tvReceiveOrShow.visibility = VISIBLE
            binding.tvReceiveOrShow.setText("立即领取")
        }
        setCoupon(userCouponBean)
    }

    /**
     * Replaces any listener already set on the action button.
     */
    fun setReceiveOrShowListener(onClickListener: View.OnClickListener) {
        binding.tvReceiveOrShow.setOnClickListener(onClickListener)
    }
}
