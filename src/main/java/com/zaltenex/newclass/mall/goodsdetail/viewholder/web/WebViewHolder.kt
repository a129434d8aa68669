/*
 * Loads an HTML string into the WebView as UTF-8 with no base URL, so relative URLs resolve
 * against about:blank; other data is ignored.
 */
package com.zaltenex.newclass.mall.goodsdetail.viewholder.web

import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.zaltenex.newclass.mall.databinding.GoodsWebBinding

/**
 * 商品详情-图文详情 (HTML)
 */
class WebViewHolder(private val binding: GoodsWebBinding) : BaseViewHolder2(binding.root) {

    override fun bind(data: Any?) {
        super.bind(data)
        if (data is String) binding.webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null)
    }
}
