/*
 * Extends the platform web view with two ways to attach callbacks and a script that reflows the
 * current page. One setCallBack takes a WebViewClient subclass directly. The other wraps a single
 * WebViewCallback in a chrome client for progress and a view client for page events, forwarding
 * each call unchanged. fixPage affects only the page loaded when it runs, so it belongs after
 * loading, for example in onPageFinished.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The app's web view; fixPage makes a loaded page fit the view's width. */
public class HqWebView extends WebView {

    public HqWebView(Context context) {
        super(context);
    }

    public HqWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** What a page's own view does when a link is followed or a page is loaded. */
    public static class CallBack extends WebViewClient {
    }

    public void setCallBack(CallBack callBack) {
        // Installs the client as given. This client and the one attached by the WebViewCallback
        // overload replace each other, and the last call wins.
        setWebViewClient(callBack);
    }

    public void fixPage() {
        // Makes long words wrap and caps every img at the page width with proportional height; the
        // null callback drops the script's result. Images added after this call are not covered.
        evaluateJavascript("document.body.style.wordWrap='break-word';"
                + "var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){imgs[i].style.maxWidth='100%';imgs[i].style.height='auto';}", null);
    }

    /** Told the page's progress, loading steps and errors; decides which links the view itself loads. */
    public interface WebViewCallback {
        void onProgressChanged(WebView view, int newProgress);

        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

        void onPageFinished(WebView view, String url);

        void onLoadResource(WebView view, String url);

        WebResourceResponse shouldInterceptRequest(WebView view, String url);

        boolean shouldOverrideUrlLoading(WebView view, String url);
    }

    /**
     * Every method reaches the callback, so an implementer must return a value from both decision
     * methods. Returning null from shouldInterceptRequest lets the view fetch the resource itself,
     * and returning false from shouldOverrideUrlLoading lets the view load the link.
     */
    public void setCallBack(final WebViewCallback callback) {
        // Only progress goes through the chrome client; the other six methods come from the view
        // client below.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                callback.onProgressChanged(view, newProgress);
            }
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                callback.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                callback.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                callback.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                callback.onLoadResource(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return callback.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return callback.shouldOverrideUrlLoading(view, url);
            }
        });
    }
}
