/*
 * Compound view that shows protocol content in a web view above an agree checkbox; callers read
 * and set agreement through isAgreeChecked and setAgreeChecked, and supply content by URL or HTML
 * string.
 */
package com.zaltenex.newclass.protocol.funsupervision

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import databinding.ProtocolDetailBinding

class ProtocolDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var mBinding: ProtocolDetailBinding

    init {
        // Inflates with this view as parent, so the binding's views become its children.
        mBinding = ProtocolDetailBinding.inflate(LayoutInflater.from(getContext()), this)
        mBinding.checkBox.setOnCheckedChangeListener { buttonView, _ ->
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
        WebViewConfiguration.configureWebView(mBinding.webView)
        mBinding.webView.setVerticalScrollBarEnabled(true)
        mBinding.webView.setHorizontalScrollBarEnabled(false)
        mBinding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        // 点击整行时切换勾选状态
        mBinding.checkLayout.setOnClickListener {
            // setChecked fires the checked-change listener above, so a row tap is tracked once for
            // the box and once for the row.
            mBinding.checkBox.setChecked(!mBinding.checkBox.isChecked())
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun setAgreeChecked(checked: Boolean) {
        mBinding.checkBox.setChecked(checked)
    }

    fun isAgreeChecked(): Boolean {
        return mBinding.checkBox.isChecked()
    }

    fun loadUrl(url: String) {
        mBinding.webView.loadUrl(url)
    }

    /**
     * 加载 html 内容
     */
    fun loadHtmlContent(content: String) {
        // Html.fromHtml(...).toString() yields plain text: tags are dropped and entities such as
        // &lt; are decoded, so HTML sent escaped becomes markup the web view renders, with no
        // stylesheet header.
        WebViewConfiguration.loadHtmlContent(mBinding.webView, Html.fromHtml(content).toString(), false)
    }
}
