/*
 * Hosts the web page and close button of the pull-down second floor. setUrl adds app and account
 * query parameters and loads the page. The WebView callbacks then report through
 * SecondFloorListener: a load error turns the two-level pull off, and a clean finish turns it on
 * and notifies H5UrlLoadListener. pageLoadFailed carries that result from the error callback to
 * the finish callback. While fully on screen, the view takes mostly horizontal drags away from its
 * children.
 */
package com.lorlanex.android.tiku.ui.home.index.twolevel.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorlanex.android.platform.widgets.HqWebView
import com.lorlanex.android.tiku.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.yy.android.educommon.log.Logger
import databinding.SecondFloorContentBinding
import kotlin.math.abs
import session.UserSession

class SecondFloorContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), HqWebView.WebViewCallback {

    interface H5UrlLoadListener {
        fun onH5UrlLoaded()
    }

    /**
     * Touch position saved on ACTION_DOWN; later ACTION_MOVE events compare against it to find the
     * drag direction.
     */
    private var downX: Float = 0f
    private var downY: Float = 0f
    private val binding: SecondFloorContentBinding
    private var secondFloorListener: SecondFloorView.SecondFloorListener? = null
    private var h5UrlListener: H5UrlLoadListener? = null
    /**
     * Set by onReceivedError and cleared by onPageStarted, so onPageFinished can tell whether the
     * page that just ended failed.
     */
    private var pageLoadFailed = false

    init {
        binding = SecondFloorContentBinding.inflate(LayoutInflater.from(context), this, true)
        binding.closeView.setOnClickListener { v -> onCloseClick(v) }
        binding.webView.setCallBack(this)
        configureWebView(binding.webView)
    }

    @SensorsDataInstrumented
    private fun onCloseClick(view: View) {
        secondFloorListener?.onCloseClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun configureWebView(webView: WebView) {
        val webSettings = webView.settings
        webSettings.defaultTextEncodingName = "UTF-8"
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.setSupportZoom(true)
        webSettings.javaScriptEnabled = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.builtInZoomControls = false
        // While the WebView has history, the back key steps back through it. Otherwise the handler
        // returns false so the key reaches other handlers.
        webView.setOnKeyListener { _, keyCode, event ->
            if (event.action == MotionEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack()
                true
            } else {
                false
            }
        }
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        pageLoadFailed = false
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        pageLoadFailed = true
        secondFloorListener?.setEnableTwoLevel(false)
        Logger.d(this, "onWebReceivedError: $description    errorCode: $errorCode")
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // A load that reported an error still ends in onPageFinished. Returning here keeps the
        // two-level pull disabled and skips the loaded callback.
        if (pageLoadFailed) {
            return
        }
        secondFloorListener?.setEnableTwoLevel(true)
        h5UrlListener?.onH5UrlLoaded()
    }

    override fun onLoadResource(view: WebView?, url: String?) {
    }

    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        return null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the WebView when this view leaves the window. A destroyed WebView cannot load
        // pages again.
        binding.webView.destroy()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // When any part of the view is off screen, touch interception is left entirely to the base
        // layout.
        if (!isFullyVisible()) {
            return super.onInterceptTouchEvent(ev)
        }

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                val dy = ev.y - downY
                // Claims a move whose horizontal distance exceeds its vertical one. For example,
                // dx=30 with dy=10 is taken from the children, but dx=10 with dy=30 stays with the
                // WebView so it can scroll.
                if (abs(dx) > abs(dy)) {
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    private fun isFullyVisible(): Boolean {
        val globalVisibleRect = Rect()
        // True only when the on-screen visible rectangle matches the view's full width and height.
        return getGlobalVisibleRect(globalVisibleRect) &&
                globalVisibleRect.height() == height &&
                globalVisibleRect.width() == width
    }

    fun setH5UrlLoadListener(listener: H5UrlLoadListener) {
        this.h5UrlListener = listener
    }

    fun setSecondFloorListener(listener: SecondFloorView.SecondFloorListener) {
        this.secondFloorListener = listener
    }

    fun setUrl(url: String?) {
        if (!url.isNullOrBlank()) {
            // Picks the joiner so that an existing query is extended. For example, a.html becomes
            // a.html?_appid=..., while a.html?x=1 becomes a.html?x=1&_appid=....
            val separation: String = if (url.contains("?")) "&" else "?"
            val appName = context.getString(R.string.product_app_name)
            val newUrl = "${url}${separation}_appid=${UserSession.getAppService().getAppId()}&hquid=${UserSession.getAccountService().getUid()}&passport=${UserSession.getAccountService().getPassport()}&appName=${appName}&terminalPage=11"
            JSHookAop.loadUrl(binding.webView, newUrl)
            binding.webView.loadUrl(newUrl)
        } else {
            Logger.d(this, "url is null or blank  $url")
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // Links the app service does not handle itself are loaded in this same WebView. Returning
        // true in every case stops the WebView from loading the link on its own.
        if (!UserSession.getAppService().handleUrl(context, view, url)) {
            JSHookAop.loadUrl(view!!, url!!)
            view.loadUrl(url)
        }
        return true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // consume every touch event that reaches this view
        return true
    }
}
