/*
 * Sets up HqWebView instances for protocol HTML: configureWebView enables JavaScript, registers
 * JsImageBridge as imageListener and installs WebViewCallback. loadHtmlContent wraps body HTML in
 * a page with a viewport meta tag and image and table width rules, optionally adding a stylesheet
 * link. After each page load the callback injects a script that gives large images click handlers,
 * which call JsImageBridge to open a native image preview. Link navigation goes to LoginNavigator
 * instead of the web view.
 */
package com.zaltenex.newclass.protocol.funsupervision

import services.LoginNavigator
import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import com.lorlanex.android.platform.widgets.HqWebView
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

object WebViewConfiguration {
    @SuppressLint("SetJavaScriptEnabled")
    fun configureWebView(webView: HqWebView) {
        webView.setClickable(false)
        val webSettings: WebSettings = webView.getSettings()
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        webSettings.setLoadsImagesAutomatically(true)
        webSettings.setDefaultTextEncodingName("utf-8")
        webSettings.setSupportZoom(false)
        webSettings.setBuiltInZoomControls(false)
        webSettings.setJavaScriptEnabled(true)
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        // The name imageListener must match window.imageListener in the injected script.
        webView.addJavascriptInterface(JsImageBridge(webView.getContext()), "imageListener")
        webView.setCallBack(WebViewCallback())
    }

    /**
     * 加载 html 内容
     */
    fun loadHtmlContent(webView: HqWebView, htmlContent: String, withHeader: Boolean) {
        val html: String = buildHtml(htmlContent, if (withHeader) css else null)
        if (html != null) {
            JSHookAop.loadDataWithBaseURL(webView, null, html, "text/html", "utf-8", null)
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        }
    }

    private fun buildHtml(mainContent: String, header: String?): String {
        // The optional header follows the meta tag, then a style block caps img and table width at
        // 100%; mainContent goes into the body unescaped.
        return "<html>\n    <head>\n        <meta name=\"viewport\" content=\"width=%f,initial-scale=1.0,maximum-scale=1.0,user-scalable=0\" />\n" + (header ?: "") +
                "        <style>\n        img {\n            max-width:100%;height:auto;} \n        table {\n            max-width:100%;height:auto;}\n        </style>\n    </head>\n    <body>" +
                mainContent +
                "    </body>\n</html>"
    }

    /**
     * 获取自定义样式
     */
    private val css: String
        private get() = "<link type=\"text/css\" href=\"https://cdn.example/css/article.reset.css\" rel=\"stylesheet\">"

    class WebViewCallback : HqWebView.CallBack() {
        @Override
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            LoginNavigator.openUrl(view.getContext(), url)
            // Returning true keeps every navigation out of the web view.
            return true
        }

        @Override
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Runs after each page finishes, so handlers are attached again on every load.
            injectImageScript(view)
            if (view is HqWebView) {
                view.fixPage()
            }
        }

        private fun injectImageScript(webView: WebView) {
            // Collects the src of images wider than 80 pixels into one comma-separated string;
            // once an image matches a filter entry, isShow stays false, so later images are
            // skipped too. Because every handler shares imgUrl, each click passes the full final
            // list plus its own src.
            val script =
                "javascript:(function(){var objs = document.getElementsByTagName(\"img\"); var imgUrl = \"\";var filter = [\"img//EventHead.png\",\"img//kong.png\",\"hdtz//button.png\"];var isShow = true;for(var i=0;i<objs.length;i++){for(var j=0;j<filter.length;j++){if(objs[i].src.indexOf(filter[j])>=0) {isShow = false; break;}}if(isShow && objs[i].width>80){imgUrl += objs[i].src + ',';isShow = true;" +
                        "    objs[i].onclick=function()      {          window.imageListener.openImage(imgUrl,this.src);    }}}})()"
            JSHookAop.loadUrl(webView, script)
            webView.loadUrl(script)
        }
    }

    /**
     * 用于 H5 跳转到原生的桥接类
     */
    class JsImageBridge(private val context: Context) {
        @JavascriptInterface
        fun openImage(imageUrl: String, img: String) {
            // The trailing comma leaves an empty last element, which the check below drops; for
            // example, "a,b," becomes [a, b].
            val strings: Array<String> = imageUrl.split(",").toTypedArray()
            val result: ArrayList<String> = ArrayList<String>()
            for (str in strings) {
                if (!TextUtils.isEmpty(str)) {
                    result.add(str)
                }
            }
            var position = 0
            // Keeps the last matching index and falls back to 0 when img is absent; with [a, b, a]
            // and img a, the position is 2.
            for (i in result.indices) {
                if (img == result[i]) {
                    position = i
                }
            }
            LoginNavigator.openImagePreview(context, result, position)
        }
    }
}
