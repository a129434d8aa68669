package com.lorlanex.android.goodscardview

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import com.lorlanex.android.base.module.utils.PriceFormatter
import com.velrono.data.server.entity.GoodsGroupDetailBean

/** A goods card's price texts. */
object GoodsCardTextUtils {

    /** The lowest sale price, "¥" in the small size and the figure in the large one, "起" when the prices differ; "免费" when free. */
    @JvmStatic
    fun buildPriceText(detail: GoodsGroupDetailBean, smallSize: Int, largeSize: Int): CharSequence {
        if (detail.isFree()) {
            return "免费"
        }
        val builder = SpannableStringBuilder("¥")
        builder.setSpan(AbsoluteSizeSpan(smallSize, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val start = builder.length
        builder.append(PriceFormatter.format(detail.getMinSalePrice()))
        builder.setSpan(AbsoluteSizeSpan(largeSize, true), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (detail.getMinSalePrice() != detail.getMaxSalePrice()) {
            builder.append("起")
            builder.setSpan(AbsoluteSizeSpan(smallSize, true), builder.length - 1, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    /** The price before the sale, shown struck through when it is above the sale price. */
    @JvmStatic
    fun buildSaleText(detail: GoodsGroupDetailBean): CharSequence =
        if (detail.getOriginPrice() > detail.getMinSalePrice()) "¥" + PriceFormatter.format(detail.getOriginPrice()) else ""
}
