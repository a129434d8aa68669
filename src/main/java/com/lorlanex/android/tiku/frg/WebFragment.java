/*
 * Shows either a URL or an inline HTML string in a WebView that it creates in onCreateView. The
 * "url" and "content" arguments are read each time the view is created, and a non-empty url takes
 * precedence. configWebView enables JavaScript and zoom and sets the user agent. It ends the
 * loading state at full progress and routes link handling to shouldOverrideUrl, and it cancels on
 * SSL errors and maps the back key to page history. Subclasses build on the hooks
 * shouldOverrideUrl and onLoadFinished and the helpers loadUrl, reloadPage and clearHistory.
 * isWebViewReady limits getWebView to the span between onCreateView and onDestroyView, where the
 * view is detached and destroyed.
 */
package com.lorlanex.android.tiku.frg;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorlanex.android.tiku.common.base.BaseWebFragment;
import com.lorlanex.android.tiku.utils.AppUtils;
import com.lorlanex.android.tiku.utils.LogUtils;
import com.lorlanex.android.tiku.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

public class WebFragment extends BaseWebFragment {

    private WebView webView;
    private String url;
    private String content;
    /**
     * True only between onCreateView and onDestroyView.
     */
    private boolean isWebViewReady = false;

    @SuppressLint("SetJavaScriptEnabled")
    private void configWebView() {

        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUserAgentString(AppUtils.getUserAgent(getActivity(), true));

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtils.v(this, "configWebView onProgressChanged=" + newProgress);

                // dismissLoading and onLoadFinished run every time progress reaches 100, including
                // after a reload or a new loadUrl.
                if (newProgress == 100) {
                    dismissLoading();
                    onLoadFinished();
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    String urlNewString) {
                return shouldOverrideUrl(view, urlNewString);
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the request instead of going on with the load.
                handler.cancel();
            }
        });

        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only a key-down BACK with page history is consumed. Otherwise false lets the
                // host handle the key.
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_BACK
                        && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                return false;
            }
        });
        // An empty or null url loads content as UTF-8 HTML with no base URL.
        if (StringUtils.isEmpty(url)) {
            JSHookAop.loadDataWithBaseURL(webView, null, content, "text/html", "utf-8", null);
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        } else {
            JSHookAop.loadUrl(webView, url);
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Reports false while no WebView exists, so a parent treats the page as not scrollable.
        return webView != null && webView.canScrollVertically(direction);
    }

    protected void clearHistory() {
        if (webView != null) {
            webView.clearHistory();
        }
    }

    /**
     * The default false lets the WebView load every link itself; subclasses return true to take
     * over a URL.
     */
    protected boolean shouldOverrideUrl(WebView webView, String urlNewString) {
        return false;
    }

    /**
     * Returns false when called outside the view's lifetime, because webView is null then.
     */
    protected boolean loadUrl(String url) {
        if (webView != null) {
            LogUtils.d("load url: " + url);
            JSHookAop.loadUrl(webView, url);
            webView.loadUrl(url);
            return true;
        } else {
            return false;
        }
    }

    protected void onLoadFinished() {
    }

    protected void reloadPage() {
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void fling(int velocityY, long vsyncTimeNanos) {
        if (webView != null) {
            // Only the vertical velocity is applied, with zero horizontal fling.
            webView.flingScroll(0, velocityY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url");
            content = bundle.getString("content");
        }
        // Any WebView left from an earlier call is destroyed before a new one replaces it.
        if (webView != null) {
            webView.destroy();
        }
        webView = new WebView(getContext());
        configWebView();
        isWebViewReady = true;

        return webView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The flag is cleared first so getWebView already returns null during teardown.
        isWebViewReady = false;
        super.onDestroyView();
        if (webView != null) {
            // The view is detached from its parent before removeAllViews and destroy.
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.removeAllViews(); //移除所有内容
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView together with the fragment; onResume below resumes it before the
        // fragment resumes.
        webView.onPause();
    }

    @Override
    public void onResume() {
        webView.onResume();
        super.onResume();
    }

    public WebView getWebView() {
        return isWebViewReady ? webView : null;
    }

}
