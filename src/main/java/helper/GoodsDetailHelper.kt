package helper

import app.model2.UrlItem
import android.text.TextUtils
import com.lorlanex.android.base.module.utils.PriceFormatter
import com.velrono.data.server.integration.entity.IntegrationGoodsDetailBean

/** What the credit goods detail shows of a goods: its header pictures and its price in credits. */
object GoodsDetailHelper {

    /** The goods' picture as the header's one item; none when it has no picture. */
    @JvmStatic
    fun buildHeaderItems(bean: IntegrationGoodsDetailBean): List<UrlItem> {
        val items = ArrayList<UrlItem>()
        if (!TextUtils.isEmpty(bean.goodsPic)) {
            items.add(UrlItem(1, bean.goodsPic))
        }
        return items
    }

    @JvmStatic
    fun buildPriceText(bean: IntegrationGoodsDetailBean): CharSequence {
        return PriceFormatter.formatCredit(bean.creditPrice.toDouble()) + "积分"
    }
}
