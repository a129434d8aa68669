/*
 * Stand-in for the live SDK's web view (not served): a WebView that loads a page, runs a script
 * in it and takes touches or not.
 */
package com.zaltenex.ghost.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class WebViewExt extends WebView {
    private boolean touchable = true;

    public WebViewExt(Context context) {
        super(context);
    }

    public WebViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadPage(String url) {
        loadUrl(url);
    }

    public void evaluateScript(String script) {
        evaluateJavascript(script, null);
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchable && super.onTouchEvent(event);
    }
}
