/*
 * Extension functions that turn a GoodsGroupListBean into display text for goods lists: countdown
 * text, a spanned sale price, the original price, the name with a promotion tag, and flags for
 * which price view to show. The sale price and the discount view both depend on
 * isShowMemberDiscountFinal, so changing that rule changes both at once.
 */
@file:JvmName("GoodsTextUtils")

package com.zaltenex.edu.module.goods.recommend

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import com.zaltenex.edu.R
import com.zaltenex.edu.module.goods.recommend.entity.GoodsGroupListBean
import com.lorlanex.android.base.module.utils.PriceFormatter
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.text.TagSpan
import goods.GoodsUtils

//课程活动(限时特卖)倒计时
fun GoodsGroupListBean.getActivityCountDownText(): CharSequence {
    var tip = ""
    if (isDiscountedLimit) { //限时商品
        // Stays empty for goods that are not limit-discounted, so callers get a blank rather than
        // a countdown.
        tip = GoodsUtils.getLessTime(this)
    }
    return tip
}

fun GoodsGroupListBean.getPriceFinalString(priceSize: Int = 16, suffixSize: Int = 16): CharSequence {
    // Free is checked before sold out, and both cases return plain text without spans.
    return if (isFree) {
        "免费"
    } else if (isSaledFinish) {
        "售罄"
    } else {
        val spannableStringBuilder = SpannableStringBuilder()
        var price = minSalePrice
        if (isShowMemberDiscountFinal()) {
            // When the member discount is shown, the lower price wins: sale 99 and member 79 give
            // 79.
            price = Math.min(minSalePrice, minMemberPrice)
        }
        spannableStringBuilder.append("¥")
        val index = spannableStringBuilder.length
        // This dp-sized span covers only the currency sign, from 0 to 1; the exclusive flags keep
        // the appended price text out of it.
        spannableStringBuilder.setSpan(AbsoluteSizeSpan(priceSize, true), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append(PriceFormatter.format(price))
        if (isRangePrice) {
            spannableStringBuilder.append("起")
            // Sizes only the trailing range marker for range-priced goods.
            spannableStringBuilder.setSpan(AbsoluteSizeSpan(suffixSize, true), spannableStringBuilder.length - 1, spannableStringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            spannableStringBuilder.setSpan(AbsoluteSizeSpan(suffixSize, true), spannableStringBuilder.length, spannableStringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        spannableStringBuilder
    }
}

fun GoodsGroupListBean.getPriceOriginalString(): CharSequence {
    // Returns plain text with no size spans; the range marker here depends on
    // isRangePriceOriginal, not isRangePrice.
    return if (isFree) {
        "免费"
    } else {
        val spannableStringBuilder = StringBuilder()
        if (isRangePriceOriginal) {
            spannableStringBuilder.append("¥" + PriceFormatter.format(minPrice) + "起")
        } else {
            spannableStringBuilder.append("¥" + PriceFormatter.format(minPrice))
        }
        return spannableStringBuilder
    }
}

fun GoodsGroupListBean.getShowCourseNameDecorate(context: Context): CharSequence {
    val spannableStringBuilder = SpannableStringBuilder()
    val promotion = promotion
    // The tag is prepended only when promotion is non-empty; otherwise the result is just the
    // name.
    if (!TextUtils.isEmpty(promotion)) {
        val span = TagSpan(context, R.color.goods_promotion_tag, promotion,
                DensityUtils.dp2px(context, 16f))
        val spannableString = SpannableString(promotion)
        span.setCornerRadius(DensityUtils.dp2px(context, 2f))
        span.setWidthMode(4)
        span.setStrokeColor(Color.parseColor("#FF5D52"))
        span.setTextColor(Color.parseColor("#FF5D52"))
        // The tag span covers the whole promotion text, with the same color for stroke and text.
        spannableString.setSpan(span, 0, promotion.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append(spannableString)
    }
    spannableStringBuilder.append(name)
    return spannableStringBuilder
}

fun GoodsGroupListBean.isShowDiscountView(): Boolean {
    // The discount view shows only for goods still on sale, with no member discount shown and a
    // time-limit activity.
    return !isSaledFinish && !isShowMemberDiscountFinal() && hasTimeLimitActivity()
}

fun GoodsGroupListBean.isShowMemberDiscountFinal(): Boolean {
    return isShowMemberDiscount()
}
