/*
 * Shows a dialog anchored to the bottom of the screen that holds a web view whose content comes
 * from jsStr. onCreate sizes the window and configures the web view through setTermsOfService. It
 * then reads the HTML with NetSpeedFormatter on an IO thread and loads it on the main thread. The
 * nested clients decide how the page behaves: a finished page is fixed up when the view is an
 * HqWebView, navigations the page starts are not loaded, and SSL errors cancel the load.
 */
package com.lorlanex.android.tiku.ui.equitycard.dialog

import databinding.EquityCardDialogBinding
import android.annotation.TargetApi
import android.app.Dialog
import android.content.Context
import android.net.http.SslError
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lorlanex.android.platform.utils.NetSpeedFormatter
import com.lorlanex.android.platform.widgets.HqWebView
import com.lorlanex.android.tiku.R
import com.yy.android.educommon.log.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EquityCardWebDialog(val mContext: Context, val jsStr: String) : Dialog(mContext, R.style.BaseDialogTheme) {

    /**
     * Set in onCreate. Any access before the dialog is created throws.
     */
    private lateinit var mBinding: EquityCardDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = EquityCardDialogBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Assigning attrs back to window.attributes is what applies the new gravity and size.
        window?.let { window ->
            val attrs = window.attributes
            attrs.gravity = Gravity.BOTTOM
            attrs.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Three quarters of the screen height; see getDialogHeight.
            attrs.height = getDialogHeight()
            window.attributes = attrs
        }
        mBinding.webViewService.isVerticalScrollBarEnabled = false
        mBinding.webViewService.isHorizontalScrollBarEnabled = false
        mBinding.closeButton.setOnClickListener{
            dismiss()
        }
        // Settings and clients must be in place before the content below is loaded.
        setTermsOfService(mBinding.webViewService)
        // Read the HTML off the main thread, then show it in the web view
        if (!TextUtils.isEmpty(jsStr)) {
            // A failure while reading is caught inside the emitter, logged and replaced by an
            // empty string. The success path then still runs, with an empty page.
            Observable.create<String> { subscriber ->
                val html: String = try {
                    NetSpeedFormatter.readHtml(jsStr)
                } catch (e: Exception) {
                    Logger.e(this@EquityCardWebDialog, jsStr, e)
                    ""
                }

                subscriber!!.onNext(html)
                subscriber.onComplete()
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ html ->
                    val htmlResult = Html.fromHtml(html).toString()
                    // The result of Html.fromHtml is loaded as the page data, with no base URL and
                    // no history URL.
                    mBinding.webViewService.loadDataWithBaseURL(null, htmlResult, "text/html; charset=UTF-8", null, null)
                }, { e -> Logger.error(this@EquityCardWebDialog, e) })
        }
    }

    /**
     * Returns the screen height minus a quarter of it, in pixels. For example 2000 - 2000/4 =
     * 1500. Integer division rounds the quarter down, so 2001 gives 2001 - 500 = 1501.
     */
    protected fun getDialogHeight(): Int {
        val height = context.resources.displayMetrics.heightPixels
        return height - (height /4)
    }

    private fun setTermsOfService(webView: WebView) {
        val webSettings = webView.settings
        webSettings.defaultTextEncodingName = "UTF-8"
        // A wide viewport with overview mode fits the page width to the view.
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.setSupportZoom(true)
        webSettings.javaScriptEnabled = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.builtInZoomControls = false
        webView.webChromeClient = ProgressChromeClient()
        webView.webViewClient = EquityWebViewClient()
        // Returning true consumes the key. Returning false passes it on, so Back falls through to
        // the dialog when the web view has no history.
        webView.setOnKeyListener { v, keyCode, event ->
            // Let the back key navigate the web view's history first
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> if (webView.canGoBack()) {
                        webView.goBack()
                        return@setOnKeyListener true
                    }
                }
            }
            false
        }
    }

    /**
     * Only forwards progress to the base class; no progress is shown.
     */
    private class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }
    }

    private class EquityWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // fixPage is only called when the layout's web view is an HqWebView.
            if (view is HqWebView) {
                view.fixPage()
            }
        }

        /**
         * Older error callback. It hides the whole web view, leaving an empty area in the dialog.
         */
        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            Logger.d(this, "errorCode is $errorCode")
            view.visibility = View.GONE
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Cancelling stops loading a page whose certificate failed.
            handler.cancel()
        }

        /**
         * This overload does not call super, so the base class never forwards the error to the
         * older overload, and the web view stays visible.
         */
        @TargetApi(23)
        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            Logger.d(this, "errorCode is " + error.description + " " + error.errorCode)
        }

        /**
         * Returning true means the web view loads no URL that the page navigates to.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return true
        }
    }
}
