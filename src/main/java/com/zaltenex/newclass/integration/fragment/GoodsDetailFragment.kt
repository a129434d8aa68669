package com.zaltenex.newclass.integration.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment

/**
 * One tab of the credit goods detail: its HTML in a web view. HTML that starts with a picture is
 * shown edge to edge, other HTML with a margin.
 */
class GoodsDetailFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(inflater.context)
        val args = requireArguments()
        if (!args.getBoolean(EXTRA_START_WITH_IMAGE)) {
            val margin = (16 * resources.displayMetrics.density).toInt()
            webView.setPadding(margin, margin, margin, 0)
        }
        webView.loadDataWithBaseURL(null, args.getString(EXTRA_HTML) ?: "", "text/html", "utf-8", null)
        return webView
    }

    companion object {
        private const val EXTRA_HTML = "extra_html"
        private const val EXTRA_START_WITH_IMAGE = "extra_start_with_image"

        @JvmStatic
        fun newInstance(html: String?, startWithImage: Boolean): GoodsDetailFragment {
            val fragment = GoodsDetailFragment()
            fragment.arguments = Bundle().apply {
                putString(EXTRA_HTML, html)
                putBoolean(EXTRA_START_WITH_IMAGE, startWithImage)
            }
            return fragment
        }
    }
}
